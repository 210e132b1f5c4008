package com.lanratro.android.data.account;

import com.lanratro.android.commons.secret.SecretManager;

import dagger.a.c_2;
import javax.a.a_2;

public final class AccountManagerFactory implements c_2<AccountManager> {

  private final a_2<SecretManager> secretManagerProvider;

  public AccountManagerFactory(a_2<SecretManager> secretManagerProvider) {
    this.secretManagerProvider = secretManagerProvider;
  }

  public AccountManager get() {
    return provideInstance(secretManagerProvider);
  }

  @Override
  public AccountManager b() {
    return get();
  }

  /**
   * Each call builds a new AccountManager; any sharing must come from the scope of the component.
   */
  public static AccountManager provideInstance(a_2<SecretManager> secretManagerProvider) {
    return new AccountManager(secretManagerProvider.b());
  }

  public static AccountManagerFactory create(a_2<SecretManager> secretManagerProvider) {
    return new AccountManagerFactory(secretManagerProvider);
  }
}
