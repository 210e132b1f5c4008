/*
 * Epoxy model for a header cell that shows one description text. The generated
 * ChannelDetailHeaderViewModel sets the description and supplies the layout and holder, and bind
 * copies the text into the holder's TextView.
 */
package com.lanratro.android.ui.channel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.lanratro.android.R;
import com.lanratro.android.ui.base.BaseViewHolder;
import com.lanratro.android.ui.base.ViewHolderExtensionsKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Abstract: the generated subclass provides the setter, layout and holder creation.
 */
public abstract class ChannelDetailHeaderModel
    extends EpoxyModelWithHolder<ChannelDetailHeaderModel.ChannelDetailHeaderHolder> {

  public String description;

  @Override public void bind(ChannelDetailHeaderHolder holder) {
    holder.getDescriptionView().setText(description);
  }

  /**
   * Always 3, whatever the total span count. In a 3-span grid the header therefore takes a full
   * row.
   */
  @Override public int getSpanSize(int totalSpanSize, int position, int itemCount) {
    return 3;
  }

  public final class ChannelDetailHeaderHolder extends BaseViewHolder {

    // Property references the view delegates resolve against
    final KProperty[] properties = {
        Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(ChannelDetailHeaderHolder.class), "descriptionView",
            "getDescriptionView()Landroid/widget/TextView;"))
    };

    /**
     * Looked up lazily from R.id.description_view, using properties[0] as its property reference.
     */
    private final ReadOnlyProperty descriptionView =
        ViewHolderExtensionsKt.bindView(this, R.id.description_view);

    public final TextView getDescriptionView() {
      return (TextView) descriptionView.getValue(this, properties[0]);
    }

    /**
     * Nothing to set up: the only view is found on first access through its delegate.
     */
    @Override public void onViewBound(View itemView) {

    }
  }
}
