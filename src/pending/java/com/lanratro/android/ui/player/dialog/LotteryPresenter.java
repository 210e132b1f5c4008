package com.lanratro.android.ui.player.dialog;

import android.content.Context;

import c.a.l_2;

import com.lanratro.android.data.api.model.home.LotteryResult;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.mvp.BasePresenter;

import d.e.b.i;

import java.util.Map;

/**
 * Loads one roulette result for the parameters and config id given to start.
 */
public final class LotteryPresenter extends BasePresenter<LotteryView<? super LotteryResult>, LotteryResult> {
    private final ApiService apiService;
    private final Context context;
    private String configId;
    private Map<String, String> params;

    public LotteryPresenter(Context context, ApiService apiService) {
        super(context);
        i.b(context, "context");
        i.b(apiService, "apiService");
        this.context = context;
        this.apiService = apiService;
    }

    /**
     * Must run before getDataSource. Each call replaces the stored parameters and fetches again
     * through subscribe.
     */
    public final void start(Map<String, String> map, String configId) {
        i.b(map, "map");
        i.b(configId, "configId");
        this.params = map;
        this.configId = configId;
        subscribe();
    }

    @Override
    public l_2<LotteryResult> getDataSource() {
        ApiService apiService = this.apiService;
        Map<String, String> map = this.params;
        if (map == null) {
            i.b("map");
        }
        String str = this.configId;
        if (str == null) {
            i.b("configId");
        }
        return apiService.startRoulette(map, str);
    }

    @Override
    public void onSuccess(LotteryResult data) {
        i.b(data, "data");
        ((LotteryView) getView()).onResult(data);
    }
}
