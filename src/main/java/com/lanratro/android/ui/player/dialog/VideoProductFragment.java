/*
 * Shows a swipeable set of video products for one feed, with a button that collects or uncollects
 * the current product and a button that runs the product's first action. The product list arrives
 * through fragment arguments built by Companion.newInstance; if that list is empty, the feed is
 * fetched again from ApiService when the fragment is next shown. setupViewPager binds the list to
 * ProductPagerAdapter and then keeps both buttons in sync with the page the ViewPager shows.
 * Collect requests go through ApiService, and their handlers flip the product's collected flag
 * before the button is redrawn. A login screen is opened first when no account is logged in.
 */
package com.lanratro.android.ui.player.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.Observable;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.FragmentInjector;
import com.lanratro.android.R;
import com.lanratro.android.alibc.AlibcManager;
import com.lanratro.android.data.RxBus;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.CommonResult;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.model.home.VideoProduct;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.event.CollectEvent;
import com.lanratro.android.ui.error.FeedError;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.ui.tracking.Tracker;
import com.lanratro.android.ui.widget.IconPageIndicator;
import com.lanratro.android.ui.widget.PageIconProvider;
import com.lanratro.android.utils.AppUtils;
import com.lanratro.android.utils.ImageLoader;
import com.lanratro.android.utils.RxUtils;
import com.lanratro.android.utils.ViewBinders;
import com.lanratro.android.utils.ViewStateHelper;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class VideoProductFragment extends FishFragment {

    /**
     * Property keys passed to the view delegates; the index each getter uses must match the order
     * here: content, loading, viewPager, indicator, collectBtn, buyOrCheckBtn.
     */
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoProductFragment.class), "content",
            "getContent()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoProductFragment.class), "loading",
                    "getLoading()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoProductFragment.class), "viewPager",
                    "getViewPager()Landroid/support/v4/view/ViewPager;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoProductFragment.class), "indicator",
                    "getIndicator()Lcom/lanratro/android/ui/widget/IconPageIndicator;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoProductFragment.class), "collectBtn",
                    "getCollectBtn()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoProductFragment.class), "buyOrCheckBtn",
                    "getBuyOrCheckBtn()Landroid/widget/TextView;"))};

    /**
     * Only ever cleared here, through clearViewCache; nothing in this class puts entries into it.
     */
    private HashMap _$_findViewContent;

    /**
     * These three are public and not assigned anywhere in this class; onAttach hands the fragment
     * to FragmentInjector.inject before any view exists.
     */
    public AccountManager accountManager;
    public ApiService apiService;
    public AlibcManager alibcManager;
    /**
     * Each delegate looks up its view by id through ViewBinders.bindView and is read only through
     * the matching private getter below.
     */
    private final ReadOnlyProperty content$delegate = ViewBinders.bindView(this, R.id.content);
    private final ReadOnlyProperty loading$delegate = ViewBinders.bindView(this, R.id.loading);
    private final ReadOnlyProperty viewPager$delegate = ViewBinders.bindView(this, R.id.view_pager);
    private final ReadOnlyProperty indicator$delegate = ViewBinders.bindView(this, R.id.indicator);
    private final ReadOnlyProperty collectBtn$delegate = ViewBinders.bindView(this, R.id.collect_btn);
    private final ReadOnlyProperty buyOrCheckBtn$delegate = ViewBinders.bindView(this, R.id.buy_or_check_btn);
    /**
     * Only the feed reload from onHiddenChanged is added here, so onDestroy disposes only that
     * request.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private String feedId;
    /**
     * Stays null when the arguments carry no product list; the methods that index into it assume
     * it was set.
     */
    private ArrayList<VideoProduct> videoProducts;

    /**
     * Static bridges that let code outside the instance reach private members such as
     * toggleCollect, the videoProducts field and setupViewPager.
     */
    public static final void access$toggleCollect(VideoProductFragment fragment) {
        fragment.toggleCollect();
    }

    public static final void access$setVideoProducts$p(VideoProductFragment fragment, ArrayList videoProducts) {
        fragment.videoProducts = videoProducts;
    }

    public static final void onVideoProductsLoaded(VideoProductFragment fragment) {
        fragment.setupViewPager();
    }

    /**
     * 更新收藏状态
     */

    public static final void refreshCollectButton(VideoProductFragment fragment) {
        fragment.updateCollectButton();
    }

    /**
     * 更新购买或领券操作状态
     */

    public static final void refreshBuyOrCheck(VideoProductFragment fragment) {
        fragment.updateBuyOrCheck();
    }

    /**
     * Holds newInstance, the factory that builds the arguments bundle this fragment reads back in
     * onViewCreated.
     */
    public static final Companion Companion = new Companion(null);

    private View getContent() {
        return (View) this.content$delegate.getValue(this, properties[0]);
    }

    private View getLoading() {
        return (View) this.loading$delegate.getValue(this, properties[1]);
    }

    private ViewPager getViewPager() {
        return (ViewPager) this.viewPager$delegate.getValue(this, properties[2]);
    }

    private IconPageIndicator getIndicator() {
        return (IconPageIndicator) this.indicator$delegate.getValue(this, properties[3]);
    }

    private TextView getCollectBtn() {
        return (TextView) this.collectBtn$delegate.getValue(this, properties[4]);
    }

    private TextView getBuyOrCheckBtn() {
        return (TextView) this.buyOrCheckBtn$delegate.getValue(this, properties[5]);
    }

    /**
     * Called from onViewCreated when the initial list is non-empty, and from FeedHandler after a
     * reload; it replaces the adapter with one over the current videoProducts.
     */
    private void setupViewPager() {
        ViewStateHelper.showOnly(getContent(), getLoading());
        ViewPager viewPager = getViewPager();
        Context context = this.requireContext();
        AccountManager accountManager = this.accountManager;
        LayoutInflater from = LayoutInflater.from(requireContext());
        viewPager.setAdapter(new ProductPagerAdapter(context, accountManager, from, videoProducts));

        // The indicator is shown only for two or more pages: 3 products make it visible, and 1
        // product hides it with GONE.
        if (videoProducts.size() > 1) {
            getIndicator().setViewPager(getViewPager());
            getIndicator().setVisibility(View.VISIBLE);
        } else {
            getIndicator().setVisibility(View.GONE);
        }
        // The buttons are drawn once for the current item here, because the page listener below
        // reacts only to later page changes.
        updateCollectButton();
        updateBuyOrCheck();

        // Each call to setupViewPager adds one more listener. Every listener redraws both buttons
        // for the newly selected page.
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshCollectButton(VideoProductFragment.this);
                refreshBuyOrCheck(VideoProductFragment.this);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    /**
     * Without a login, this opens LoginActivity with request code 1, and onActivityResult calls
     * this method again after a successful login.
     */
    private void toggleCollect() {
        if (!accountManager.isLoggedIn()) {
            this.startActivityForResult(new Intent(requireContext(), LoginActivity.class), 1);
            return;
        }

        // The handler keeps this product object, so a late response updates the product that was
        // current at click time, even if the user has swiped since.
        final VideoProduct product = videoProducts.get(getViewPager().getCurrentItem());
        Observable observable;
        // The current collected flag picks the request: a collected product is unliked and any
        // other product is liked. The flag itself changes only when the response reports success.
        if (product.isCollected()) {
            observable = RxUtils.applySchedulers(apiService.feedProductUnLike(product.getId()));
            RxUtils.subscribeApi$default(observable, new UnlikeHandler(product), null, null, 6, null);

        } else {
            observable = RxUtils.applySchedulers(apiService.feedProductLike(product.getId()));
            RxUtils.subscribeApi$default(observable, new LikeHandler(product), null, null, 6, null);
        }

    }

    /**
     * Shows one of two fixed labels and backgrounds, chosen from the current product's collected
     * flag.
     */
    private void updateCollectButton() {
        VideoProduct product = videoProducts.get(getViewPager().getCurrentItem());

        if (product.isCollected()) {
            getCollectBtn().setText("已种草");
            getCollectBtn().setBackgroundResource(R.drawable.product_collected);
        } else {
            getCollectBtn().setText("种草");
            getCollectBtn().setBackgroundResource(R.drawable.product_collect);
        }
    }

    /**
     * Only the first action of the current product drives the button; the product's action list
     * must hold at least one entry.
     */
    private void updateBuyOrCheck() {
        final VideoProduct product = videoProducts.get(getViewPager().getCurrentItem());

        getBuyOrCheckBtn().setText(product.getActions().get(0).getTitle());
        // Type 1 opens a trade page for the action URL through AlibcManager, and type 2 opens the
        // URL through AppUtils. For any other type the click listener set earlier stays in place.
        if (product.getActions().get(0).getType() == 1) {
            getBuyOrCheckBtn().setOnClickListener(

                    new View.OnClickListener() {

                        public final void onClick(View it) {
                            getAlibcManager()
                                    .openTradePage(requireActivity(),
                                            product.getActions().get(0).getUrl(),
                                            new AlibcTradeCallback() {
                                                public void onFailure(int code, String msg) {
                                                }

                                                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                                }
                                            });
                        }
                    });
        } else if (product.getActions().get(0).getType() == 2) {
            getBuyOrCheckBtn().setOnClickListener(

                    new View.OnClickListener() {

                        public final void onClick(View it) {
                            AppUtils.openUrl$default((Context) requireActivity(),
                                    product.getActions().get(0).getUrl(),
                                    null, 2, (Object) null);
                        }

                    });
        }

        // The event carries true exactly when the product has two actions, together with the
        // product id as a string; it is posted on every redraw, including each page change.
        boolean flag = product.getActions().size() == 2;
        RxBus.getDefault()

                .post(new CollectEvent(flag,
                        String.valueOf(product.getId())));
    }

    /**
     * Returns the injected field as is, with no null check.
     */
    public final AlibcManager getAlibcManager() {
        AlibcManager alibcManager = this.alibcManager;
        return alibcManager;
    }

    /**
     * Runs from onDestroyView, so any cached view lookups do not outlive the view they came from.
     */
    public void clearViewCache() {
        if (_$_findViewContent != null) {
            _$_findViewContent.clear();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login, or any other request code, does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //This request is initialized by toggleCollect(), call it again.
            toggleCollect();
        }
    }

    /**
     * Injection runs before onViewCreated and onHiddenChanged, which both read apiService or
     * accountManager.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentInjector.inject((Fragment) this);
    }

    /**
     * Returns the view unattached, with attachToRoot false, because the fragment manager adds it
     * to the container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_video_product_fragment, container, false);

    }

    /**
     * Disposing here cancels an unfinished feed reload, so FeedHandler cannot touch this fragment
     * after it is destroyed.
     */
    public void onDestroy() {

        super.onDestroy();
        subscriptions.dispose();
    }

    /**
     * Clears cached view lookups because the view hierarchy is about to be discarded.
     */
    public void onDestroyView() {

        super.onDestroyView();

        clearViewCache();
    }

    /**
     * A reload starts only when the fragment becomes visible and holds no products, which happens
     * when it was created with an empty list.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            // The state swap takes loading first and content second, the reverse of the call in
            // setupViewPager, which swaps them back once the feed arrives.
            if (videoProducts.isEmpty()) {
                ViewStateHelper.showOnly(getLoading(), getContent());
                subscriptions.add(RxUtils.subscribeApi$default(
                        RxUtils.applySchedulers(apiService.queryFeedById(feedId)),
                        new FeedHandler(), new ErrorHandler(), null, 4, null));
            }
        }
    }


    /**
     * The collect listener and the pager are set up only when the arguments carry a product list.
     * Without one, neither button gets a listener here.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tracker.track("feed_present_vc_track");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one used in Companion.newInstance, including its spelling, or
            // the list comes back null.
            ArrayList<VideoProduct> products = arguments.getParcelableArrayList("extra_video_procuts");
            if (products != null) {
                this.videoProducts = products;
                this.feedId = getArguments().getString("extra_feed_id", "");

                //设置收藏事件
                getCollectBtn().setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        toggleCollect();
                    }

                });
                // With an empty list the pager is left without an adapter until onHiddenChanged
                // loads the feed.
                if (!videoProducts.isEmpty()) {
                    setupViewPager();
                }
            }
        }
    }

    /**
     * Pager adapter in which each page is the inflated item view itself. The same view object is
     * the page key used by isViewFromObject and destroyItem.
     */
    public final class ProductPagerAdapter extends PagerAdapter implements PageIconProvider {
        private final AccountManager accountManager;
        private final LayoutInflater inflater;
        private final List<VideoProduct> videoProducts;
        private final Context context;

        /**
         * 设置Indicator资源文件
         */
        @Override
        public int getIconResId(int index) {
            // The same drawable serves as the indicator icon for every page, whatever its index.
            return R.drawable.video_indicator;
        }

        /**
         * Holds the list it is given rather than a copy, so it shows the list setupViewPager
         * passed in at that time.
         */
        public ProductPagerAdapter(Context context, AccountManager accountManager, LayoutInflater inflater,
                                   List<VideoProduct> videoProducts) {
            super();
            this.context = context;
            this.accountManager = accountManager;
            this.inflater = inflater;
            this.videoProducts = videoProducts;
        }

        @Override
        public int getCount() {
            return videoProducts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the views returned by instantiateItem, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The view must be added to the container by hand, because inflate is called with
            // attachToRoot false.
            final View view = inflater.inflate(R.layout.item_video_product, container, false);
            container.addView(view);
            final SimpleDraweeView productView = (SimpleDraweeView) view.findViewById(R.id.product_image_view);
            final TextView productTitleView = (TextView) view.findViewById(R.id.product_title_view);
            TextView priceView = (TextView) view.findViewById(R.id.price_view);
            final TextView awardUserNum = (TextView) view.findViewById(R.id.award_user_num);
            VideoProduct videoProduct = videoProducts.get(position);

            // The image is requested as a square, 175 dp on each side, converted to pixels for the
            // current activity.
            int imgSize = AppUtils.dp2px(requireActivity(), 175);
            ImageLoader.loadImage(productView, videoProduct.getImageUrl(), imgSize, imgSize);

            productTitleView.setText((CharSequence) videoProduct.getTitle());

            // A null price text shows as empty text.
            if (videoProduct.getPriceText() != null) {
                priceView.setText((CharSequence) videoProduct.getPriceText());
            } else {
                priceView.setText((CharSequence) "");
            }
            awardUserNum.setText((CharSequence) videoProduct.getAwardUserNum());
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem, using the page key, which is the view itself.
            container.removeView((View) object);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Copies the products into a new ArrayList for the bundle and stores the feed id that a
         * later reload uses.
         */
        public final VideoProductFragment newInstance(String feedId, List<VideoProduct> products) {
            VideoProductFragment fragment = new VideoProductFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("extra_video_procuts", new ArrayList((Collection) products));
            bundle.putString("extra_feed_id", feedId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Success callback for the feed reload. It replaces the whole product list with the feed's
     * products and rebuilds the pager.
     */
    private final class FeedHandler extends Lambda implements Function1 {
        public final void invoke(Feed pair) {
            // A new list is built, so the adapter created later by setupViewPager reads this copy.
            videoProducts = new ArrayList(pair.getVideoProducts());
            onVideoProductsLoaded(VideoProductFragment.this);

        }

        FeedHandler() {
            super(1);
        }

        /**
         * Untyped entry point that the subscription calls; it casts to Feed and returns
         * Unit.INSTANCE.
         */
        @Override
        public Object invoke(Object o1) {
            invoke((Feed) o1);
            return Unit.INSTANCE;
        }
    }


    /**
     * Error callback for the feed reload. It only shows a toast and leaves the loading view in
     * place.
     */
    private final class ErrorHandler extends Lambda implements Function1 {
        public final void invoke(FeedError pair) {
            Context context = requireContext();
            AppUtils.showToast(context, "加载商品失败");
        }

        ErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o1) {
            invoke((FeedError) o1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Success callback for a like request. The product is marked collected only when the response
     * status reports success.
     */
    private final class LikeHandler extends Lambda implements Function1 {
        final VideoProduct $product;

        public final void invoke(CommonResult it) {
            // On success the stored product is updated and the button is redrawn for whichever
            // page is current now.
            if (it.getStatus().isSuccess()) {
                $product.setCollected(true);
                refreshCollectButton(VideoProductFragment.this);
            }
        }

        LikeHandler(final VideoProduct $product) {
            super(1);
            this.$product = $product;
        }

        @Override
        public Object invoke(Object o1) {
            invoke((CommonResult) o1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Mirror of LikeHandler: a successful unlike clears the collected flag and redraws the button.
     */
    private final class UnlikeHandler extends Lambda implements Function1 {
        final VideoProduct $product;

        public final void invoke(CommonResult it) {
            if (it.getStatus().isSuccess()) {
                $product.setCollected(false);
                refreshCollectButton(VideoProductFragment.this);
            }
        }

        UnlikeHandler(final VideoProduct $product) {
            super(1);
            this.$product = $product;
        }

        @Override
        public Object invoke(Object o1) {
            invoke((CommonResult) o1);
            return Unit.INSTANCE;
        }
    }

}
