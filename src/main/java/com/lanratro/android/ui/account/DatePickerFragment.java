/*
 * Shows a system date picker preset to a millisecond timestamp passed through newInstance, and
 * forwards the chosen date to a listener. That listener must be set with setOnDateSetListener
 * before the dialog is created, because onCreateDialog hands the current value straight to
 * DatePickerDialog.
 */
package com.lanratro.android.ui.account;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class DatePickerFragment extends DialogFragment {

  public static final DatePickerFragment.Companion Companion = new DatePickerFragment.Companion(null);
  private HashMap _$_findViewCache;
  private DatePickerDialog.OnDateSetListener dateSetListener;

  public void _$_clearFindViewByIdCache() {
    if(this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }

  }

  public final void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
    this.dateSetListener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // A missing "extra_time" reads as 0, the epoch, shown in the device's default time zone.
    long time = this.getArguments().getLong("extra_time");
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(time));
    // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which is
    // what DatePickerDialog expects.
    int year = calendar.get(1);
    int month = calendar.get(2);
    int day = calendar.get(5);
    return (Dialog)(new DatePickerDialog((Context)this.getActivity(), this.dateSetListener, year, month, day));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }

  public static final class Companion {
    public final DatePickerFragment newInstance(long time) {
      Bundle args = BundleKt.bundleOf(new Pair[]{TuplesKt.to("extra_time", time)});
      DatePickerFragment fragment = new DatePickerFragment();
      fragment.setArguments(args);
      return fragment;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
