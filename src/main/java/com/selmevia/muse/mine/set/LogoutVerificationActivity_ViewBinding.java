/*
 * Connects LogoutVerificationActivity to its layout. The constructor finds each view by id under a
 * root view, casts it, and stores it in the activity's public fields. For the three clickable
 * views it also keeps the view and attaches a debounced listener that forwards the click to
 * OnBindView. unbind undoes all of this, and it may run only once.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.common.widget.ClearEditText;
import com.selmevia.common.widget.CountDownTextView;
import com.selmevia.muse.R;

public class LogoutVerificationActivity_ViewBinding implements Unbinder {
  private LogoutVerificationActivity target;

  private View txtGetCode;

  private View logoutNext;

  private View receiveCodeError;

  /**
   * The one-argument form uses the window's decor view as the root, so the content layout must
   * already be set when it runs.
   */
  public LogoutVerificationActivity_ViewBinding(LogoutVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutVerificationActivity_ViewBinding(final LogoutVerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or has another type, and the
    // error names the field given in the string.
    target.mTxtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select, "field 'mTxtSelect'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", ClearEditText.class);
    target.mMessageCode = Utils.findRequiredViewAsType(source, R.id.message_code, "field 'mMessageCode'", ClearEditText.class);
    // The description names both the field and the method, so a missing view is reported against
    // either use.
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtGetCode' and method 'OnBindView'");
    target.mTxtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtGetCode'", CountDownTextView.class);
    // The view is kept in a field so unbind can take its listener off later.
    txtGetCode = view;
    // The debouncing listener drops clicks that follow one another too quickly, which keeps a
    // double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_next, "field 'mLogoutNext' and method 'OnBindView'");
    target.mLogoutNext = Utils.castView(view, R.id.logout_next, "field 'mLogoutNext'", RadiusTextView.class);
    logoutNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_code_error, "field 'mReceiveCodeError' and method 'OnBindView'");
    target.mReceiveCodeError = Utils.castView(view, R.id.receive_code_error, "field 'mReceiveCodeError'", TextView.class);
    receiveCodeError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutVerificationActivity target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSelect = null;
    target.mUsername = null;
    target.mMessageCode = null;
    target.mTxtGetCode = null;
    target.mLogoutNext = null;
    target.mReceiveCodeError = null;

    // Removing the listeners cuts the anonymous listeners' link to the activity, so the views no
    // longer keep it reachable.
    txtGetCode.setOnClickListener(null);
    txtGetCode = null;
    logoutNext.setOnClickListener(null);
    logoutNext = null;
    receiveCodeError.setOnClickListener(null);
    receiveCodeError = null;
  }
}
