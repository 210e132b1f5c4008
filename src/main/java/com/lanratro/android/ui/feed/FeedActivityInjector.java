/*
 * Reads the extra from the activity's intent at the moment of the call; the class holds no state
 * and can't be instantiated.
 */
package com.lanratro.android.ui.feed;

/**
 * Binds the intent of FeedActivity to its field: the "id" extra (a profile id) becomes feedParam,
 * null when absent. FeedActivity is a plain AppCompatActivity: nothing else is injected.
 */
public final class FeedActivityInjector {
  private FeedActivityInjector() {
  }

  public static void inject(FeedActivity activity) {
    activity.feedParam = activity.getIntent().getStringExtra("id");
  }
}
