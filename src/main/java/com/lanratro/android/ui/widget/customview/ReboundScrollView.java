/*
 * Gives a LinearLayout a rubber-band vertical drag: touch moves go through overScrollBy with the
 * vertical distance cut to a quarter and up to 400 px of overscroll, and on release an
 * OverScroller springs the content back to scroll 0,0. computeScroll steps that animation each
 * frame, and onOverScrolled applies each resulting position with scrollTo, restarting the
 * spring-back whenever a step gets clamped. onInterceptTouchEvent records the touch baseline and
 * pointer id and claims mostly vertical moves, after which onTouchEvent follows that pointer. On
 * release a listener is told whether the content was pulled past the top (negative scrollY) or
 * past the bottom (positive).
 */
package com.lanratro.android.ui.widget.customview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.OverScroller;

public class ReboundScrollView extends LinearLayout {
    private OverScroller scroller;

    private float lastTouchX;
    private float lastTouchY;

    /**
     * -1 means no pointer is tracked; it is set on down and cleared on up.
     */
    private int activePointerId = -1;
    /**
     * Drag baseline for onTouchEvent, updated after every move; lastTouchX/lastTouchY are only
     * refreshed in onInterceptTouchEvent.
     */
    private PointF lastTouch = new PointF();

    private OverScrollListener scrollListener;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        scroller = new OverScroller(getContext());
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public ReboundScrollView setScrollListener(OverScrollListener l) {
        scrollListener = l;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float px = event.getX();
                float py = event.getY();
                // 在 onInterceptTouchEvent 里，如果要保证子View先处理 滚动，这里应该 return true，
                // 不然请求间接父亲ViewGroup的onTouch事件拦截不会起作用。
                float dx = Math.abs(event.getX() - lastTouchX);
                float dy = Math.abs(event.getY() - lastTouchY);
                // Claims the gesture when it is at least as vertical as horizontal: dx=3, dy=5
                // intercepts, dx=5, dy=3 leaves it to the children, and no movement at all does
                // neither.
                if ((dx > 0 || dy > 0) && dx <= dy) {
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            // Up, cancel and pointer events return here without touching the recorded baseline.
            default:
                return false;
        }
        // Reached for down and for horizontal moves: a running spring-back is stopped and the
        // position becomes the new baseline.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        float x = event.getX();
        float y = event.getY();
        lastTouchX = x;
        lastTouchY = y;
        lastTouch.set(x, y);
        activePointerId = event.getPointerId(0);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // stop a running spring-back before a new drag
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                float x = event.getX();
                float y = event.getY();
                lastTouch.set(x, y);

                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The tracked pointer can be absent from this event, for example after an
                // intercepted move set no id, so the move is skipped.
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    break;
                }
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                // The cast runs before the division by 4, so a 40 px finger move down scrolls by
                // -10, while moves under 4 px in one event scroll nothing even though the baseline
                // still advances.
                overScrollBy((int) (lastTouch.x - x), (int) (lastTouch.y - y) / 4, getScrollX(), getScrollY(), 0, 0, 0, 400, true);
                lastTouch.set(x, y);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
                // A range of 0..0 on both axes means any offset springs back toward 0,0; true
                // means an animation was started.
                if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, 0)) {
                    invalidate();
                }
                activePointerId = -1;
                // getScrollY is read before the spring animation has run a frame, so the listener
                // gets the full pull distance.
                if (scrollListener != null) {
                    if (getScrollY() < 0) {
                        scrollListener.onOverScrollTop(getScrollY());
                    }
                    if (getScrollY() > 0) {
                        scrollListener.onOverScrollBottom(getScrollY());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Always consumes the event, so this view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller == null) {
            return;
        }
        // While the spring-back runs, the step from the current position is pushed through
        // overScrollBy with isTouchEvent false, which ends in onOverScrolled.
        if (scroller.computeScrollOffset()) {
            final int oldX = getScrollX();
            final int oldY = getScrollY();
            final int x = scroller.getCurrX();
            final int y = scroller.getCurrY();
            if (oldX != x || oldY != y) {
                overScrollBy(x - oldX, y - oldY, oldX, oldY, 0, 0, 0, 400, false);
            }
            postInvalidate();
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // During an animation, a clamped step restarts springBack from the clamped position so the
        // bounce still ends at 0,0.
        if (!scroller.isFinished()) {
            super.scrollTo(scrollX, scrollY);
            if (clampedX || clampedY) {
                scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, 0);
            }
        } else {
            super.scrollTo(scrollX, scrollY);
        }
        awakenScrollBars();
    }

    /**
     * Extent and offset for the scrollbars that awakenScrollBars shows: the extent is the view's
     * own size and the offset is the current scroll.
     */
    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }


    /**
     * Callback fired once on finger up when the content sits outside the resting position.
     */
    public interface OverScrollListener {

        /**
         * on overscroll top
         *
         * @param overY scroll offset beyond the top, negative.
         */
        void onOverScrollTop(int overY);

        /**
         * on overscroll bottom
         *
         * @param overY scroll offset beyond the bottom, positive.
         */
        void onOverScrollBottom(int overY);
    }
}
