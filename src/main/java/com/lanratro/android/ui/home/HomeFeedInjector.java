/*
 * Three overloads, one per fragment type, each write the given dependencies straight into the
 * fragment's fields, so they must run before the fragment uses those fields. Presenters are not
 * passed in but built here from the same ApiService, so each inject call gives its fragment fresh
 * presenters that no other fragment shares.
 */
package com.lanratro.android.ui.home;

import com.lanratro.android.config.AppConfig;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.spider.Spider;
import com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment;
import com.lanratro.android.ui.home.timeline.oldtimeline.TimeLinePresenter;
import com.lanratro.android.ui.player.PlayAwardTracker;
import com.lanratro.android.ui.player.PlayerComponents;
import com.lanratro.android.utils.ShareHelper;

/**
 * Sets the injected fields of the home tab container (HomeFeedFragment) and of its two tabs.
 */
public final class HomeFeedInjector {
  private HomeFeedInjector() {
  }

  /**
   * Only copies references; a second call replaces all three fields.
   */
  public static void inject(HomeFeedFragment instance, AccountManager accountManager, Spider spider,
      AppConfig appConfig) {
    instance.accountManager = accountManager;
    instance.spider = spider;
    instance.appConfig = appConfig;
  }

  public static void inject(HomeRecommendFragment instance, AccountManager accountManager,
      ApiService apiService, Spider spider) {
    instance.accountManager = accountManager;
    instance.apiService = apiService;
    // Both presenters of the recommend tab use the same ApiService instance that is also stored on
    // the fragment.
    instance.recommendPresenter = new RecommendPresenter(apiService);
    instance.activityCardPresenter = new ActivityCardPresenter(apiService);
    instance.spider = spider;
  }

  public static void inject(HomeTimeLineFragment instance, PlayerComponents exoPlayerHelper,
      AppConfig appConfig, PlayAwardTracker playerEventManager, AccountManager accountManager,
      ApiService apiService, ShareHelper shareHelper, Spider spider) {
    instance.exoPlayerHelper = exoPlayerHelper;
    instance.appConfig = appConfig;
    instance.timeLinePresenter = new TimeLinePresenter(apiService);
    // Fully qualified because this package has its own RecommendPresenter, which the simple name
    // would resolve to.
    instance.timeLineRecommendPresenter =
        new com.lanratro.android.ui.home.timeline.oldtimeline.RecommendPresenter(apiService);
    instance.playerEventManager = playerEventManager;
    instance.accountManager = accountManager;
    instance.apiService = apiService;
    instance.shareHelper = shareHelper;
    instance.spider = spider;
  }
}
