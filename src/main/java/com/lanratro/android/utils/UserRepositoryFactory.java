/*
 * A Dagger factory that produces ShareHelper objects, each built from an ApiService and an
 * AccountManager taken from the two providers.
 */
package com.lanratro.android.utils;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<ShareHelper> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public UserRepositoryFactory(Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Every call constructs a fresh ShareHelper and asks both providers for their current values;
   * this factory caches nothing.
   */
  @Override public ShareHelper get() {
    return newInstance(apiServiceProvider, accountManagerProvider);
  }

  public static ShareHelper newInstance(Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider) {
    return new ShareHelper(apiServiceProvider.get(), accountManagerProvider.get());
  }

  /**
   * Only stores the providers; they are not queried until get or newInstance runs.
   */
  public static UserRepositoryFactory create(Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider) {
    return new UserRepositoryFactory(apiServiceProvider,accountManagerProvider);
  }
}
