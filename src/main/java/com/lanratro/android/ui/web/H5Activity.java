/*
 * createIntent puts the url in the extras. onCreate sets the toolbar as the action bar and adds an
 * H5Fragment for the url once. Back, from the key or the toolbar arrow, first asks that fragment
 * to go back in its history and closes the screen only when it cannot.
 */
package com.lanratro.android.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lanratro.android.R;
import com.lanratro.android.ui.base.BaseActivity;

/**
 * A web page (H5) screen: a toolbar with the page's title, and the page in an H5Fragment. Back
 * goes back in the page's history first.
 */
public final class H5Activity extends BaseActivity {
  /**
   * The one Companion, so callers write H5Activity.Companion.createIntent as they would with a
   * Kotlin companion object.
   */
  public static final Companion Companion = new Companion();

  static final String EXTRA_URL = "extra_url";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_h5);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The toolbar arrow takes the same path as the back key, history first.
        onBackPressed();
      }
    });
    // A restored activity gets its fragment back from the fragment manager.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.h5_container, H5Fragment.newInstance(getIntent().getStringExtra(EXTRA_URL)))
          .commit();
    }
  }

  @Override public void onBackPressed() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.h5_container);
    // Only an H5Fragment in the container is asked; anything else, or a page with no history,
    // falls through to closing.
    if (fragment instanceof H5Fragment && ((H5Fragment) fragment).goBack()) {
      return;
    }
    super.onBackPressed();
  }

  public static final class Companion {
    private Companion() {
    }

    /** The screen for a web page; url is an http or https link. */
    public Intent createIntent(Context context, String url) {
      return new Intent(context, H5Activity.class).putExtra(EXTRA_URL, url);
    }
  }
}
