/*
 * Declares a Retrofit endpoint that posts an image part and a thumbnail part as one multipart
 * request and emits the server's UploadResult through an RxJava Observable.
 */
package com.lanratro.android.data.api.services;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.UploadResult;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {
  @Multipart
  @POST("v1/upload/upload.json")
  Observable<UploadResult> updateProfilePic(@Part MultipartBody.Part image, @Part MultipartBody.Part thumb);
}
