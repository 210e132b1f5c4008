package com.lanratro.android.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.lanratro.android.data.api.model.home.Roulette

/**
 * The lottery roulette: a square [WheelView] with the start button in the middle, whose pointer
 * marks the prize at the top. Pressing the enabled button tells the [WheelListener].
 */
class WheelPanView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

  private val wheelView = WheelView(context)
  private val startButton = StartButton(context)
  private var wheelListener: WheelListener? = null

  init {
    addView(wheelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    val size = (88 * resources.displayMetrics.density).toInt()
    addView(startButton, LayoutParams(size, size, Gravity.CENTER))
    startButton.setOnClickListener { wheelListener?.startLottery() }
  }

  fun setWheelListener(listener: WheelListener) {
    wheelListener = listener
  }

  fun setRotateEndListener(listener: WheelView.OnRotateEndListener) {
    wheelView.setRotateEndListener(listener)
  }

  /** Shows the prizes; [icons] are the pictures of the goods prizes, in their order (null: none). */
  fun init(roulettes: List<Roulette>, icons: List<Bitmap?>) {
    wheelView.setItems(roulettes, icons)
  }

  /** A disabled start button ignores presses and is drawn grey. */
  fun setStartEnabled(enabled: Boolean) {
    startButton.isEnabled = enabled
    startButton.invalidate()
  }

  fun rotateTo(position: Int) {
    wheelView.rotateTo(position)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val side = Math.min(measuredWidth, measuredHeight).takeIf { it > 0 }
        ?: Math.max(measuredWidth, measuredHeight)
    val spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY)
    super.onMeasure(spec, spec)
  }

  /** A round button with a pointer on top and "抽奖" written on it. */
  private class StartButton(context: Context) : View(context) {
    private val density = resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      textSize = 18 * density
      textAlign = Paint.Align.CENTER
      isFakeBoldText = true
    }
    private val pointer = Path()

    init {
      isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)
      val cx = width / 2f
      val cy = height / 2f
      val radius = Math.min(cx, cy) * 0.7f
      fillPaint.color = if (isEnabled) Color.parseColor("#E4393C") else Color.GRAY
      pointer.reset()
      pointer.moveTo(cx, cy - Math.min(cx, cy))
      pointer.lineTo(cx - radius * 0.4f, cy - radius * 0.8f)
      pointer.lineTo(cx + radius * 0.4f, cy - radius * 0.8f)
      pointer.close()
      canvas.drawPath(pointer, fillPaint)
      canvas.drawCircle(cx, cy, radius, fillPaint)
      canvas.drawText("抽奖", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
  }
}
