package com.selmevia.common.module.activity;

import android.view.View;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.basis.BasisActivity;
import com.selmevia.common.module.TitleViewHelper;

/**
 * A screen whose content sits under a {@link TitleBarView}; the left button goes back and
 * {@link #setTitleBar(TitleBarView)} (run after initView) fills in the rest.
 */
public abstract class FastTitleActivity extends BasisActivity {

    protected TitleBarView mTitleBar;

    public abstract void setTitleBar(TitleBarView titleBar);

    @Override
    protected View createContentView() {
        mTitleBar = new TitleBarView(this);
        mTitleBar.setOnLeftTextClickListener(v -> onBackPressed());
        return TitleViewHelper.wrap(getLayoutInflater(), getContentLayout(), mTitleBar);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        setTitleBar(mTitleBar);
    }
}
