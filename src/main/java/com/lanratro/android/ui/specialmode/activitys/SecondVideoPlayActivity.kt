/*
 * newIntent carries the feed id and source. onCreate starts loadChain, which may call itself page
 * by page while appending to feeds. It finally puts a FeedListFragment over the whole list,
 * positioned at the feed's index. Reads still running when the activity is destroyed are dropped
 * through disposables.
 */
package com.lanratro.android.ui.specialmode.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanratro.android.R
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.base.BaseActivity
import com.lanratro.android.ui.player.FeedListFragment
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.showToast
import com.lanratro.android.utils.subscribeApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * The special-mode player of one feed: the chain the feed belongs to (the feed alone when it is in
 * none), played from the feed on by [FeedListFragment].
 */
class SecondVideoPlayActivity : BaseActivity() {

  companion object {
    fun newIntent(context: Context, feedId: String?, source: String): Intent {
      return Intent(context, SecondVideoPlayActivity::class.java)
          .putExtra("id", feedId)
          .putExtra("source", source)
    }
  }

  @Inject lateinit var apiService: ApiService

  private val disposables = CompositeDisposable()

  /** The chain's pages read so far. */
  private val feeds = ArrayList<Feed>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_second_video_play)
    // A recreated activity keeps the FeedListFragment that the fragment manager restores and reads
    // nothing.
    if (savedInstanceState == null) loadChain()
  }

  /**
   * Reads the chain a page at a time (after the floor [page], with the last page's [snapId]) until
   * the given feed is among the pages read or the chain has no more.
   */
  private fun loadChain(page: Int? = null, snapId: Long? = null) {
    val feedId = intent.getStringExtra("id")
    apiService.getChainFeeds(feedId, intent.getStringExtra("source"), page, snapId)
        .applySchedulers()
        .subscribeApi({ chain ->
          feeds.addAll(chain.feedList.orEmpty())
          // The index is over every page read so far, not just this one.
          val found = feeds.indexOfFirst { it.id == feedId }
          val nextPage = feeds.lastOrNull()?.properties?.floor
          // Example: page one holds 10 feeds ending at floor 10 without the feed, and hasMore is
          // true, so the next read starts after floor 10 with this page's snapId; a feed at index
          // 3 of that page is then found at 13.
          if (found < 0 && chain.hasMore == true && nextPage != null) {
            loadChain(nextPage, chain.snapId)
            return@subscribeApi
          }
          // A feed never found, for example because the chain ran out first, plays from the start.
          val position = Math.max(found, 0)
          // An empty chain shows nothing, and a finishing activity gets no fragment.
          if (feeds.isNotEmpty() && !isFinishing) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.second_video_content, FeedListFragment.newInstance(true, -1L, feeds, position))
                .commitAllowingStateLoss()
          }
        }, { showToast(it.message) })
        .addTo(disposables)
  }

  override fun onDestroy() {
    disposables.clear()
    super.onDestroy()
  }
}
