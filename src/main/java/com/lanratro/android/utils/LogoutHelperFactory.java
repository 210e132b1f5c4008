/*
 * A Dagger factory that builds LogoutHelper instances from an AccountManager provider.
 */
package com.lanratro.android.utils;

import com.lanratro.android.data.account.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutHelperFactory implements Factory<LogoutHelper> {
  private final Provider<AccountManager> accountManagerProvider;

  public LogoutHelperFactory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Each call makes a new LogoutHelper and asks the provider for an AccountManager at that moment,
   * so this factory caches no helper.
   */
  @Override public LogoutHelper get() {
    return newInstance(accountManagerProvider);
  }

  public static LogoutHelper newInstance(Provider<AccountManager> accountManagerProvider) {
    return new LogoutHelper(accountManagerProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get or newInstance runs.
   */
  public static LogoutHelperFactory create(Provider<AccountManager> accountManagerProvider) {
    return new LogoutHelperFactory(accountManagerProvider);
  }
}
