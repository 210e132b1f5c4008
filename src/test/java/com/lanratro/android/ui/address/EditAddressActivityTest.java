/*
 * Checks the address editor end to end against a local backend server, adding a first address from
 * the empty list, then editing it, then deleting it, checking both the UI and the server after
 * each step. setUp starts the server and logs in, and the resulting ApiService reads the stored
 * list directly. The single test builds each activity from the intent or parcelled address the
 * previous step produced, so the steps must run in order. The helpers fill, pick and save drive
 * the form, the region dialogs and the toolbar save action, idling the main looper so posted work
 * runs before the next step.
 */
package com.lanratro.android.ui.address;

import static com.lanratro.android.ui.address.AddressListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.data.api.services.ApiService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditAddressActivityTest {
  /**
   * Started fresh for each test on port 0, so any free port is used; its URL reaches the app only
   * through the api.base.url property.
   */
  private BackendServer server;
  private ApiService api;

  @Before
  public void setUp() throws Exception {
    server = new BackendServer().start(0);
    // The property is set before login, which itself runs against this server.
    System.setProperty("api.base.url", server.url());
    // Gives the test its own view of the server, so assertions read stored addresses rather than
    // what the screens show.
    api = AddressListActivityTest.login(server);
  }

  @After
  public void tearDown() {
    server.stop();
    // Clearing the property keeps a later test from being pointed at this stopped server.
    System.clearProperty("api.base.url");
  }

  @Test
  public void addFromTheEmptyListThenEditAndDeleteOnTheServer() throws Exception {
    AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
    waitFor(() -> list.findViewById(R.id.empty_view).isShown());
    list.findViewById(R.id.add_address_view).performClick();
    // The list starts the editor for a result; the intent is kept so the same one can be handed
    // back to the list with receiveResult later.
    Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
    assertTrue(add.getBooleanExtra("extra_enjoy_address_is_first_add", false));

    // Built from the exact intent the list sent, so the first-add flag asserted above reaches the
    // editor.
    EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
    fill(editor, "张三", "13900000000", "文三路1号", "310000");
    editor.findViewById(R.id.region_view).performClick();
    // The region picker opens asynchronously, so the picks wait until a dialog exists.
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    pick("浙江省"); pick("杭州市"); pick("西湖区");
    save(editor);
    waitFor(editor::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    List<EnjoyAddress> saved = api.getUserAddressList().blockingFirst();
    assertEquals(1, saved.size());
    assertEquals("张三", saved.get(0).getAddressee());
    // The three picks end at district id 111 on the server, and the only address is stored as the
    // default.
    assertEquals(111, (int) saved.get(0).getDistrictId());
    assertTrue(saved.get(0).isDefault());
    // Robolectric does not pass results between activities it builds separately, so the editor's
    // result is delivered to the list by hand.
    shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    waitFor(() -> AddressListActivityTest.texts(list).contains("张三"));

    // An edit starts from the saved address passed as a parcelable extra, with no first-add flag.
    EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
        new Intent().putExtra("extra_enjoy_address", saved.get(0))).setup().get();
    fill(edit, "李四", "23900000000", "文三路2号", "310000");
    save(edit);
    // The 239 number is rejected with a toast and the editor stays open; the 137 number set next
    // is accepted and stored.
    waitFor(() -> "手机号输入不正确".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(edit.isFinishing());
    ((EditText) edit.findViewById(R.id.phone_edit)).setText("13700000000");
    save(edit);
    waitFor(edit::isFinishing);
    EnjoyAddress updated = api.getUserAddressList().blockingFirst().get(0);
    assertEquals("李四", updated.getAddressee());
    assertEquals("13700000000", updated.getPhone());

    EditAddressActivity delete = Robolectric.buildActivity(EditAddressActivity.class,
        new Intent().putExtra("extra_enjoy_address", updated)).setup().get();
    delete.findViewById(R.id.delete_address_button).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(delete::isFinishing);
    // A delete ends with RESULT_CANCELED rather than RESULT_OK, and the deleted address's id is
    // carried in extra_address_id; -1 would mean it was missing.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(delete).getResultCode());
    assertEquals(updated.getId(), shadowOf(delete).getResultIntent().getIntExtra("extra_address_id", -1));
    assertTrue(api.getUserAddressList().blockingFirst().isEmpty());
  }

  /**
   * Overwrites all four text fields; region is not touched, so an edit keeps the district it
   * already had.
   */
  private static void fill(Activity editor, String name, String phone, String detail, String zip) {
    ((EditText) editor.findViewById(R.id.addressee_edit)).setText(name);
    ((EditText) editor.findViewById(R.id.phone_edit)).setText(phone);
    ((EditText) editor.findViewById(R.id.detail_address_edit)).setText(detail);
    ((EditText) editor.findViewById(R.id.zip_code_edit)).setText(zip);
  }

  /**
   * Reads the latest dialog on every call, so each pick acts on whatever list the previous pick
   * opened.
   */
  private static void pick(String name) {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    android.widget.ListView items = dialog.getListView();
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
        // A null view is enough for the click listener here; position and id are both i.
        items.performItemClick(null, i, i);
        // Idling lets the next dialog or the final region text appear before the following pick.
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    // Fails with the missing name when the list lacks it, instead of silently picking nothing.
    throw new AssertionError("no " + name);
  }

  private static void save(Activity editor) {
    Toolbar toolbar = editor.findViewById(R.id.toolbar);
    // The first toolbar menu item is the save action; the assertion fails if the menu does not
    // handle it.
    assertTrue(toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0));
    // Runs the posted validation and save work, though network replies may still need waitFor
    // afterwards.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
