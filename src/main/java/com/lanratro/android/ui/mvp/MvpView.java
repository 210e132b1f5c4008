package com.lanratro.android.ui.mvp;

/**
 * The view type later screens attach to their presenters: an ErrorView under its v2 name.
 */
public interface MvpView extends ErrorView {
}
