/*
 * Attaches AuthenticatingActivity's top step bar and vertical step view by id and detaches them on
 * unbind; findRequiredViewAsType throws if either id is absent or has another type.
 */
package com.selmevia.muse.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;
import com.selmevia.muse.widget.stepview.StepView;
import com.selmevia.muse.widget.stepview.VerticalStepView;

public class AuthenticatingActivity_ViewBinding implements Unbinder {
  private AuthenticatingActivity target;

  public AuthenticatingActivity_ViewBinding(AuthenticatingActivity target) {
    // Uses the window's decor view as the root to search, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticatingActivity_ViewBinding(AuthenticatingActivity target, View source) {
    this.target = target;

    target.stepView = Utils.findRequiredViewAsType(source, R.id.top_stepView, "field 'stepView'", StepView.class);
    target.verticalStepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'verticalStepView'", VerticalStepView.class);
  }

  @Override
  public void unbind() {
    AuthenticatingActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.verticalStepView = null;
  }
}
