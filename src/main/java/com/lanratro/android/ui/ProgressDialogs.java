/*
 * Builds a loading dialog through the Companion: it inflates the progress layout, puts the message
 * into its text view and returns the dialog without showing it, so the caller must call show().
 */
package com.lanratro.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanratro.android.base.ui.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogs {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {

    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * 创建Loading的dialog
     */
    public final Dialog createProgressDialog(Context context, String message) {
      // Both checks throw before any view work if the argument is null.
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(message, "message");
      final Dialog dialog = new Dialog(context);
      // Inflated with no parent; setContentView below is what attaches it to the dialog.
      View view = LayoutInflater.from((Context) context).inflate(R.layout.layout_progress_dialog, null);

      TextView textView = (TextView) view.findViewById(R.id.loadingTextView);
      // Throws here if the inflated layout has no view with the loadingTextView id.
      Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
      textView.setText((CharSequence) message);
      dialog.setContentView(view);
      // Lets the back key cancel the dialog.
      dialog.setCancelable(true);
      // Color 0 is fully transparent, so only the layout's own drawing shows instead of the
      // default window background.
      dialog.getWindow().setBackgroundDrawable((Drawable) new ColorDrawable(0));

      return dialog;
    }

    /**
     * The name some screens use for createProgressDialog.
     */
    public final Dialog create(Context context, String message) {
      return createProgressDialog(context, message);
    }
  }
}
