/** Stand-in for UIWidget's RadiusTextDelegate (com.aries.ui, not served): the rounded background of RadiusViewDelegate plus text colours for the pressed and selected states. */
package com.aries.ui.view.radius;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selmevia.muse.R;

import java.util.ArrayList;
import java.util.List;

public class RadiusTextDelegate extends RadiusViewDelegate {
    private Integer textPressedColor, textSelectedColor;
    private int textColor;

    public RadiusTextDelegate(TextView view, Context context, AttributeSet attrs) {
        super(view, context, attrs);
        textColor = view.getCurrentTextColor();
        applyTextColors();
    }

    @Override
    protected void readExtra(TypedArray a) {
        if (a.hasValue(R.styleable.RadiusView_rv_textPressedColor)) textPressedColor = a.getColor(R.styleable.RadiusView_rv_textPressedColor, 0);
        if (a.hasValue(R.styleable.RadiusView_rv_textSelectedColor)) textSelectedColor = a.getColor(R.styleable.RadiusView_rv_textSelectedColor, 0);
    }

    private void applyTextColors() {
        if (textPressedColor == null && textSelectedColor == null) return;
        List<int[]> states = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (textSelectedColor != null) {
            states.add(new int[]{android.R.attr.state_selected});
            colors.add(textSelectedColor);
        }
        if (textPressedColor != null) {
            states.add(new int[]{android.R.attr.state_pressed});
            colors.add(textPressedColor);
        }
        states.add(new int[]{});
        colors.add(textColor);
        int[] c = new int[colors.size()];
        for (int i = 0; i < c.length; i++) c[i] = colors.get(i);
        ((TextView) view).setTextColor(new ColorStateList(states.toArray(new int[0][]), c));
    }
}
