/*
 * Stores its three values in the base class's public fields through fluent setters, and defines
 * equality and hashing over those fields plus the base state, which Epoxy compares to decide
 * whether a row must rebind. addTo registers the model with debug validation, and the pre- and
 * post-bind hooks then check that no setter ran after it was added.
 */
package com.lanratro.android.ui.newchannel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.CategoryBannerResp;

/**
 * The generated form of ChannelBannerViewModel: its setters, layout and holder.
 */
public class ChannelBannerModel extends ChannelBannerViewModel
    implements GeneratedModel<ChannelBannerViewModel.ChannelBannerHolder>, ChannelBannerModelBuilder {

  public ChannelBannerModel() {
    super();
  }

  @Override
  public ChannelBannerModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelBannerModel context(Context context) {
    // onMutation() runs before each change so edits to a model already added are detected.
    onMutation();
    this.context = context;
    return this;
  }

  @Override
  public ChannelBannerModel position(int position) {
    onMutation();
    this.position = position;
    return this;
  }

  @Override
  public ChannelBannerModel banner(CategoryBannerResp.ChannelBanner banner) {
    onMutation();
    this.banner = banner;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ChannelBannerHolder object, int position) {
    // Raises the given message if any setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ChannelBannerHolder object, int position) {
    // The same check after bind, catching a bind that changes its own model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // The layout Epoxy inflates for this model unless another is set on it.
    return R.layout.item_channel_banner;
  }

  @Override
  protected ChannelBannerHolder createNewHolder() {
    return new ChannelBannerHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Base-class equality must also hold before the three fields are compared.
    if (!(o instanceof ChannelBannerModel) || !super.equals(o)) {
      return false;
    }
    ChannelBannerModel that = (ChannelBannerModel) o;
    if (position != that.position) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    // banner is compared with ChannelBanner.equals; two null banners match.
    return banner == null ? that.banner == null : banner.equals(that.banner);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds the same fields as equals, with null as 0: base 7, a null context, position 2 and a
    // null banner give (7*31*31 + 2)*31 = 208599.
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + position;
    result = 31 * result + (banner != null ? banner.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChannelBannerModel_{"
        + "context=" + context
        + ", position=" + position
        + ", banner=" + banner
        + "}"
        + super.toString();
  }
}
