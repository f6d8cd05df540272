/*
 * Connects BindBankCardActivity's fields to views from its layout and forwards clicks on the
 * card-type label, the next button and the select-card row to the activity's onClick. unbind
 * reverses every step. Without an explicit source view, lookups search the window's decor view,
 * and a missing id or wrong view type throws during construction. All three listeners debounce, so
 * a fast double tap reaches onClick once. A second unbind throws since target has already been
 * cleared.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.muse.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  private View txtCardTypeView;

  private View txtNextView;

  private View layoutSelectCardView;

  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtCardNumber = Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'edtCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_card_type, "field 'txtCardType' and method 'onClick'");
    target.txtCardType = Utils.castView(view, R.id.txt_card_type, "field 'txtCardType'", TextView.class);
    txtCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", RadiusTextView.class);
    txtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_select_card has no matching field in the activity and is bound only for its click, so
    // only the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_select_card, "method 'onClick'");
    layoutSelectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtCardNumber = null;
    target.txtCardType = null;
    target.txtNext = null;

    txtCardTypeView.setOnClickListener(null);
    txtCardTypeView = null;
    txtNextView.setOnClickListener(null);
    txtNextView = null;
    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the released activity.
    layoutSelectCardView.setOnClickListener(null);
    layoutSelectCardView = null;
  }
}
