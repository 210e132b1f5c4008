/*
 * Creates one address on the server, then tries to add a second whose 239 phone number the editor
 * rejects. It checks that the editor stays open and that a freshly built list shows only the first
 * address. The server count is checked as well, confirming that nothing was stored. The Backend
 * rule supplies login, the app's ApiService and waitFor in place of the setUp code used by the
 * other address test.
 */
package com.lanratro.android.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import com.lanratro.android.Backend;
import com.lanratro.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new address that the server refuses leaves the address list as it was, and readable. */
@RunWith(RobolectricTestRunner.class)
public class RefusedAddressTest {
  /**
   * The rule manages the backend around each test; login and the shared ApiService come from it.
   */
  @Rule public final Backend backend = new Backend();

  @Test
  public void aRefusedNewAddressLeavesTheListReadable() throws Exception {
    backend.login();
    // Seeds the server with one address through the API before any screen opens, so the list has
    // known content.
    AddressListActivityTest.create(Backend.app().apiService(), "张三");

    // An empty intent carries no address extra, as when a new address is being added.
    EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, new Intent()).setup().get();
    ((EditText) editor.findViewById(R.id.addressee_edit)).setText("李四");
    ((EditText) editor.findViewById(R.id.phone_edit)).setText("23900000000");
    ((EditText) editor.findViewById(R.id.detail_address_edit)).setText("文三路2号");
    ((EditText) editor.findViewById(R.id.zip_code_edit)).setText("310000");
    editor.findViewById(R.id.region_view).performClick();
    Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    pick("浙江省");
    pick("杭州市");
    pick("西湖区");
    Toolbar toolbar = editor.findViewById(R.id.toolbar);
    // Unlike the other test's save helper, the handled result is not asserted here; the toast
    // below is what shows the save was attempted.
    toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
    Backend.waitFor(() -> "手机号输入不正确".equals(ShadowToast.getTextOfLatestToast()));
    // The editor does not finish when the phone number is rejected.
    assertFalse(editor.isFinishing());

    // A new list activity reloads from the server, so it reflects only what was actually stored.
    AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
    Backend.waitFor(() -> AddressListActivityTest.texts(list).contains("张三"));
    assertFalse(AddressListActivityTest.texts(list).contains("李四"));
    // Exactly one address on the server confirms the rejected one was never sent or stored.
    assertEquals(1, Backend.app().apiService().getUserAddressList().blockingFirst().size());
  }

  /**
   * Uses the latest dialog each time, so consecutive calls follow the dialog the previous pick
   * opened.
   */
  private static void pick(String name) {
    ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
        items.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("no " + name);
  }
}
