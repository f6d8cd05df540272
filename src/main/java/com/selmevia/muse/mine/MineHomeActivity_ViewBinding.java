/*
 * Connects MineHomeActivity's fields to views in a layout and wires four clickable views to its
 * onClick. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. Each required lookup fails if the id is missing or the view has the
 * wrong type, so every id here must exist in the layout. unbind clears the fields and listeners,
 * and it can run only once.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;

public class MineHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MineHomeActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View ivBackView;
    private View ivShareView;
    private View txtContactView;
    private View txtAttentionStatusView;

    public MineHomeActivity_ViewBinding(MineHomeActivity target) {
        // Uses the whole window as the search root, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MineHomeActivity_ViewBinding(final MineHomeActivity target, View source) {
        this.target = target;

        // 获取背景
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);

        View view;
        // 返回键
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view,R.id.iv_back,"field 'ivBack'",ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // 分享键
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view,R.id.iv_share,"field 'ivShare'",ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // 获取头像图片控件
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        // 获取用户名称
        target.txtUserName = Utils.findRequiredViewAsType(source,R.id.txt_user_name,"field 'txtUserName'",TextView.class);
        // 获取用户地址
        target.txtUserAddress = Utils.findRequiredViewAsType(source,R.id.txt_user_address,"field 'txtUserAddress'",TextView.class);
        // 获取用户Tag
        target.txtTag = Utils.findRequiredViewAsType(source,R.id.txt_tag,"field 'txtTag'",TextView.class);
        // 获取用户人气
        target.txtHot = Utils.findRequiredViewAsType(source,R.id.txt_hot,"field 'txtHot'",TextView.class);
        // 获取用户粉丝
        target.txtFans = Utils.findRequiredViewAsType(source,R.id.txt_fans,"field 'txtFans'",TextView.class);
        // 获取用户关注
        target.txtAttention = Utils.findRequiredViewAsType(source,R.id.txt_attention,"field 'txtAttention'",TextView.class);

        // 获取用户联系
        view = Utils.findRequiredView(source,R.id.txt_contact,"field 'txtContact' and method 'onClick'");
        target.txtContact = Utils.castView(view,R.id.txt_contact,"field 'txtContact'",TextView.class);
        txtContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // 获取用户关注状态
        view = Utils.findRequiredView(source,R.id.txt_attention_status,"field 'txtAttentionStatus' and method 'onClick'");
        target.txtAttentionStatus = Utils.castView(view,R.id.txt_attention_status,"field 'txtAttentionStatus'",TextView.class);
        txtAttentionStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The tab strip and pager are plain lookups with no listeners. The activity hands them to
        // the tab manager after loading.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.mTxtCashDeposit = Utils.findRequiredViewAsType(source, R.id.txt_cash_deposit, "field 'mTxtCashDeposit'", TextView.class);
        target.mTxtCertification = Utils.findRequiredViewAsType(source, R.id.txt_certification, "field 'mTxtCertification'", TextView.class);
        target.mTxtRealName = Utils.findRequiredViewAsType(source, R.id.txt_real_name, "field 'mTxtRealName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target and clears the field first, so a second unbind throws
        // IllegalStateException instead of running again.
        MineHomeActivity _target = target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        _target.ivBg = null;
        _target.ivBack = null;
        _target.ivShare = null;
        _target.ivHead = null;
        _target.txtUserName = null;
        _target.txtUserAddress = null;
        _target.txtTag = null;
        _target.txtHot = null;
        _target.txtFans = null;
        _target.txtAttention = null;
        _target.txtContact = null;
        _target.txtAttentionStatus = null;
        _target.tabLayout = null;
        _target.viewpager = null;
        _target.mTxtCashDeposit = null;
        _target.mTxtCertification = null;
        _target.mTxtRealName = null;

        // Removing the listeners means the views no longer reach the activity through the
        // anonymous listener objects.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        txtContactView.setOnClickListener(null);
        txtContactView = null;
        txtAttentionStatusView.setOnClickListener(null);
        txtAttentionStatusView = null;
    }
}
