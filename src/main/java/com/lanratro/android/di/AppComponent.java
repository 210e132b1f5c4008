/*
 * Exposes the app-wide objects that other code fetches by hand rather than through injection, and
 * gives any Context a way back to them through the application. The builder takes the Application
 * before build(), and inject fills a DuckApplication's fields.
 */
package com.lanratro.android.di;

import android.app.Application;
import android.content.Context;

import com.lanratro.android.DuckApplication;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.spider.PageTracer;
import com.lanratro.android.spider.Spider;
import com.lanratro.android.ui.player.PlayAwardTracker;
import com.lanratro.android.utils.AppUtils;

import me.twocities.linker.LinkResolver;

/**
 * The app's object graph.
 */
public abstract class AppComponent {
  public interface AppComponentBuilder {
    AppComponentBuilder bindApplication(Application application);

    AppComponent build();
  }

  public abstract void inject(DuckApplication application);

  public abstract LinkResolver linker();

  public abstract AppUtils appUtils();

  public abstract AccountManager userStore();

  public abstract ApiService apiService();

  public abstract PlayAwardTracker playerManager();

  public abstract Spider spider();

  public abstract PageTracer pageTracer();

  /** The upload client (the publishing of videos reads it outside injection). */
  public abstract com.lanratro.android.data.api.services.UploadService uploadService();

  /**
   * Works from any Context because it goes through the application context; the cast throws
   * ClassCastException if that application is not a DuckApplication.
   */
  public static AppComponent from(Context context) {
    return ((DuckApplication) context.getApplicationContext()).getComponent();
  }
}
