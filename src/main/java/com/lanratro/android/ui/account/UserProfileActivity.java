package com.lanratro.android.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanratro.android.R;
import com.lanratro.android.ui.base.FishActivity;

/**
 * A user's profile: hosts the profile page ({@link ProfileFragment}) for the user whose id the
 * intent carries (extras {@code id} and {@code source}, which the page gets as its arguments).
 */
public final class UserProfileActivity extends FishActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_profile);
    if (savedInstanceState == null) {
      Fragment profile = ProfileFragment.newInstance();
      profile.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction()
          .add(R.id.user_profile_content, profile)
          .commit();
    }
  }
}
