/*
 * Shows a lottery result in a bottom sheet, built from the LotteryResult and URL that
 * Companion.newInstance stores in the arguments. onActivityCreated reads them and fills one of two
 * layouts. For a goods prize, the button either leads to adding or picking an address or opens a
 * web page. For any other prize, it shows an amount, a retry button that reopens
 * LotteryDialogFragment and a buy button that opens a trade page. An address chosen in the goods
 * path comes back through onActivityResult and is uploaded against recordId. All network
 * subscriptions go into one CompositeDisposable that onDestroy disposes.
 */
package com.lanratro.android.ui.player.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.FragmentInjector;
import com.lanratro.android.R;
import com.lanratro.android.data.RxBus;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.CommonResult;
import com.lanratro.android.data.api.model.account.UserAccount;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.data.api.model.home.Action;
import com.lanratro.android.data.api.model.home.LotteryResult;
import com.lanratro.android.data.api.model.home.ResultMessage;
import com.lanratro.android.data.api.model.home.RewardType;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.event.ProfileUpdateEvent;
import com.lanratro.android.trade.TradePageOpener;
import com.lanratro.android.ui.address.AddressListActivity;
import com.lanratro.android.ui.address.EditAddressActivity;
import com.lanratro.android.ui.mvp.ErrorState;
import com.lanratro.android.ui.web.H5Activity;
import com.lanratro.android.utils.DateUtils;
import com.lanratro.android.utils.RxExtensionsKt;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中奖结果弹窗
 */
public final class LotteryResultFragment extends BottomSheetDialogFragment {
  /**
   * Single shared holder whose newInstance builds a fragment with the arguments onActivityCreated
   * expects.
   */
  public static final Companion COMPANION = new Companion(null);

  /**
   * Taken from the LotteryResult in onActivityCreated and sent with the chosen address id in
   * onActivityResult; it stays 0 if the fragment has no arguments.
   */
  private long recordId;

  /**
   * Public and assigned from outside this class; every use first checks it and throws an
   * uninitialized-property exception if it is still null.
   */
  public ApiService apiService;

  public AccountManager dataRepository;

  /**
   * Read only through getAlibcManager, which throws if it was never assigned.
   */
  public TradePageOpener alibcManager;

  /**
   * The address count reported by the user-info request. It starts at 0, so a tap on the address
   * button before that request answers opens the first-add screen rather than the list.
   */
  private int addressCount;

  /**
   * Each view delegate looks its view up by id through ViewFinder, and its getter passes the
   * matching entry of viewProperties. The index used in each getter must equal that property's
   * position in the array.
   */
  private final kotlin.properties.ReadOnlyProperty closeView$delegate = ViewFinder.find(this, R.id.close_view);

  private final View getCloseView() {
    return (View) this.closeView$delegate.getValue(this, viewProperties[0]);
  }

  private final kotlin.properties.ReadOnlyProperty subTitleView$delegate =
      ViewFinder.find(this, R.id.sub_title_view);

  private final TextView getSubTitleView() {
    return (TextView) this.subTitleView$delegate.getValue(this, viewProperties[1]);
  }

  private final kotlin.properties.ReadOnlyProperty productInfoContainer$delegate =
      ViewFinder.find(this, R.id.product_info_container);

  private final View getProductInfoContainer() {
    return (View) this.productInfoContainer$delegate.getValue(this, viewProperties[2]);
  }

  private final kotlin.properties.ReadOnlyProperty productImageView$delegate =
      ViewFinder.find(this, R.id.product_image_view);

  private final SimpleDraweeView getProductImageView() {
    return (SimpleDraweeView) this.productImageView$delegate.getValue(this, viewProperties[3]);
  }

  private final kotlin.properties.ReadOnlyProperty receiveAddressView$delegate =
      ViewFinder.find(this, R.id.receive_address_view);

  private final Button getReceiveAddressView() {
    return (Button) this.receiveAddressView$delegate.getValue(this, viewProperties[4]);
  }

  private final kotlin.properties.ReadOnlyProperty tipReceiveAddressView$delegate =
      ViewFinder.find(this, R.id.tip_receive_address_view);

  private final TextView getTipReceiveAddressView() {
    return (TextView) this.tipReceiveAddressView$delegate.getValue(this, viewProperties[5]);
  }

  private final kotlin.properties.ReadOnlyProperty coinInfoContainer$delegate =
      ViewFinder.find(this, R.id.coin_info_container);

  private final View getCoinInfoContainer() {
    return (View) this.coinInfoContainer$delegate.getValue(this, viewProperties[6]);
  }

  private final kotlin.properties.ReadOnlyProperty coinView$delegate = ViewFinder.find(this, R.id.coin_view);

  private final TextView getCoinView() {
    return (TextView) this.coinView$delegate.getValue(this, viewProperties[7]);
  }

  private final kotlin.properties.ReadOnlyProperty tryAgainView$delegate =
      ViewFinder.find(this, R.id.try_again_view);

  private final TextView getTryAgainView() {
    return (TextView) this.tryAgainView$delegate.getValue(this, viewProperties[8]);
  }

  private final kotlin.properties.ReadOnlyProperty directBuyView$delegate =
      ViewFinder.find(this, R.id.direct_buy_view);

  private final TextView getDirectBuyView() {
    return (TextView) this.directBuyView$delegate.getValue(this, viewProperties[9]);
  }

  /**
   * The same style is passed to the BottomSheetDialog built in onCreateDialog, so the fragment and
   * its dialog use one theme.
   */
  @Override
  public final int getTheme() {
    return R.style.BottomSheetDialogTheme;
  }

  /**
   * Returns the trade page opener, throwing an uninitialized-property exception instead of
   * returning null if it was never set.
   */
  public final TradePageOpener getAlibcManager() {
    TradePageOpener manager = this.alibcManager;
    if(manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("alibcManager");
    }

    return manager;
  }

  /**
   * Holds the user-info and address-upload subscriptions. After onDestroy disposes it, anything
   * added later is disposed at once by RxJava's CompositeDisposable.
   */
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private HashMap viewCache;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // requireContext throws if the fragment is not attached, so the dialog can only be built while
    // attached.
    BottomSheetDialog dialog = new BottomSheetDialog((Context) this.requireContext(), this.getTheme());
    return (Dialog)dialog;
  }

  /**
   * Does nothing while viewCache is null; otherwise empties it when the view is destroyed.
   */
  public void clearViewCache() {
    if(this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    final Bundle arguments = this.getArguments();
    // Without arguments nothing is bound, not even the close button's listener.
    if(arguments != null) {
      // A result is required under this key; Companion.newInstance always stores one there.
      final LotteryResult lotteryResult = (LotteryResult) arguments.getParcelable("extra_result");
      this.recordId = lotteryResult.getRecordId();
      ResultMessage message = lotteryResult.getResultMessage();
      final List actions = lotteryResult.getAction();
      // A goods prize uses the product layout and only the first action. Any other type uses the
      // amount layout and reads two actions, index 0 for retry and index 1 for direct buy.
      if(message.getType() == RewardType.GOODS) {
        this.getProductInfoContainer().setVisibility(View.VISIBLE);
        this.getProductImageView().setImageURI(message.getImage());
        this.getSubTitleView().setText((CharSequence)message.getTitle());
        final Action action = (Action)actions.get(0);
        this.getReceiveAddressView().setText((CharSequence)action.getTitle());
        this.getTipReceiveAddressView().setText((CharSequence)action.getSubTitle());
        this.getReceiveAddressView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            DateUtils.parseQuery(action.getUrl());
            // Action type 3 opens an address screen, type 2 opens the action URL in H5Activity and
            // closes this dialog, and any other type does nothing on tap.
            if(action.getType() == 3) {
              // With addressCount 0, which is also its value before user info arrives, the edit
              // screen opens in first-add mode under request code 1. Otherwise the list opens in
              // selection mode under request code 2. onActivityResult treats both codes the same
              // way.
              if(LotteryResultFragment.this.addressCount == 0) {
                LotteryResultFragment.this.startActivityForResult((new Intent((Context)LotteryResultFragment.this.requireContext(), (Class)EditAddressActivity.class)).putExtra("extra_enjoy_address_is_first_add", true), 1);
              } else {
                LotteryResultFragment.this.startActivityForResult((new Intent((Context)LotteryResultFragment.this.requireContext(), (Class)AddressListActivity.class)).putExtra("extra_select_address", true), 2);
              }
            } else if(action.getType() == 2) {
              final LotteryResultFragment fragment = LotteryResultFragment.this;
              H5Activity.Companion h5Companion = H5Activity.Companion;
              final Context context = (Context)LotteryResultFragment.this.requireContext();
              Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
              // The web page is started before the dialog is dismissed, so the new screen opens
              // from a still-attached fragment.
              fragment.startActivity(h5Companion.createIntent(context, action.getUrl()));
              LotteryResultFragment.this.getDialog().dismiss();
            }

          }
        }));
        // The request is only made for a goods prize, because only that path needs the address
        // count.
        ApiService service = this.apiService;
        if(service == null) {
          Intrinsics.throwUninitializedPropertyAccessException("apiService");
        }

        // Remembers how many addresses the user has, to pick between adding and selecting one
        final class UserInfoCallback extends Lambda implements kotlin.jvm.functions.Function1 {
          UserInfoCallback() {
            super(1);
          }

          @Override
          public Object invoke(Object value) {
            this.a((UserAccount)value);
            return kotlin.Unit.INSTANCE;
          }

          /**
           * Overwrites addressCount with the count from the server; later taps on the address
           * button branch on this value.
           */
          public final void a(UserAccount it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            LotteryResultFragment.this.addressCount = it.getAddressCount();
          }
        }

        ((io.reactivex.rxkotlin.DisposableKt) null).addTo(RxExtensionsKt.subscribeBy$default(RxExtensionsKt.applySchedulers(service.getUserInfo()), (kotlin.jvm.functions.Function1) new UserInfoCallback(), null, null, 6, null), this.disposables);
      } else {
        // Non-goods path: shows the coin container and the amount instead of the product.
        this.getCoinInfoContainer().setVisibility(View.VISIBLE);
        this.getSubTitleView().setText((CharSequence)message.getTitle());
        // The amount is shown as its plain decimal string, so 50 appears as "50".
        this.getCoinView().setText((CharSequence)String.valueOf(message.getAmount()));
        final Action action = (Action)actions.get(0);
        this.getTryAgainView().setText((CharSequence)action.getTitle());
        this.getTryAgainView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            // Copies the map that parseQuery returns for the action URL into a mutable map, then
            // stores the fragment's extra_url under the key "url". Any "url" entry already in that
            // map is replaced by the put.
            Map params = (Map)MapsKt.toMutableMap(DateUtils.parseQuery(action.getUrl()));
            final String url = arguments.getString("extra_url");
            Intrinsics.checkExpressionValueIsNotNull((Object)url, "arguments.getString(EXTRA_URL)");
            params.put("url", url);
            // The new lottery dialog gets its own HashMap copy of the parameters and is shown
            // before this fragment dismisses itself.
            LotteryDialogFragment.FACTORY.newInstance(new HashMap(params)).show(LotteryResultFragment.this.getFragmentManager(), "lotteryDialogFragment");
            LotteryResultFragment.this.dismiss();
          }
        }));
        // The second action drives the direct-buy button; the non-goods path needs at least two
        // actions.
        final Action directBuyAction = (Action)actions.get(1);
        this.getDirectBuyView().setText((CharSequence)directBuyAction.getTitle());
        this.getDirectBuyView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            // Opens the trade page for the extra_url argument in the host activity. The callbacks
            // passed here do nothing, and this dialog stays open.
            TradePageOpener opener = LotteryResultFragment.this.getAlibcManager();
            FragmentActivity fragmentActivity = LotteryResultFragment.this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "requireActivity()");
            final Activity activity = (Activity)fragmentActivity;
            final String url = arguments.getString("extra_url");
            Intrinsics.checkExpressionValueIsNotNull((Object)url, "arguments.getString(EXTRA_URL)");
            opener.openTradePage(activity, url, (AlibcTradeCallback)(new AlibcTradeCallback() {
              @Override
              public void onTradeSuccess(AlibcTradeResult result) {
              }

              @Override
              public void onFailure(int code, String msg) {
              }
            }));
          }
        }));
      }

      // Posted on every bind with arguments, for either prize type, after the type-specific
      // listeners are set.
      RxBus.getInstance().post(new ProfileUpdateEvent());
      // The close button only dismisses the dialog; pending requests keep running until onDestroy.
      this.getCloseView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          LotteryResultFragment.this.dismiss();
        }
      }));
    }

  }

  @Override
  public void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled screens and results without an address are ignored. An address id of 0 or less is
    // also rejected, so only a saved address is uploaded against recordId.
    if(resultCode == Activity.RESULT_OK) {
      // data can be null when a screen finishes without an intent; that is treated as no address.
      EnjoyAddress enjoyAddress = data != null?(EnjoyAddress)data.getParcelableExtra("extra_enjoy_address"):null;
      // The request code is not checked, so results from the first-add screen (code 1) and the
      // list screen (code 2) both reach the upload.
      if(enjoyAddress != null && enjoyAddress.getId() > 0) {
        ApiService service = this.apiService;
        if(service == null) {
          Intrinsics.throwUninitializedPropertyAccessException("apiService");
        }

        final class UploadSuccessCallback extends Lambda implements kotlin.jvm.functions.Function1 {
          UploadSuccessCallback() {
            super(1);
          }

          @Override
          public Object invoke(Object value) {
            this.a((CommonResult)value);
            return kotlin.Unit.INSTANCE;
          }

          /**
           * On success it shows a toast and closes the dialog. The error handler below only shows
           * a toast and leaves the dialog open for another choice.
           */
          public final void a(CommonResult it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            FragmentActivity activity = LotteryResultFragment.this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            ToastUtils.showToast((Context)activity, "已选择完成，请等待发货");
            LotteryResultFragment.this.dismiss();
          }
        }

        final class UploadErrorCallback extends Lambda implements kotlin.jvm.functions.Function1 {
          UploadErrorCallback() {
            super(1);
          }

          @Override
          public Object invoke(Object value) {
            this.a((ErrorState)value);
            return kotlin.Unit.INSTANCE;
          }

          public final void a(ErrorState it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            FragmentActivity activity = LotteryResultFragment.this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            ToastUtils.showToast((Context)activity, "提交地址失败");
          }
        }

        // Uploads recordId with the chosen address id. The subscription is added to disposables so
        // the toast callbacks, which call requireActivity, cannot run after onDestroy.
        this.disposables.add(RxExtensionsKt.subscribeBy$default(RxExtensionsKt.applySchedulers(service.uploadRecord(this.recordId, enjoyAddress.getId())), (kotlin.jvm.functions.Function1)(new UploadSuccessCallback()), (kotlin.jvm.functions.Function1)(new UploadErrorCallback()), null, 4, null));
      }
    }

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens on attach, before onActivityCreated reads apiService or a click reads
    // alibcManager.
    FragmentInjector.inject((Fragment) this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Inflated with attachToRoot false; the fragment framework places the returned view in the
    // dialog.
    return inflater.inflate(R.layout.dialog_lottery_result, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposes in onDestroy rather than onDestroyView, so a pending request is cancelled only when
    // the fragment itself goes away.
    this.disposables.dispose();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only clears viewCache; the view delegates are untouched.
    this.clearViewCache();
  }

  /**
   * Property descriptors passed to the view delegates; positions 0 to 9 must stay in the order the
   * getters index them.
   */
  static final kotlin.reflect.KProperty[] viewProperties = new kotlin.reflect.KProperty[]{(kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "closeView", "getCloseView()Landroid/view/View;")), (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "subTitleView", "getSubTitleView()Landroid/widget/TextView;")), (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "productInfoContainer", "getProductInfoContainer()Landroid/view/View;")), (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "productImageView", "getProductImageView()Lcom/facebook/drawee/view/SimpleDraweeView;")), (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "receiveAddressView", "getReceiveAddressView()Landroid/widget/Button;")), (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "tipReceiveAddressView", "getTipReceiveAddressView()Landroid/widget/TextView;")), (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "coinInfoContainer", "getCoinInfoContainer()Landroid/view/View;")), (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "coinView", "getCoinView()Landroid/widget/TextView;")), (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "tryAgainView", "getTryAgainView()Landroid/widget/TextView;")), (kotlin.reflect.KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LotteryResultFragment.class), "directBuyView", "getDirectBuyView()Landroid/widget/TextView;"))};

  public static final class Companion {
    /**
     * Both arguments are checked as non-null. The result is stored under "extra_result" and the
     * URL under "extra_url", the keys onActivityCreated and the click handlers read back.
     */
    public final LotteryResultFragment newInstance(String url, LotteryResult lotteryResult) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      Intrinsics.checkParameterIsNotNull(lotteryResult, "lotteryResult");
      LotteryResultFragment fragment = new LotteryResultFragment();
      Bundle args = new Bundle();
      args.putParcelable("extra_result", (Parcelable)lotteryResult);
      args.putString("extra_url", url);
      fragment.setArguments(args);
      return fragment;
    }

    private Companion() {
    }

    /**
     * Used only to create the COMPANION instance; the marker argument is ignored.
     */
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
