/*
 * Shows one category's channel items in a two-column staggered grid, loading them page by page
 * through a presenter and opening a link or a feed list when an item is tapped. onAttach attaches
 * the fragment to the presenter, and onActivityCreated reads the category id stored by
 * Companion.newInstance, builds the adapter, layout and listeners, then starts the first load.
 * Results arrive through the ListView callbacks showData and showError, and the isRefreshing flag
 * decides whether showData replaces the list or appends to it. Pull-to-refresh and the error view
 * go to presenter.reload, while the load-more footer goes to presenter.loadData.
 */
package com.lanratro.android.ui.newchannel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.ChannelFeedItem;
import com.lanratro.android.data.api.model.channel.ChannelItem;
import com.lanratro.android.data.api.model.channel.ChannelLinkItem;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.ui.mvp.MvpView;
import com.lanratro.android.ui.player.FeedListActivity;
import com.lanratro.android.ui.player.FeedListIntentParam;
import com.lanratro.android.utils.AppUtils;
import com.lanratro.android.utils.ViewBinders;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class NewSubChannelListFragment extends FishFragment implements com.lanratro.android.ui.newchannel.ListView<List<? extends ChannelItem>> {
  /**
   * Holds a single property reference for recyclerView, built in the static block; getRecyclerView
   * passes properties[0] to the delegate.
   */
  static final kotlin.reflect.KProperty[] properties;

  private final kotlin.properties.ReadOnlyProperty recyclerViewDelegate = ViewBinders.bindView(this, R.id.recycler);

  private HashMap viewCache;

  public static final NewSubChannelListFragment.Companion Companion = new NewSubChannelListFragment.Companion();

  /**
   * Must be assigned before onAttach runs, because onAttach and onDetach call it with no null
   * check.
   */
  public NewSubChannelPresenter presenter;

  /**
   * Created only in onActivityCreated when arguments exist; setupListeners, showData and showError
   * all dereference it.
   */
  private NewSubChannelAdapter adapter;

  /**
   * Read from "extra_category_id" and left at 0 when the key is missing; both reload and loadData
   * on the presenter receive it.
   */
  private long categoryId;
  /**
   * Only loadData sets this, and the next showData or showError clears it. Pages requested by the load-more
   * callback never set it, so they go straight to the add call.
   */
  private boolean isRefreshing;

  private final EasyRecyclerView getRecyclerView() {
    return (EasyRecyclerView) this.recyclerViewDelegate.getValue(this, properties[0]);
  }

  /**
   * Must run after the adapter exists, because it registers footers and callbacks on it.
   */
  private final void setupListeners() {
    this.getRecyclerView().setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public final void onRefresh() {
        NewSubChannelListFragment.this.loadData();
      }
    });
    this.adapter.setMore(R.layout.view_more, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnMoreListener() {
      @Override
      public void onMoreShow() {
        // Fires when the load-more footer comes into view; isRefreshing stays false, so this page
        // is appended after the current items.
        NewSubChannelListFragment.this.getPresenter().loadData(NewSubChannelListFragment.this.categoryId);
      }

      @Override
      public void onMoreClick() {
      }
    });
    this.adapter.setNoMore(R.layout.view_no_more);
    this.adapter.setError(R.layout.view_more_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
      @Override
      public void onErrorShow() {
      }

      @Override
      public void onErrorClick() {
        // resumeMore puts the load-more footer back, so the failed page is requested again.
        NewSubChannelListFragment.this.adapter.resumeMore();
      }
    });
    this.getRecyclerView().getErrorView().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Runs showProgress() on the recycler view before reloading, and reloading goes through loadData, so
        // the reply counts as a refresh.
        NewSubChannelListFragment.this.getRecyclerView().showProgress();
        NewSubChannelListFragment.this.loadData();
      }
    });
    this.adapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public final void onItemClick(int position) {
        // Items that are neither link items nor feed items are ignored on tap.
        ChannelItem item = (ChannelItem) NewSubChannelListFragment.this.adapter.getItem(position);
        if (item instanceof ChannelLinkItem) {
          Context context = NewSubChannelListFragment.this.requireContext();
          // the last argument of the link handler keeps its default value
          AppUtils.openLink(context, ((ChannelLinkItem) item).getLink().getUrl(), null, 2, null);
        } else if (item instanceof ChannelFeedItem) {
          Context context = NewSubChannelListFragment.this.requireContext();
          // forExploreList opens the feed list with position -1, an empty preloaded list and page
          // 0, so the screen loads feeds by this id.
          NewSubChannelListFragment.this.startActivity(FeedListActivity.Companion.createIntent(context,
                  FeedListIntentParam.Companion.forExploreList(((ChannelFeedItem) item).getFeed().getId())));
        }
      }
    });
  }

  /**
   * Setting the flag before reload makes the next showData clear first: with 20 items shown, a
   * refresh returning 10 leaves 10, not 30.
   */
  private final void loadData() {
    this.isRefreshing = true;
    this.getPresenter().reload(this.categoryId);
  }

  public final NewSubChannelPresenter getPresenter() {
    return this.presenter;
  }

  @Override
  public void showError(String message) {
    this.isRefreshing = false;
    // Branches on getCount(). A positive value sends the error to the adapter; zero or less sends it to
    // the recycler view. The message text is not used.
    if (adapter.getCount() > 0) {
      // Keeps the loaded items visible and swaps the footer for the error footer set in
      // setupListeners.
      adapter.pauseMore();
    } else {
      this.getRecyclerView().showError();
    }
  }

  @Override
  public void showData(List<? extends ChannelItem> m) {
    // The clear() call runs only for the first result after loadData. The items are added in both
    // cases.
    if (this.isRefreshing) {
      this.isRefreshing = false;
      this.adapter.clear();
    }

    // Without a refresh pending this appends: 20 items plus a page of 10 gives 30.
    this.adapter.addAll((Collection) m);
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without arguments nothing is set up, so no adapter exists and no load starts.
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      this.categoryId = arguments.getLong("extra_category_id", 0L);
      Context context = this.requireContext();
      this.adapter = new NewSubChannelAdapter(context);
      context = this.requireContext();
      // The 9 dp gap is converted to pixels and applied between items and at the edges, but not
      // around headers or footers.
      int space = AppUtils.dpToPx(context, 9.0F);
      com.jude.easyrecyclerview.decoration.SpaceDecoration decoration = new com.jude.easyrecyclerview.decoration.SpaceDecoration(space);
      decoration.setPaddingEdgeSide(true);
      decoration.setPaddingStart(true);
      decoration.setPaddingHeaderFooter(false);
      this.getRecyclerView().addItemDecoration((RecyclerView.ItemDecoration) decoration);
      // Two spans, and orientation 1 is vertical scrolling.
      StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
      this.getRecyclerView().setLayoutManager(layoutManager);
      // The progress view shows until the first showData or showError.
      this.getRecyclerView().setAdapterWithProgress(this.adapter);
      this.setupListeners();
      // Runs last, so the listeners and adapter are in place before any result comes back.
      this.loadData();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.presenter.attachView((MvpView) this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_new_sub_channel_list, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Pairs with attachView in onAttach.
    this.presenter.detachView(false);
  }

  static {
    // Names the getter the recyclerView delegate is bound to.
    properties = new kotlin.reflect.KProperty[]{(kotlin.reflect.KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewSubChannelListFragment.class), "recyclerView", "getRecyclerView()Lcom/jude/easyrecyclerview/EasyRecyclerView;"))};
  }

  public static final class Companion {
    public final NewSubChannelListFragment newInstance(long categoryId) {
      NewSubChannelListFragment fragment = new NewSubChannelListFragment();
      Bundle bundle = new Bundle();
      // Uses the same key that onActivityCreated reads, so the id survives fragment recreation
      // through the arguments.
      bundle.putLong("extra_category_id", categoryId);
      fragment.setArguments(bundle);
      return fragment;
    }

    private Companion() {
    }
  }
}
