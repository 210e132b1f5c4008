/*
 * Three fixed tabs, each carrying a position index from 0 to 2, a display title and a layout
 * resource for its tab item; all three use the same layout.
 */
package com.lanratro.android.ui.home;

import com.lanratro.android.R;

public enum HomeTab {
  HOME(0, "首页", R.layout.layout_tab_item),
  CHANNEL(1, "频道", R.layout.layout_tab_item),
  ACCOUNT(2, "我的", R.layout.layout_tab_item);

  private final int index;
  private final String title;
  private final int layoutRes;

  private HomeTab(int index, String title, int layoutRes) {
    this.index = index;
    this.title = title;
    this.layoutRes = layoutRes;
  }

  public final int getIndex() {
    return index;
  }

  public final String getTitle() {
    return title;
  }

  public final int getLayoutRes() {
    return layoutRes;
  }
}
