/*
 * Hosts VideoProductFragment, built from feed 1001's video products, in a plain AppCompatActivity
 * and checks the sheet's texts. It then checks the favourite button: signed out, it starts
 * LoginActivity for a result. After login, delivering that result turns the favourite on, which
 * the server shows as goods 201. A second click turns it off and empties the server's list.
 */
package com.lanratro.android.ui.player.dialog;

import static com.lanratro.android.ui.player.FeedJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.account.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The v2 products sheet, added to a plain activity as a host would (backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class VideoProductFragmentTest {
  @Rule public final Backend backend = new Backend();

  @Test
  public void sheetShowsProductsAndFavouriteAsksForLoginThenToggles() throws Exception {
    Feed feed = Backend.app().apiService().queryFeedById("1001").blockingFirst();
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // commitNow attaches the fragment synchronously, so its views exist before the looper is
    // idled.
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, VideoProductFragment.Companion.newInstance("1001", feed.getVideoProducts()))
        .commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    View sheet = host.getWindow().getDecorView();
    assertTrue(texts(sheet).toString(), texts(sheet).containsAll(java.util.List.of("不粘平底锅", "种草", "直接购买")));

    View collect = host.findViewById(R.id.collect_btn);
    collect.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent login = shadowOf(host).getNextStartedActivityForResult().intent;
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

    backend.login();
    // Delivering the login result to the host lets the fragment finish the favourite the first
    // click asked for.
    shadowOf(host).receiveResult(login, Activity.RESULT_OK, null);
    Backend.waitFor(() -> texts(sheet).contains("已种草"));
    // The id is turned into text by concatenation so it can be compared with the string "201".
    assertEquals("201", Backend.app().apiService().favGoods(0).blockingFirst().get(0).getId() + "");

    collect.performClick();
    // The texts are compared whole, so this waits for the plain label to return, not for the
    // favourited label that merely contains it.
    Backend.waitFor(() -> texts(sheet).contains("种草"));
    assertTrue(Backend.app().apiService().favGoods(0).blockingFirst().isEmpty());
  }
}
