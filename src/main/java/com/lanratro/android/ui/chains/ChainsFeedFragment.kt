/*
 * Keeps the chain's feeds, the selected position and the paging flags, and shows them by replacing
 * a child FeedListFragment with a copy of the list. Every caller's path ends in show, which clamps
 * the position and commits only while the fragment has a view. Each child view's recycler is then
 * followed: attached rows register their PlayerView with PlayerManager. When scrolling settles on
 * the last feed and more pages remain, the activity's loadMore is called once, and again only
 * after a page or a failure arrives.
 */
package com.lanratro.android.ui.chains

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanratro.android.R
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.player.FeedListFragment
import com.lanratro.android.ui.player.PlayerManager
import com.lanratro.android.ui.widget.PlayerView

/**
 * The player page of a chain (page 0 of [AllChainsActivity]): the chain's feeds played one by one,
 * shown by the app's [FeedListFragment] with the list given. Paging the last feed asks the activity
 * for the chain's next page.
 */
class ChainsFeedFragment : FishFragment() {
  /**
   * The child receives a copy of this list, so later changes reach it only through another show.
   */
  private val feeds = ArrayList<Feed>()
  private var currentPosition = -1
  private var hasMore = false
  /**
   * This is set when the activity is asked for the next page and cleared by updateFeeds or
   * setRefreshing, so one scroll to the end sends one request.
   */
  private var loadingMore = false
  private var filter = "all"

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_chains_feed, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The false flag limits this to direct children. Each show creates a new child view, and its
    // recycler is followed here.
    childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
      override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        v.findViewById<RecyclerView>(R.id.recycler_view)?.let { followPlayer(it) }
      }
    }, false)
    // Feeds that arrived before the view existed are shown now, because show skipped the commit
    // while the view was null.
    if (feeds.isNotEmpty()) show(Math.max(currentPosition, 0))
  }

  /** The position of the feed shown, -1 before any. */
  fun getCurrentPosition(): Int = currentPosition

  fun getCurrentFeedId(): String? = feeds.getOrNull(currentPosition)?.id

  /** Which of the chain's feeds are played; the chain has the one filter "all". */
  fun setFilter(filter: String) {
    this.filter = filter
  }

  fun insertFeed(position: Int, feed: Feed) {
    // A position past the end appends: 10 in a list of 3 inserts at index 3. A negative position
    // throws.
    feeds.add(Math.min(position, feeds.size), feed)
  }

  /** Shows the list again at the current position, after feeds were inserted. */
  fun refreshPosition() {
    show(Math.max(currentPosition, 0))
  }

  /** A page of the chain: replaces the list and selects [selectPos], or appends when [loadMore]. */
  fun updateFeeds(data: List<Feed>, loadMore: Boolean, more: Boolean, selectPos: Int) {
    loadingMore = false
    hasMore = more
    if (!loadMore) {
      feeds.clear()
      feeds.addAll(data)
      show(selectPos)
    } else if (data.isNotEmpty()) {
      feeds.addAll(data)
      show(Math.max(currentPosition, 0))
    }
  }

  fun scrollTo(position: Int) {
    show(position)
  }

  /** A load of the chain failed: paging may be asked for again. */
  fun setRefreshing(refreshing: Boolean) {
    loadingMore = false
  }

  private fun show(position: Int) {
    if (feeds.isEmpty()) return
    // The position is clamped into the list; with 5 feeds, -1 becomes 0 and 9 becomes 4. It is
    // stored even when nothing can be shown yet.
    currentPosition = Math.min(Math.max(position, 0), feeds.size - 1)
    if (!isAdded || view == null) return
    // Committing with state loss lets a call after onSaveInstanceState go through instead of
    // throwing.
    childFragmentManager.beginTransaction()
        .replace(R.id.chains_feed_content, FeedListFragment.newInstance(true, -1L, ArrayList(feeds), currentPosition))
        .commitAllowingStateLoss()
  }

  /** Follows the feed shown: its player is known to [PlayerManager], the last one pages on. */
  private fun followPlayer(recyclerView: RecyclerView) {
    recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
      override fun onChildViewAttachedToWindow(view: View) {
        // The row's adapter position indexes feeds. A position of -1, or one past the end, finds
        // no feed, and the row is skipped.
        val feed = feeds.getOrNull(recyclerView.getChildAdapterPosition(view)) ?: return
        view.findViewById<PlayerView>(R.id.video_view)?.let { PlayerManager.getInstance().register(feed.id, it) }
      }

      override fun onChildViewDetachedFromWindow(view: View) {
        val feed = feeds.getOrNull(recyclerView.getChildAdapterPosition(view)) ?: return
        view.findViewById<PlayerView>(R.id.video_view)?.let { PlayerManager.getInstance().unregister(feed.id, it) }
      }
    })
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // Only a fully visible row counts. With none visible, or with a layout manager that is not
        // linear, nothing changes.
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
        if (position < 0) return
        currentPosition = position
        // Example with 8 feeds and more pages left: settling on position 7 calls loadMore once.
        // Position 6, or a load already pending, does nothing.
        if (position == feeds.size - 1 && hasMore && !loadingMore) {
          loadingMore = true
          (activity as? AllChainsActivity)?.loadMore()
        }
      }
    })
  }
}
