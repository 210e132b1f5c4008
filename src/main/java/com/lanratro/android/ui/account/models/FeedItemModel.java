/*
 * Epoxy model for one favourited feed tile, reusing LikedVideoModel's holder and bind logic with
 * the liked_list_video layout. A controller sets it up through the chained setters or their short
 * aliases. Each of these calls onMutation and then writes a field that LikedVideoModel.bind reads
 * later. addTo records the model's state, and handlePreBind and handlePostBind report any change
 * made after that. equals and hashCode cover feed, context, position and the click listener, while
 * the bound and unbound hooks count only by whether they are set.
 */
package com.lanratro.android.ui.account.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;

public class FeedItemModel extends LikedVideoModel implements
        GeneratedModel<LikedVideoModel.LikedVideoHolder>, FeedItemModelBuilder {
    /**
     * Optional hooks that run after each bind and each unbind; equality and hashing only see
     * whether each one is set, not which instance it is.
     */
    private OnModelBoundListener<FeedItemModel, LikedVideoModel.LikedVideoHolder> onBoundListener;
    private OnModelUnboundListener<FeedItemModel, LikedVideoModel.LikedVideoHolder> onUnboundListener;

    @Override
    public FeedItemModel id(long id) {
        // Returns this typed as FeedItemModel so a chain can go on with the subclass setters.
        super.id(id);
        return this;
    }

    @Override
    public FeedItemModel id(Number... ids) {
        super.id(ids);
        return this;
    }

// --- FeedItemModelBuilder


    @Override
    public FeedItemModel setPosition(int position) {
        // onMutation runs before the write so Epoxy can reject changes to a model that is already
        // added to a controller when its debug validation is on.
        this.onMutation();
        // position is private in LikedVideoModel, so it is written through setPosition4; the click
        // handler installed in bind reads it back with getPosition.
        super.setPosition4(position);
        return this;
    }


    @Override
    public FeedItemModel setFeed(Feed feed) {
        this.onMutation();
        this.feed = feed;
        return this;
    }


    @Override
    public FeedItemModel setContext(Context context) {
        this.onMutation();
        this.context = context;
        return this;
    }




    @Override
    public FeedItemModel setOnItemClickListener(
        FeedClickListener onItemClickListener) {
        this.onMutation();
        this.onItemClickListener = onItemClickListener;
        return this;
    }


    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the state at the moment of adding; both validateStateHasNotChangedSinceAdded
        // calls compare against this record, so a change after this point is reported.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, LikedVideoModel.LikedVideoHolder object,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(LikedVideoModel.LikedVideoHolder object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        // The bound hook runs before this check, so a hook that changes the model is caught as
        // well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(LikedVideoModel.LikedVideoHolder object) {
        super.unbind(object);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // LikedVideoHolder looks up image_view and liked_number_view, so this layout must provide
        // both ids.
        return R.layout.liked_list_video;
    }


    @Override
    protected LikedVideoModel.LikedVideoHolder createNewHolder() {
        return new LikedVideoModel.LikedVideoHolder();
      }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        FeedItemModel that = (FeedItemModel) o;

        // Hooks are compared by presence only: two models holding different non-null bound hooks
        // still pass this check.
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
    if (feed != null ? !feed.equals(that.feed) : that.feed != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
        // position is part of equality, so the same feed shown at index 2 and at index 5 gives two
        // unequal models.
        if (getPosition() != that.getPosition()) {
            return false;
        }
    if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener)
        : that.onItemClickListener != null) {
      return false;
    }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 per hook to match the presence-only comparison in equals, so equal models
        // get equal hashes.
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (feed != null ? feed.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + getPosition();
    result = 31 * result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProfileLikedViewModel_{" +
            "feed=" + feed +
            ", context=" + context +
            ", position=" + getPosition() +
            ", onItemClickListener=" + onItemClickListener +
            "}" + super.toString();
    }

    @Override
    public FeedItemModel position(int position) {
        // Short aliases forward to the setters, so they also go through onMutation.
        return setPosition(position);
    }

    @Override
    public FeedItemModel context(Context context) {
        return setContext(context);
    }

    @Override
    public FeedItemModel feed(Feed feed) {
        return setFeed(feed);
    }

    @Override
    public FeedItemModel clickListener(FeedClickListener onItemClickListener) {
        return setOnItemClickListener(onItemClickListener);
    }
}
