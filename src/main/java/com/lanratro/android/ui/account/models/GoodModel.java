/*
 * Abstract Epoxy model that shows one favourited good as a grid tile with an image and a title,
 * sized from the screen width. GoodViewModel fills good, context, position and
 * onItemClickListener. GoodHolder computes the tile height from context when its view is bound.
 * bind then applies that height, loads the first image, sets the title and installs a click
 * handler that reports the stored position. context and onItemClickListener are read through
 * getters that throw when unset, so both must be set before they are first used.
 */
package com.lanratro.android.ui.account.models;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.Good;
import com.lanratro.android.ui.base.BaseViewHolder;
import com.lanratro.android.ui.base.ViewHolderExtensionsKt;
import com.lanratro.android.utils.ToastUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class GoodModel
    extends EpoxyModelWithHolder<GoodModel.GoodHolder> {

  public Good good;

  private int position;

  public Context context;

  public FeedClickListener onItemClickListener;

  public final class GoodHolder extends BaseViewHolder {

    /**
     * Tile height in pixels, set in onViewBound and applied to the item view by bind; it stays 0
     * until onViewBound runs.
     */
    private int imageHeight;

    public final int getImageHeight() {
      return imageHeight;
    }

    /**
     * Delegates created by bindView for the two view ids; each getter reads its delegate with the
     * matching entry of viewProperties.
     */
    private final ReadOnlyProperty imageView$delegate =
        ViewHolderExtensionsKt.bindView(this, R.id.image_view);
    private final ReadOnlyProperty productDescView$delegate =
        ViewHolderExtensionsKt.bindView(this, R.id.product_desc_view);

    public final SimpleDraweeView getImageView2() {
      return (SimpleDraweeView) imageView$delegate.getValue(this,
          viewProperties[0]);
    }

    public final TextView getProductDescView2() {
      return (TextView) productDescView$delegate.getValue(this,
          viewProperties[1]);
    }

    @Override public void onViewBound(View view) {
      // Example: a screen 1080 pixels wide gives 1080 / 3 = 360 and 360 / 0.75 = 480, so the tile
      // is 480 pixels high; the cast drops any fraction, so a width of 1000 gives 444. getContext
      // throws if context is not set yet.
      Intrinsics.checkParameterIsNotNull(view, "view");
      // Three items per row, with a 3:4 aspect ratio
      imageHeight =
          (int) (ToastUtils.getScreenSize(GoodModel.this.getContext()).x / 3.0f / 0.75);
    }

    /**
     * Property descriptors handed to the delegates: index 0 serves getImageView2 and index 1
     * serves getProductDescView2, so this order must stay in step with the getters.
     */
    final KProperty[] viewProperties = new KProperty[] {
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoodHolder.class), "imageView",
            "getImageView()Lcom/facebook/drawee/view/SimpleDraweeView;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoodHolder.class), "productDescView",
            "getProductDescView()Landroid/widget/TextView;"))
    };
  }

  @Override public void bind(GoodHolder holder) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    holder.getItemView().getLayoutParams().height = holder.getImageHeight();
    // Only the first entry of good.getImage() is shown; good must be set before bind, since it is
    // dereferenced directly.
    holder.getImageView2().setImageURI(good.getImage().get(0));
    holder.getProductDescView2().setText(good.getTitle());
    holder.getItemView().setOnClickListener((View.OnClickListener) new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The listener and position are read when the click happens, not when bind runs; an unset
        // listener throws at this point.
        getOnItemClickListener().onItemClick(getPosition());
      }
    });
  }

  /**
   * Setter for the private position, called by GoodViewModel.setPosition after its onMutation
   * call.
   */
  public final void setPosition2(int position) {
    this.position = position;
  }

  public final Context getContext() {
    Context context = this.context;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("context");
    }
    return context;
  }

  public final FeedClickListener getOnItemClickListener() {
    FeedClickListener onItemClickListener = this.onItemClickListener;
    if (onItemClickListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
    }
    return onItemClickListener;
  }

  public final int getPosition() {
    return position;
  }
}
