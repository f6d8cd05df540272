/*
 * Connects BankCardWithdrawActivity to its layout. The constructor looks up six views under the
 * root and assigns them to the activity's fields. Three of them, check_view, txt_add_card and
 * txt_recharge, also get a click listener that forwards to target.onClick. Those three views are
 * kept in fields so unbind can detach their listeners after clearing every bound field and the
 * target. A second unbind throws.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;

public class BankCardWithdrawActivity_ViewBinding implements Unbinder {
  private BankCardWithdrawActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners without another lookup.
   */
  private View checkViewBinding;

  private View txtAddCardBinding;

  private View txtRechargeBinding;

  @UiThread
  public BankCardWithdrawActivity_ViewBinding(BankCardWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardWithdrawActivity_ViewBinding(final BankCardWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txtBank'", TextView.class);
    // For clickable views, findRequiredView and castView are separate steps so the same View can
    // also be stored for unbind.
    view = Utils.findRequiredView(source, R.id.check_view, "field 'checkView' and method 'onClick'");
    target.checkView = Utils.castView(view, R.id.check_view, "field 'checkView'", CheckImageView.class);
    checkViewBinding = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutBindCard is only assigned and gets no listener.
    target.layoutBindCard = Utils.findRequiredViewAsType(source, R.id.layout_bind_card, "field 'layoutBindCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_add_card, "field 'txtAddCard' and method 'onClick'");
    target.txtAddCard = Utils.castView(view, R.id.txt_add_card, "field 'txtAddCard'", TextView.class);
    txtAddCardBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onClick'");
    target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", RadiusTextView.class);
    txtRechargeBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardWithdrawActivity target = this.target;
    // Cleared bindings mean unbind already ran, so a repeat call throws instead of reaching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMoney = null;
    target.txtBank = null;
    target.checkView = null;
    target.layoutBindCard = null;
    target.txtAddCard = null;
    target.txtRecharge = null;

    // Detaching the listeners drops the views' references to the inner classes that hold the
    // activity.
    checkViewBinding.setOnClickListener(null);
    checkViewBinding = null;
    txtAddCardBinding.setOnClickListener(null);
    txtAddCardBinding = null;
    txtRechargeBinding.setOnClickListener(null);
    txtRechargeBinding = null;
  }
}
