/** Stand-in for UIWidget's RadiusSwitch (com.aries.ui, not served): a SwitchCompat whose rounded, state-coloured background comes from its delegate (rv_* attributes or getDelegate() setters). */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;

public class RadiusSwitch extends androidx.appcompat.widget.SwitchCompat {
    private final RadiusViewDelegate delegate;

    public RadiusSwitch(Context context) {
        this(context, null);
    }

    public RadiusSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
