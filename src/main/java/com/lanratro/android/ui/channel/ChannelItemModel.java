/*
 * Concrete Epoxy model for a channel category row. It extends ChannelCategoryModel with builder
 * setters, the layout_channel_feed layout and holder creation. Each setter calls onMutation, then
 * writes the public field that ChannelCategoryModel.bind later reads. The bind hooks check that
 * nothing changed after addTo or during bind. equals and hashCode drive Epoxy's diffing: they
 * compare context, category and history cache, and whether each bound and unbound listener is
 * present.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.CategoryChannel;

public class ChannelItemModel extends ChannelCategoryModel
    implements GeneratedModel<ChannelCategoryModel.ChannelCategoryHolder>, ChannelItemModelBuilder {
  private OnModelBoundListener<ChannelItemModel, ChannelCategoryHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChannelItemModel, ChannelCategoryHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Fails validation if a setter ran between addTo and this bind.
   */
  @Override public void handlePreBind(EpoxyViewHolder holder, ChannelCategoryHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener, if any, runs before the post-bind check, so a mutation made by the
   * listener is caught too.
   */
  @Override public void handlePostBind(ChannelCategoryHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public ChannelItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public ChannelItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * onMutation runs before the write so that Epoxy can detect a change to a model it already
   * holds.
   */
  @Override public ChannelItemModel context(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  @Override public ChannelItemModel categoryChannel(CategoryChannel categoryChannel) {
    onMutation();
    this.categoryChannel = categoryChannel;
    return this;
  }

  @Override
  public ChannelItemModel channelHistoryCache(ChannelHistoryCache channelHistoryCache) {
    onMutation();
    this.channelHistoryCache = channelHistoryCache;
    return this;
  }

  @Override protected int getDefaultLayout() {
    return R.layout.layout_channel_feed;
  }

  /**
   * The base unbind runs first, which detaches the nested adapter; the unbound listener is called
   * after it.
   */
  @Override public void unbind(ChannelCategoryHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Forwards to id(Number...), so the values become the model's id: spanSizes(1, 2) sets the same
   * id as id(1, 2).
   */
  @Override public ChannelItemModel spanSizes(Number... spanSizes) {
    return id(spanSizes);
  }

  /**
   * Debug validation follows registration with the controller, and depends on that order.
   */
  @Override public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Context, category and history cache are compared with their own equals. Listeners count only
   * by presence, so a new listener instance alone does not force a rebind.
   */
  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelItemModel)) return false;
    if (!super.equals(o)) return false;
    ChannelItemModel that = (ChannelItemModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (categoryChannel != null ? !categoryChannel.equals(that.categoryChannel)
        : that.categoryChannel != null) {
      return false;
    }
    if (channelHistoryCache != null ? !channelHistoryCache.equals(that.channelHistoryCache)
        : that.channelHistoryCache != null) {
      return false;
    }
    return true;
  }

  /**
   * Hashes the same fields as equals, with 1 or 0 standing for each listener, so models that are
   * equal always hash alike.
   */
  @Override public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (categoryChannel != null ? categoryChannel.hashCode() : 0);
    result = 31 * result + (channelHistoryCache != null ? channelHistoryCache.hashCode() : 0);
    return result;
  }

  /**
   * A fresh holder; its onViewBound reads this model's context for the nested list's layout and
   * spacing.
   */
  @Override protected ChannelCategoryHolder createNewHolder() {
    return new ChannelCategoryHolder();
  }

  /**
   * Lists the three configured fields, then appends the base class's string.
   */
  @Override public String toString() {
    return "ChannelCategoryViewModel_{"
        + "context=" + context
        + ", categoryChannel=" + categoryChannel
        + ", channelHistoryCache=" + channelHistoryCache
        + "}" + super.toString();
  }

  /**
   * The name callers use for categoryChannel.
   */
  @Override public ChannelItemModel channel(CategoryChannel channel) {
    // An alias that goes through categoryChannel(), so onMutation still runs.
    return categoryChannel(channel);
  }
}
