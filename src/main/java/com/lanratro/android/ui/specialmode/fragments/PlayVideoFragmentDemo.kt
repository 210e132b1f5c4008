/*
 * Builds a fragment whose whole view is one white, top-padded TextView, and tapping it opens
 * UserProfileActivity for the signed-in account.
 */
package com.lanratro.android.ui.specialmode.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lanratro.android.R
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.ui.account.UserProfileActivity
import com.lanratro.android.ui.base.FishFragment

class PlayVideoFragmentDemo : FishFragment() {

    /**
     * Must be assigned before the first tap, because the click handler reads it and needs
     * account() to return a non-null account.
     */
    lateinit var accountManager: AccountManager


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tv = TextView(this.activity)
        tv.setTextColor(Color.parseColor("#FFFFFF"))//设置颜色
        tv.setPadding(0, 500, 0, 0)//设置边距
        tv.setText(R.string.hello_blank_fragment)//设置内容
        tv.setOnClickListener {
            // The account id is sent as a String extra under the key "id".
            startActivity(Intent(requireContext(), UserProfileActivity::class.java).putExtra("id", accountManager.account()
                !!.id.toString()))
        }
        return tv
    }
}
