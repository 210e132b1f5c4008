/*
 * Gives BasePresenter the API's channel request as its data source and passes each ChannelResp
 * that reaches onData to the attached view's onResult. refresh and loadChannels both only call
 * subscribe, so either one starts a load.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.channel.ChannelResp;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.mvp.BasePresenter;

public final class ChannelPresenter extends BasePresenter<DataCallback<? super ChannelResp>, ChannelResp> {
  private final Context context;
  private final ApiService apiService;

  @Override
  public Observable<ChannelResp> getDataSource() {
    return this.apiService.getChannelResp();
  }

  @Override
  public void onData(ChannelResp data) {
    ((DataCallback) this.getView()).onResult((ChannelResp) data);
  }

  public final void refresh() {
    this.subscribe();
  }

  /**
   * The name the channel tab uses for refresh.
   */
  public final void loadChannels() {
    refresh();
  }

  public ChannelPresenter(Context context, ApiService apiService) {
    super(context);
    this.context = context;
    this.apiService = apiService;
  }
}
