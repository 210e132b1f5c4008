/*
 * Keeps the view through a WeakReference so the holder alone does not keep it alive; getView
 * returns null before attach, after detach, or once the view is collected.
 */
package com.lanratro.android.ui.mvp;

import java.lang.ref.WeakReference;

public class WeakViewHolder<V extends BaseView> {
  private WeakReference<V> viewRef;

  public void attach(V view) {
    this.viewRef = new WeakReference<>(view);
  }

  public void detach(boolean retainInstance) {
    if(this.viewRef != null) {
      this.viewRef.clear();
      this.viewRef = (WeakReference<V>)null;
    }

  }

  protected V getView() {
    WeakReference<V> ref = this.viewRef;
    Object view;
      view = ref == null ? (BaseView)null : ref.get();
    return (V) view;
  }
}
