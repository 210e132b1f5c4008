/*
 * Epoxy model for one entry of the channel feed list, extending ChannelFeedItemModel with
 * builder-style setters, bind-time checks and value equality. Setters for feed, context, position,
 * click listener and channelId call onMutation() before writing. id(long), setChannelIdUnchecked
 * and setIds change only the Epoxy id. addTo snapshots the model's state, and handlePreBind and
 * handlePostBind compare against that snapshot, so data setters must run before the model is
 * added. equals and hashCode cover every data field, which lets the controller tell whether an
 * entry changed between builds.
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
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.models.FeedClickListener;

/**
 * 分类列表
 */
public class ChannelFeedViewModel extends ChannelFeedItemModel
    implements GeneratedModel<ChannelFeedItemModel.ChannelFeedViewHolder>,
    ChannelFeedViewModelBuilder {
  /**
   * Called from handlePostBind when non-null; equals and hashCode only check whether it is set,
   * not which listener it is.
   */
  private OnModelBoundListener<ChannelFeedViewModel, ChannelFeedViewHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Called from unbind after the base unbind when non-null; like the bound hook, it counts in
   * equality only by being set or not.
   */
  private OnModelUnboundListener<ChannelFeedViewModel, ChannelFeedViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public ChannelFeedViewModel() {
    super();
  }

  @Override
  public EpoxyModel id(long id) {
    // Goes to setChannelIdUnchecked, which writes only the Epoxy id: it neither calls onMutation()
    // nor updateChannelId, so the channelId compared in equals is left unchanged.
    return setChannelIdUnchecked(id);
  }

  @Override
  public EpoxyModel id(Number[] idPair) {
    // Composite id built from several numbers; it does not call onMutation().
    return setIds(idPair);
  }

  @Override
  public ChannelFeedViewModelBuilder position(int position) {
    // Builder-interface methods like this one forward to the matching setter and return the same
    // instance, typed as the builder so calls can be chained.
    return setPosition(position);
  }

  @Override
  public ChannelFeedViewModelBuilder context(Context context) {
    return setContext(context);
  }

  @Override
  public ChannelFeedViewModelBuilder feed(Feed feed) {
    return setFeed(feed);
  }

  @Override
  public ChannelFeedViewModelBuilder onItemClickListener(FeedClickListener onItemClickListener) {
    return setOnItemClickListener(onItemClickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model to the controller, then calls addWithDebugValidation(controller) on it; the two calls keep this
    // order.
    super.addTo(controller);
    // Records the model's hashCode at this point; handlePreBind and handlePostBind compare against
    // it, so any field folded into hashCode must not change after the model is added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      ChannelFeedViewHolder object, int position) {
    // Runs before the holder is bound; if a mutating setter ran after addTo, the current hashCode
    // no longer matches the one recorded there and this message is reported with the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ChannelFeedViewHolder object, int
      position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the post-bind check, so a change the listener itself makes
      // to the model is caught too.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelFeedViewModelBuilder channelId(long channelId) {
    // Unlike id(long), this goes through setChannelId, so it marks a mutation and updates the
    // channelId that equals, hashCode and toString read through getChannelId().
    return setChannelId(channelId);
  }

  @Override
  public ChannelFeedViewModelBuilder ids(Number[] idPair) {
    return setIds(idPair);
  }

  /**
   * onMutation() runs before each mutation so edits to a model already added are detected.
   */
  public ChannelFeedViewModel setPosition(int position) {
    onMutation();
    // Position is stored through the parent's updatePosition; equals, hashCode and toString read
    // it back with getPosition().
    super.updatePosition(position);
    return this;
  }

  public ChannelFeedViewModel setContext(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  public ChannelFeedViewModel setFeed(Feed feed) {
    onMutation();
    this.feed = feed;
    return this;
  }

  public ChannelFeedViewModel setOnItemClickListener(
      FeedClickListener onItemClickListener) {
    onMutation();
    this.onItemClickListener = onItemClickListener;
    return this;
  }

  @Override
  public void unbind(ChannelFeedViewHolder holder) {
    // The base unbind runs first, so the optional unbound hook sees the holder only after the
    // parent has handled it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public ChannelFeedViewModel setChannelId(long channelId) {
    onMutation();
    // channelId is held by the parent and written through updateChannelId, and the Epoxy id is not
    // touched; id(long) and setChannelIdUnchecked set only the Epoxy id.
    super.updateChannelId(channelId);
    return this;
  }

  public ChannelFeedViewModel setIds(Number...ids) {
    // Only the Epoxy id changes, so onMutation() is not called here.
    super.id(ids);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource Epoxy inflates for this model unless another layout is set on it.
    return R.layout.item_channel_list;
  }

  public ChannelFeedViewModel setChannelIdUnchecked(long channelId) {
    super.id(channelId);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelFeedViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelFeedViewModel that = (ChannelFeedViewModel) o;
    // Listeners are compared only by whether they are present, so two models with different bound
    // hooks still compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Feed and context are compared with their own equals, and a null field matches only another
    // null.
    if (feed != null ? !feed.equals(that.feed) : that.feed != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    // Beyond what super.equals compares, channelId and position must match as well.
    if (getChannelId() != that.getChannelId()) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    // The click listener decides equality by its own equals; a lambda compares by identity, so a
    // fresh lambda on each build makes the model differ every time.
    return (onItemClickListener == null) ? that.onItemClickListener == null : onItemClickListener.equals(that.onItemClickListener);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step mirrors a check in equals so that equal models hash equally; a set listener adds 1
    // and an unset one adds 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (feed != null ? feed.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    // Folds the 64-bit channelId into 32 bits by XOR of its two halves; for example 0x1_00000002
    // gives 1 ^ 2 = 3.
    result = 31 * result + (int) (getChannelId() ^ (getChannelId() >>> 32));
    result = 31 * result + getPosition();
    result = 31 * result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
    return result;
  }

  @Override
  protected ChannelFeedViewHolder createNewHolder() {
    // createHolder is a separate protected method, so a subclass can supply its own holder.
    return createHolder();
  }

  protected ChannelFeedViewHolder createHolder() {
    return new ChannelFeedViewHolder();
  }

  @Override
  public String toString() {
    return "ChannelFeedViewModel_{"
        + "feed=" + feed
        + ", context=" + context
        + ", channelId=" + getChannelId()
        + ", position=" + getPosition()
        + ", onItemClickListener=" + onItemClickListener
        + "}"
        + super.toString();
  }

  /**
   * The name callers use for setOnItemClickListener.
   */
  public ChannelFeedViewModel setFeedClickListener(FeedClickListener onItemClickListener) {
    return setOnItemClickListener(onItemClickListener);
  }
}
