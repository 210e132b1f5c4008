/*
 * Base class for bottom-sheet dialogs whose content comes from a subclass layout. onAttach keeps
 * the context. onCreateDialog inflates the layout on first use and reuses it for later dialogs,
 * sets the sheet height to two thirds of the screen, and configures the BottomSheetBehavior.
 * onStart then expands the sheet, and onDestroy detaches the kept view from its parent.
 */
package com.lanratro.android.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanratro.android.base.ui.R;

/**
 * 底部弹层基类 .
 */
public abstract class BaseBottomSheetFrag extends BottomSheetDialogFragment {

  /**
   * Set in onAttach; onCreateDialog inflates with it, so attach must happen first.
   */
  protected Context context;

  /**
   * Kept across dialog re-creation: it is inflated once and reused.
   */
  protected View contentView;

  protected BottomSheetDialog dialog;

  protected BottomSheetBehavior behavior;

  /**
   * 开始拖动 BottomSheet 时，把弹层收回到折叠状态.
   **/
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
          if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
          }
        }
      };

  public abstract int getLayoutId();

  public abstract void initView();

  public void initData() {

  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Only the first dialog inflates the layout and calls initView, while initData runs on every
    // dialog creation.
    if (contentView == null) {
      contentView = View.inflate(context, getLayoutId(), null);
      initView();
    }
    initData();
    dialog.setContentView(contentView);
    // The behavior belongs to the container that setContentView placed the content in, so it can
    // only be read after setContentView.
    behavior = BottomSheetBehavior.from((View) contentView.getParent());
    behavior.setSkipCollapsed(true);
    behavior.setHideable(true);
    behavior.setBottomSheetCallback(bottomSheetCallback);

    if (dialog != null) {
      View view = dialog.findViewById(R.id.design_bottom_sheet);
      WindowManager w = (WindowManager) getContext().getSystemService(
          Context.WINDOW_SERVICE);
      Point size = new Point();
      ViewGroup.LayoutParams params = view.getLayoutParams();
      Display d = w.getDefaultDisplay();
      // For example, a 1920-pixel-high display gives 2 * 1920 / 3 = 1280; multiplying before
      // dividing keeps integer rounding to a single step.
      d.getSize(size);
      // 弹层高度取屏幕高度的 2/3
      params.height = 2 * size.y / 3;
    }
    // Posted so the height is read after layout, since before layout getHeight returns 0.
    contentView.post(() -> {
      behavior.setPeekHeight(contentView.getHeight());
    });
    return dialog;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // A view that still has a parent cannot be added to another one, so it is removed here to let
    // the next onCreateDialog set it as content again.
    ViewGroup viewGroup = (ViewGroup) contentView.getParent();
    viewGroup.removeView(contentView);
  }

  @Override public void onStart() {
    super.onStart();
    // behavior was assigned in onCreateDialog, which runs before onStart.
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }
}
