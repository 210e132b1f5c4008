/*
 * Shows one channel's feeds in a three-column grid under a collapsing header, and loads more pages
 * as the user scrolls. onCreate injects and attaches the presenter, shows the loading bar and
 * requests the first page using channelId and lastFeedId, which is null at first. The presenter
 * answers through onData or showError. onData appends to feeds, moves the lastFeedId cursor and
 * asks the Epoxy controller to rebuild, and the controller's builder reads the channel and feeds
 * fields each time. Collapsing the app bar tints the status bar and toolbar in step with how far
 * it has scrolled.
 */
package com.lanratro.android.ui.channel;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.ChannelFeed;
import com.lanratro.android.data.api.model.channel.FeedChannel;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.models.FeedClickListener;
import com.lanratro.android.ui.base.BaseActivity;
import com.lanratro.android.ui.player.FeedListActivity;
import com.lanratro.android.ui.widget.scroll.EndlessScrollListener;
import com.lanratro.android.utils.EpoxyExtensionsKt;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;
import com.lanratro.android.utils.ViewVisibilityUtils;
import com.lanratro.android.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ChannelDetailActivity extends BaseActivity implements FeedClickListener,
    ChannelLoadCallback<ChannelFeed>, EndlessScrollListener.OnScrollListener {

  /**
   * Used from onCreate onward; ChannelDetailInjector.inject runs before the first use, so it must
   * be set by then.
   */
  public ChannelDetailPresenter presenter;

  /**
   * Each delegate finds its view by id when first read; the getters below pass the matching
   * viewProperties entry, so indexes 0 to 6 must line up with that array.
   */
  private final ReadOnlyProperty channelBgView$delegate = ViewFinder.bindView(this, R.id.bg_view);
  private final ReadOnlyProperty recyclerView$delegate = ViewFinder.bindView(this, R.id.recycler_view);
  private final ReadOnlyProperty collapsingToolbarLayout$delegate =
      ViewFinder.bindView(this, R.id.collapsingToolbarLayout);
  private final ReadOnlyProperty loadingBar$delegate = ViewFinder.bindView(this, R.id.loadingBar);
  private final ReadOnlyProperty errorView$delegate = ViewFinder.bindView(this, R.id.error_view);
  private final ReadOnlyProperty toolbar$delegate = ViewFinder.bindView(this, R.id.toolbar);
  private final ReadOnlyProperty appBarLayout$delegate = ViewFinder.bindView(this, R.id.appbar_layout);
  /**
   * Sent with every page request and parsed with Long.parseLong for each feed model, so it must
   * hold a numeric string before models are built.
   */
  public String channelId;
  /**
   * Stays null until the first response arrives; until then the model builder adds no description
   * header.
   */
  private FeedChannel channel;
  /**
   * Grows across pages and is never cleared, so an index here is the same as a feed model's
   * position.
   */
  private List<Feed> feeds = new ArrayList<Feed>();
  /**
   * Paging cursor: null on the first request, then the id of the last feed held; an empty page
   * leaves it unchanged.
   */
  private String lastFeedId;

  /**
   * offsetRatio is 0 when the app bar is fully expanded and 1 when it is collapsed, so 0.5 gives
   * colorPrimaryDark at half alpha and 0 leaves the status bar transparent; below Lollipop nothing
   * changes.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP) private final void updateStatusBarColor(float offsetRatio) {
    int color = android.graphics.Color.TRANSPARENT;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // anything but a ratio of zero or below (NaN included) tints the status bar
      if (!(offsetRatio <= 0)) {
        color = ViewVisibilityUtils.applyAlpha(offsetRatio,
            getResources().getColor(R.color.colorPrimaryDark));
      }
      Window window = getWindow();
      window.setStatusBarColor(color);
    }
  }

  private final SimpleDraweeView getChannelBgView() {
    return (SimpleDraweeView) this.channelBgView$delegate.getValue(this, viewProperties[0]);
  }

  private final EpoxyRecyclerView getRecyclerView() {
    return (EpoxyRecyclerView) this.recyclerView$delegate.getValue(this, viewProperties[1]);
  }

  private final CollapsingToolbarLayout getCollapsingToolbarLayout() {
    return (CollapsingToolbarLayout) this.collapsingToolbarLayout$delegate.getValue(this,
        viewProperties[2]);
  }

  private final View getLoadingBar() {
    return (View) this.loadingBar$delegate.getValue(this, viewProperties[3]);
  }

  private final View getErrorView() {
    return (View) this.errorView$delegate.getValue(this, viewProperties[4]);
  }

  private final Toolbar getToolbar() {
    return (Toolbar) this.toolbar$delegate.getValue(this, viewProperties[5]);
  }

  private final AppBarLayout getAppBarLayout() {
    return (AppBarLayout) this.appBarLayout$delegate.getValue(this, viewProperties[6]);
  }

  /**
   * Sets the collapsing title and picks the header image; with no banners and no background, the
   * image view keeps whatever it showed before.
   */
  private final void bindChannelHeader() {
    getCollapsingToolbarLayout().setTitle(this.channel != null ? this.channel.getName() : null);

    String backgroundImage;

    // the first banner wins over the channel background
    if (this.channel.getBanners() != null && !this.channel.getBanners().isEmpty()) {
      backgroundImage = this.channel.getBanners().get(0).getImage();
    } else {
      backgroundImage = this.channel.getBackground();
      if (backgroundImage == null) {
        return;
      }
    }

    getChannelBgView().setImageURI(backgroundImage);
  }

  public final String getChannelId() {
    return this.channelId;
  }

  public final void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  /**
   * position indexes feeds, so FeedListActivity gets the full loaded list and opens at the tapped
   * item.
   */
  @Override
  public void onItemClick(int position) {
    startActivity(FeedListActivity.Companion.createIntent(this, -1L, true, position, feeds));
  }

  /**
   * Only the first response sets channel and binds the header. For example, two pages of 12 leave
   * 24 feeds, and lastFeedId becomes the id of the 24th.
   */
  @Override
  public void onData(ChannelFeed data) {
    if (this.channel == null) {
      this.channel = data.getFeedChannel();
      bindChannelHeader();
    }

    if (!data.getFeeds().isEmpty()) {
      this.feeds.addAll(data.getFeeds());
      lastFeedId = this.feeds.get(this.feeds.size() - 1).getId();
    }

    // Re-runs the builder over the whole feeds list, not only the new page.
    getRecyclerView().requestModelBuild();

    ViewVisibilityUtils.showOnly(getRecyclerView(), getLoadingBar(), getErrorView());
  }

  @Override
  public void showError(String message) {
    ToastUtils.showToast(this, message);

    ViewVisibilityUtils.showOnly(getErrorView(), getLoadingBar(), getRecyclerView());
  }

  @Override
  public void loadPage(int page) {
    this.presenter.loadFeeds(this.lastFeedId, this.channelId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must come before any presenter use below.
    ChannelDetailInjector.inject(this);

    // The view getters work only after this call, since the bound views exist only once the layout
    // is set.
    setContentView(R.layout.activity_channel_detail);

    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View v) {
        ChannelDetailActivity.this.onBackPressed();
      }
    });

    // Attaching before loadFeeds lets the first result reach onData or showError.
    this.presenter.attach(this);

    ViewVisibilityUtils.showOnly(getLoadingBar(), getRecyclerView(), getErrorView());

    // The span of 3 matches the column count given to GridSpacingDecoration.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    gridLayoutManager.setRecycleChildrenOnDetach(true);
    getRecyclerView().setLayoutManager(gridLayoutManager);

    // This activity is the listener's OnScrollListener, so reaching the end of the list calls
    // loadPage.
    new EndlessScrollListener(this).attachTo(getRecyclerView());

    // First page: lastFeedId is still null here.
    this.presenter.loadFeeds(this.lastFeedId, this.channelId);

    getRecyclerView().addItemDecoration(
        new GridSpacingDecoration(ToastUtils.dp2px(this, 1), 3));

    // optional description header, then one model per feed
    EpoxyExtensionsKt.setupController(getRecyclerView(),
        new Function1<EpoxyController, Unit>() {
          @Override
          public Unit invoke(EpoxyController $receiver) {
            // The header model is added only when the channel has loaded and its description is
            // non-empty; id -1 keeps it apart from feed ids, which start at 0.
            if (ChannelDetailActivity.getChannel(ChannelDetailActivity.this) != null) {
              FeedChannel channel = ChannelDetailActivity.getChannel(ChannelDetailActivity.this);
              CharSequence description = channel != null ? channel.getDescription() : null;
              if (description != null && description.length() != 0) {
                ChannelDetailHeaderViewModel descriptionModel = new ChannelDetailHeaderViewModel();
                ChannelDetailHeaderViewModel model = descriptionModel;
                model.id(-1L);
                model.setDescription(channel.getDescription());
                descriptionModel.addTo($receiver);
              }
            }

            // index becomes the model id and the click position, matching the feed's place in
            // feeds.
            int index = 0;
            for (Feed feed : (List<Feed>) getFeeds(ChannelDetailActivity.this)) {
              ChannelFeedViewModel feedModel = new ChannelFeedViewModel();
              ChannelFeedViewModel model = feedModel;
              model.id(new Number[]{Integer.valueOf(index)});
              model.setFeed(feed);
              model.setFeedClickListener(ChannelDetailActivity.this);
              model.setPosition(index);
              // Long.parseLong throws NumberFormatException if channelId is not numeric.
              model.setChannelId(Long.parseLong(ChannelDetailActivity.this.getChannelId()));
              model.setContext(ChannelDetailActivity.this);
              feedModel.addTo($receiver);

              index++;
            }

            return Unit.INSTANCE;
          }
        });

    getAppBarLayout().addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 down to minus the scroll range; an offset of -150 with a
        // range of 300 gives 0.5. A range of 0 with offset 0 gives NaN.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float offsetRatio = (float) Math.abs(verticalOffset) / (float) totalScrollRange;

        applyScrollOffset(ChannelDetailActivity.this, offsetRatio);

        // Uses the same ratio, so the toolbar background fades in as the status bar tint does.
        ChannelDetailActivity.getToolbarOf(ChannelDetailActivity.this).setBackgroundColor(
            ViewVisibilityUtils.applyAlpha(offsetRatio,
            ChannelDetailActivity.this.getResources().getColor(R.color.colorPrimaryDark)));
      }
    });
  }

  /**
   * Kotlin property descriptors passed to the view delegates; the order must match the getter
   * indexes.
   */
  static final KProperty[] viewProperties = {(KProperty) Reflection.property1(
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelDetailActivity.class), "channelBgView",
          "getChannelBgView()Lcom/facebook/drawee/view/SimpleDraweeView;")), (KProperty) Reflection.property1(
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelDetailActivity.class), "recyclerView",
          "getRecyclerView()Lcom/airbnb/epoxy/EpoxyRecyclerView;")), (KProperty) Reflection.property1(
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelDetailActivity.class),
          "collapsingToolbarLayout",
          "getCollapsingToolbarLayout()Landroid/support/design/widget/CollapsingToolbarLayout;")), (KProperty) Reflection.property1(
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelDetailActivity.class), "loadingBar",
          "getLoadingBar()Landroid/view/View;")), (KProperty) Reflection.property1(
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelDetailActivity.class), "errorView",
          "getErrorView()Landroid/view/View;")), (KProperty) Reflection.property1(
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelDetailActivity.class), "toolbar",
          "getToolbar()Landroid/support/v7/widget/Toolbar;")), (KProperty) Reflection.property1(
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelDetailActivity.class), "appBarLayout",
          "getAppBarLayout()Landroid/support/design/widget/AppBarLayout;"))};

  /**
   * Static accessors let the anonymous listener and builder classes reach private state.
   */
  public static final FeedChannel getChannel(ChannelDetailActivity $this) {
    return $this.channel;
  }

  public static final void applyScrollOffset(ChannelDetailActivity $this, float offsetRatio) {
    $this.updateStatusBarColor(offsetRatio);
  }

  public static final List getFeeds(ChannelDetailActivity $this) {
    return $this.feeds;
  }

  public static final Toolbar getToolbarOf(ChannelDetailActivity $this) {
    return $this.getToolbar();
  }
}
