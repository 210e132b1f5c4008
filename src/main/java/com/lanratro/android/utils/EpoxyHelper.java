/*
 * bindModels adds nothing of its own. It forwards to EpoxyUtils.withModels, which forwards in turn
 * to EpoxyExtensionsKt.setupController, so all three names behave alike.
 */
package com.lanratro.android.utils;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The name later screens use for EpoxyUtils.withModels. */
public final class EpoxyHelper {
  private EpoxyHelper() {
  }

  public static void bindModels(EpoxyRecyclerView recyclerView,
      Function1<? super EpoxyController, Unit> buildModels) {
    EpoxyUtils.withModels(recyclerView, buildModels);
  }
}
