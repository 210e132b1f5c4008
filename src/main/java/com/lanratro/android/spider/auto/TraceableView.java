/*
 * Lets a view's clicks and window attachment be observed from outside the view. Callers hand a
 * proxy to installViewProxy, and the view routes each click-listener assignment through
 * onSetViewClickListener and reports attach and detach.
 */
package com.lanratro.android.spider.auto;

import android.view.View;

/**
 * A view whose clicks and window attach/detach go through an installed {@link ViewProxy}.
 */
public interface TraceableView {
  void installViewProxy(ViewProxy viewProxy);

  /**
   * Sees a traceable view's click listener being set (and may hand back another one to register)
   * and the view being attached to and detached from its window.
   */
  interface ViewProxy {
    /** Registers the listener as given and sees nothing. */
    ViewProxy NONE = new ViewProxy() {
      @Override
      public View.OnClickListener onSetViewClickListener(View view,
          View.OnClickListener listener) {
        // Returning the same listener, null included, leaves the view's click behaviour exactly as
        // the caller set it.
        return listener;
      }

      @Override
      public void onViewAttachedToWindow(View view) {
      }

      @Override
      public void onViewDetachedFromWindow(View view) {
      }
    };

    /** The listener to register on the view in place of {@code listener} (which may be null). */
    View.OnClickListener onSetViewClickListener(View view, View.OnClickListener listener);

    void onViewAttachedToWindow(View view);

    void onViewDetachedFromWindow(View view);
  }
}
