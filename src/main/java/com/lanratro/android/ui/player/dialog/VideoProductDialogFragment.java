/*
 * Shows a bottom-sheet dialog that pages through a list of video products passed in its arguments.
 * Factory.newInstance packs the feed id and a copy of the product list into a Bundle. onAttach
 * requests injection of the services. onViewCreated reads the arguments back and installs a
 * ProductPagerAdapter, which builds one page per product. From a page the user can mark a product
 * as favorite, open its detail link, open a trade page, or start the lottery flow. The lottery
 * flow runs through a two-argument callback that shows LotteryDialogFragment when the user is
 * logged in and launches LoginActivity otherwise.
 */
package com.lanratro.android.ui.player.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.FragmentInjector;
import com.lanratro.android.R;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.CommonResult;
import com.lanratro.android.data.api.model.home.VideoProduct;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.trade.TradePageOpener;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.widget.IconPageIndicator;
import com.lanratro.android.ui.widget.IconPagerAdapter;
import com.lanratro.android.utils.DateUtils;
import com.lanratro.android.utils.ImageLoader;
import com.lanratro.android.utils.RxExtensionsKt;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VideoProductDialogFragment extends BottomSheetDialogFragment {
    // Property descriptors backing the lazily bound views below.
    static final kotlin.reflect.KProperty[] delegatedProperties = {(kotlin.reflect.KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoProductDialogFragment.class), "closeView", "getCloseView()Landroid/widget/ImageView;")), (kotlin.reflect.KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoProductDialogFragment.class), "viewPager", "getViewPager()Landroid/support/v4/view/ViewPager;")), (kotlin.reflect.KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoProductDialogFragment.class), "indicator", "getIndicator()Lcom/lanratro/android/ui/widget/IconPageIndicator;"))};
    /**
     * Shared entry point for creating the dialog with its arguments already set.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Looks up the close button lazily through ViewFinder.bindView; getCloseView reads it with
     * descriptor index 0, so the order of delegatedProperties must match the three getters.
     */
    private final kotlin.properties.ReadOnlyProperty closeViewDelegate = ViewFinder.bindView(this, R.id.close_view);
    private final kotlin.properties.ReadOnlyProperty viewPagerDelegate = ViewFinder.bindView(this, R.id.view_pager);
    /**
     * These three services are public so the static injector setters can assign them; the getters
     * below throw if they are read while still null.
     */
    public TradePageOpener alibcManager;
    public ApiService apiService;
    public AccountManager accountManager;
    private final kotlin.properties.ReadOnlyProperty indicatorDelegate = ViewFinder.bindView(this, R.id.indicator);
    /**
     * Disposed in onDestroy.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Stays null in the code shown, so clearViewCache has nothing to clear unless something else
     * fills it.
     */
    private HashMap viewCache;

    /**
     * Uses descriptor 0 (closeView); getViewPager uses 1 and getIndicator uses 2.
     */
    private final ImageView getCloseView() {
        return (ImageView) this.closeViewDelegate.getValue(this, delegatedProperties[0]);
    }

    private final ViewPager getViewPager() {
        return (ViewPager) this.viewPagerDelegate.getValue(this, delegatedProperties[1]);
    }

    private final IconPageIndicator getIndicator() {
        return (IconPageIndicator) this.indicatorDelegate.getValue(this, delegatedProperties[2]);
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The public constructor takes an unused marker and only delegates to the private one;
         * FACTORY passes null.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Neither argument may be null. The list is copied into an ArrayList because
         * Bundle.putParcelableArrayList requires an ArrayList. onViewCreated later reads both
         * values back under the same two keys.
         */
        public final BottomSheetDialogFragment newInstance(String feedId, List<VideoProduct> videoProducts) {
            Intrinsics.checkParameterIsNotNull(feedId, "feedId");
            Intrinsics.checkParameterIsNotNull(videoProducts, "videoProducts");
            VideoProductDialogFragment videoProductDialogFragment = new VideoProductDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("extra_video_procuts", new ArrayList(videoProducts));
            bundle.putString("extra_feed_id", feedId);
            videoProductDialogFragment.setArguments(bundle);
            return videoProductDialogFragment;
        }
    }

    /**
     * Inner, not static, so pages can call the dialog's requireActivity and getAlibcManager. Each
     * page is the inflated view itself, which is why isViewFromObject compares by identity and
     * destroyItem casts the key back to a View.
     */
    public final class ProductPagerAdapter extends PagerAdapter implements IconPagerAdapter {
        private final AccountManager accountManager;
        private final ApiService apiService;
        /**
         * Called with a product id and a URL when the right award area of a two-action page is
         * tapped; onViewCreated supplies the Starter lambda.
         */
        private final kotlin.jvm.functions.Function2<String, String, kotlin.Unit> block;
        private final Context context;
        private final LayoutInflater inflater;
        private final List<VideoProduct> videoProducts;

        public ProductPagerAdapter(Context context, ApiService apiService, kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> block, AccountManager accountManager, LayoutInflater inflater, List<VideoProduct> videoProducts) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(apiService, "apiService");
            Intrinsics.checkParameterIsNotNull(block, "block");
            Intrinsics.checkParameterIsNotNull(accountManager, "accountManager");
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(videoProducts, "videoProducts");
            this.context = context;
            this.apiService = apiService;
            this.block = (kotlin.jvm.functions.Function2<String, String, kotlin.Unit>) block;
            this.accountManager = accountManager;
            this.inflater = inflater;
            this.videoProducts = videoProducts;
        }

        public final AccountManager getAccountManager() {
            return this.accountManager;
        }

        /**
         * Every page gets the same indicator icon, whatever its position.
         */
        @Override
        public int getIconResId(int position) {
            return R.drawable.video_indicator;
        }

        /**
         * instantiateItem returns the page view as its key, so a page matches its key only when
         * they are the same object.
         */
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(obj, "object");
            return view == obj;
        }

        /**
         * One page per product; an empty list gives zero pages.
         */
        @Override
        public int getCount() {
            return this.videoProducts.size();
        }

        /**
         * Undoes the addView done in instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Intrinsics.checkParameterIsNotNull(container, "container");
            Intrinsics.checkParameterIsNotNull(object, "object");
            container.removeView((View) object);
        }

        /**
         * Builds the page for one product. Actions decide the layout: one action shows a detail
         * button, two actions show the award area, and any other count keeps the layout's default
         * visibility.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Intrinsics.checkParameterIsNotNull(container, "container");
            // The view is inflated without attaching, with the container only supplying layout
            // parameters, and then added explicitly, since ViewPager expects instantiateItem to
            // add its own page.
            final View view = this.inflater.inflate(R.layout.item_video_product, container, false);
            container.addView(view);
            SimpleDraweeView productView = (SimpleDraweeView) view.findViewById(R.id.product_image_view);
            TextView titleView = (TextView) view.findViewById(R.id.product_title_view);
            TextView priceView = (TextView) view.findViewById(R.id.price_view);
            final ImageView favView = (ImageView) view.findViewById(R.id.fav_view);
            final TextView favTextView = (TextView) view.findViewById(R.id.fav_text_view);
            View favContainer = view.findViewById(R.id.fav_container);
            TextView checkDetailView = (TextView) view.findViewById(R.id.check_detail_view);
            View awardContainer = view.findViewById(R.id.award_container);
            TextView directBuyButton = (TextView) view.findViewById(R.id.direct_buy_button);
            LinearLayout rightAwardContainer = (LinearLayout) view.findViewById(R.id.right_award_container);
            TextView awardTitleView = (TextView) view.findViewById(R.id.award_title_view);
            TextView awardSubtitleView = (TextView) view.findViewById(R.id.award_subtitle_view);
            TextView awardUserNum = (TextView) view.findViewById(R.id.award_user_num);
            // position is in range 0..getCount()-1, so this get does not run past the list.
            final VideoProduct videoProduct = this.videoProducts.get(position);
            FragmentActivity requireActivity = VideoProductDialogFragment.this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull((Object) requireActivity, "requireActivity()");
            // The product image is decoded at 130dp square, converted to pixels for the current
            // screen density.
            int sizePx = ToastUtils.dip2px((Context) requireActivity, 130);
            Intrinsics.checkExpressionValueIsNotNull((Object) productView, "productView");
            ImageLoader.load(productView, videoProduct.getImage(), sizePx, sizePx);
            Intrinsics.checkExpressionValueIsNotNull((Object) titleView, "procuctTitleView");
            titleView.setText(videoProduct.getTitle());
            Intrinsics.checkExpressionValueIsNotNull((Object) priceView, "priceView");
            // Prefixes the formatted price with the character U+00A5 and a space.
            priceView.setText((char) 165 + " " + DateUtils.format(videoProduct.getPrice()));
            Intrinsics.checkExpressionValueIsNotNull((Object) awardUserNum, "awardUserNum");
            awardUserNum.setText(videoProduct.getTip());
            Intrinsics.checkExpressionValueIsNotNull((Object) favView, "favView");
            Intrinsics.checkExpressionValueIsNotNull((Object) favTextView, "favTextView");
            // The icon and label start from the product's stored favorite flag; toggleFavorite
            // changes both only after the server confirms.
            updateFavoriteView(favView, favTextView, videoProduct.getFav());
            favContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Only a logged-in user can toggle; otherwise the login screen opens and the
                    // tap does nothing else.
                    if (VideoProductDialogFragment.ProductPagerAdapter.this.getAccountManager().isLoggedIn()) {
                        VideoProductDialogFragment.ProductPagerAdapter productPagerAdapter = VideoProductDialogFragment.ProductPagerAdapter.this;
                        ImageView favImageView = favView;
                        Intrinsics.checkExpressionValueIsNotNull((Object) favImageView, "favView");
                        TextView favLabelView = favTextView;
                        Intrinsics.checkExpressionValueIsNotNull((Object) favLabelView, "favTextView");
                        productPagerAdapter.toggleFavorite(favImageView, favLabelView, videoProduct);
                    } else {
                        // Started with request code 1 through startActivityFromFragment, so the
                        // result comes back to this fragment's onActivityResult rather than to the
                        // activity's.
                        VideoProductDialogFragment.this.requireActivity().startActivityFromFragment(VideoProductDialogFragment.this, new Intent(VideoProductDialogFragment.this.requireContext(), LoginActivity.class), 1);
                    }
                }
            });
            // With exactly one action, its title and URL drive a visible detail button that opens
            // the URL.
            if (videoProduct.getAction().size() == 1) {
                Intrinsics.checkExpressionValueIsNotNull((Object) checkDetailView, "checkDetailView");
                checkDetailView.setText(videoProduct.getAction().get(0).getTitle());
                checkDetailView.setVisibility(View.VISIBLE);
                checkDetailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        FragmentActivity requireActivity2 = VideoProductDialogFragment.this.requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull((Object) requireActivity2, "requireActivity()");
                        ToastUtils.openUrl((Context) requireActivity2, videoProduct.getAction().get(0).getUrl());
                    }
                });
            }
            // With exactly two actions, action 0 drives the buy button and action 1 supplies the
            // award title and subtitle.
            if (videoProduct.getAction().size() == 2) {
                Intrinsics.checkExpressionValueIsNotNull((Object) awardContainer, "awardContainer");
                awardContainer.setVisibility(View.VISIBLE);
                Intrinsics.checkExpressionValueIsNotNull((Object) checkDetailView, "checkDetailView");
                // INVISIBLE rather than GONE keeps the detail button's space in the layout while
                // the award area is shown.
                checkDetailView.setVisibility(View.INVISIBLE);
                Intrinsics.checkExpressionValueIsNotNull((Object) directBuyButton, "directBuyButton");
                directBuyButton.setText(videoProduct.getAction().get(0).getTitle());
                Intrinsics.checkExpressionValueIsNotNull((Object) awardTitleView, "awardTitleView");
                awardTitleView.setText(videoProduct.getAction().get(1).getTitle());
                Intrinsics.checkExpressionValueIsNotNull((Object) awardSubtitleView, "awardSubtitleView");
                awardSubtitleView.setText(videoProduct.getAction().get(1).getSubTitle());
                rightAwardContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Passes action 0's URL, the same one the buy button opens, together with
                        // the product id.
                        VideoProductDialogFragment.ProductPagerAdapter.this.block.invoke(videoProduct.getId(), videoProduct.getAction().get(0).getUrl());
                    }
                });
                directBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        TradePageOpener alibcManager = VideoProductDialogFragment.this.getAlibcManager();
                        FragmentActivity requireActivity2 = VideoProductDialogFragment.this.requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull((Object) requireActivity2, "requireActivity()");
                        // Both trade callbacks are empty, so the dialog does not react to either
                        // outcome.
                        alibcManager.openTradePage(requireActivity2, videoProduct.getAction().get(0).getUrl(), new AlibcTradeCallback() {
                            @Override
                            public void onFailure(int code, String msg) {
                            }

                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                            }
                        });
                    }
                });
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "view");
            return view;
        }

        /**
         * Chooses unlike or like from the product's current flag and flips the flag only when the
         * response reports success. On failure the flag and the view stay as they were. Until a
         * reply arrives, another tap reads the same flag and sends the same request again.
         */
        private final void toggleFavorite(final ImageView favView, final TextView favTextView, final VideoProduct product) {
            if (product.getFav()) {
                final class UnlikeCallback extends Lambda implements kotlin.jvm.functions.Function1 {
                    UnlikeCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object result) {
                        onUnlikeResult((CommonResult) result);
                        return kotlin.Unit.INSTANCE;
                    }

                    public final void onUnlikeResult(CommonResult it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Only a success result changes the local flag; the view is then redrawn
                        // from the flag, not from the request that was made.
                        if (it.getResult().isSuccess()) {
                            product.setFav(false);
                            VideoProductDialogFragment.ProductPagerAdapter.this.updateFavoriteView(favView, favTextView, product.getFav());
                        }
                    }
                }
                // The request is subscribed through ioToMainThread with only a success callback.
                // The callback touches views, so it needs the main-thread delivery that helper is
                // named for.
                RxExtensionsKt.subscribeBy$default(RxExtensionsKt.ioToMainThread(this.apiService.feedProductUnLike(product.getId())), (kotlin.jvm.functions.Function1) new UnlikeCallback(), null, null, 6, null);
            } else {
                final class LikeCallback extends Lambda implements kotlin.jvm.functions.Function1 {
                    LikeCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object result) {
                        onLikeResult((CommonResult) result);
                        return kotlin.Unit.INSTANCE;
                    }

                    public final void onLikeResult(CommonResult it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        if (it.getResult().isSuccess()) {
                            product.setFav(true);
                            VideoProductDialogFragment.ProductPagerAdapter.this.updateFavoriteView(favView, favTextView, product.getFav());
                        }
                    }
                }
                RxExtensionsKt.subscribeBy$default(RxExtensionsKt.ioToMainThread(this.apiService.feedProductLike(product.getId())), (kotlin.jvm.functions.Function1) new LikeCallback(), null, null, 6, null);
            }
        }

        /**
         * true shows the filled icon and the saved-state label; false shows the outline icon and
         * the plain label.
         */
        private final void updateFavoriteView(ImageView imageView, TextView textView, boolean z) {
            if (z) {
                imageView.setImageResource(R.drawable.fav_product);
                textView.setText("已收藏");
                return;
            }
            imageView.setImageResource(R.drawable.un_fav_product);
            textView.setText("收藏");
        }
    }

    /**
     * Builds the dialog with the theme returned by getTheme, so the sheet uses
     * BottomSheetDialogTheme.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not set the field; Starter
     * calls this on every lottery tap.
     */
    public final AccountManager getAccountManager() {
        AccountManager accountManager = this.accountManager;
        if (accountManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountManager");
        }
        return accountManager;
    }

    /**
     * Throws UninitializedPropertyAccessException when unset; the buy button reads it at tap time,
     * not when the page is built.
     */
    public final TradePageOpener getAlibcManager() {
        TradePageOpener tradePageOpener = this.alibcManager;
        if (tradePageOpener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alibcManager");
        }
        return tradePageOpener;
    }

    /**
     * The root is not attached here; the dialog places the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_video_product_fragment, viewGroup, false);
    }

    /**
     * Disposes every subscription that was added to the composite.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    /**
     * Clears cached view lookups once the view hierarchy is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Wires the close button, then builds the pager only when the arguments hold the product list.
     * If the arguments or the list are missing, no adapter is set and the pager stays empty. The
     * indicator is shown only for two or more products.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                VideoProductDialogFragment.this.dismiss();
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            final ArrayList products = arguments.getParcelableArrayList("extra_video_procuts");
            if (products != null) {
                Bundle arguments2 = getArguments();
                // feedId may be null here if the key is absent; it is used only later, inside
                // Starter.
                final String feedId = arguments2 != null ? arguments2.getString("extra_feed_id") : null;
                ViewPager viewPager = getViewPager();
                Context context = requireContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "requireContext()");
                // Read now and passed to the adapter, so a missing injection throws here rather
                // than on the first tap.
                final ApiService apiService = this.apiService;
                if (apiService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiService");
                }
                // Opens the lottery dialog for a product once the user is logged in, otherwise asks for login.
                final class Starter extends Lambda implements kotlin.jvm.functions.Function2 {
                    /**
                     * Declares an arity of 2, matching the id and url arguments that invoke
                     * unpacks.
                     */
                    Starter() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object id, Object url) {
                        a((String) id, (String) url);
                        return kotlin.Unit.INSTANCE;
                    }

                    /**
                     * When logged in, sends the feed id, product id and URL to
                     * LotteryDialogFragment. Otherwise it starts LoginActivity with request code
                     * 1, and the user has to tap again after logging in.
                     */
                    public final void a(String id, String url) {
                        Intrinsics.checkParameterIsNotNull(id, "id");
                        Intrinsics.checkParameterIsNotNull(url, "url");
                        if (VideoProductDialogFragment.this.getAccountManager().isLoggedIn()) {
                            HashMap<String, String> map = new HashMap<>();
                            // String.valueOf turns a null feedId into the text "null", so the map
                            // always holds an "id" entry.
                            map.put("id", String.valueOf(feedId));
                            map.put("goods_id", id);
                            map.put("url", url);
                            // The lottery dialog is shown before this one is dismissed, using the
                            // same fragment manager.
                            LotteryDialogFragment.FACTORY.newInstance(map).show(VideoProductDialogFragment.this.getFragmentManager(), "VideoProductDialogFragment");
                            VideoProductDialogFragment.this.dismiss();
                        } else {
                            // Started from the fragment itself, so request code 1 returns to
                            // onActivityResult below.
                            VideoProductDialogFragment.this.startActivityForResult(new Intent(VideoProductDialogFragment.this.requireContext(), LoginActivity.class), 1);
                        }
                    }
                }
                kotlin.jvm.functions.Function2 starter = new Starter();
                AccountManager accountManager = this.accountManager;
                if (accountManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accountManager");
                }
                LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
                Intrinsics.checkExpressionValueIsNotNull((Object) layoutInflater, "LayoutInflater.from(requireContext())");
                // products is a raw ArrayList from the Bundle and is cast to List for the adapter;
                // its elements are the VideoProduct objects that newInstance stored.
                viewPager.setAdapter(new ProductPagerAdapter(context, apiService, starter, accountManager, layoutInflater, (List) products));
                // For example, 3 products link and show the indicator, and 1 product hides it with
                // GONE so it takes no space.
                if (products.size() > 1) {
                    getIndicator().setViewPager(getViewPager());
                    getIndicator().setVisibility(View.VISIBLE);
                } else {
                    getIndicator().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing while viewCache is null.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Both login launches use request code 1, so either one ends up here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The current page is read but nothing is done with it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getViewPager().getCurrentItem();
        }
    }

    /**
     * Injection happens in onAttach, which comes before onCreateView and onViewCreated in the
     * fragment lifecycle, so the services are in place when onViewCreated reads them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentInjector.inject(this);
    }
}
