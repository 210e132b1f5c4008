/*
 * Drives a video player's overlay: it inflates a layout with a shadow, a play button, a loading
 * view and a segmented progress view, and reacts to numeric player states. onPlayerStateChanged
 * forwards each state to videoStatusChangeListener, swaps between the loading view and the first
 * progress bar, and records positions and times for playChangeListener. State 3 captures a segment
 * start, and state 4 captures its end and reports the pair. State 6 stamps the start of loading,
 * which state 5 turns into an elapsed wait. Taps, play events and end clicks go to the optional
 * listeners.
 */
package com.lanratro.android.ui.specialmode.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.luck.picture.lib.tools.ScreenUtils
import com.lanratro.android.R
import com.lanratro.android.ui.player.IVideoPlayerController
import com.lanratro.android.ui.widget.PlayChangeListener
import com.lanratro.android.ui.widget.customview.InfiniteLineLoadingView
import com.lanratro.android.ui.widget.customview.SpecialProgress
import com.lanratro.android.utils.AppUtils

/**
 * Describe:播放器控制界面.
 */
class SpecialFeedPlayerControllerImpl(context: Context) : IVideoPlayerController(context) {
  var playChangeListener: PlayChangeListener? = null
  var videoStatusChangeListener: VideoStatusListener? = null
  var makeGifListener: MakeGifListener? = null
  private val shadowView: View
  private val playButton: ImageView
  private val loadingLayout: RelativeLayout
  private val progressView: SpecialProgress
  private val progressBar: ProgressBar
  /**
   * Player position saved on state 3, and used as the start of the span reported on state 4 and on
   * an end click.
   */
  private var segmentStart: Long = 0
  /**
   * Player position saved on state 4, and zero until that state first occurs.
   */
  private var segmentEnd: Long = 0
  /**
   * Position and wall-clock time saved on state 6, and read by state 5 to report where loading
   * began and how long it took.
   */
  private var loadingStartPosition: Long = 0
  private var loadingStartTime: Long = 0


  init {

    LayoutInflater.from(context).inflate(R.layout.layout_special_playback_controller, this, true)
    shadowView = findViewById(R.id.full_shadow)
    playButton = findViewById(R.id.play_button)
    loadingLayout = findViewById(R.id.loading_view)
    progressView = findViewById(R.id.progress)
    // Splits the progress view into five bars, and only bar 0 is shown or hidden here.
    progressView.setProgressNum(5)
    progressBar = progressView.getCurrentProgressBar(0)
    // The loading indicator is built from the full screen width and 4 dp converted to pixels.
    loadingLayout.addView(
        InfiniteLineLoadingView(context.applicationContext, ScreenUtils.getScreenWidth(context),
            AppUtils.dpToPx(context, 4f)))

  }

  /**
   *播放状态回调
   */
  override fun onPlayerStateChanged(playerState: Int) {
    // The status listener hears every state, including ones not handled below, before any view
    // changes.
    videoStatusChangeListener?.run { this.onPlayerStateChanged(playerState) }
    when (playerState) {
      2 -> startPlaying()
      1 -> {
        progressBar.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
      }
      3 -> {
        loadingLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        segmentStart = mVideoPlayer.currentPosition
      }
      4 -> {
        loadingLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        segmentEnd = mVideoPlayer.currentPosition
        playChangeListener?.run {
          this.playProgress(mVideoPlayer, segmentStart, segmentEnd, false)
        }
      }
      6 -> {
        progressBar.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        loadingStartTime = System.currentTimeMillis()
        loadingStartPosition = mVideoPlayer.currentPosition
      }
      5 -> {
        progressBar.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        playChangeListener?.apply {
          // Now minus loadingStartTime is the elapsed wait, e.g. 3500 minus 1000 gives 2500 ms.
          this.playEnjoyment(mVideoPlayer, loadingStartPosition,
              System.currentTimeMillis() - loadingStartTime)
        }
      }
      7 -> finishPlaying()
      -1 -> finishPlaying()
    }
    // Runs after every state, so the shadow and play button follow isPlaying or isPaused, and keep
    // their last visibility if neither is true.
    updateOverlayVisibility()
  }

  // Hides every overlay and resets the progress bar
  override fun finishInit() {
    loadingLayout.visibility = View.GONE
    playButton.visibility = View.GONE
    shadowView.visibility = View.GONE
    progressBar.visibility = View.GONE
    finishPlaying()
    progressBar.progress = 0
  }

  override fun onPlayerPressed() {
    playChangeListener?.also {
      it.videoClick(mVideoPlayer)
    }
    // When both listeners are set, each tap goes to the click listener first and then to the GIF
    // listener.
    makeGifListener?.run {
      onMakeGif()
    }
  }

  override fun onPlayEvent(event: Int) {
    playChangeListener?.run {
      playEvent(mVideoPlayer.url, event)
    }
  }


  interface MakeGifListener {
    fun onMakeGif()
  }

  override fun onEndClick() {
    playChangeListener?.run {
      playToEnd(mVideoPlayer, segmentStart, segmentEnd)
    }
  }

  override fun setTitle(title: String) {}

  override fun setLength(length: Long) {
  }

  override fun setImage(image: Int) {
  }

  private fun updateOverlayVisibility() {
    if (mVideoPlayer.isPlaying) {
      shadowView.visibility = View.GONE
      playButton.visibility = View.GONE
    } else if (mVideoPlayer.isPaused) {
      // 暂停显示
      shadowView.visibility = View.VISIBLE
      playButton.visibility = View.VISIBLE
    }

  }

}
