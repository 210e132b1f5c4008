/*
 * Static setters that fill a ProfileFragment's presenter and account manager fields.
 * onActivityCreated and onResume call into them, so both must be set before those run.
 */
package com.lanratro.android.ui.account;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.ui.account.presenter.ProfilePresenter;

public final class ProfileFragmentInjector {
  public static void injectProfilePresenter(ProfileFragment instance,
      ProfilePresenter profilePresenter1) {
    instance.profilePresenter = profilePresenter1;
  }

  public static void injectAccountManager(ProfileFragment instance,
      AccountManager accountManager1) {
    instance.accountManager = accountManager1;
  }
}
