/*
 * Supplies a new AuthInterceptor around the AccountManager taken from the provider; what the
 * interceptor reads from the manager is up to AuthInterceptor.
 */
package com.lanratro.android.di;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.useragent.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * The second application interceptor: the logged-in account's token on every request.
 */
public final class SecondInterceptorModule_ProvideSecondInterceptorFactory implements Factory<Interceptor> {
  /**
   * This provider is read only inside get(), so the manager is looked up when an interceptor is
   * made, not when this factory is created.
   */
  private final Provider<AccountManager> accountManagerProvider;

  public SecondInterceptorModule_ProvideSecondInterceptorFactory(
      Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public Interceptor get() {
    return provideSecondInterceptor(accountManagerProvider.get());
  }

  public static SecondInterceptorModule_ProvideSecondInterceptorFactory create(
      Provider<AccountManager> accountManagerProvider) {
    return new SecondInterceptorModule_ProvideSecondInterceptorFactory(accountManagerProvider);
  }

  /**
   * The check never fails, because a constructor call cannot yield null.
   */
  public static Interceptor provideSecondInterceptor(AccountManager accountManager) {
    return Preconditions.checkNotNull(new AuthInterceptor(accountManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
