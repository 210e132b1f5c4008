/*
 * Shows an ActivityCard as a full-screen dialog, in either a message layout or a picture layout
 * chosen by the string from the card's g(). Callers create it through newInstance, which stores
 * the card in the arguments under "extra_card". onCreateView inflates the layout and stretches the
 * window over a dimmed backdrop. onViewCreated then reads the card back, fills the views and
 * registers this dialog as the click listener for the two buttons, whose clicks onClick handles.
 */
package com.lanratro.android.ui.player

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.R
import com.lanratro.android.data.api.model.ActivityCard
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.openUrl

class ActivityCardShowDialog : DialogFragment(), View.OnClickListener {

  private val pictureCard: SimpleDraweeView by bindView(R.id.picture_card)
  private val messageImage: SimpleDraweeView by bindView(R.id.message_image)
  private val messageCardLayout: LinearLayout by bindView(R.id.message_card_layout)
  private val messageTitle: TextView by bindView(R.id.message_title)
  private val messageDesc: TextView by bindView(R.id.message_desc)
  private val okBtn: Button by bindView(R.id.ok_btn)
  private val icClose: ImageView by bindView(R.id.ic_close)

  /**
   * Set only in onViewCreated; onClick relies on it already being set.
   */
  private var activityCard: ActivityCard? = null

  fun clearViewCache() {
    viewCache?.clear()
  }

  private var viewCache: HashMap<Int, View>? = null

  companion object {

    /**
     * Use this factory rather than the constructor, since onViewCreated finds the card only in
     * these arguments.
     */
    fun newInstance(activityCard: ActivityCard): ActivityCardShowDialog {
      val dialog = ActivityCardShowDialog()
      val bundle = Bundle()
      bundle.putSerializable("extra_card", activityCard)
      dialog.arguments = bundle
      return dialog
    }
  }

  override fun onClick(v: View) {
    // Only the close and OK buttons dismiss the dialog
    when (v.id) {
      // Passes the value of the card's i() to openUrl before the dialog is dismissed.
      R.id.ok_btn -> requireContext().openUrl(activityCard!!.i())
      R.id.ic_close -> {
      }
      else -> return
    }
    dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The window's content view is used only so the inflated root gets matching layout params;
    // attachToRoot is false.
    val parent = dialog.window.findViewById<View>(android.R.id.content) as ViewGroup
    val view = inflater.inflate(R.layout.dialog_show_activity_card, parent, false)
    dialog.window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
    // Both -1 values are MATCH_PARENT, so the dialog fills the screen.
    dialog.window.setLayout(-1, -1)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    icClose.setOnClickListener(this)
    okBtn.setOnClickListener(this)
    val bundle = arguments
    if (bundle != null) {
      activityCard = bundle.getSerializable("extra_card") as ActivityCard
      if (activityCard != null) {
        // A g() value other than the two known strings changes neither layout's visibility,
        // leaving both as the XML defines them.
        if (activityCard!!.g() == "MESSAGE_CARD") {
          messageCardLayout.visibility = View.VISIBLE
          pictureCard.visibility = View.GONE
          messageTitle.text = activityCard!!.h()
          messageDesc.text = activityCard!!.c()
          messageImage.setImageURI(activityCard!!.f())
        } else if (activityCard!!.g() == "PICTURE_CARD") {
          messageCardLayout.visibility = View.GONE
          pictureCard.visibility = View.VISIBLE
          pictureCard.setImageURI(activityCard!!.f())
        }
        // The button label is set for both card types.
        okBtn.text = activityCard!!.b()
      } else {
        dismiss()
      }
    }
  }
}
