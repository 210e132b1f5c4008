/*
 * Answers web-bridge requests in the Device and View scopes. canHandle admits both scopes. handle
 * then joins scope and method into one key such as "Device.getAppInfo" and switches on it, so a
 * method name sent under the other scope reaches the error branch. Device calls read package and
 * build data into a success response. View calls forward to the JsBridgeCallback and answer with
 * an empty success.
 */
package com.lanratro.android.ui.web.handler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanratro.android.js.JsHandler;
import com.lanratro.android.js.Request;
import com.lanratro.android.js.Response;
import com.lanratro.android.js.ResponseBuilder;
import com.lanratro.android.ui.web.bridge.JsScope;

import kotlin.Unit;

/**
 * The "Device" scope (the app and the device) and the "View" scope (the page's screen: close,
 * title) of the web bridge.
 */
public final class JsAppHandler implements JsHandler {
  private final Context context;
  private final JsNetworkHandler.JsBridgeCallback callback;

  public JsAppHandler(Context context, JsNetworkHandler.JsBridgeCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public boolean canHandle(Request request) {
    return JsScope.DEVICE.getScope().equals(request.getScope())
        || JsScope.VIEW.getScope().equals(request.getScope());
  }

  @Override
  public Response handle(Request request) {
    String method = request.getScope() + "." + request.getMethod();
    switch (method) {
      case "Device.getAppInfo":
        return appInfo(request);
      case "Device.getDeviceInfo":
        // Response.success takes a Kotlin function type, so each Java lambda must return
        // Unit.INSTANCE; the builder collects the fields of the answer.
        return Response.Companion.success(request, (ResponseBuilder builder) -> {
          builder.put("os", "Android");
          builder.put("osVersion", Build.VERSION.RELEASE);
          builder.put("sdkInt", Build.VERSION.SDK_INT);
          builder.put("brand", Build.BRAND);
          builder.put("model", Build.MODEL);
          return Unit.INSTANCE;
        });
      case "View.close":
        callback.close();
        return Response.Companion.success(request, builder -> Unit.INSTANCE);
      case "View.setTitle":
        // A missing title becomes an empty string; any other value is turned into text by
        // String.valueOf before it reaches the callback.
        Object title = request.getParams().get("title");
        callback.setTitle(title == null ? "" : String.valueOf(title));
        return Response.Companion.success(request, builder -> Unit.INSTANCE);
      default:
        // The text names only the method, so "View.getAppInfo", which passes canHandle but matches
        // no case, answers "getAppInfo not defined".
        return Response.Companion.error(request, request.getMethod() + " not defined");
    }
  }

  /** The package name, version name and version code of the app. */
  private Response appInfo(Request request) {
    final PackageInfo info;
    try {
      // Flags 0 ask for the basic fields only. NameNotFoundException becomes an error response,
      // and String.valueOf turns a null message into the text "null".
      info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return Response.Companion.error(request, String.valueOf(e.getMessage()));
    }
    return Response.Companion.success(request, (ResponseBuilder builder) -> {
      builder.put("packageName", info.packageName);
      builder.put("versionName", info.versionName);
      builder.put("versionCode", info.versionCode);
      return Unit.INSTANCE;
    });
  }
}
