/*
 * Resolves the home link through the component's linker and starts the intent when the link yields
 * one.
 */
package com.lanratro.android;

import android.content.Intent;
import android.os.Bundle;

import com.lanratro.android.di.AppComponent;
import com.lanratro.android.ui.base.FishActivity;

/**
 * The launcher: opens the home screen through its link and goes away.
 */
public class LandingActivity extends FishActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent home = AppComponent.from(this).linker().resolve("ssr://home").getIntent();
    // When the link yields no intent, the launcher still finishes without opening any screen.
    if (home != null) {
      startActivity(home);
    }
    finish();
  }
}
