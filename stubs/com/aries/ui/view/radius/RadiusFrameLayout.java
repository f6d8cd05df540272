/** Stand-in for UIWidget's RadiusFrameLayout (com.aries.ui, not served): a FrameLayout whose rounded, state-coloured background comes from its delegate (rv_* attributes or getDelegate() setters). */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;

public class RadiusFrameLayout extends android.widget.FrameLayout {
    private final RadiusViewDelegate delegate;

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
