/*
 * Helpers that give a BaseViewHolder lazy child-view properties. Each returned property looks up
 * its id in the holder's itemView on first read and caches the view through LazyImpl.
 */
package com.lanratro.android.ui.base;

import android.view.View;

import kotlin.properties.ReadOnlyProperty;

public final class ViewHolderExtensionsKt {
  /**
   * 按 id 懒加载查找 itemView 中的子 View.
   */
  public static final <V extends View> ReadOnlyProperty<BaseViewHolder, V> bindView(
      final BaseViewHolder viewHolder, final int id) {
    // $receiver is the holder that the returned property will read from.
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "$receiver");
    return (ReadOnlyProperty)(new LazyImpl<>
        (new kotlin.jvm.functions.Function2<BaseViewHolder, kotlin.reflect.KProperty<?>, V>() {
      @Override
      public final V invoke(BaseViewHolder holder, kotlin.reflect.KProperty<?> property) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(holder, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(property, "<anonymous parameter 1>");
        // The lookup uses the captured viewHolder, not the holder argument. The first read must
        // come after bindView has set itemView.
        View view = viewHolder.getItemView().findViewById(id);
        // A missing id fails here instead of being cached as null.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "this.itemView.findViewById<V>(id)");
        return (V) view;
      }
    }));
  }

  /**
   * The name ChannelHistoryItemModel uses for bindView.
   */
  public static final <V extends View> ReadOnlyProperty<BaseViewHolder, V> bind(
      final BaseViewHolder viewHolder, final int id) {
    return bindView(viewHolder, id);
  }
}
