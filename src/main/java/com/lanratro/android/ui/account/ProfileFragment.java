/*
 * Shows a user's profile page: a header with a blurred background, avatar, name, bio and coins,
 * and tabbed lists in a ViewPager. When otherUserId() is null the presenter gets a null id and all
 * parts are shown; otherwise the edit, award history, settings and coin views are hidden. The
 * injected ProfilePresenter loads the account, and showUserInfo binds a loaded account to the
 * views. Loads start on activity creation, on each resume and on RxBus refresh events; the app
 * bar's scroll offset tints the status bar and is posted back on RxBus as a FlagEvent.
 */
package com.lanratro.android.ui.account;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.RxBus;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.account.UserAccount;
import com.lanratro.android.event.AccountRefreshEvent;
import com.lanratro.android.event.ChannelRefreshEvent;
import com.lanratro.android.event.FlagEvent;
import com.lanratro.android.event.ProfileRefreshEvent;
import com.lanratro.android.ui.account.presenter.ProfilePresenter;
import com.lanratro.android.ui.account.presenter.ProfileView;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.ui.channel.ProfilePagerAdapter;
import com.lanratro.android.ui.mvp.ErrorView;
import com.lanratro.android.utils.DateUtils;
import com.lanratro.android.utils.ImageLoader;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ToastUtilsKt;
import com.lanratro.android.utils.ViewFinder;
import com.lanratro.android.utils.ViewVisibilityUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import java.util.HashMap;

/**
 * 个人资料页面
 */
public final class ProfileFragment extends FishFragment
    implements AppBarLayout.OnOffsetChangedListener, ProfileView<UserAccount> {

  public static final Companion Companion = new Companion(null);
  /**
   * Set through ProfileFragmentInjector; onResume calls isLoggedIn on it, which throws if the
   * field was never set.
   */
  public AccountManager accountManager;
  public ProfilePresenter profilePresenter;
  /**
   * Each view is read through its ViewFinder.bindView delegate. Each getter passes getValue the
   * KProperty at its own index in $$delegatedProperties, so the getters and that array must stay
   * in step.
   */
  private final ReadOnlyProperty headBg$delegate = ViewFinder.bindView(this, R.id.profile_bg);
  private final ReadOnlyProperty appBarLayout$delegate = ViewFinder.bindView(this, R.id.appbar_layout);
  private final ReadOnlyProperty avatarView$delegate = ViewFinder.bindView(this, R.id.avatar_view);
  private final ReadOnlyProperty editProfileView$delegate = ViewFinder.bindView(this, R.id.edit_profile_view);
  private final ReadOnlyProperty signatureView$delegate = ViewFinder.bindView(this, R.id.signature_view);
  private final ReadOnlyProperty profileSettingView$delegate = ViewFinder.bindView(this, R.id.profile_setting_view);
  private final ReadOnlyProperty userNameView$delegate = ViewFinder.bindView(this, R.id.user_name_view);
  private final ReadOnlyProperty coinView$delegate = ViewFinder.bindView(this, R.id.coin_view);
  private final ReadOnlyProperty awardHistoryView$delegate = ViewFinder.bindView(this, R.id.award_history_view);
  private final ReadOnlyProperty tabLayout$delegate = ViewFinder.bindView(this, R.id.tab_layout);
  private final ReadOnlyProperty viewPager$delegate = ViewFinder.bindView(this, R.id.view_pager);
  /**
   * Holds the RxBus subscription made in onActivityCreated. onDestroyView clears it, which
   * disposes the subscription but keeps the container usable when the view is created again.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  private SimpleDraweeView getHeadBg() {
    return (SimpleDraweeView) this.headBg$delegate.getValue(this, $$delegatedProperties[0]);
  }

  private AppBarLayout getAppBarLayout() {
    return (AppBarLayout) this.appBarLayout$delegate.getValue(this, $$delegatedProperties[1]);
  }

  private SimpleDraweeView getAvatarView() {
    return (SimpleDraweeView) this.avatarView$delegate.getValue(this, $$delegatedProperties[2]);
  }

  private TextView getEditProfileView() {
    return (TextView) this.editProfileView$delegate.getValue(this, $$delegatedProperties[3]);
  }

  private TextView getSignatureView() {
    return (TextView) this.signatureView$delegate.getValue(this, $$delegatedProperties[4]);
  }

  private ImageButton getProfileSettingView() {
    return (ImageButton) this.profileSettingView$delegate.getValue(this, $$delegatedProperties[5]);
  }

  private TextView getUserNameView() {
    return (TextView) this.userNameView$delegate.getValue(this, $$delegatedProperties[6]);
  }

  private TextView getCoinView() {
    return (TextView) this.coinView$delegate.getValue(this, $$delegatedProperties[7]);
  }

  private TextView getAwardHistoryView() {
    return (TextView) this.awardHistoryView$delegate.getValue(this, $$delegatedProperties[8]);
  }

  private TabLayout getTabLayout() {
    return (TabLayout) this.tabLayout$delegate.getValue(this, $$delegatedProperties[9]);
  }

  private ViewPager getViewPager() {
    return (ViewPager) this.viewPager$delegate.getValue(this, $$delegatedProperties[10]);
  }

  public final ProfilePresenter getProfilePresenter() {
    ProfilePresenter profilePresenter = this.profilePresenter;
    return profilePresenter;
  }

  private final void bindAccount(UserAccount account) {
    Context context = requireContext();
    // Both avatar loads below request this square size.
    int avatarSize = ToastUtils.dpToPx(context, 76);
    // Without an avatar only the default image loads. The header background is left as it was, and
    // no tap listener for AvatarDialog is set.
    if (account.getAvatar() == null) {
      ImageLoader.loadImage(getAvatarView(), account.getDefaultAvatar(), avatarSize, avatarSize);
    } else {
      SimpleDraweeView headBg = getHeadBg();
      String avatar = account.getAvatar();
      // The header background shows the same avatar blurred, with 6 and 6 passed to loadBlurred.
      DateUtils.loadBlurred(headBg, avatar, 6, 6);
      getAvatarView().setImageURI(account.getAvatar());
      ImageLoader.loadImage(getAvatarView(), account.getAvatar(), avatarSize, avatarSize);
    }
    getUserNameView().setText(account.getNickName());
    getSignatureView().setText(account.getBio());
    // For 120 points the coin view reads "120 金币".
    String str = String.valueOf(account.getPoint()) + " 金币";
    getCoinView().setText(str);
    // Each listener set here captures this account. A later bind replaces it with one that holds
    // the newer data.
    getAwardHistoryView().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        FragmentActivity activity = ProfileFragment.this.requireActivity();
        ToastUtils.openUrl(activity, "https://app.videoapp.example/giftrecord", null, 2, null);
      }
    });
    // Both the edit screen and the settings screen are started with the account this bind
    // received.
    getEditProfileView().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        ProfileFragment profileFragment = ProfileFragment.this;
        EditProfileActivity.Companion companion = EditProfileActivity.Companion;
        Context context = ProfileFragment.this.requireContext();
        profileFragment.startActivity(companion.createIntent(context, account));
      }
    });
    getProfileSettingView().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        ProfileFragment profileFragment = ProfileFragment.this;
        SettingsActivity.Companion companion = SettingsActivity.Companion;
        Context context = ProfileFragment.this.requireContext();
        profileFragment.startActivity(companion.createIntent(context, account));
      }
    });
    // Only a real avatar can be opened full size in AvatarDialog.
    if (account.getAvatar() != null) {
      getAvatarView().setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          new AvatarDialog(ProfileFragment.this.requireContext(), account.getAvatar()).show();
        }
      });
    }
  }

  @Override
  public void showUserInfo(UserAccount data) {
    // Each call rebinds every view from the given account.
    bindAccount(data);
  }

  @Override
  public void showMessage(String message) {
    FragmentActivity activity = requireActivity();
    ToastUtils.showToast(activity, message);
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int totalScrollRange = appBarLayout.getTotalScrollRange();
    // The factor runs from 0 with the bar fully expanded to 1 when it is fully collapsed; an
    // offset of -150 over a range of 300 gives 0.5. With a range of 0 and an offset of 0, the
    // float division gives NaN instead of throwing.
    float factor = ((float) Math.abs(verticalOffset)) / totalScrollRange;
    // setStatusBarColor exists only from API 21, so on older devices the status bar keeps its
    // color.
    if (Build.VERSION.SDK_INT >= 21) {
      FragmentActivity activity = requireActivity();
      Window window = activity.getWindow();
      window.setStatusBarColor(
          ViewVisibilityUtils.colorWithAlpha(factor, getResources().getColor(R.color.colorPrimary)));
    }
    // The flag is true only while the bar is fully expanded, and it is posted on every offset
    // change.
    boolean atTop = verticalOffset == 0;
    RxBus.getInstance().post(new FlagEvent(atTop));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Another user's page reads that user by id and shows none of the reader's own parts.
    profilePresenter.setUserId(otherUserId());
    if (otherUserId() != null) {
      for (View own : new View[] {getEditProfileView(), getAwardHistoryView(), getProfileSettingView(), getCoinView()}) {
        own.setVisibility(View.GONE);
      }
    }
    // The id is set first, so this first load is already for the right user.
    profilePresenter.loadProfile();
    // The adapter gets the same id as the presenter, null for the own page.
    getViewPager().setAdapter(
        new ProfilePagerAdapter(getChildFragmentManager(), otherUserId()));
    // The tabs are linked after the adapter is set, so they are built from its pages.
    getTabLayout().setupWithViewPager(getViewPager());
    // One stream subscriber routes the refresh events. The first two groups both reload the
    // profile through the presenter, ChannelRefreshEvent swaps in a new pager adapter for the same
    // user, and all other events are ignored.
    Disposable disposable = RxBus.getInstance().getStream().subscribe(new Consumer<Object>() {
      @Override
      public final void accept(Object it) {
        if ((it instanceof ProfileRefreshEvent) || (it instanceof AccountRefreshEvent)) {
          getProfilePresenter().loadProfile();
        } else if ((it instanceof com.lanratro.android.event.ProfileChangedEvent) || (it instanceof com.lanratro.android.event.LoginChangedEvent)
            || (it instanceof com.lanratro.android.event.FeedRefreshEvent)) {
          refreshProfile();
        } else if (it instanceof ChannelRefreshEvent) {
          pagerFor(ProfileFragment.this).setAdapter(
              new ProfilePagerAdapter(getChildFragmentManager(), otherUserId()));
        }
      }
    });
    // Without this the subscriber would outlive the view and keep calling loadProfile and
    // setAdapter after it is gone.
    DisposableKt.addTo(disposable, this.disposables);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_profile, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.disposables.clear();
    clearViewCache();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The presenter is marked inactive here, and only onPageVisible marks it active again;
    // onResume does not.
    profilePresenter.setActive(false);
    // The listener is removed here and added again in onResume, so the status bar tint follows the
    // bar only while the page is resumed.
    getAppBarLayout().removeOnOffsetChangedListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    AccountManager accountManager = this.accountManager;
    // The view is only attached and data only loaded for a logged-in user or another user's page;
    // the offset listener is added either way, matching the removal in onPause.
    if (accountManager.isLoggedIn() || otherUserId() != null) {
      ProfilePresenter profilePresenter = this.profilePresenter;
      // attachView runs first, so the load that follows already has this fragment as its view.
      profilePresenter.attachView((ErrorView) this);
      profilePresenter.loadProfile();
    } else {
      // Logged out meanwhile (settings): the old account's page goes, and the shown tab asks for
      // login again as HomeActivity's tab does (request 1; a cancel returns to the previous tab).
      requireFragmentManager().beginTransaction().remove(this).commit();
      // Only a visible page opens the login screen; a hidden tab is removed without a prompt.
      if (!isHidden()) {
        ToastUtilsKt.openUrl(requireActivity(), "ssr://oauth2/login", 1);
      }
    }
    getAppBarLayout().addOnOffsetChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * Static form of Companion.newInstance, for Kotlin callers.
   */
  public static Fragment newInstance() {
    // That fragment has no arguments, so otherUserId() returns null for it.
    return Companion.newInstance();
  }

  /**
   * The later screens' form (the 我的 tab passes the logged-in user's id and false). With isOther,
   * the page shows the user with that id; otherwise the logged-in user's profile.
   */
  public static ProfileFragment newInstance(String userId, boolean isOther) {
    ProfileFragment fragment = new ProfileFragment();
    Bundle arguments = new Bundle();
    // These keys are the ones otherUserId() reads. With isOther false the stored id is never read.
    arguments.putString("userId", userId);
    arguments.putBoolean("isOther", isOther);
    fragment.setArguments(arguments);
    return fragment;
  }

  /** The id of the other user this page shows (arguments of newInstance(userId, true)); else null. */
  private String otherUserId() {
    Bundle arguments = getArguments();
    // A missing isOther key reads as false, so missing arguments and isOther false both give null.
    return arguments != null && arguments.getBoolean("isOther") ? arguments.getString("userId") : null;
  }

  /** Loads the profile again (after an account change, a like, a profile edit). */
  public void refreshProfile() {
    // This is the same load as the ProfileRefreshEvent branch of the subscriber.
    profilePresenter.loadProfile();
  }

  /** The page became visible in its tab: its presenter shows what it loads again. */
  public void onPageVisible() {
    profilePresenter.setActive(true);
  }

  public static final class Companion {
    /**
     * Returns a fragment without arguments, which shows the logged-in user's own page.
     */
    public final Fragment newInstance() {
      return new ProfileFragment();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public void clearViewCache() {
    // Called from onDestroyView; the null check covers a cache that was never created.
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  /**
   * Gives static access to the private pager getter, which the subscriber in onActivityCreated
   * uses.
   */
  public static final ViewPager pagerFor(ProfileFragment fragment) {
    return fragment.getViewPager();
  }

  /**
   * Kotlin property references for the eleven view delegates, at indices 0 to 10 in the same order
   * as the getters; each getter hands the matching one to its delegate.
   */
  static final KProperty[] $$delegatedProperties = new KProperty[] {
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "headBg", "getHeadBg()Lcom/facebook/drawee/view/SimpleDraweeView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "appBarLayout", "getAppBarLayout()Landroid/support/design/widget/AppBarLayout;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "avatarView", "getAvatarView()Lcom/facebook/drawee/view/SimpleDraweeView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "editProfileView", "getEditProfileView()Landroid/widget/TextView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "signatureView", "getSignatureView()Landroid/widget/TextView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "profileSettingView", "getProfileSettingView()Landroid/widget/ImageButton;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "userNameView", "getUserNameView()Landroid/widget/TextView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "coinView", "getCoinView()Landroid/widget/TextView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "awardHistoryView", "getAwardHistoryView()Landroid/widget/TextView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "tabLayout", "getTabLayout()Landroid/support/design/widget/TabLayout;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileFragment.class), "viewPager", "getViewPager()Landroid/support/v4/view/ViewPager;"))};
  private HashMap viewCache;
}
