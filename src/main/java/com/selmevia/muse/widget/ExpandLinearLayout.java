/*
 * Animates its own layout height between retractHeight (default 0) and the full height measured
 * after the first layout. expand, collapse and toggleExpand set isExpand first, then animateToggle
 * reads that flag to choose the direction, so the flag names the target state. The full height
 * comes from a posted Runnable, so it is known only after measurement.
 */
package com.selmevia.muse.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandLinearLayout extends LinearLayout {
    private long animationDuration;
    private boolean isExpand;
    private View layoutView;
    private float retractHeight = 0.0f;
    private int viewHeight;

    public ExpandLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ExpandLinearLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    private void initView() {
        this.layoutView = this;
        // Starts expanded with a 200 ms toggle duration; initExpand(false) can change the starting
        // state.
        this.isExpand = true;
        this.animationDuration = 200L;
        setViewDimensions();
    }

    /**
     * Collapsing here uses 10 ms, which is 5 ms of delay then 5 ms of animation, so the view
     * appears collapsed almost at once. Passing true only sets the flag.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            animateToggle(10L);
        }
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setRetractHeight(float retractHeight) {
        this.retractHeight = retractHeight;
    }

    private void setViewDimensions() {
        this.layoutView.post(new Runnable() {
            @Override
            public void run() {
                // Only the first positive measurement is kept, so later size changes do not update
                // viewHeight.
                if (ExpandLinearLayout.this.viewHeight <= 0) {
                    ExpandLinearLayout expandLinearLayout = ExpandLinearLayout.this;
                    expandLinearLayout.viewHeight = expandLinearLayout.layoutView.getMeasuredHeight();
                }
            }
        });
    }

    public static void changeViewHeight(View view, int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * Half the duration is a start delay and half is the animation, so the default 200 ms gives a
     * 100 ms wait and then 100 ms of change. If this runs before the posted measurement,
     * viewHeight is still 0.
     */
    private void animateToggle(long duration) {
        ValueAnimator ofFloat = this.isExpand ? ValueAnimator.ofFloat(this.retractHeight, this.viewHeight) : ValueAnimator.ofFloat(this.viewHeight, this.retractHeight);
        ofFloat.setDuration(duration / 2);
        ofFloat.setStartDelay(duration / 2);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame truncates the animated float to an int layout height, so 149.7
                // becomes 149.
                ExpandLinearLayout.changeViewHeight(ExpandLinearLayout.this.layoutView, (int) ((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        ofFloat.start();
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public void collapse() {
        this.isExpand = false;
        animateToggle(this.animationDuration);
    }

    public void expand() {
        this.isExpand = true;
        animateToggle(this.animationDuration);
    }

    public void toggleExpand() {
        if (this.isExpand) {
            collapse();
        } else {
            expand();
        }
    }
}
