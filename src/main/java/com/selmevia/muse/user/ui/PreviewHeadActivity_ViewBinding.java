/*
 * Binds PreviewHeadActivity's two view fields to their layout ids and clears them again on unbind.
 */
package com.selmevia.muse.user.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;

public class PreviewHeadActivity_ViewBinding implements Unbinder {
  private PreviewHeadActivity target;

  public PreviewHeadActivity_ViewBinding(PreviewHeadActivity target) {
    // Looks views up in the window's decor view, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewHeadActivity_ViewBinding(PreviewHeadActivity target, View source) {
    this.target = target;

    // Fails at bind time, naming the field, if the id is absent or the view has another type.
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", CircleImageView.class);
    target.mTxtOk = Utils.findRequiredViewAsType(source, R.id.txt_ok, "field 'mTxtOk'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    PreviewHeadActivity target = this.target;
    // Unbinding works once only: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserHead = null;
    target.mTxtOk = null;
  }
}
