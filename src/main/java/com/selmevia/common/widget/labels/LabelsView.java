package com.selmevia.common.widget.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevia.common.R;
import com.selmevia.common.util.DimensUtils;

import java.util.List;

/**
 * Flow layout of text labels (wrapping to new lines); each label reports taps with its data and
 * position.
 */
public class LabelsView extends ViewGroup {

    /** Text shown for one item. */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private final int mSpace;
    private OnLabelClickListener mClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = DimensUtils.dip2px(context, 8);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> items, LabelTextProvider<T> provider) {
        removeAllViews();
        if (items == null) {
            return;
        }
        int padH = DimensUtils.dip2px(getContext(), 10);
        int padV = DimensUtils.dip2px(getContext(), 4);
        for (int i = 0; i < items.size(); i++) {
            final T data = items.get(i);
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setPadding(padH, padV, padH, padV);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(getResources().getColor(R.color.fast_divider));
            bg.setCornerRadius(DimensUtils.dip2px(getContext(), 12));
            label.setBackground(bg);
            label.setText(provider.getLabelText(label, position, data));
            label.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onLabelClick(label, data, position);
                }
            });
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int contentWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (!unbounded && x > 0 && x + w > contentWidth) {
                height += lineHeight + mSpace;
                x = 0;
                lineHeight = 0;
            }
            x += w + mSpace;
            widest = Math.max(widest, x - mSpace);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : maxWidth;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > contentRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
