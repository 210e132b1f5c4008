/*
 * Shows a phone-number login screen whose send button starts SMS verification on the host activity
 * once the input is exactly 11 digits. onCreateView inflates the layout, and the three views are
 * then read through delegate-backed getters. onActivityCreated wires the toolbar to cancel the
 * host activity and the button to the inner listener. The check runs from that listener through
 * the static accessor to isPhoneInputValid and matchesPhoneNumber. onDestroyView clears the view
 * cache.
 */
package com.lanratro.android.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lanratro.android.R;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.utils.SmsVerification;
import com.lanratro.android.utils.ViewBinders;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class LoginFragment extends FishFragment {
   /**
    * Holds the property references that the delegates receive; the toolbar, phone input and button
    * getters use indexes 0, 1 and 2, so the order here must match.
    */
   static final kotlin.reflect.KProperty[] viewProperties;
   private final kotlin.properties.ReadOnlyProperty toolbarDelegate;
   private final kotlin.properties.ReadOnlyProperty inputPhoneNumDelegate;
   private final kotlin.properties.ReadOnlyProperty sendSmsDelegate;
   private HashMap viewCache;

   static {
      kotlin.reflect.KProperty toolbarProperty = (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "toolbar", "getToolbar()Landroid/support/v7/widget/Toolbar;"));
      kotlin.reflect.KProperty inputPhoneNumProperty = (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "inputPhoneNumView", "getInputPhoneNumView()Landroid/widget/EditText;"));
      kotlin.reflect.KProperty sendSmsButtonProperty = (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "sendSmsButton", "getSendSmsButton()Landroid/widget/Button;"));
      viewProperties = new kotlin.reflect.KProperty[]{toolbarProperty, inputPhoneNumProperty, sendSmsButtonProperty};
   }

   public LoginFragment() {
      // The delegates are created before any view exists, so the getters are only called from
      // onActivityCreated onward, after onCreateView has inflated the layout.
      this.toolbarDelegate = ViewBinders.bindView(this, 2131231199);
      this.inputPhoneNumDelegate = ViewBinders.bindView(this, R.id.input_phone_number);
      this.sendSmsDelegate = ViewBinders.bindView(this, R.id.send_sms_button);
   }

   // Accessor used by the inner click listener.
   public static final boolean isFragmentPhoneValid(LoginFragment fragment) {
      return fragment.isPhoneInputValid();
   }

   // A phone number is valid when it consists of exactly 11 digits.
   private final boolean matchesPhoneNumber(String phone) {
      boolean isEmpty;
      // Empty input returns false before the regex runs.
      if(((CharSequence)phone).length() == 0) {
         isEmpty = true;
      } else {
         isEmpty = false;
      }

      if(isEmpty) {
         return false;
      } else {
         // matches() must cover the whole string, so "12345678901" passes, while a 10-digit string
         // or one with a space or "+" fails.
         return Pattern.compile("\\d{11}").matcher((CharSequence)phone).matches();
      }
   }

   private final Toolbar getToolbar() {
      return (Toolbar)this.toolbarDelegate.getValue(this, viewProperties[0]);
   }

   private final EditText getInputPhoneNumView() {
      return (EditText)this.inputPhoneNumDelegate.getValue(this, viewProperties[1]);
   }

   private final Button getSendSmsButton() {
      return (Button)this.sendSmsDelegate.getValue(this, viewProperties[2]);
   }

   private final boolean isPhoneInputValid() {
      // Reads the current text at click time, so whatever the user last typed is what gets
      // checked.
      return this.matchesPhoneNumber(this.getInputPhoneNumView().getText().toString());
   }

   public void clearViewCache() {
      // The cache may never have been created, so a null cache is skipped.
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.getToolbar().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View view) {
            // Result code 0 is Activity.RESULT_CANCELED, so tapping the toolbar tells the caller
            // that login was abandoned.
            LoginFragment.this.requireActivity().setResult(0);
            LoginFragment.this.requireActivity().finish();
         }
      }));
      // One listener instance serves the button; it dispatches on the view id, so it could be
      // attached to other views without extra wiring.
      LoginFragment.OnClickListener listener = new LoginFragment.OnClickListener();
      this.getSendSmsButton().setOnClickListener((View.OnClickListener)listener);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      return inflater.inflate(R.layout.activity_login, container, false);
   }

   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public final class OnClickListener implements android.view.View.OnClickListener {
      public void onClick(View v) {
         Intrinsics.checkParameterIsNotNull(v, "v");
         switch(v.getId()) {
         case R.id.send_sms_button:
            // SMS verification starts first; the number is handed to the host only if the activity
            // implements PhoneNumberListener, and otherwise it is never passed on.
            if(LoginFragment.isFragmentPhoneValid(LoginFragment.this)) {
               FragmentActivity activity = LoginFragment.this.requireActivity();
               Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
               SmsVerification.start((Activity)activity);
               // The host sends the SMS code to the number entered here.
               if(activity instanceof LoginFragment.PhoneNumberListener) {
                  ((LoginFragment.PhoneNumberListener)activity).onPhoneNumberEntered(LoginFragment.this.getInputPhoneNumView().getText().toString());
               }
               return;
            }
         // An invalid number falls through to this empty branch, so the click does nothing and the
         // user gets no feedback.
         default:
         }
      }
   }

   /**
    * Implemented by the host activity, which sends the SMS code to the valid number entered.
    */
   public interface PhoneNumberListener {
      void onPhoneNumberEntered(String phone);
   }
}
