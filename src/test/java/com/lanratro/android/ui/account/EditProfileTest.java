/*
 * UI tests of EditProfileActivity against a local backend that serves both the API and uploads.
 * setUp points both URL properties at the server and logs in before each test. The first test sets
 * gender, birthday, a cropped gallery avatar and a nickname, then reads the profile back from the
 * server. The second checks the length caps, that save sends only changed fields, the back
 * confirmation and the camera capture path. Activity results are fed in by hand through
 * ShadowActivity, and dialogs are found and clicked through ShadowDialog.
 */
package com.lanratro.android.ui.account;

import static com.lanratro.android.ui.account.AccountScreens.app;
import static com.lanratro.android.ui.account.AccountScreens.login;
import static com.lanratro.android.ui.account.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.UserAccount;
import com.lanratro.android.data.api.services.ApiService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest {
  private BackendServer server;

  @Before public void setUp() throws Exception {
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
    System.setProperty("upload.base.url", server.url());
    // Comes after both properties are set, because login calls the API.
    login(server);
  }

  @After public void tearDown() {
    server.stop();
    System.clearProperty("api.base.url");
    System.clearProperty("upload.base.url");
  }

  /** Gender, birthday from the picker, a cropped gallery avatar and a nickname are saved. */
  @Test public void editsAreSavedOnTheServer() throws Exception {
    EditProfileActivity edit = open(app().apiService().getUserInfo().blockingFirst());

    edit.findViewById(R.id.gender_container).performClick();
    // Picks the second gender entry; the saved gender is 1.
    pickItem(1);
    edit.findViewById(R.id.birthday_container).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    DatePickerDialog picker = (DatePickerDialog)
        ((DialogFragment) edit.getFragmentManager().findFragmentByTag("dateFragment")).getDialog();
    // The month is zero-based here, so 4 is May. The saved birthday "1990-5-1" shows it stored
    // one-based and without zero padding.
    picker.updateDate(1990, 4, 1);
    picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();

    edit.findViewById(R.id.avatar_view).performClick();
    // Entry 0 starts the gallery pick; entry 1 starts the camera, as the other test shows.
    pickItem(0);
    ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
    // The result data is a file URI for the 200×300 PNG written by image().
    shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(image())));
    ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    // About one second of looper rounds, so the cropper can load the image before save.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    save(cropper);
    waitUntil(cropper::isFinishing);
    // CROP_PATH names the file the cropper wrote, and a nonzero length shows bytes were written.
    String cropped = shadowOf(cropper).getResultIntent().getStringExtra("CROP_PATH");
    assertTrue(cropped, new File(cropped).length() > 0);
    // Passes the cropper's result back as the answer to the crop request, which leads to the
    // upload toast.
    shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    // Waits for either outcome of the upload, then asserts the exact success text, so a failure
    // toast shows in the assert rather than as a timeout.
    waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("头像上传"));
    assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());

    ((EditText) edit.findViewById(R.id.nick_name_view)).setText("新昵称");
    save(edit);
    waitUntil(edit::isFinishing);
    assertEquals("资料保存成功", ShadowToast.getTextOfLatestToast());
    UserAccount saved = app().apiService().getUserInfo().blockingFirst();
    assertEquals("新昵称", saved.getNickName());
    assertEquals(Integer.valueOf(1), saved.getGender());
    assertEquals("1990-5-1", saved.getBirthday());
    assertTrue(saved.getAvatar(), saved.getAvatar().startsWith("http://img.local/upload/"));
  }

  /** Nickname over 12 and bio over 60 are cut with a toast; save sends only changed fields; back asks. */
  @Test public void lengthLimitsChangedFieldsOnlyAndBackAsks() throws Exception {
    ApiService api = app().apiService();
    // Seeds a bio before the account is read, so the screen starts with "原来的简介".
    api.editUserInfo(null, null, null, "原来的简介", null).blockingFirst();
    UserAccount before = api.getUserInfo().blockingFirst();
    EditProfileActivity edit = open(before);
    // Changed elsewhere after the screen read the account: sending the bio again would undo it.
    api.editUserInfo(null, null, null, "别处改的简介", null).blockingFirst();

    EditText nickName = edit.findViewById(R.id.nick_name_view);
    nickName.setText("一二三四五六七八九十一二");
    nickName.setSelection(nickName.length());
    // Typing a thirteenth character at the end shows the toast and leaves the length at twelve.
    nickName.getText().append("三");
    assertEquals("最多输入12个字符", ShadowToast.getTextOfLatestToast());
    assertEquals(12, nickName.length());
    // A whole text over the cap, the cursor still at its start, is cut to twelve too.
    nickName.setText("一二三四五六七八九十一二三");
    // The first character is the one dropped, leaving the last twelve.
    assertEquals("二三四五六七八九十一二三", nickName.getText().toString());
    // This is the nickname that is saved and checked at the end of the test.
    nickName.setText("一二三四五六七八九十一二");
    EditText bio = edit.findViewById(R.id.bio_view);
    // Sixty copies of "字", exactly at the bio's cap.
    bio.setText(new String(new char[60]).replace('\0', '字'));
    bio.setSelection(bio.length());
    bio.getText().append("多");
    assertEquals("最多输入60个字符", ShadowToast.getTextOfLatestToast());
    assertEquals(60, bio.length());
    // Restoring the value the screen read leaves the bio unchanged. Save then must not send it, so
    // the server keeps "别处改的简介".
    bio.setText(before.getBio());

    Toolbar toolbar = edit.findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      // The toolbar's navigation button is its ImageButton child, so clicking it acts as back.
      if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("确定退出保存吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
    // The negative button dismisses the question and leaves the screen open.
    ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    assertFalse(edit.isFinishing());

    // The camera writes to the shared capture file on the phone's storage, which is then cropped.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // Storage is marked mounted and its root set to the parent of the Pictures directory, so a
    // capture file can be placed there.
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES).getParentFile().toPath());
    edit.findViewById(R.id.avatar_view).performClick();
    pickItem(1);
    ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    // No data intent comes back, as when a camera writes to a requested output. The next start for
    // a result must carry request code 3.
    shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
    assertEquals(3, shadowOf(edit).getNextStartedActivityForResult().requestCode);

    // Saving without finishing the crop still sends the nickname, and leaves the bio set elsewhere
    // in place.
    save(edit);
    waitUntil(edit::isFinishing);
    UserAccount saved = api.getUserInfo().blockingFirst();
    assertEquals("一二三四五六七八九十一二", saved.getNickName());
    assertEquals("别处改的简介", saved.getBio());
  }

  /**
   * Builds the intent with the Kotlin companion's createIntent and runs the activity through setup
   * to resumed.
   */
  private static EditProfileActivity open(UserAccount account) {
    return Robolectric.buildActivity(EditProfileActivity.class,
        EditProfileActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), account)).setup().get();
  }

  /**
   * Runs the looper first so the dialog opened by the last click is the latest one. It then clicks
   * the row and runs the looper again so the choice is handled.
   */
  private static void pickItem(int position) {
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    shadowOf(dialog.getListView()).performItemClick(position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Triggers the toolbar menu's first item as if tapped, so save must stay item 0 of that menu.
   */
  private static void save(Activity activity) {
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
  }

  /**
   * Writes a 200×300 ARGB PNG at full quality into the cache directory, overwriting it on each
   * call.
   */
  private static File image() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
    Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
