package com.selmevia.muse.widget.stepview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of numbered steps joined by a line, each with its name below. Steps up to the
 * current one are drawn in the accent colour; go() moves the current step.
 */
public class StepView extends View {

    private static final int DONE = Color.parseColor("#FDA129");
    private static final int TODO = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<String> steps = new ArrayList<>();
    private int current;
    /** How far the line towards the current step is drawn, 0..1. */
    private float progress = 1f;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSteps(List<String> steps) {
        this.steps = steps == null ? new ArrayList<>() : new ArrayList<>(steps);
        requestLayout();
        invalidate();
    }

    /** Makes step (0-based) the current one, drawing the line to it gradually when animate. */
    public void go(int step, boolean animate) {
        current = Math.max(0, step);
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = steps.size();
        if (n == 0) {
            return;
        }
        float cell = (float) getWidth() / n;
        float radius = 10 * density;
        float cy = 20 * density;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < n - 1; i++) {
            float x1 = cell * i + cell / 2 + radius;
            float x2 = cell * (i + 1) + cell / 2 - radius;
            paint.setColor(TODO);
            canvas.drawLine(x1, cy, x2, cy, paint);
            if (i < current) {
                float end = i == current - 1 ? x1 + (x2 - x1) * progress : x2;
                paint.setColor(DONE);
                canvas.drawLine(x1, cy, end, cy, paint);
            }
        }
        for (int i = 0; i < n; i++) {
            float cx = cell * i + cell / 2;
            paint.setColor(i <= current ? DONE : TODO);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(11 * density);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            paint.setColor(i <= current ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            paint.setTextSize(12 * density);
            canvas.drawText(steps.get(i), cx, cy + radius + 18 * density, paint);
        }
    }
}
