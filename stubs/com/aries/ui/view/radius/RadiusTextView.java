/** Stand-in for UIWidget's RadiusTextView (com.aries.ui, not served): a TextView whose rounded, state-coloured background comes from its delegate (rv_* attributes or getDelegate() setters). */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;

public class RadiusTextView extends android.widget.TextView {
    private final RadiusTextDelegate delegate;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusTextDelegate(this, context, attrs);
    }

    public RadiusTextDelegate getDelegate() {
        return delegate;
    }
}
