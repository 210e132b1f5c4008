package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView's {@code CustomListener} (the library is not served). */
public interface CustomListener {
  /** The picker's custom layout, just inflated. */
  void customLayout(View v);
}
