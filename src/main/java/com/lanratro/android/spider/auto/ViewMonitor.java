/*
 * Callback for menu clicks; implementers get the clicked MenuItem itself, so they can read its id
 * or title.
 */
package com.lanratro.android.spider.auto;

import android.view.MenuItem;

/**
 * Told of the menu items clicked in a traced toolbar.
 */
public interface ViewMonitor {
  void onMenuItemClicked(MenuItem item);
}
