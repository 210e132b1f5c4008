/*
 * Shows video on a TextureView sized to the display, and keeps that view's SurfaceTexture alive
 * while the view is detached and reattached. The first texture the view reports is saved and, if a
 * player exists, handed to it as its video surface. Later textures are ignored. When the view is
 * reattached with a player present, the saved texture is put back onto the TextureView. The
 * destroy callback stops the system from releasing the texture while one is saved.
 */
package com.lanratro.android.ui.widget

import android.app.Application
import android.content.Context
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.lanratro.android.R
import timber.log.Timber

class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {
  private val appContext = context.applicationContext as Application

  private var player: SimpleExoPlayer? = null

  private val textureView: TextureView
  private val playButton: ImageView
  private val playContainer: View
  private val previewImage: SimpleDraweeView

  private var surfaceTexture: SurfaceTexture? = null

  private fun logMessage(format: String, vararg args: Any) {
    Timber.d(format, *args)
  }

  private fun hasPlayer(): Boolean {
    return player != null
  }

  /**
   * Puts the saved texture back only when the TextureView has no texture of its own and holds a
   * different one, so the same SurfaceTexture stays behind the player's Surface.
   */
  private fun restoreSurfaceTexture() {
    if (!textureView.isAvailable) {
      if (surfaceTexture != null && textureView.surfaceTexture != surfaceTexture) {
        logMessage("Replace current surface texture")

        textureView.setSurfaceTexture(surfaceTexture)
      }
    }
  }

  var playListener: PlayListener? = null
    /**
     * Outside this module the listener can be read but not replaced.
     */
    internal set

  init {
    inflate(context, R.layout.layout_video, this)

    textureView = findViewById(R.id.texture_view)
    playButton = findViewById(R.id.play_button)
    playContainer = findViewById(R.id.play_container)
    previewImage = findViewById(R.id.preview_image)

    // Sizes the TextureView to the default display in pixels, for example 1080 by 1920, before any
    // video size is known.
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
    val display = (windowManager as WindowManager).defaultDisplay
    val point = Point()
    display.getSize(point)
    textureView.layoutParams.width = point.x
    textureView.layoutParams.height = point.y
    textureView.surfaceTextureListener = this

  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (hasPlayer()) {
      restoreSurfaceTexture()
    }
  }


  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    // Only the first texture is kept. A later one leaves the saved texture and the player's
    // surface unchanged.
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
    // Returning false while a texture is saved tells TextureView not to release it, so
    // restoreSurfaceTexture can reuse it. Returning true lets TextureView release it.
    val result = surfaceTexture == null
    logMessage("Should release SurfaceTexture: %s", result)
    return result
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}
