/*
 * Epoxy model base for a footer tile on the channel screen. Binding makes the whole item
 * clickable. A click first records the tile's CategoryChannel in ChannelHistoryCache, then opens
 * its URL through ToastUtils.openUrl. The holder sizes each tile from the screen width. The public
 * fields are filled by the subclass setters and must be set before a click.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.lanratro.android.data.api.model.channel.CategoryChannel;
import com.lanratro.android.ui.base.BaseViewHolder;
import com.lanratro.android.utils.ToastUtils;

public abstract class ChannelFooterModel
    extends EpoxyModelWithHolder<ChannelFooterModel.ChannelFooterViewHolder> {
  public Context context;
  public CategoryChannel categoryChannel;
  public ChannelHistoryCache channelHistoryCache;

  @Override public void bind(ChannelFooterViewHolder holder) {
    holder.getItemView().setOnClickListener((v) -> {
      getChannelHistoryCache().recordChannelVisit(getCategoryChannel());
      ToastUtils.openUrl(getContext(), getCategoryChannel().getUrl(), null);
    });
  }

  public final CategoryChannel getCategoryChannel() {
    return categoryChannel;
  }

  public final Context getContext() {
    return context;
  }

  public final ChannelHistoryCache getChannelHistoryCache() {
    return channelHistoryCache;
  }

  public final class ChannelFooterViewHolder extends BaseViewHolder {
    @Override public void onViewBound(View view) {
      // three tiles per row, each 4:3 tall
      int width = (ToastUtils.getScreenSize(ChannelFooterModel.this.getContext()).x
          - ToastUtils.dp2px(ChannelFooterModel.this.getContext(), 33)) / 3;
      // For example, on a 1080 px screen where 33 dp converts to 99 px, width is (1080 − 99) / 3 =
      // 327 and height is 327 × 4 / 3 = 436; multiplying before dividing means 328 gives 437
      // rather than 328 / 3 × 4 = 436.
      int height = width * 4 / 3;
      getItemView().getLayoutParams().width = width;
      getItemView().getLayoutParams().height = height;
    }
  }
}
