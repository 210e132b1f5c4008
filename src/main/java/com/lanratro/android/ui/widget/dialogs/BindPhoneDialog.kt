/*
 * A DialogFragment made through newInstance, which puts the tag in the arguments Bundle so a
 * recreated fragment still has it. The two buttons end differently. Bind starts
 * ModifyPhoneActivity and only dismisses. Skip dismisses and then posts the stored tag on RxBus,
 * so only a skip lets the opener carry on.
 */
package com.lanratro.android.ui.widget.dialogs

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanratro.android.R
import com.lanratro.android.data.RxBus
import com.lanratro.android.event.TagEvent
import com.lanratro.android.ui.account.ModifyPhoneActivity
import com.lanratro.android.utils.PreferenceUtils

/**
 * Offers a user without a phone number to bind one: "去绑定" opens the change-phone screen, "跳过"
 * closes the offer and posts a [TagEvent] with the tag given, so the screen that opened it goes on.
 */
class BindPhoneDialog : DialogFragment() {

  companion object {
    @JvmStatic
    fun newInstance(tag: String): BindPhoneDialog {
      return BindPhoneDialog().apply { arguments = Bundle().apply { putString("tag", tag) } }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.dialog_bind_phone, container, false)
    view.findViewById<View>(R.id.bind_phone_btn).setOnClickListener {
      // The change-phone screen, with the "phone" extra it shows as the bound number.
      startActivity(Intent(requireContext(), ModifyPhoneActivity::class.java)
          .putExtra("phone", PreferenceUtils.getString("phone_num") ?: ""))
      // The bind path posts no TagEvent, so the opener does not go on from here.
      dismiss()
    }
    view.findViewById<View>(R.id.bind_phone_skip).setOnClickListener {
      dismiss()
      // The !! relies on arguments that newInstance always sets. The post comes after dismiss, so
      // listeners react while the dialog is already closing.
      RxBus.get().post(TagEvent(arguments!!.getString("tag")))
    }
    return view
  }
}
