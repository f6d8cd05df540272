/*
 * Butter Knife binder for EditInfoActivity: the constructor looks up three views by id under the
 * given root and assigns them to the activity's fields, and unbind sets those fields back to null.
 */
package com.selmevia.muse.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    this.target = target;

    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'mTxtHint'", TextView.class);
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtContent = null;
    target.mTxtHint = null;
    target.mLayoutInput = null;
  }
}
