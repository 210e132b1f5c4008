/*
 * Builds a PlayAwardTracker from an ApiService and an AccountManager, each taken from its injected
 * provider at the moment a tracker is requested. get hands off to createPresenter, which hands off
 * to the static provideInstance with the two stored providers, so every call asks both providers
 * again and constructs a new tracker. The static create method builds the factory itself from the
 * same two providers.
 */
package com.lanratro.android.ui.player;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;

public final class PlayerPresenterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<ApiService> apiServiceProvider;

  private final javax.inject.Provider<AccountManager> repositoryProvider;

  public PlayerPresenterFactory(final javax.inject.Provider<ApiService> apiServiceProvider,
      final javax.inject.Provider<AccountManager> repositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public final PlayAwardTracker createPresenter() {
    return provideInstance(apiServiceProvider, repositoryProvider);
  }

  public static final PlayAwardTracker provideInstance(
      final javax.inject.Provider<ApiService> apiServiceProvider,
      final javax.inject.Provider<AccountManager> repositoryProvider) {
    // Both providers are read at call time, ApiService first and then AccountManager. The results
    // go straight into the constructor in that order.
    return new PlayAwardTracker(apiServiceProvider.get(), repositoryProvider.get());
  }

  public static final com.lanratro.android.ui.player.PlayerPresenterFactory create(
      final javax.inject.Provider<ApiService> apiServiceProvider,
      final javax.inject.Provider<AccountManager> repositoryProvider) {
    return new PlayerPresenterFactory(apiServiceProvider, repositoryProvider);
  }
}
