/*
 * Scope names matched against a request's scope string; APP_STATE maps to "State", the value
 * AppStateHandler checks.
 */
package com.lanratro.android.ui.web.bridge;

public enum JsScope {
  USER("User"),
  VIEW("View"),
  DEVICE("Device"),
  APP_STATE("State"),
  NETWORK("Network");

  private final String scope;

  private JsScope(String scope) {
    this.scope = scope;
  }

  public final String getScope() {
    return this.scope;
  }
}
