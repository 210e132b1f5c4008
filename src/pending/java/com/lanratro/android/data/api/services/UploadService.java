package com.lanratro.android.data.api.services;

import c.a.l_2;

import com.lanratro.android.data.api.model.UploadResult;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {
  @Multipart
  @POST("v1/upload/upload.json")
  l_2<UploadResult> updateProfilePic(@Part MultipartBody.Part image, @Part MultipartBody.Part thumb);
}
