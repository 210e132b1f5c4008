/*
 * Epoxy holder that stores the bound itemView and then calls onViewBound. itemView is set first,
 * so subclass lookups through getItemView work inside onViewBound.
 */
package com.lanratro.android.ui.base;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class BaseViewHolder extends EpoxyHolder {

  /**
   * itemView 绑定后回调，子类在此完成初始化.
   *
   * @param view 绑定的 itemView
   */
  public abstract void onViewBound(View view);

  public View itemView;

  @Override protected final void bindView(View view) {
    itemView = view;
    onViewBound(itemView);
  }

  public final View getItemView() {
    return itemView;
  }
}
