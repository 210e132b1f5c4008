package com.lanratro.android.ui.base;

import android.view.View;

import d.f.a_2;

public final class ViewHolderExtensionsKt {
  /**
   * 按 id 懒加载查找 itemView 中的子 View.
   */
  public static final <V extends View> a_2<BaseViewHolder, V> bindView(
      final BaseViewHolder viewHolder, final int id) {
    d.e.b.i.b(viewHolder, "$receiver");
    return (a_2)(new LazyImpl<>
        (new d.e.a.c_2<BaseViewHolder, d.h.e_2<?>, V>() {
      @Override
      public final V a(BaseViewHolder holder, d.h.e_2<?> property) {
        d.e.b.i.b(holder, "<anonymous parameter 0>");
        d.e.b.i.b(property, "<anonymous parameter 1>");
        // The lookup runs once, on first access, and the result is then cached. itemView must be
        // bound by then, and a missing id fails the non-null check.
        View view = viewHolder.getItemView().findViewById(id);
        d.e.b.i.a(view, "this.itemView.findViewById<V>(id)");
        return (V) view;
      }
    }));
  }
}
