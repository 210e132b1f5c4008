/*
 * Chainable setters for a video list item model, each returning a builder so calls can be strung
 * together. In VideoModel_ every method forwards to a set method and returns the same instance,
 * and several pairs are aliases there: bottom and isBottom, empty and isEmpty, payloads and
 * id(Number...).
 */
package com.lanratro.android.ui.player.models;

import android.support.v4.app.FragmentActivity;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.player.PlayerComponents;
import com.lanratro.android.utils.ShareHelper;

public interface VideoModelBuilder {
  VideoModelBuilder showBackButton(boolean showBackButton);

  VideoModelBuilder width(int width);

  /**
   * VideoModel_ passes these numbers to the base id(Number...) overload, so they form the model's
   * id.
   */
  VideoModelBuilder payloads(Number... payload);

  VideoModelBuilder bottom(boolean bottom);

  VideoModelBuilder empty(boolean empty);

  VideoModelBuilder position(int position);

  VideoModelBuilder activity(FragmentActivity activity);

  VideoModelBuilder feed(Feed feed);

  VideoModelBuilder accountManager(AccountManager accountManager);

  VideoModelBuilder shareHelper(ShareHelper shareHelper);

  VideoModelBuilder apiService(ApiService apiService);

  VideoModelBuilder exoPlayerHelper(PlayerComponents exoPlayerHelper);

  VideoModelBuilder height(int height);

  VideoModelBuilder id(Number... ids);

  VideoModelBuilder isBottom(boolean bottom);

  VideoModelBuilder isEmpty(boolean empty);
}
