/*
 * Receives presses of the WheelPanView start button.
 */
package com.lanratro.android.ui.widget

/**
 * Told when the start button in the middle of a [WheelPanView] is pressed.
 */
interface WheelListener {
  fun startLottery()
}
