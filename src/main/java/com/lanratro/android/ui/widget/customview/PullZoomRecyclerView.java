/*
 * Shows a vertical list that enlarges a header image while the user drags down from the top of the
 * list, then animates the image back to its normal size on release. bindZoomView sizes the image
 * to screen width at 16:9 and stores the layout manager that is checked for the top position.
 * onTouchEvent tracks the drag start in downY and the isPulling flag and resizes the image on each
 * move. animateRestore interpolates from the enlarged size back to the bound size.
 */
package com.lanratro.android.ui.widget.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lanratro.android.R;

/**
 * 下拉缩放RecyclerView
 */
public class PullZoomRecyclerView extends EpoxyRecyclerView {

  private float downY = 0;
  private Boolean isPulling = false;
  private View zoomView;
  private LinearLayoutManager layoutManager;
  private int touchSlop;
  LinearLayoutManager contentLayoutManager;
  private Context context;
  private int screenWidth;

  public PullZoomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    layoutManager = new LinearLayoutManager(context);
    setLayoutManager(layoutManager);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public PullZoomRecyclerView(Context context) {
    this(context, null);
  }

  public PullZoomRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void bindZoomView(View zoomView, LinearLayoutManager layoutManager) {
    screenWidth = ScreenUtils.getScreenWidth(context);

    // The bound view must contain a bg_view image whose layout params are FrameLayout params; that
    // image, not the passed view, becomes the zoom target.
    ImageView bgView = (ImageView) zoomView.findViewById(R.id.bg_view);
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bgView.getLayoutParams();
    lp.width = screenWidth;
    // Integer maths gives a 16:9 height; a 1080 px screen gives 607 px.
    lp.height = 9 * screenWidth / 16;
    bgView.setLayoutParams(lp);

    this.zoomView = bgView;
    this.contentLayoutManager = layoutManager;
  }

  @Override public boolean onTouchEvent(MotionEvent e) {

    if (zoomView != null) {
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) zoomView.getLayoutParams();

      switch (e.getAction()) {
        case MotionEvent.ACTION_MOVE:

          // A pull can only begin when the first visible item's top is exactly 0. The first such
          // move records downY, and later moves reuse it while isPulling stays true.
          if (!isPulling) {
            int firstPostion = contentLayoutManager.findFirstVisibleItemPosition();
            View firstView = contentLayoutManager.findViewByPosition(firstPostion);
            if (firstView.getTop() == 0) {
              downY = e.getY();
            } else {
              break;
            }
          }
          // Only half the finger travel is used; a 200 px drag gives an offset of 100.
          int offset = (int) ((e.getY() - downY) * 0.5);
          // An upward drag falls through to normal list scrolling.
          if (offset < 0) {
            break;
          }

          isPulling = true;

          // Width grows by the offset up to 1760 px and height follows at 16:9 up to 990 px; with
          // a 1080 px screen and offset 100 this gives 1180 by 663.
          lp.width = screenWidth + offset < 1760 ? screenWidth + offset : 1760;
          lp.height =
              (screenWidth + offset) * 9 / 16 < 990 ? (screenWidth + offset)
                  * 9
                  / 16 : 990;
          // A negative left margin of half the extra width keeps the image centred, for example
          // -50 for 1180 px.
          lp.setMargins(-(lp.width - screenWidth) / 2, 0, 0, 0);
          zoomView.setLayoutParams(lp);

          // Consuming the move stops the list from scrolling while the image is zoomed.
          return true;

        case MotionEvent.ACTION_UP:
          isPulling = false;
          // This runs on every release, even without a pull, and the event still reaches the list
          // afterwards.
          animateRestore();

          break;

        default:
          break;
      }
    }

    return super.onTouchEvent(e);
  }

  private void animateRestore() {
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) zoomView.getLayoutParams();
    float l0 = zoomView.getLayoutParams().width;
    float h0 = zoomView.getLayoutParams().height;
    float l1 = screenWidth;
    float h1 = 9 * screenWidth / 16;

    // Over 200 ms the animated fraction goes from 0 to 1, and each frame linearly interpolates the
    // width and height from their current values to the bound size, recentring with the same
    // half-excess margin.
    ValueAnimator animator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
    animator.addUpdateListener(animation -> {
      float value = (float) animation.getAnimatedValue();
      lp.width = (int) (l0 - (l0 - l1) * value);
      lp.height = (int) (h0 - (h0 - h1) * value);
      lp.setMargins(-(lp.width - screenWidth) / 2, 0, 0, 0);
      zoomView.setLayoutParams(lp);
    });
    animator.start();
  }
}
