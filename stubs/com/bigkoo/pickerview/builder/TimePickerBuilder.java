package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's {@code TimePickerBuilder} (the library is not served): collects
 * the date picker's options. The wheels are the platform's NumberPickers, which draw their own
 * divider, so the divider colour is accepted and not used.
 */
public class TimePickerBuilder {
  private final PickerOptions options = new PickerOptions();

  public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
    options.context = context;
    options.timeSelectListener = listener;
  }

  public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
    options.layoutRes = res;
    options.customListener = customListener;
    return this;
  }

  public TimePickerBuilder setType(boolean[] type) {
    options.type = type;
    return this;
  }

  public TimePickerBuilder setLabel(String labelYear, String labelMonth, String labelDay,
      String labelHours, String labelMinutes, String labelSeconds) {
    options.labels = new String[] {
        labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds
    };
    return this;
  }

  public TimePickerBuilder setDividerColor(int dividerColor) {
    return this;
  }

  /** The text size of the wheels, in sp. */
  public TimePickerBuilder setContentTextSize(int textSizeContent) {
    options.textSizeContent = textSizeContent;
    return this;
  }

  public TimePickerBuilder setDate(Calendar date) {
    options.date = date;
    return this;
  }

  public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
    options.startDate = startDate;
    options.endDate = endDate;
    return this;
  }

  /** The view group the picker is shown in; by default the activity's content view. */
  public TimePickerBuilder setDecorView(ViewGroup decorView) {
    options.decorView = decorView;
    return this;
  }

  public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
    options.cancelable = cancelable;
    return this;
  }

  public TimePickerBuilder setTextColorCenter(int textColorCenter) {
    options.textColorCenter = textColorCenter;
    return this;
  }

  public TimePickerBuilder setBgColor(int bgColorWheel) {
    options.bgColorWheel = bgColorWheel;
    return this;
  }

  public TimePickerBuilder setOutSideColor(int outSideColor) {
    options.outSideColor = outSideColor;
    return this;
  }

  public TimePickerView build() {
    return new TimePickerView(options);
  }
}
