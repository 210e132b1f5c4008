/*
 * A frame layout that spawns a floating heart when touched three times within half a second. Every
 * touch event shifts a three-slot timestamp history. On a match it adds an ImageView at the touch
 * point and plays one AnimatorSet that scales and tilts the heart for 500 ms, then fades and lifts
 * it for the next 500 ms. The view is removed when the set ends.
 */
package com.lanratro.android.ui.player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanratro.android.R;

import java.util.Arrays;
import java.util.Random;

public final class LikeView extends FrameLayout {
  /**
   * Times of the last three touch events in uptime milliseconds, oldest first; it starts all zero,
   * so the first two touches do not trigger once the device has been up for more than 500 ms.
   */
  private final long[] hits = new long[3];

  /**
   * Candidate end angles in degrees for the heart's tilt; animateRotation picks one of the five at
   * random.
   */
  private final float[] nums = new float[]{-45.0F, -15.0F, 0.0F, 15.0F, 45.0F};

  private final Drawable drawable;

  private final Animator animateAlpha(View view, long duration, long delay, float... values) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", Arrays.copyOf(values, values.length));
    animator.setDuration(duration);
    animator.setStartDelay(delay);
    return (Animator)animator;
  }

  private final Animator animateRotation(View view, long duration, long delay) {
    // With a single value the animator starts from the view's current rotation, which is 0 for a
    // fresh ImageView, and nextInt(5) covers exactly the five entries of nums.
    Animator animator = (Animator)ObjectAnimator.ofFloat(view, "rotation", new float[]{this.nums[(new Random()).nextInt(5)]});
    ((Animator)animator).setDuration(duration);
    animator.setStartDelay(delay);
    ((ObjectAnimator)animator).setInterpolator((TimeInterpolator)IdentityInterpolator.INSTANCE);
    return (Animator)animator;
  }

  private final Animator animateScaleX(View view, long duration, long delay) {
    Animator animator = (Animator)ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.9F, 1.0F});
    ((Animator)animator).setDuration(duration);
    animator.setStartDelay(delay);
    return (Animator)animator;
  }

  private final Animator animateScaleY(View view, long duration, long delay) {
    Animator animator = (Animator)ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.9F, 1.0F});
    ((Animator)animator).setDuration(duration);
    animator.setStartDelay(delay);
    return (Animator)animator;
  }

  private final Animator animateTranslationY(View view, long duration, long delay) {
    Animator animator = (Animator)ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, -50.0F});
    ((Animator)animator).setDuration(duration);
    animator.setStartDelay(delay);
    return (Animator)animator;
  }

  public final Drawable getDrawable() {
    return this.drawable;
  }

  public final long[] getHits() {
    return this.hits;
  }

  public final float[] getNums() {
    return this.nums;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // keep the last three touch times; three within 500 ms show a like
    // The times shift left by one, so hits[0] becomes the time two touches ago.
    System.arraycopy(this.hits, 1, this.hits, 0, 2);
    this.hits[2] = SystemClock.uptimeMillis();
    // Example: touches at 1000, 1200 and 1400 ms leave hits as 1000, 1200, 1400; 1000 is later
    // than 1400 - 500 = 900, so a heart appears, and a fourth touch at 1450 shows another since
    // 1200 > 950. Each event that reaches this method counts, whatever its action.
    if(this.hits[0] > SystemClock.uptimeMillis() - (long)500) {
      // A 300 by 300 pixel box whose horizontal centre is the touch x and whose bottom edge is the
      // touch y.
      LayoutParams params = new LayoutParams(300, 300);
      params.leftMargin = (int)(event.getX() - (float)150);
      params.topMargin = (int)(event.getY() - (float)300);
      final ImageView imageView = new ImageView(this.getContext());
      imageView.setLayoutParams((ViewGroup.LayoutParams)params);
      // The same Drawable instance is shared by every heart view.
      imageView.setImageDrawable(this.drawable);
      this.addView((View)imageView);
      AnimatorSet it = new AnimatorSet();
      // Scaling from 0.9 and the tilt run over the first 500 ms; the fade and a 50 pixel upward
      // shift start after a 500 ms delay, so each heart lives about one second.
      it.play(this.animateScaleX((View)imageView, (long)500, (long)0)).with(this.animateScaleY((View)imageView, (long)500, (long) 0)).with(this.animateRotation((View)imageView, (long)500, (long) 0)).with(this.animateAlpha((View)imageView, (long)500, (long)500, 1.0F, 0.0F)).with(this.animateTranslationY((View)imageView, (long)500, (long)500));
      it.start();
      it.addListener((Animator.AnimatorListener)(new Animator.AnimatorListener() {
        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // Drops the finished heart from this layout so hearts do not accumulate.
          LikeView.this.removeViewInLayout((View)imageView);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
      }));
    }

    return super.onTouchEvent(event);
  }

  public LikeView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.video_like);
  }
}
