/*
 * Static setters that write an ApiService and a LotteryPresenter straight into the matching fields
 * of a given LotteryDialogFragment.
 */
package com.lanratro.android.ui.player.dialog;

import com.lanratro.android.data.api.services.ApiService;

public final class LotteryDialogFragmentInjector {
    public static void injectApiService(LotteryDialogFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectPresenter(LotteryDialogFragment instance, LotteryPresenter presenter) {
        instance.presenter = presenter;
    }
}
