// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base; the library is not
// served here): a RecyclerView adapter over a list that binds each item through convert(holder,
// item), with an optional header row (the added header views, stacked), an empty view shown while
// the list is empty, item and child click listeners, and a load-more footer: when the footer is
// reached its listener is asked for the next page, and the caller ends the request with
// loadMoreComplete, loadMoreEnd or loadMoreFail (a tap on the failed footer asks again).
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
  public static final int HEADER_VIEW = 0x00000111;
  public static final int LOADING_VIEW = 0x00000222;
  public static final int EMPTY_VIEW = 0x00000555;

  public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
  }

  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
  }

  protected Context mContext;
  protected LayoutInflater mLayoutInflater;
  protected int mLayoutResId;
  protected List<T> mData;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private RecyclerView recyclerView;
  private LinearLayout headerLayout;
  private FrameLayout emptyLayout;
  private OnItemClickListener onItemClickListener;
  private OnItemChildClickListener onItemChildClickListener;

  private RequestLoadMoreListener loadMoreListener;
  /**
   * Null until setLoadMoreView is called in this stub, so getLoadMoreViewCount gives 0 and no
   * footer appears without it, unlike the library, which starts with its SimpleLoadMoreView.
   */
  private LoadMoreView loadMoreView;
  private boolean loadMoreEnabled;
  /** False after loadMoreEnd, until new data is set. */
  private boolean nextLoadEnabled = true;
  private boolean loadMoreEndGone;
  /** Counts the requests, so that a request overtaken by new data is not sent. */
  private int loadRequest;

  public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
    mData = data == null ? new ArrayList<T>() : data;
    mLayoutResId = layoutResId;
  }

  public BaseQuickAdapter(@LayoutRes int layoutResId) {
    this(layoutResId, null);
  }

  public BaseQuickAdapter(List<T> data) {
    this(0, data);
  }

  /** Binds {@code item} to the views of {@code helper}. */
  protected abstract void convert(K helper, T item);

  // ---- data

  public List<T> getData() {
    return mData;
  }

  /** The item at {@code position} of the data (headers not counted), or null. */
  public T getItem(int position) {
    return position >= 0 && position < mData.size() ? mData.get(position) : null;
  }

  /** Replaces the data with {@code data} and starts paging afresh. */
  public void setNewData(List<T> data) {
    mData = data == null ? new ArrayList<T>() : data;
    nextLoadEnabled = true;
    loadRequest++;
    if (loadMoreView != null) {
      loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }
    notifyDataSetChanged();
  }

  public void addData(T data) {
    addData(mData.size(), data);
  }

  public void addData(int position, T data) {
    boolean wasEmpty = mData.isEmpty();
    mData.add(position, data);
    if (wasEmpty) {
      notifyDataSetChanged();
    } else {
      notifyItemInserted(position + getHeaderLayoutCount());
    }
  }

  public void addData(Collection<? extends T> newData) {
    boolean wasEmpty = mData.isEmpty();
    int start = mData.size();
    mData.addAll(newData);
    if (wasEmpty) {
      notifyDataSetChanged();
    } else {
      notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }
  }

  // ---- header and empty view

  public void addHeaderView(View header) {
    boolean hadHeader = getHeaderLayoutCount() == 1;
    if (headerLayout == null) {
      headerLayout = new LinearLayout(header.getContext());
      headerLayout.setOrientation(LinearLayout.VERTICAL);
      headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    removeFromParent(header);
    headerLayout.addView(header);
    if (!hadHeader && !isEmptyShown()) {
      notifyItemInserted(0);
    }
  }

  public void removeAllHeaderView() {
    if (getHeaderLayoutCount() == 0) {
      return;
    }
    headerLayout.removeAllViews();
    if (!isEmptyShown()) {
      notifyItemRemoved(0);
    }
  }

  /** 1 while header views are added (they share one row), else 0. */
  public int getHeaderLayoutCount() {
    return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
  }

  /** {@code emptyView} is the only row while the data is empty. */
  public void setEmptyView(View emptyView) {
    boolean wasShown = isEmptyShown();
    if (emptyLayout == null) {
      emptyLayout = new FrameLayout(emptyView.getContext());
      emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    ViewGroup.LayoutParams params = emptyView.getLayoutParams();
    if (params != null) {
      emptyLayout.getLayoutParams().width = params.width;
      emptyLayout.getLayoutParams().height = params.height;
    }
    emptyLayout.removeAllViews();
    removeFromParent(emptyView);
    emptyLayout.addView(emptyView);
    if (isEmptyShown() && !wasShown) {
      notifyDataSetChanged();
    }
  }

  private boolean isEmptyShown() {
    return emptyLayout != null && mData.isEmpty();
  }

  // ---- clicks

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  public OnItemChildClickListener getOnItemChildClickListener() {
    return onItemChildClickListener;
  }

  public void setOnItemChildClickListener(OnItemChildClickListener listener) {
    onItemChildClickListener = listener;
  }

  void onChildClicked(View view, int layoutPosition) {
    int position = layoutPosition - getHeaderLayoutCount();
    if (onItemChildClickListener != null && position >= 0) {
      onItemChildClickListener.onItemChildClick(this, view, position);
    }
  }

  /** The child {@code viewId} of the row showing data position {@code position}, if laid out. */
  public View getViewByPosition(int position, @IdRes int viewId) {
    if (recyclerView == null) {
      return null;
    }
    RecyclerView.ViewHolder holder =
        recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
    return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
  }

  // ---- load more

  /** Asks {@code listener} for the next page whenever the footer below the data is reached. */
  public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    changeFooter(() -> {
      loadMoreListener = listener;
      loadMoreEnabled = true;
      nextLoadEnabled = true;
    });
  }

  public void setLoadMoreView(LoadMoreView loadMoreView) {
    changeFooter(() -> this.loadMoreView = loadMoreView);
  }

  public void setEnableLoadMore(boolean enable) {
    changeFooter(() -> loadMoreEnabled = enable);
  }

  /** The page asked for has been added; more may follow. */
  public void loadMoreComplete() {
    changeFooter(() -> {
      nextLoadEnabled = true;
      setStatus(LoadMoreView.STATUS_DEFAULT);
    });
  }

  public void loadMoreEnd() {
    loadMoreEnd(false);
  }

  /** There is no more: the footer shows its end view, or goes when {@code gone}. */
  public void loadMoreEnd(boolean gone) {
    changeFooter(() -> {
      nextLoadEnabled = false;
      loadMoreEndGone = gone;
      setStatus(LoadMoreView.STATUS_END);
    });
  }

  /** The page asked for failed: the footer shows its fail view; a tap on it asks again. */
  public void loadMoreFail() {
    changeFooter(() -> setStatus(LoadMoreView.STATUS_FAIL));
  }

  private void setStatus(int status) {
    loadRequest++;
    if (loadMoreView != null) {
      loadMoreView.setLoadMoreStatus(status);
    }
  }

  private int getLoadMoreViewCount() {
    if (loadMoreListener == null || loadMoreView == null || !loadMoreEnabled || mData.isEmpty()) {
      return 0;
    }
    return !nextLoadEnabled && loadMoreEndGone ? 0 : 1;
  }

  /** Runs {@code change} and tells the list whether the footer came, went or changed. */
  private void changeFooter(Runnable change) {
    int before = getLoadMoreViewCount();
    change.run();
    int after = getLoadMoreViewCount();
    int position = getHeaderLayoutCount() + mData.size();
    if (before == 1 && after == 1) {
      notifyItemChanged(position);
    } else if (before == 1) {
      notifyItemRemoved(position);
    } else if (after == 1) {
      notifyItemInserted(position);
    }
  }

  private void bindLoadMore(K holder) {
    if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT && nextLoadEnabled) {
      loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
      // asked after the layout that reached the footer, so that the listener may change the data
      int request = ++loadRequest;
      RequestLoadMoreListener listener = loadMoreListener;
      handler.post(() -> {
        if (request == loadRequest && listener == loadMoreListener) {
          listener.onLoadMoreRequested();
        }
      });
    }
    loadMoreView.convert(holder);
  }

  private void onLoadMoreClicked() {
    if (loadMoreView != null && loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
      loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
      notifyItemChanged(getHeaderLayoutCount() + mData.size());
    }
  }

  // ---- RecyclerView.Adapter

  @Override
  public int getItemCount() {
    if (isEmptyShown()) {
      return 1;
    }
    return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
  }

  @Override
  public int getItemViewType(int position) {
    if (isEmptyShown()) {
      return EMPTY_VIEW;
    }
    int index = position - getHeaderLayoutCount();
    if (index < 0) {
      return HEADER_VIEW;
    }
    return index < mData.size() ? getDefItemViewType(index) : LOADING_VIEW;
  }

  /** The view type of data item {@code position}. */
  protected int getDefItemViewType(int position) {
    return 0;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Only staggered grids get full-width header, empty and footer rows in this stub (see
    // fullRow); in a GridLayoutManager they take one cell, unlike the library, which gives them
    // the full span through a SpanSizeLookup set here.
    this.recyclerView = recyclerView;
  }

  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    mLayoutInflater = LayoutInflater.from(mContext);
    K holder;
    switch (viewType) {
      case HEADER_VIEW:
        holder = createBaseViewHolder(fullRow(removeFromParent(headerLayout), parent));
        break;
      case EMPTY_VIEW:
        holder = createBaseViewHolder(fullRow(removeFromParent(emptyLayout), parent));
        break;
      case LOADING_VIEW:
        View footer = mLayoutInflater.inflate(loadMoreView.getLayoutId(), parent, false);
        footer.setOnClickListener(view -> onLoadMoreClicked());
        holder = createBaseViewHolder(fullRow(footer, parent));
        break;
      default:
        K item = onCreateDefViewHolder(parent, viewType);
        item.itemView.setOnClickListener(view -> {
          int position = item.getLayoutPosition() - getHeaderLayoutCount();
          if (onItemClickListener != null && position >= 0) {
            onItemClickListener.onItemClick(this, view, position);
          }
        });
        holder = item;
    }
    holder.adapter = this;
    return holder;
  }

  /** A holder for a data row of type {@code viewType}. */
  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
  }

  @SuppressWarnings("unchecked")
  protected K createBaseViewHolder(View view) {
    return (K) new BaseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    switch (holder.getItemViewType()) {
      case HEADER_VIEW:
      case EMPTY_VIEW:
        break;
      case LOADING_VIEW:
        bindLoadMore(holder);
        break;
      default:
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }
  }

  private static <V extends View> V removeFromParent(V view) {
    ViewParent parent = view.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(view);
    }
    return view;
  }

  /** In a staggered grid the header, empty and footer rows span all columns. */
  private static View fullRow(View view, ViewGroup parent) {
    if (parent instanceof RecyclerView
        && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      StaggeredGridLayoutManager.LayoutParams span = params == null
          ? new StaggeredGridLayoutManager.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          : new StaggeredGridLayoutManager.LayoutParams(params);
      span.setFullSpan(true);
      view.setLayoutParams(span);
    }
    return view;
  }
}
