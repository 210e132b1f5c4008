/*
 * Injects the given FeedPresenter into the fragment's presenter field, replacing any earlier
 * value.
 */
package com.lanratro.android.ui.channel;

import com.lanratro.android.ui.account.presenter.FeedPresenter;

public final class SubFeedListFragmentBinder {
  public static void bindCallback(SubFeedListFragment fragment, FeedPresenter callback) {
    fragment.presenter = callback;
  }
}
