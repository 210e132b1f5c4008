/*
 * Shows the currently bound phone number from the "phone" extra and lets the user type a new one.
 * The toolbar's next action checks that the entry is eleven digits, then opens LoginActivity with
 * that number and closes this screen. Views are bound lazily through ViewFinder delegates indexed
 * by the $$delegatedProperties array, and onCreate sets the layout before any of them are read.
 * The back arrow just finishes without a result.
 */
package com.lanratro.android.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import java.util.Arrays;
import java.util.regex.Pattern;

public final class ModifyPhoneActivity extends AppCompatActivity {
  /**
   * Property metadata for the three view delegates; indexes 0, 1 and 2 must stay aligned with the
   * getters below.
   */
  static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection
      .property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ModifyPhoneActivity.class), "toolbar", "getToolbar()Landroid/support/v7/widget/Toolbar;")), (KProperty) Reflection
      .property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ModifyPhoneActivity.class), "phoneNumberTv", "getPhoneNumberTv()Landroid/widget/TextView;")), (KProperty) Reflection
      .property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ModifyPhoneActivity.class), "phoneEt", "getPhoneEt()Landroid/widget/TextView;"))};
  public static final Companion Companion = new Companion(null);
  private final ReadOnlyProperty toolbar$delegate = ViewFinder.bindView(this, R.id.toolbar);
  private final ReadOnlyProperty phoneNumberTv$delegate = ViewFinder.bindView(this, R.id.phone_number);
  private final ReadOnlyProperty phoneEt$delegate = ViewFinder.bindView(this, R.id.phone_et);
  /**
   * Null when the launching intent has no "phone" extra; String.format then prints "null" in the
   * label.
   */
  private String phone;

  private final Toolbar getToolbar() {
    return (Toolbar) this.toolbar$delegate.getValue(this, $$delegatedProperties[0]);
  }

  private final TextView getPhoneNumberTv() {
    return (TextView) this.phoneNumberTv$delegate.getValue(this, $$delegatedProperties[1]);
  }

  private final TextView getPhoneEt() {
    return (TextView) this.phoneEt$delegate.getValue(this, $$delegatedProperties[2]);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_modify_phone);
    this.phone = this.getIntent().getStringExtra("phone");
    this.showBoundPhone();
  }

  /**
   * Formats the bound number into the label, then sets up the toolbar; onCreate reaches toolbar
   * setup only through this method.
   */
  private final void showBoundPhone() {
    TextView phoneNumberTv = this.getPhoneNumberTv();
    Object[] args = new Object[]{this.phone};
    String text = String.format("当前绑定：%s", Arrays.copyOf(args, args.length));
    phoneNumberTv.setText((CharSequence)text);
    this.setupToolbar();
  }

  private final void setupToolbar() {
    this.getToolbar().setTitle((CharSequence)"手机号确认");
    this.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    this.getToolbar().inflateMenu(R.menu.menu_go_next);
    this.getToolbar().setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener)(new Toolbar.OnMenuItemClickListener() {
      @Override
      public final boolean onMenuItemClick(MenuItem it) {
        ModifyPhoneActivity.handleNextClick(ModifyPhoneActivity.this);
        return true;
      }
    }));
    this.getToolbar().setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        ModifyPhoneActivity.this.finish();
      }
    }));
  }

  /**
   * Static bridge the menu listener uses to reach the private onNextClicked.
   */
  public static final void handleNextClick(ModifyPhoneActivity $this) {
    $this.onNextClicked();
  }

  /**
   * Accepts exactly eleven digits and nothing else: "12345678901" passes, while "1234" or a number
   * with spaces or a leading plus fails. The empty check is already implied by the pattern.
   */
  private final boolean isValidPhone(String phone) {
    return !(((CharSequence)phone).length() == 0) && Pattern.compile("\\d{11}").matcher((CharSequence)phone).matches();
  }

  /**
   * Reads the field again when building the intent, so the number passed on is the text at the
   * moment of the click. On success this activity finishes, so going back from login does not
   * return here.
   */
  private final void onNextClicked() {
    if (this.isValidPhone(this.getPhoneEt().getText().toString())) {
      Intent intentToLoginActivity = LoginActivity.intentFactory.createIntent((Context)this, this.getPhoneEt().getText().toString());
      this.startActivity(intentToLoginActivity);
      this.finish();
    } else {
      ToastUtils.showToast(this, "请输入正确的手机号");
    }

  }

  /**
   * Builds the intent this activity reads in onCreate, keyed by the same "phone" extra.
   */
  public static final class Companion {
    public final Intent createIntent(Context context, String phone) {
      Intent intent = new Intent(context, ModifyPhoneActivity.class);
      intent.putExtra("phone", phone);
      return intent;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
