package com.lanratro.android.ui.specialmode.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanratro.android.R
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

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_second_video_play)
    if (savedInstanceState == null) loadChain()
  }

  private fun loadChain() {
    val feedId = intent.getStringExtra("id")
    apiService.getChainFeeds(feedId, intent.getStringExtra("source"), null, null)
        .applySchedulers()
        .subscribeApi({ chain ->
          val feeds = chain.feedList.orEmpty()
          val position = Math.max(feeds.indexOfFirst { it.id == feedId }, 0)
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
