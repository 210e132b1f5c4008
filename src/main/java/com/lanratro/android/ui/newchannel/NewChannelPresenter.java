/*
 * Follows the BasePresenter contract: getDataSource supplies the request, loadBanners starts it
 * through subscribe, and onData forwards the result to the view's showBanners. The request maps
 * the channel response into new lists that hold only each banner's image and url and each
 * category's name and id.
 */
package com.lanratro.android.ui.newchannel;

import android.content.Context;

import com.lanratro.android.data.api.model.channel.Banner;
import com.lanratro.android.data.api.model.channel.Category;
import com.lanratro.android.data.api.model.channel.CategoryBannerResp;
import com.lanratro.android.data.api.model.channel.ChannelResp;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the channel home on the same call as ChannelPresenter and hands it to the view as a
 * CategoryBannerResp: each banner with its image and link, each category as a tab.
 */
public final class NewChannelPresenter extends BasePresenter<BannerView<CategoryBannerResp>, CategoryBannerResp> {
  private final ApiService apiService;

  public NewChannelPresenter(Context context, ApiService apiService) {
    super(context);
    this.apiService = apiService;
  }

  @Override
  public Observable<CategoryBannerResp> getDataSource() {
    // The map runs inside the returned observable, so each subscription converts its own response.
    return apiService.getChannelResp().map(NewChannelPresenter::toCategoryBannerResp);
  }

  private static CategoryBannerResp toCategoryBannerResp(ChannelResp resp) {
    List<CategoryBannerResp.ChannelBanner> banners = new ArrayList<>();
    for (Banner banner : resp.getBanners()) {
      banners.add(new CategoryBannerResp.ChannelBanner(banner.getImage(), banner.getUrl()));
    }
    List<CategoryBannerResp.ChannelTab> tabs = new ArrayList<>();
    // Tabs keep the categories' order; for example, three categories give three tabs, with the
    // first category at index 0.
    for (Category category : resp.getCategories()) {
      tabs.add(new CategoryBannerResp.ChannelTab(category.getName(), category.getId()));
    }
    return new CategoryBannerResp(banners, tabs);
  }

  @Override
  public void onData(CategoryBannerResp data) {
    // There is no filtering or paging: the whole mapped response reaches the view in one call.
    getView().showBanners(data);
  }

  public void loadBanners() {
    subscribe();
  }

  /** False ends the running load and keeps later ones from reaching the view; true delivers again. */
  public void setAttached(boolean attached) {
    setActive(attached);
  }
}
