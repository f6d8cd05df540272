/*
 * Binds CashDepositActivity's balance text, withdraw and recharge buttons, bill list and
 * empty-state text. It sends taps on the withdraw, recharge and all-bill views to the activity's
 * single onClick. Each clickable view is stored in its own field so unbind can remove its
 * listener. A missing id or a wrong view type throws during construction. unbind clears the five
 * view fields and the three listeners, and throws if called again.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.muse.R;

public class CashDepositActivity_ViewBinding implements Unbinder {
  private CashDepositActivity target;

  private View view7f0803e6;

  private View view7f0803e0;

  private View view7f080346;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public CashDepositActivity_ViewBinding(CashDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashDepositActivity_ViewBinding(final CashDepositActivity target, View source) {
    this.target = target;

    View view;
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_withdraw, "field 'txtWithdraw' and method 'onClick'");
    target.txtWithdraw = Utils.castView(view, R.id.txt_withdraw, "field 'txtWithdraw'", RadiusTextView.class);
    view7f0803e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onClick'");
    target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", RadiusTextView.class);
    view7f0803e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.billList = Utils.findRequiredViewAsType(source, R.id.bill_list, "field 'billList'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // The all-bill view has no field in the activity. It is found only to attach the click
    // handler, and onClick tells it apart by its id.
    view = Utils.findRequiredView(source, R.id.txt_all_bill, "method 'onClick'");
    view7f080346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeat call fail with IllegalStateException.
    CashDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMoney = null;
    target.txtWithdraw = null;
    target.txtRecharge = null;
    target.billList = null;
    target.tv_no_data = null;

    view7f0803e6.setOnClickListener(null);
    view7f0803e6 = null;
    view7f0803e0.setOnClickListener(null);
    view7f0803e0 = null;
    view7f080346.setOnClickListener(null);
    view7f080346 = null;
  }
}
