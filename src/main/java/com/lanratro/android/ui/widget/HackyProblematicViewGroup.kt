/*
 * Wraps FrameLayout interception in a catch for IllegalArgumentException only; any other exception
 * still propagates.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 拦截触摸事件时忽略 IllegalArgumentException，此时不拦截
 */
class HackyProblematicViewGroup(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // False leaves the event to reach child views.
            false
        }

    }
}
