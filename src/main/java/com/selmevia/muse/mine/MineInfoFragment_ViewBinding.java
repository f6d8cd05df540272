/*
 * Connects the eight profile text views of MineInfoFragment to the given root view by id and type,
 * and clears them again in unbind. Each lookup is required, so a missing id or a wrong view type
 * fails at bind time.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class MineInfoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value marks the bindings as already released.
     */
    private MineInfoFragment target;

    public MineInfoFragment_ViewBinding(MineInfoFragment target, View source) {
        this.target = target;

        // 获取性别
        target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
        // 获取生日
        target.txtBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
        // 获取所在地
        target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
        // 获取年限
        target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
        // 获取毕业学校
        target.txtSchool = Utils.findRequiredViewAsType(source, R.id.txt_school, "field 'txtSchool'", TextView.class);
        // 获取媒体
        target.txtMedia = Utils.findRequiredViewAsType(source, R.id.txt_media, "field 'txtMedia'", TextView.class);
        // 获取签约艺人
        target.txtPeople = Utils.findRequiredViewAsType(source, R.id.txt_people, "field 'txtPeople'", TextView.class);
        // 获取签约品牌
        target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txtBrand'", TextView.class);


    }

    @Override
    public void unbind() {
        MineInfoFragment _target = target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind throw rather than run a second
        // time.
        target = null;

        // Once these are null, the fragment's initUserInfo returns early instead of touching stale
        // views.
        _target.txtSex = null;
        _target.txtBirthday = null;
        _target.txtArea = null;
        _target.txtYear = null;
        _target.txtSchool = null;
        _target.txtMedia = null;
        _target.txtPeople = null;
        _target.txtBrand = null;

    }
}
