/*
 * Dagger factory that builds a TradePageOpener from three providers. create only stores the
 * providers. Each get call runs createInstance, which calls newInstance, which in turn calls get
 * on each provider in the constructor's argument order. No instance is cached here, so every get
 * returns a new opener.
 */
package com.lanratro.android.trade;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.useragent.HostCacheStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradePageOpenerFactory implements Factory {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<HostCacheStore> hostProviderManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Holds the providers without calling them; values are fetched only when an opener is built.
   */
  public TradePageOpenerFactory(Provider<ApiService> apiServiceProvider,
      Provider<HostCacheStore> hostProviderManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.hostProviderManagerProvider = hostProviderManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Static, so an opener can be built straight from providers without a factory object; each call
   * pulls a fresh value from every provider.
   */
  public static TradePageOpener newInstance(Provider<ApiService> apiServiceProvider,
      Provider<HostCacheStore> hostProviderManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new TradePageOpener(apiServiceProvider.get(), hostProviderManagerProvider.get(), accountManagerProvider.get());
  }

  public static TradePageOpenerFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HostCacheStore> hostProviderManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new TradePageOpenerFactory(apiServiceProvider, hostProviderManagerProvider, accountManagerProvider);
  }

  public TradePageOpener createInstance() {
    return newInstance(apiServiceProvider, hostProviderManagerProvider, accountManagerProvider);
  }

  /**
   * Factory is used as a raw type here, so get returns Object and callers must cast the result to
   * TradePageOpener.
   */
  @Override public Object get() {
    return createInstance();
  }
}
