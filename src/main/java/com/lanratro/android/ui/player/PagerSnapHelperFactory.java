/*
 * Kotlin no-argument lambda whose invoke builds a fresh PagerSnapHelper; ViewPagerLayoutManager
 * passes the shared INSTANCE to lazy, so each manager gets one helper.
 */
package com.lanratro.android.ui.player;

import android.support.v7.widget.PagerSnapHelper;

final class PagerSnapHelperFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final PagerSnapHelperFactory INSTANCE;

  public final PagerSnapHelper createPagerSnapHelper() {
    return new PagerSnapHelper();
  }

  PagerSnapHelperFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return createPagerSnapHelper();
  }

  static {
    INSTANCE = new PagerSnapHelperFactory();
  }
}
