/*
 * Sends a Fresco image view's click-listener registration and its window attach/detach through a
 * swappable ViewProxy. The view keeps a ViewProxy.NONE default until installViewProxy replaces it.
 * Each hook reads the proxy through getViewProxy, which also covers the case where the field is
 * still null.
 */
package com.lanratro.android.spider.auto.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.spider.Utils;
import com.lanratro.android.spider.auto.TraceableView;

/**
 * A {@link SimpleDraweeView} implementing {@link TraceableView}: click listeners and window attach/detach
 * are passed through the installed {@link TraceableView.ViewProxy}.
 */
@SuppressWarnings("unused")
public class TraceableSimpleDraweeView extends SimpleDraweeView implements TraceableView {

  /**
   * Field initializers run only after the superclass constructor returns, so an override called
   * from inside super(...) sees null here, not NONE.
   */
  private ViewProxy viewProxy = ViewProxy.NONE;

  public TraceableSimpleDraweeView(Context context) {
    super(context);
  }

  public TraceableSimpleDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TraceableSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void setOnClickListener(OnClickListener l) {
    // The listener the framework actually keeps is whatever the proxy returns, which may differ
    // from l.
    super.setOnClickListener(getViewProxy().onSetViewClickListener(this, l));
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Super runs first, so the proxy is told only after the framework has attached the view.
    getViewProxy().onViewAttachedToWindow(this);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewProxy().onViewDetachedFromWindow(this);
  }

  @Override public void installViewProxy(ViewProxy viewProxy) {
    // Null is rejected, so once the constructor finishes, only a call made during super(...) can
    // find the field null.
    this.viewProxy = Utils.checkNotNull(viewProxy, "viewProxy == null");
  }

  private ViewProxy getViewProxy() {
    // Covers the window during super(...) before the field initializer has run.
    if (viewProxy == null) {
      return ViewProxy.NONE;
    }
    return viewProxy;
  }
}
