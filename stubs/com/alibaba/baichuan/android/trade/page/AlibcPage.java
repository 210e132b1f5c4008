package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (not served): the trade page of a URL.
 */
public final class AlibcPage extends AlibcBasePage {
  public AlibcPage(String url) {
    super(url);
  }
}
