/*
 * Epoxy subclass that lets a controller use ChannelFooterModel. Builder calls forward to the typed
 * setters, and channelId, id and setIds write only the Epoxy id. addTo records the model's
 * hashCode, and handlePreBind and handlePostBind compare against it, so all data must be set
 * before the model is added. equals and hashCode are built over the three data fields and whether
 * each listener is set, which lets the controller spot changed tiles. The holder is
 * ChannelFooterViewHolder and the layout is channel_footer_view.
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
 * Epoxy model for the footer tile; setters for its data call onMutation() first.
 */
public class ChannelFooterViewModel extends ChannelFooterModel
    implements GeneratedModel<ChannelFooterModel.ChannelFooterViewHolder>,
    ChannelFooterModelBuilder {
  /**
   * Invoked from handlePostBind when non-null; equality only notes whether it is set.
   */
  private OnModelBoundListener<ChannelFooterViewModel, ChannelFooterViewHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Invoked from unbind after the base unbind when non-null; equality only notes whether it is
   * set.
   */
  private OnModelUnboundListener<ChannelFooterViewModel, ChannelFooterViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public ChannelFooterViewModel() {
    super();
  }

  @Override
  public EpoxyModel id(long id) {
    // Both id(long) and channelId(long) end in setChannelId, which sets only the Epoxy id; the
    // footer keeps no channelId field of its own, so equals sees the id only through super.equals.
    return setChannelId(id);
  }

  @Override
  public EpoxyModel id(Number[] idPair) {
    // Composite id from several numbers; it does not call onMutation().
    return setIds(idPair);
  }

  @Override
  public ChannelFooterModelBuilder context(Context context) {
    return setContext(context);
  }

  @Override
  public ChannelFooterModelBuilder categoryChannel(CategoryChannel categoryChannel) {
    return setCategoryChannel(categoryChannel);
  }

  @Override
  public ChannelFooterModelBuilder channelHistoryCache(
      ChannelHistoryCache channelHistoryCache) {
    return setChannelHistoryCache(channelHistoryCache);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The next call records the model's hashCode, and the bind-time checks compare against that
    // value.
    super.addTo(controller);
    // Adds the model to the controller, then calls addWithDebugValidation(controller) on it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      ChannelFooterViewHolder object, int position) {
    // Before binding, a model changed by a setter since addTo no longer matches its recorded
    // hashCode, and this message is reported with the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ChannelFooterViewHolder object, int
      position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the post-bind check, so changes it makes to the model are
      // detected.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelFooterModelBuilder channelId(long channelId) {
    return setChannelId(channelId);
  }

  public ChannelFooterViewModel setContext(Context context) {
    // onMutation() runs before each change so edits to a model already added are detected.
    onMutation();
    this.context = context;
    return this;
  }

  public ChannelFooterViewModel setCategoryChannel(CategoryChannel categoryChannel) {
    onMutation();
    this.categoryChannel = categoryChannel;
    return this;
  }

  public ChannelFooterViewModel setChannelHistoryCache(
      ChannelHistoryCache channelHistoryCache) {
    onMutation();
    this.channelHistoryCache = channelHistoryCache;
    return this;
  }

  public ChannelFooterViewModel setIds(Number...ids) {
    // Sets a composite Epoxy id; as with setChannelId, onMutation() is not called.
    super.id(ids);
    return this;
  }

  @Override
  public void unbind(ChannelFooterViewHolder holder) {
    // The base unbind runs before the optional unbound hook.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public ChannelFooterViewModel setChannelId(long channelId) {
    // Only the Epoxy id changes, so onMutation() is not called.
    super.id(channelId);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource Epoxy inflates for the footer tile unless another layout is set.
    return R.layout.channel_footer_view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelFooterViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelFooterViewModel that = (ChannelFooterViewModel) o;
    // Listeners are compared only by whether they are present, not by identity.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // categoryChannel and context are compared with their own equals, and null matches only null.
    if (categoryChannel != null ? !categoryChannel.equals(that.categoryChannel) : that.categoryChannel != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    // ChannelHistoryCache does not override equals, so two footers match here only when they share
    // the same cache instance.
    return (channelHistoryCache == null) ? that.channelHistoryCache == null : channelHistoryCache.equals(that.channelHistoryCache);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals field for field, so equal models hash equally; a set listener contributes 1
    // and an unset one 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (categoryChannel != null ? categoryChannel.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (channelHistoryCache != null ? channelHistoryCache.hashCode() : 0);
    return result;
  }

  @Override
  protected ChannelFooterViewHolder createNewHolder() {
    // createHolder stays a separate protected method, so a subclass can return its own holder.
    return createHolder();
  }

  protected ChannelFooterViewHolder createHolder() {
    return new ChannelFooterViewHolder();
  }

  @Override
  public String toString() {
    return "ChannelFooterView_{"
        + "categoryChannel=" + categoryChannel
        + ", context=" + context
        + ", channelHistoryCache=" + channelHistoryCache
        + "}"
        + super.toString();
  }
}
