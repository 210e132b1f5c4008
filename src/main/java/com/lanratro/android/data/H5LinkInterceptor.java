/*
 * Link interceptor that turns web links into intents for the in-app H5Activity page.
 */
package com.lanratro.android.data;

import android.content.Context;
import android.content.Intent;

import com.lanratro.android.ui.web.H5Activity;

import kotlin.jvm.internal.Intrinsics;

import me.twocities.linker.LinkMetadata;

import okhttp3.HttpUrl;

public final class H5LinkInterceptor implements me.twocities.linker.LinkResolver.Interceptor {

  private final Context context;

  public H5LinkInterceptor(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
  }

  @Override public Intent intercept(String link, LinkMetadata route) {
    Intrinsics.checkParameterIsNotNull(link, "link");
    HttpUrl httpUrl = HttpUrl.parse(link);
    return httpUrl != null ? H5Activity.Companion.createIntent(context, link) : null;
  }
}
