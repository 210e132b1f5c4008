/*
 * Forwards each trade-page request unchanged to the TradePageOpener it was built with. The
 * activity, URL and callback pass straight through, and the class keeps no state of its own.
 */
package com.lanratro.android.alibc;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.lanratro.android.trade.TradePageOpener;

/** The name later screens use for TradePageOpener: it opens the trade page through it. */
public final class AlibcManager {
  private final TradePageOpener tradePageOpener;

  public AlibcManager(TradePageOpener tradePageOpener) {
    this.tradePageOpener = tradePageOpener;
  }

  public void openTradePage(Activity activity, String url, AlibcTradeCallback callback) {
    tradePageOpener.openTradePage(activity, url, callback);
  }
}
