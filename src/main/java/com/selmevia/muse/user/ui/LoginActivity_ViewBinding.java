/*
 * Butter Knife binder for LoginActivity. The constructor finds each bound view under the root and
 * assigns it to the activity field. For the five clickable ids it also keeps the view in a field
 * and installs a click listener that forwards to onViewClicked. unbind reverses both parts: it
 * nulls the activity's fields and removes the listeners from the kept views. It may run only once
 * per binder.
 */
package com.selmevia.muse.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.ClearEditText;
import com.selmevia.common.widget.CountDownTextView;
import com.selmevia.muse.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These five are kept only so unbind can detach the listener installed on each view; the
   * activity's own fields are nulled separately.
   */
  private View mTxtSelectView;
  private View mTxtGetCodeView;
  private View mTxtLoginView;
  private View mIvWechatView;
  private View mCheckView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Starting from the decor view means the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is missing from the layout, using the
    // description string that names the field and method. castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.txt_select, "field 'mTxtSelect' and method 'onViewClicked'");
    target.mTxtSelect = Utils.castView(view, R.id.txt_select, "field 'mTxtSelect'", TextView.class);
    mTxtSelectView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession and passes the view on
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two input fields have no click handler, so each is looked up and cast in one step.
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mEdtUserName'", ClearEditText.class);
    target.mEdtMessageCode = Utils.findRequiredViewAsType(source, R.id.message_code, "field 'mEdtMessageCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtGetCode' and method 'onViewClicked'");
    target.mTxtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtGetCode'", CountDownTextView.class);
    mTxtGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mTxtLogin' and method 'onViewClicked'");
    target.mTxtLogin = Utils.castView(view, R.id.login, "field 'mTxtLogin'", TextView.class);
    mTxtLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onViewClicked'");
    target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    mIvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_view, "field 'mCkView' and method 'onViewClicked'");
    target.mCkView = Utils.castView(view, R.id.check_view, "field 'mCkView'", CheckImageView.class);
    mCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the view is bound here; the activity sets up its tappable phrases.
    target.mTxtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'mTxtAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSelect = null;
    target.mEdtUserName = null;
    target.mEdtMessageCode = null;
    target.mTxtGetCode = null;
    target.mTxtLogin = null;
    target.mIvWechat = null;
    target.mCkView = null;
    target.mTxtAgreement = null;

    // Listeners are removed through the kept views because the activity fields pointing at the
    // same views were already set to null above.
    mTxtSelectView.setOnClickListener(null);
    mTxtSelectView = null;
    mTxtGetCodeView.setOnClickListener(null);
    mTxtGetCodeView = null;
    mTxtLoginView.setOnClickListener(null);
    mTxtLoginView = null;
    mIvWechatView.setOnClickListener(null);
    mIvWechatView = null;
    mCheckView.setOnClickListener(null);
    mCheckView = null;
  }
}
