/*
 * Plays video from an ExoPlayer into a display-sized TextureView, toggles playback on taps,
 * animates an image on double taps, and tears itself down when its own activity is destroyed.
 * Player state callbacks are folded into the view's own idle, paused, playing and buffering
 * states, and these are reported to playListener. A video that ends while playing is rewound and
 * restarted. Video size changes rescale the texture through a matrix so the picture keeps its
 * aspect ratio inside the view. The first SurfaceTexture is saved, kept from the system's release
 * and restored on reattach, and release frees it together with the player and media source.
 */
package com.lanratro.android.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoListener
import com.lanratro.android.R
import timber.log.Timber

import java.util.Random

class VideoViewBack @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), Application.ActivityLifecycleCallbacks,
    TextureView.SurfaceTextureListener, Player.EventListener, VideoListener {
  /**
   * The Application receives lifecycle callbacks for every activity, and onActivityDestroyed
   * narrows them to this view's own activity.
   */
  private val appContext = context.applicationContext as Application

  private var player: SimpleExoPlayer? = null
  private var mediaSource: MediaSource? = null
  /**
   * First SurfaceTexture the TextureView reported. It is kept here so it outlives TextureView
   * detach, and it is freed only in release.
   */
  private var surfaceTexture: SurfaceTexture? = null
  var playListener: PlayListener? = null

  private val textureView: TextureView
  private val playButton: ImageView
  private val playContainer: View
  private val previewImage: SimpleDraweeView

  private val gestureDetector: GestureDetector
  /**
   * Rotation angles in degrees. createRotationAnimator picks one of the five at random for each
   * double-tap image.
   */
  val nums = floatArrayOf(-45F, -15F, 0F, 15F, 45F)
  val hits = LongArray(3)
  /**
   * Output is dropped unless DEBUG is true, and the companion sets it to false.
   */
  private fun logMessage(format: String, vararg args: Any) {
    if (DEBUG) Timber.d(format, *args)
  }

  private fun isContextActivity(activity: Activity): Boolean {
    // This is an identity check against the view's context and each base context it wraps.
    var ctx: Context? = context
    // An Activity is itself a ContextWrapper, so the first pass compares the context directly. The
    // loop stops at the first context that is not a wrapper.
    while (ctx is ContextWrapper) {
      if (ctx === activity) return true
      ctx = ctx.baseContext
    }
    return false
  }

  private fun hasPlayer(): Boolean {
    return player != null
  }

  /**
   * Runs only when the TextureView has no texture of its own and holds a different one from the
   * saved texture, so the saved texture goes back in place.
   */
  private fun restoreSurfaceTexture() {
    if (!textureView.isAvailable) {
      if (surfaceTexture != null && textureView.surfaceTexture != surfaceTexture) {
        logMessage("Replace current surface texture")

        textureView.setSurfaceTexture(surfaceTexture)
      }
    }
  }


  init {
    View.inflate(context, R.layout.layout_video, this)

    textureView = findViewById(R.id.texture_view)
    playButton = findViewById(R.id.play_button)
    playContainer = findViewById(R.id.play_container)
    previewImage = findViewById(R.id.preview_image)

    // Taps toggle playback based on currentPlayState. Double taps spawn a short-lived animated
    // image at the touch point.
    gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
      override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
        if (currentPlayState == STATE_PLAYING) {
          pause()
          // pause() hides the play button, so it is shown again here and springs from 1.2x scale
          // back to 1x over 200 ms.
          playButton.visibility = View.VISIBLE
          playButton.scaleX = 1.2f
          playButton.scaleY = 1.2f
          playButton.animate().setInterpolator(OvershootInterpolator()).setDuration(200L).scaleX(1f).scaleY(1f)
              .start()
        } else {
          play()
          playButton.visibility = View.GONE
        }
        return false
      }

      // Claiming the down event lets the detector see the rest of the gesture. onTouchEvent
      // returns the detector's result, and false here would stop further events for this touch.
      override fun onDown(event: MotionEvent?): Boolean {
        return true
      }

      override fun onDoubleTap(event: MotionEvent): Boolean {
        val img = ImageView(context)
        // The 300 by 300 pixel image is centred horizontally on the tap, with its bottom edge at
        // the tap. A tap at (500, 800) gives margins of 350 and 500.
        val layout = FrameLayout.LayoutParams(300, 300)
        layout.leftMargin = (event.x - 150).toInt()
        layout.topMargin = (event.y - 300).toInt()
        img.layoutParams = layout
        img.setImageDrawable(drawable)
        addView(img)
        val animSet = AnimatorSet()
        // Scale from 0.9 and a random rotation run for the first 500 ms. The fade-out and a 50
        // pixel rise start after 500 ms and take another 500 ms, so the image ends about one
        // second after the tap.
        animSet.play(createScaleXAnimator(img, 500, 0))
            .with(createScaleYAnimator(img, 500, 0))
            .with(createRotationAnimator(img, 500, 0))
            .with(createAlphaAnimator(img, 500, 500, 1f, 0f))
            .with(createTranslationYAnimator(img, 500, 500))
        animSet.start()

        animSet.addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator?) {
          }

          override fun onAnimationEnd(animation: Animator?) {
            // Drops the image once every animator in the set has finished, so repeated double taps
            // do not leave child views behind.
            removeViewInLayout(img)
          }

          override fun onAnimationCancel(animation: Animator?) {
          }

          override fun onAnimationStart(animation: Animator?) {
          }
        })
        return true
      }
    })
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
    val display = (windowManager as WindowManager).defaultDisplay
    val point = Point()

    display.getSize(point)
    // Display size in pixels, as in the other video view. onVideoSizeChanged later replaces it
    // with the measured size.
    textureView.layoutParams.width = point.x
    textureView.layoutParams.height = point.y
    textureView.surfaceTextureListener = this

    // Unregistered only in onActivityDestroyed, and only when the destroyed activity is this
    // view's context.
    appContext.registerActivityLifecycleCallbacks(this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (hasPlayer()) {
      restoreSurfaceTexture()
    }
  }

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityDestroyed(activity: Activity) {
    // Callbacks arrive for every activity in the app, and only this view's own activity triggers
    // teardown.
    if (isContextActivity(activity)) {
      appContext.unregisterActivityLifecycleCallbacks(this)

      release()
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Every touch goes through the gesture detector, and its result decides whether this view
    // keeps receiving the touch sequence.
    return gestureDetector.onTouchEvent(event)
  }

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    // Only the first texture is saved and given to an existing player as a new Surface.
    if (surfaceTexture == null) {
      logMessage("Save available surface texture")
      surfaceTexture = surface
      if (hasPlayer()) {
        player!!.setVideoSurface(Surface(surfaceTexture))
      }
    }
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    logMessage("onSurfaceTextureSizeChanged: width=$width,height=$height")
  }

  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    // Returning false while a texture is saved keeps TextureView from releasing it, so release()
    // frees it instead.
    val result = surfaceTexture == null
    logMessage("Should release SurfaceTexture: %s", result)
    return result
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
  }

  override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
    logMessage("onTimberlineChanged" + timeline.getWindowCount())
  }

  override fun onTracksChanged(
      trackGroups: TrackGroupArray,
      trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray
  ) {
  }

  override fun onLoadingChanged(isLoading: Boolean) {
    logMessage("onLoadingChanged isLoading=$isLoading" + " currentPosition =" + player!!.getCurrentPosition()
        + " totalPosition=" + player!!.getDuration())
  }


  /**
   * 播放完成，状态重置
   */
  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    logMessage("playWhenReady=$playWhenReady" + "playbackState=" + playbackState)
    // Player states: 3 = ready, 4 = ended
    if (playWhenReady && playbackState == 3) {
      previewImage.visibility = View.GONE
      currentPlayState = STATE_PLAYING
      if (playListener != null) playListener!!.onPlayStateChanged(player!!, currentPlayState, 0L)
    } else if (playWhenReady) {
      // Reaching the end while playing is reported as paused, then the player is rewound to 0 and
      // told to play. This loops the video, and the next ready state reports playing again.
      if (currentPlayState == STATE_PLAYING && playbackState == 4) {
        currentPlayState = STATE_PAUSED
        if (playListener != null) playListener!!.onPlayStateChanged(player!!, currentPlayState, 0L)
        player!!.seekTo(0L)
        player!!.setPlayWhenReady(true)
      }
    } else if (!playWhenReady && playbackState == 3) {
      // Paused at ready is reported only on the move from playing, so repeated callbacks do not
      // repeat the report.
      if (currentPlayState == STATE_PLAYING) {
        currentPlayState = STATE_PAUSED
        if (playListener != null) playListener!!.onPlayStateChanged(player!!, currentPlayState, 0L)
      }
    } else {
      // Every remaining case has playWhenReady false and a state other than ready, and each is
      // reported as buffering.
      currentPlayState = STATE_BUFFERING
      if (playListener != null) playListener!!.onPlayStateChanged(player!!, currentPlayState, 0L)
    }
  }

  override fun onRepeatModeChanged(repeatMode: Int) {
  }

  override fun onSeekProcessed() {
    logMessage("onSeekProcessed")
  }

  override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    logMessage("onPlaybackParametersChanged")
  }

  override fun onPlayerError(error: com.google.android.exoplayer2.ExoPlaybackException) {
    Timber.e(error, "Player error")
  }

  override fun onRenderedFirstFrame() {
    logMessage("onRenderedFirstFrame, duration=" + player!!.getDuration() + ",postion=" + player!!.getCurrentPosition())
  }

  override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
    // Resets the texture layout to the view's measured size before the matrix is recomputed for
    // the new video size.
    textureView.layoutParams.width = measuredWidth
    textureView.layoutParams.height = measuredHeight
    textureView.requestLayout()
    adjustAspectRatio(width, height)
  }

  /**
   * Fits the video inside the view by changing the TextureView's transform rather than its layout.
   * For a 1080 by 1920 view and a 1920 by 1080 video the ratio is 0.5625, and the test 1920 >= 607
   * passes. The picture becomes 1080 by 607: it is scaled by 1 and about 0.316 and moved down by
   * 656.
   */
  private fun adjustAspectRatio(videoWidth: Int, videoHeight: Int) {
    val viewWidth = measuredWidth
    val viewHeight = measuredHeight
    val aspectRatio = videoHeight.toDouble() / videoWidth.toDouble()

    val newWidth: Int
    val newHeight: Int
    if (viewHeight >= (viewWidth * aspectRatio).toInt()) {
      // limited by narrow width; restrict height
      newWidth = viewWidth
      newHeight = (viewWidth * aspectRatio).toInt()
    } else {
      newWidth = (viewHeight / aspectRatio).toInt()
      newHeight = viewHeight
    }
    // This is 0 when the picture fills the view width.
    val xoff = (viewWidth - newWidth) / 2
    val yoff = (viewHeight - newHeight) / 2

    val txform = Matrix()
    textureView.getTransform(txform)
    // setScale replaces whatever the fetched transform held, so the result depends only on the
    // sizes computed here.
    txform.setScale(newWidth.toFloat() / viewWidth, newHeight.toFloat() / viewHeight)
    txform.postTranslate(xoff.toFloat(), yoff.toFloat())
    textureView.setTransform(txform)
  }


  /**
   * Restores the saved texture first so playback resumes onto the surface the view shows. Without
   * a player nothing changes.
   */
  fun play() {
    if (hasPlayer()) {
      restoreSurfaceTexture()
      playButton.visibility = View.GONE
      player!!.setPlayWhenReady(true)
    }
  }

  /**
   * The play button is hidden even with no player, and the tap handler shows it again after
   * calling this.
   */
  fun pause() {
    playButton.visibility = View.GONE
    if (hasPlayer()) {
      player!!.setPlayWhenReady(false)
    }
  }

  fun release() {
    // A second call does nothing, because player is null after the first. The mediaSource is
    // cleaned up only when a player existed.
    if (player != null) {
      player!!.stop()
      player!!.removeListener(this as Player.EventListener)
      player!!.removeVideoListener(this as VideoListener)
      player!!.release()
      player = null

      if (mediaSource != null) {
        mediaSource?.releaseSource(null as MediaSource.SourceInfoRefreshListener?)
      }
    }
    // TextureView was told not to release this texture, so it is freed here, even when no player
    // existed.
    if (surfaceTexture != null) {
        surfaceTexture!!.release()
        surfaceTexture = null
    }
  }


  private fun createScaleXAnimator(
      target: View,
      duration: Long,
      delay: Long
  ): Animator {
    val animator = ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1f)
    animator.duration = duration
    animator.startDelay = delay
    return animator
  }

  private fun createScaleYAnimator(
      target: View,
      duration: Long,
      delay: Long
  ): Animator {
    val animator = ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1f)
    animator.duration = duration
    animator.startDelay = delay
    return animator
  }

  private fun createAlphaAnimator(
      target: View,
      duration: Long,
      delay: Long,
      vararg alpha: Float
  ): Animator {
    val animator = ObjectAnimator.ofFloat(target, "alpha", *alpha)
    animator.duration = duration
    animator.startDelay = delay
    return animator
  }

  private fun createTranslationYAnimator(
      target: View,
      duration: Long,
      delay: Long
  ): Animator {
    val animator = ObjectAnimator.ofFloat(target, "translationY", 0f, -50f)
    animator.duration = duration
    animator.startDelay = delay
    return animator
  }

  private fun createRotationAnimator(
      target: View,
      duration: Long,
      delay: Long
  ): Animator {
    // Animates from the view's current rotation to one of the angles in nums, at constant speed
    // because of IdentityInterpolator.
    val animator = ObjectAnimator.ofFloat(target, "rotation", nums[Random().nextInt(5)])
    animator.duration = duration
    animator.startDelay = delay
    animator.interpolator = IdentityInterpolator
    return animator
  }

  /**
   * Returns the elapsed fraction unchanged, so the animation runs at constant speed.
   */
  private object IdentityInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
      return input
    }
  }

  companion object {
    private val DEBUG = false
    /**
     * View-level play states passed to playListener. They are separate from ExoPlayer's numeric
     * playback states.
     */
    private val STATE_IDLE = 0
    private var STATE_PAUSED = 1
    private var STATE_PLAYING = 2
    private var STATE_BUFFERING = 3
  }

  /**
   * Declared after the init block, so it is set only after init finishes. Only the double-tap
   * handler reads it, and that runs later.
   */
  val drawable = ContextCompat.getDrawable(context, R.drawable.video_like)

  /**
   * Starts at idle and changes only in onPlayerStateChanged. Outside this module it is read-only.
   */
  var currentPlayState = STATE_IDLE
    internal set
}
