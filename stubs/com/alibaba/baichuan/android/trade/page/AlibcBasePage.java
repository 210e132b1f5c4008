package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (not served): a trade page, by its URL.
 */
public abstract class AlibcBasePage {
  private final String url;

  protected AlibcBasePage(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}
