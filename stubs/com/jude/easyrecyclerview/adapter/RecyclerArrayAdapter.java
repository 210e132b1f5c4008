// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview; the library is not served here): a
// RecyclerView adapter over a list, with header and footer views (ItemView) around the items, an
// item click listener, and a paging footer below them: the "more" view (its listener is told when
// it shows, to load the next page), the error view (pauseMore; a tap is reported) and the no-more
// view (stopMore). Adding a page brings the more view back; an empty page ends the paging.
// Subclasses create their rows' holders (OnCreateViewHolder) and may have several view types
// (getViewType).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
  /** A header or footer row. */
  public interface ItemView {
    View onCreateView(ViewGroup parent);

    void onBindView(View headerView);
  }

  public interface OnMoreListener {
    void onMoreShow();

    void onMoreClick();
  }

  public interface OnErrorListener {
    void onErrorShow();

    void onErrorClick();
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  private static final int MORE_TYPE = Integer.MIN_VALUE;
  private static final int NONE = 0;
  private static final int MORE = 1;
  private static final int LOADING = 2;
  private static final int ERROR = 3;
  private static final int NO_MORE = 4;

  protected List<T> mObjects = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<ItemView> headers = new ArrayList<>();
  private final List<ItemView> footers = new ArrayList<>();
  private OnItemClickListener onItemClickListener;

  private int moreState = NONE;
  private int moreRes;
  private int noMoreRes;
  private int errorRes;
  private OnMoreListener moreListener;
  private OnErrorListener errorListener;

  /** The rows take their context from the list they are shown in. */
  public RecyclerArrayAdapter(Context context) {
  }

  /** A holder for a data row of {@code viewType}. */
  public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

  /** The view type of data item {@code position}. */
  public int getViewType(int position) {
    return 0;
  }

  // ---- data

  /** The number of items (headers and footers not counted). */
  public int getCount() {
    return mObjects.size();
  }

  public T getItem(int position) {
    return mObjects.get(position);
  }

  public List<T> getAllData() {
    return mObjects;
  }

  /** Adds a page; the paging footer shows "more" again, or no-more if the page is empty. */
  public void addAll(Collection<? extends T> collection) {
    boolean wasEmpty = mObjects.isEmpty();
    int start = headers.size() + mObjects.size();
    mObjects.addAll(collection);
    int state = moreState;
    if (state == MORE || state == LOADING || state == ERROR) {
      state = collection.isEmpty() ? NO_MORE : MORE;
    }
    if (wasEmpty) {
      moreState = state;
      notifyDataSetChanged();
    } else {
      notifyItemRangeInserted(start, collection.size());
      changeMore(state);
    }
  }

  /** Removes all items; paging starts again. */
  public void clear() {
    mObjects.clear();
    moreState = moreListener != null ? MORE : NONE;
    notifyDataSetChanged();
  }

  // ---- header and footer rows

  public void addHeader(ItemView view) {
    headers.add(view);
    notifyItemInserted(headers.size() - 1);
  }

  public void addFooter(ItemView view) {
    footers.add(view);
    notifyItemInserted(headers.size() + mObjects.size() + footers.size() - 1);
  }

  public int getHeaderCount() {
    return headers.size();
  }

  public void removeAllHeader() {
    int count = headers.size();
    headers.clear();
    notifyItemRangeRemoved(0, count);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  // ---- paging footer

  /** Shows {@code res} below the items; {@code listener} hears when it shows and when it is tapped. */
  public void setMore(@LayoutRes int res, OnMoreListener listener) {
    moreRes = res;
    moreListener = listener;
    changeMore(moreState == NONE ? MORE : moreState);
  }

  /** The view shown when there is no more (stopMore). */
  public void setNoMore(@LayoutRes int res) {
    noMoreRes = res;
    changeMore(moreState);
  }

  /** The view shown when loading failed (pauseMore); {@code listener} hears taps on it. */
  public void setError(@LayoutRes int res, OnErrorListener listener) {
    errorRes = res;
    errorListener = listener;
    changeMore(moreState);
  }

  /** Loading the next page failed: shows the error view. */
  public void pauseMore() {
    changeMore(ERROR);
  }

  /** Shows the more view again, which asks for the next page. */
  public void resumeMore() {
    changeMore(MORE);
  }

  /** There is no more: shows the no-more view. */
  public void stopMore() {
    changeMore(NO_MORE);
  }

  @LayoutRes
  private int moreLayout(int state) {
    switch (state) {
      case MORE:
      case LOADING:
        return moreRes;
      case ERROR:
        return errorRes;
      case NO_MORE:
        return noMoreRes;
      default:
        return 0;
    }
  }

  private int moreCount() {
    return mObjects.isEmpty() || moreLayout(moreState) == 0 ? 0 : 1;
  }

  private void changeMore(int state) {
    int before = moreCount();
    moreState = state;
    int after = moreCount();
    int position = headers.size() + mObjects.size() + footers.size();
    if (before == 1 && after == 1) {
      notifyItemChanged(position);
    } else if (before == 1) {
      notifyItemRemoved(position);
    } else if (after == 1) {
      notifyItemInserted(position);
    }
  }

  private void bindMore(FrameLayout container) {
    container.removeAllViews();
    LayoutInflater.from(container.getContext()).inflate(moreLayout(moreState), container, true);
    if (moreState == MORE) {
      moreState = LOADING;
      OnMoreListener listener = moreListener;
      // told after the layout that showed the view, so that the listener may change the data
      handler.post(listener::onMoreShow);
    } else if (moreState == ERROR && errorListener != null) {
      handler.post(errorListener::onErrorShow);
    }
  }

  private void onMoreClicked() {
    if ((moreState == MORE || moreState == LOADING) && moreListener != null) {
      moreListener.onMoreClick();
    } else if (moreState == ERROR && errorListener != null) {
      errorListener.onErrorClick();
    }
  }

  // ---- RecyclerView.Adapter

  @Override
  public int getItemCount() {
    return headers.size() + mObjects.size() + footers.size() + moreCount();
  }

  @Override
  public int getItemViewType(int position) {
    ItemView view = itemViewAt(position);
    if (view != null) {
      return System.identityHashCode(view);
    }
    int index = position - headers.size();
    return index < mObjects.size() ? getViewType(index) : MORE_TYPE;
  }

  private ItemView itemViewAt(int position) {
    if (position < headers.size()) {
      return headers.get(position);
    }
    int footer = position - headers.size() - mObjects.size();
    return footer >= 0 && footer < footers.size() ? footers.get(footer) : null;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == MORE_TYPE) {
      FrameLayout container = new FrameLayout(parent.getContext());
      container.setLayoutParams(new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      container.setOnClickListener(view -> onMoreClicked());
      return new BaseViewHolder(fullRow(container, parent));
    }
    for (List<ItemView> views : Arrays.asList(headers, footers)) {
      for (ItemView view : views) {
        if (System.identityHashCode(view) == viewType) {
          View row = view.onCreateView(parent);
          ViewParent rowParent = row.getParent();
          if (rowParent instanceof ViewGroup) {
            ((ViewGroup) rowParent).removeView(row);
          }
          return new BaseViewHolder(fullRow(row, parent));
        }
      }
    }
    BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
    holder.itemView.setOnClickListener(view -> {
      int position = holder.getAdapterPosition() - headers.size();
      if (onItemClickListener != null && position >= 0) {
        onItemClickListener.onItemClick(position);
      }
    });
    return holder;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    ItemView view = itemViewAt(position);
    if (view != null) {
      view.onBindView(holder.itemView);
    } else if (holder.getItemViewType() == MORE_TYPE) {
      bindMore((FrameLayout) holder.itemView);
    } else {
      holder.setData(getItem(position - headers.size()));
    }
  }

  /** In a staggered grid the header, footer and paging rows span all columns. */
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
