/*
 * Epoxy model for one channel category row. It shows the category's name, icon and count, and
 * fills a horizontal nested list with one feed cell per feed plus a trailing footer cell. A tap on
 * a feed cell comes back through onItemClick and opens FeedListActivity at that feed. A tap on the
 * name, icon or count records a visit in ChannelHistoryCache and then opens the category URL. The
 * holder sets up the nested list's layout once its views are bound, and unbind detaches the nested
 * adapter.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.CategoryChannel;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.models.FeedClickListener;
import com.lanratro.android.ui.base.BaseViewHolder;
import com.lanratro.android.ui.base.ViewHolderExtensionsKt;
import com.lanratro.android.ui.player.FeedListActivity;
import com.lanratro.android.utils.EpoxyUtils;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Abstract: the generated ChannelItemModel supplies the setters, layout and holder. It is also the
 * click listener for every nested feed cell it creates, so all of them report back to this row's
 * onItemClick.
 */
public abstract class ChannelCategoryModel
    extends EpoxyModelWithHolder<ChannelCategoryModel.ChannelCategoryHolder>
    implements FeedClickListener {

  /**
   * Set before bind: the holder uses it for its layout manager, and each nested cell and every
   * click handler reads it.
   */
  public Context context;

  /**
   * Must be non-null by bind, which reads its name, icon, count, feeds and URL without a check.
   */
  public CategoryChannel categoryChannel;

  public ChannelHistoryCache channelHistoryCache;

  /**
   * The position is the index the cell got in bind's loop, so it indexes straight into the feed
   * list. A null list makes the tap do nothing. The list is copied into an ArrayList before it
   * goes into the intent.
   */
  @Override public void onItemClick(int position) {
    List<Feed> feeds = categoryChannel.getFeeds();
    if (categoryChannel.getFeeds() != null) {
      context.startActivity(
          FeedListActivity.Companion.createIntent(context, -1, true, position, new ArrayList<>(feeds)));
    }
  }

  @Override public void bind(ChannelCategoryHolder holder) {
    holder.getChannelNameView().setText(categoryChannel.getName());
    holder.getChannelLabelView().setImageURI(categoryChannel.getChannelIcon());
    holder.getChannelNumView().setText(String.valueOf(categoryChannel.getCount()));
    // The nested models are rebuilt on every bind from the current category. The lambda returns
    // Unit.INSTANCE because withModels takes a Kotlin function.
    EpoxyUtils.withModels(holder.getRecyclerView(), (EpoxyController controller) -> {
      List<Feed> feeds = getCategoryChannel().getFeeds();
      if (feeds != null) {
        // The counter is both the cell's id and the index it reports on click. For three feeds the
        // cells get ids 0, 1 and 2, and a tap on the second calls onItemClick(1).
        int position = 0;
        for (Feed feed : feeds) {
          SubChannelFeedViewModel feedModel = new SubChannelFeedViewModel();
          SubChannelFeedModelBuilder feedBuilder = feedModel;
          feedBuilder.id((Number) position);
          feedBuilder.context(getContext());
          feedBuilder.onItemClickListener(ChannelCategoryModel.this);
          feedBuilder.position(position);
          feedBuilder.feed(feed);
          feedModel.addTo(controller);
          position++;
        }
      }
      // The footer is added even when the feed list is null, so the nested list always has at
      // least one cell.
      ChannelFooterViewModel footerModel = new ChannelFooterViewModel();
      ChannelFooterModelBuilder footerBuilder = footerModel;
      footerBuilder.channelId(-1L);
      footerBuilder.context(getContext());
      footerBuilder.channelHistoryCache(getChannelHistoryCache());
      footerBuilder.categoryChannel(getCategoryChannel());
      footerModel.addTo(controller);
      return Unit.INSTANCE;
    });
    // The count view holds the one real handler, and the name and icon views forward to it with
    // callOnClick. All three taps therefore record the visit and open the URL the same way.
    holder.getChannelNumView().setOnClickListener(v -> {
      getChannelHistoryCache().recordChannelVisit(getCategoryChannel());
      // mask 2 leaves the third argument at its default value
      ToastUtils.startActivity(getContext(), getCategoryChannel().getUrl(), null, 2, null);
    });
    holder.getChannelNameView().setOnClickListener((v) -> {
      holder.getChannelNumView().callOnClick();
    });
    holder.getChannelLabelView().setOnClickListener((v) -> {
      holder.getChannelNumView().callOnClick();
    });
  }

  /**
   * Dropping the nested adapter releases the old nested models when this row is unbound. The next
   * bind supplies a fresh set through withModels.
   */
  @Override public void unbind(ChannelCategoryHolder holder) {
    super.unbind(holder);
    holder.getRecyclerView().setAdapter(null);
  }

  public final Context getContext() {
    return context;
  }

  public final CategoryChannel getCategoryChannel() {
    return categoryChannel;
  }

  public final ChannelHistoryCache getChannelHistoryCache() {
    return channelHistoryCache;
  }

  /**
   * Each view is looked up lazily through a bindView delegate. Every getter passes the properties
   * entry at its own index, so the order of the array and the getters must stay in step.
   */
  public final class ChannelCategoryHolder extends BaseViewHolder {

    // Property references the view delegates resolve against
    final KProperty[] properties = {
        Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(ChannelCategoryHolder.class), "channelNameView",
            "getChannelNameView()Landroid/widget/TextView;")),
        Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(ChannelCategoryHolder.class), "channelLabelView",
            "getChannelLabelView()Lcom/facebook/drawee/view/SimpleDraweeView;")),
        Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(ChannelCategoryHolder.class), "channelNumView",
            "getChannelNumView()Landroid/widget/TextView;")),
        Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(ChannelCategoryHolder.class), "recyclerView",
            "getRecyclerView()Lcom/airbnb/epoxy/EpoxyRecyclerView;"))
    };

    private final ReadOnlyProperty channelNameView =
        ViewHolderExtensionsKt.bindView(this, R.id.channel_name_view);
    private final ReadOnlyProperty channelLabelView =
        ViewHolderExtensionsKt.bindView(this, R.id.channel_label_view);
    private final ReadOnlyProperty channelNumView =
        ViewHolderExtensionsKt.bindView(this, R.id.channel_num_view);
    private final ReadOnlyProperty recyclerView =
        ViewHolderExtensionsKt.bindView(this, R.id.recycler_view);

    /**
     * Layout setup lives here rather than in bind, which rebuilds only the nested models. The
     * layout manager is horizontal and not reversed. Items are spaced by 1dp converted to pixels
     * with the outer model's context, so that context must already be set.
     */
    @Override public void onViewBound(View view) {
      LinearLayoutManager layoutManager =
          new LinearLayoutManager(ChannelCategoryModel.this.getContext(),
              LinearLayoutManager.HORIZONTAL, false);
      getRecyclerView().setNestedScrollingEnabled(true);
      layoutManager.setRecycleChildrenOnDetach(true);
      getRecyclerView().setLayoutManager(layoutManager);
      getRecyclerView().addItemDecoration(new SpaceItemDecoration(
          ToastUtils.dpToPx(ChannelCategoryModel.this.getContext(), 1)));
    }

    public final TextView getChannelNameView() {
      return (TextView) channelNameView.getValue(this, properties[0]);
    }

    public final SimpleDraweeView getChannelLabelView() {
      return (SimpleDraweeView) channelLabelView.getValue(this, properties[1]);
    }

    public final TextView getChannelNumView() {
      return (TextView) channelNumView.getValue(this, properties[2]);
    }

    public final EpoxyRecyclerView getRecyclerView() {
      return (EpoxyRecyclerView) recyclerView.getValue(this, properties[3]);
    }
  }
}
