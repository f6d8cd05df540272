/*
 * Centered popup that only inflates layout_change_phone, with no views or listeners of its own.
 */
package com.selmevia.muse.pop;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.selmevia.muse.R;

public class ChangePhonePop extends CenterPopupView {
    public ChangePhonePop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_change_phone;
    }
}
