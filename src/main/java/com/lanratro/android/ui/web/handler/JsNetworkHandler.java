/*
 * Serves the Network scope of the bridge. canHandle has already checked the scope, so handle
 * switches on the method alone and dispatches to networkType, request or openUrl. request builds
 * an OkHttp call from the params, runs it synchronously on the shared client and returns the
 * status and body as a success response. The Moshi Object adapter both writes the JSON request
 * body and reads JSON answers. openUrl passes the link to the LinkResolver and hands the resolved
 * intent to the JsBridgeCallback.
 */
package com.lanratro.android.ui.web.handler;

import android.content.Context;
import android.content.Intent;

import com.lanratro.android.js.JsHandler;
import com.lanratro.android.js.Request;
import com.lanratro.android.js.Response;
import com.lanratro.android.ui.web.bridge.JsScope;
import com.lanratro.android.utils.DateUtilsKt;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import me.twocities.linker.LinkResolver;
import me.twocities.linker.Result;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The "Network" scope of the web bridge: the network state, HTTP requests made for the page, and
 * links opened through the app's linker.
 */
public final class JsNetworkHandler implements JsHandler {
  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private final Context context;
  private final JsonAdapter<Object> jsonAdapter;
  private final LinkResolver linker;
  private final JsBridgeCallback callback;
  /**
   * One client per handler, reused by every request call so that its connection pool and settings
   * are shared.
   */
  private final OkHttpClient client = new OkHttpClient();

  public JsNetworkHandler(Context context, Moshi moshi, LinkResolver linker,
      JsBridgeCallback callback) {
    this.context = context;
    this.jsonAdapter = moshi.adapter(Object.class);
    this.linker = linker;
    this.callback = callback;
  }

  @Override
  public boolean canHandle(Request request) {
    return JsScope.NETWORK.getScope().equals(request.getScope());
  }

  @Override
  public Response handle(Request request) {
    switch (request.getMethod()) {
      case "getNetworkType":
        return networkType(request);
      case "request":
        return request(request);
      case "openUrl":
        return openUrl(request);
      default:
        return Response.Companion.error(request, request.getMethod() + " not defined");
    }
  }

  /** "wifi", "mobile" (any other connected network) or "none". */
  private Response networkType(Request request) {
    // Checks in order: not connected gives "none", connected over wifi gives "wifi", and any other
    // connected case is reported as "mobile".
    final String type = !DateUtilsKt.isNetworkConnected(context) ? "none"
        : DateUtilsKt.isWifiConnected(context) ? "wifi" : "mobile";
    return Response.Companion.success(request, builder -> {
      builder.put("type", type);
      return Unit.INSTANCE;
    });
  }

  /**
   * Params: url, method (GET by default), headers (a map) and data, sent as the JSON body of any
   * other method than GET. Answers with the HTTP status and the body, parsed when it is JSON.
   * Runs on the caller's thread and blocks until the answer is in.
   */
  private Response request(Request request) {
    Map<String, Object> params = request.getParams();
    // A missing url reaches HttpUrl.parse as the text "null", which is not an http or https URL,
    // so the answer is "invalid url: null".
    HttpUrl url = HttpUrl.parse(String.valueOf(params.get("url")));
    if (url == null) {
      return Response.Companion.error(request, "invalid url: " + params.get("url"));
    }
    // The method is upper-cased, so "post" is sent as POST.
    String method = params.get("method") == null ? "GET"
        : String.valueOf(params.get("method")).toUpperCase();
    okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
    // Headers are used only when the param is a map. header() replaces any earlier value with the
    // same name, and keys and values are turned into text.
    if (params.get("headers") instanceof Map) {
      for (Map.Entry<?, ?> header : ((Map<?, ?>) params.get("headers")).entrySet()) {
        builder.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
      }
    }
    // OkHttp rejects a body on GET and HEAD, so those get none. Every other method gets a JSON
    // body, which is "{}" when data is absent.
    if (!method.equals("GET") && !method.equals("HEAD")) {
      Object data = params.get("data");
      builder.method(method, RequestBody.create(JSON, data == null ? "{}" : jsonAdapter.toJson(data)));
    } else {
      builder.method(method, null);
    }
    // try-with-resources closes the response. A 404 or 500 status still comes back as a success
    // response that carries the status.
    try (okhttp3.Response httpResponse = client.newCall(builder.build()).execute()) {
      final int status = httpResponse.code();
      ResponseBody responseBody = httpResponse.body();
      String text = responseBody == null ? "" : responseBody.string();
      MediaType type = responseBody == null ? null : responseBody.contentType();
      // Only a content type whose subtype is exactly "json" (as in application/json;
      // charset=utf-8) with a non-empty body is parsed. Anything else, including an empty JSON
      // reply, goes back as the raw text.
      final Object body = type != null && "json".equals(type.subtype()) && !text.isEmpty()
          ? jsonAdapter.fromJson(text) : text;
      return Response.Companion.success(request, result -> {
        result.put("status", status);
        result.put("body", body);
        return Unit.INSTANCE;
      });
    } catch (IOException | RuntimeException e) {
      return Response.Companion.error(request, String.valueOf(e.getMessage()));
    }
  }

  /** Params: url, an ssr:// route or a web page; the screen it resolves to is started. */
  private Response openUrl(Request request) {
    Object url = request.getParams().get("url");
    // A missing url skips the linker. Both that case and a failed resolve answer "can't open"
    // followed by the url, e.g. "can't open null".
    Result result = url == null ? null : linker.resolve(String.valueOf(url));
    if (result == null || !result.getSuccess()) {
      return Response.Companion.error(request, "can't open " + url);
    }
    callback.startIntent(result.getIntent());
    return Response.Companion.success(request, builder -> Unit.INSTANCE);
  }

  /**
   * What the bridge's handlers ask of the page's screen; it is called from the thread the request
   * is handled on.
   */
  public interface JsBridgeCallback {
    /** Opens the login screen; the page is loaded again once the account changes. */
    void login();

    /** Starts the screen a link resolved to, from the page's screen. */
    void startIntent(Intent intent);

    /** Closes the page's screen. */
    void close();

    /** Shows the title as the screen's title. */
    void setTitle(String title);
  }
}
