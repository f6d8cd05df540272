/*
 * Binds the bill screen's views into BillActivity and routes taps on the month row and the
 * pay-type text to its single onClick. The two clickable views are also kept in fields here so
 * unbind can remove their listeners. The three plain TextViews are found with
 * findRequiredViewAsType, which throws if an id is missing or the view has another type. unbind
 * nulls all five activity fields and may run only once.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  private View view7f0802ba;

  private View view7f080544;

  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: castView checks the type of the view
    // already found, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_month, "field 'layoutMonth' and method 'onClick'");
    target.layoutMonth = Utils.castView(view, R.id.layout_month, "field 'layoutMonth'", LinearLayout.class);
    view7f0802ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pay_type, "field 'txtPayType' and method 'onClick'");
    target.txtPayType = Utils.castView(view, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    view7f080544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txtAll'", TextView.class);
    target.txt_chongzhi = Utils.findRequiredViewAsType(source, R.id.txt_chongzhi, "field 'txt_chongzhi'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call sees a null target and throws.
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMonth = null;
    target.txtPayType = null;
    target.txtMonth = null;
    target.txtAll = null;
    target.txt_chongzhi = null;

    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
    view7f080544.setOnClickListener(null);
    view7f080544 = null;
  }
}
