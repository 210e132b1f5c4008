/*
 * Epoxy model for one feed cell in a three-column grid. It shows a cover image and a play count,
 * and reports taps to a FeedClickListener along with its stored position. The holder works out the
 * cell height from the screen width when its views are bound. bind then applies that height and
 * loads the animated cover when there is one, else the static cover.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.models.FeedClickListener;
import com.lanratro.android.ui.base.BaseViewHolder;
import com.lanratro.android.ui.base.ViewHolderExtensionsKt;
import com.lanratro.android.utils.DateUtils;
import com.lanratro.android.utils.ToastUtils;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The context, feed and click listener are public fields for a generated subclass to set. The
 * position and model id change only through updatePosition and setModelId.
 */
public abstract class ChannelFeedItemModel
    extends EpoxyModelWithHolder<ChannelFeedItemModel.ChannelFeedViewHolder> {
  public Context context;
  public Feed feed;
  private int position;
  public FeedClickListener onItemClickListener;
  private long modelId;
  /**
   * Expects feed to be non-null, since its covers and play count are read without a check.
   */
  @Override public void bind(ChannelFeedViewHolder holder) {
    // The holder's width value becomes the item's height. On a 1080px-wide screen that is 1080 / 3
    // / 0.75 = 480px.
    holder.getItemView().getLayoutParams().height = holder.getWidth();
    // 0.75 is width over height, so the image is as tall as a third of the screen width divided by
    // 0.75.
    holder.getImageView().setAspectRatio(0.75f);
    // TextUtils.isEmpty is true for both null and "", so a missing animated cover falls back to
    // the static cover.
    if(!TextUtils.isEmpty(feed.getAnimationCover())){
      DateUtils.loadImage(holder.getImageView(), feed.getAnimationCover());
    }else{
      holder.getImageView().setImageURI(feed.getCover());
    }
    holder.getPlayCountView().setText(String.valueOf(feed.getPlayCount()));
    // Reports the stored position, not the adapter's position, so it stays whatever updatePosition
    // last set. The listener must be set before the first tap.
    holder.getItemView().setOnClickListener((v) -> {
      getOnItemClickListener().onItemClick(getPosition());
    });
  }

  public final void setModelId(long modelId) {
    this.modelId = modelId;
  }

  public final void updatePosition(int position) {
    this.position = position;
  }

  public final Context getContext() {
    return context;
  }

  public final long getModelId() {
    return modelId;
  }

  public final int getPosition() {
    return position;
  }

  public final FeedClickListener getOnItemClickListener() {
    return onItemClickListener;
  }

  public final class ChannelFeedViewHolder extends BaseViewHolder {

    // Property references the view delegates resolve against
    final KProperty[] properties = {
        Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(ChannelFeedViewHolder.class), "imageView",
            "getImageView()Lcom/facebook/drawee/view/SimpleDraweeView;")),
        Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(ChannelFeedViewHolder.class), "playCountView",
            "getPlayCountView()Landroid/widget/TextView;"))
    };

    private final ReadOnlyProperty imageView =
        ViewHolderExtensionsKt.bindView(this, R.id.image_view);
    private final ReadOnlyProperty playCountView =
        ViewHolderExtensionsKt.bindView(this, R.id.liked_number_view);
    private int width;

    public final SimpleDraweeView getImageView() {
      return (SimpleDraweeView) imageView.getValue(this, properties[0]);
    }

    public final TextView getPlayCountView() {
      return (TextView) playCountView.getValue(this, properties[1]);
    }

    /**
     * Computed once the views are bound, using the outer model's context. For a 720px-wide screen:
     * 720 / 3 = 240, and 240 / 0.75 = 320.
     */
    @Override public void onViewBound(View view) {
      // A third of the screen width at a 3:4 aspect ratio
      width = (int) (ToastUtils.getScreenSize(ChannelFeedItemModel.this.getContext()).x / 3f / 0.75f);
    }

    public final int getWidth() {
      return width;
    }
  }

  /**
   * The channel id is the model id of the cell.
   */
  public final void updateChannelId(long channelId) {
    // Shares its storage with the model id, so setting one also changes the other.
    setModelId(channelId);
  }

  public final long getChannelId() {
    return getModelId();
  }
}
