/*
 * Sends an AppCompat text view's click-listener registration and its window attach/detach through
 * a swappable ViewProxy. The proxy stays ViewProxy.NONE until installViewProxy replaces it. Each
 * hook goes through getViewProxy, so a hook never dereferences a null proxy.
 */
package com.lanratro.android.spider.auto.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanratro.android.spider.Utils;
import com.lanratro.android.spider.auto.TraceableView;

/**
 * An {@link AppCompatTextView} implementing {@link TraceableView}: click listeners and window attach/detach
 * are passed through the installed {@link TraceableView.ViewProxy}.
 */
@SuppressWarnings("unused")
public class TraceableTextView extends AppCompatTextView implements TraceableView {

  /**
   * Set only after the superclass constructor returns, so overrides invoked during super(...) find
   * it null.
   */
  private ViewProxy viewProxy = ViewProxy.NONE;

  public TraceableTextView(Context context) {
    super(context);
  }

  public TraceableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TraceableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void setOnClickListener(OnClickListener l) {
    // Registers the proxy's result rather than l, so the proxy may substitute a wrapping listener.
    super.setOnClickListener(getViewProxy().onSetViewClickListener(this, l));
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Framework attach work completes before the proxy is notified.
    getViewProxy().onViewAttachedToWindow(this);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewProxy().onViewDetachedFromWindow(this);
  }

  @Override public void installViewProxy(ViewProxy viewProxy) {
    // Rejecting null keeps the field non-null for the view's whole life after construction.
    this.viewProxy = Utils.checkNotNull(viewProxy, "viewProxy == null");
  }

  private ViewProxy getViewProxy() {
    // Only reachable while the superclass constructor is still running.
    if (viewProxy == null) {
      return ViewProxy.NONE;
    }
    return viewProxy;
  }
}
