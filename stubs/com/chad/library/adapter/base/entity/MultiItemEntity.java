// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base; the library is not
// served here): an item of a BaseMultiItemQuickAdapter, which shows it with its type's layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
  /** The view type of this item, as registered with {@code addItemType}. */
  int getItemType();
}
