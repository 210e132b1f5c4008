/*
 * Opens a trade page for a given URL through the Baichuan SDK's AlibcTrade.show call. The
 * constructor stores the three injected services and builds one display setting that asks for
 * native opening. Each openTradePage call then reuses that setting.
 */
package com.lanratro.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.useragent.HostCacheStore;

import java.util.HashMap;

/**
 * Opens trade pages through the Alibaba Baichuan SDK using the native app.
 */
public final class TradePageOpener {

  private final ApiService apiService;
  private final HostCacheStore hostProviderManager;
  private final AccountManager accountManager;

  private AlibcShowParams showParams;
  private final HashMap<String, String> extras;

  public TradePageOpener(ApiService apiService, HostCacheStore hostProviderManager, AccountManager accountManager) {
    this.apiService = apiService;
    this.hostProviderManager = hostProviderManager;
    this.accountManager = accountManager;

    // Built once and shared by every openTradePage call, so all pages open with OpenType.Native.
    showParams = new AlibcShowParams(OpenType.Native, false);
    extras = new HashMap<String, String>();
  }


  /**
   * Wraps url in a new AlibcPage on each call and passes context and callback straight to
   * AlibcTrade.show. Outcomes reach the caller's callback, not this class.
   */
  public final void openTradePage(Activity context, String url, AlibcTradeCallback callback) {
    AlibcTrade.show(context, new AlibcPage(url), showParams, null, null, callback);
  }



}
