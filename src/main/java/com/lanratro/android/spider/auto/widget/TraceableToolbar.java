package com.lanratro.android.spider.auto.widget;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.lanratro.android.spider.auto.ViewMonitor;

/**
 * A {@link Toolbar} that reports menu item clicks to its {@link ViewMonitor}, if one was given,
 * before passing them on to the listener set by the caller.
 */
public class TraceableToolbar extends Toolbar {

  private final ViewMonitor viewMonitor;

  public TraceableToolbar(Context context, AttributeSet attrs, ViewMonitor viewMonitor) {
    // Uses the same default style as the plain Toolbar constructor.
    this(context, attrs, R.attr.toolbarStyle, viewMonitor);
  }

  public TraceableToolbar(Context context, AttributeSet attrs) {
    // A toolbar built from layout inflation has no monitor, so clicks are not reported.
    this(context, attrs, R.attr.toolbarStyle, null);
  }

  public TraceableToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, null);
  }

  private TraceableToolbar(Context context, AttributeSet attrs, int defStyleAttr,
      ViewMonitor viewMonitor) {
    super(context, attrs, defStyleAttr);
    this.viewMonitor = viewMonitor;
  }

  @Override public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
    // Clearing the listener also drops the hook; clicks are only reported while a caller listener
    // is set.
    if (listener == null) {
      super.setOnMenuItemClickListener(null);
    } else {
      // The reference to this::onMenuItemClick reads viewMonitor when it runs, which is always the
      // final value set in the constructor.
      super.setOnMenuItemClickListener(
          new DelegateMenuItemClickListener(listener, this::onMenuItemClick));
    }
  }

  /**
   * Fire when {@link MenuItem} is clicked.
   *
   * @param item {@link MenuItem}
   */
  private void onMenuItemClick(MenuItem item) {
    // The monitor is null for every constructor except the one that takes it.
    if (viewMonitor != null) {
      viewMonitor.onMenuItemClicked(item);
    }
  }

  interface OnMenuItemClickHook {
    /**
     * The callback invoke when the given item has been selected.
     *
     * @param item selected item
     */
    void onMenuItemClick(MenuItem item);
  }

  private static class DelegateMenuItemClickListener implements OnMenuItemClickListener {
    private final OnMenuItemClickListener delegate;
    private final OnMenuItemClickHook hook;

    private DelegateMenuItemClickListener(OnMenuItemClickListener delegate,
        OnMenuItemClickHook hook) {
      this.delegate = delegate;
      this.hook = hook;
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
      // The hook runs first, so a click is reported even if the caller's listener throws; the
      // caller's return value decides whether the click counts as handled.
      hook.onMenuItemClick(item);
      return delegate.onMenuItemClick(item);
    }
  }
}
