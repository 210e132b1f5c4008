/*
 * Injects the given FavGoodsPresenter into the fragment's presenter field, replacing any earlier
 * value.
 */
package com.lanratro.android.ui.channel;

import com.lanratro.android.ui.account.presenter.FavGoodsPresenter;

public final class SubGoodListFragmentBinder {
  public static void bindCallback(SubGoodListFragment fragment, FavGoodsPresenter callback) {
    fragment.presenter = callback;
  }
}
