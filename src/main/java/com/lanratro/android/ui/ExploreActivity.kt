/*
 * Sets the layout, then places ExploreFragment in the explore_content container on first creation
 * only.
 */
package com.lanratro.android.ui

import android.os.Bundle
import com.lanratro.android.R
import com.lanratro.android.ui.base.BaseActivity
import com.lanratro.android.ui.explore.fragments.ExploreFragment

/** The explore page as a screen of its own: it hosts [ExploreFragment], which shows its title here. */
class ExploreActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_explore)
    // A restored activity gets its fragment back from the fragment manager, and replacing it again
    // would discard and rebuild it.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .replace(R.id.explore_content, ExploreFragment.newInstance())
          .commit()
    }
  }
}
