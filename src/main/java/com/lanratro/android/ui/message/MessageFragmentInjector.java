/*
 * Must run before onCreateView, whose first fetchNotices call reads the lateinit apiService.
 */
package com.lanratro.android.ui.message;

import com.lanratro.android.data.api.services.ApiService;

/**
 * Assigns MessageFragment's injected field from outside the class.
 */
public final class MessageFragmentInjector {
  public static void injectApiService(MessageFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
