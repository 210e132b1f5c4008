/*
 * Base for screens. Dagger's AndroidInjection fills the subclass's fields at the start of
 * onCreate, including childFragmentInjector, which then serves this activity's fragments. A
 * CompletableSubject gives RxJava chains an AutoDispose scope that ends in onDestroy.
 */
package com.lanratro.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.lanratro.android.di.AppComponent;
import com.uber.autodispose.ScopeProvider;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.subjects.CompletableSubject;

/**
 * 所有 Activity 的基类：在 onCreate 时完成依赖注入，并提供随 onDestroy 结束的 AutoDispose 作用域 .
 */
public abstract class BaseActivity extends AppCompatActivity implements HasSupportFragmentInjector {

  /**
   * Set by FishActivityInjector when the activity is injected; child fragments are injected from
   * it.
   */
  public DispatchingAndroidInjector<Fragment> childFragmentInjector;

  /**
   * Completes in onDestroy, which ends every subscription bound to the scope provider.
   */
  private final CompletableSubject destroyed = CompletableSubject.create();

  /**
   * Every request returns the same subject, so all subscriptions of this activity share one end
   * point.
   */
  private final ScopeProvider scopeProvider = () -> destroyed;

  /**
   * Injection runs before super.onCreate so that injected fields, including childFragmentInjector,
   * are set before restored fragments attach.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override protected void onDestroy() {
    // The subject completes before super.onDestroy, so bound subscriptions end before the
    // activity's own teardown runs.
    destroyed.onComplete();
    super.onDestroy();
  }

  @Override public AndroidInjector<Fragment> supportFragmentInjector() {
    // This stays null until injection in onCreate has set the field.
    return childFragmentInjector;
  }

  /**
   * The AutoDispose scope of this screen: it ends when the activity is destroyed, so a late result
   * never reaches a finished screen. A subscription made after that is disposed at once.
   */
  public ScopeProvider getScopeProvider() {
    return scopeProvider;
  }

  /**
   * The name some screens use for getScopeProvider.
   */
  public ScopeProvider provider() {
    return getScopeProvider();
  }

  /**
   * The app's object graph, for what the screen reads outside injection.
   */
  public AppComponent appComponent() {
    return AppComponent.from(this);
  }
}
