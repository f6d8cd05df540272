/*
 * Binds LogoutRemindActivity's check box, agreement text and next button by id within a root view.
 * The check box and the next button get debouncing listeners that both call onBindClick(View).
 * unbind() nulls the three activity fields, detaches both listeners and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;

public class LogoutRemindActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which marks the bindings as released.
   */
  private LogoutRemindActivity target;

  /**
   * The views holding listeners are kept here because unbind() nulls the activity fields before it
   * removes the listeners.
   */
  private View checkViewRef;

  private View logoutRemindNextView;

  public LogoutRemindActivity_ViewBinding(LogoutRemindActivity target) {
    // Uses the decor view as the search root, so the content layout must already be in the window,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutRemindActivity_ViewBinding(final LogoutRemindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.check_view, "field 'mCheckView' and method 'onBindClick'");
    target.mCheckView = Utils.castView(view, R.id.check_view, "field 'mCheckView'", CheckImageView.class);
    checkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The agreement text gets no listener here; its clickable part is set up by RichTextHelper in
    // the activity.
    target.mTxtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'mTxtAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_remind_next, "field 'mLogoutRemindNext' and method 'onBindClick'");
    target.mLogoutRemindNext = Utils.castView(view, R.id.logout_remind_next, "field 'mLogoutRemindNext'", TextView.class);
    logoutRemindNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckView = null;
    target.mTxtAgreement = null;
    target.mLogoutRemindNext = null;

    checkViewRef.setOnClickListener(null);
    checkViewRef = null;
    logoutRemindNextView.setOnClickListener(null);
    logoutRemindNextView = null;
  }
}
