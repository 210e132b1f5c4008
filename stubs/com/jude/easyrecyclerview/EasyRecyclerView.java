// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview; the library is not served here): a
// FrameLayout holding a RecyclerView inside a SwipeRefreshLayout (pull to refresh once a refresh
// listener is set) and a progress, an empty and an error view, of which one shows at a time. The
// three views are inflated from the layouts named by the layout attributes layout_progress,
// layout_empty and layout_error (declared in the app's res/values/attrs_lists.xml), else built in
// code. When the adapter's data changes the refresh stops and the list shows, or the empty view
// when it has no rows (for a RecyclerArrayAdapter: no items and no headers).
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
  private final SwipeRefreshLayout swipeToRefresh;
  private final RecyclerView recyclerView;
  private final View progressView;
  private final View emptyView;
  private final View errorView;
  private RecyclerView.Adapter<?> adapter;

  private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
    @Override
    public void onChanged() {
      update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
      update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      update();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      update();
    }
  };

  public EasyRecyclerView(Context context) {
    this(context, null);
  }

  public EasyRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    int progressRes = 0;
    int emptyRes = 0;
    int errorRes = 0;
    if (attrs != null) {
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        String name = attrs.getAttributeName(i);
        if ("layout_progress".equals(name)) {
          progressRes = attrs.getAttributeResourceValue(i, 0);
        } else if ("layout_empty".equals(name)) {
          emptyRes = attrs.getAttributeResourceValue(i, 0);
        } else if ("layout_error".equals(name)) {
          errorRes = attrs.getAttributeResourceValue(i, 0);
        }
      }
    }
    recyclerView = new RecyclerView(context);
    swipeToRefresh = new SwipeRefreshLayout(context);
    swipeToRefresh.setEnabled(false);
    swipeToRefresh.addView(recyclerView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    if (progressRes != 0) {
      progressView = inflateChild(progressRes);
    } else {
      progressView = new ProgressBar(context);
      addView(progressView, new LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
    emptyView = emptyRes != 0 ? inflateChild(emptyRes) : addText("暂无内容");
    errorView = errorRes != 0 ? inflateChild(errorRes) : addText("加载失败，点击重试");
    show(swipeToRefresh);
  }

  private View inflateChild(int res) {
    View view = LayoutInflater.from(getContext()).inflate(res, this, false);
    addView(view);
    return view;
  }

  private View addText(String text) {
    TextView view = new TextView(getContext());
    view.setText(text);
    view.setGravity(Gravity.CENTER);
    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    return view;
  }

  public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
    recyclerView.setLayoutManager(layoutManager);
  }

  /** Shows the list with {@code adapter}, which from now on decides between list and empty view. */
  public void setAdapter(RecyclerView.Adapter<?> adapter) {
    attach(adapter);
    update();
  }

  /** Shows the progress view until {@code adapter}'s data first changes. */
  public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
    attach(adapter);
    showProgress();
  }

  private void attach(RecyclerView.Adapter<?> adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterAdapterDataObserver(observer);
    }
    this.adapter = adapter;
    adapter.registerAdapterDataObserver(observer);
    recyclerView.setAdapter(adapter);
  }

  /** Pull to refresh tells {@code listener}. */
  public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
    swipeToRefresh.setEnabled(true);
    swipeToRefresh.setOnRefreshListener(listener);
  }

  public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
    recyclerView.addOnScrollListener(listener);
  }

  public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
    recyclerView.addItemDecoration(decoration);
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public SwipeRefreshLayout getSwipeToRefresh() {
    return swipeToRefresh;
  }

  public View getProgressView() {
    return progressView;
  }

  public View getEmptyView() {
    return emptyView;
  }

  public View getErrorView() {
    return errorView;
  }

  public void showProgress() {
    show(progressView);
  }

  public void showError() {
    show(errorView);
  }

  private void update() {
    swipeToRefresh.setRefreshing(false);
    boolean empty = adapter instanceof RecyclerArrayAdapter
        ? ((RecyclerArrayAdapter<?>) adapter).getCount() == 0
            && ((RecyclerArrayAdapter<?>) adapter).getHeaderCount() == 0
        : adapter.getItemCount() == 0;
    show(empty ? emptyView : swipeToRefresh);
  }

  private void show(View shown) {
    for (View view : new View[] {swipeToRefresh, progressView, emptyView, errorView}) {
      view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
    }
  }
}
