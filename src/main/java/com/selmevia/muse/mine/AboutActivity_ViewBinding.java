/*
 * Connects AboutActivity to its layout: each of the five TextViews is found by id, stored in the
 * matching activity field, and given a click listener that forwards to OnBindClick. References to
 * the same views are kept here so that unbind can later remove the listeners. unbind clears the
 * activity fields and listeners and drops the target, so it can run once; a second call throws.
 * The one-argument constructor uses the window's decor view as the search root.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private AboutActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own fields are cleared
   * separately.
   */
  private View txtPrivacyView;
  private View txtUserAgreementView;
  private View txtSettleView;
  private View txtLogoutView;
  private View txtCheckEditionView;

  /**
   * Searches the whole window: the decor view is the root of everything the activity has inflated.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, with a message naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.txt_privacy, "field 'mTxtPrivacy' and method 'OnBindClick'");
    target.mTxtPrivacy = Utils.castView(view, R.id.txt_privacy, "field 'mTxtPrivacy'", TextView.class);
    txtPrivacyView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been released, so a quick double tap runs OnBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_agreement, "field 'mTxtUserAgreement' and method 'OnBindClick'");
    target.mTxtUserAgreement = Utils.castView(view, R.id.txt_user_agreement, "field 'mTxtUserAgreement'", TextView.class);
    txtUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_settle, "field 'mTxtSettle' and method 'OnBindClick'");
    target.mTxtSettle = Utils.castView(view, R.id.txt_settle, "field 'mTxtSettle'", TextView.class);
    txtSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_logout, "field 'mTxtLogout' and method 'OnBindClick'");
    target.mTxtLogout = Utils.castView(view, R.id.txt_logout, "field 'mTxtLogout'", TextView.class);
    txtLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_check_edition, "field 'mTxtCheckEdition' and method 'OnBindClick'");
    target.mTxtCheckEdition = Utils.castView(view, R.id.txt_check_edition, "field 'mTxtCheckEdition'", TextView.class);
    txtCheckEditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A null target means unbind already ran; the second call fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeated call.
    this.target = null;

    target.mTxtPrivacy = null;
    target.mTxtUserAgreement = null;
    target.mTxtSettle = null;
    target.mTxtLogout = null;
    target.mTxtCheckEdition = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps it reachable.
    txtPrivacyView.setOnClickListener(null);
    txtPrivacyView = null;
    txtUserAgreementView.setOnClickListener(null);
    txtUserAgreementView = null;
    txtSettleView.setOnClickListener(null);
    txtSettleView = null;
    txtLogoutView.setOnClickListener(null);
    txtLogoutView = null;
    txtCheckEditionView.setOnClickListener(null);
    txtCheckEditionView = null;
  }
}
