/*
 * Builds the app's LinkResolver from a LinkerBuilder over the context, a LoginInterceptor holding
 * the account manager, an H5LinkInterceptor and a LinkLogListener. get() pulls both dependencies
 * from their providers each time and builds a fresh resolver, caching nothing.
 */
package com.lanratro.android.di;

import android.content.Context;

import com.lanratro.android.data.H5LinkInterceptor;
import com.lanratro.android.data.LinkLogListener;
import com.lanratro.android.data.LinkerBuilder;
import com.lanratro.android.data.LoginInterceptor;
import com.lanratro.android.data.account.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.twocities.linker.LinkResolver;

/**
 * The link router: the route table, then the login and web-page interceptors, with logging.
 */
public final class LinkerModule_ProvideLinkerFactory implements Factory<LinkResolver> {
  private final Provider<Context> contextProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public LinkerModule_ProvideLinkerFactory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LinkResolver get() {
    return provideLinker(contextProvider.get(), accountManagerProvider.get());
  }

  public static LinkerModule_ProvideLinkerFactory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new LinkerModule_ProvideLinkerFactory(contextProvider, accountManagerProvider);
  }

  /**
   * The interceptors are added login first, then web page; LinkerBuilder decides how that order
   * applies when a link resolves. If build() returned null, checkNotNull would throw
   * NullPointerException rather than hand null to the graph.
   */
  public static LinkResolver provideLinker(Context context, AccountManager accountManager) {
    return Preconditions.checkNotNull(new LinkerBuilder(context)
            .addInterceptor(new LoginInterceptor(context, accountManager))
            .addInterceptor(new H5LinkInterceptor(context))
            .setListener(new LinkLogListener())
            .build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
