/*
 * Concrete Epoxy model for the channel detail header. Its setters call onMutation before changing
 * state. The bind hooks use validateStateHasNotChangedSinceAdded to check that the model did not
 * change between addTo and binding, or during bind itself. equals and hashCode feed Epoxy's
 * diffing: they compare the description and whether each bound and unbound listener is present.
 */
package com.lanratro.android.ui.channel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.lanratro.android.R;

public class ChannelDetailHeaderViewModel extends ChannelDetailHeaderModel
    implements GeneratedModel<ChannelDetailHeaderModel.ChannelDetailHeaderHolder>,
    ChannelDetailHeaderModelBuilder {
  private OnModelBoundListener<ChannelDetailHeaderViewModel, ChannelDetailHeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChannelDetailHeaderViewModel, ChannelDetailHeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Runs before bind and fails validation if a setter changed the model after it was added to a
   * controller.
   */
  @Override public void handlePreBind(EpoxyViewHolder holder, ChannelDetailHeaderHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener, if any, runs before the second check, so a change made by the listener is
   * also caught.
   */
  @Override public void handlePostBind(ChannelDetailHeaderHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public ChannelDetailHeaderViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public ChannelDetailHeaderViewModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * onMutation runs before the write so that Epoxy can detect a change made after the model was
   * added.
   */
  @Override public ChannelDetailHeaderViewModel description(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  @Override protected int getDefaultLayout() {
    return R.layout.item_channel_detail_header;
  }

  /**
   * The base unbind runs first, then the unbound listener, if one is set.
   */
  @Override public void unbind(ChannelDetailHeaderHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Debug validation runs only after the base addTo has registered the model with the controller.
   */
  @Override public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Listeners count only by presence. Two models with different listener instances but the same
   * description are equal, so a listener change alone does not cause a rebind.
   */
  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelDetailHeaderViewModel)) return false;
    if (!super.equals(o)) return false;
    ChannelDetailHeaderViewModel that = (ChannelDetailHeaderViewModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field for field and adds 1 or 0 for each listener, so equal models always hash
   * alike.
   */
  @Override public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    return result;
  }

  @Override protected ChannelDetailHeaderHolder createNewHolder() {
    return new ChannelDetailHeaderHolder();
  }

  @Override public String toString() {
    return "ChannelDetailHeaderModel_{"
        + "description=" + description
        + "}" + super.toString();
  }

  /**
   * The name callers use for description.
   */
  public ChannelDetailHeaderViewModel setDescription(String description) {
    // Goes through description(), so onMutation still runs.
    return description(description);
  }
}
