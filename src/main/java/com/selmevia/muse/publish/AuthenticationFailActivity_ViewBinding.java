/*
 * Connects AuthenticationFailActivity's annotated fields and its txt_edit click handler to the
 * inflated views, and undoes that on unbind. The one-argument constructor searches the activity's
 * decor view. Each lookup throws if the id is missing or the view has the wrong type, so the
 * layout must keep all of these ids.
 */
package com.selmevia.muse.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.muse.R;
import com.selmevia.muse.widget.stepview.StepView;

public class AuthenticationFailActivity_ViewBinding implements Unbinder {
  private AuthenticationFailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View txtEditView;

  public AuthenticationFailActivity_ViewBinding(AuthenticationFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationFailActivity_ViewBinding(final AuthenticationFailActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.stepView = Utils.findRequiredViewAsType(source, R.id.top_stepView, "field 'stepView'", StepView.class);
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'mTxtHint'", TextView.class);
    target.mTxtHintInfo = Utils.findRequiredViewAsType(source, R.id.txt_hint_info, "field 'mTxtHintInfo'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.ll_person = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'll_person'", LinearLayout.class);
    target.tv_yuanying = Utils.findRequiredViewAsType(source, R.id.tv_yuanying, "field 'tv_yuanying'", TextView.class);
    target.per_edit = Utils.findRequiredViewAsType(source, R.id.per_edit, "field 'per_edit'", RadiusTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "method 'onBindClick'");
    txtEditView = view;
    // The debouncing listener drops repeat clicks that come too quickly, so one tap does not open
    // the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationFailActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.stepView = null;
    target.mTxtHint = null;
    target.mTxtHintInfo = null;
    target.ll_other = null;
    target.ll_person = null;
    target.tv_yuanying = null;
    target.per_edit = null;

    // Removing the listener drops the reference it holds to the activity.
    txtEditView.setOnClickListener(null);
    txtEditView = null;
  }
}
