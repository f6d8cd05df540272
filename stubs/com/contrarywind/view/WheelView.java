/**
 * Stand-in for Android-PickerView's WheelView (com.contrarywind, not served): a vertical wheel
 * that draws the adapter's items, the selected one in the middle between two divider lines.
 * Dragging or flinging scrolls it; when it settles on an item the OnItemSelectedListener hears
 * the index. Items show getPickerViewText() when they have one, else toString() (or, for plain
 * beans without toString, their first String "...Name" getter).
 */
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.lang.reflect.Method;

public class WheelView extends View {

    /** How the divider lines are drawn: across the view, or as wide as the text. */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    private float offset;
    private boolean cyclic = true;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.8f;
    private int textColorOut = 0xFFA8A8A8, textColorCenter = 0xFF2A2A2A, dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private boolean alphaGradient;
    private String label;
    private boolean centerLabel = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private VelocityTracker velocity;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        stopAnimation();
        current = index;
        offset = 0;
        invalidate();
    }

    /** The selected index, within the adapter's range (0 when empty). */
    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        return cyclic ? ((current % count) + count) % count : Math.max(0, Math.min(current, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size in dp-scaled units, like the library (size * density pixels). */
    public void setTextSize(float size) {
        if (size <= 0) return;
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        if (count % 2 == 0) count++;
        itemsVisible = Math.max(3, count);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    /** Fades items out towards the top and bottom. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    /** A unit written after the item text ("年", "月"...). */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: the label only follows the middle item; false: every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * itemsVisible);
        int w = (int) (paint.getTextSize() * 6);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float ih = itemHeight(), cy = getHeight() / 2f;
        float textWidth = 0;
        if (count > 0) {
            int half = (int) (getHeight() / ih / 2) + 1;
            for (int k = -half; k <= half; k++) {
                int index = current + k;
                if (cyclic) index = ((index % count) + count) % count;
                else if (index < 0 || index >= count) continue;
                float y = cy + k * ih - offset;
                float distance = Math.abs(y - cy) / ih;
                boolean center = distance < 0.5f;
                String text = getContentText(adapter.getItem(index));
                if (label != null && (center || !centerLabel)) text = text + label;
                paint.setColor(center ? textColorCenter : textColorOut);
                if (alphaGradient) paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (half + 0.5f))));
                float x = getWidth() / 2f;
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
                if (center) textWidth = paint.measureText(text);
            }
        }
        paint.setAlpha(255);
        paint.setColor(dividerColor);
        float left = 0, right = getWidth();
        if (dividerType != DividerType.FILL && textWidth > 0) {
            left = (getWidth() - textWidth) / 2 - ih / 4;
            right = (getWidth() + textWidth) / 2 + ih / 4;
        }
        canvas.drawRect(left, cy - ih / 2, right, cy - ih / 2 + 1, paint);
        canvas.drawRect(left, cy + ih / 2, right, cy + ih / 2 + 1, paint);
    }

    /** The text an item shows. */
    protected String getContentText(Object item) {
        if (item == null) return "";
        if (item instanceof Integer) return String.format(java.util.Locale.US, "%02d", (Integer) item);
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception ignored) {
        }
        try {
            if (item.getClass().getMethod("toString").getDeclaringClass() != Object.class) return item.toString();
            // the most specific non-empty "...Name" getter (getTypeName before getName)
            java.util.List<Method> names = new java.util.ArrayList<>();
            for (Method m : item.getClass().getMethods()) {
                if (m.getParameterTypes().length == 0 && m.getReturnType() == String.class && m.getName().startsWith("get") && m.getName().endsWith("Name")) {
                    names.add(m);
                }
            }
            java.util.Collections.sort(names, (x, y) -> y.getName().length() != x.getName().length()
                    ? y.getName().length() - x.getName().length() : x.getName().compareTo(y.getName()));
            for (Method m : names) {
                Object value = m.invoke(item);
                if (value != null && !value.toString().isEmpty()) return value.toString();
            }
        } catch (Exception ignored) {
        }
        return item.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return true;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    float min = -current * itemHeight(), max = (count() - 1 - current) * itemHeight();
                    offset = Math.max(min, Math.min(max, offset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                float fling = -velocity.getYVelocity() * 0.3f;
                velocity.recycle();
                velocity = null;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) < 2 && Math.abs(fling) < itemHeight()) {
                    // a tap: move to the tapped row
                    fling = 0;
                    offset = 0;
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    settle(current + rows);
                    performClick();
                } else {
                    settle(current + Math.round((offset + fling) / itemHeight()));
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Scrolls to the given item and reports it. */
    private void settle(int target) {
        int count = count();
        if (!cyclic) target = Math.max(0, Math.min(count - 1, target));
        final int to = target;
        final float start = offset, end = (to - current) * itemHeight();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            offset = start + (end - start) * (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                current = to;
                offset = 0;
                current = getCurrentItem();
                invalidate();
                if (listener != null) listener.onItemSelected(current);
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            // keep what was scrolled so far relative to the nearest item
            int moved = Math.round(offset / itemHeight());
            current = current + moved;
            offset -= moved * itemHeight();
            if (count() > 0) current = cyclic ? ((current % count()) + count()) % count() : Math.max(0, Math.min(current, count() - 1));
        }
        animator = null;
    }
}
