package me.twocities.linker;

/**
 * Stand-in for the linker library (not served): a query parameter a route takes.
 */
public final class QueryParam {
  private final String name;
  private final boolean required;

  public QueryParam(String name, boolean required) {
    this.name = name;
    this.required = required;
  }

  public String getName() {
    return name;
  }

  public boolean getRequired() {
    return required;
  }
}
