/*
 * Shows an ActivityCard as a full-screen dialog, laid out as a message card or a picture card
 * depending on its style, with a styled action button. newInstance stores the card under
 * "extra_card", and onViewCreated reads it back, fills the views and logs an exposure event. The
 * OK button logs a click event, opens the card's url and dismisses. The close icon and the back
 * key both go through closeCard, which tells the listener via onCardConfirmed before dismissing.
 */
package com.lanratro.android.ui.widget.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.R
import com.lanratro.android.commons.storage.LocalStorage
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.ActivityCard
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.getSpider
import com.lanratro.android.utils.openUrl

class ActivityCardShowDialog : DialogFragment(), View.OnClickListener {
  private var activityCard: ActivityCard? = null
  /**
   * Set only in onViewCreated when a context is present. onClick reads it, so a click before that
   * would hit an uninitialized lateinit.
   */
  private lateinit var accountManager: AccountManager
  private var actionListener: OnCardActionListener? = null
  private val pictureCard by bindView<SimpleDraweeView>(R.id.picture_card)
  private val messageImage by bindView<SimpleDraweeView>(R.id.message_image)
  private val messageCardLayout by bindView<LinearLayout>(R.id.message_card_layout)
  private val messageTitle by bindView<TextView>(R.id.message_title)
  private val messageDesc by bindView<TextView>(R.id.message_desc)
  private val okBtn by bindView<TextView>(R.id.ok_btn)
  private val icClose by bindView<ImageView>(R.id.ic_close)

  fun setActionListener(listener: OnCardActionListener) {
    actionListener = listener
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView =
      dialog.window.findViewById(android.R.id.content) as ViewGroup
    // The content view is passed only to get matching layout params. Because attachToRoot is
    // false, the dialog attaches the returned view itself.
    val view = inflater.inflate(R.layout.dialog_show_activity_card, rootView, false)
    dialog.window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
    // Stretching the window makes the translucent background cover the whole screen behind the
    // card.
    dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    return view
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Runs after onViewCreated has set activityCard, so the window animation is applied only to
    // cards with both an icon URL and a URL.
    if (activityCard != null && !TextUtils.isEmpty(activityCard?.iconUrl) && !TextUtils.isEmpty(
        activityCard?.url
      )
    ) {
      dialog.window.attributes.windowAnimations = R.style.ActivityCardDialog
    }
  }

  override fun onAttach(context: Context?) {
    super.onAttach(context)
  }

  override fun onResume() {
    super.onResume()
    // The root view takes focus on each resume so that its key listener receives the back key.
    view!!.isFocusableInTouchMode = true
    view!!.requestFocus()
    view!!.setOnKeyListener(object : View.OnKeyListener {
      override fun onKey(
        v: View,
        keyCode: Int,
        event: KeyEvent
      ): Boolean {
        // Only the key release triggers closeCard, and returning true consumes it.
        if (event.action == KeyEvent.ACTION_UP &&
            keyCode == KeyEvent.KEYCODE_BACK) {
          closeCard()
          return true
        }
        return false
      }
    })
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    icClose.setOnClickListener(this)
    okBtn.setOnClickListener(this)

    val bundle = arguments
    if (bundle != null) {
      // A style other than MESSAGE_CARD or PICTURE_CARD leaves both layouts at their inflated
      // visibility.
      activityCard = bundle.getSerializable("extra_card") as ActivityCard
      if (activityCard != null) {
        if (activityCard!!.style == "MESSAGE_CARD") {
          messageCardLayout.visibility = View.VISIBLE
          pictureCard.visibility = View.GONE
          messageTitle.text = activityCard!!.title
          messageDesc.text = activityCard!!.description
          messageImage.setImageURI(activityCard!!.image)
        } else if (activityCard!!.style == "PICTURE_CARD") {
          messageCardLayout.visibility = View.GONE
          pictureCard.visibility = View.VISIBLE
          pictureCard.setImageURI(activityCard!!.image)
        }
        okBtn.text = activityCard!!.button
        if (activityCard != null && !TextUtils.isEmpty(activityCard?.buttonFontColor)) {
          // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
          // these fields must hold valid color strings.
          okBtn.setTextColor(Color.parseColor(activityCard?.buttonFontColor))
        }
        if (activityCard != null && !TextUtils.isEmpty(activityCard?.buttonColor)) {
          // The button's background must be a GradientDrawable for this cast to succeed, and its
          // fill is recolored.
          val drawable = okBtn.background as GradientDrawable
          drawable.setColor(Color.parseColor(activityCard?.buttonColor))
        }
        if (context != null) {
          accountManager = AccountManager(LocalStorage(context!!))
          accountManager.hasAccount()
          // With an account, the exposure event carries its userId. Otherwise it is sent with only
          // the card url and target.
          if (accountManager.account() != null) {
            context!!.getSpider()
                .manuallyEvent("GameCardExposure")
                .put("userID", accountManager.account()!!.userId)
                .put("ssr", activityCard!!.url)
                .put("target", "NORMAL")
                .track()
          } else {
            context!!.getSpider()
                .manuallyEvent("GameCardExposure")
                .put("ssr", activityCard!!.url)
                .put("target", "NORMAL")
                .track()
          }
        }
      } else {
        dismiss()
      }
    }
  }

  fun closeCard() {
    // The listener is told only when both it and the card exist, and the dialog is dismissed
    // either way.
    if (actionListener != null && activityCard != null) {
      actionListener?.onCardConfirmed(activityCard!!)
    }
    dismiss()
  }

  override fun onClick(v: View) {
    if (v.id == R.id.ic_close) {
      closeCard()
    } else if (v.id == R.id.ok_btn) {
      if (activityCard != null) {
        // The click event is tracked only when an account exists and a context is present, but the
        // URL is opened regardless.
        if (accountManager.hasAccount() && context != null) {
          if (accountManager.account() != null) {
            context!!.getSpider()
                .manuallyEvent("GameCardClick")
                .put("userID", accountManager.account()!!.userId)
                .put("ssr", activityCard!!.url)
                .put("target", "NORMAL")
                .track()
          } else {
            context!!.getSpider()
                .manuallyEvent("GameCardClick")
                .put("ssr", activityCard!!.url)
                .put("target", "NORMAL")
                .track()
          }
        }
      }
      requireContext().openUrl(activityCard!!.url)
      dismiss()
    }
  }

  interface OnCardActionListener {
    fun onCardConfirmed(activityCard: ActivityCard)
  }

  companion object {
    /**
     * Puts the card in the arguments under the key that onViewCreated reads, so instances should
     * be created here.
     */
    fun newInstance(activityCard: ActivityCard): ActivityCardShowDialog {
      val dialog = ActivityCardShowDialog()
      val bundle = Bundle()
      bundle.putSerializable("extra_card", activityCard)
      dialog.arguments = bundle
      return dialog
    }
  }
}
