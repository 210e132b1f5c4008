/*
 * One holder class and one layout serve every item; at bind time the holder picks, by the item's
 * runtime class, where the title and image come from.
 */
package com.lanratro.android.ui.newchannel;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.ChannelFeedItem;
import com.lanratro.android.data.api.model.channel.ChannelItem;
import com.lanratro.android.data.api.model.channel.ChannelLinkItem;

/**
 * The cards of a category's list: a link item shows its title and picture, a feed item its title
 * and cover.
 */
public final class NewSubChannelAdapter extends RecyclerArrayAdapter<ChannelItem> {

  public NewSubChannelAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so link and feed rows share one view type and are recycled into each
    // other.
    return new ItemHolder(parent);
  }

  static final class ItemHolder extends BaseViewHolder<ChannelItem> {
    private final SimpleDraweeView imageView;
    private final TextView titleView;

    ItemHolder(ViewGroup parent) {
      super(parent, R.layout.item_new_sub_channel);
      // Both views are looked up once per holder and reused on every setData.
      imageView = itemView.findViewById(R.id.item_image_view);
      titleView = itemView.findViewById(R.id.item_title_view);
    }

    @Override
    public void setData(ChannelItem data) {
      if (data instanceof ChannelLinkItem) {
        ChannelLinkItem.Link link = ((ChannelLinkItem) data).getLink();
        titleView.setText(link.getTitle());
        imageView.setImageURI(link.getImage());
      } else if (data instanceof ChannelFeedItem) {
        titleView.setText(((ChannelFeedItem) data).getFeed().getTitle());
        imageView.setImageURI(((ChannelFeedItem) data).getFeed().getCover());
      }
    }
  }
}
