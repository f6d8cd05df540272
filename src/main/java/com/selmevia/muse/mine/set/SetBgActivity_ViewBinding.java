/*
 * Fills SetBgActivity's annotated view fields by looking up ids in a root view, and routes taps on
 * cancel and finish to onBindClick. The activity-only constructor uses the window's decor view as
 * the root. Each lookup throws if the view is absent or has the wrong type. unbind reverses all of
 * this.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class SetBgActivity_ViewBinding implements Unbinder {
  private SetBgActivity target;

  private View view2131363230;

  private View view2131363277;

  public SetBgActivity_ViewBinding(SetBgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetBgActivity_ViewBinding(final SetBgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the view exists and that it has the declared type,
    // and names the field in its error.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTxtChange = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'mTxtChange'", TextView.class);
    // Cancel and finish are each looked up once but serve twice, as a field and as a click source,
    // so the description names both uses.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onBindClick'");
    // castView only checks and converts the type of the view already found.
    target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    view2131363230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_finish, "field 'mTxtFinish' and method 'onBindClick'");
    target.mTxtFinish = Utils.castView(view, R.id.txt_finish, "field 'mTxtFinish'", TextView.class);
    view2131363277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The bottom bar and the check views are bound here, so the activity can change their
    // visibility and text once binding is done.
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mLayoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'mLayoutCheck'", LinearLayout.class);
    target.mTxtCheckHint = Utils.findRequiredViewAsType(source, R.id.txt_check_hint, "field 'mTxtCheckHint'", TextView.class);
    target.mTxtCheckInfo = Utils.findRequiredViewAsType(source, R.id.txt_check_info, "field 'mTxtCheckInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target locally lets the field be nulled first, so a repeat call throws, while
    // the fields below can still be cleared.
    SetBgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's references to the view tree.
    target.mIvBg = null;
    target.mTxtChange = null;
    target.mTxtCancel = null;
    target.mTxtFinish = null;
    target.mLayoutBottom = null;
    target.mLayoutCheck = null;
    target.mTxtCheckHint = null;
    target.mTxtCheckInfo = null;

    // Removing the two listeners also drops their captured reference to the activity.
    view2131363230.setOnClickListener(null);
    view2131363230 = null;
    view2131363277.setOnClickListener(null);
    view2131363277 = null;
  }
}
