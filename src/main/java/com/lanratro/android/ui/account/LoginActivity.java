/*
 * Runs a two-step flow. LoginFragment reports a number through onPhoneNumberEntered,
 * sendSMSPresenter requests a code, and onSmsCodeSent reveals the code panel. The button's
 * submitCode then hands the number and code to loginPresenter to log in, or to
 * modifyPhonePresenter to change the phone. The activity is attached to all three presenters as
 * their view; the callbacks below close the progress dialog, toast, and on success finish with
 * RESULT_OK. newPhone, read once in onCreate, fixes the mode for the whole life of the screen.
 */
package com.lanratro.android.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.data.RxBus;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.CommonResult;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.event.LoginStateEvent;
import com.lanratro.android.event.ProfileRefreshEvent;
import com.lanratro.android.ui.ProgressDialogs;
import com.lanratro.android.ui.account.presenter.AccountView;
import com.lanratro.android.ui.account.presenter.AuthHelper;
import com.lanratro.android.ui.account.presenter.BindPhoneView;
import com.lanratro.android.ui.account.presenter.LoginPresenter;
import com.lanratro.android.ui.account.presenter.LoginView;
import com.lanratro.android.ui.account.presenter.LoginView2;
import com.lanratro.android.ui.base.FishActivity;
import com.lanratro.android.utils.ToastUtils;

import dagger.android.AndroidInjector;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with a phone number and an SMS code. LoginFragment takes the number; the code is then
 * entered here. Started with a phone (intentFactory), the same steps verify a new number for the
 * logged-in account instead of logging in.
 */
public final class LoginActivity extends FishActivity implements AccountView<Account>,
    BindPhoneView<CommonResult.Result>, LoginView<CommonResult.Result>,
    LoginFragment.PhoneNumberListener {

  /** The link to open after login, put by LoginInterceptor. */
  public static final String EXTRA_REDIRECT_LINK = "com.dksheng.android.EXTRA_REDIRECT_LINK";

  /** The new number to bind; its presence selects the change-phone mode. */
  public static final String EXTRA_PHONE = "phone";

  /**
   * Public and static, so callers reach createIntent without a LoginActivity; the factory holds no
   * state.
   */
  public static final IntentFactory intentFactory = new IntentFactory();

  public ApiService apiService;
  public AccountManager accountManager;
  /**
   * All three presenters must be set before onCreate attaches them: sendSMSPresenter sends codes,
   * loginPresenter logs in, and modifyPhonePresenter changes the phone.
   */
  public LoginPresenter sendSMSPresenter;
  public AuthHelper loginPresenter;
  public LoginView2 modifyPhonePresenter;

  /** Null when logging in; the number to verify when changing the bound phone. */
  private String newPhone;
  /** The number the last code was sent to; the code is checked against it. */
  private String phone;
  /** Whether a message was shown since the code was submitted. */
  private boolean messageShown;
  /**
   * Set once the number field was found and filled, so later onStart calls skip it; it stays false
   * while the field does not exist yet.
   */
  private boolean phonePrefilled;
  /**
   * The one open progress dialog, or null; showProgress and dismissProgress keep at most one
   * alive.
   */
  private Dialog progressDialog;
  private View codePanel;
  private TextView codeHintView;
  private EditText codeInputView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_host);
    newPhone = getIntent().getStringExtra(EXTRA_PHONE);
    codePanel = findViewById(R.id.sms_code_panel);
    codeHintView = (TextView) findViewById(R.id.sms_code_hint);
    codeInputView = (EditText) findViewById(R.id.input_sms_code);
    Button loginButton = (Button) findViewById(R.id.login_button);
    // Only the label differs; submitCode picks the action by the same newPhone test.
    loginButton.setText(newPhone == null ? "登录" : "确认修改");
    loginButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        submitCode();
      }
    });
    // On recreation the fragment manager restores LoginFragment itself, so adding it again would
    // stack a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.login_fragment_container, new LoginFragment())
          .commit();
    }
    // Attached last, once every view field is set, because the callbacks read those fields.
    sendSMSPresenter.attach(this);
    loginPresenter.attach(this);
    modifyPhonePresenter.attach(this);
  }

  /**
   * The fragment's views exist once the activity has started; in change-phone mode its number field
   * shows the new number, which cannot be edited here.
   */
  @Override protected void onStart() {
    super.onStart();
    // If the field is null, the fragment's view is not there yet, and the next onStart tries
    // again.
    if (newPhone != null && !phonePrefilled) {
      EditText phoneInput = (EditText) findViewById(R.id.input_phone_number);
      if (phoneInput != null) {
        phoneInput.setText(newPhone);
        phoneInput.setEnabled(false);
        phonePrefilled = true;
      }
    }
  }

  @Override protected void onDestroy() {
    // Dismissing first keeps the dialog from outliving the activity's window.
    dismissProgress();
    sendSMSPresenter.detach(false);
    loginPresenter.detach(false);
    modifyPhonePresenter.detach(false);
    super.onDestroy();
  }

  /**
   * LoginFragment has nothing to inject; the other fragments go to the activity's injector.
   */
  @Override public AndroidInjector<Fragment> supportFragmentInjector() {
    // Captured before wrapping, so every other fragment still reaches the activity's own injector.
    final AndroidInjector<Fragment> injector = super.supportFragmentInjector();
    return new AndroidInjector<Fragment>() {
      @Override public void inject(Fragment fragment) {
        if (!(fragment instanceof LoginFragment)) {
          injector.inject(fragment);
        }
      }
    };
  }

  @Override public void onPhoneNumberEntered(String phone) {
    // Stored before the request, so onSmsCodeSent can show it and submitCode sends the same number
    // the code went to.
    this.phone = phone;
    sendSMSPresenter.requestSmsCode(phone);
  }

  @Override public void onSmsCodeSent(CommonResult.Result result) {
    // A null result counts as failure, and the code panel stays hidden.
    if (result == null || !result.isSuccess()) {
      ToastUtils.showToast(this, "验证码发送失败");
      return;
    }
    codeHintView.setText("验证码已发送至 " + phone);
    codePanel.setVisibility(View.VISIBLE);
    codeInputView.requestFocus();
  }

  private void submitCode() {
    String code = codeInputView.getText().toString().trim();
    // Before any code was sent the click is ignored silently, even ahead of the empty-code
    // message.
    if (phone == null) {
      return;
    }
    if (code.isEmpty()) {
      ToastUtils.showToast(this, "请输入验证码");
      return;
    }
    // Reset for each attempt, so showLoginError stays quiet only when showError fired for this
    // submission.
    messageShown = false;
    if (newPhone == null) {
      showProgress("登录中...");
      Map<String, String> form = new HashMap<>();
      form.put("mobile", phone);
      form.put("code", code);
      loginPresenter.setQueryMap(form);
    } else {
      showProgress("提交中...");
      // Change mode sends the access token of the account logged in now, together with the new
      // number and the code.
      modifyPhonePresenter.setChangeParams(accountManager.getAccessToken(), phone, code);
    }
  }

  /**
   * Saves the account, tells the later version's screens (LoginStateEvent), opens the link the
   * login was asked for, if any, and closes with RESULT_OK.
   */
  @Override public void showLogin(Account account) {
    dismissProgress();
    accountManager.setAccount(account);
    RxBus.getInstance().post(new LoginStateEvent());
    // The result is set before finish, so the caller receives RESULT_OK.
    setResult(Activity.RESULT_OK);
    // Read from this activity's intent; without EXTRA_REDIRECT_LINK the screen just closes.
    String redirectLink = getIntent().getStringExtra(EXTRA_REDIRECT_LINK);
    if (redirectLink != null) {
      ToastUtils.openUrl(this, redirectLink);
    }
    finish();
  }

  /** A wrong code has already been reported by then; any other failure is reported here. */
  @Override public void showLoginError() {
    dismissProgress();
    // messageShown is true only if showError ran after the last submitCode, so one failure gives
    // one toast.
    if (!messageShown) {
      ToastUtils.showToast(this, "登录失败");
    }
  }

  @Override public void showChangeResult(CommonResult.Result result) {
    dismissProgress();
    // Null or unsuccessful results keep the screen open, so the code can be submitted again.
    if (result == null || !result.isSuccess()) {
      ToastUtils.showToast(this, "手机号修改失败");
      return;
    }
    ToastUtils.showToast(this, "手机号修改成功");
    RxBus.getInstance().post(new ProfileRefreshEvent());
    setResult(Activity.RESULT_OK);
    finish();
  }

  /** The presenter has already shown the server's message. */
  @Override public void showChangeError() {
    dismissProgress();
  }

  @Override public void showError(String msg) {
    dismissProgress();
    // Marks the message as shown, so a showLoginError that follows does not add a generic one.
    messageShown = true;
    ToastUtils.showToast(this, msg);
  }

  private void showProgress(String message) {
    // Closing any earlier dialog first keeps a second submit from leaving an orphan dialog on
    // screen.
    dismissProgress();
    progressDialog = ProgressDialogs.Companion.createProgressDialog(this, message);
    progressDialog.show();
  }

  private void dismissProgress() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      // Nulled, so a second call, for example from onDestroy after a callback, does nothing.
      progressDialog = null;
    }
  }

  /**
   * The login screen; {@code interestSelect} says it was asked for by the interest card of the home
   * feed (kept in the extra of that name).
   */
  public static Intent create(Context context, boolean interestSelect) {
    // Example: create(ctx, true) opens the login flow with the interestSelect extra set to true.
    return new Intent(context, LoginActivity.class).putExtra("interestSelect", interestSelect);
  }

  public static final class IntentFactory {
    private IntentFactory() {
    }

    /** Verifies phone as the account's new number. */
    public final Intent createIntent(Context context, String phone) {
      // Setting EXTRA_PHONE is what puts the screen into change-phone mode, read back as newPhone
      // in onCreate.
      return new Intent(context, LoginActivity.class).putExtra(EXTRA_PHONE, phone);
    }
  }
}
