package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's {@code OnTimeSelectListener} (the library is not served). */
public interface OnTimeSelectListener {
  /** The chosen date; {@code v} is the view the picker was shown for. */
  void onTimeSelect(Date date, View v);
}
