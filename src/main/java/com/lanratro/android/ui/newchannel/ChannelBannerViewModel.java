/*
 * The holder caches the image view, then bind fills it from banner and sets the card's click.
 * context and banner must be set before bind, because it reads banner's fields and passes context
 * on.
 */
package com.lanratro.android.ui.newchannel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.CategoryBannerResp;
import com.lanratro.android.ui.base.BaseViewHolder;
import com.lanratro.android.utils.ToastUtils;

/**
 * A banner card of the new channel home: its picture; a tap opens its link. ChannelBannerModel is
 * its generated form.
 */
public abstract class ChannelBannerViewModel
    extends EpoxyModelWithHolder<ChannelBannerViewModel.ChannelBannerHolder> {
  public Context context;
  public int position;
  public CategoryBannerResp.ChannelBanner banner;

  @Override public void bind(ChannelBannerHolder holder) {
    holder.imageView.setImageURI(banner.getImage());
    // The click reads context and banner when tapped, so it opens the url of whichever banner this
    // model holds at that moment.
    holder.getItemView().setOnClickListener((v) -> ToastUtils.openUrl(context, banner.getUrl()));
  }

  public static final class ChannelBannerHolder extends BaseViewHolder {
    SimpleDraweeView imageView;

    @Override public void onViewBound(View view) {
      imageView = view.findViewById(R.id.banner_image_view);
    }
  }
}
