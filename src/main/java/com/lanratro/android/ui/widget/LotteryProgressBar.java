/*
 * Compound widget that inflates view_lottery_progress into itself and keeps a ProgressBar and a
 * TextView in step, so setProgress moves the bar and prints the same number. Each constructor runs
 * initView first, so both children exist before setProgress is called.
 */
package com.lanratro.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanratro.android.R;

public class LotteryProgressBar extends LinearLayout {

    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Holds the bar's progress as read during onDraw; nothing else sets it.
     */
    int progress;

    public LotteryProgressBar(Context context) {
        super(context);
        initView(context);
    }



    public LotteryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public LotteryProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }




    private void initView(Context context){
        // Passing this as root attaches the inflated children here, so the lookups search this
        // widget.
        View view = inflate(context, R.layout.view_lottery_progress, this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressBar.setProgress(50);
        textView = (TextView) view.findViewById(R.id.text);

    }

    @Override protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progress = progressBar.getProgress();
        if (progress == 0 || progress == progressBar.getMax()){

        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The bar clamps to 0..max but the text shows the raw argument, so 150 on a max of 100
        // gives a full bar labelled 150.
        textView.setText(String.valueOf(progress));
    }

}
