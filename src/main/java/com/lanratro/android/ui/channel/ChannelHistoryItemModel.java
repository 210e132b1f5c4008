/*
 * Epoxy model base for one entry in the channel history list. bind writes the channel's name into
 * the holder's TextView and makes the item open the channel URL through ToastUtils.openUrl. Unlike
 * the footer tile, a click here does not record the visit in ChannelHistoryCache. The holder
 * reaches its TextView through a Kotlin delegate bound to R.id.item_view, with HOLDER_PROPERTIES
 * supplying the property reference the delegate's getValue takes.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.CategoryChannel;
import com.lanratro.android.ui.base.BaseViewHolder;
import com.lanratro.android.ui.base.ViewHolderExtensionsKt;
import com.lanratro.android.utils.ToastUtils;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * 历史记录列表
 */
public abstract class ChannelHistoryItemModel
    extends EpoxyModelWithHolder<ChannelHistoryItemModel.ChannelHistoryItemViewHolder> {
  // property metadata handed to the holder's view delegate
  private static final KProperty[] HOLDER_PROPERTIES = {
      Reflection.property1(new PropertyReference1Impl(
          Reflection.getOrCreateKotlinClass(ChannelHistoryItemViewHolder.class),
          "channelHistoryView", "getChannelHistoryView()Landroid/widget/TextView;"))
  };

  /**
   * context and categoryChannel must be set before binding, since bind() and the click handler read
   * both.
   */
  public Context context;
  public CategoryChannel categoryChannel;

  @Override public void bind(ChannelHistoryItemViewHolder holder) {
    // categoryChannel is read at bind time here, so a null channel throws when binding, not only
    // on click.
    holder.getChannelHistoryView().setText(categoryChannel.getName());
    holder.getItemView().setOnClickListener((v) -> {
      ToastUtils.openUrl(getContext(), getCategoryChannel().getUrl(), null);
    });
  }

  public final Context getContext() {
    return context;
  }

  public final CategoryChannel getCategoryChannel() {
    return categoryChannel;
  }

  public final class ChannelHistoryItemViewHolder extends BaseViewHolder {
    private final ReadOnlyProperty channelHistoryView =
        ViewHolderExtensionsKt.bind(this, R.id.item_view);

    public final TextView getChannelHistoryView() {
      // The value is cast to TextView, so the view with R.id.item_view in the layout must be a
      // TextView; HOLDER_PROPERTIES has only the one entry at index 0.
      return (TextView) channelHistoryView.getValue(this, HOLDER_PROPERTIES[0]);
    }

    /**
     * No resizing is done here, so history entries keep their layout's size, unlike footer tiles.
     */
    @Override public void onViewBound(View view) {
    }
  }
}
