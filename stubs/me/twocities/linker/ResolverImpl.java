package me.twocities.linker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the linker library (not served): the first matching route, unless an interceptor
 * answers first; the route's params go into the intent as string extras.
 */
public final class ResolverImpl implements LinkResolver {
  private final Context context;
  private final List<LinkParser> modules;
  private final List<Interceptor> interceptors;
  private final ResolvedListener listener;
  private final FallbackHandler fallbackHandler;

  public ResolverImpl(Context context, List<LinkParser> modules, List<Interceptor> interceptors,
      ResolvedListener listener, FallbackHandler fallbackHandler) {
    this.context = context;
    this.modules = modules;
    this.interceptors = interceptors;
    this.listener = listener;
    this.fallbackHandler = fallbackHandler;
  }

  @Override
  public Result resolve(String link) {
    if (link == null || Uri.parse(link).getScheme() == null) {
      return fail(String.valueOf(link), "Malformed link");
    }
    LinkMetadata metadata = null;
    for (LinkParser module : modules) {
      metadata = module.parse(link);
      if (metadata != null) break;
    }
    Intent intent = null;
    for (Interceptor interceptor : interceptors) {
      intent = interceptor.intercept(link, metadata);
      if (intent != null) break;
    }
    if (intent == null && metadata != null) {
      try {
        intent = new Intent(context, metadata.getTarget());
        for (Map.Entry<String, String> param : metadata.parseParams(link).entrySet()) {
          intent.putExtra(param.getKey(), param.getValue());
        }
      } catch (RuntimeException e) {
        return fail(link, String.valueOf(e.getMessage()));
      }
    }
    if (intent == null && fallbackHandler != null) {
      intent = fallbackHandler.handle(link);
    }
    if (intent == null) {
      return fail(link, "No route");
    }
    intent.putExtra(LINK, link);
    if (listener != null) listener.onSuccess(link, intent);
    return new Result(intent);
  }

  private Result fail(String link, String reason) {
    if (listener != null) listener.onFailure(link, reason);
    return new Result(null);
  }
}
