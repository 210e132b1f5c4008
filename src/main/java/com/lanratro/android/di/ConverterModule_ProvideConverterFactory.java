/*
 * Supplies a Moshi with the model adapter factory added, for every injection site that asks for
 * one.
 */
package com.lanratro.android.di;

import com.lanratro.android.data.api.model.ModelAdapterFactory;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The one Moshi, with the model adapters, for both Retrofits and the web bridge.
 */
public final class ConverterModule_ProvideConverterFactory implements Factory<Moshi> {
  /**
   * The factory holds no dependencies, so one shared instance serves every create() call.
   */
  private static final ConverterModule_ProvideConverterFactory INSTANCE =
      new ConverterModule_ProvideConverterFactory();

  @Override
  public Moshi get() {
    return provideConverter();
  }

  public static ConverterModule_ProvideConverterFactory create() {
    return INSTANCE;
  }

  /**
   * Builds a new Moshi on every call; the null check cannot fail, because build() here always
   * returns an object.
   */
  public static Moshi provideConverter() {
    return Preconditions.checkNotNull(
        new Moshi.Builder().add(ModelAdapterFactory.getDefaultInstance()).build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
