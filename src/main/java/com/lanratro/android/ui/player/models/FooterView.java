/*
 * LinearLayout with only the XML-inflation constructor and no behavior of its own.
 */
package com.lanratro.android.ui.player.models;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class FooterView extends LinearLayout {
  public FooterView(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
  }
}
