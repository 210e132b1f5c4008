package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (not served): keeps how a trade page opens and
 * whether it closes after the trade.
 */
public final class AlibcShowParams {
  private final OpenType openType;
  private final boolean isClose;

  public AlibcShowParams(OpenType openType, boolean isClose) {
    this.openType = openType;
    this.isClose = isClose;
  }
}
