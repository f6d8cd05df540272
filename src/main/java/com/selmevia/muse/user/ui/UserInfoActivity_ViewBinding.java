package com.selmevia.muse.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;

/**
 * Binds UserInfoActivity's profile rows and routes taps on the editable rows and the submit button
 * to onBindClick; unbind undoes all of it.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View submitView;

  private View txtNameView;

  private View txtSexView;

  private View txtBirthdayView;

  private View txtAddressView;

  private View txtYearView;

  private View txtJobView;

  private View layoutDescView;

  private View layoutDetailView;

  private View layoutPhoneView;

  private View layoutWechatView;

  private View layoutSchoolView;

  private View layoutMediaView;

  private View layoutArtistView;

  private View layoutBrandView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no explicit root, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivUserHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'mTxtName' and method 'onBindClick'");
    target.mTxtName = Utils.castView(view, R.id.txt_name, "field 'mTxtName'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sex, "field 'mTxtSex' and method 'onBindClick'");
    target.mTxtSex = Utils.castView(view, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
    txtSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_birthday, "field 'mTxtBirthday' and method 'onBindClick'");
    target.mTxtBirthday = Utils.castView(view, R.id.txt_birthday, "field 'mTxtBirthday'", TextView.class);
    txtBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_address, "field 'mTxtAddress' and method 'onBindClick'");
    target.mTxtAddress = Utils.castView(view, R.id.txt_address, "field 'mTxtAddress'", TextView.class);
    txtAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_year, "field 'mTxtYear' and method 'onBindClick'");
    target.mTxtYear = Utils.castView(view, R.id.txt_year, "field 'mTxtYear'", TextView.class);
    txtYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_job, "field 'mTxtJob' and method 'onBindClick'");
    target.mTxtJob = Utils.castView(view, R.id.txt_job, "field 'mTxtJob'", TextView.class);
    txtJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtWechat = Utils.findRequiredViewAsType(source, R.id.txt_wechat, "field 'mTxtWechat'", TextView.class);
    target.mTxtSchool = Utils.findRequiredViewAsType(source, R.id.txt_school, "field 'mTxtSchool'", TextView.class);
    target.mTxtMedia = Utils.findRequiredViewAsType(source, R.id.txt_media, "field 'mTxtMedia'", TextView.class);
    target.mTxtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'mTxtArtist'", TextView.class);
    target.mTxtBrand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'mTxtBrand'", TextView.class);
    target.mIvDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'mIvDesc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onBindClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_detail, "field 'mLayoutDetail' and method 'onBindClick'");
    target.mLayoutDetail = Utils.castView(view, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
    layoutDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desc, "field 'mLayoutDesc' and method 'onBindClick'");
    target.mLayoutDesc = Utils.castView(view, R.id.layout_desc, "field 'mLayoutDesc'", LinearLayout.class);
    layoutDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'onBindClick'");
    target.mLayoutPhone = Utils.castView(view, R.id.layout_phone, "field 'mLayoutPhone'", LinearLayout.class);
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat' and method 'onBindClick'");
    target.mLayoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'mLayoutWechat'", LinearLayout.class);
    layoutWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_school, "field 'mLayoutSchool' and method 'onBindClick'");
    target.mLayoutSchool = Utils.castView(view, R.id.layout_school, "field 'mLayoutSchool'", LinearLayout.class);
    layoutSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_media, "field 'mLayoutMedia' and method 'onBindClick'");
    target.mLayoutMedia = Utils.castView(view, R.id.layout_media, "field 'mLayoutMedia'", LinearLayout.class);
    layoutMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_artist, "field 'mLayoutArtist' and method 'onBindClick'");
    target.mLayoutArtist = Utils.castView(view, R.id.layout_artist, "field 'mLayoutArtist'", LinearLayout.class);
    layoutArtistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_brand, "field 'mLayoutBrand' and method 'onBindClick'");
    target.mLayoutBrand = Utils.castView(view, R.id.layout_brand, "field 'mLayoutBrand'", LinearLayout.class);
    layoutBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.mTxtName = null;
    target.mTxtSex = null;
    target.mTxtBirthday = null;
    target.mTxtAddress = null;
    target.mTxtYear = null;
    target.mTxtJob = null;
    target.mTxtDesc = null;
    target.mTxtPhone = null;
    target.mTxtWechat = null;
    target.mTxtSchool = null;
    target.mTxtMedia = null;
    target.mTxtArtist = null;
    target.mTxtBrand = null;
    target.mIvDesc = null;
    target.mSubmit = null;
    target.mLayoutHead = null;
    target.mLayoutDetail = null;
    target.mLayoutDesc = null;
    target.mLayoutPhone = null;
    target.mLayoutWechat = null;
    target.mLayoutSchool = null;
    target.mLayoutMedia = null;
    target.mLayoutArtist = null;
    target.mLayoutBrand = null;
    target.mLayoutBottom = null;

    submitView.setOnClickListener(null);
    submitView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    txtSexView.setOnClickListener(null);
    txtSexView = null;
    txtBirthdayView.setOnClickListener(null);
    txtBirthdayView = null;
    txtAddressView.setOnClickListener(null);
    txtAddressView = null;
    txtYearView.setOnClickListener(null);
    txtYearView = null;
    txtJobView.setOnClickListener(null);
    txtJobView = null;
    layoutDescView.setOnClickListener(null);
    layoutDescView = null;
    layoutDetailView.setOnClickListener(null);
    layoutDetailView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    layoutWechatView.setOnClickListener(null);
    layoutWechatView = null;
    layoutSchoolView.setOnClickListener(null);
    layoutSchoolView = null;
    layoutMediaView.setOnClickListener(null);
    layoutMediaView = null;
    layoutArtistView.setOnClickListener(null);
    layoutArtistView = null;
    layoutBrandView.setOnClickListener(null);
    layoutBrandView = null;
  }
}
