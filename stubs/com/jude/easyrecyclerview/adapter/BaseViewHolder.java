// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview; the library is not served here): the
// view holder of a RecyclerArrayAdapter row, given its item by setData on every bind.
package com.jude.easyrecyclerview.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
  public BaseViewHolder(View itemView) {
    super(itemView);
  }

  /** A holder for a row inflated from {@code res}. */
  public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
    super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
  }

  /** Shows {@code data} in the row. */
  public void setData(M data) {
  }
}
