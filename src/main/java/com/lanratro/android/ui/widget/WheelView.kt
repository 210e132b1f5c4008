package com.lanratro.android.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.lanratro.android.data.api.model.home.RewardType
import com.lanratro.android.data.api.model.home.Roulette

/**
 * The roulette disc: one equal sector for each prize, the first centred at the top under the
 * pointer and the others following clockwise, each with its title and its picture (the next icon
 * for a goods prize, a coin for coins). [rotateTo] turns the disc several times round and stops
 * with the given prize under the pointer.
 */
class WheelView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

  interface OnRotateEndListener {
    /** [position] is the one-based prize position passed to [rotateTo]. */
    fun onRotateEnd(position: Int)
  }

  private val density = resources.displayMetrics.density
  private val sectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = 6 * density
    color = Color.parseColor("#FF7A3D")
  }
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.parseColor("#E4393C")
    textSize = 12 * density
    textAlign = Paint.Align.CENTER
  }
  private val coinPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC107") }
  private val bounds = RectF()
  private val iconBounds = RectF()

  private var roulettes: List<Roulette> = emptyList()
  private var icons: List<Bitmap?> = emptyList()
  private var rotateEndListener: OnRotateEndListener? = null

  fun setItems(roulettes: List<Roulette>, icons: List<Bitmap?>) {
    this.roulettes = ArrayList(roulettes)
    this.icons = ArrayList(icons)
    rotation = 0f
    invalidate()
  }

  fun setRotateEndListener(listener: OnRotateEndListener?) {
    rotateEndListener = listener
  }

  /** Turns to the prize at one-based [position] and then tells the rotate-end listener. */
  fun rotateTo(position: Int) {
    val target = targetAngle(rotation, position, roulettes.size)
    ObjectAnimator.ofFloat(this, View.ROTATION, rotation, target).apply {
      duration = ROTATE_DURATION
      interpolator = DecelerateInterpolator()
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          rotation = target % 360f
          rotateEndListener?.onRotateEnd(position)
        }
      })
      start()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val count = roulettes.size
    if (count == 0) return
    val cx = width / 2f
    val cy = height / 2f
    val radius = Math.min(cx, cy) - rimPaint.strokeWidth / 2
    bounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
    val sweep = 360f / count
    var goodsIndex = 0
    roulettes.forEachIndexed { index, roulette ->
      sectorPaint.color = if (index % 2 == 0) Color.parseColor("#FFF4D6") else Color.WHITE
      canvas.drawArc(bounds, -90f + index * sweep - sweep / 2, sweep, true, sectorPaint)
      // Drawn upright at the top, then turned to the sector's place.
      canvas.save()
      canvas.rotate(index * sweep, cx, cy)
      val title = roulette.title ?: "${roulette.amount ?: 0}金币"
      canvas.drawText(title, cx, cy - radius * 0.72f, textPaint)
      val iconHalf = radius * 0.16f
      val iconY = cy - radius * 0.45f
      iconBounds.set(cx - iconHalf, iconY - iconHalf, cx + iconHalf, iconY + iconHalf)
      if (roulette.type == RewardType.GOODS) {
        icons.getOrNull(goodsIndex++)?.let { canvas.drawBitmap(it, null, iconBounds, null) }
      } else {
        canvas.drawOval(iconBounds, coinPaint)
      }
      canvas.restore()
    }
    canvas.drawOval(bounds, rimPaint)
  }

  companion object {
    const val ROTATE_DURATION = 4000L
    private const val TURNS = 5

    /**
     * The clockwise rotation, in degrees, that brings the prize at one-based [position] of
     * [count] under the pointer at the top after [TURNS] more full turns from [current]: prize i
     * is centred (i - 1) * 360 / count degrees clockwise from the top, so the disc must stand at
     * 360 - (i - 1) * 360 / count (mod 360).
     */
    @JvmStatic
    fun targetAngle(current: Float, position: Int, count: Int): Float {
      val sweep = 360f / count
      val turnsDone = Math.floor(current / 360.0).toFloat()
      return (turnsDone + TURNS) * 360f + (360f - (position - 1) * sweep) % 360f
    }
  }
}
