package com.lanratro.android.ui.base;

/**
 * The name some screens use for BaseActivity; it adds nothing to it.
 */
public abstract class FishActivity extends BaseActivity {
}
