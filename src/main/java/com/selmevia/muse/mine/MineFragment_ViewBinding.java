/*
 * Connects MineFragment's annotated fields and its onClick method to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id in source, casts it
 * to the field's type and assigns it into the fragment. For each of the fifteen clickable ids it
 * also keeps the view in a private field and attaches a DebouncingOnClickListener that forwards to
 * target.onClick. unbind nulls every fragment field, then detaches and drops each stored listener;
 * it may be called once, and a second call throws.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind nulls it; that null is how unbind
   * detects a repeated call.
   */
  private MineFragment target;

  /**
   * Each viewXXX field keeps one clickable view so that unbind can remove the listener it
   * received; bound views without a click handler need no such field.
   */
  private View view7f0a021c;

  private View view7f0a05a1;

  private View view7f0a0617;

  private View view7f0a05d7;

  private View view7f0a05cc;

  private View view7f0a0588;

  private View view7f0a0627;

  private View view7f0a020c;

  private View view7f0a023a;

  private View view7f0a0239;

  private View view7f0a05c7;

  private View view7f0a0616;

  private View view7f0a05f8;

  private View view7f0a05ac;

  private View view7f0a05e5;

  /**
   * findRequiredView fails when an id is absent from source, so the layout must contain every id
   * used here; the description string is the text ButterKnife puts in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as a plain View and then cast, because the same View is
    // needed for the fragment field, the stored field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    view7f0a021c = view;
    // DebouncingOnClickListener shares one enabled flag across views, so a tap arriving before the
    // main thread re-enables it is ignored and a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no reference here.
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtUserAddress = Utils.findRequiredViewAsType(source, R.id.txt_user_address, "field 'mTxtUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_cash_deposit, "field 'mTxtCashDeposit' and method 'onClick'");
    target.mTxtCashDeposit = Utils.castView(view, R.id.txt_cash_deposit, "field 'mTxtCashDeposit'", TextView.class);
    view7f0a05a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The real-name view is clickable and is also the view whose text onClick reads to decide
    // whether to open certification.
    view = Utils.findRequiredView(source, R.id.txt_real_name, "field 'mTxtRealName' and method 'onClick'");
    target.mTxtRealName = Utils.castView(view, R.id.txt_real_name, "field 'mTxtRealName'", TextView.class);
    view7f0a0617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtCertification = Utils.findRequiredViewAsType(source, R.id.txt_certification, "field 'mTxtCertification'", TextView.class);
    target.mTxtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'mTxtTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_hot, "field 'mTxtHot' and method 'onClick'");
    target.mTxtHot = Utils.castView(view, R.id.txt_hot, "field 'mTxtHot'", TextView.class);
    view7f0a05d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fans, "field 'mTxtFans' and method 'onClick'");
    target.mTxtFans = Utils.castView(view, R.id.txt_fans, "field 'mTxtFans'", TextView.class);
    view7f0a05cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_attention, "field 'mTxtAttention' and method 'onClick'");
    target.mTxtAttention = Utils.castView(view, R.id.txt_attention, "field 'mTxtAttention'", TextView.class);
    view7f0a0588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_set_bg, "field 'mTxtSetBg' and method 'onClick'");
    target.mTxtSetBg = Utils.castView(view, R.id.txt_set_bg, "field 'mTxtSetBg'", TextView.class);
    view7f0a0627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and txt_set_bg both forward to onClick, which opens the same screen for either id.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onClick'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view7f0a020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share view forwards like the others; onClick then checks that a user has been loaded.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0a023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    view7f0a0239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_info, "field 'txtEditInfo' and method 'onClick'");
    target.txtEditInfo = Utils.castView(view, R.id.txt_edit_info, "field 'txtEditInfo'", TextView.class);
    view7f0a05c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_publish_list, "field 'txtPublishList' and method 'onClick'");
    target.txtPublishList = Utils.castView(view, R.id.txt_publish_list, "field 'txtPublishList'", TextView.class);
    view7f0a0616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_money, "field 'txtMoney' and method 'onClick'");
    target.txtMoney = Utils.castView(view, R.id.txt_money, "field 'txtMoney'", TextView.class);
    view7f0a05f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_collect, "field 'txtCollect' and method 'onClick'");
    target.txtCollect = Utils.castView(view, R.id.txt_collect, "field 'txtCollect'", TextView.class);
    view7f0a05ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab strip, pager and right-hand layout are bound without listeners; the fragment hands
    // the first two to TabLayoutManager.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpContent'", ViewPager.class);
    target.layoutRightFunction = Utils.findRequiredViewAsType(source, R.id.layout_right_function, "field 'layoutRightFunction'", LinearLayout.class);
    // The last clickable view, bound after the non-clickable ones; its stored field is still
    // cleared in unbind with the rest.
    view = Utils.findRequiredView(source, R.id.txt_lljl, "field 'txtLljl' and method 'onClick'");
    target.txtLljl = Utils.castView(view, R.id.txt_lljl, "field 'txtLljl'", TextView.class);
    view7f0a05e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: clears the fragment's view fields, then removes the listeners from
   * the stored views.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, code in the fragment that reads these fields sees null instead of the old
    // views.
    target.mIvHead = null;
    target.mTxtUserName = null;
    target.mTxtUserAddress = null;
    target.mTxtCashDeposit = null;
    target.mTxtRealName = null;
    target.mTxtCertification = null;
    target.mTxtTag = null;
    target.mTxtHot = null;
    target.mTxtFans = null;
    target.mTxtAttention = null;
    target.mTxtSetBg = null;
    target.ivBg = null;
    target.ivShare = null;
    target.ivSet = null;
    target.txtEditInfo = null;
    target.txtPublishList = null;
    target.txtMoney = null;
    target.txtCollect = null;
    target.slidingTabLayout = null;
    target.vpContent = null;
    target.layoutRightFunction = null;
    target.txtLljl = null;

    // Each listener holds the fragment, so removing it and dropping the stored view leaves the old
    // views with no path back to the fragment through this object.
    view7f0a021c.setOnClickListener(null);
    view7f0a021c = null;
    view7f0a05a1.setOnClickListener(null);
    view7f0a05a1 = null;
    view7f0a0617.setOnClickListener(null);
    view7f0a0617 = null;
    view7f0a05d7.setOnClickListener(null);
    view7f0a05d7 = null;
    view7f0a05cc.setOnClickListener(null);
    view7f0a05cc = null;
    view7f0a0588.setOnClickListener(null);
    view7f0a0588 = null;
    view7f0a0627.setOnClickListener(null);
    view7f0a0627 = null;
    view7f0a020c.setOnClickListener(null);
    view7f0a020c = null;
    view7f0a023a.setOnClickListener(null);
    view7f0a023a = null;
    view7f0a0239.setOnClickListener(null);
    view7f0a0239 = null;
    view7f0a05c7.setOnClickListener(null);
    view7f0a05c7 = null;
    view7f0a0616.setOnClickListener(null);
    view7f0a0616 = null;
    view7f0a05f8.setOnClickListener(null);
    view7f0a05f8 = null;
    view7f0a05ac.setOnClickListener(null);
    view7f0a05ac = null;
    view7f0a05e5.setOnClickListener(null);
    view7f0a05e5 = null;
  }
}
