/*
 * Finds the remark EditText by id in the activity's decor view, or a supplied root, and assigns it
 * to SetRemarkActivity.edtRemark; unbind clears it and throws if called twice.
 */
package com.selmevia.muse.message;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class SetRemarkActivity_ViewBinding implements Unbinder {
  private SetRemarkActivity target;

  public SetRemarkActivity_ViewBinding(SetRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetRemarkActivity_ViewBinding(SetRemarkActivity target, View source) {
    this.target = target;

    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    SetRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRemark = null;
  }
}
