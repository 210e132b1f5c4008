/*
 * Builds a horizontal row of equally weighted ProgressBar segments, each with a maximum of 100.
 * setProgressNum rebuilds the row; setProgressShow fills every segment before an index and empties
 * the rest; getProgressBar lets a caller drive one segment directly.
 */
package com.lanratro.android.ui.widget.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanratro.android.R;

public class SpecialProgress extends LinearLayout {
    private Context context;

    public SpecialProgress(Context context) {
        super(context);
        init(context);
    }

    public SpecialProgress(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * Discards the existing bars and any progress on them; a num of zero or less leaves the row
     * empty.
     */
    public void setProgressNum(int num) {
        removeAllViews();//本方法不要重复调用，除非num变化
        for (int i = 0; i < num; i++) {
            // Equal weights give each bar an equal share of the width at 20 px tall; every bar but
            // the last gets a 10 px right gap, so three bars have two gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 20);
            params.weight = 1;
            if (i == num - 1) {
                params.rightMargin = 0;
            } else {
                params.rightMargin = 10;
            }
            ProgressBar bar = new ProgressBar(context, null, R.style.MyProgressBar);
            bar.setLayoutParams(params);
            bar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_player));
            bar.setBackgroundColor(Color.parseColor("#80ffffff"));
            bar.setMax(100);
            addView(bar);
        }
        invalidate();
    }

    /**
     * getChildAt returns null for an index outside the children.
     */
    public ProgressBar getProgressBar(int index) {
        return (ProgressBar) getChildAt(index);
    }

    /** The name some callers use for {@link #getProgressBar}. */
    public ProgressBar getCurrentProgressBar(int index) {
        return getProgressBar(index);
    }

    /**
     * For index 2 with four bars, bars 0 and 1 go to 100 and bars 2 and 3 to 0; index 0 clears all
     * of them, and an index past the count fills every existing bar.
     */
    public void setProgressShow(int index) {
        if (index == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                ((ProgressBar) getChildAt(i)).setProgress(0);
            }
        } else {
            for (int i = index; i < getChildCount(); i++) {
                ProgressBar bar = (ProgressBar) getChildAt(i);
                bar.setProgress(0);
            }
            for (int i = 0; i < index; i++) {
                ProgressBar bar = (ProgressBar) getChildAt(i);
                if (null != bar) {
                    bar.setProgress(100);
                }
            }
        }
    }
}
