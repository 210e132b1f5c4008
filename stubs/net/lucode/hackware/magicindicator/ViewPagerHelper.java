package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Stand-in for MagicIndicator's {@code ViewPagerHelper} (the library is not served): makes an
 * indicator follow a ViewPager's page events.
 */
public final class ViewPagerHelper {
  private ViewPagerHelper() {
  }

  public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
        magicIndicator.onPageSelected(position);
      }

      // The state is dropped here; MagicIndicator's helper passes it on to the indicator.
      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }
}
