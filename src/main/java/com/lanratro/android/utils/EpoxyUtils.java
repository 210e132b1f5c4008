/*
 * A holder with a private constructor, so its one method is reached only by name. withModels
 * passes the RecyclerView and the callback straight on, so setupController alone decides how
 * models are built.
 */
package com.lanratro.android.utils;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The name some screens use for EpoxyExtensionsKt.
 */
public final class EpoxyUtils {
  private EpoxyUtils() {
  }

  /**
   * Same as EpoxyExtensionsKt.setupController: models are built by the callback, at once and on
   * each requestModelBuild.
   */
  public static void withModels(EpoxyRecyclerView recyclerView,
      Function1<? super EpoxyController, Unit> buildModels) {
    EpoxyExtensionsKt.setupController(recyclerView, buildModels);
  }
}
