/*
 * Logs in through the Backend rule and adds a PlayVideoFragmentDemo to a bare AppCompatActivity's
 * content view. It then checks that the fragment's root view shows a fixed text and, when clicked,
 * starts UserProfileActivity for the logged-in user.
 */
package com.lanratro.android.ui.specialmode.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lanratro.android.Backend;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.ui.account.UserProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The placeholder video page, added to a plain activity as a host would. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoFragmentDemoTest {
  @Rule public final Backend backend = new Backend();

  @Test
  public void showsItsTextAndOpensTheOwnProfile() throws Exception {
    Account account = backend.login();
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    PlayVideoFragmentDemo demo = new PlayVideoFragmentDemo();
    // commitNow runs the transaction at once, so the fragment's view already exists when getView()
    // is called on the next line.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, demo).commitNow();

    TextView text = (TextView) demo.getView();
    assertEquals("Hello blank fragment", text.getText().toString());
    text.performClick();
    Intent profile = shadowOf(host).getNextStartedActivity();
    assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
    // The id travels as a String extra holding the user id; if it were an int extra,
    // getStringExtra would return null.
    assertEquals(String.valueOf(account.getUserId()), profile.getStringExtra("id"));
  }
}
