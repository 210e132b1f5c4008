/*
 * Shows MessageFragment inside this activity's R.id.activity_message_content container.
 * ImmersionBar is set up in onCreate and torn down in onDestroy, so those two calls stay paired on
 * this same activity instance.
 */
package com.lanratro.android.ui.specialmode.activitys

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.gyf.barlibrary.ImmersionBar
import com.lanratro.android.R
import com.lanratro.android.ui.message.MessageFragment

class MessageActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_message)

    ImmersionBar.with(this).init()

    // Uses replace rather than add, so whatever fragment already sits in the container gives way
    // to the new MessageFragment.
    supportFragmentManager.beginTransaction()
        .replace(R.id.activity_message_content, MessageFragment() as Fragment)
        .commit()
  }

  override fun onDestroy() {
    super.onDestroy()
    ImmersionBar.with(this).destroy()
  }
}
