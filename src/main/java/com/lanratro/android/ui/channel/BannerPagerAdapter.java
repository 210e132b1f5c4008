/*
 * Shows one banner per page: instantiateItem inflates a page view, adds it to the container and
 * returns that same view as the page key, so destroyItem can remove it and isViewFromObject can
 * match it by identity. Each page loads its banner's image, and a tap sends a "banner_click"
 * analytics event with the banner's URL and then opens that URL. The page count is the size of the
 * list passed to the constructor; the adapter keeps that list itself, so if the list changes the
 * pager must be told through notifyDataSetChanged.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.Banner;
import com.lanratro.android.utils.Analytics;
import com.lanratro.android.utils.ImageLoader;
import com.lanratro.android.utils.ToastUtils;

import kotlin.Pair;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
  private final Context context;
  private final List<Banner> banners;
  private final LayoutInflater inflater;

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Inflated with attachToRoot false and added to the container on the next line, so the method
    // has the page view itself to return as the key.
    View view =
        this.inflater.inflate(R.layout.layout_channel_banner_view, container, false);
    container.addView(view);
    final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image_view);
    final Banner banner = this.banners.get(position);
    imageView.setImageURI(banner.getImage());
    // The target size is 360 by 168 dp, converted to pixels for this adapter's context.
    ImageLoader.loadResized(imageView, banner.getImage(), ToastUtils.dpToPx(this.context, 360),
        ToastUtils
            .dpToPx(this.context, 168));
    // The listener captures the final `banner` for this position, so each page tracks and opens
    // its own URL.
    imageView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        Analytics.trackEvent("banner_click",
            (List) kotlin.collections.CollectionsKt.arrayListOf(new Pair[] {kotlin.TuplesKt.to("banner_redirect_url", banner.getUrl())}));
        ToastUtils.openUrl(BannerPagerAdapter.this.getContext(), banner.getUrl(), null, 2, null);
      }
    }));
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // `object` is the view that instantiateItem returned for this position.
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getCount() {
    return this.banners.size();
  }

  public final Context getContext() {
    return this.context;
  }

  public BannerPagerAdapter(Context context, List<Banner> banners) {
    super();
    this.context = context;
    this.banners = banners;
    this.inflater = LayoutInflater.from(this.context);
  }
}
