/*
 * Forwards page reports to the Spider it was built with; the page object matters only for naming
 * spans. A span joins whichever trace was started last, so a page should be reported created
 * before shown.
 */
package com.lanratro.android.spider;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Reports the app's pages to its {@link Spider}: a created page opens a new trace, a shown page a
 * new span in it, named by the given name or, when that is empty, by the page's class.
 */
public final class PageTracer {
  private final Spider spider;

  PageTracer(Spider spider) {
    this.spider = spider;
  }

  public void reportPageCreated(Fragment page) {
    spider.startTrace();
  }

  public void reportPageCreated(Activity page) {
    spider.startTrace();
  }

  public void reportPageShown(Fragment page, String ssr, String name) {
    spider.startSpan(ssr, nameOf(page, name));
  }

  public void reportPageShown(Activity page, String ssr, String name) {
    spider.startSpan(ssr, nameOf(page, name));
  }

  /**
   * Example: a null or empty name for a HomeFeedFragment page gives "HomeFeedFragment", while
   * "feed" stays "feed".
   */
  private static String nameOf(Object page, String name) {
    return name == null || name.isEmpty() ? page.getClass().getSimpleName() : name;
  }
}
