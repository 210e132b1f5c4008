/*
 * The panel shown at the right end of DZStickyNavLayouts. It inflates a layout with an arrow, a
 * hint text and a footer, and draws a dark quadratic curve whose shape follows the accumulated
 * drag offset. setRefresh adds each drag step to that offset, keeps it within 0..sideWidth,
 * resizes the content to that width and switches the hint and arrow at half the side width;
 * resetOffset clears it once the slide-back finishes. onLayout caches the sizes onDraw needs; only
 * the Context constructor, which DZStickyNavLayouts uses, builds the content the other methods
 * depend on.
 */
package com.lanratro.android.ui.widget.horizontalslideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.android.R;

public class AnimatorView extends RelativeLayout {
    private LinearLayout container;
    private Path path;
    private Paint paint;
    private int contentWidth;
    private int contentHeight;
    private int viewHeight;
    private View contentView;
    private int offset;
    private ImageView arrowImage;
    private TextView hintText;
    private RelativeLayout footLayout;

    public AnimatorView(Context context) {
        super(context);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#111217"));

        contentView = View.inflate(context, R.layout.animator_hot, null);
        container = (LinearLayout) contentView.findViewById(R.id.animator_ll);
        hintText = (TextView) contentView.findViewById(R.id.bottom_tv);
        footLayout = (RelativeLayout) contentView.findViewById(R.id.foot_layout);
        arrowImage = (ImageView) contentView.findViewById(R.id.bottom_iv);
        addView(contentView);
    }


    public AnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewHeight = getHeight();
        contentHeight = container.getHeight();
        contentWidth = container.getWidth();
    }

    /**
     * With sideWidth 360, offset 150 and dy 40 the sum is 190, above 180, so the release hint with
     * the left arrow appears; below half it shows the swipe-for-more hint.
     */
    public void setRefresh(int dy) {
        offset = dy + offset;
        if (offset < 0) {
            offset = 0;
        } else if (offset > DZStickyNavLayouts.sideWidth) {
            offset = DZStickyNavLayouts.sideWidth;
        }
        // The params object is changed in place and takes effect with the requestLayout below.
        final ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        lp.width = offset;
        lp.height = LayoutParams.MATCH_PARENT;
        if (offset > DZStickyNavLayouts.sideWidth / 2) {
            hintText.setText("释放查看全部");
            arrowImage.setImageResource(R.drawable.ic_arrow_left);
        } else {
            hintText.setText("左滑查看更多");
            arrowImage.setImageResource(R.drawable.ic_arrow_right);
        }
        requestLayout();
    }

    public void resetOffset() {
        offset = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // Integer division centres the curve on the container's height.
        final float top = (viewHeight - contentHeight) / 2;
        // The curve runs from offset - contentWidth at the top down to the same x at the bottom,
        // bending toward the control point at x 0; with contentWidth 100 and offset 180 the ends
        // sit at 80 and the middle at 40.
        path.moveTo(offset - contentWidth, top);
        path.quadTo(0, viewHeight / 2, offset - contentWidth, contentHeight + top);
        canvas.drawPath(path, paint);
    }

    public void showFooter() {
        footLayout.setVisibility(VISIBLE);
    }

    public void hideFooter() {
        footLayout.setVisibility(GONE);
    }
}
