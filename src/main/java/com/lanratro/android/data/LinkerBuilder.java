/*
 * Assembles a LinkResolver from the fixed LinkRoutes parser, the interceptors in the order they
 * were added, and an optional resolution listener; build is meant to be called after the add and
 * set calls.
 */
package com.lanratro.android.data;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import me.twocities.linker.LinkParser;
import me.twocities.linker.LinkResolver;
import me.twocities.linker.ResolverImpl;

public final class LinkerBuilder {

  private final Context context;
  private final List<LinkParser> resolvers;
  private final ArrayList<LinkResolver.Interceptor> interceptors;
  private LinkResolver.ResolvedListener listener;
  private LinkResolver.FallbackHandler errorHandler;

  public LinkerBuilder(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
    // The parser list is fixed here; callers can only add interceptors and a listener.
    this.resolvers = kotlin.collections.CollectionsKt.listOf(new LinkRoutes());
    this.interceptors = new ArrayList();
  }

  public final LinkerBuilder addInterceptor(LinkResolver.Interceptor interceptor) {
    Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
    interceptors.add(interceptor);
    return this;
  }

  public final LinkerBuilder setListener(LinkResolver.ResolvedListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    // Without this call, build passes a null listener.
    this.listener = listener;
    return this;
  }

  public final LinkResolver build() {
    // toList copies the interceptors, so interceptors added after build do not reach the resolver
    // already built.
    LinkResolver linker =
        new ResolverImpl(context, resolvers, kotlin.collections.CollectionsKt.toList(interceptors), listener, errorHandler);
    return linker;
  }
}
