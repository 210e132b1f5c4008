/*
 * Settings screen for the UserAccount passed in the launch intent. It shows the bound phone, opens
 * the phone-change and address-list screens, maps a switch onto AppConfig's wifi-tip flag, and
 * offers logout only to a logged-in user. The public fields are filled by injection before
 * onCreate reads them, because BaseActivity injects first. While logged in, onResume fetches the
 * account again, so the phone line follows changes made on the pages this screen opened.
 */
package com.lanratro.android.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.config.AppConfig;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.account.UserAccount;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.address.AddressListActivity;
import com.lanratro.android.ui.base.FishActivity;
import com.lanratro.android.utils.LogoutHelper;
import com.lanratro.android.utils.RxExtensionsKt;
import com.lanratro.android.utils.ShareHelper;
import com.uber.autodispose.AutoDispose;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Settings: the bound phone (change it), the shipping addresses, the tip before playing on mobile
 * data, and logout.
 */
public final class SettingsActivity extends FishActivity {

  /**
   * This holder gives Java callers SettingsActivity.Companion.createIntent.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * createIntent writes this key and onCreate reads it back, so both sides must use the same
   * string.
   */
  private static final String EXTRA_USER_INFO = "extra_user_info";

  public ApiService apiService;
  public LogoutHelper logoutHelper;
  public AppConfig appConfig;
  public ShareHelper shareHelper;
  public AccountManager accountManager;

  private UserAccount account;
  private TextView phoneView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // The account is null when the intent carried none, and every reader below checks for null.
    account = getIntent().getParcelableExtra(EXTRA_USER_INFO);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("设置");
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });

    phoneView = (TextView) findViewById(R.id.settings_phone_view);
    showPhone();
    phoneView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // account is read at click time, so the change page gets the number from onResume's latest
        // refresh, or null with no account.
        startActivity(ModifyPhoneActivity.Companion.createIntent(SettingsActivity.this,
            account == null ? null : account.getMobile()));
      }
    });

    findViewById(R.id.settings_address_row).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        startActivity(new Intent(SettingsActivity.this, AddressListActivity.class));
      }
    });

    // On means the tip shows before a video plays on mobile data.
    CompoundButton wifiTipSwitch = (CompoundButton) findViewById(R.id.settings_wifi_tip_switch);
    // The value is set before the listener is attached, so this first setChecked does not write
    // back to AppConfig.
    wifiTipSwitch.setChecked(!appConfig.isWifiTipDismissed());
    wifiTipSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        appConfig.setWifiTipDismissed(!isChecked);
      }
    });

    View logoutView = findViewById(R.id.settings_logout_button);
    // A guest sees no logout row at all. Visibility is decided once here and is not updated on
    // resume.
    logoutView.setVisibility(accountManager.isLoggedIn() ? View.VISIBLE : View.GONE);
    logoutView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        logout();
      }
    });
  }

  /** The bound phone may have changed on the pages opened from here. */
  @Override protected void onResume() {
    super.onResume();
    if (accountManager.isLoggedIn()) {
      // The request is bound to provider(), whose scope ends in onDestroy, so a late reply never
      // touches the views. A failure is only logged, and the phone shown before stays on screen.
      RxExtensionsKt.ioToMainThread(apiService.getUserInfo())
          .as(AutoDispose.<UserAccount>autoDisposable(provider()))
          .subscribe(userAccount -> {
            account = userAccount;
            showPhone();
          }, throwable -> Timber.w(throwable, "user info not loaded"));
    }
  }

  private void showPhone() {
    // With no account, the line shows only the label followed by two spaces.
    phoneView.setText("手机号  " + (account == null ? "" : account.getMobile()));
  }

  private void logout() {
    try {
      // A JSONException from logout2 is logged, and the finish below closes the screen after
      // success or failure alike.
      logoutHelper.logout2();
    } catch (JSONException e) {
      Timber.e(e, "logout failed");
    }
    finish();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /** The account is shown on the page, e.g. its bound phone. */
    public final Intent createIntent(Context context, UserAccount account) {
      // The cast selects Intent's Parcelable overload of putExtra. A null account is stored as a
      // null extra, which onCreate reads back as null.
      return new Intent(context, SettingsActivity.class).putExtra(EXTRA_USER_INFO,
          (Parcelable) account);
    }
  }
}
