/*
 * Activity that hosts the hobby-selection fragment in R.id.content and, as ToNextFragment, passes
 * page changes from its fragments to showPerfectPage.
 */
package com.lanratro.android.ui.perfectinfo

import android.os.Bundle

import com.gyf.barlibrary.ImmersionBar
import com.lanratro.android.R
import com.lanratro.android.ui.base.BaseActivity

class PerfectSelectHobbyActivity : BaseActivity(), ToNextFragment {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ImmersionBar.with(this).init()
    setContentView(R.layout.activity_perfect_insterest)
    supportFragmentManager.beginTransaction().replace(R.id.content, PrefectSelectHobbyFragment())
        .commit()
  }

  override fun goToPage(name: String, index: Int, size: Int) = showPerfectPage(name, index, size)
}
