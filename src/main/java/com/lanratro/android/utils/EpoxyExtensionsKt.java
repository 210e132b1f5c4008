/*
 * Attaches a new Epoxy controller to a RecyclerView, hands its model building to a Kotlin
 * callback, and builds the models once right away.
 */
package com.lanratro.android.utils;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EpoxyExtensionsKt {
  public static final void setupController(final EpoxyRecyclerView $receiver,
      final Function1<? super EpoxyController,Unit> buildModelsCallback) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(buildModelsCallback, "buildModelsCallback");
    $receiver.setControllerAndBuildModels((EpoxyController)
        (new EpoxyController() {
          // Runs whenever the controller rebuilds; the callback adds its models to the controller
          // it is given.
          protected void buildModels() {
            EpoxyController controller = (EpoxyController)this;
            Function1 callback = buildModelsCallback;
            callback.invoke(controller);
          }
        }));
  }
}
