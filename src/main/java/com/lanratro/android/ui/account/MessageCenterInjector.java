/*
 * Static setters that fill MessageCenterActivity's appConfig, apiService and dataManager fields,
 * one dependency per call. Each call overwrites its field with the value given, and the calls need
 * no order.
 */
package com.lanratro.android.ui.account;

import com.lanratro.android.config.AppConfig;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;

/**
 * Assigns MessageCenterActivity's injected fields from outside the class.
 */
public final class MessageCenterInjector {
  public static void injectAppConfig(MessageCenterActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectApiService(MessageCenterActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * The AccountManager is stored in the activity's field named dataManager.
   */
  public static void injectDataManager(MessageCenterActivity instance, AccountManager dataManager) {
    instance.dataManager = dataManager;
  }
}
