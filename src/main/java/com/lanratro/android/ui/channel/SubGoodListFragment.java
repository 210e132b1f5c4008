/*
 * Shows a user's favourite goods in a three-column grid that loads page by page. onAttach gives
 * the presenter this fragment as its view and the "userId" argument. onActivityCreated builds the
 * views and asks for the first page. The presenter answers through showGoods or showError, which
 * add to `items`, rebuild the Epoxy models from it and choose which of the loading bar, list,
 * empty view or error view is visible. Loading more pages, pulling to refresh and tapping the
 * error view all go through presenter.setPage, and tapping a good opens FeedListActivity for that
 * good's id.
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
import com.lanratro.android.data.api.model.account.Good;
import com.lanratro.android.event.FlagEvent;
import com.lanratro.android.ui.account.models.FeedClickListener;
import com.lanratro.android.ui.account.models.GoodModelBuilder;
import com.lanratro.android.ui.account.models.GoodViewModel;
import com.lanratro.android.ui.account.presenter.FavGoodsPresenter;
import com.lanratro.android.ui.account.presenter.FavGoodsView;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.ui.mvp.ErrorView;
import com.lanratro.android.ui.player.FeedListActivity;
import com.lanratro.android.ui.widget.scroll.EndlessScrollListener;
import com.lanratro.android.utils.EpoxyExtensionsKt;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;
import com.lanratro.android.utils.ViewVisibilityUtils;
import com.lanratro.android.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class SubGoodListFragment extends FishFragment
    implements SwipeRefreshLayout.OnRefreshListener, FavGoodsView, FeedClickListener,
    EndlessScrollListener.OnScrollListener {

  /**
   * Must be assigned before onAttach, which calls attachView on it without a null check.
   */
  public FavGoodsPresenter presenter;
  /**
   * Each view getter below passes the matching entry of $$delegatedProperties to its delegate.
   */
  private final kotlin.properties.ReadOnlyProperty swipeRefreshLayout$delegate =
      ViewFinder.bindView(this, R.id.swipe_refresh_layout);
  private final kotlin.properties.ReadOnlyProperty recyclerView$delegate =
      ViewFinder.bindView(this, R.id.recycler_view);
  private final kotlin.properties.ReadOnlyProperty loadingBar$delegate =
      ViewFinder.bindView(this, R.id.loadingBar);
  private final kotlin.properties.ReadOnlyProperty emptyView$delegate = ViewFinder.bindView(this, R.id.empty_view);
  private final kotlin.properties.ReadOnlyProperty errorView$delegate = ViewFinder.bindView(this, R.id.error_view);

  /**
   * Getters read this array by index: 0 swipe layout, 1 recycler, 2 loading bar, 3 empty view, 4
   * error view. Reordering it breaks those getters.
   */
  static final kotlin.reflect.KProperty[] $$delegatedProperties = {
      (kotlin.reflect.KProperty) kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubGoodListFragment.class), "swipeRefreshLayout",
          "getSwipeRefreshLayout()Landroid/support/v4/widget/SwipeRefreshLayout;")),
      (kotlin.reflect.KProperty) kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubGoodListFragment.class), "recyclerView",
          "getRecyclerView()Lcom/airbnb/epoxy/EpoxyRecyclerView;")),
      (kotlin.reflect.KProperty) kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubGoodListFragment.class), "loadingBar",
          "getLoadingBar()Landroid/view/View;")),
      (kotlin.reflect.KProperty) kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubGoodListFragment.class), "emptyView",
          "getEmptyView()Landroid/view/View;")),
      (kotlin.reflect.KProperty) kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubGoodListFragment.class), "errorView",
          "getErrorView()Landroid/view/View;"))
  };
  public static final Companion Companion = new Companion(null);
  /**
   * Starts at 0, and the only value ever assigned to it is 0 (in onRefresh).
   */
  private int page;
  /**
   * Blocks overlapping refreshes. It is set in onRefresh, cleared by showError, and cleared by
   * showGoods only while the swipe indicator is spinning.
   */
  private boolean refreshing;
  /**
   * The list the models are built from and that onItemClick indexes into. It outlives the view, so
   * it persists across view re-creation.
   */
  private final List<Good> items = new ArrayList<>();
  /**
   * Cleared in onDestroyView so the next view can add subscriptions again, and disposed in
   * onDestroy, after which anything added is disposed at once.
   */
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private HashMap _$_findViewCache;

  private final SwipeRefreshLayout getSwipeRefreshLayout() {
    return (SwipeRefreshLayout) swipeRefreshLayout$delegate.getValue(this, $$delegatedProperties[0]);
  }

  private final EpoxyRecyclerView getRecyclerView() {
    return (EpoxyRecyclerView) recyclerView$delegate.getValue(this, $$delegatedProperties[1]);
  }

  private final View getLoadingBar() {
    return (View) loadingBar$delegate.getValue(this, $$delegatedProperties[2]);
  }

  private final View getEmptyView() {
    return (View) emptyView$delegate.getValue(this, $$delegatedProperties[3]);
  }

  private final View getErrorView() {
    return (View) errorView$delegate.getValue(this, $$delegatedProperties[4]);
  }

  private final void setupViews() {
    getSwipeRefreshLayout().setOnRefreshListener(this);
    Context context = (Context) requireActivity();
    // Three columns, matching the span count given to the spacing decoration below.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    // When the recycler is detached from its window, its child views go back to the recycled-view
    // pool.
    layoutManager.setRecycleChildrenOnDetach(true);
    getRecyclerView().setLayoutManager(layoutManager);
    new EndlessScrollListener(this).attachTo(getRecyclerView());
    EpoxyRecyclerView recyclerView = getRecyclerView();
    Context viewContext = this.requireContext();
    // One dp of spacing, converted to pixels.
    int spacing = ToastUtils.dpToPx(viewContext, 1);
    recyclerView.addItemDecoration((RecyclerView.ItemDecoration) (new GridSpacingDecoration(spacing, 3)));
    EpoxyExtensionsKt.setupController(getRecyclerView(), (kotlin.jvm.functions.Function1) (new kotlin.jvm.functions.Function1() {
      @Override
      public Object invoke(Object controller) {
        this.buildModels((EpoxyController) controller);
        return kotlin.Unit.INSTANCE;
      }

      public final void buildModels(EpoxyController controller) {
        // The index is used as both id and position. Example: the third good gets id 2 and
        // position 2, so tapping it calls onItemClick(2), which reads items.get(2).
        int i = 0;

        for (Good good : items) {
          GoodViewModel model = new GoodViewModel();
          GoodModelBuilder builder = (GoodModelBuilder) model;
          builder.id((Number) (Integer.valueOf(i)));
          builder.position(i);
          builder.onItemClickListener((FeedClickListener) SubGoodListFragment.this);
          builder.context(SubGoodListFragment.this.requireContext());
          builder.good(good);
          model.addTo(controller);
          i++;
        }
      }
    }));
    // A retry after an error starts over: the loaded goods are dropped, page 0 is requested and
    // only the loading bar is shown. The models are not rebuilt until showGoods runs.
    getErrorView().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        SubGoodListFragment.this.items.clear();
        SubGoodListFragment.this.getPresenter().setPage(0);
        // The first view passed to showOnly is the one shown, and the rest are hidden; every call
        // in this file follows that order.
        ViewVisibilityUtils.showOnly(getLoadingBar(), (View) getSwipeRefreshLayout(), getEmptyView(), getErrorView());
      }
    }));
  }

  @Override
  public void onRefresh() {
    // While a refresh is pending, further pulls are ignored.
    if (!this.refreshing) {
      this.refreshing = true;
      this.page = 0;
      this.items.clear();
      // Rebuilding at once with the cleared list removes the old cells before page 0 arrives.
      this.getRecyclerView().requestModelBuild();
      this.presenter.setPage(this.page);
    }

  }

  @Override
  public void onItemClick(int position) {
    FeedListActivity.Companion companion = FeedListActivity.Companion;
    Context context = this.requireContext();
    // The tapped good is found by its position in `items`.
    this.startActivity(companion.createIntent(context, this.items.get(position).getId(), true, -1,
        (List) new ArrayList<>()));
  }

  /**
   * Only shows a toast and leaves the visible views as they are, unlike showError() below.
   */
  @Override
  public void showError(String message) {
    FragmentActivity activity = this.requireActivity();
    ToastUtils.showToast((Context) activity, message);
  }

  /**
   * `data` must be a Collection. Its elements are not checked here; each one is cast to Good only
   * when the model builder iterates `items`.
   */
  @Override
  public void showGoods(Object data) {
    // Pages append to one another, and the list is cleared only before page 0 is asked for again.
    // The empty view shows only when nothing at all has loaded.
    this.items.addAll((Collection) data);
    // The list is not rebuilt when it is empty; only the empty view is shown.
    if (this.items.isEmpty()) {
      ViewVisibilityUtils.showOnly(this.getEmptyView(), (View) this.getSwipeRefreshLayout(), this.getLoadingBar(), this.getErrorView());
    } else {
      this.getRecyclerView().requestModelBuild();
      ViewVisibilityUtils.showOnly((View) this.getSwipeRefreshLayout(), this.getEmptyView(), this.getLoadingBar(), this.getErrorView());
    }

    // The indicator is stopped only when the layout is spinning and this fragment started the
    // refresh. A later page that arrives with no refresh pending leaves both unchanged.
    if (this.getSwipeRefreshLayout().isRefreshing() && this.refreshing) {
      this.refreshing = false;
      this.getSwipeRefreshLayout().setRefreshing(false);
    }

  }

  @Override
  public void showError() {
    // Resetting the flag here lets the next pull start a refresh after a failed one. The error
    // view replaces the list even when goods were already loaded.
    this.refreshing = false;
    this.getSwipeRefreshLayout().setRefreshing(false);
    ViewVisibilityUtils.showOnly(this.getErrorView(), this.getEmptyView(), this.getLoadingBar(), (View) this.getSwipeRefreshLayout());
  }

  @Override
  public void loadPage(int page) {
    // The page is passed straight to the presenter and is not stored in `page`.
    this.presenter.setPage(page);
  }

  public final FavGoodsPresenter getPresenter() {
    return this.presenter;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // The views are set up and the loading bar shown before the first request, so any answer has
    // views to update.
    super.onActivityCreated(savedInstanceState);
    this.setupViews();
    ViewVisibilityUtils.showOnly(this.getLoadingBar(), (View) this.getSwipeRefreshLayout(), this.getEmptyView(), this.getErrorView());
    // Because `items` survives view re-creation, clearing it here prevents a second copy of page 0
    // from being appended.
    this.items.clear();
    this.presenter.setPage(this.page);
    // A FlagEvent turns pull-to-refresh on or off, and other bus events are ignored. The
    // subscription is kept in `disposables` and cleared with the view in onDestroyView.
    io.reactivex.disposables.Disposable disposable = RxBus.get().toFlowable().subscribe((io.reactivex.functions.Consumer) (new io.reactivex.functions.Consumer<Object>() {
      @Override
      public final void accept(Object it) {
        // Other event types on the bus are ignored.
        if (it instanceof FlagEvent) {
          SubGoodListFragment.this.getSwipeRefreshLayout().setEnabled(((FlagEvent) it).getEnabled());
        }

      }
    }));
    io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.disposables);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The view is attached before the user id is passed on, so the presenter has its view by the
    // time it receives the user id.
    this.presenter.attachView((ErrorView) this);
    // A fragment made with the no-argument newInstance has no arguments, so setUserId is not
    // called.
    if (this.getArguments() != null) {
      this.presenter.setUserId(this.getArguments().getString("userId"));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // This layout must contain every id that the view delegates look up.
    return inflater.inflate(R.layout.fragment_sub_profile_list, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs after onDestroyView has already cleared the subscriptions, and stops the container from
    // being reused.
    this.disposables.dispose();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaching the adapter lets the recycler release its views along with the view being
    // destroyed.
    this.getRecyclerView().setAdapter((RecyclerView.Adapter) null);
    // clear rather than dispose, so onActivityCreated can subscribe again for a new view.
    this.disposables.clear();
    this.clearViewCache();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.presenter.detach(false);
  }

  public void clearViewCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }

  }

  public static final class Companion {
    /**
     * No arguments are set, so onAttach passes no user id to the presenter.
     */
    public final SubGoodListFragment newInstance() {
      return new SubGoodListFragment();
    }

    /** The favourite goods of the user with this id (null: the current user's). */
    public final SubGoodListFragment newInstance(String userId) {
      SubGoodListFragment fragment = new SubGoodListFragment();
      Bundle arguments = new Bundle();
      arguments.putString("userId", userId);
      fragment.setArguments(arguments);
      return fragment;
    }

    private Companion() {
    }

    /**
     * Only delegates to the private constructor.
     */
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
