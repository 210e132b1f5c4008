/*
 * Callbacks that ViewPagerLayoutManager fires as pages settle, attach and detach.
 */
package com.lanratro.android.ui.player;

public interface PageSelectionListener {
  void onPageSelected(int position, boolean isLast);

  void onDragStarted();

  void onPageScrolled(boolean direction, int position);
}
