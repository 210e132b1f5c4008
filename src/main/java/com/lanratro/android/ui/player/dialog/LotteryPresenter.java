/*
 * Drives a single lottery request for a view. start stores the request parameters and the config
 * id, then calls the inherited subscribe(). getDataSource builds the request from those two stored
 * values by calling ApiService.startRoulette. onData passes each LotteryResult to the attached
 * view's onResult. Because getDataSource reads what start stored, start must run first; if it has
 * not, reading either field throws UninitializedPropertyAccessException.
 */
package com.lanratro.android.ui.player.dialog;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.home.LotteryResult;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.mvp.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LotteryPresenter extends BasePresenter<LotteryView<? super LotteryResult>, LotteryResult> {
    private final ApiService apiService;
    private final Context context;
    private String configId;
    private Map<String, String> params;

    public LotteryPresenter(Context context, ApiService apiService) {
        super(context);
        // Both arguments are checked for null here, so a null context or service fails at
        // construction rather than on first use.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");
        this.context = context;
        this.apiService = apiService;
    }

    public final void start(Map<String, String> map, String configId) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(configId, "configId");
        this.params = map;
        this.configId = configId;
        // The fields are assigned before subscribe() so that getDataSource, which reads them, sees
        // this call's values rather than an earlier call's.
        subscribe();
    }

    @Override
    public Observable<LotteryResult> getDataSource() {
        ApiService apiService = this.apiService;
        Map<String, String> map = this.params;
        // A null here means start has not run yet; the Kotlin helper throws instead of passing
        // null to the request.
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("map");
        }
        String str = this.configId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configId");
        }
        return apiService.startRoulette(map, str);
    }

    @Override
    public void onData(LotteryResult data) {
        // The cast to the raw LotteryView type lets the result be handed to onResult without
        // matching the view's wildcard type parameter.
        Intrinsics.checkParameterIsNotNull(data, "data");
        ((LotteryView) getView()).onResult(data);
    }
}
