/*
 * Turns a retrofit HttpException, built from a 400 response with a JSON error body, into an
 * ErrorState. It checks the result is an HttpError carrying the body's code and message as its
 * ApiError, with that message shown to the user.
 */
package com.lanratro.android.utils;

import static org.junit.Assert.assertEquals;

import api.error.ApiError;

import com.lanratro.android.data.api.model.FishApiError;
import com.lanratro.android.ui.mvp.ErrorState;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class ExceptionUtilsTest {
  @Test
  public void httpErrorCarriesTheServerErrorBody() {
    ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
        "{\"errorCode\":4030009,\"errorMsg\":\"验证码错误\"}");

    ErrorState.HttpError error = (ErrorState.HttpError)
        ExceptionUtils.toErrorState(new HttpException(Response.error(400, body)));

    assertEquals(ApiError.of(new FishApiError(4030009L, "验证码错误")), error.getApiError());
    assertEquals("验证码错误", error.getDisplayMsg());
  }
}
