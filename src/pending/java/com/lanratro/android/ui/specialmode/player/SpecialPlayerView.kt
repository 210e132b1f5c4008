/*
 * Wraps a VideoPlayer and a blurred preview image in a FrameLayout, and attaches a
 * SpecialFeedPlayerControllerImpl to the player. bindFeed stores the feed data and panel listener,
 * loads a blurred preview and sets up the player with the video URL. Single taps toggle a shared
 * controls-shown flag on SpecialVideoPlayFragment, and show or hide the panel through the
 * listener. resumePlayback and pause pass straight through to the player.
 */
package com.lanratro.android.ui.specialmode.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.R
import com.lanratro.android.ui.player.VideoPlayer
import com.lanratro.android.ui.player.adapter.SpecialFeedListAdapter
import com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment
import com.lanratro.android.utils.ImageUtils

class SpecialPlayerView @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    FrameLayout(context, attrs, defStyleAttr) {

  var player: VideoPlayer
    private set
  var controller: SpecialFeedPlayerControllerImpl

  private var context: Context
  private var blurView: SimpleDraweeView
  private var heartDrawable: Drawable
  private var gestureDetector: GestureDetector
  var videoUrl = ""
    private var feedId: String? = null
    private var showOrHideListener: SpecialFeedListAdapter.PanelListener? = null

  init {
    View.inflate(context, R.layout.layout_video_view, this)
    this.context = context
    player = findViewById(R.id.texture_view)
    blurView = findViewById(R.id.blur_view)
    controller = SpecialFeedPlayerControllerImpl(context)
    // The !! makes construction throw if the heart drawable cannot be resolved.
    heartDrawable = ContextCompat.getDrawable(context, R.drawable.ic_heart)!!
    player.setController(controller)

    gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
          override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            if (SpecialVideoPlayFragment.isControlsShown()) {
              showOrHideListener?.hideControls()
              SpecialVideoPlayFragment.setControlsShown(false)
            } else {
              showOrHideListener?.showControls()
              SpecialVideoPlayFragment.setControlsShown(true)
            }
            // This return value does not decide whether the touch is consumed, because
            // onTouchEvent always returns true.
            return false
          }
        })
  }


  fun bindFeed(
      uuid: String,
      feedId: String,
      videoUrl: String,
      previewUrl: String,
      width: Int,
      height: Int,
      showOrHidden: SpecialFeedListAdapter.PanelListener
  ) {
    this.feedId = feedId
    this.videoUrl = videoUrl
    this.showOrHideListener = showOrHidden
    requestFocus()
    val sb = StringBuilder(previewUrl)
    // The resize and format query is added only to network URLs that lack one. For example, width
    // 720 and height 1280 give
    // previewUrl?imageMogr2/strip/gravity/center/thumbnail/720x1280/format/webp.
    if (!previewUrl.contains("?imageMogr2") && ImageUtils.isNetworkUrl(previewUrl)) {
      sb.append("?imageMogr2")
      sb.append("/strip")
      sb.append("/gravity/center")
      sb.append("/thumbnail")
      sb.append("/" + width + "x" + height)
      sb.append("/format/webp")
    }
    ImageUtils.loadBlurImage(blurView, sb.toString(), 6, 6)

    player.setUp(videoUrl, uuid)
  }

  fun resumePlayback() {
    // A player that is paused or paused while buffering is restarted, and any other state calls
    // start.
    if (player.isPaused || player.isBufferingPaused) {
      player.restart()
    } else player.start()
  }

  fun pause() {
    player.pause()
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    gestureDetector.onTouchEvent(event)
    // Always consumes the event, so this view receives the rest of each gesture, which the
    // detector needs to confirm single taps.
    return true
  }
}
