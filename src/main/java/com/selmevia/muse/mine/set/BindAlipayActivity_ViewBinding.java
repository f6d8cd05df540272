/*
 * Wires BindAlipayActivity's annotated fields to views in its layout and routes confirm and cancel
 * clicks to its onClick, then undoes all of it in unbind. The single-argument constructor searches
 * the window's decor view, and each lookup throws when the id is missing or the view has the wrong
 * type. Click listeners are debouncing ones, so a quick second tap is ignored until the first
 * click has been handled. Calling unbind a second time throws because target is already null.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.muse.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  private View txtConfirmView;

  private View txtCancelView;

  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    // This view is both the txtConfirm field and a click source, so it is also kept in
    // txtConfirmView for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txtConfirm' and method 'onClick'");
    target.txtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'txtConfirm'", RadiusTextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClick'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", RadiusTextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtAccount = null;
    target.txtConfirm = null;
    target.txtCancel = null;

    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
