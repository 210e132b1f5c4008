/*
 * Shows a goods feed full screen: after injection it draws the window behind a transparent status
 * bar, then on a fresh start puts a FeedListFragment over the whole content area. The fragment is
 * built from goodsParam with the FEED_GOODS source. goodsParam is read only after the injector
 * call, so the injection has to stay ahead of it.
 */
package com.lanratro.android.ui.feed;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanratro.android.ui.base.FishActivity;
import com.lanratro.android.ui.player.FeedListFragment;
import com.lanratro.android.ui.player.FeedListIntentParam;
import com.lanratro.android.ui.source.FeedSourceContract;

import kotlin.jvm.internal.Intrinsics;

public final class GoodsFeedActivity extends FishActivity {
    public String goodsParam;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before the window setup and before goodsParam is checked below, so that the check
        // sees whatever the injection set.
        GoodsFeedActivityInjector.inject(this);
        // Lay the content out behind a transparent status bar
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later the translucent flag is cleared and the status bar is coloured
            // directly; API 19 and 20 only get the translucent flag.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(Integer.MIN_VALUE);
            Window window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
            decorView.setSystemUiVisibility(1280);
            window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // With saved state the framework restores the fragment itself, so adding it again would
        // duplicate it; with no parameter nothing is added here.
        if (bundle == null && this.goodsParam != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FeedListFragment.FeedListFragmentFactory feedListFragmentFactory = FeedListFragment.factory;
            FeedListIntentParam.Companion companion = FeedListIntentParam.Companion;
            String str = this.goodsParam;
            if (str == null) {
                Intrinsics.throwNpe();
            }
            // The goods parameter and the FEED_GOODS source together select what the list fragment
            // loads.
            transaction.replace(android.R.id.content, feedListFragmentFactory.create(companion.createWithSource(str, FeedSourceContract.FeedSource.FEED_GOODS))).commit();
        }
    }
}
