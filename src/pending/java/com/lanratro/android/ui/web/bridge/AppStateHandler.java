package com.lanratro.android.ui.web.bridge;

import com.lanratro.android.js.JsHandler;
import com.lanratro.android.js.Request;
import com.lanratro.android.js.Response;
import com.lanratro.android.js.ResponseBuilder;

import d.e.a.b_2;
import d.e.b.j;
import d.o;

public final class AppStateHandler implements JsHandler {
  @Override
  public Response handle(Request request) {
    Response response;
    // Dispatches on the requested method name.
    switch (request.getMethod().hashCode()) {
      case 301293108:
        if (request.getMethod().equals("fetchCurrentLocation")) {
          response = this.fetchLocation(request);
        } else {
          // Any method name this handler does not know gets an error response naming that method.
          response = Response.Companion.error(request, "" + request.getMethod() + " not defined");
        }
        break;
      default:
        response = Response.Companion.error(request, "" + request.getMethod() + " not defined");
    }

    return response;
  }

  @Override
  public void onResponse(Request request, Response response) {
    JsHandler.DefaultImpls.onResponse(this, request, response);
  }

  @Override
  public void onRequest(Request request) {
    JsHandler.DefaultImpls.onRequest(this, request);
  }

  @Override
  public boolean canHandle(Request request) {
    return d.e.b.i.a(request.getScope(), JsScope.APP_STATE.getScope());
  }

  private final Response fetchLocation(Request request) {
    // Returns success with an empty body, since the builder block adds nothing.
    return Response.Companion.success(request, ReceiverInit.INSTANCE);
  }

  static final class ReceiverInit extends j implements b_2 {
    /**
     * Single shared instance; it holds no state, so sharing it is fine.
     */
    public static final ReceiverInit INSTANCE = new AppStateHandler.ReceiverInit();

    public final void invoke(ResponseBuilder receiver) {
      // Nothing is added to the response.
    }

    @Override
    public Object a(Object receiver) {
      this.invoke((ResponseBuilder) receiver);
      return o.a;
    }

    ReceiverInit() {
      super(1);
    }
  }
}
