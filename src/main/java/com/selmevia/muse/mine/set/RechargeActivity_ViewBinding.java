/*
 * Connects RechargeActivity's four annotated fields to views in its layout. Clicks on the checkbox
 * and the recharge button go to the activity's onClick. Those two views are stored so unbind can
 * detach their listeners. unbind may run only once: it nulls the fields and removes the listeners,
 * and a second call throws IllegalStateException.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view7f0a00c8;

  private View view7f0a0618;

  /**
   * Searches the window's decor view, so the content view must already be set when the binder is
   * created.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if check_view is missing or is not a CheckImageView. The same
    // rule applies to each lookup below.
    view = Utils.findRequiredView(source, R.id.check_view, "field 'checkView' and method 'onClick'");
    target.checkView = Utils.castView(view, R.id.check_view, "field 'checkView'", CheckImageView.class);
    view7f0a00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onClick'");
    target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", RadiusTextView.class);
    view7f0a0618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
  }

  /**
   * Clearing target first makes a repeated call fail fast. The stored views still allow their
   * listeners to be removed after the activity fields are nulled.
   */
  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkView = null;
    target.txtAgreement = null;
    target.txtRecharge = null;
    target.mTxtMoney = null;

    view7f0a00c8.setOnClickListener(null);
    view7f0a00c8 = null;
    view7f0a0618.setOnClickListener(null);
    view7f0a0618 = null;
  }
}
