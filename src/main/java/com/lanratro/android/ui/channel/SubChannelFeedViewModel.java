/*
 * Makes SubChannelFeedModel concrete for Epoxy. Each content setter records a mutation before it
 * writes its field, and the checks around bind use those records to reject changes made after the
 * model was added to a controller or during bind. Optional listeners are told after bind and after
 * unbind. equals and hashCode compare the content fields and whether each listener is present, and
 * Epoxy's diffing relies on them to tell whether a cell must be rebound.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.models.FeedClickListener;

public class SubChannelFeedViewModel extends SubChannelFeedModel
    implements GeneratedModel<SubChannelFeedModel.SubChannelFeedHolder>, SubChannelFeedModelBuilder {
  private OnModelBoundListener<SubChannelFeedViewModel, SubChannelFeedModel.SubChannelFeedHolder> onBoundListener;
  private OnModelUnboundListener<SubChannelFeedViewModel, SubChannelFeedModel.SubChannelFeedHolder> onUnboundListener;

  @Override
  protected int getDefaultLayout() {
    // The layout Epoxy inflates for this model's cells.
    return R.layout.layout_sub_channel_feed;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SubChannelFeedModel.SubChannelFeedHolder object,
      int position) {
    // Fails if a setter changed the model after addTo but before this bind.
    this.validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public void handlePostBind(SubChannelFeedModel.SubChannelFeedHolder object, int position) {
    // The bound listener runs before the second check, so a listener that mutates the model is
    // caught too.
    if (this.onBoundListener != null) {
      this.onBoundListener.onModelBound(this, object, position);
    }

    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(SubChannelFeedModel.SubChannelFeedHolder object) {
    // The base unbind runs first, so the listener is told only after the base class has finished
    // unbinding.
    super.unbind(object);
    if (this.onUnboundListener != null) {
      this.onUnboundListener.onModelUnbound(this, object);
    }

  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    // The base addTo runs before debug validation is set up against the controller.
    super.addTo(epoxyController);
    this.addWithDebugValidation(epoxyController);
  }

  /**
   * Every setter calls onMutation() before writing its field. Keep that order in any new setter.
   */
  @Override
  public SubChannelFeedViewModel position(int position) {
    this.onMutation();
    super.setPosition(position);
    return this;
  }

  @Override
  public SubChannelFeedViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubChannelFeedViewModel context(Context context) {
    this.onMutation();
    this.context = context;
    return this;
  }

  @Override
  public SubChannelFeedViewModel feed(Feed feed) {
    this.onMutation();
    this.feed = feed;
    return this;
  }

  @Override
  public SubChannelFeedViewModel onItemClickListener(FeedClickListener listener) {
    this.onMutation();
    this.onItemClickListener = listener;
    return this;
  }

  @Override
  public SubChannelFeedViewModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof SubChannelFeedViewModel)) {
      return false;
    } else {
      SubChannelFeedViewModel that = (SubChannelFeedViewModel) o;
      if (super.equals(o)) {
        // Listeners count only by presence: two models with different listener instances but the
        // same content are equal.
        if ((this.onBoundListener == null) != (that.onBoundListener == null)) {
          return false;
        } else if ((this.onUnboundListener == null) != (that.onUnboundListener == null)) {
          return false;
        } else {
          // Context is compared with equals, so models built with different contexts are unequal
          // and are rebound.
          if (this.context != null) {
            if (!this.context.equals(that.context)) {
              return false;
            }
          } else if (that.context != null) {
            return false;
          }

          if (this.feed != null) {
            if (!this.feed.equals(that.feed)) {
              return false;
            }
          } else if (that.feed != null) {
            return false;
          }

          if (this.getPosition() != that.getPosition()) {
            return false;
          } else {
            // A new listener instance that does not override equals makes the models unequal even
            // when the feed and position match.
            if (this.onItemClickListener != null) {
              if (!this.onItemClickListener.equals(that.onItemClickListener)) {
                return false;
              }
            } else if (that.onItemClickListener != null) {
              return false;
            }

            return true;
          }
        }
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Hashing 1 or 0 for each listener matches equals, which checks only whether the listener is
    // present.
    result = 31 * result + (this.onBoundListener != null ? 1 : 0);
    result = 31 * result + (this.onUnboundListener != null ? 1 : 0);
    result = 31 * result + (this.context != null ? this.context.hashCode() : 0);
    result = 31 * result + (this.feed != null ? this.feed.hashCode() : 0);
    // Position is added as is, so models that differ only in position get different hashes.
    result = 31 * result + this.getPosition();
    result = 31 * result + (this.onItemClickListener != null ? this.onItemClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the content fields and then appends the base class's text.
    return "SubChannelFeedViewModel_{context=" + this.context + ", feed=" + this.feed +
        ", position=" + this.getPosition() + ", onItemClickListener=" + this.onItemClickListener + "}" + super.toString();
  }

  @Override
  protected SubChannelFeedModel.SubChannelFeedHolder createNewHolder() {
    // The holder is an inner class, so it keeps this model as its outer instance and reads this
    // model's context in onViewBound.
    return new SubChannelFeedModel.SubChannelFeedHolder();
  }
}
