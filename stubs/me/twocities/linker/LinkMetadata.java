package me.twocities.linker;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the linker library (not served): one route, a link pattern with its target screen
 * and the parameters it takes. "{name}" path segments match any segment.
 */
public final class LinkMetadata {
  private final String rawLink;
  private final Class<?> target;
  private final Set<String> pathParams;
  private final Set<QueryParam> queryParams;
  private final Uri pattern;

  public LinkMetadata(String rawLink, Class<?> target, Set<String> pathParams,
      Set<QueryParam> queryParams) {
    this.rawLink = rawLink;
    this.target = target;
    this.pathParams = pathParams;
    this.queryParams = queryParams;
    this.pattern = Uri.parse(rawLink);
    if (pattern.getScheme() == null || pattern.getHost() == null) {
      throw new IllegalLinkException("Illegal link " + rawLink);
    }
  }

  public Class<?> getTarget() {
    return target;
  }

  public boolean matches(String link) {
    Uri uri = Uri.parse(link);
    if (!pattern.getScheme().equals(uri.getScheme()) || !pattern.getHost().equals(uri.getHost())) {
      return false;
    }
    List<String> expected = pattern.getPathSegments();
    List<String> actual = uri.getPathSegments();
    if (expected.size() != actual.size()) return false;
    for (int i = 0; i < expected.size(); i++) {
      String segment = expected.get(i);
      if (!isParam(segment) && !segment.equals(actual.get(i))) return false;
    }
    return true;
  }

  /** The path and query parameters of a matching link; a missing required one is illegal. */
  public Map<String, String> parseParams(String link) {
    Uri uri = Uri.parse(link);
    Map<String, String> params = new HashMap<>();
    List<String> expected = pattern.getPathSegments();
    for (int i = 0; i < expected.size(); i++) {
      String segment = expected.get(i);
      if (isParam(segment) && pathParams.contains(name(segment))) {
        params.put(name(segment), uri.getPathSegments().get(i));
      }
    }
    for (QueryParam param : queryParams) {
      String value = uri.getQueryParameter(param.getName());
      if (value != null) {
        params.put(param.getName(), value);
      } else if (param.getRequired()) {
        throw new IllegalLinkException("Missing required param " + param.getName() + " in " + link);
      }
    }
    return params;
  }

  private static boolean isParam(String segment) {
    return segment.startsWith("{") && segment.endsWith("}");
  }

  private static String name(String segment) {
    return segment.substring(1, segment.length() - 1);
  }

  @Override
  public String toString() {
    return "LinkMetadata(" + rawLink + " -> " + target.getName() + ")";
  }
}
