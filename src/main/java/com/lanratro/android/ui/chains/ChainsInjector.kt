/*
 * Fills AllChainsActivity's fields two ways: inject copies the launching intent's extras onto the
 * activity and its feed presenter, while injectPresenter and injectFeedPresenter hand over
 * presenters built elsewhere. Because inject writes through activity.feedPresenter, the feed
 * presenter has to be set before inject runs.
 */
package com.lanratro.android.ui.chains

/**
 * Sets [AllChainsActivity]'s fields: from its intent (`id`, `feedSource`, `intentParam`, `isMine`,
 * as [AllChainsActivity.newIntent] and [AllChainsActivity.newIntentWithParam] put them) and, for
 * the application's injector, its presenters.
 */
object ChainsInjector {
  @JvmStatic
  fun inject(activity: AllChainsActivity) {
    val intent = activity.intent
    activity.feedId = intent.getStringExtra("id")
    activity.feedSource = intent.getStringExtra("feedSource")
    activity.sourceTag = activity.feedSource
    val param = intent.getParcelableExtra<ChainsListIntentParam>("intentParam")
    // Without a param, isMine is never read and the feed presenter keeps its own values.
    if (param != null) {
      activity.feedPresenter.intentParam = param
      activity.feedPresenter.isMine = intent.getBooleanExtra("isMine", false)
    }
  }

  @JvmStatic
  fun injectPresenter(activity: AllChainsActivity, presenter: ChainsPresenter) {
    activity.presenter = presenter
  }

  @JvmStatic
  fun injectFeedPresenter(activity: AllChainsActivity, presenter: FeedPresenter) {
    activity.feedPresenter = presenter
  }
}
