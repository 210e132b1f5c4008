/*
 * categoryId and page are state shared by the load methods and getDataSource. A load stores the id
 * and subscribes, the request is built from both fields, and onData advances page before handing
 * the items to the view. Each channel is flattened into its link item followed by its feeds, in
 * server order.
 */
package com.lanratro.android.ui.newchannel;

import android.content.Context;

import com.lanratro.android.data.api.model.channel.CategoryChannel;
import com.lanratro.android.data.api.model.channel.ChannelFeedItem;
import com.lanratro.android.data.api.model.channel.ChannelItem;
import com.lanratro.android.data.api.model.channel.ChannelLinkItem;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a category's channels page by page on the same call as ChannelPresenter2 and hands each
 * page to the view as ChannelItems: a channel as a link item (its page), followed by its feeds.
 * Each call asks for the page after the last one that came back with items.
 */
public final class NewSubChannelPresenter extends BasePresenter<ListView<List<? extends ChannelItem>>, List<ChannelItem>> {
  private final ApiService apiService;
  private long categoryId;
  /**
   * Starts at 0 and grows by one per non-empty page: pages 0 and 1 with items leave it at 2, and
   * an empty page keeps it there, so the next load asks for page 2 again.
   */
  private int page;

  public NewSubChannelPresenter(Context context, ApiService apiService) {
    super(context);
    this.apiService = apiService;
  }

  @Override
  public Observable<List<ChannelItem>> getDataSource() {
    return apiService.getCategoryChannel(categoryId, page).map(NewSubChannelPresenter::toItems);
  }

  private static List<ChannelItem> toItems(List<CategoryChannel> channels) {
    List<ChannelItem> items = new ArrayList<>();
    for (CategoryChannel channel : channels) {
      items.add(new ChannelLinkItem(new ChannelLinkItem.Link(channel.getUrl(), channel.getName(), channel.getChannelIcon())));
      // A channel with null feeds still adds its link item.
      if (channel.getFeeds() != null) {
        for (Feed feed : channel.getFeeds()) {
          items.add(new ChannelFeedItem(feed));
        }
      }
    }
    return items;
  }

  @Override
  public void onData(List<ChannelItem> data) {
    if (!data.isEmpty()) {
      page++;
    }
    getView().showData(data);
  }

  public void loadData(long categoryId) {
    // loadData keeps page even when categoryId changes; only reload resets it.
    this.categoryId = categoryId;
    subscribe();
  }

  /** The first page again: the list starts over (pull to refresh, retry). */
  public void reload(long categoryId) {
    page = 0;
    loadData(categoryId);
  }
}
