/*
 * Screen that lists the user's saved addresses and, when started with the select flag, lets the
 * user pick one to return to the caller. onCreate reads the flags, builds the views, attaches
 * AddressListPresenter and starts a load. The presenter answers through showEmpty or
 * showAddresses, and showAddresses swaps in a fresh AddressListAdapter. Tapping a row opens
 * EditAddressActivity or, in select mode, a confirm dialog, and the add button opens the editor
 * for a new address. selectedAddress is shared state: it is seeded from the intent, re-pointed at
 * the loaded copy, cleared when that address is deleted and returned on Back.
 */
package com.lanratro.android.ui.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.ui.base.BaseActivity;
import com.lanratro.android.ui.mvp.ErrorView;
import com.lanratro.android.ui.widget.DividerLineDecoration;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;
import com.lanratro.android.utils.ViewVisibilityUtils;

import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class AddressListActivity extends BaseActivity implements
    AddressListAdapter.OnAddressClickListener, AddressListView {

  // Property metadata passed to the view delegates below
  static final KProperty[] delegatedProperties;
  public static final AddressListActivity.Companion companion;
  /**
   * Request codes that onActivityResult uses to tell editor results apart: 1 for editing an
   * existing address, 2 for adding one.
   */
  private static int editAddressRequestCode = 1;
  private static int addAddressRequestCode = 2;
  /**
   * When a loaded list has this many addresses or more, the add button is hidden and a count tip
   * is shown.
   */
  private static int addressCountTipThreshold = 20;
  /**
   * Public so that AddressListActivityInjector can set it. onCreate dereferences it, so it must be
   * injected before onCreate runs.
   */
  public AddressListPresenter addressListPresenter;
  /**
   * The placeholder made in initViews. Later lists reach the RecyclerView through swapAdapter with
   * a new adapter, and this field is not updated.
   */
  private AddressListAdapter adapter;
  /**
   * True only when the intent carries extra_select_address set to true. It switches row taps from
   * editing to confirming a choice.
   */
  private boolean selectMode;
  /**
   * Kept so that onPause can dismiss the indefinite tip.
   */
  private Snackbar tipSnackbar;
  private final ReadOnlyProperty swipeRefreshLayout$delegate = ViewFinder.bindView(this,
      R.id.swipe_refresh_layout);
  private final ReadOnlyProperty recyclerView$delegate = ViewFinder.bindView(this, android.R.id.list);
  private final ReadOnlyProperty emptyView$delegate = ViewFinder.bindView(this, R.id.empty_view);
  private final ReadOnlyProperty loadingBarView$delegate = ViewFinder.bindView(this, R.id.loadingBar);
  private final ReadOnlyProperty toolbar$delegate = ViewFinder.bindView(this, 2131231199);
  private final ReadOnlyProperty addAddressView$delegate = ViewFinder.bindView(this, R.id.add_address_view);
  private final ReadOnlyProperty addAddressTextView$delegate = ViewFinder.bindView(this,
      R.id.add_address_text_view);
  private EnjoyAddress selectedAddress;

  // Accessors used by the click listeners
  public static final RecyclerView recyclerViewOf(AddressListActivity activity) {
    return activity.getRecyclerView();
  }

  public static final int getAddRequestCode() {
    return addAddressRequestCode;
  }

  /**
   * Each getter resolves its view through its bindView delegate, passing the KProperty at the
   * matching index of the static array, so the array order and these indices must stay in step.
   */
  private final SwipeRefreshLayout getSwipeRefreshLayout() {
    return (SwipeRefreshLayout) this.swipeRefreshLayout$delegate.getValue(this, delegatedProperties[0]);
  }

  private final RecyclerView getRecyclerView() {
    return (RecyclerView) this.recyclerView$delegate.getValue(this, delegatedProperties[1]);
  }

  private final View getEmptyView() {
    return (View) this.emptyView$delegate.getValue(this, delegatedProperties[2]);
  }

  private final View getLoadingBarView() {
    return (View) this.loadingBarView$delegate.getValue(this, delegatedProperties[3]);
  }

  private final View getAddAddressView() {
    return (View) this.addAddressView$delegate.getValue(this, delegatedProperties[5]);
  }

  private final TextView getAddAddressTextView() {
    return (TextView) this.addAddressTextView$delegate.getValue(this, delegatedProperties[6]);
  }

  private final Toolbar getToolbar() {
    return (Toolbar) this.toolbar$delegate.getValue(this, delegatedProperties[4]);
  }

  private final void initViews() {
    this.getToolbar().setTitle((CharSequence) "地址管理");
    this.getToolbar().setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        AddressListActivity.this.onBackPressed();
      }
    }));
    this.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    // Pull-to-refresh is off. The layout still serves as the list container that showListState
    // switches to and as the anchor for the snackbar.
    this.getSwipeRefreshLayout().setEnabled(false);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager((Context) this);
    ((LinearLayoutManager) layoutManager).setOrientation(1);
    RecyclerView recyclerView = this.getRecyclerView();
    recyclerView.setLayoutManager(layoutManager);
    recyclerView = this.getRecyclerView();
    recyclerView.addItemDecoration((RecyclerView.ItemDecoration) (new DividerLineDecoration(ToastUtils.dpToPx(this, 1),
        this.getResources().getColor(R.color.black10),
        ToastUtils.dpToPx(this, 20))));
    recyclerView = this.getRecyclerView();
    // A fixed size lets RecyclerView skip re-measuring itself when item contents change.
    recyclerView.setHasFixedSize(true);
    // The adapter turns the null list into an empty one, so the add button sees zero items until
    // the first load. No click listener is set on this placeholder.
    this.adapter = new AddressListAdapter(this.getLayoutInflater(), (List) null,
        this.selectedAddress);
    recyclerView = this.getRecyclerView();
    recyclerView.setAdapter(this.adapter);
    this.getAddAddressTextView().setCompoundDrawablesWithIntrinsicBounds(
        this.getResources().getDrawable(R.drawable.coupon_icon_add), null,
        null, null);
    this.getAddAddressView().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        Intent intent = new Intent((Context) AddressListActivity.this, EditAddressActivity.class);
        RecyclerView.Adapter adapter = AddressListActivity.recyclerViewOf(
            AddressListActivity.this).getAdapter();
        // The editor is told this is the first address when the shown adapter has no rows. The
        // adapter is read from the RecyclerView, so it reflects the latest swapped list.
        intent.putExtra("extra_enjoy_address_is_first_add", adapter.getItemCount() == 0);
        AddressListActivity.this.startActivityForResult(intent, AddressListActivity.getAddRequestCode());
      }
    }));
  }

  private final void openEditAddress(EnjoyAddress address) {
    Intent intent = new Intent((Context) this, EditAddressActivity.class);
    intent.putExtra("extra_enjoy_address", (Parcelable) address);
    // Request code 1 routes the editor's result to the edit branches of onActivityResult.
    this.startActivityForResult(intent, editAddressRequestCode);
  }

  private final void loadAddresses() {
    // Shows the loading bar first; the presenter's answer later switches to the list or the empty
    // state.
    this.showLoadingState();
    this.addressListPresenter.reload();
  }

  private final void populateAddressList(List<EnjoyAddress> addresses) {
    // A new adapter is made for each load and carries the current selection, so the matching row
    // shows its check mark. The listener is set before the swap, so every bound row gets it.
    AddressListAdapter addressListAdapter = new AddressListAdapter(this.getLayoutInflater(), addresses,
        this.selectedAddress);
    addressListAdapter.setOnItemClickListener((AddressListAdapter.OnAddressClickListener) this);
    RecyclerView recyclerView = this.getRecyclerView();
    recyclerView.swapAdapter((RecyclerView.Adapter) addressListAdapter, false);
    // This runs after showListState has shown the add button, so hiding it here takes effect.
    // Example: 20 addresses hide the button, while 19 leave it visible.
    if (addresses.size() >= addressCountTipThreshold) {
      this.showAddressCountTip(addresses);
    }

    // indexOf uses equals, so the selection is re-pointed at the freshly loaded object with its
    // current field values. If no match is found, the old object stays.
    if (!addresses.isEmpty()) {
      int selectedAddressIndex = kotlin.collections.CollectionsKt.indexOf(addresses, this.selectedAddress);
      if (selectedAddressIndex != -1) {
        this.selectedAddress = (EnjoyAddress) addresses.get(selectedAddressIndex);
      }
    }

  }

  /**
   * Confirming returns the tapped address as RESULT_OK data under extra_enjoy_address and finishes
   * the screen. Cancelling only closes the dialog through the shared DismissClickListener.
   */
  private final void showConfirmSelectDialog(final EnjoyAddress address) {
    (new AlertDialog.Builder((Context) this)).setMessage((CharSequence) "确定选择该地址?")
        .setPositiveButton((CharSequence) "确定", (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("extra_enjoy_address", (Parcelable) address);
            AddressListActivity.this.setResult(RESULT_OK, intent);
            AddressListActivity.this.finish();
          }
        })).setNegativeButton((CharSequence) "取消", (DialogInterface.OnClickListener) DismissClickListener.instance).show();
  }

  private final void showAddressCountTip(List<EnjoyAddress> data) {
    this.getAddAddressView().setVisibility(View.GONE);
    SwipeRefreshLayout swipeRefreshLayout = this.getSwipeRefreshLayout();

    // -2 is Snackbar.LENGTH_INDEFINITE, so the tip stays until onPause dismisses it.
    this.tipSnackbar = Snackbar.make((View) swipeRefreshLayout,
        (CharSequence) this.getResources().getString(R.string.tip_address_count), -2);
    Snackbar snackbar = this.tipSnackbar;

    View snackbarView = snackbar.getView();
    TextView snackbarTextView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
    snackbarTextView.setGravity(17);
    snackbarTextView.setTextSize(13.0F);
    snackbarView.setBackgroundColor(this.getResources().getColor(R.color.color_80_ff3838));
    snackbar = this.tipSnackbar;

    snackbar.show();
  }

  private final void showListState() {
    // The add button is passed in a call of its own. The list container leads the second call,
    // ahead of the loading bar and the empty view.
    ViewVisibilityUtils.showFirstHideOthers(this.getAddAddressView());
    ViewVisibilityUtils.showFirstHideOthers((View) this.getSwipeRefreshLayout(), this.getLoadingBarView(),
        this.getEmptyView());
  }

  private final void showLoadingState() {
    // Here the loading bar leads, and the add button is among the trailing views, unlike in the
    // list and empty states.
    ViewVisibilityUtils.showFirstHideOthers(this.getLoadingBarView(), this.getEmptyView(),
        (View) this.getSwipeRefreshLayout(), this.getAddAddressView());
  }

  @Override
  public void showEmpty() {
    ViewVisibilityUtils.showFirstHideOthers(this.getAddAddressView());
    ViewVisibilityUtils.showFirstHideOthers(this.getEmptyView(), (View) this.getSwipeRefreshLayout(),
        this.getLoadingBarView());
  }

  @Override
  public void onAddressClick(EnjoyAddress address) {
    // In select mode a confirmation is asked before the address is returned; otherwise the address
    // is opened for editing.
    if (this.selectMode) {
      this.showConfirmSelectDialog(address);
    } else {
      this.openEditAddress(address);
    }
  }

  @Override
  public void showAddresses(Object addresses) {
    this.showAddresses((List) addresses);
  }

  @Override
  public void showError(String message) {
    ToastUtils.show(this, message);
  }

  public void showAddresses(List<EnjoyAddress> data) {
    // The state switch comes first and the population second, so the count tip can hide the add
    // button that showListState has just revealed.
    this.showListState();
    this.populateAddressList(data);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // -1 is RESULT_OK: a saved edit that comes back with data triggers a reload.
    if (requestCode == editAddressRequestCode && resultCode == -1 && data != null) {
      this.loadAddresses();
    }

    // 0 is RESULT_CANCELED, and such a result may carry extra_address_id. Without data the list
    // still reloads and the selection is kept. Example: a selection with id 7 and an extra of 7
    // clears the selection, so Back returns nothing, while a missing extra gives -1 and leaves it.
    if (requestCode == editAddressRequestCode && resultCode == 0) {
      int deletedAddressId = -1;
      if (data != null) {
        deletedAddressId = data.getIntExtra("extra_address_id", -1);
        if (this.selectedAddress != null) {
          EnjoyAddress selected = this.selectedAddress;

          if (selected.getId() == deletedAddressId) {
            this.selectedAddress = (EnjoyAddress) null;
          }
        }
      }

      this.loadAddresses();
    }

    // A new address that comes back with RESULT_OK data reloads the list.
    if (requestCode == addAddressRequestCode && resultCode == -1 && data != null) {
      this.loadAddresses();
    }

  }

  @Override
  public void onBackPressed() {
    // The current selection, if any, is set as the RESULT_OK result before the default Back
    // handling finishes the screen. With no selection, no result is set here.
    if (this.selectedAddress != null) {
      Intent data = new Intent();
      data.putExtra("extra_enjoy_address", (Parcelable) this.selectedAddress);
      this.setResult(RESULT_OK, data);
    }

    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_address_list);
    if (this.getIntent().hasExtra("extra_select_address")) {
      this.selectMode = this.getIntent().getBooleanExtra("extra_select_address", false);
    }
    // The caller's current choice, under the key the result uses: checked in the list, returned
    // by Back, cleared when it is deleted.
    this.selectedAddress = this.getIntent().getParcelableExtra("extra_enjoy_address");

    // The views and the placeholder adapter must exist before loadAddresses shows the loading
    // state and the presenter can deliver data.
    this.initViews();
    this.addressListPresenter.attach((ErrorView) this);
    this.loadAddresses();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.addressListPresenter.detach(false);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The indefinite tip is dismissed when the screen pauses. It shows again only when a later
    // load again has 20 or more addresses.
    if (this.tipSnackbar != null) {
      Snackbar snackbar = this.tipSnackbar;

      if (snackbar.isShown()) {
        snackbar = this.tipSnackbar;

        snackbar.dismiss();
      }
    }

  }

  static {
    // This order fixes the indices the view getters use: 0 swipe layout, 1 list, 2 empty view, 3
    // loading bar, 4 toolbar, 5 add button, 6 add text.
    KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(
        Reflection.getOrCreateKotlinClass(AddressListActivity.class),
        "swipeRefreshLayout", "getSwipeRefreshLayout()Landroid/support/v4/widget/SwipeRefreshLayout;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddressListActivity.class),
            "recyclerView", "getRecyclerView()Landroid/support/v7/widget/RecyclerView;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddressListActivity.class),
            "emptyView", "getEmptyView()Landroid/view/View;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddressListActivity.class),
            "loadingBarView", "getLoadingBarView()Landroid/view/View;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddressListActivity.class),
            "toolbar", "getToolbar()Landroid/support/v7/widget/Toolbar;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddressListActivity.class),
            "addAddressView", "getAddAddressView()Landroid/view/View;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddressListActivity.class),
            "addAddressTextView", "getAddAddressTextView()Landroid/widget/TextView;"))};
    delegatedProperties = properties;
    companion = new AddressListActivity.Companion();
    // Assigns the same values the field initialisers already set.
    editAddressRequestCode = 1;
    addAddressRequestCode = 2;
    addressCountTipThreshold = 20;
  }

  /**
   * An empty holder with a private constructor; its one instance is the companion field.
   */
  public static final class Companion {

    private Companion() {
    }
  }
}
