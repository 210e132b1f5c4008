package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's {@code PickerOptions} (the library is not served): what the
 * builder collects for the picker.
 */
public class PickerOptions {
  public Context context;
  public OnTimeSelectListener timeSelectListener;
  public int layoutRes;
  public CustomListener customListener;
  /** Which of year, month, day, hour, minute, second have a wheel. */
  public boolean[] type = {true, true, true, false, false, false};
  public String[] labels = {"", "", "", "", "", ""};
  public int textSizeContent = 18;
  public Calendar date;
  public Calendar startDate;
  public Calendar endDate;
  public ViewGroup decorView;
  public boolean cancelable = true;
  public int textColorCenter = 0xFF2A2A2A;
  public int bgColorWheel = 0xFFFFFFFF;
  public int outSideColor = 0x60000000;
}
