/*
 * Static setters that store an ApiService and an UploadService in an EditProfileActivity's public
 * fields; the activity sees these services only once the calls have run.
 */
package com.lanratro.android.ui.account;

import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.data.api.services.UploadService;

public final class EditProfileInjector {
  public static void injectApiService(EditProfileActivity instance, ApiService apiService1) {
    instance.apiService = apiService1;
  }

  public static void injectUploadService(EditProfileActivity instance,
      UploadService uploadService1) {
    instance.uploadService = uploadService1;
  }
}
