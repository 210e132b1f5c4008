package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (not served): how a trade page opens.
 */
public enum OpenType {
  /** In the Taobao app. */
  Native
}
