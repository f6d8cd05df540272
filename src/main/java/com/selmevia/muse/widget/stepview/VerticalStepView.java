package com.selmevia.muse.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of steps: an icon per step joined by a line, with the step's text on the right.
 * Steps before the complecting position use the complete icon and colours, the step at it the
 * attention icon, later ones the default icon. Setters return the view so they can be chained.
 */
public class VerticalStepView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<String> texts = new ArrayList<>();
    private int complectingPosition;
    private float textSize = 14;
    private int completedLineColor = Color.parseColor("#FDA129");
    private int unCompletedLineColor = Color.parseColor("#CCCCCC");
    private int complectedTextColor = Color.parseColor("#333333");
    private int unComplectedTextColor = Color.parseColor("#999999");
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    private Drawable completeIcon;
    private boolean reverse;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts = texts == null ? new ArrayList<>() : new ArrayList<>(texts);
        requestLayout();
        invalidate();
        return this;
    }

    /** Number of completed steps; the step at this index is the one in progress. */
    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        this.complectingPosition = position;
        invalidate();
        return this;
    }

    /** Text size in sp. */
    public VerticalStepView setTextSize(int size) {
        this.textSize = size;
        requestLayout();
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        this.completedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        this.unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        this.complectedTextColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        this.unComplectedTextColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        this.defaultIcon = icon;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        this.attentionIcon = icon;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        this.completeIcon = icon;
        invalidate();
        return this;
    }

    /** When true the last step is drawn at the top. */
    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        invalidate();
        return this;
    }

    private float rowHeight() {
        return Math.max(48 * density, textSize * density * 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * texts.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = texts.size();
        float row = rowHeight();
        float iconSize = 16 * density;
        float cx = getPaddingLeft() + 16 * density;
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        for (int slot = 0; slot < n; slot++) {
            int i = reverse ? n - 1 - slot : slot;
            float cy = getPaddingTop() + row * slot + row / 2;
            if (slot < n - 1) {
                int next = reverse ? i - 1 : i + 1;
                paint.setColor(Math.max(i, next) < complectingPosition ? completedLineColor : unCompletedLineColor);
                canvas.drawLine(cx, cy + iconSize / 2, cx, cy + row - iconSize / 2, paint);
            }
            Drawable icon = i < complectingPosition ? completeIcon : i == complectingPosition ? attentionIcon : defaultIcon;
            if (icon != null) {
                icon.setBounds((int) (cx - iconSize / 2), (int) (cy - iconSize / 2), (int) (cx + iconSize / 2), (int) (cy + iconSize / 2));
                icon.draw(canvas);
            } else {
                paint.setColor(i < complectingPosition ? completedLineColor : unCompletedLineColor);
                canvas.drawCircle(cx, cy, iconSize / 2, paint);
            }
            paint.setColor(i < complectingPosition ? complectedTextColor : unComplectedTextColor);
            canvas.drawText(texts.get(i), cx + iconSize, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
