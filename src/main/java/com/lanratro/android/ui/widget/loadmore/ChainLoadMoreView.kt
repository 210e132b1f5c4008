/*
 * Gives the adapter library's LoadMoreView one layout and the ids of its three state views. The
 * adapter shows whichever view matches the loading, failed or ended state.
 */
package com.lanratro.android.ui.widget.loadmore

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lanratro.android.R

/** The end tile of the horizontal chain strip: a spinner while more cards load, retry, or the end. */
class ChainLoadMoreView : LoadMoreView() {

  /**
   * This layout has to contain all three ids returned below.
   */
  override fun getLayoutId(): Int = R.layout.view_chain_load_more

  override fun getLoadingViewId(): Int = R.id.load_more_loading

  override fun getLoadFailViewId(): Int = R.id.load_more_fail

  override fun getLoadEndViewId(): Int = R.id.load_more_end
}
