/*
 * A horizontal container around a RecyclerView that lets a horizontal drag past either end of the
 * list pull out a side panel, which then slides back. onFinishInflate puts a plain dark view on
 * the left and an AnimatorView on the right, each sideWidth wide, and pre-scrolls by sideWidth so
 * the resting position is scrollX == sideWidth. As a nested-scrolling parent it takes the list's
 * pre-scroll deltas, consumes them at half speed once the list cannot scroll further that way, and
 * passes the right-side movement to AnimatorView. When the nested scroll stops, SlideAnimation
 * returns it to rest, and a pull past one and a half side widths calls the StartActivityListener.
 */
package com.lanratro.android.ui.widget.horizontalslideLayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class DZStickyNavLayouts extends LinearLayout implements NestedScrollingParent {


    private View leftView;
    /**
     * Static, so it is shared by every instance, overwritten by each constructor and read by
     * AnimatorView.
     */
    public static int sideWidth;//侧边栏的宽度
    private boolean animating;
    private AnimatorView animatorView;
    private NestedScrollingParentHelper scrollingParentHelper;
    private RecyclerView recyclerView;

    private StartActivityListener startListener;

    public void setOnStartActivity(StartActivityListener listener) {
        this.startListener = listener;
    }

    public DZStickyNavLayouts(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new View(context);
        leftView.setBackgroundColor(Color.parseColor("#111217"));

        animatorView = new AnimatorView(context);
        animatorView.setBackgroundColor(Color.parseColor("#111217"));
        // 120 dp at density 3 gives 360 px.
        sideWidth = dpToPx(context, 120f);
        scrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(HORIZONTAL);
        // Side panels and touch blocking are only set up when the first child is a RecyclerView.
        if (getChildAt(0) instanceof RecyclerView) {
            recyclerView = (RecyclerView) getChildAt(0);
            //收拾子View
            final LinearLayout.LayoutParams lp = new LayoutParams(sideWidth, LayoutParams.MATCH_PARENT);
            addView(leftView, 0, lp);
            addView(animatorView, getChildCount(), lp);//两侧View隐藏起来
            // scrollX now ranges over 0..2*sideWidth: 0 shows the whole left panel, sideWidth is
            // rest and 2*sideWidth shows the whole right panel.
            scrollBy(sideWidth, 0);
            recyclerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true swallows the list's touches until the slide-back ends.
                    return animating; //动画结束前不处理child的touch事件
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (recyclerView != null) {
            // Keeps the list exactly as wide as this container, so away from rest only the panel
            // being pulled is visible.
            recyclerView.getLayoutParams().width = getMeasuredWidth(); //让child的宽度恒等于容器宽度
        }
    }


    @Override
    public int getNestedScrollAxes() {
        return ViewGroup.SCROLL_AXIS_NONE;
    }

    public void showFootView() {
        animatorView.showFooter();
        invalidate();
    }

    public void hideFootView() {
        animatorView.hideFooter();
        invalidate();
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        //当有个view准备滑动时，会调用onStartNestedScroll让所有parent判断是否是自己消消费这个滑动事件
        return target instanceof RecyclerView && !animating;
    }

    @Override
    public void onStopNestedScroll(View child) {
        //复位并处理跳转事件
        scrollingParentHelper.onStopNestedScroll(child);
        // Any position other than rest animates back.
        if (sideWidth != getScrollX()) startAnimation(new SlideAnimation());
        // The check uses the position before the animation moves it: with sideWidth 360, the
        // listener fires only when scrollX is above 540.
        if (getScrollX() > sideWidth + sideWidth / 2 && startListener != null)
            startListener.onStartActivity();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        //dx>0向左滑动,反之向右侧滑动
        getParent().requestDisallowInterceptTouchEvent(true);//避免竖向滑动冲突
        // canScrollHorizontally(target, -1) being false means the list is at its start; with
        // sideWidth 360, scrollX 300 and dx 30 this hides the left panel by 15 px.
        boolean hiddenLeftPart = dx > 0 && getScrollX() < sideWidth && !ViewCompat.canScrollHorizontally(target, -1); //隐藏左侧view
        boolean expandLeftPart = dx < 0 && !ViewCompat.canScrollHorizontally(target, -1); //展出左侧view
        boolean hiddenRightPart = dx < 0 && getScrollX() > sideWidth && !ViewCompat.canScrollHorizontally(target, 1); //隐藏右侧view
        boolean expandRightPart = dx > 0 && !ViewCompat.canScrollHorizontally(target, 1); //展出右侧view
        if (hiddenLeftPart || expandLeftPart || hiddenRightPart || expandRightPart) {
            // Half the delta moves the panels while the full dx is reported as consumed, so the
            // list itself does not move.
            scrollBy(dx / 2, 0);
            consumed[0] = dx;
        }
        if (hiddenRightPart || expandRightPart) {
            // The same half delta grows or shrinks AnimatorView's offset, so its content tracks
            // how far the right panel is out.
            animatorView.setRefresh(dx / 2);
        }
        // Snaps straight to rest when a positive delta arrives with the view past rest and the
        // list at its start; the next check does the same the other way round.
        if (dx > 0 && getScrollX() > sideWidth && !ViewCompat.canScrollHorizontally(target, -1)) {
            scrollTo(sideWidth, 0);
        }
        if (dx < 0 && getScrollX() < sideWidth && !ViewCompat.canScrollHorizontally(target, 1)) {
            scrollTo(sideWidth, 0);
        }
    }


    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }


    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    // 未复位时拦截fling，防止被recyclerView吞噬导致无法复位
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Taking the fling while displaced keeps the list from using it, so the slide-back is not
        // lost.
        return getScrollX() != sideWidth;
    }


    @Override
    public void scrollTo(int x, int y) {
        // Clamps to 0..2*sideWidth; scrollBy goes through here as well, so the drag steps above
        // are bounded too.
        if (x < 0) x = 0;
        else if (x > sideWidth * 2) x = sideWidth * 2;
        super.scrollTo(x, y);
    }

    /**
     * The instance initializer sets animating as soon as the animation is created, before it
     * starts.
     */
    private class SlideAnimation extends Animation {
        {
            animating = true;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(300);
            setInterpolator(new AccelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Each frame re-reads the remaining distance: from scrollX 500 with sideWidth 360 at
            // time 0.5 it scrolls by -70, and at time 1 it covers the whole remainder and lands on
            // rest.
            scrollBy((int) ((sideWidth - getScrollX()) * interpolatedTime), 0);
            if (interpolatedTime == 1) {
                animating = false;
                animatorView.resetOffset();
            }
        }
    }

    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface StartActivityListener {
        void onStartActivity();
    }
}
