/*
 * Kotlin no-argument function object whose invoke returns an empty List<CategoryChannel>;
 * ChannelHistoryCache.getChannels passes INSTANCE along with the stored list. The super(0) call
 * gives the lambda an arity of zero, matching Function0.
 */
package com.lanratro.android.ui.channel;

import com.lanratro.android.data.api.model.channel.CategoryChannel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyChannelListSupplier extends Lambda<List<CategoryChannel>> implements Function0<List<CategoryChannel>> {

  /**
   * One shared instance is enough because the object holds no state.
   */
  public static final EmptyChannelListSupplier INSTANCE = new EmptyChannelListSupplier();

  EmptyChannelListSupplier() {
    super(0);
  }

  @Override public List<CategoryChannel> invoke() {
    // Kotlin's emptyList is read-only, which is why recordChannelVisit copies the list before
    // editing it.
    return CollectionsKt.emptyList();
  }
}
