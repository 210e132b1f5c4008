/*
 * Shows feeds for an optional user id in a three-column Epoxy grid with pull-to-refresh, endless
 * paging, and loading, empty and error states. The presenter is attached in onAttach, given the
 * userId from the arguments there, and asked for page 0 in onActivityCreated. loadPage, onRefresh
 * and the error view's click send later page numbers through setPage. Answers come back through
 * showFeeds, which appends to feeds and rebuilds the models, or through showError. The isLoading
 * flag is raised by onRefresh and lowered by either answer, and FlagEvent events on the bus switch
 * pull-to-refresh on and off.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lanratro.android.R;
import com.lanratro.android.data.RxBus;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.event.FlagEvent;
import com.lanratro.android.ui.account.models.FeedClickListener;
import com.lanratro.android.ui.account.models.FeedItemModelBuilder;
import com.lanratro.android.ui.account.models.FeedItemModel;
import com.lanratro.android.ui.account.presenter.FeedListView;
import com.lanratro.android.ui.account.presenter.FeedPresenter;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.ui.mvp.ErrorView;
import com.lanratro.android.ui.player.FeedListActivity;
import com.lanratro.android.ui.widget.scroll.EndlessScrollListener;
import com.lanratro.android.utils.EpoxyUtils;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;
import com.lanratro.android.utils.ViewVisibilityUtils;
import com.lanratro.android.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubFeedListFragment extends FishFragment implements SwipeRefreshLayout.OnRefreshListener, FeedListView, FeedClickListener, EndlessScrollListener.OnScrollListener {
  // Properties backing the lazily bound views, indexed in the order of the getters below
  static final KProperty[] delegatedProperties;

  /**
   * Single shared factory; the overload that takes a user id is the one that writes arguments.
   */
  public static final SubFeedListFragment.Factory factory = new SubFeedListFragment.Factory((DefaultConstructorMarker)null);

  @Inject
  @NotNull
  public FeedPresenter presenter;
  /**
   * Last page number sent to the presenter; refresh, retry and view creation all reset it to 0.
   */
  private int page;
  /**
   * True only between onRefresh and the next showFeeds or showError; loadPage and the retry click
   * neither check nor set it.
   */
  private boolean isLoading;
  private HashMap viewCache;
  private final ReadOnlyProperty swipeRefreshLayout$delegate = ViewFinder.bindView(this, R.id.swipe_refresh_layout);
  private final ReadOnlyProperty recyclerView$delegate = ViewFinder.bindView(this, R.id.recycler_view);
  private final ReadOnlyProperty emptyView$delegate = ViewFinder.bindView(this, R.id.empty_view);
  private final ReadOnlyProperty errorView$delegate = ViewFinder.bindView(this, R.id.error_view);
  private final ReadOnlyProperty loadingBar$delegate = ViewFinder.bindView(this, R.id.loadingBar);
  /**
   * Holds the bus subscription; it is cleared with each view in onDestroyView and disposed for
   * good in onDestroy.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  private final SwipeRefreshLayout getSwipeRefreshLayout() {
    return (SwipeRefreshLayout)swipeRefreshLayout$delegate.getValue(this, delegatedProperties[0]);
  }

  private final EpoxyRecyclerView getRecyclerView() {
    return (EpoxyRecyclerView)recyclerView$delegate.getValue(this, delegatedProperties[1]);
  }

  private final View getEmptyView() {
    return (View)emptyView$delegate.getValue(this, delegatedProperties[2]);
  }

  private final View getErrorView() {
    return (View)errorView$delegate.getValue(this, delegatedProperties[3]);
  }

  private final View getLoadingBar() {
    return (View)loadingBar$delegate.getValue(this, delegatedProperties[4]);
  }

  private final void initViews() {
    this.getSwipeRefreshLayout().setOnRefreshListener(this);
    Context context = this.requireActivity();
    // Three columns; the GridSpacingDecoration below is given the same span count, 3.
    GridLayoutManager gridLayoutManager = new GridLayoutManager((Context)context, 3);
    gridLayoutManager.setRecycleChildrenOnDetach(true);
    this.getRecyclerView().setLayoutManager(gridLayoutManager);
    (new EndlessScrollListener((EndlessScrollListener.OnScrollListener)this)).attachTo((RecyclerView)this.getRecyclerView());
    EpoxyRecyclerView recyclerView = this.getRecyclerView();
    Context viewContext = this.requireContext();
    Intrinsics.checkExpressionValueIsNotNull(viewContext, "requireContext()");
    // 1 dp of spacing, converted to pixels for the current screen.
    int spaceValue = ToastUtils.dpToPx(viewContext, 1);
    recyclerView.addItemDecoration((RecyclerView.ItemDecoration)(new GridSpacingDecoration(spaceValue, 3)));
    // Rebuilds one item model per loaded feed
    EpoxyUtils.withModels(this.getRecyclerView(), (Function1)(new Function1() {
      @Override
      public Object invoke(Object controller) {
        this.buildModels((EpoxyController)controller);
        return Unit.INSTANCE;
      }

      public final void buildModels(@NotNull EpoxyController controller) {
        Intrinsics.checkParameterIsNotNull(controller, "$receiver");
        // index is both the model id and the position handed back to onItemClick, which uses it to
        // index feeds; the third feed, for example, gets id 2 and position 2.
        int index = 0;

        for(Iterator iterator = SubFeedListFragment.this.feeds.iterator(); iterator.hasNext(); ++index) {
          Feed feed = (Feed)iterator.next();
          FeedItemModel model = new FeedItemModel();
          FeedItemModelBuilder builder = model;
          builder.id((Number)index);
          builder.context(SubFeedListFragment.this.requireContext());
          builder.clickListener((FeedClickListener)SubFeedListFragment.this);
          builder.position(index);
          builder.feed(feed);
          model.addTo(controller);
        }

      }
    }));
    this.getErrorView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Retrying always restarts at page 0, so the loaded feeds are dropped first.
        SubFeedListFragment.this.feeds.clear();
        SubFeedListFragment.this.page = 0;
        // Page 0 is requested at once, and the loading bar replaces the error view until showFeeds
        // or showError answers; unlike onRefresh, this does not raise isLoading.
        SubFeedListFragment.this.getPresenter().setPage(0);
        ViewVisibilityUtils.showOnly(SubFeedListFragment.this.getLoadingBar(), (View)SubFeedListFragment.this.getSwipeRefreshLayout(), SubFeedListFragment.this.getEmptyView(), SubFeedListFragment.this.getErrorView());
      }
    }));
  }

  /**
   * Declared after initViews but initialised with the other fields when the object is constructed,
   * before any method can read it.
   */
  private final List<Feed> feeds = (List)(new ArrayList());

  @Override
  public void onRefresh() {
    // A pull while a refresh is pending does nothing; two pulls before the first answer, for
    // example, send only one setPage(0).
    if (!this.isLoading) {
      this.isLoading = true;
      this.page = 0;
      // Cleared before the request so the answer for page 0 replaces the list instead of extending
      // it.
      this.feeds.clear();
      FeedPresenter feedPresenter = this.presenter;
      if (presenter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      feedPresenter.setPage(this.page);
    }

  }

  @Override
  public void onItemClick(int position) {
    FeedListActivity.Companion companion = FeedListActivity.Companion;
    Context context = this.requireContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
    // Guards a click with a stale position, such as position 5 after a refresh emptied the list;
    // no activity is started.
    if (position >= this.feeds.size()) {
      return;
    }

    // The whole loaded list and the tapped position go into the FeedListActivity intent.
    this.startActivity(companion.createIntent(context, -1L, true, position, this.feeds));
  }

  @Override
  public void showFeeds(@NotNull Object data) {
    // Interface bridge: casts to List and hands over to the overload below; a value that is not a
    // List throws ClassCastException.
    this.showFeeds((List)data);
  }

  @Override
  public void showMessage(@NotNull String message) {
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
    ToastUtils.showToast((Context)activity, message);
  }

  public void showFeeds(@NotNull List data) {
    this.feeds.addAll((Collection)data);
    // Emptiness is tested after appending, so a first page with no feeds shows the empty view,
    // while an empty later page keeps the grid of earlier feeds.
    if (this.feeds.isEmpty()) {
      ViewVisibilityUtils.showOnly(this.getEmptyView(), (View)this.getSwipeRefreshLayout(), this.getLoadingBar(), this.getErrorView());
    } else {
      this.getRecyclerView().requestModelBuild();
      ViewVisibilityUtils.showOnly((View)this.getSwipeRefreshLayout(), this.getEmptyView(), this.getLoadingBar(), this.getErrorView());
    }

    // Stops the spinner whether the answer follows a pull or a paging request.
    if (this.getSwipeRefreshLayout().isRefreshing()) {
      this.getSwipeRefreshLayout().setRefreshing(false);
    }

    this.isLoading = false;
  }

  @Override
  public void showError() {
    this.isLoading = false;
    this.getSwipeRefreshLayout().setRefreshing(false);
    // The error view takes the whole area; tapping it retries from page 0, as set up in initViews.
    ViewVisibilityUtils.showOnly(this.getErrorView(), (View)this.getSwipeRefreshLayout(), this.getLoadingBar(), this.getEmptyView());
  }

  @Override
  public void loadPage(int index) {
    // Recorded first so that page matches the request just sent.
    this.page = index;
    FeedPresenter feedPresenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    feedPresenter.setPage(this.page);
  }

  @NotNull
  public final FeedPresenter getPresenter() {
    FeedPresenter feedPresenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    return feedPresenter;
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initViews must run first: it installs the layout manager, the scroll listener and the model
    // builder that the first answer relies on.
    this.initViews();
    ViewVisibilityUtils.showOnly(this.getLoadingBar(), (View)this.getSwipeRefreshLayout(), this.getEmptyView(), this.getErrorView());
    // Pull-to-refresh is toggled by events posted on the bus
    Disposable disposable = RxBus.get().toFlowable().subscribe((Consumer)(new Consumer() {
      @Override
      public final void accept(Object event) {
        // Events of any other type on the bus are ignored.
        if (event instanceof FlagEvent) {
          SubFeedListFragment.this.getSwipeRefreshLayout().setEnabled(((FlagEvent)event).getEnabled());
        }
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(disposable, "RxBus.get().toFlowable()…= it.enable\n      }\n    }");
    // Collected so onDestroyView can clear it with the view it reaches.
    DisposableKt.addTo(disposable, this.disposables);
    FeedPresenter feedPresenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    // On a recreated view the kept list is dropped and loading restarts from page 0.
    this.feeds.clear();
    this.page = 0;
    feedPresenter.setPage(this.page);
  }

  @Override
  public void onAttach(@NotNull Context context) {
    super.onAttach(context);
    FeedPresenter feedPresenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    feedPresenter.attachView((ErrorView)this);
    // Without arguments, as from Factory.newInstance(), no user id is given to the presenter; this
    // runs before onActivityCreated sends the first setPage.
    if (this.getArguments() != null) {
      feedPresenter.setUserId(this.getArguments().getString("userId"));
    }
  }

  @Override
  @NotNull
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_sub_profile_list, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // dispose is final, and a disposed CompositeDisposable disposes anything added to it later,
    // which is why onDestroyView only clears it.
    this.disposables.dispose();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the adapter releases the recycler's hold on the item views before the view
    // hierarchy goes away.
    this.getRecyclerView().setAdapter((RecyclerView.Adapter)null);
    this.disposables.clear();
    this.clearViewCache();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    FeedPresenter feedPresenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    feedPresenter.detach(false);
  }

  static {
    KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubFeedListFragment.class), "swipeRefreshLayout", "getSwipeRefreshLayout()Landroid/support/v4/widget/SwipeRefreshLayout;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubFeedListFragment.class), "recyclerView", "getRecyclerView()Lcom/airbnb/epoxy/EpoxyRecyclerView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubFeedListFragment.class), "emptyView", "getEmptyView()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubFeedListFragment.class), "errorView", "getErrorView()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubFeedListFragment.class), "loadingBar", "getLoadingBar()Landroid/view/View;"))};
    delegatedProperties = properties;
  }

  public static final class Factory {
    @NotNull
    public final SubFeedListFragment newInstance() {
      // Sets no arguments, so onAttach gives the presenter no user id.
      return new SubFeedListFragment();
    }

    /** The liked videos of the user with this id (null: the current user's). */
    @NotNull
    public final SubFeedListFragment newInstance(@Nullable String userId) {
      SubFeedListFragment fragment = new SubFeedListFragment();
      Bundle arguments = new Bundle();
      // A null userId is stored as it is and passed on to setUserId in onAttach.
      arguments.putString("userId", userId);
      fragment.setArguments(arguments);
      return fragment;
    }

    private Factory() {
    }

    /**
     * Public constructor with an ignored marker argument, used to build the static factory field.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
