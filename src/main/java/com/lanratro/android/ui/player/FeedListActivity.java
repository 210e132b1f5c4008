/*
 * Full-screen host for a feed list fragment. On first creation it makes the status bar transparent
 * or translucent depending on API level, reads the launch extras and places the fragment built
 * from them as the window's content. The Companion builds the launching intents, either from
 * individual values or from a FeedListIntentParam turned into fragment arguments.
 */
package com.lanratro.android.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.lanratro.android.data.api.model.home.Feed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FeedListActivity extends AppCompatActivity {
  public static final FeedListActivity.Companion Companion = new FeedListActivity.Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On API 21 and up the translucent flag is cleared and the status bar colour is set to 0,
    // fully transparent; API 19 and 20 fall back to the translucent status flag, and older levels
    // leave the window alone.
    if(Build.VERSION.SDK_INT >= 21) {
      Window window = this.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(-2147483648);
      window.getDecorView().setSystemUiVisibility(1280);
      window.setStatusBarColor(0);
    } else if(Build.VERSION.SDK_INT >= 19) {
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    // Only on first creation: after recreation the fragment manager restores the fragment itself,
    // and replacing it again would discard that restored fragment.
    if(savedInstanceState == null) {
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      FeedListFragment.FragmentFactory factory = FeedListFragment.FragmentFactory;
      boolean showButton = this.getIntent().getBooleanExtra("extra_show_btn", false);
      // Missing extras default to -1 for the good id and the show position, and to false for the
      // button flag.
      long goodId = this.getIntent().getLongExtra("extra_good_id", -1L);
      Intent intent = this.getIntent();
      List feeds = (List)intent.getParcelableArrayListExtra("extra_feeds");
      intent = this.getIntent();
      Fragment fragment = factory.newInstance(showButton, goodId, feeds, intent.getIntExtra("extra_show_position", -1));
      // The one feed an explore list names (createIntent(param) for EXPLORE_LIST), if any.
      fragment.getArguments().putString("extra_feed_id", intent.getStringExtra("extra_feed_id"));
      // The fragment fills android.R.id.content, so the activity needs no layout of its own.
      transaction.replace(android.R.id.content, fragment).commit();
    }

  }

  public static final class Companion {
    private Companion() {
    }

    public final Intent createIntent(Context context, long goodId, boolean showButton, int showPosition, List<Feed> feeds) {
      // The feeds are copied into an ArrayList because the parcelable list extra takes only that
      // type; a null feeds list makes the copy throw NullPointerException.
      Intent intent = (new Intent(context, FeedListActivity.class)).putExtra("extra_good_id", goodId).putExtra("extra_show_btn", showButton).putExtra("extra_show_position", showPosition).putParcelableArrayListExtra("extra_feeds", new ArrayList((Collection)feeds));
      return intent;
    }

    /**
     * The v2 entry: the parameter as FeedListFragment.factory maps it, put into the extras above
     * and the feed id of EXPLORE_LIST (the favourites flag of FEED_PROFILE is not among them:
     * FeedActivity shows those feeds).
     */
    public final Intent createIntent(Context context, FeedListIntentParam param) {
      return new Intent(context, FeedListActivity.class).putExtras(FeedListFragment.factory.create(param).getArguments());
    }
  }
}
