package com.lanratro.android.data;

import android.content.Context;

import d.e.b.i;

import java.util.ArrayList;
import java.util.List;

import me.twocities.linker.d_2;
import me.twocities.linker.e_2;
import me.twocities.linker.g_2;

public final class LinkerBuilder {

  private final Context context;
  private final List<d_2> resolvers;
  private final ArrayList<e_2.b_2> interceptors;
  private e_2.c_2 listener;
  private e_2.a_2 errorHandler;

  public LinkerBuilder(Context context) {
    i.b(context, "context");
    this.context = context;
    this.resolvers = d.a.h_2.a(new LinkRoutes());
    this.interceptors = new ArrayList();
  }

  public final LinkerBuilder addInterceptor(e_2.b_2 interceptor) {
    i.b(interceptor, "interceptor");
    interceptors.add(interceptor);
    return this;
  }

  public final LinkerBuilder setListener(e_2.c_2 listener) {
    i.b(listener, "listener");
    this.listener = listener;
    return this;
  }

  /**
   * errorHandler is never assigned here and stays null.
   */
  public final e_2 build() {
    e_2 linker =
        new g_2(context, resolvers, d.a.h_2.b(interceptors), listener, errorHandler);
    return linker;
  }
}
