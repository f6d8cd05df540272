package com.selmevia.common.shadow;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.selmevia.common.util.DimensUtils;

/**
 * FrameLayout that casts a soft shadow around its rounded bounds (elevation with a rounded
 * outline).
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = DimensUtils.dip2px(context, 6);
        setElevation(DimensUtils.dip2px(context, 4));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }
}
