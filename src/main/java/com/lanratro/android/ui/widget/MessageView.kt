package com.lanratro.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * The notice ticker over the video feed: a ViewFlipper that its owner fills with one view per
 * notice and sets the animations of.
 */
class MessageView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null
) : ViewFlipper(context, attributeSet)
