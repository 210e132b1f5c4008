/*
 * Turns a failed Retrofit call into the ErrorState the screens show. HttpException is checked
 * first, then IOException, then anything else. The error bodies are parsed by one Moshi adapter,
 * built once for the class.
 */
package com.lanratro.android.utils;

import api.error.ApiError;

import com.lanratro.android.data.api.model.FishApiError;
import com.lanratro.android.ui.mvp.ErrorState;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public final class ExceptionUtils {
  private static final JsonAdapter<FishApiError> ERROR_ADAPTER =
      new Moshi.Builder().build().adapter(FishApiError.class);

  private ExceptionUtils() {
  }

  /**
   * An HTTP failure becomes an HttpError carrying the server's error body ({"errorCode", "errorMsg"})
   * and showing its errorMsg; an I/O failure a NetworkError; anything else an UnExpectedError.
   */
  public static ErrorState toErrorState(Throwable throwable) {
    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException) throwable;
      FishApiError error = parseErrorBody(httpException.response());
      String displayMsg = error != null && error.getErrorMsg() != null
          ? error.getErrorMsg() : String.valueOf(httpException.getMessage());
      // For example, 404 gives clientError true, while 500 or 302 give false.
      boolean clientError = httpException.code() >= 400 && httpException.code() < 500;
      // ApiError.of receives the parsed body, which is null whenever none could be read.
      return new ErrorState.HttpError(clientError, displayMsg, ApiError.of(error));
    }
    // Retrofit's HttpException is not an IOException, so only transport failures such as timeouts
    // land here.
    if (throwable instanceof IOException) {
      return new ErrorState.NetworkError(throwable);
    }
    return new ErrorState.UnExpectedError(throwable);
  }

  /** The error body as a FishApiError, or null when there is none or it is not that shape. */
  private static FishApiError parseErrorBody(Response<?> response) {
    ResponseBody body = response == null ? null : response.errorBody();
    if (body == null) {
      return null;
    }
    try {
      // string() reads the whole error body. A body that is not JSON of this shape makes Moshi
      // throw, and the catch turns that into null.
      return ERROR_ADAPTER.fromJson(body.string());
    } catch (IOException | RuntimeException e) {
      return null;
    }
  }
}
