/*
 * A plain platform Dialog tied to the given activity that inflates its own layout in onCreate and
 * fills a single TextView with the tip's content.
 */
package com.lanratro.android.ui.widget.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.lanratro.android.R
import com.lanratro.android.data.api.model.NormalTip

/** Shows the tip a feed got once it joined a chain. */
class ChainStoryDialog(activity: Activity, private val tip: NormalTip) : Dialog(activity) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // requestWindowFeature has to come before setContentView, because the platform refuses window
    // features once content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(R.layout.dialog_chain_story)
    findViewById<TextView>(R.id.chain_story_tip).text = tip.content
  }
}
