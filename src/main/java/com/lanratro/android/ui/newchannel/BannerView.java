/*
 * NewChannelPresenter passes each loaded CategoryBannerResp to showBanners.
 */
package com.lanratro.android.ui.newchannel;

import com.lanratro.android.ui.mvp.MvpView;

/**
 * A view that shows the loaded banners (and, through MvpView, a load error).
 */
public interface BannerView<T> extends MvpView {
  void showBanners(T m);
}
