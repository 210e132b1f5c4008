/*
 * View callbacks for a page of favourited goods or a load failure.
 */
package com.lanratro.android.ui.account.presenter;

import com.lanratro.android.ui.mvp.ErrorView;

public interface FavGoodsView<DATA> extends ErrorView {

  void showGoods(DATA data);

  void showError();
}
