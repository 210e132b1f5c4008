/*
 * Works like FeedActivityInjector but for the goods screen: one static call copying one extra,
 * with no state and no instances.
 */
package com.lanratro.android.ui.feed;

/**
 * Binds the intent of GoodsFeedActivity to its field: the "id" extra (a goods id) becomes
 * goodsParam, null when absent. Dagger has injected the activity in BaseActivity.onCreate.
 */
public final class GoodsFeedActivityInjector {
  private GoodsFeedActivityInjector() {
  }

  public static void inject(GoodsFeedActivity activity) {
    activity.goodsParam = activity.getIntent().getStringExtra("id");
  }
}
