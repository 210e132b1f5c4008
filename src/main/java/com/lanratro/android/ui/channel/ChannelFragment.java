/*
 * Shows the channel tab: a banner carousel, category tabs paging through child fragments, and a
 * grid of channels taken from ChannelHistoryCache. onAttach attaches the presenter.
 * onActivityCreated links the tabs to the pager, builds the history grid, shows the loading bar
 * and calls loadChannels, and the presenter replies through onResult or showError. onResume
 * registers the app-bar offset listener and re-reads the history, and onPause unregisters the
 * listener, so status-bar tinting and FlagEvent posts happen only while the fragment is resumed.
 * The categories list is shared by refreshHistory, which fills it, and the history controller's
 * builder, which reads it.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lanratro.android.R;
import com.lanratro.android.data.RxBus;
import com.lanratro.android.data.api.model.channel.Banner;
import com.lanratro.android.data.api.model.channel.Category;
import com.lanratro.android.data.api.model.channel.CategoryChannel;
import com.lanratro.android.data.api.model.channel.ChannelResp;
import com.lanratro.android.event.FlagEvent;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.ui.widget.LoopViewPager;
import com.lanratro.android.utils.EpoxyExtensionsKt;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;
import com.lanratro.android.utils.ViewVisibilityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ChannelFragment extends FishFragment implements AppBarLayout.OnOffsetChangedListener, DataCallback<ChannelResp> {

  /**
   * Must be set by onAttach, which attaches it at once.
   */
  public ChannelPresenter presenter;
  /**
   * Read on every refreshHistory call, so it must be set before onResume and onResult.
   */
  public ChannelHistoryCache channelHistoryCache;
  /**
   * Not filled anywhere in this class; clearViewCache clears it when the view is destroyed.
   */
  private HashMap $_$_cache;
  private final ReadOnlyProperty appBarLayout$delegate = ViewFinder.bindFragmentView(this, R.id.appbar_layout);
  private final ReadOnlyProperty tabLayout$delegate = ViewFinder.bindFragmentView(this, R.id.tab_layout);
  private final ReadOnlyProperty bannerViewPager$delegate =
      ViewFinder.bindFragmentView(this, R.id.banner_view_pager);
  private final ReadOnlyProperty viewPager$delegate = ViewFinder.bindFragmentView(this, R.id.view_pager);
  private final ReadOnlyProperty contentView$delegate = ViewFinder.bindFragmentView(this, R.id.content);
  private final ReadOnlyProperty loadingBar$delegate = ViewFinder.bindFragmentView(this, R.id.loadingBar);
  private final ReadOnlyProperty errorView$delegate = ViewFinder.bindFragmentView(this, R.id.error_view);
  private final ReadOnlyProperty historyChannelContainer$delegate =
      ViewFinder.bindFragmentView(this, R.id.history_channel_container);
  private final ReadOnlyProperty historyRecyclerView$delegate =
      ViewFinder.bindFragmentView(this, R.id.history_recycler_view);
  /**
   * Holds the channels from the history cache, not the tab categories; the history grid is built
   * from it.
   */
  private final List<CategoryChannel> categories = (List)(new ArrayList());
  /**
   * Stays null until the delayed runnable in setupChannelTabs runs; each onResult replaces it.
   */
  private ChannelViewPagerAdapter viewPagerAdapter;

  private final AppBarLayout getAppBarLayout() {
    return (AppBarLayout) this.appBarLayout$delegate.getValue(this, viewProperties[0]);
  }

  private final TabLayout getTabLayout() {
    return (TabLayout) this.tabLayout$delegate.getValue(this, viewProperties[1]);
  }

  private final LoopViewPager getBannerViewPager() {
    return (LoopViewPager) this.bannerViewPager$delegate.getValue(this, viewProperties[2]);
  }

  private final ViewPager getViewPager() {
    return (ViewPager) this.viewPager$delegate.getValue(this, viewProperties[3]);
  }

  private final View getContentView() {
    return (View) this.contentView$delegate.getValue(this, viewProperties[4]);
  }

  private final View getLoadingBar() {
    return (View) this.loadingBar$delegate.getValue(this, viewProperties[5]);
  }

  private final View getErrorView() {
    return (View) this.errorView$delegate.getValue(this, viewProperties[6]);
  }

  private final View getHistoryChannelContainer() {
    return (View) this.historyChannelContainer$delegate.getValue(this, viewProperties[7]);
  }

  private final EpoxyRecyclerView getHistoryRecyclerView() {
    return (EpoxyRecyclerView) this.historyRecyclerView$delegate.getValue(this, viewProperties[8]);
  }

  /**
   * Builds a new banner adapter on every result, replacing any earlier one.
   */
  private final void setupBanners(List<Banner> banners) {
    Context context = this.requireContext();
    BannerPagerAdapter adapter = new BannerPagerAdapter(context, banners);
    this.getBannerViewPager().setAdapter(adapter);
  }

  private final void setupChannelTabs(final List<Category> categories) {
    // the tab adapter is attached with a short delay
    this.getViewPager().postDelayed(new Runnable() {
      @Override
      public final void run() {
        ChannelFragment fragment = ChannelFragment.this;
        FragmentManager childFragmentManager = ChannelFragment.this.getChildFragmentManager();
        List list = categories;
        ChannelFragment.setViewPagerAdapter(fragment, new ChannelViewPagerAdapter(childFragmentManager, list));
        ChannelFragment.getViewPagerOf(ChannelFragment.this)
            .setAdapter(ChannelFragment.getViewPagerAdapter(ChannelFragment.this));
      }
    }, 100L);
  }

  /**
   * Clears and refills the list. With no history it hides the container without rebuilding, so the
   * old models stay built but out of sight.
   */
  private final void refreshHistory() {
    this.categories.clear();

    List<CategoryChannel> channels = this.channelHistoryCache.getChannels();
    if (channels != null && !channels.isEmpty()) {
      this.categories.addAll(channels);
      this.getHistoryRecyclerView().requestModelBuild();
      this.getHistoryChannelContainer().setVisibility(View.VISIBLE);
    } else {
      this.getHistoryChannelContainer().setVisibility(View.GONE);
    }

  }

  public final ChannelPresenter getPresenter() {
    return this.presenter;
  }

  /**
   * For example, -100 of a 200 range gives 0.5, so the status bar gets colorPrimary at half alpha
   * on Lollipop and later.
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int totalScrollRange = appBarLayout.getTotalScrollRange();
    float offsetRatio = (float) java.lang.Math.abs(verticalOffset) / (float) totalScrollRange;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      FragmentActivity activity = this.requireActivity();
      Window window = activity.getWindow();
      window.setStatusBarColor(ViewVisibilityUtils.applyAlpha(offsetRatio, this.getResources().getColor(R.color.colorPrimary)));
    }

    // tells listeners whether the app bar is fully expanded
    boolean expanded = verticalOffset == 0;
    RxBus.getInstance().post(new FlagEvent(expanded));
  }

  @Override
  public void onResult(ChannelResp data) {
    // Results that arrive after the view is gone are dropped, because the bound views no longer
    // exist.
    if (this.getView() == null) return;
    this.setupBanners(data.getBanners());
    this.setupChannelTabs(data.getCategories());
    this.refreshHistory();
    ViewVisibilityUtils.showOnly(this.getContentView(), this.getLoadingBar(), this.getErrorView());
  }

  @Override
  public void showError(String message) {
    // Same guard as onResult: with no view, neither the views nor the toast are touched.
    if (this.getView() == null) return;
    ViewVisibilityUtils.showOnly(this.getErrorView(), this.getLoadingBar(), this.getContentView());
    FragmentActivity activity = this.requireActivity();
    ToastUtils.showToast(activity, message);
  }

  /**
   * Called from onDestroyView; does nothing while the cache is null.
   */
  public void clearViewCache() {
    if (this.$_$_cache != null) {
      this.$_$_cache.clear();
    }

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Links the tabs now, while the pager adapter arrives later from setupChannelTabs.
    this.getTabLayout().setupWithViewPager(this.getViewPager());
    EpoxyRecyclerView historyView = this.getHistoryRecyclerView();
    Context context = this.requireContext();
    // Two-column history grid; the decoration below adds 15 dp spacing.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
    historyView.setLayoutManager(layoutManager);
    EpoxyRecyclerView decoratedView = this.getHistoryRecyclerView();
    FragmentActivity activity = this.requireActivity();
    int spacing = ToastUtils.dp2px(activity, 15);
    decoratedView.addItemDecoration(new GridSpacingItemDecoration(spacing, 3));
    // The builder adds one model per history channel, with its list index as the model id.
    EpoxyExtensionsKt.setupController(this.getHistoryRecyclerView(), new Function1<EpoxyController, Unit>() {
      @Override
      public Unit invoke(EpoxyController $receiver) {
        int index = 0;
        for (CategoryChannel channel : (List<CategoryChannel>) ChannelFragment.getCategories(ChannelFragment.this)) {
          ChannelHistoryItemViewModel historyModel = new ChannelHistoryItemViewModel();
          ChannelHistoryItemViewModel model = historyModel;
          model.id((Number) Integer.valueOf(index));
          model.setContext(ChannelFragment.this.requireContext());
          model.setChannel(channel);
          historyModel.addTo($receiver);
          index++;
        }

        return Unit.INSTANCE;
      }
    });
    // Shows loading before the request so that onResult or showError can switch away from it.
    ViewVisibilityUtils.showOnly(this.getLoadingBar(), this.getContentView(), this.getErrorView());
    this.presenter.loadChannels();
    // tapping the error view retries the load
    this.getErrorView().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ChannelFragment.this.getPresenter().loadChannels();
        ViewVisibilityUtils.showOnly(ChannelFragment.getLoadingBarOf(ChannelFragment.this),
            ChannelFragment.getContentViewOf(ChannelFragment.this), ChannelFragment.getErrorViewOf(ChannelFragment.this));
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Paired with detach(false) in onDetach, so the presenter is attached only while the fragment
    // is attached.
    this.presenter.attach(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the view to the container itself.
    return inflater.inflate(R.layout.fragment_channel_list, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.presenter.detach(false);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Paired with the add in onResume; without the removal, offsets would keep tinting the window
    // and posting FlagEvents while paused.
    this.getAppBarLayout().removeOnOffsetChangedListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    this.getAppBarLayout().addOnOffsetChangedListener(this);
    // Re-reads the cache on every resume, so channels recorded while this fragment was paused show
    // up.
    this.refreshHistory();
  }

  /**
   * Static accessors let the anonymous classes reach private fields and views.
   */
  public static final List getCategories(ChannelFragment $this) {
    return $this.categories;
  }

  public static final void setViewPagerAdapter(ChannelFragment $this, ChannelViewPagerAdapter adapter) {
    $this.viewPagerAdapter = adapter;
  }

  public static final View getLoadingBarOf(ChannelFragment $this) {
    return $this.getLoadingBar();
  }

  public static final View getContentViewOf(ChannelFragment $this) {
    return $this.getContentView();
  }

  public static final View getErrorViewOf(ChannelFragment $this) {
    return $this.getErrorView();
  }

  public static final ChannelViewPagerAdapter getViewPagerAdapter(ChannelFragment $this) {
    return $this.viewPagerAdapter;
  }

  public static final ViewPager getViewPagerOf(ChannelFragment $this) {
    return $this.getViewPager();
  }

  /**
   * Kotlin property descriptors for the view delegates; the index order must match the getters 0
   * to 8.
   */
  static final KProperty[] viewProperties = new KProperty[]{ (KProperty)Reflection.property1(((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFragment.class), "appBarLayout", "getAppBarLayout()Landroid/support/design/widget/AppBarLayout;")))), (KProperty)Reflection.property1(((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFragment.class), "tabLayout", "getTabLayout()Landroid/support/design/widget/TabLayout;")))), (KProperty)Reflection.property1(((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFragment.class), "bannerViewPager", "getBannerViewPager()Lcom/lanratro/android/ui/widget/LoopViewPager;")))), (KProperty)Reflection.property1(((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFragment.class), "viewPager", "getViewPager()Landroid/support/v4/view/ViewPager;")))), (KProperty)Reflection.property1(((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFragment.class), "contentView", "getContentView()Landroid/view/View;")))), (KProperty)Reflection.property1(((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFragment.class), "loadingBar", "getLoadingBar()Landroid/view/View;")))), (KProperty)Reflection.property1(((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFragment.class), "errorView", "getErrorView()Landroid/view/View;")))), (KProperty)Reflection.property1(((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFragment.class), "historyChannelContainer", "getHistoryChannelContainer()Landroid/view/View;")))), (KProperty)Reflection.property1(((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFragment.class), "historyEpoxyRecyclerView", "getHistoryEpoxyRecyclerView()Lcom/airbnb/epoxy/EpoxyRecyclerView;")))) };
  /**
   * Shared factory instance; newInstance below and Kotlin callers create fragments through it.
   */
  public static final ChannelFragment.Factory Companion = new ChannelFragment.Factory((DefaultConstructorMarker)null);

  /**
   * Static form of Companion.newInstance, for Kotlin callers.
   */
  public static ChannelFragment newInstance() {
    return Companion.newInstance();
  }

  /**
   * Only creates a fresh ChannelFragment; the private constructor leaves the marker constructor as
   * the only way to build one, which Companion uses.
   */
  public static final class Factory {
    public final ChannelFragment newInstance() {
      return new ChannelFragment();
    }

    private Factory() {
    }

    public Factory(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
