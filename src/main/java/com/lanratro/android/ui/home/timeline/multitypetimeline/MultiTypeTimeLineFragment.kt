package com.lanratro.android.ui.home.timeline.multitypetimeline

import com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment

/** The following timeline under the name its hosts call: it is [HomeTimeLineFragment]. */
object MultiTypeTimeLineFragment {
  /** [from] names the host; the timeline is the same for every host. */
  fun newInstance(from: String): HomeTimeLineFragment = HomeTimeLineFragment()
}
