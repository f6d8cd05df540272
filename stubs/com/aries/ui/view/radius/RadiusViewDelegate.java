/**
 * Stand-in for UIWidget's RadiusViewDelegate (com.aries.ui, not served): gives its view a rounded
 * background built from colours for the normal, pressed and selected states plus an optional
 * stroke (GradientDrawables in a StateListDrawable). Values come from the rv_* attributes.
 */
package com.aries.ui.view.radius;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.selmevia.muse.R;

public class RadiusViewDelegate {
    protected final View view;
    private Integer backgroundColor, backgroundPressedColor, backgroundSelectedColor, backgroundCheckedColor;
    private Integer strokeColor, strokeSelectedColor;
    private float radius;
    private int strokeWidth;
    private boolean radiusHalfHeight;

    public RadiusViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusView);
        backgroundColor = color(a, R.styleable.RadiusView_rv_backgroundColor);
        backgroundPressedColor = color(a, R.styleable.RadiusView_rv_backgroundPressedColor);
        backgroundSelectedColor = color(a, R.styleable.RadiusView_rv_backgroundSelectedColor);
        backgroundCheckedColor = color(a, R.styleable.RadiusView_rv_backgroundCheckedColor);
        strokeColor = color(a, R.styleable.RadiusView_rv_strokeColor);
        strokeSelectedColor = color(a, R.styleable.RadiusView_rv_strokeSelectedColor);
        radius = a.getDimension(R.styleable.RadiusView_rv_radius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RadiusView_rv_strokeWidth, 0);
        radiusHalfHeight = a.getBoolean(R.styleable.RadiusView_rv_radiusHalfHeightEnable, false);
        boolean shaped = a.getIndexCount() > 0;
        readExtra(a);
        a.recycle();
        if (shaped) init();
    }

    /** Subclasses read their own rv_* attributes here. */
    protected void readExtra(TypedArray a) {
    }

    private static Integer color(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    /** Selected state of the view: switches to the selected colours. */
    public RadiusViewDelegate setSelected(boolean selected) {
        view.setSelected(selected);
        return this;
    }

    /** Builds the background from the attribute values. */
    private void init() {
        StateListDrawable states = new StateListDrawable();
        if (backgroundSelectedColor != null || strokeSelectedColor != null) {
            states.addState(new int[]{android.R.attr.state_selected}, shape(backgroundSelectedColor, strokeSelectedColor));
        }
        if (backgroundCheckedColor != null) {
            states.addState(new int[]{android.R.attr.state_checked}, shape(backgroundCheckedColor, null));
        }
        if (backgroundPressedColor != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressedColor, null));
        }
        states.addState(new int[]{}, shape(backgroundColor, strokeColor));
        view.setBackground(states);
    }

    private GradientDrawable shape(Integer fill, Integer stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(fill != null ? fill : (backgroundColor != null ? backgroundColor : 0));
        d.setCornerRadius(radiusHalfHeight ? 10000f : radius);
        Integer s = stroke != null ? stroke : strokeColor;
        if (strokeWidth > 0 && s != null) d.setStroke(strokeWidth, s);
        return d;
    }
}
