/*
 * Starts a BackendServer, points the app's base URLs at it, then launches either the package's
 * launcher activity or the class named by the activity property. Every activity that the current
 * one starts is started in turn. The main looper is then idled for the given seconds, and the
 * visible text of the last screen is printed. When shot is set, the decor view is also saved as a
 * PNG.
 */
package com.lanratro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.BackendServer;

/**
 * The start: runs the app from its launcher under Robolectric against the backend stand-in,
 * prints the text the screen shows and writes a picture of it.
 * {@code mvn -B -q test -Dtest=RunApp [-Dshot=app.png] [-Dactivity=<class>] [-Dseconds=5]}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunApp {
  @Test
  public void run() throws Exception {
    BackendServer server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
    System.setProperty("upload.base.url", server.url());
    Context context = RuntimeEnvironment.getApplication();
    String name = System.getProperty("activity");
    Intent intent = name == null
        ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
        : new Intent().setClassName(context, name);
    Activity activity = start(intent);
    // Follows the screens the launcher opens, as the system would.
    for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
        next = shadowOf(activity).getNextStartedActivity()) {
      // Each round asks the newest activity, so a chain of started screens is followed to its end,
      // and the earlier activities stay created.
      activity = start(next);
    }
    // seconds defaults to 5, giving a 5000 ms loop that idles the looper and sleeps 50 ms per
    // round.
    long until = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 5);
    while (System.currentTimeMillis() < until) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    View root = activity.getWindow().getDecorView();
    System.out.println("== " + activity.getClass().getName());
    print(root);
    String shot = System.getProperty("shot");
    if (shot != null) {
      // The bitmap takes the decor view's laid-out size, so a view of zero width or height makes
      // createBitmap throw. Native graphics mode is what makes draw render real pixels.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream(shot)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("== picture: " + shot);
    }
    server.stop();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Activity start(Intent intent) throws ClassNotFoundException {
    Class type = Class.forName(intent.getComponent().getClassName());
    // setup runs create, start, post-create, resume and visible, so the activity's views are
    // attached before it returns.
    Activity activity = (Activity) Robolectric.buildActivity(type, intent).setup().get();
    // Idling runs the work the lifecycle posted, including any startActivity calls that the loop
    // in run then collects.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static void print(View view) {
    // An invisible or gone view skips its whole subtree. The walk is depth-first in child order,
    // so text prints from the tree's top down to its leaves.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
