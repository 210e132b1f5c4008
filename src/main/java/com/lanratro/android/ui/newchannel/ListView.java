/*
 * NewSubChannelPresenter passes every page, even an empty one, to showData.
 */
package com.lanratro.android.ui.newchannel;

import com.lanratro.android.ui.mvp.MvpView;

/**
 * A view that shows each loaded page (and, through MvpView, a load error).
 */
public interface ListView<T> extends MvpView {
  void showData(T m);
}
