/*
 * Dagger factory that builds an AddressDataBase from an ApiService provider and a Moshi provider.
 * create only stores the two providers. Each get call goes through newInstance, which reads both
 * providers at that moment and constructs a new AddressDataBase, so this factory caches no
 * instance.
 */
package com.lanratro.android.ui.address;

import com.lanratro.android.data.api.services.ApiService;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressDataBaseFactory implements Factory<AddressDataBase> {

  private final Provider<ApiService> apiServiceProvider;
  private final Provider<Moshi> moshiProvider;

  public AddressDataBaseFactory(Provider<ApiService> apiServiceProvider,
      Provider<Moshi> moshiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.moshiProvider = moshiProvider;
  }

  public static AddressDataBase newInstance(Provider<ApiService> apiServiceProvider,
      Provider<Moshi> moshiProvider) {
    return new AddressDataBase(apiServiceProvider.get(), moshiProvider.get());
  }

  public static AddressDataBaseFactory create(Provider<ApiService> apiServiceProvider,
      Provider<Moshi> moshiProvider) {
    return new AddressDataBaseFactory(apiServiceProvider, moshiProvider);
  }

  @Override
  public AddressDataBase get() {
    AddressDataBase result = newInstance(apiServiceProvider, moshiProvider);
    return result;
  }

}
