package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (not served): the answer of a trade page.
 */
public interface AlibcTradeCallback {
  void onTradeSuccess(AlibcTradeResult result);

  void onFailure(int code, String msg);
}
