// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base; the library is not
// served here): the view holder of a BaseQuickAdapter row; it finds and keeps the row's child views
// and reports clicks on the children named by addOnClickListener to its adapter.
package com.chad.library.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
  private final SparseArray<View> views = new SparseArray<>();
  BaseQuickAdapter<?, ?> adapter;

  public BaseViewHolder(View view) {
    super(view);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(@IdRes int viewId) {
    View view = views.get(viewId);
    if (view == null) {
      view = itemView.findViewById(viewId);
      views.put(viewId, view);
    }
    return (T) view;
  }

  public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
    TextView view = getView(viewId);
    view.setText(value);
    return this;
  }

  /** Clicks on the child {@code viewId} go to the adapter's OnItemChildClickListener. */
  public BaseViewHolder addOnClickListener(@IdRes int viewId) {
    getView(viewId).setOnClickListener(view -> {
      if (adapter != null) {
        adapter.onChildClicked(view, getLayoutPosition());
      }
    });
    return this;
  }
}
