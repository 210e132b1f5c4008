/*
 * Static setters that put a TradePageOpener, an AccountManager and an ApiService into fields of a
 * given LotteryResultFragment, one dependency per method.
 */
package com.lanratro.android.ui.player.dialog;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.trade.TradePageOpener;

public final class LotteryResultFragmentInjector {
    public static void injectAlibcManager(LotteryResultFragment instance, TradePageOpener alibcManager) {
        instance.alibcManager = alibcManager;
    }

    public static void injectAccountManager(LotteryResultFragment instance, AccountManager accountManager) {
        // The AccountManager is stored in the fragment's dataRepository field, not in a field
        // named after the account manager.
        instance.dataRepository = accountManager;
    }

    public static void injectApiService(LotteryResultFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
