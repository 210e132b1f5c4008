/*
 * Answers bridge requests in the app-state scope. canHandle accepts a request whose scope equals
 * the string of JsScope.APP_STATE, and handle returns a success response for fetchCurrentLocation
 * or an error response for any other method name.
 */
package com.lanratro.android.ui.web.bridge;

import com.lanratro.android.js.JsHandler;
import com.lanratro.android.js.Request;
import com.lanratro.android.js.Response;
import com.lanratro.android.js.ResponseBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AppStateHandler implements JsHandler {
  @Override
  public Response handle(Request request) {
    Response response;
    // Dispatches on the requested method name.
    switch (request.getMethod().hashCode()) {
      // The hash only narrows the choice; the equals check confirms the name, so another name with
      // the same hash still gets the error. For a method "foo" the error text is "foo not
      // defined".
      case 301293108:
        if (request.getMethod().equals("fetchCurrentLocation")) {
          response = this.fetchLocation(request);
        } else {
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
    // A null scope or another one such as "User" gives false, since areEqual counts null as equal
    // only to null.
    return kotlin.jvm.internal.Intrinsics.areEqual(request.getScope(), JsScope.APP_STATE.getScope());
  }

  private final Response fetchLocation(Request request) {
    return Response.Companion.success(request, ReceiverInit.INSTANCE);
  }

  /**
   * Function1 over ResponseBuilder that holds no state, so one shared INSTANCE serves every
   * success response. The Object overload casts its argument and returns Unit.
   */
  static final class ReceiverInit extends Lambda implements Function1 {
    public static final ReceiverInit INSTANCE = new AppStateHandler.ReceiverInit();

    public final void invoke(ResponseBuilder receiver) {
      // Nothing is added to the response.
    }

    @Override
    public Object invoke(Object receiver) {
      this.invoke((ResponseBuilder) receiver);
      return Unit.INSTANCE;
    }

    ReceiverInit() {
      super(1);
    }
  }
}
