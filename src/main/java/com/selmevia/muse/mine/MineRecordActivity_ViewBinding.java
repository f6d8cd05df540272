/*
 * Binds MineRecordActivity's bottom bar, checkbox and confirm button by id. findRequiredViewAsType
 * fails if a view is missing or has the wrong type. The one-argument constructor uses the
 * activity's decor view as the root. unbind nulls the target first and then the fields, so a
 * second call throws IllegalStateException.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;

public class MineRecordActivity_ViewBinding implements Unbinder {
  private MineRecordActivity target;

  public MineRecordActivity_ViewBinding(MineRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineRecordActivity_ViewBinding(MineRecordActivity target, View source) {
    this.target = target;

    target.rl_bottom_all = Utils.findRequiredViewAsType(source, R.id.rl_bottom_all, "field 'rl_bottom_all'", RelativeLayout.class);
    target.check_view = Utils.findRequiredViewAsType(source, R.id.check_view, "field 'check_view'", CheckImageView.class);
    target.rtv_ok = Utils.findRequiredViewAsType(source, R.id.rtv_ok, "field 'rtv_ok'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    MineRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bottom_all = null;
    target.check_view = null;
    target.rtv_ok = null;
  }
}
