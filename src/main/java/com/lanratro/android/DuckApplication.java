/*
 * Sets up the process once in onCreate and then serves as the injector source for activities and
 * support fragments. The order in onCreate matters: logging is planted first so the later steps
 * can log, the image pipeline is initialized, the component is built and injects this object, and
 * only then do activity tracking and preferences start. The static maps and flag are process-wide
 * state that screens share.
 */
package com.lanratro.android;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.lanratro.android.data.CrashReportTree;
import com.lanratro.android.di.AppComponent;
import com.lanratro.android.di.DaggerAppComponent;
import com.lanratro.android.manager.ActivityStack;
import com.lanratro.android.utils.PreferenceUtils;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;
import timber.log.Timber;

/**
 * The application: builds the object graph and hands activities and fragments their injectors.
 */
public class DuckApplication extends Application implements HasActivityInjector,
    HasSupportFragmentInjector {
  /**
   * Stays null until something assigns it, as DuckApplicationInjector.injectInjectors does.
   * activityInjector and supportFragmentInjector dereference it, so neither may be called before
   * that assignment.
   */
  AppInjectors injectors;
  private AppComponent component;

  /** Feeds liked on one screen, by feed id, so that other lists show the same like state. */
  public static final java.util.Map<String, com.lanratro.android.data.api.model.home.Feed>
      feedCache = new java.util.HashMap<>();
  /** Whether the user follows an author, by user id, as last changed on any screen. */
  public static final java.util.Map<String, Boolean> followCache = new java.util.HashMap<>();
  /** Playing on mobile data was allowed once, for the rest of the process. */
  public static boolean mobilePlayAllowed;

  @Override
  public void onCreate() {
    super.onCreate();
    Timber.plant(new CrashReportTree());
    // Java-heap buffers and the Java transcoder: no native image code is needed.
    Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
        .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
        .build());
    // The graph is bound to this application and kept in component, so getComponent hands the same
    // graph to every caller.
    component = DaggerAppComponent.builder().bindApplication(this).build();
    component.inject(this);
    registerActivityLifecycleCallbacks(new ActivityStack());
    PreferenceUtils.init(this);
  }

  public AppComponent getComponent() {
    return component;
  }

  @Override
  public AndroidInjector<Activity> activityInjector() {
    return injectors.activityInjector;
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return injectors.fragmentInjector;
  }
}
