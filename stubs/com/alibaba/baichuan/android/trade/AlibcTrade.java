package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (not served): no trade page is opened and nothing
 * is ever bought; every show() answers through the callback's failure.
 */
public final class AlibcTrade {
  /** The failure code show() answers with: trading is not available in this build. */
  public static final int TRADE_UNAVAILABLE = -1;

  private AlibcTrade() {
  }

  /**
   * Only page and callback are read here, while the SDK opens the page using the activity and the
   * params.
   */
  public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
    callback.onFailure(TRADE_UNAVAILABLE, "trade is not available in this build: " + page.getUrl());
  }
}
