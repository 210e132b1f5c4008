package com.lanratro.android.ui.feed;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanratro.android.ui.player.FeedListFragment;
import com.lanratro.android.ui.player.FeedListIntentParam;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts a feed list for a profile parameter. The field is filled by the injector before it is
 * read.
 */
public final class FeedActivity extends AppCompatActivity {
    public String feedParam;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before feedParam is checked below, since the injector is what sets it.
        FeedActivityInjector.inject(this);
        // Lay the content out behind a transparent status bar
        if (Build.VERSION.SDK_INT >= 21) {
            // Clears FLAG_TRANSLUCENT_STATUS, which would otherwise override the colour set on the
            // status bar below.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
            // requires before it has any effect.
            getWindow().addFlags(Integer.MIN_VALUE);
            Window window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
            // 1280 is LAYOUT_STABLE combined with LAYOUT_FULLSCREEN, so the content extends under
            // the status bar.
            decorView.setSystemUiVisibility(1280);
            window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19–20 has no setStatusBarColor, so only the translucent status flag is available
            // there.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A non-null bundle means the fragment was restored by the framework, so adding it again
        // would duplicate it. The activity finishes only when there is no saved state and no
        // parameter was injected.
        if (bundle == null && this.feedParam != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FeedListFragment.FeedListFragmentFactory feedListFragmentFactory = FeedListFragment.factory;
            FeedListIntentParam.Companion companion = FeedListIntentParam.Companion;
            String str = this.feedParam;
            if (str == null) {
                Intrinsics.throwNpe();
            }
            // The fragment replaces the whole window content.
            transaction.replace(android.R.id.content, feedListFragmentFactory.create(companion.createForProfile(str))).commit();
        } else if (bundle == null) {
            finish();
        }
    }
}
