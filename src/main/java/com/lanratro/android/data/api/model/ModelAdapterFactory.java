package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Registers JSON adapters for the model classes with Moshi. getDefaultInstance always returns the
 * same KotshiModelAdapterFactory.
 */
public abstract class ModelAdapterFactory implements JsonAdapter.Factory {

  public static final Companion Companion = new Companion(null);
  /**
   * Created once when the class loads, and shared by every caller.
   */
  private static final ModelAdapterFactory defaultInstance = new KotshiModelAdapterFactory();

  public static final ModelAdapterFactory getDefaultInstance() {
    return defaultInstance;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final ModelAdapterFactory getDefaultInstance() {
      return ModelAdapterFactory.getDefaultInstance();
    }

  }
}
