/*
 * An EpoxyRecyclerView with a shorter name, refresh, for its model rebuild.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

/** An EpoxyRecyclerView whose models are rebuilt by [refresh]. */
class BetterRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyle) {

  /** Rebuilds the models from the data they read. */
  fun refresh() {
    // refresh adds nothing to requestModelBuild; it only forwards the call.
    requestModelBuild()
  }
}
