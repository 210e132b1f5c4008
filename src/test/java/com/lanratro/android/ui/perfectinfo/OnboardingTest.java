/*
 * Walks the three onboarding pages hosted by one activity: picking interests, setting a nickname
 * and an avatar, and choosing gender and birthday. Each test logs in, starts the activity, and the
 * later tests jump straight to their page with goToPage. The current page is always the fragment
 * in the R.id.content container, and views are found inside that fragment. Results are checked
 * both on screen and against what the backend has stored.
 */
package com.lanratro.android.ui.perfectinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.UserAccount;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
  @Rule public final Backend backend = new Backend();

  /** With none picked the page stays; two picked are saved and the nickname page follows. */
  @Test public void interestsAreSavedAndTheNicknamePageFollows() throws Exception {
    backend.login();
    PerfectSelectHobbyActivity activity = start();
    RecyclerView list = activity.findViewById(R.id.perfect_hobby_list);
    // Four interest rows are expected once the list has loaded.
    Backend.waitFor(() -> list.getChildCount() == 4);
    assertEquals("美食", ((TextView) list.getChildAt(0)
        .findViewById(R.id.item_home_recommend_interest_item_textview)).getText().toString());

    View next = activity.findViewById(R.id.perfect_hobby_next_btn);
    assertFalse(next.isEnabled());
    // The disabled button is clicked anyway. The sleep and idle give any request time to run, then
    // the page, the toast and the server's stored interests all show that nothing happened.
    next.performClick();
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(page(activity) instanceof PrefectSelectHobbyFragment);
    assertEquals(null, ShadowToast.getLatestToast());
    assertTrue(backend.server().interests(Backend.MOBILE).isEmpty());

    // Rows 0 and 2 are picked; they are expected to be saved as the ids 1 and 3.
    list.getChildAt(0).performClick();
    list.getChildAt(2).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(next.isEnabled());
    next.performClick();
    Backend.waitFor(() -> page(activity) instanceof PerfectNickNameFragment);
    assertEquals(Arrays.asList(1L, 3L), backend.server().interests(Backend.MOBILE));
    // The page counter on the nickname page reads 2/3.
    assertEquals("2/3", this.<TextView>find(activity, R.id.perfect_nick_num).getText().toString());
  }

  /** The gallery's picture is uploaded, the nickname and avatar saved, the gender page follows. */
  @Test public void nicknameAndAvatarAreSavedAndTheGenderPageFollows() throws Exception {
    backend.login();
    PerfectSelectHobbyActivity activity = start();
    // Opens the nickname and avatar page directly, without going through the interests page.
    activity.goToPage("NAME_AVATAR", 1, 3);
    shadowOf(Looper.getMainLooper()).idle();

    find(activity, R.id.perfect_nick_avatar).performClick();
    // Tapping the avatar must start an activity for a result whose action is GET_CONTENT.
    ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
    // The system's picker (its documents UI) answers with a content URI of the picked picture.
    Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
    // A PNG is registered under the picked URI so that when the app opens that URI it reads real
    // image bytes.
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
        .registerInputStream(picked, new ByteArrayInputStream(png()));
    shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
    Backend.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

    TextView save = find(activity, R.id.perfect_nick_btn);
    // Save stays disabled until a nickname is entered; setting the text enables it at once.
    assertFalse(save.isEnabled());
    this.<EditText>find(activity, R.id.perfect_nick_edit).setText("新来的");
    assertTrue(save.isEnabled());
    save.performClick();
    Backend.waitFor(() -> page(activity) instanceof PrefectNormalInfoFragment);
    UserAccount saved = Backend.app().apiService().getUserInfo().blockingFirst();
    assertEquals("新来的", saved.getNickName());
    // The avatar saved on the account must be a URL under the upload path, showing that the picked
    // picture was uploaded.
    assertTrue(saved.getAvatar(), saved.getAvatar().startsWith("http://img.local/upload/"));
    assertEquals("3/3", this.<TextView>find(activity, R.id.perfect_info_num).getText().toString());
  }

  /** Gender and the birthday on the wheels are saved; on the last page the guide closes. */
  @Test public void genderAndBirthdayAreSavedAndTheGuideEnds() throws Exception {
    backend.login();
    PerfectSelectHobbyActivity activity = start();
    activity.goToPage("GENDER_AGE", 2, 3);
    shadowOf(Looper.getMainLooper()).idle();

    View next = find(activity, R.id.info_next_btn);
    // Next stays disabled until a gender is chosen.
    assertFalse(next.isEnabled());
    find(activity, R.id.info_female).performClick();
    assertTrue(next.isEnabled());
    List<NumberPicker> wheels = new ArrayList<>();
    // The wheels are gathered in layout order, and the first three are set as year, month and day;
    // together they produce 1990-05-01.
    collect(find(activity, R.id.timepicker), wheels);
    wheels.get(0).setValue(1990);
    wheels.get(1).setValue(5);
    wheels.get(2).setValue(1);
    next.performClick();
    // The guide ends by finishing the activity.
    Backend.waitFor(activity::isFinishing);
    UserAccount saved = Backend.app().apiService().getUserInfo().blockingFirst();
    assertEquals("1990-05-01", saved.getBirthday());
    // 女 is 1, as the profile editor saves it.
    assertEquals(Integer.valueOf(1), saved.getGender());
  }

  private static PerfectSelectHobbyActivity start() {
    return Robolectric.buildActivity(PerfectSelectHobbyActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PerfectSelectHobbyActivity.class))
        .setup().get();
  }

  /**
   * The page in view is whichever fragment the R.id.content container holds at that moment.
   */
  private static Fragment page(PerfectSelectHobbyActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.content);
  }

  /**
   * The cast is unchecked: a wrong view type fails with ClassCastException where the result is
   * used.
   */
  @SuppressWarnings("unchecked")
  private <V extends View> V find(PerfectSelectHobbyActivity activity, int id) {
    return (V) page(activity).getView().findViewById(id);
  }

  /**
   * Depth-first; a NumberPicker is added without visiting its own children, so only the outer
   * wheels are collected.
   */
  private static void collect(View view, List<NumberPicker> wheels) {
    if (view instanceof NumberPicker) {
      wheels.add((NumberPicker) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), wheels);
      }
    }
  }

  /**
   * Encodes a blank 100 by 100 bitmap as PNG bytes, enough for the app to decode and upload.
   */
  private static byte[] png() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }
}
