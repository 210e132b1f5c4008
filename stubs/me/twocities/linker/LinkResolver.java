package me.twocities.linker;

import android.content.Intent;

/**
 * Stand-in for the linker library (not served): turns a link into the intent of its screen.
 */
public interface LinkResolver {
  /** The extra under which the resolved intent carries its link. */
  String LINK = "me.twocities.linker.LINK";

  Result resolve(String link);

  interface Interceptor {
    /** An intent that replaces the route's own, or null to go on. */
    Intent intercept(String link, LinkMetadata metadata);
  }

  interface ResolvedListener {
    void onSuccess(String link, Intent target);

    void onFailure(String link, String reason);
  }

  interface FallbackHandler {
    Intent handle(String link);
  }
}
