/*
 * Resolution listener that only writes debug log lines under the Linker tag: one for each resolved
 * link with its target intent, and one for each failure with its reason.
 */
package com.lanratro.android.data;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class LinkLogListener implements me.twocities.linker.LinkResolver.ResolvedListener {

  @Override public void onSuccess(String link, Intent target) {
    Intrinsics.checkParameterIsNotNull(link, "link");
    Intrinsics.checkParameterIsNotNull(target, "target");
    timber.log.Timber.tag("Linker").d("Resolve " + link + " into " + target);
  }

  @Override public void onFailure(String link, String reason) {
    Intrinsics.checkParameterIsNotNull(link, "link");
    Intrinsics.checkParameterIsNotNull(reason, "reason");
    timber.log.Timber.tag("Linker").d("Can't resolve " + link + ", for " + reason);
  }
}
