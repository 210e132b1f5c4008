/*
 * newInstance puts the play-count flag in the arguments, and onCreate copies it to a companion
 * field that other code reads through shouldShowPlayTv. The first creation adds a FeedListFragment
 * as a child. Hiding and showing the tab are passed on to the children as their user-visible hint.
 */
package com.lanratro.android.ui.specialmode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanratro.android.R
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.player.FeedListFragment

/**
 * The video tab of the special-mode home: the app's feed from the server, played by
 * [FeedListFragment], which it hosts. While the tab is hidden its player is paused.
 */
class SpecialVideoPlayFragment : FishFragment() {

  companion object {
    private const val SHOW_PLAY_TV = "show_play_tv"

    /** Whether the feed shows its play counts; the tab last created decides. */
    private var showPlayTv = false

    @JvmStatic
    fun newInstance(showPlayTv: Boolean): SpecialVideoPlayFragment {
      return SpecialVideoPlayFragment().apply {
        arguments = Bundle().apply { putBoolean(SHOW_PLAY_TV, showPlayTv) }
      }
    }

    @JvmStatic
    fun shouldShowPlayTv(): Boolean = showPlayTv
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs again on recreation, so a restored tab sets the flag too; with no arguments the flag is
    // false.
    showPlayTv = arguments?.getBoolean(SHOW_PLAY_TV) ?: false
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_special_video_play, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // A restored fragment already has its child back from the child fragment manager; adding again
    // would stack a second feed.
    if (savedInstanceState == null) {
      childFragmentManager.beginTransaction()
          .add(R.id.special_video_content, FeedListFragment.newInstance(false, -1L, emptyList(), -1))
          .commit()
    }
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Every child, not only the feed, gets the hint: false when hidden, true when shown.
    childFragmentManager.fragments.forEach { it.userVisibleHint = !hidden }
  }
}
