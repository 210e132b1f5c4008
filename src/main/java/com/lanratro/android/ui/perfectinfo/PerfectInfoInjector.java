/*
 * Static setters, overloaded by fragment type, each write one service straight into the page's
 * field. PerfectNickNameFragment needs two calls, one for its ApiService and one for its
 * UploadService, while the hobby and normal-info pages take only an ApiService.
 */
package com.lanratro.android.ui.perfectinfo;

import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.data.api.services.UploadService;

/**
 * Sets the onboarding pages' services; each page calls them from onActivityCreated on.
 */
public final class PerfectInfoInjector {
  private PerfectInfoInjector() {
  }

  public static void injectApiService(PrefectSelectHobbyFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectApiService(PerfectNickNameFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectUploadService(PerfectNickNameFragment instance,
      UploadService uploadService) {
    instance.uploadService = uploadService;
  }

  public static void injectApiService(PrefectNormalInfoFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
