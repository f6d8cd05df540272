package com.selmevia.common.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.basis.BasisFragment;
import com.selmevia.common.module.TitleViewHelper;

/**
 * A fragment whose content sits under a {@link TitleBarView}, set up by
 * {@link #setTitleBar(TitleBarView)} before initView.
 */
public abstract class FastTitleFragment extends BasisFragment {

    protected TitleBarView mTitleBar;

    public abstract void setTitleBar(TitleBarView titleBar);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        mTitleBar = new TitleBarView(inflater.getContext());
        return TitleViewHelper.wrap(inflater, getContentLayout(), mTitleBar);
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        setTitleBar(mTitleBar);
    }
}
