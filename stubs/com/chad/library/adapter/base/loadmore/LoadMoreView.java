// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base; the library is not
// served here): the load-more footer of a BaseQuickAdapter. A subclass names its layout and the
// three child views of that layout shown while loading, after a failed load and at the end.
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
  public static final int STATUS_DEFAULT = 1;
  public static final int STATUS_LOADING = 2;
  public static final int STATUS_FAIL = 3;
  public static final int STATUS_END = 4;

  private int status = STATUS_DEFAULT;

  public void setLoadMoreStatus(int status) {
    this.status = status;
  }

  public int getLoadMoreStatus() {
    return status;
  }

  /** Shows the child view of the current status and hides the others. */
  public void convert(BaseViewHolder holder) {
    show(holder, getLoadingViewId(), status == STATUS_LOADING);
    show(holder, getLoadFailViewId(), status == STATUS_FAIL);
    show(holder, getLoadEndViewId(), status == STATUS_END);
  }

  private static void show(BaseViewHolder holder, @IdRes int viewId, boolean visible) {
    if (viewId != 0) {
      holder.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  @LayoutRes
  public abstract int getLayoutId();

  @IdRes
  protected abstract int getLoadingViewId();

  @IdRes
  protected abstract int getLoadFailViewId();

  /** 0 when the layout has no end view. */
  @IdRes
  protected abstract int getLoadEndViewId();
}
