/** Stand-in for UIWidget's RadiusRelativeLayout (com.aries.ui, not served): a RelativeLayout whose rounded, state-coloured background comes from its delegate (rv_* attributes or getDelegate() setters). */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;

public class RadiusRelativeLayout extends android.widget.RelativeLayout {
    private final RadiusViewDelegate delegate;

    public RadiusRelativeLayout(Context context) {
        this(context, null);
    }

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
