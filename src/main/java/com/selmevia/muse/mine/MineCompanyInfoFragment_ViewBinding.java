/*
 * Binds the eight profile TextViews of MineCompanyInfoFragment from a root view the caller
 * supplies, with no click handlers. Only a constructor taking an explicit source view exists, so
 * the fragment's inflated view must be passed in. unbind nulls all eight fields and throws if
 * called twice.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class MineCompanyInfoFragment_ViewBinding implements Unbinder {
  private MineCompanyInfoFragment target;

  public MineCompanyInfoFragment_ViewBinding(MineCompanyInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is absent or the view is
    // not a TextView.
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
    target.txtBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.txtSchool = Utils.findRequiredViewAsType(source, R.id.txt_school, "field 'txtSchool'", TextView.class);
    target.txtMedia = Utils.findRequiredViewAsType(source, R.id.txt_media, "field 'txtMedia'", TextView.class);
    target.txtPeople = Utils.findRequiredViewAsType(source, R.id.txt_people, "field 'txtPeople'", TextView.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txtBrand'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeat call fail fast.
    MineCompanyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSex = null;
    target.txtBirthday = null;
    target.txtArea = null;
    target.txtYear = null;
    target.txtSchool = null;
    target.txtMedia = null;
    target.txtPeople = null;
    target.txtBrand = null;
  }
}
