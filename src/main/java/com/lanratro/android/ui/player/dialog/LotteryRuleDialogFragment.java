/*
 * Shows a rule page in a WebView inside a bottom sheet based on BaseBottomSheetFrag, loading the
 * URL that Companion.newInstance stores under "extra_url". initView finds the back button and the
 * WebView in contentView. onActivityCreated then sets the window animation, configures and loads
 * the WebView, and makes the back button dismiss the sheet. It relies on initView having filled
 * both fields first.
 */
package com.lanratro.android.ui.player.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanratro.android.FragmentInjector;
import com.lanratro.android.R;
import com.lanratro.android.ui.base.BaseBottomSheetFrag;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * 抽奖规则弹窗
 */
public final class LotteryRuleDialogFragment extends BaseBottomSheetFrag {
  public static final Companion COMPANION = new Companion(null);
  private View backButton;
  private WebView webView;

  @Override
  public int getTheme() {
    return R.style.BottomSheetDialogTheme;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_lottery_rule_page;
  }

  @Override
  public void initView() {
    // contentView is the inflated layout from getLayoutId; both lookups must find their ids or the
    // null checks throw.
    View view = this.contentView.findViewById(R.id.back_view);
    Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.id.back_view)");
    this.backButton = view;
    view = this.contentView.findViewById(R.id.web_view);
    Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.id.web_view)");
    this.webView = (WebView)view;
  }

  private HashMap viewCache;

  public void clearViewCache() {
    if(this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The dialog field is cast to BottomSheetDialog so its window can take the DialogAnimation
    // style.
    Window window = ((BottomSheetDialog)this.dialog).getWindow();
    Intrinsics.checkExpressionValueIsNotNull(window, "dialog.window");
    window.getAttributes().windowAnimations = R.style.DialogAnimation;
    this.webView.setInitialScale(1);
    WebSettings settings = this.webView.getSettings();
    // JavaScript, DOM storage and app cache are turned on for the loaded page.
    settings.setJavaScriptEnabled(true);
    settings.setAllowContentAccess(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setDomStorageEnabled(true);
    settings.setCacheMode(-1);
    settings.setGeolocationEnabled(true);
    settings.setSupportZoom(true);
    settings.setAppCacheEnabled(true);
    if(Build.VERSION.SDK_INT >= 18) {
      settings.setUseWideViewPort(true);
    }

    if(Build.VERSION.SDK_INT >= 21) {
      settings.setMixedContentMode(0);
    }

    // Loads the "extra_url" argument, or passes null when the fragment has no arguments.
    this.webView.loadUrl(this.getArguments() != null?this.getArguments().getString("extra_url"):null);
    // The back button only dismisses the sheet; the WebView is not stopped here.
    this.backButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        LotteryRuleDialogFragment.this.dismiss();
      }
    }));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    FragmentInjector.inject((Fragment) this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  public static final class Companion {
    /**
     * Checks url as non-null and stores it under "extra_url", the key onActivityCreated loads
     * from.
     */
    public final LotteryRuleDialogFragment newInstance(String url) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      LotteryRuleDialogFragment fragment = new LotteryRuleDialogFragment();
      Bundle args = new Bundle();
      args.putString("extra_url", url);
      fragment.setArguments(args);
      return fragment;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
