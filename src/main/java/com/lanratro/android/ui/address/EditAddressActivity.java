/*
 * Address form driven by three presenters. SaveAddressPresenter takes the edited EnjoyAddress and
 * answers through showResult, onError and showError. DeleteAddressPresenter answers through
 * deleteCallback, and AddressDataBasePresenter delivers the region tables to onData. All three are
 * attached in onCreate and detached in onDestroy. The region is picked through chained province,
 * city and district dialogs built from those tables; a pick made before the tables arrive is
 * remembered and opens when they do. A progress dialog covers each save or delete, and
 * messageShown decides whether onError still needs its generic toast.
 */
package com.lanratro.android.ui.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.CommonResult;
import com.lanratro.android.data.api.model.address.AddressCity;
import com.lanratro.android.data.api.model.address.AddressData;
import com.lanratro.android.data.api.model.address.AddressProvince;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.ui.ProgressDialogs;
import com.lanratro.android.ui.base.BaseActivity;
import com.lanratro.android.utils.ParseUtils;
import com.lanratro.android.utils.ToastUtils;

import java.util.List;

/**
 * Adds a shipping address, or edits or deletes the one passed in. A saved address comes back as
 * RESULT_OK with extra_enjoy_address; a deleted one as RESULT_CANCELED with extra_address_id.
 */
public final class EditAddressActivity extends BaseActivity
    implements AddressView<EnjoyAddress>, AddressDataView<AddressData> {

  /**
   * This one key carries the address passed in to edit and also the saved address returned to the
   * caller.
   */
  public static final String EXTRA_ENJOY_ADDRESS = "extra_enjoy_address";
  /** True when the user has no address yet: the new one starts as the default. */
  public static final String EXTRA_IS_FIRST_ADD = "extra_enjoy_address_is_first_add";
  /**
   * The id comes back with RESULT_CANCELED, so the caller can tell a delete from a plain finish
   * such as the toolbar arrow. A plain finish also gives RESULT_CANCELED, but with no intent.
   */
  public static final String EXTRA_ADDRESS_ID = "extra_address_id";

  public SaveAddressPresenter presenter;
  public DeleteAddressPresenter delAddressPresenter;
  public AddressDataBasePresenter addressDataBasePresenter;

  /**
   * Receives the delete result. It is a separate object because AddressDataCallback and
   * AddressDataView both declare onData; the presenter holds it weakly, so this field keeps it.
   */
  private final AddressDataCallback<CommonResult> deleteCallback =
      new AddressDataCallback<CommonResult>() {
        @Override public void onData(CommonResult data) {
          onAddressDeleted(data);
        }

        @Override public void showError(String msg) {
          EditAddressActivity.this.showError(msg);
        }
      };

  /** The address being edited; null when adding one. */
  private EnjoyAddress address;
  /** The chosen province, city and district. */
  private AddressDistrict region = new AddressDistrict(null, null, null, null, null, null);
  /** The region tables, once loaded. */
  private AddressData addressData;
  /** The picker was asked for before the tables arrived; it opens when they do. */
  private boolean pickerRequested;
  /** Whether a message was shown since the last request started. */
  private boolean messageShown;
  /**
   * The dialog of the save or delete in progress; null when none is showing.
   */
  private Dialog progressDialog;

  private EditText addresseeView;
  private EditText phoneView;
  private TextView regionView;
  private EditText detailView;
  private EditText zipCodeView;
  private CompoundButton defaultView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_address);
    // Null means add mode. The title, the delete button, the phone check and the saved id all
    // branch on it.
    address = getIntent().getParcelableExtra(EXTRA_ENJOY_ADDRESS);

    addresseeView = (EditText) findViewById(R.id.addressee_edit);
    phoneView = (EditText) findViewById(R.id.phone_edit);
    regionView = (TextView) findViewById(R.id.region_view);
    detailView = (EditText) findViewById(R.id.detail_address_edit);
    zipCodeView = (EditText) findViewById(R.id.zip_code_edit);
    defaultView = (CompoundButton) findViewById(R.id.default_address_switch);
    View deleteView = findViewById(R.id.delete_address_button);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle(address == null ? "新增收货地址" : "编辑收货地址");
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    // The save menu is the only menu, so every item click goes to save() and is reported as
    // handled.
    toolbar.inflateMenu(R.menu.menu_save);
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        save();
        return true;
      }
    });

    if (address == null) {
      // A new address starts as the default only when the caller flags it as the first one. Delete
      // is hidden because there is nothing to delete yet.
      defaultView.setChecked(getIntent().getBooleanExtra(EXTRA_IS_FIRST_ADD, false));
      deleteView.setVisibility(View.GONE);
    } else {
      region.updateFromEnjoyAddress(address);
      addresseeView.setText(address.getAddressee());
      phoneView.setText(address.getPhone());
      detailView.setText(address.getDetailAddress());
      zipCodeView.setText(address.getZipCode());
      defaultView.setChecked(address.isDefault());
      deleteView.setVisibility(View.VISIBLE);
      deleteView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          confirmDelete();
        }
      });
    }
    // This runs in both modes. With add mode's all-null region, every name is skipped and the
    // label stays empty.
    showRegion();
    regionView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        pickRegion();
      }
    });

    // The tables start loading now, so they may already be cached when the user taps the region
    // row.
    presenter.attach(this);
    delAddressPresenter.attach(deleteCallback);
    addressDataBasePresenter.attach(this);
    addressDataBasePresenter.reload();
  }

  @Override protected void onDestroy() {
    // The progress dialog is closed before the presenters detach, so its window does not outlive
    // the activity while a request is still running.
    dismissProgress();
    presenter.detach(false);
    delAddressPresenter.detach(false);
    addressDataBasePresenter.detach(false);
    super.onDestroy();
  }

  /**
   * The checks run in form order and stop at the first failure with a single toast. Only a form
   * that passes every check shows progress and reaches the presenter.
   */
  private void save() {
    // Each field is trimmed, so a field holding only spaces counts as empty.
    String addressee = addresseeView.getText().toString().trim();
    String phone = phoneView.getText().toString().trim();
    String detail = detailView.getText().toString().trim();
    String zipCode = zipCodeView.getText().toString().trim();
    if (addressee.isEmpty()) {
      ToastUtils.showToast(this, "请输入收货人姓名");
      return;
    }
    // An unchanged number of an edited address is kept as it is, valid or not.
    boolean phoneUnchanged = address != null && phone.equals(address.getPhone());
    // Example: if an edited address keeps its stored number 1234, isPhoneNumber is skipped. Any
    // changed number, or any number in add mode, must pass it.
    if (!phoneUnchanged && !ParseUtils.isPhoneNumber(phone)) {
      ToastUtils.showToast(this, "手机号输入不正确");
      return;
    }
    // Only the district id is required. A city picked without districts passes when that city
    // carries its own district id.
    if (region.getDistrictId() == null) {
      ToastUtils.showToast(this, "请选择所在地区");
      return;
    }
    if (detail.isEmpty()) {
      ToastUtils.showToast(this, "请输入详细地址");
      return;
    }
    // The zip code may be empty. A new address carries id 0; an edited one keeps its own id.
    EnjoyAddress edited = new EnjoyAddress(region.getProvinceId(), region.getProvinceName(),
        region.getCityId(), region.getCityName(), region.getDistrictId(),
        region.getDistrictName(), address == null ? 0 : address.getId(), phone, zipCode, detail,
        defaultView.isChecked(), addressee);
    showProgress("保存中...");
    // The first argument is true for an add and false for an update of an existing address.
    presenter.setEnjoyAddress(address == null, edited);
  }

  private void confirmDelete() {
    new AlertDialog.Builder(this).setMessage("确定删除该地址?")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            showProgress("删除中...");
            // address is non-null here, because the delete button is only wired up in edit mode.
            delAddressPresenter.setAddressId(address.getId());
          }
        })
        .setNegativeButton("取消", DismissClickListener.instance)
        .show();
  }

  /** The saved address goes back to the caller. */
  @Override public void showResult(EnjoyAddress data) {
    // The cast selects the Parcelable overload of putExtra, and finish then hands the address to
    // the caller.
    dismissProgress();
    ToastUtils.showToast(this, "保存成功");
    setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ENJOY_ADDRESS, (Parcelable) data));
    finish();
  }

  /** Only a wrong phone number comes with its own message; other failures are reported here. */
  @Override public void onError() {
    dismissProgress();
    // messageShown is cleared by showProgress when each request starts, and it is set by
    // showError. A failure already explained by a message therefore gets no second, generic toast.
    if (!messageShown) {
      ToastUtils.showToast(this, "保存失败");
    }
  }

  @Override public void showError(String msg) {
    dismissProgress();
    // This marks the current request as explained, so an onError that follows stays silent.
    messageShown = true;
    ToastUtils.showToast(this, msg);
  }

  private void onAddressDeleted(CommonResult data) {
    dismissProgress();
    CommonResult.Result result = data.getResult();
    // A missing result counts as a failed delete, just like an unsuccessful one, and the screen
    // stays open.
    if (result == null || !result.isSuccess()) {
      ToastUtils.showToast(this, "删除失败");
      return;
    }
    setResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_ADDRESS_ID, address.getId()));
    finish();
  }

  @Override public void onData(AddressData data) {
    // The tables are cached for every later pick. If the user tapped the row while they were
    // loading, the picker opens now, and only once.
    addressData = data;
    if (pickerRequested) {
      pickerRequested = false;
      showProvinces();
    }
  }

  private void pickRegion() {
    if (addressData == null) {
      // The flag lets onData open the picker when the tables arrive. reload requests them again.
      pickerRequested = true;
      addressDataBasePresenter.reload();
      ToastUtils.showToast(this, "地区数据加载中...");
      return;
    }
    showProvinces();
  }

  private void showProvinces() {
    final List<AddressProvince> provinces = addressData.getProvinces();
    // A missing or empty province list ends the pick with a toast and leaves region unchanged.
    if (provinces == null || provinces.isEmpty()) {
      ToastUtils.showToast(this, "暂无地区数据");
      return;
    }
    // Names keep list order, so the clicked index maps straight back through provinces.get(which).
    String[] names = new String[provinces.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = provinces.get(i).getProvinceName();
    }
    new AlertDialog.Builder(this).setTitle("选择省份")
        .setItems(names, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            showCities(provinces.get(which));
          }
        })
        .show();
  }

  private void showCities(AddressProvince province) {
    // Cities come from a map keyed by province id. A missing map, or no entry for this id, ends
    // the pick with a toast.
    final List<AddressCity> cities = addressData.getCities() == null ? null
        : addressData.getCities().get(province.getProvinceId());
    if (cities == null || cities.isEmpty()) {
      ToastUtils.showToast(this, "暂无该地区数据");
      return;
    }
    String[] names = new String[cities.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = cities.get(i).getCityName();
    }
    new AlertDialog.Builder(this).setTitle(province.getProvinceName())
        .setItems(names, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            showDistricts(cities.get(which));
          }
        })
        .show();
  }

  /** A city without districts is chosen as it is. */
  private void showDistricts(AddressCity city) {
    // Districts come from a map keyed by city id, following the same lookup as for cities.
    final List<AddressDistrict> districts = addressData.getDistricts() == null ? null
        : addressData.getDistricts().get(city.getCityId());
    if (districts == null || districts.isEmpty()) {
      // The city itself becomes the region, with its own district id and name, which save() then
      // checks.
      onRegionPicked(new AddressDistrict(city.getProvinceId(), city.getProvinceName(),
          city.getCityId(), city.getCityName(), city.getDistrictId(), city.getDistrictName()));
      return;
    }
    String[] names = new String[districts.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = districts.get(i).getDistrictName();
    }
    new AlertDialog.Builder(this).setTitle(city.getCityName())
        .setItems(names, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            onRegionPicked(districts.get(which));
          }
        })
        .show();
  }

  private void onRegionPicked(AddressDistrict picked) {
    region = picked;
    showRegion();
  }

  /** e.g. "浙江省 杭州市 西湖区"; a city named as its province is shown once. */
  private void showRegion() {
    StringBuilder text = new StringBuilder();
    appendName(text, region.getProvinceName());
    if (region.getCityName() != null && !region.getCityName().equals(region.getProvinceName())) {
      appendName(text, region.getCityName());
    }
    appendName(text, region.getDistrictName());
    regionView.setText(text.toString());
  }

  private static void appendName(StringBuilder text, String name) {
    // Null or empty names add nothing, so a missing part never leaves a double space.
    if (name == null || name.isEmpty()) {
      return;
    }
    if (text.length() > 0) {
      text.append(' ');
    }
    text.append(name);
  }

  private void showProgress(String message) {
    // Any dialog still open is closed first, so only one is ever tracked. messageShown is cleared
    // because a new request begins.
    dismissProgress();
    messageShown = false;
    progressDialog = ProgressDialogs.Companion.createProgressDialog(this, message);
    progressDialog.show();
  }

  private void dismissProgress() {
    // The null check makes repeat calls do nothing, for example the one in onDestroy after a
    // result was already handled.
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }
}
