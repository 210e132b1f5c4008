/*
 * Creates a TimelineFeedVH per row and keeps, in the adapter-wide playing field, the one holder
 * whose PlayerView was started last. Starting a row releases the previous one first, and releasing
 * a row clears the field only if that row owns it, so the adapter's pause, resume and release
 * always reach at most one player. Rebinding the playing holder releases its player before the new
 * item is shown.
 */
package com.lanratro.android.ui.home.timeline.oldtimeline

import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lanratro.android.R
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.home.TimeLineFeedTypeModel
import com.lanratro.android.data.api.model.home.TimeLineItem
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.player.ExoPlayerHelper
import com.lanratro.android.ui.player.PlayerEventManager
import com.lanratro.android.ui.widget.PlayerView
import com.lanratro.android.utils.ShareHelper

/**
 * The rows of the following timeline: each feed plays in its own [PlayerView], one at a time (the
 * one started last); the fragment pauses, resumes and releases it through the adapter.
 */
class TimelineAdapter(
  private val activity: FragmentActivity,
  private val fragmentManager: FragmentManager,
  private val exoPlayerHelper: ExoPlayerHelper,
  private val playerEventManager: PlayerEventManager,
  private val accountManager: AccountManager,
  private val apiService: ApiService,
  private val shareHelper: ShareHelper,
  private val feedListener: FeedListener
) : RecyclerArrayAdapter<TimeLineItem>(activity) {

  /**
   * Null until a row plays, and null again after that row is released; only play sets it.
   */
  private var playing: TimelineFeedVH? = null

  override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
      TimelineFeedVH(parent)

  /** Plays the paused feed on. */
  fun resume() {
    playing?.resume()
  }

  fun pause() {
    playing?.pause()
  }

  /** Stops the playing feed and frees its player. */
  fun release() {
    playing?.release()
    playing = null
  }

  inner class TimelineFeedVH(parent: ViewGroup) :
      BaseViewHolder<TimeLineItem>(parent, R.layout.item_timeline_feed) {
    private val container = itemView.findViewById<View>(R.id.player_container)
    private val playerView = itemView.findViewById<PlayerView>(R.id.player_view)
    private val title = itemView.findViewById<TextView>(R.id.title)
    private val name = itemView.findViewById<TextView>(R.id.name)
    private var feed: TimeLineFeedTypeModel.TimeLineFeed? = null
    private var isPlaying = false

    init {
      playerView.setExoPlayerHelper(exoPlayerHelper)
      // feed is read at tap time, so this listener, set once, follows each rebinding, and a row
      // with no feed ignores taps.
      title.setOnClickListener { feed?.let { feedListener.onFeed(it.id) } }
    }

    override fun setData(data: TimeLineItem) {
      if (this == playing) release()
      // A non-feed item leaves feed null, so the title and name are cleared.
      feed = (data as? TimeLineFeedTypeModel)?.feed
      title.text = feed?.title
      name.text = feed?.userName
    }

    fun playerContainer(): View = container

    fun isPlaying(): Boolean = isPlaying

    /** Plays this row's feed; the row played before stops. */
    fun play() {
      val feed = feed ?: return
      // Releasing the old holder nulls playing through its own release before this holder takes
      // it.
      if (playing != null && playing != this) playing?.release()
      playing = this
      playerView.play(feed.video ?: "", feed.cover ?: "", feed.width, feed.height)
      isPlaying = true
    }

    internal fun resume() {
      playerView.resume()
      isPlaying = true
    }

    internal fun pause() {
      playerView.pause()
      isPlaying = false
    }

    internal fun release() {
      playerView.release()
      isPlaying = false
      // The ownership check keeps an old holder's release from clearing a newer row's claim.
      if (playing == this) playing = null
    }
  }
}
