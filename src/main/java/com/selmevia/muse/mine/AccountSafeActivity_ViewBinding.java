/*
 * Binds the account-security screen's four TextViews into AccountSafeActivity and wires four row
 * layouts to its onBindClick, then undoes all of it in unbind. The constructor looks up every view
 * under the source view and throws if one is missing, so the layout must contain all eight ids.
 * Each row is kept in its own field so unbind can detach its listener. Call unbind at most once;
 * afterwards the activity's four view fields are null.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View view7f08045d;

  private View view7f08045c;

  private View view7f08045e;

  private View view7f08045b;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view has
   * been set.
   */
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'mTxtPassword'", TextView.class);
    target.mTxtWechat = Utils.findRequiredViewAsType(source, R.id.txt_wechat, "field 'mTxtWechat'", TextView.class);
    target.mTxtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'mTxtAccount'", TextView.class);
    // All four rows share one handler, so onBindClick gets the clicked view and must tell the rows
    // apart itself, for example by id. DebouncingOnClickListener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onBindClick'");
    view7f08045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password, "method 'onBindClick'");
    view7f08045c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onBindClick'");
    view7f08045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'onBindClick'");
    view7f08045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and clearing target first makes a second call fail with IllegalStateException
    // instead of touching the views twice.
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtPhone = null;
    target.mTxtPassword = null;
    target.mTxtWechat = null;
    target.mTxtAccount = null;

    view7f08045d.setOnClickListener(null);
    view7f08045d = null;
    view7f08045c.setOnClickListener(null);
    view7f08045c = null;
    view7f08045e.setOnClickListener(null);
    view7f08045e = null;
    view7f08045b.setOnClickListener(null);
    view7f08045b = null;
  }
}
