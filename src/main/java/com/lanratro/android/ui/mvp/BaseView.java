/*
 * Marker interface with no methods that bounds the view types WeakViewHolder holds.
 */
package com.lanratro.android.ui.mvp;

public interface BaseView {
}
