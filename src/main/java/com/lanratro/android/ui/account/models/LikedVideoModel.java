/*
 * Abstract Epoxy model that shows one favourited feed as a grid tile with a cover image and its
 * favourite count. LikedVideoHolder sizes the tile from the screen width when its view is bound.
 * bind applies that height, uses the animated cover when the feed has one and the static cover
 * otherwise, shows getFavNum, and installs a click handler that reports the stored position.
 * FeedItemModel supplies the fields. context is needed before the holder's view is bound, and the
 * listener before any click, because their getters throw when unset.
 */
package com.lanratro.android.ui.account.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.base.BaseViewHolder;
import com.lanratro.android.ui.base.ViewHolderExtensionsKt;
import com.lanratro.android.utils.DateUtils;
import com.lanratro.android.utils.ToastUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * 收藏的条目
 */
public abstract class LikedVideoModel
    extends EpoxyModelWithHolder<LikedVideoModel.LikedVideoHolder> {

  public Feed feed;

  public Context context;

  private int position;

  public FeedClickListener onItemClickListener;

  public final class LikedVideoHolder extends BaseViewHolder {

    /**
     * Tile height in pixels, set in onViewBound and applied to the item view in bind; it stays 0
     * until onViewBound runs.
     */
    private int imageHeight;

    public final int getImageHeight() {
      return imageHeight;
    }

    private final ReadOnlyProperty imageView$delegate =
        ViewHolderExtensionsKt.bindView(this, R.id.image_view);
    private final ReadOnlyProperty likedNumberView$delegate =
        ViewHolderExtensionsKt.bindView(this, R.id.liked_number_view);

    public final SimpleDraweeView getImageView3() {
      return (SimpleDraweeView) imageView$delegate.getValue(this,
          viewProperties[0]);
    }

    public final TextView getLikedNumberView2() {
      return (TextView) likedNumberView$delegate.getValue(this,
          viewProperties[1]);
    }

    @Override public void onViewBound(View view) {
      // Example: a screen 720 pixels wide gives 720 / 3 = 240 and 240 / 0.75 = 320 pixels of
      // height; getContext throws here if context has not been set.
      Intrinsics.checkParameterIsNotNull(view, "view");
      // Three items per row, with a 3:4 aspect ratio
      imageHeight =
          (int) (ToastUtils.getScreenSize(LikedVideoModel.this.getContext()).x / 3.0f / 0.75);
    }

    /**
     * Descriptors for the delegates: index 0 backs getImageView3 and index 1 backs
     * getLikedNumberView2, so the order must match the getters.
     */
    final KProperty[] viewProperties = new KProperty[] {
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LikedVideoHolder.class), "imageView",
            "getImageView()Lcom/facebook/drawee/view/SimpleDraweeView;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LikedVideoHolder.class), "likedNumberView",
            "getLikedNumberView()Landroid/widget/TextView;"))
    };
  }

  @Override public void bind(LikedVideoHolder holder) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    holder.getItemView().getLayoutParams().height = holder.getImageHeight();
    // With a ratio of 0.75 the image height becomes width / 0.75, the same 3:4 shape as the tile,
    // so an image 360 pixels wide is 480 high.
    holder.getImageView3().setAspectRatio(0.75f);
    // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the static
    // cover; feed must be set before bind.
    final boolean noAnimationCover = TextUtils.isEmpty(feed.getAnimationCover());
    if (!noAnimationCover) {
      DateUtils.loadImage(holder.getImageView3(), feed.getAnimationCover());
    } else {
      holder.getImageView3().setImageURI(feed.getCover());
    }
    // String.valueOf turns the count into text; a bare int passed to setText would be read as a
    // string resource id.
    holder.getLikedNumberView2().setText(String.valueOf(feed.getFavNum()));
    holder.getItemView().setOnClickListener((View.OnClickListener) new View.OnClickListener() {
      @Override public void onClick(View v) {
        getOnItemClickListener().onItemClick(getPosition());
      }
    });
  }

  /**
   * Setter for the private position, called from FeedItemModel.setPosition after onMutation.
   */
  public final void setPosition4(int position) {
    this.position = position;
  }

  public final Context getContext() {
    Context context = this.context;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("context");
    }
    return context;
  }

  public final int getPosition() {
    return position;
  }

  public final FeedClickListener getOnItemClickListener() {
    FeedClickListener onItemClickListener = this.onItemClickListener;
    if (onItemClickListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
    }
    return onItemClickListener;
  }
}
