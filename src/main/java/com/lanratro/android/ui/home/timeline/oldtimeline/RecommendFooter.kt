/*
 * Inflates a fixed layout without attaching it (attachToRoot false), leaving placement to
 * RecyclerArrayAdapter; it carries no data, so binding does nothing.
 */
package com.lanratro.android.ui.home.timeline.oldtimeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lanratro.android.R

/** The line under the recommended authors of an empty timeline. */
class RecommendFooter(private val context: Context) : RecyclerArrayAdapter.ItemView {
  override fun onCreateView(parent: ViewGroup): View =
      LayoutInflater.from(context).inflate(R.layout.footer_timeline_recommend, parent, false)

  override fun onBindView(headerView: View) {
  }
}
