/*
 * Draws a circular progress indicator: a background disc, a filled inner disc, and, once progress
 * is positive, a clockwise arc from twelve o'clock in proportion to progress/maxProgress with a
 * centred percentage label. Sizes and colours come from styleable attributes read once in the
 * constructor, and initPaints uses those values, so readAttributes has to run first. setProgress
 * only stores the value and posts a redraw, so it can be called from outside the UI thread.
 */
package com.lanratro.android.ui.widget.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanratro.android.R;

public class CustomCircleProgressBar extends View {

    private float radius; // 园的半径
    private float strokeWidth; // 线宽

    private int maxProgress = 100; // 最大进度
    private int progress = 0; // 当前进度

    private int textColor; // 文字颜色
    private int fillColor; // 内部填充颜色
    private int arcColor; // 圆弧颜色
    private int backgroundColor;

    private Paint fillPaint; // 内部填充画笔
    private Paint arcPaint; // 圆弧画笔
    private Paint textPaint; // 画文字

    private float arcRadius; // 弧线外接圆半径
    private float textHeight;
    private Paint backgroundPaint;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomCircleProgressBar, 0, 0);

        // Values are read by position in the styleable array; missing ones default to a 300 px
        // radius, a 20 px stroke, a colour of 0 and a maximum of 100.
        radius = attributes.getDimension(2, 300);
        strokeWidth = attributes.getDimension(4, 20);
        fillColor = attributes.getColor(1, 0);
        arcColor = attributes.getColor(3, 0);
        maxProgress = attributes.getInt(6, 100);
        textColor = attributes.getColor(5, 0);
        backgroundColor = attributes.getColor(0, 0);

        attributes.recycle();

        // A stroke is centred on its path, so radius 300 with stroke 20 puts the arc path at 310
        // and the stroke across 300–320, hugging the fill disc.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // The label scales with the circle at half the radius.
        textPaint.setTextSize(radius / 2);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Line height from the font metrics, used to lower the baseline so the text sits roughly
        // centred.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getWidth() / 2;
        int y = getHeight() / 2;

        // Radius plus the full stroke width matches the arc's outer edge, so the disc sits under
        // the whole ring.
        canvas.drawCircle(x, y, radius + strokeWidth, backgroundPaint);

        // 画内部实心圆
        canvas.drawCircle(x, y, radius, fillPaint);

        if (0 == progress) {
            // 如果进度为0,画出一个 0% 的字样
            String text = "0%";
            float textWidth = textPaint.measureText(text, 0, text.length());
            canvas.drawText(text, x - textWidth / 2, y + textHeight / 4, textPaint);
        }

        if (progress > 0) {
            // 画圆弧
            RectF rectF = new RectF();
            rectF.left = x - arcRadius;
            rectF.top = y - arcRadius;
            // Works out to x + arcRadius, giving a square of side 2 * arcRadius around the centre.
            rectF.right = x - arcRadius + arcRadius * 2;
            rectF.bottom = y - arcRadius + arcRadius * 2;
            // Starting at -90 degrees puts the start at the top; 25 of 100 sweeps 90 degrees, and
            // a negative progress takes neither branch, so nothing past the discs is drawn.
            canvas.drawArc(rectF, -90, (((float) progress / maxProgress) * 360), false, arcPaint);

            // 画文字 progress%
            String text = (int) ((progress * 1.0f / maxProgress) * 100) + "%";
            float textWidth = textPaint.measureText(text, 0, text.length());
            canvas.drawText(text, x - textWidth / 2, y + textHeight / 4, textPaint);
        }
    }

    // 暴露API给调用者动画
    public void setProgress(int progress) {
        // The value is stored as given, without clamping to 0..maxProgress.
        this.progress = progress;

        postInvalidate();
    }
}
