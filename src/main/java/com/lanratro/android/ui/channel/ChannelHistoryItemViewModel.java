/*
 * Epoxy subclass that lets a controller use ChannelHistoryItemModel. Builder calls forward to
 * setters: context and categoryChannel call onMutation() before writing, while id, ids, setIds and
 * setChannelId change only the Epoxy id. addTo records the model's hashCode, and handlePreBind and
 * handlePostBind compare against it, so data must be set before the model is added. equals and
 * hashCode use context, the channel and whether each listener is set, so entries that show the
 * same channel compare equal. The layout is item_history_inner_view.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.CategoryChannel;

/**
 * 历史记录列表
 */
public class ChannelHistoryItemViewModel extends ChannelHistoryItemModel
    implements GeneratedModel<ChannelHistoryItemModel.ChannelHistoryItemViewHolder>,
    ChannelHistoryItemModelBuilder {
  /**
   * Invoked from handlePostBind when non-null; equality only notes whether it is set.
   */
  private OnModelBoundListener<ChannelHistoryItemViewModel, ChannelHistoryItemViewHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Invoked from unbind after the base unbind when non-null; equality only notes whether it is
   * set.
   */
  private OnModelUnboundListener<ChannelHistoryItemViewModel, ChannelHistoryItemViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public ChannelHistoryItemViewModel() {
    super();
  }

  @Override
  public EpoxyModel id(long id) {
    // Sets only the Epoxy id through setChannelId; this model has no channelId field for equals to
    // compare.
    return setChannelId(id);
  }

  @Override
  public EpoxyModel id(Number... idPair) {
    return setIds(idPair);
  }

  @Override
  public ChannelHistoryItemModelBuilder context(Context context) {
    return setContext(context);
  }

  @Override
  public ChannelHistoryItemModelBuilder categoryChannel(
      CategoryChannel categoryChannel) {
    return setCategoryChannel(categoryChannel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The next call records the model's hashCode, which the bind-time checks compare against.
    super.addTo(controller);
    // Adds the model to the controller, then calls addWithDebugValidation(controller) on it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      ChannelHistoryItemViewHolder object, int position) {
    // A setter run after addTo changes hashCode, so this pre-bind check reports the message with
    // the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ChannelHistoryItemViewHolder object, int
      position) {
    // The bound listener runs before the post-bind check, so changes it makes to the model are
    // caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelHistoryItemModelBuilder ids(Number[] idPair) {
    // Same as id(Number...) but returns the builder type, so it can be chained with context and
    // categoryChannel.
    return setIds(idPair);
  }

  public ChannelHistoryItemViewModel setChannelId(long channelId) {
    // Only the Epoxy id changes, so onMutation() is not called.
    super.id(channelId);
    return this;
  }

  public ChannelHistoryItemViewModel setContext(Context context) {
    // onMutation() runs before each change so edits to a model already added are detected.
    onMutation();
    this.context = context;
    return this;
  }

  public ChannelHistoryItemViewModel setCategoryChannel(
      CategoryChannel categoryChannel) {
    onMutation();
    this.categoryChannel = categoryChannel;
    return this;
  }

  @Override
  public void unbind(ChannelHistoryItemViewHolder holder) {
    // The base unbind runs before the optional unbound hook.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public ChannelHistoryItemViewModel setIds(Number...ids) {
    // Composite Epoxy id only; it does not call onMutation().
    super.id(ids);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource Epoxy inflates for a history entry unless another layout is set.
    return R.layout.item_history_inner_view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelHistoryItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelHistoryItemViewModel that = (ChannelHistoryItemViewModel) o;
    // Listeners are compared only by whether they are present.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    // Channels are compared with CategoryChannel.equals, and null matches only null.
    return (categoryChannel == null) ? that.categoryChannel == null : categoryChannel.equals(that.categoryChannel);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals step for step, so equal models hash equally; a set listener adds 1 and an
    // unset one adds 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (categoryChannel != null ? categoryChannel.hashCode() : 0);
    return result;
  }

  @Override
  protected ChannelHistoryItemViewHolder createNewHolder() {
    // createHolder stays a separate protected method, so a subclass can supply its own holder.
    return createHolder();
  }

  protected ChannelHistoryItemViewHolder createHolder() {
    return new ChannelHistoryItemViewHolder();
  }

  @Override
  public String toString() {
    return "ChannelHistoryViewModel_{"
        + "context=" + context
        + ", categoryChannel=" + categoryChannel
        + "}"
        + super.toString();
  }

  /**
   * The name callers use for setCategoryChannel.
   */
  public ChannelHistoryItemViewModel setChannel(CategoryChannel channel) {
    return setCategoryChannel(channel);
  }
}
