/*
 * Static setters that each write one dependency (trade page opener, account manager or API
 * service) into the public field of a given VideoProductDialogFragment that has the matching name.
 * Those fields are read through the fragment's throwing getters or directly in onViewCreated.
 */
package com.lanratro.android.ui.player.dialog;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.trade.TradePageOpener;

public final class VideoProductDialogFragmentInjector {
    public static void injectAlibcManager(VideoProductDialogFragment instance, TradePageOpener tradePageOpener) {
        instance.alibcManager = tradePageOpener;
    }

    public static void injectAccountManager(VideoProductDialogFragment instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectApiService(VideoProductDialogFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
