package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's {@code TimePickerView} (the library is not served): a panel at
 * the bottom of its decor view, over the outside colour, holding the custom layout and the year,
 * month and day wheels (NumberPickers; no time wheels are offered). The wheels go into the custom
 * layout's view with the id {@code timepicker}, as in the library, or below the layout when it has
 * none. The wheels keep to the range, and {@link #returnData} hands the chosen date to the
 * listener.
 */
public class TimePickerView {
  private final PickerOptions options;
  private final FrameLayout rootView;
  private final NumberPicker year;
  private final NumberPicker month;
  private final NumberPicker day;
  private final Calendar startDate;
  private final Calendar endDate;
  private boolean keyBackCancelable = true;
  private View clickView;

  public TimePickerView(PickerOptions options) {
    this.options = options;
    Context context = options.context;
    startDate = options.startDate != null ? options.startDate : date(1900, 0, 1);
    endDate = options.endDate != null ? options.endDate : date(2100, 11, 31);

    rootView = new FrameLayout(context);
    rootView.setBackgroundColor(options.outSideColor);
    rootView.setOnClickListener(v -> {
      if (this.options.cancelable) {
        dismiss();
      }
    });
    rootView.setFocusableInTouchMode(true);
    rootView.setOnKeyListener((v, keyCode, event) -> {
      if (keyCode != KeyEvent.KEYCODE_BACK || !keyBackCancelable) {
        return false;
      }
      if (event.getAction() == KeyEvent.ACTION_UP) {
        dismiss();
      }
      return true;
    });
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setBackgroundColor(options.bgColorWheel);
    content.setClickable(true);
    rootView.addView(content, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

    ViewGroup wheelParent = content;
    // With layoutRes 0 this stub shows the bare wheels with no submit or cancel button, unlike the
    // library, whose default layout has both and wires them to returnData and dismiss.
    if (options.layoutRes != 0) {
      View custom = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
      content.addView(custom);
      View holder = custom.findViewById(
          context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
      if (holder instanceof ViewGroup) {
        wheelParent = (ViewGroup) holder;
      }
      if (options.customListener != null) {
        options.customListener.customLayout(custom);
      }
    }
    LinearLayout wheels = new LinearLayout(context);
    wheels.setOrientation(LinearLayout.HORIZONTAL);
    year = wheel(wheels, 0);
    month = wheel(wheels, 1);
    day = wheel(wheels, 2);
    wheelParent.addView(wheels, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    Calendar date = options.date != null ? options.date : Calendar.getInstance();
    year.setMinValue(startDate.get(Calendar.YEAR));
    year.setMaxValue(endDate.get(Calendar.YEAR));
    year.setValue(date.get(Calendar.YEAR));
    updateRanges();
    month.setValue(date.get(Calendar.MONTH) + 1);
    updateRanges();
    day.setValue(date.get(Calendar.DAY_OF_MONTH));
    NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> updateRanges();
    year.setOnValueChangedListener(onChange);
    month.setOnValueChangedListener(onChange);
  }

  private NumberPicker wheel(LinearLayout row, int field) {
    Context context = options.context;
    NumberPicker picker = new NumberPicker(context);
    // Only type[0] to type[2] are ever read in this stub, so a true hour, minute or second flag
    // shows nothing, while the library adds a wheel for each of them.
    picker.setVisibility(options.type[field] ? View.VISIBLE : View.GONE);
    picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    picker.setTextColor(options.textColorCenter);
    picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
        options.textSizeContent, context.getResources().getDisplayMetrics()));
    String label = options.labels[field];
    if (!label.isEmpty()) {
      picker.setFormatter(value -> value + label);
    }
    row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    return picker;
  }

  /** Limits the months and days to the range and to the length of the chosen month. */
  private void updateRanges() {
    int y = year.getValue();
    boolean firstYear = y == startDate.get(Calendar.YEAR);
    boolean lastYear = y == endDate.get(Calendar.YEAR);
    month.setMinValue(firstYear ? startDate.get(Calendar.MONTH) + 1 : 1);
    month.setMaxValue(lastYear ? endDate.get(Calendar.MONTH) + 1 : 12);
    int m = month.getValue();
    boolean firstMonth = firstYear && m == startDate.get(Calendar.MONTH) + 1;
    boolean lastMonth = lastYear && m == endDate.get(Calendar.MONTH) + 1;
    day.setMinValue(firstMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1);
    day.setMaxValue(lastMonth ? endDate.get(Calendar.DAY_OF_MONTH)
        : date(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
  }

  private static Calendar date(int year, int month, int day) {
    Calendar calendar = Calendar.getInstance();
    calendar.clear();
    calendar.set(year, month, day);
    return calendar;
  }

  public void setKeyBackCancelable(boolean keyBackCancelable) {
    this.keyBackCancelable = keyBackCancelable;
  }

  /** Shows the picker in its decor view; {@code v} is passed on to the listener. No animation. */
  public void show(View v, boolean withAnim) {
    clickView = v;
    if (rootView.getParent() == null) {
      ViewGroup decorView = options.decorView != null ? options.decorView
          : (ViewGroup) ((Activity) options.context).findViewById(android.R.id.content);
      decorView.addView(rootView, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    rootView.requestFocus();
  }

  /** Hands the date on the wheels to the listener. */
  public void returnData() {
    options.timeSelectListener.onTimeSelect(
        date(year.getValue(), month.getValue() - 1, day.getValue()).getTime(), clickView);
  }

  private void dismiss() {
    ((ViewGroup) rootView.getParent()).removeView(rootView);
  }
}
