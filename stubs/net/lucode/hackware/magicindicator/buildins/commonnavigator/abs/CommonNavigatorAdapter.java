/*
 * There is no notifyDataSetChanged here; MagicIndicator's adapter uses it to make the navigator
 * rebuild.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's {@code CommonNavigatorAdapter} (the library is not served): gives
 * the navigator its titles and its indicator (null for none).
 */
public abstract class CommonNavigatorAdapter {
  public abstract int getCount();

  public abstract IPagerTitleView getTitleView(Context context, int index);

  public abstract IPagerIndicator getIndicator(Context context);
}
