/*
 * Shows a horizontal strip of channel banners above a tab bar and ViewPager of channel pages,
 * driven by NewChannelPresenter. The fragment attaches itself to the presenter in onAttach, then
 * in onActivityCreated sets up the banner list, shows the loading state and asks the presenter to
 * load. The presenter answers through showBanners, which copies the banners into the shared
 * channels list read by the Epoxy model builder and builds the tabs, or through showError, whose
 * error view retries the load when clicked. The presenter field must be set from outside before
 * onAttach, or every lifecycle method that uses it throws.
 */
package com.lanratro.android.ui.newchannel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.airbnb.epoxy.EpoxyController;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.CategoryBannerResp;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.ui.mvp.MvpView;
import com.lanratro.android.ui.widget.BetterRecyclerView;
import com.lanratro.android.ui.widget.ScaleTransitionPagerTitleView;
import com.lanratro.android.utils.AppUtils;
import com.lanratro.android.utils.EpoxyHelper;
import com.lanratro.android.utils.ViewBinders;
import com.lanratro.android.utils.ViewStateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Acts as the BannerView that the presenter calls back with a CategoryBannerResp or an error
 * message.
 */
public final class NewChannelFragment extends FishFragment implements BannerView<CategoryBannerResp> {
    // Property metadata handed to the view-binding delegates
    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewChannelFragment.class), "appBarLayout",
                    "getAppBarLayout()Landroid/support/design/widget/AppBarLayout;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewChannelFragment.class), "bannerList",
                    "getBannerList()Lcom/lanratro/android/ui/widget/BetterRecyclerView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewChannelFragment.class), "tabLayout",
                    "getTabLayout()Lnet/lucode/hackware/magicindicator/MagicIndicator;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewChannelFragment.class), "viewPager",
                    "getViewPager()Landroid/support/v4/view/ViewPager;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewChannelFragment.class), "contentView",
                    "getContentView()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewChannelFragment.class), "loadingBar",
                    "getLoadingBar()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewChannelFragment.class), "errorView",
                    "getErrorView()Landroid/view/View;"))};
    /**
     * Factory.create takes no arguments and returns a plain new fragment; the marker constructor
     * only delegates to the private one.
     */
    public static final Factory Companion = new Factory(null);
    private ChannelViewPagerAdapter channelViewPagerAdapter;
    private HashMap cachedViews;
    /**
     * Each view delegate is read through a getter that passes the matching entry of
     * $$delegatedProperties, so the getters' indices (1 bannerList, 2 tabLayout, 3 viewPager, 4
     * contentView, 5 loadingBar, 6 errorView) must keep following that array's order.
     */
    private final ReadOnlyProperty appBarLayout$delegate = ViewBinders.bindView(this, R.id.appbar_layout);
    private final ReadOnlyProperty bannerList$delegate = ViewBinders.bindView(this, R.id.banner_list);
    private final ReadOnlyProperty tabLayout$delegate = ViewBinders.bindView(this, R.id.tab_layout);
    private final ReadOnlyProperty viewPager$delegate = ViewBinders.bindView(this, R.id.view_pager);
    private final ReadOnlyProperty contentView$delegate = ViewBinders.bindView(this, R.id.content);
    private final ReadOnlyProperty loadingBar$delegate = ViewBinders.bindView(this, R.id.loadingBar);
    private final ReadOnlyProperty errorView$delegate = ViewBinders.bindView(this, R.id.error_view);
    /**
     * Banners from the latest load. Each call to showBanners with banners replaces the list
     * contents.
     */
    private final List<CategoryBannerResp.ChannelBanner> channels = new ArrayList<>();
    /**
     * Not assigned in this class; getPresenter, onAttach, onActivityCreated and onDetach throw
     * UninitializedPropertyAccessException while it is null.
     */
    public NewChannelPresenter presenter;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final NewChannelFragment create() {
            return new NewChannelFragment();
        }
    }

    // Adds one banner model per loaded channel banner to the controller
    private final class BannerModelsBuilder extends Lambda implements Function1 {
        /**
         * Arity 1, because the builder receives the EpoxyController as its only argument.
         */
        BannerModelsBuilder() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // Casts the raw argument to EpoxyController and returns Unit, as a Kotlin Function1
            // must.
            buildModels((EpoxyController) obj);
            return Unit.INSTANCE;
        }

        /**
         * Gives each banner its list index as both id and position, so three banners produce
         * models with ids 0, 1 and 2, and a reload with different banners reuses the same ids.
         */
        public final void buildModels(EpoxyController controller) {
            Intrinsics.checkParameterIsNotNull(controller, "$receiver");
            int i = 0;
            // Reads the fragment's private channels list through the static accessor, so the
            // models always reflect whatever showBanners last copied in before refreshing the
            // list.
            for (CategoryBannerResp.ChannelBanner channelBanner : (List<CategoryBannerResp.ChannelBanner>) NewChannelFragment.access$getChannels$p(NewChannelFragment.this)) {
                ChannelBannerModel channelBannerModel = new ChannelBannerModel();
                ChannelBannerModelBuilder channelBannerModelBuilder = channelBannerModel;
                channelBannerModelBuilder.id((Number) Integer.valueOf(i));
                channelBannerModelBuilder.context(NewChannelFragment.this.requireContext());
                channelBannerModelBuilder.position(i);
                channelBannerModelBuilder.banner(channelBanner);
                channelBannerModel.addTo(controller);
                i++;
            }
        }
    }

    /**
     * These static accessors let the inner and anonymous classes reach private members of the
     * fragment.
     */
    public static final List access$getChannels$p(NewChannelFragment newChannelFragment) {
        return newChannelFragment.channels;
    }

    public static final View access$getContentView$p(NewChannelFragment newChannelFragment) {
        return newChannelFragment.getContentView();
    }

    public static final View access$getErrorView$p(NewChannelFragment newChannelFragment) {
        return newChannelFragment.getErrorView();
    }

    public static final View access$getLoadingBar$p(NewChannelFragment newChannelFragment) {
        return newChannelFragment.getLoadingBar();
    }

    public static final ViewPager access$getViewPager$p(NewChannelFragment newChannelFragment) {
        return newChannelFragment.getViewPager();
    }

    private final BetterRecyclerView getBannerList() {
        return (BetterRecyclerView) this.bannerList$delegate.getValue(this, $$delegatedProperties[1]);
    }

    private final View getContentView() {
        return (View) this.contentView$delegate.getValue(this, $$delegatedProperties[4]);
    }

    private final View getErrorView() {
        return (View) this.errorView$delegate.getValue(this, $$delegatedProperties[6]);
    }

    private final View getLoadingBar() {
        return (View) this.loadingBar$delegate.getValue(this, $$delegatedProperties[5]);
    }

    private final MagicIndicator getTabLayout() {
        return (MagicIndicator) this.tabLayout$delegate.getValue(this, $$delegatedProperties[2]);
    }

    private final ViewPager getViewPager() {
        return (ViewPager) this.viewPager$delegate.getValue(this, $$delegatedProperties[3]);
    }

    /**
     * Builds a new pager adapter on each call from the child fragment manager, so the channel
     * pages are nested in this fragment and a repeat showBanners replaces the previous adapter.
     * The navigator adapter captures the same tab list, so the tab count, the titles and the pages
     * all come from one list.
     */
    private final void setupTabs(final List<CategoryBannerResp.ChannelTab> list) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        this.channelViewPagerAdapter = new ChannelViewPagerAdapter(childFragmentManager, list);
        ViewPager viewPager = getViewPager();
        ChannelViewPagerAdapter channelViewPagerAdapter = this.channelViewPagerAdapter;
        if (channelViewPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelViewPagerAdapter");
        }
        viewPager.setAdapter(channelViewPagerAdapter);
        Context requireContext = requireContext();
        CommonNavigator commonNavigator = new CommonNavigator(requireContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The number of tab titles equals the number of tabs in the response; an empty
                // list gives no titles.
                return list.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                // Sizes are given in dp and converted to pixels for the current context: 3 dp line
                // height, 28 dp width, 7.5 dp vertical offset and 3 dp corner radius.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 28.0));
                indicator.setYOffset(UIUtil.dip2px(context, 7.5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffc50b"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Title text comes from the tab's name at the same index the pager adapter uses.
                titleView.setText(list.get(index).getName());
                titleView.setTextSize(18.0f);
                titleView.setNormalColor(Color.parseColor("#838791"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        NewChannelFragment.access$getViewPager$p(NewChannelFragment.this).setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        getTabLayout().setNavigator(commonNavigator);
        // Binding relays the pager's scroll and selection to the indicator, so swiping pages moves
        // the selected title and the line.
        ViewPagerHelper.bind(getTabLayout(), getViewPager());
    }

    /**
     * Public access to the presenter with the same uninitialised check as the field uses
     * elsewhere.
     */
    public final NewChannelPresenter getPresenter() {
        NewChannelPresenter newChannelPresenter = this.presenter;
        if (newChannelPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return newChannelPresenter;
    }

    public void clearCachedViews() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The banner list gets its layout manager, spacing and model binding before loadBanners is
        // requested, so showBanners finds it configured whenever the result arrives.
        Context requireContext = requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext);
        linearLayoutManager.setOrientation(0);
        getBannerList().setLayoutManager(linearLayoutManager);
        requireContext = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
        // 9 dp converted to pixels sets the gap between banners, and setPaddingStart adds the same
        // gap before the first one.
        int dpToPx = AppUtils.dpToPx(requireContext, 9.0f);
        SpaceDecoration decoration = new SpaceDecoration(dpToPx);
        decoration.setPaddingStart(true);
        getBannerList().addItemDecoration(decoration);
        EpoxyHelper.bindModels(getBannerList(), new BannerModelsBuilder());
        // Passes the loading bar first, the slot that showBanners gives the content view and
        // showError gives the error view.
        ViewStateHelper.setVisible(getLoadingBar(), getContentView(), getErrorView());
        NewChannelPresenter newChannelPresenter = this.presenter;
        if (newChannelPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        newChannelPresenter.loadBanners();
        // A click on the error view starts a new load and switches back to the loading state, so
        // retries need nothing beyond the presenter's callbacks.
        getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewChannelFragment.this.getPresenter().loadBanners();
                ViewStateHelper.setVisible(NewChannelFragment.access$getLoadingBar$p(NewChannelFragment.this),
                        NewChannelFragment.access$getContentView$p(NewChannelFragment.this),
                        NewChannelFragment.access$getErrorView$p(NewChannelFragment.this));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NewChannelPresenter newChannelPresenter = this.presenter;
        if (newChannelPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        newChannelPresenter.attachView((MvpView) this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_new_channel_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onDetach() {
        // Marks the presenter as not attached instead of clearing the presenter field.
        super.onDetach();
        NewChannelPresenter newChannelPresenter = this.presenter;
        if (newChannelPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        newChannelPresenter.setAttached(false);
    }

    @Override
    public void showBanners(CategoryBannerResp categoryBannerResp) {
        Intrinsics.checkParameterIsNotNull(categoryBannerResp, "m");
        ViewStateHelper.setVisible(getContentView(), getLoadingBar(), getErrorView());
        // With no banners the strip is hidden but the tabs are still set up.
        if (!categoryBannerResp.getBanners().isEmpty()) {
            getBannerList().setVisibility(View.VISIBLE);
            // Clearing before addAll makes the list hold exactly the new banners rather than
            // appending to an earlier load.
            this.channels.clear();
            this.channels.addAll(categoryBannerResp.getBanners());
            getBannerList().refresh();
        } else {
            getBannerList().setVisibility(View.GONE);
        }
        // Tabs are rebuilt on every successful response, whether or not there were banners.
        setupTabs(categoryBannerResp.getTabs());
    }

    @Override
    public void showError(String str) {
        Intrinsics.checkParameterIsNotNull(str, "message");
        ViewStateHelper.setVisible(getErrorView(), getLoadingBar(), getContentView());
    }
}
