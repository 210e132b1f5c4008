/*
 * Single-fragment host. On first creation it reads the target id and the stored account, then adds
 * one ProfileFragment to user_profile_content.
 */
package com.lanratro.android.ui.account;

import android.os.Bundle;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.ui.base.FishActivity;

/**
 * A user's profile: hosts the profile page ({@link ProfileFragment#newInstance(String, boolean)})
 * for the user whose id the intent carries (extras {@code id} and {@code source}); the page is
 * another user's unless the id is the logged-in user's.
 */
public final class UserProfileActivity extends FishActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_profile);
    // This runs only on first creation. After recreation, the fragment manager restores the
    // fragment that was already added, and adding it again would stack a second copy.
    if (savedInstanceState == null) {
      String userId = getIntent().getStringExtra("id");
      Account me = appComponent().userStore().account();
      // The ids are compared as strings, so user id 42 matches only the extra "42". No stored
      // account, or a missing id extra, counts as another user.
      boolean isOther = me == null || !String.valueOf(me.getUserId()).equals(userId);
      getSupportFragmentManager().beginTransaction()
          .add(R.id.user_profile_content, ProfileFragment.newInstance(userId, isOther))
          .commit();
    }
  }
}
