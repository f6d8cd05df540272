/*
 * Connects WithdrawActivity's annotated fields to views in its layout and sends clicks on six of
 * them to the activity's single onClick. The constructor looks up each view by id, and Utils fails
 * when a required view is missing or has the wrong type. Each clickable view is kept in a field so
 * unbind can detach its listener later. unbind nulls the activity's view fields and those
 * listeners, and it may run only once per instance.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private WithdrawActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the activity's own
   * fields are nulled separately.
   */
  private View txtTipView;
  private View txtBankTipView;
  private View checkViewView;
  private View layoutBindAlipayView;
  private View layoutBindCardView;
  private View txtRechargeView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    // Views without a click handler are found and cast in a single call.
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    View view;
    // Views that also receive a listener are found first as plain Views, so the uncast reference
    // can be stored for unbind before the cast result goes to the activity field.
    view = Utils.findRequiredView(source, R.id.txt_tip, "field 'textTip' and method 'onClick'");
    target.textTip = Utils.castView(view, R.id.txt_tip, "field 'textTip'", TextView.class);
    txtTipView = view;
    // Each listener forwards the clicked view to the activity's onClick, which branches on its id.
    // The library's debouncing drops a repeat tap that arrives before the previous click has
    // finished posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_bank_tip, "field 'textBankTip' and method 'onClick'");
    target.textBankTip = Utils.castView(view, R.id.txt_bank_tip, "field 'textBankTip'", TextView.class);
    txtBankTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtBindAlipay = Utils.findRequiredViewAsType(source, R.id.txt_bind_alipay, "field 'txtBindAlipay'", RadiusTextView.class);
    view = Utils.findRequiredView(source, R.id.check_view, "field 'checkView' and method 'onClick'");
    target.checkView = Utils.castView(view, R.id.check_view, "field 'checkView'", CheckImageView.class);
    checkViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_bind_alipay, "field 'layoutBindAlipay' and method 'onClick'");
    target.layoutBindAlipay = Utils.castView(view, R.id.layout_bind_alipay, "field 'layoutBindAlipay'", RelativeLayout.class);
    layoutBindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.txtBindCard = Utils.findRequiredViewAsType(source, R.id.txt_bind_card, "field 'txtBindCard'", RadiusTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bind_card, "field 'layoutBindCard' and method 'onClick'");
    target.layoutBindCard = Utils.castView(view, R.id.layout_bind_card, "field 'layoutBindCard'", RelativeLayout.class);
    layoutBindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // txtRecharge is the confirm button, whose click leads to the withdrawal request in the
    // activity.
    view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onClick'");
    target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", RadiusTextView.class);
    txtRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call throws instead of repeating the release quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity instance is still
    // referenced.
    target.txtMoney = null;
    target.ivAlipay = null;
    target.text = null;
    target.textTip = null;
    target.textBankTip = null;
    target.txtBindAlipay = null;
    target.checkView = null;
    target.ivNext = null;
    target.layoutBindAlipay = null;
    target.ivBank = null;
    target.txtBindCard = null;
    target.layoutBindCard = null;
    target.txtRecharge = null;

    // Listeners are removed because each anonymous listener holds the activity, so a view that
    // outlives it would otherwise keep it reachable.
    txtTipView.setOnClickListener(null);
    txtTipView = null;
    txtBankTipView.setOnClickListener(null);
    txtBankTipView = null;
    checkViewView.setOnClickListener(null);
    checkViewView = null;
    layoutBindAlipayView.setOnClickListener(null);
    layoutBindAlipayView = null;
    layoutBindCardView.setOnClickListener(null);
    layoutBindCardView = null;
    txtRechargeView.setOnClickListener(null);
    txtRechargeView = null;
  }
}
