/*
 * Creates a fresh VideoModel_ on each call, runs the caller's block on it to set its properties,
 * then adds it to the receiving controller.
 */
package com.lanratro.android.ui.player.models

import com.airbnb.epoxy.EpoxyController

/**
 * Builds a [VideoModel_] with [modelInitializer] and adds it to this controller, in the style of
 * Epoxy's generated Kotlin model extensions.
 */
inline fun EpoxyController.videoModel(modelInitializer: VideoModelBuilder.() -> Unit) {
  VideoModel_()
      .apply { modelInitializer() }
      .addTo(this)
}
