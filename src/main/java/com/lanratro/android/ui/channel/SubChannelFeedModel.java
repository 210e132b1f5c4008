/*
 * Defines the Epoxy model for one feed cell. bind shows the feed's animated cover when it has a
 * non-empty one, otherwise its static cover, and makes a tap report this model's stored position
 * to the click listener. The holder finds its image view by id through a delegate and, when its
 * view is bound, sizes the cell from the model's context. context must be set before the holder's
 * view is bound, feed before bind, and onItemClickListener before the first tap, because each is
 * read without a null check.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.models.FeedClickListener;
import com.lanratro.android.ui.base.BaseViewHolder;
import com.lanratro.android.ui.base.ViewHolderExtensionsKt;
import com.lanratro.android.utils.DateUtils;
import com.lanratro.android.utils.ToastUtils;

public abstract class SubChannelFeedModel
    extends EpoxyModelWithHolder<SubChannelFeedModel.SubChannelFeedHolder> {
  public Context context;
  public Feed feed;
  public FeedClickListener onItemClickListener;
  private int position;

  @Override
  public void bind(SubChannelFeedHolder holder) {
    CharSequence animationCover = (CharSequence) this.feed.getAnimationCover();
    // A null or empty animation cover falls back to the static cover.
    if (animationCover != null && animationCover.length() != 0) {
      DateUtils.loadImage(holder.getImageView(), this.feed.getAnimationCover());
    } else {
      holder.getImageView().setImageURI(this.feed.getCover());
    }

    holder.getItemView().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // Position is read when the tap happens, so the listener gets the value last given to
        // setPosition.
        SubChannelFeedModel.this.getOnItemClickListener().onItemClick(SubChannelFeedModel
            .this.getPosition());
      }
    }));
  }

  public final void setPosition(int position) {
    this.position = position;
  }

  public final Context getContext() {
    return this.context;
  }

  public final int getPosition() {
    return this.position;
  }

  public final FeedClickListener getOnItemClickListener() {
    return this.onItemClickListener;
  }

  public final class SubChannelFeedHolder extends BaseViewHolder {
    /**
     * The delegate resolves through `properties[0]`, the entry for imageView.
     */
    private final kotlin.properties.ReadOnlyProperty imageView$delegate = ViewHolderExtensionsKt.bindView(this, R.id.image_view);

    public final SimpleDraweeView getImageView() {
      return (SimpleDraweeView) imageView$delegate.getValue(this, properties[0]);
    }

    @Override
    public void onViewBound(View view) {
      // Three columns across the screen, each cell 4:3 tall
      int screenWidth = ToastUtils.getScreenSize(SubChannelFeedModel.this.getContext()).x -
          ToastUtils.dpToPx(SubChannelFeedModel.this.getContext(), 33);
      // Continuing the example, 981 / 3 = 327 px per column.
      int width = screenWidth / 3;
      // Multiplying before dividing keeps integer precision: 327 * 4 = 1308, and 1308 / 3 = 436
      // px.
      int height = width * 4 / 3;
      this.getItemView().getLayoutParams().width = width;
      this.getItemView().getLayoutParams().height = height;
    }

    /**
     * getImageView reads index 0, so this array's order must match the delegates that use it.
     */
    final kotlin.reflect.KProperty[] properties = {
        (kotlin.reflect.KProperty) kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubChannelFeedHolder.class), "imageView",
            "getImageView()Lcom/facebook/drawee/view/SimpleDraweeView;"))
    };
  }
}
