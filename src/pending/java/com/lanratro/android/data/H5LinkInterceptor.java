package com.lanratro.android.data;

import android.content.Context;
import android.content.Intent;

import com.lanratro.android.ui.web.H5Activity;

import d.e.b.i;

import me.twocities.linker.c_2;

import okhttp3.HttpUrl;

public final class H5LinkInterceptor implements me.twocities.linker.e_2.b_2 {

  private final Context context;

  public H5LinkInterceptor(Context context) {
    i.b(context, "context");
    this.context = context;
  }

  /**
   * Returns an H5Activity intent for any link that parses as an HTTP or HTTPS URL; otherwise
   * returns null.
   */
  @Override public Intent a(String link, c_2 route) {
    i.b(link, "link");
    HttpUrl httpUrl = HttpUrl.parse(link);
    return httpUrl != null ? H5Activity.Companion.createIntent(context, link) : null;
  }
}
