/*
 * Shifts the drawing of a text view with a left or right compound drawable so that the text and
 * drawable together sit in the middle of the view's width, instead of the drawable being pinned to
 * one edge.
 */
package com.lanratro.android.ui.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 文字水平居中
 */
public class DrawableCenterTextView extends AppCompatTextView {

  public DrawableCenterTextView(Context context) {
    this(context, null);
  }

  public DrawableCenterTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onDraw(Canvas canvas) {
    Drawable[] drawables = getCompoundDrawables();
    if (drawables != null) {
      Drawable drawableLeft = drawables[0];
      Drawable drawableRight = drawables[2];
      // Both centring branches read the text width and drawable padding, so measuring is skipped
      // when neither side drawable is set.
      if (drawableLeft != null || drawableRight != null) {
        float textWidth = getPaint().measureText(getText().toString()); //文字长度
        int drawablePadding = getCompoundDrawablePadding();
        float bodyWidth = 0;
        if (drawableLeft != null) {
          bodyWidth = textWidth + drawablePadding + drawableLeft.getIntrinsicWidth();
        } else {
          bodyWidth = textWidth + drawablePadding + drawableRight.getIntrinsicWidth();
          // With only a right drawable, the right padding is set to the leftover width so the text
          // and drawable are laid out as one block at the left before the translate moves them.
          setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
        }
        // Translating by half the leftover width centres the block; for example, a 300 px view
        // with a 200 px body shifts by 50 px.
        canvas.translate((getWidth() - bodyWidth) / 2, 0); // 平移
      }
    }
    super.onDraw(canvas);
  }
}
