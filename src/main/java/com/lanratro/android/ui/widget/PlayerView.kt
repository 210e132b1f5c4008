/*
 * Plays a video from a URL with ExoPlayer onto a TextureView, showing a preview image in the cover
 * view and routing touches and keys to a playback control panel. The player is built from the
 * injected PlayerComponents, so setExoPlayerHelper must be called before play. The SurfaceTexture
 * is kept in a field across detach and reattach, and reaches the player whether the player or the
 * texture appears first. Application lifecycle callbacks pause playback when the hosting activity
 * pauses and release everything when it is destroyed.
 */
package com.lanratro.android.ui.widget

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.exoplayer2.RenderersFactory
import com.lanratro.android.R
import com.lanratro.android.data.RxBus
import com.lanratro.android.event.LoginEvent
import com.lanratro.android.ui.player.PlaybackControlView
import com.lanratro.android.ui.player.PlayerComponents
import com.lanratro.android.ui.player.PlayerModule
import com.lanratro.android.utils.ImageLoader
import com.lanratro.android.utils.ToastUtils

/**
 * 视频播放
 *
 */
class PlayerView @JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr),
  Application.ActivityLifecycleCallbacks,
  TextureView.SurfaceTextureListener,
  VideoListener {

  // The lifecycle callbacks are registered on the application, so they fire for every activity and
  // are filtered by isCurrentActivity.
  private val application = context.applicationContext as Application

  private lateinit var exoPlayerHelper: PlayerComponents
  private var player: SimpleExoPlayer? = null
  private lateinit var textureView: TextureView
  private lateinit var coverView: SimpleDraweeView
  private lateinit var controlView: PlaybackControlView
  private var mediaSource: MediaSource? = null
  // Kept after the view detaches so the same texture can be reattached; it is null until the first
  // texture arrives and again after release.
  private var surfaceTexture: SurfaceTexture? = null

  var playerListener: PlayerListener? = null

  init {
    View.inflate(context, R.layout.layout_video_view, this)
    textureView = findViewById(R.id.texture_view)
    coverView = findViewById(R.id.cover_view)
    textureView.setSurfaceTextureListener(this)
    controlView = findViewById(R.id.control_view)
    controlView.setCoverView(coverView)
    application.registerActivityLifecycleCallbacks(this)
    val blurView = findViewById<View>(R.id.blur_view)
    val point = ToastUtils.getScreenSize(context)
    // The blur overlay takes half of the screen height reported by getScreenSize.
    blurView.layoutParams.height = point.y / 2
  }

  fun setExoPlayerHelper(exoPlayerHelper: PlayerComponents) {
    this.exoPlayerHelper = exoPlayerHelper
  }

  /**
   * 设置视频源
   *
   * @param videoUrl 视频地址
   * @param previewUrl 视频帧地址
   * @param width 视频的宽
   * @param height 视频的高
   */
  fun play(
    videoUrl: String,
    previewUrl: String,
    width: Int,
    height: Int
  ) {
    requestFocus()
    coverView.setVisibility(View.VISIBLE)
    coverView.setAspectRatio(width.toFloat() / height)
    ImageLoader.loadImage(coverView, previewUrl, width, height)
    // The player must exist before startPlayback, which does nothing without one.
    initPlayer()
    startPlayback(videoUrl)
  }

  /**重新恢复播放*/
  fun resume() {
    if (hasPlayer()) {
      restoreSurfaceTexture()
      controlView.setPlayListener(playerListener)
      player!!.setPlayWhenReady(true)
      //隐藏控制面板
      controlView.hide()
    }
  }

  fun pause() {
    if (hasPlayer()) {
      player?.setPlayWhenReady(false)
    }
  }

  // Clearing surfaceTexture here makes a later onSurfaceTextureDestroyed return true, so
  // TextureView frees its texture itself.
  fun release() {
    player?.stop()
    player?.release()
    if (surfaceTexture != null) {
      surfaceTexture!!.release()
    }
    player?.clearVideoTextureView(textureView)
    player?.removeVideoListener(this)
    controlView.setPlayer(null)
    surfaceTexture = null
    player = null
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // Every key event goes to the control panel instead of the default dispatch, and the panel's
    // result is returned.
    return controlView.dispatchKeyEvent(event)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (hasPlayer()) {
      restoreSurfaceTexture()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    coverView.setVisibility(View.GONE)
  }

  override fun onActivityCreated(
    activity: Activity?,
    savedInstanceState: Bundle?
  ) {

  }

  override fun onActivityStarted(activity: Activity) {

  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
    // Only the activity this view was created in pauses playback; other activities in the app are
    // ignored.
    if (isCurrentActivity(activity)) {
      player?.setPlayWhenReady(false)
    }
  }

  override fun onActivityStopped(activity: Activity?) {
  }

  override fun onActivitySaveInstanceState(activity: Activity?,
    outState: Bundle?) {
  }

  override fun onActivityDestroyed(activity: Activity) {
    // The callbacks are unregistered when the hosting activity is destroyed; any player is released
    // first.
    if (isCurrentActivity(activity)) {
      if (hasPlayer()) {
        release()
      }
      application.unregisterActivityLifecycleCallbacks(this)
    }
  }

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture?,
    width: Int, height: Int) {
    // Only the first texture is stored; if the player already exists it gets a Surface now,
    // otherwise initPlayer attaches it later.
    if (surfaceTexture == null) {
      surfaceTexture = surface
      player?.setVideoSurface(Surface(surface))
    }
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
  }

  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
    // Returning false while a texture is kept tells TextureView not to free it, so
    // restoreSurfaceTexture can reuse it later.
    return surfaceTexture == null
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
  }

  override fun onRenderedFirstFrame() {

  }

  override fun onVideoSizeChanged(width: Int,
    height: Int,
    unappliedRotationDegrees: Int,
    pixelWidthHeightRatio: Float) {
    // The texture view is sized to this view, and the video's proportions are then applied through
    // a transform matrix.
    textureView.layoutParams.width = measuredWidth
    textureView.layoutParams.height = measuredHeight
    textureView.requestLayout()
    updateTextureTransform(width, height)
  }

  //调整Texture
  private fun updateTextureTransform(playwidth: Int,
    playheight: Int) {
    val width = measuredWidth
    val height = measuredHeight
    val ratio = playheight / playwidth.toDouble()
    //计算调整后的 View 的高度
    var reallyHeight = (width * ratio).toInt()
    //计算 View 的长宽比
    val valueScreen = reallyHeight.toFloat() / height
    //计算调整后的 View 的宽度
    val reallyWidth: Int
    // Example: a 1080 by 1920 view and a 1280 by 720 video give ratio 0.5625, reallyHeight 607 and
    // valueScreen 0.32, so the width stays 1080 and focusY is 656, centring the picture. A 1080 by
    // 1200 view with a square video gives valueScreen 0.9, so the height and width both become
    // 1200 and focusX is -60.
    if (valueScreen > 0.82 && valueScreen <= 1) {
      reallyHeight = height
      reallyWidth = (height / ratio).toInt()
    } else {
      reallyWidth = width
    }
    //计算偏移
    val focusX = (width - reallyWidth) / 2
    val focusY = (height - reallyHeight) / 2

    val matrix = Matrix()
    textureView.getTransform(matrix)
    //调整 View 大小
    matrix.setScale(reallyWidth.toFloat() / width,
      reallyHeight.toFloat() / height)
    //平移到 View 应该出现的位置
    matrix.postTranslate(focusX.toFloat(), focusY.toFloat())
    textureView.setTransform(matrix)
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    val actionMasked = ev.actionMasked
    if (actionMasked == MotionEvent.ACTION_UP) {
      if (controlView.isShowing()) {
        controlView.hideAndNotify()
        // Taps toggle the panel when the finger lifts: hiding posts a PlayerModule on RxBus, while
        // showing posts a LoginEvent.
        RxBus.getInstance()
          .post(PlayerModule())
      } else {
        controlView.show()
        RxBus.getInstance()
          .post(LoginEvent())
      }
    }
    // All touch events are consumed, including the down event, so the matching up event is
    // delivered here.
    return true
  }

  override fun onTrackballEvent(ev: MotionEvent): Boolean {
    controlView.show()
    return true
  }

  private fun startPlayback(url: String?) {
    if (url == null) {
      return
    }
    if (hasPlayer()) {
      val uri = Uri.parse(url)
      player?.prepare(buildMediaSource(uri), true, true)
    }
  }

  /**
   * Returns a {@link MediaSource} for the given {@code uri}.
   *
   */
  private fun buildMediaSource(uri: Uri): MediaSource {
    // A Util.inferContentType value of 2 selects the HLS factory, which allows chunkless
    // preparation and retries loads up to 10 times; every other value uses the extractor factory.
    // Both read from the PlayerComponents data source factory.
    mediaSource = when (Util.inferContentType(uri)) {
      2 -> {
        HlsMediaSource.Factory(exoPlayerHelper.getDataSourceFactory())
          .setAllowChunklessPreparation(true)
          .setMinLoadableRetryCount(10)
          .createMediaSource(uri)
      }
      else -> {
        ExtractorMediaSource.Factory(exoPlayerHelper.getDataSourceFactory()).createMediaSource(
          uri
        )
      }
    }
    return mediaSource!!
  }

  private fun isCurrentActivity(activity: Activity?): Boolean {
    // This is an identity check, so it only matches when the view was created with the Activity
    // itself as its context.
    return context === activity
  }

  private fun hasPlayer(): Boolean {
    return player != null
  }

  private fun restoreSurfaceTexture() {
    val st = surfaceTexture
    // The kept texture is reattached only when the view has no available texture and is not
    // already using the kept one, so a live texture is never replaced.
    if (!textureView.isAvailable() && st != null && textureView.getSurfaceTexture() != st) {
      textureView.setSurfaceTexture(surfaceTexture)
    }
  }

  private fun initPlayer() {
    if (player == null) {
      // This throws if setExoPlayerHelper was not called, since exoPlayerHelper is lateinit.
      val renderersFactory: RenderersFactory = exoPlayerHelper.getPlayer()
      val trackSelector: TrackSelector = exoPlayerHelper.getTrackSelector()
      val loadControl: LoadControl = exoPlayerHelper.getLoadControl()
      player =
        ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl)
      controlView.setPlayer(player)
      player!!.addVideoListener(this)
      // A texture that arrived before the player is attached here.
      surfaceTexture?.let { player!!.setVideoSurface(Surface(it)) }
    }
  }
}
