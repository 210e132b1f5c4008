/*
 * Concrete Epoxy model for a favourited good that adds to GoodModel the builder setters, Epoxy's
 * add-time and bind-time state checks, optional bound and unbound hooks, and value equality. Each
 * setter or alias calls onMutation and then writes a field that GoodModel.bind reads. addTo
 * records the state, and handlePreBind and handlePostBind compare against that record to report
 * changes made after adding. The tile uses the liked_list_good layout with a new GoodHolder per
 * view. equals and hashCode cover good, context, the click listener and position, while the two
 * hooks count only by whether they are set.
 */
package com.lanratro.android.ui.account.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.Good;

public class GoodViewModel extends GoodModel implements GeneratedModel<GoodModel.GoodHolder>,
        GoodModelBuilder {
    /**
     * Optional hooks that run after each bind and each unbind; equals and hashCode only see
     * whether each one is set.
     */
    private OnModelBoundListener<GoodViewModel, GoodModel.GoodHolder> onBoundListener;
    private OnModelUnboundListener<GoodViewModel, GoodModel.GoodHolder> onUnboundListener;

    @Override
    public GoodViewModel id(long id) {
        // Returns this as GoodViewModel so a chain can continue with the GoodModelBuilder setters.
        super.id(id);
        return this;
    }

    @Override
    public GoodViewModel id(Number... ids) {
        super.id(ids);
        return this;
    }

// --- GoodModelBuilder


    @Override
    public GoodViewModel setPosition(int position) {
        // onMutation runs before the write so Epoxy can reject changes to a model already added to
        // a controller when its debug validation is on.
        this.onMutation();
        // position is private in GoodModel, so it goes through setPosition2; the click handler
        // reads it back at click time.
        super.setPosition2(position);
        return this;
    }


    @Override
    public GoodViewModel setGood(Good good) {
        this.onMutation();
        this.good = good;
        return this;
    }


    @Override
    public GoodViewModel setContext(Context context) {
        this.onMutation();
        this.context = context;
        return this;
    }




    @Override
    public GoodViewModel setOnItemClickListener(
        FeedClickListener onItemClickListener) {
        this.onMutation();
        this.onItemClickListener = onItemClickListener;
        return this;
    }


    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model's state when it is added; both validateStateHasNotChangedSinceAdded
        // calls compare against this record.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, GoodModel.GoodHolder object,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(GoodModel.GoodHolder object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        // The bound hook runs before this check, so a hook that changes the model is reported too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(GoodModel.GoodHolder object) {
        super.unbind(object);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // GoodHolder looks up image_view and product_desc_view, so this layout must contain both
        // ids.
        return R.layout.liked_list_good;
    }


    @Override
    protected GoodModel.GoodHolder createNewHolder() {
        return new GoodModel.GoodHolder();
      }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoodViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        GoodViewModel that = (GoodViewModel) o;

        // Presence only: two models with different non-null bound hooks still pass here.
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
    if (good != null ? !good.equals(that.good) : that.good != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener)
        : that.onItemClickListener != null) {
      return false;
    }
        // position takes part in equality, so the same good at index 0 and at index 3 yields
        // unequal models with different hashes.
        if (getPosition() != that.getPosition()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 per hook, matching the presence-only test in equals so that equal models
        // hash alike.
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (good != null ? good.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
        result = 31 * result + getPosition();
        return result;
    }

    @Override
    public String toString() {
        return "GoodViewModel_{" +
            "good=" + good +
            ", context=" + context +
            ", onItemClickListener=" + onItemClickListener +
            ", position=" + getPosition() +
            "}" + super.toString();
    }

    @Override
    public GoodViewModel position(int position) {
        // Aliases forward to the setters and so also go through onMutation.
        return setPosition(position);
    }

    @Override
    public GoodViewModel context(Context context) {
        return setContext(context);
    }

    @Override
    public GoodViewModel good(Good good) {
        return setGood(good);
    }

    @Override
    public GoodViewModel onItemClickListener(FeedClickListener onItemClickListener) {
        return setOnItemClickListener(onItemClickListener);
    }
}
