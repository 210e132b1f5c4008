/*
 * Dagger factory that builds AccountManager from a SecretManager provider; get and the static
 * provideInstance both create a fresh AccountManager on each call, with no caching.
 */
package com.lanratro.android.data.account;

import com.lanratro.android.commons.secret.SecretManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<AccountManager> {

  private final Provider<SecretManager> secretManagerProvider;

  public AccountManagerFactory(Provider<SecretManager> secretManagerProvider) {
    this.secretManagerProvider = secretManagerProvider;
  }

  public AccountManager get() {
    return provideInstance(secretManagerProvider);
  }

  public static AccountManager provideInstance(Provider<SecretManager> secretManagerProvider) {
    // The provider is queried on each call, so the SecretManager is whatever the provider returns
    // at that moment.
    return new AccountManager(secretManagerProvider.get());
  }

  public static AccountManagerFactory create(Provider<SecretManager> secretManagerProvider) {
    return new AccountManagerFactory(secretManagerProvider);
  }
}
