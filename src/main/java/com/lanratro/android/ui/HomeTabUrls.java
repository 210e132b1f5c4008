package com.lanratro.android.ui;

public final class HomeTabUrls {

  /**
   * 根据tab索引获取对应的页面链接
   */
  public static final String getTabUrl(int tabIndex) {
    String tabUrl;
    // Index 1 maps to channel and 2 to my; any other index, negative ones included, falls back to
    // homepage.
    switch (tabIndex) {
      case 0:
        tabUrl = "ssr://home?index=homepage";
        break;
      case 2:
        tabUrl = "ssr://home?index=my";
        break;
      case 1:
        tabUrl = "ssr://home?index=channel";
        break;
      default:
        tabUrl = "ssr://home?index=homepage";
        break;
    }
    return tabUrl;
  }
}
