/*
 * Connects ModelFragment's @BindView fields to views in an inflated layout and releases them
 * again. The constructor looks up every bound view by id in source and assigns it to the target,
 * and unbind clears the same fields. The fragment's view fields therefore hold views only between
 * these two calls.
 */
package com.selmevia.muse.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.tab.SlidingTabLayout;
import com.selmevia.muse.R;
import com.youth.banner.Banner;

/**
 * Holds the target only while bound; unbind sets it to null to mark the binding as cleared.
 */
public class ModelFragment_ViewBinding implements Unbinder {
    private ModelFragment target;

    /**
     * Each lookup is required: ButterKnife's Utils.findRequiredViewAsType fails when the id is
     * absent or the view has another type, and the quoted field name identifies the field in the
     * error. The layout passed as source must therefore contain all fifteen ids.
     */
    public ModelFragment_ViewBinding(ModelFragment target, View source) {
        this.target = target;

        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_contentFastLib, "field 'vpContent'", ViewPager.class);
        target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'mTxtLocation'", TextView.class);
        target.mTxtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'mTxtSearch'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rl_permission_layout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rl_permission_layout'", RadiusRelativeLayout.class);
        target.tv_Permission_open = Utils.findRequiredViewAsType(source, R.id.tv_Permission_open, "field 'tv_Permission_open'", TextView.class);
        target.iv_Permission_close = Utils.findRequiredViewAsType(source, R.id.iv_Permission_close, "field 'iv_Permission_close'", ImageView.class);
        target.tvBtnSearch = Utils.findRequiredViewAsType(source, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
        target.rvMode1 = Utils.findRequiredViewAsType(source, R.id.rv_mode_1, "field 'rvMode1'", RecyclerView.class);
        target.rvPrice1 = Utils.findRequiredViewAsType(source, R.id.rv_price_1, "field 'rvPrice1'", RecyclerView.class);
        target.llNotdata1 = Utils.findRequiredViewAsType(source, R.id.ll_notdata_1, "field 'llNotdata1'", LinearLayout.class);
        target.llNotdata2 = Utils.findRequiredViewAsType(source, R.id.ll_notdata_2, "field 'llNotdata2'", LinearLayout.class);
        target.tvLookMoreModel = Utils.findRequiredViewAsType(source, R.id.tv_look_more_model, "field 'tvLookMoreModel'", TextView.class);
        target.tvLookMoreSpace = Utils.findRequiredViewAsType(source, R.id.tv_look_more_space, "field 'tvLookMoreSpace'", TextView.class);
    }

    /**
     * May run only once per binding: the first call drops the stored target before clearing, so a
     * second call finds null and throws IllegalStateException. Nulling each field keeps the
     * fragment from holding views after release, and any field added to the constructor needs a
     * matching line here.
     */
    @Override
    public void unbind() {
        ModelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.vpContent = null;
        target.mTxtLocation = null;
        target.mTxtSearch = null;
        target.banner = null;
        target.rl_permission_layout = null;
        target.tv_Permission_open = null;
        target.iv_Permission_close = null;
        target.tvBtnSearch = null;
        target.rvMode1 = null;
        target.rvPrice1 = null;
        target.llNotdata1 = null;
        target.llNotdata2 = null;
        target.tvLookMoreModel = null;
        target.tvLookMoreSpace = null;
    }
}
