/*
 * Draws a white horizontal line that grows from the view's horizontal center out toward both sides
 * while fading, and repeats forever. Three integer animators drive the left end, the right end and
 * the alpha, and they play together in one AnimatorSet. Their update listeners write the fields
 * that onDraw reads. Animation starts at construction and is cancelled and rebuilt whenever window
 * focus changes.
 */
package com.lanratro.android.ui.widget.customview

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator

/**
 * The constructor needs size and lineWidth, so the view is built in code rather than inflated, and
 * the lint check for standard View constructors is silenced.
 */
@SuppressLint("ViewConstructor")
class InfiniteLineLoadingView constructor(
    context: Context,
    size: Int,
    lineWidth: Int,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var leftX = 0
    private var rightX = 0
    private var startX = 0
    private var lineAlpha = 255
    val strokeWidth = lineWidth
    private val paint = Paint()
    private var leftAnimator = ValueAnimator()
    private var alphaAnimator = ValueAnimator()
    private var rightAnimator = ValueAnimator()

    init {
        paint.color = Color.WHITE
        paint.strokeWidth = strokeWidth.toFloat()
        // The center is half the given size: size 200 gives startX 100, so the left end runs from
        // 100 to 0 and the right end from 100 to 200.
        startX = size / 2
        startAnimators(startX)
    }

    private fun setLeftX(x: Int) {
        leftX = x
    }

    private fun setLineAlpha(alpha: Int) {
        lineAlpha = alpha
    }

    private fun setRightX(x: Int) {
        rightX = x
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.alpha = lineAlpha
        canvas?.drawLine(startX.toFloat(), 0f, leftX.toFloat(), 0f, paint)
        canvas?.drawLine(startX.toFloat(), 0f, rightX.toFloat(), 0f, paint)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            // Cancelling first keeps the old animators from writing these fields alongside the new
            // ones.
            stopAnimators()
            startAnimators(startX)
        } else {
            stopAnimators()
        }
    }

    private fun startAnimators(start: Int) {
        leftAnimator = ValueAnimator.ofInt(start, 0)
        leftAnimator.addUpdateListener { animation ->
            setLeftX(animation.animatedValue as Int)
            invalidate()
        }
        leftAnimator.repeatCount = ValueAnimator.INFINITE

        // Fades from fully opaque down to 100. This listener does not invalidate, so the new alpha
        // shows on the redraw triggered by the position listeners.
        alphaAnimator = ValueAnimator.ofInt(255, 100)
        alphaAnimator.addUpdateListener { animation ->
            setLineAlpha(animation.animatedValue as Int)
        }
        alphaAnimator.repeatCount = ValueAnimator.INFINITE

        rightAnimator = ValueAnimator.ofInt(start, start * 2)
        rightAnimator.addUpdateListener { animation ->
            setRightX(animation.animatedValue as Int)
            invalidate()
        }
        rightAnimator.repeatCount = ValueAnimator.INFINITE

        val animatorSet = AnimatorSet()
        val accelerateInterpolator = AccelerateInterpolator()
        animatorSet.interpolator = accelerateInterpolator
        // The set's duration and interpolator apply to all three children, so the ends and the
        // fade stay in step on every repeat.
        animatorSet.duration = 500
        animatorSet.playTogether(leftAnimator, rightAnimator, alphaAnimator)
        animatorSet.start()
    }

    private fun stopAnimators() {
        leftAnimator.cancel()
        alphaAnimator.cancel()
        rightAnimator.cancel()
    }
}
