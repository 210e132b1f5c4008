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

/**
 * Goods grid with three columns, filled page by page from the presenter. `items` collects every
 * page loaded so far. A pull-to-refresh goes back to page 0 and empties it first.
 */
public final class SubGoodListFragment extends FishFragment
    implements SwipeRefreshLayout.OnRefreshListener, FavGoodsView, FeedClickListener,
    EndlessScrollListener.OnScrollListener {

  public FavGoodsPresenter presenter;
  private final d.f.a_2 swipeRefreshLayout$delegate =
      ViewFinder.bindView(this, R.id.swipe_refresh_layout);
  private final d.f.a_2 recyclerView$delegate =
      ViewFinder.bindView(this, R.id.recycler_view);
  private final d.f.a_2 loadingBar$delegate =
      ViewFinder.bindView(this, R.id.loadingBar);
  private final d.f.a_2 emptyView$delegate = ViewFinder.bindView(this, R.id.empty_view);
  private final d.f.a_2 errorView$delegate = ViewFinder.bindView(this, R.id.error_view);

  /**
   * The getters index this array: 0 swipe layout, 1 recycler, 2 loading bar, 3 empty view, 4 error
   * view. Keep the entries in that order.
   */
  static final d.h.e_2[] $$delegatedProperties = {
      (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(SubGoodListFragment.class), "swipeRefreshLayout",
          "getSwipeRefreshLayout()Landroid/support/v4/widget/SwipeRefreshLayout;")),
      (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(SubGoodListFragment.class), "recyclerView",
          "getRecyclerView()Lcom/airbnb/epoxy/EpoxyRecyclerView;")),
      (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(SubGoodListFragment.class), "loadingBar",
          "getLoadingBar()Landroid/view/View;")),
      (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(SubGoodListFragment.class), "emptyView",
          "getEmptyView()Landroid/view/View;")),
      (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(SubGoodListFragment.class), "errorView",
          "getErrorView()Landroid/view/View;"))
  };
  public static final Companion Companion = new Companion(null);
  /**
   * Set back to 0 on refresh. loadPage passes its argument straight to the presenter without
   * storing it here.
   */
  private int page;
  /**
   * True from a pull-to-refresh until data or an error arrives. It stops a second pull from
   * clearing the list again while a reload is pending.
   */
  private boolean refreshing;
  private final List<Good> items = new ArrayList<>();
  private final c.a.b.a_2 disposables = new c.a.b.a_2();
  private HashMap _$_findViewCache;

  private final SwipeRefreshLayout getSwipeRefreshLayout() {
    return (SwipeRefreshLayout) swipeRefreshLayout$delegate.a(this, $$delegatedProperties[0]);
  }

  private final EpoxyRecyclerView getRecyclerView() {
    return (EpoxyRecyclerView) recyclerView$delegate.a(this, $$delegatedProperties[1]);
  }

  private final View getLoadingBar() {
    return (View) loadingBar$delegate.a(this, $$delegatedProperties[2]);
  }

  private final View getEmptyView() {
    return (View) emptyView$delegate.a(this, $$delegatedProperties[3]);
  }

  private final View getErrorView() {
    return (View) errorView$delegate.a(this, $$delegatedProperties[4]);
  }

  /**
   * Runs from onActivityCreated, so the activity and context are available here.
   */
  private final void setupViews() {
    getSwipeRefreshLayout().setOnRefreshListener(this);
    Context context = (Context) requireActivity();
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    layoutManager.b(true);
    getRecyclerView().setLayoutManager(layoutManager);
    new EndlessScrollListener(this).attachTo(getRecyclerView());
    EpoxyRecyclerView recyclerView = getRecyclerView();
    Context viewContext = this.requireContext();
    // A 1 dp gap between cells. The span count 3 must match the layout manager's 3 columns.
    int spacing = ToastUtils.dpToPx(viewContext, 1);
    recyclerView.a((RecyclerView.ItemDecoration) (new GridSpacingDecoration(spacing, 3)));
    EpoxyExtensionsKt.setupController(getRecyclerView(), (d.e.a.b_2) (new d.e.a.b_2() {
      @Override
      public Object a(Object controller) {
        this.buildModels((EpoxyController) controller);
        return d.o.a;
      }

      // Model ids and positions are indexes into `items`. After a refresh the same id can stand
      // for a different good. The position is what onItemClick uses to look the good up again.
      public final void buildModels(EpoxyController controller) {
        int i = 0;

        for (Good good : items) {
          GoodViewModel model = new GoodViewModel();
          GoodModelBuilder builder = (GoodModelBuilder) model;
          builder.id((Number) (Integer.valueOf(i)));
          builder.position(i);
          builder.onItemClickListener((FeedClickListener) SubGoodListFragment.this);
          builder.context(SubGoodListFragment.this.requireContext());
          builder.good(good);
          model.a(controller);
          i++;
        }
      }
    }));
    getErrorView().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Retry asks for page 0 and shows only the loading bar until showData or showError changes
        // the views.
        SubGoodListFragment.this.getPresenter().setPage(0);
        ViewVisibilityUtils.showOnly(getLoadingBar(), (View) getSwipeRefreshLayout(), getEmptyView(), getErrorView());
      }
    }));
  }

  @Override
  public void onRefresh() {
    // Ignored while a refresh is pending. Items are cleared before the request, so the new page 0
    // replaces the list instead of being appended to it.
    if (!this.refreshing) {
      this.refreshing = true;
      this.page = 0;
      this.items.clear();
      this.presenter.setPage(this.page);
    }

  }

  @Override
  public void onItemClick(int position) {
    FeedListActivity.Companion companion = FeedListActivity.Companion;
    Context context = this.requireContext();
    // `position` is the index set in buildModels, so it indexes `items` directly.
    this.startActivity(companion.createIntent(context, this.items.get(position).getId(), true, -1,
        (List) new ArrayList<>()));
  }

  @Override
  public void showError(String message) {
    FragmentActivity activity = this.requireActivity();
    ToastUtils.showToast((Context) activity, message);
  }

  @Override
  public void showData(List<Good> data) {
    // Pages append to one another, and only onRefresh clears the list. The empty view shows only
    // when nothing at all has loaded.
    this.items.addAll((Collection) data);
    if (this.items.isEmpty()) {
      ViewVisibilityUtils.showOnly(this.getEmptyView(), (View) this.getSwipeRefreshLayout(), this.getLoadingBar(), this.getErrorView());
    } else {
      this.getRecyclerView().D();
      ViewVisibilityUtils.showOnly((View) this.getSwipeRefreshLayout(), this.getEmptyView(), this.getLoadingBar(), this.getErrorView());
    }

    // Only a pull-started reload stops the spinner. Later page loads leave it alone.
    if (this.getSwipeRefreshLayout().b() && this.refreshing) {
      this.refreshing = false;
      this.getSwipeRefreshLayout().setRefreshing(false);
    }

  }

  @Override
  public void showError() {
    // Both flags are reset here, otherwise the next pull would be ignored by onRefresh.
    this.refreshing = false;
    this.getSwipeRefreshLayout().setRefreshing(false);
    ViewVisibilityUtils.showOnly(this.getErrorView(), this.getEmptyView(), this.getLoadingBar(), (View) this.getSwipeRefreshLayout());
  }

  @Override
  public void loadPage(int page) {
    this.presenter.setPage(page);
  }

  public final FavGoodsPresenter getPresenter() {
    return this.presenter;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.setupViews();
    ViewVisibilityUtils.showOnly(this.getLoadingBar(), (View) this.getSwipeRefreshLayout(), this.getEmptyView(), this.getErrorView());
    // The first load uses `page`, which is 0 for a new fragment.
    this.presenter.setPage(this.page);
    // A FlagEvent turns pull-to-refresh on or off, and other bus events are ignored. The
    // subscription is kept in `disposables` and handled in onDestroy.
    c.a.b.b_2 disposable = RxBus.get().toFlowable().a((c.a.d.f_2) (new c.a.d.f_2<Object>() {
      @Override
      public final void a(Object it) {
        if (it instanceof FlagEvent) {
          SubGoodListFragment.this.getSwipeRefreshLayout().setEnabled(((FlagEvent) it).getEnable());
        }

      }
    }));
    c.a.j.a_2.a(disposable, this.disposables);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // `presenter` must already be set here. It stays attached until onDetach.
    this.presenter.attach((ErrorView) this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sub_profile_list, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.disposables.b();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the adapter when the view goes. The fragment and its `items` can outlive the view.
    this.getRecyclerView().setAdapter((RecyclerView.Adapter) null);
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
    public final SubGoodListFragment newInstance() {
      return new SubGoodListFragment();
    }

    private Companion() {
    }

    public Companion(d.e.b.g_2 constructorMarker) {
      this();
    }
  }
}
