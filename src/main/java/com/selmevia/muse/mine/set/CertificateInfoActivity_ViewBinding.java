/*
 * Binds the countdown submit button of CertificateInfoActivity and forwards its debounced clicks
 * to the activity's onClick. The single-argument constructor searches the window's decor view, and
 * a missing or wrongly typed view throws. unbind clears the field and the listener, and throws if
 * the bindings were already cleared.
 */
package com.selmevia.muse.mine.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.common.widget.CountDownTextView;
import com.selmevia.muse.R;

public class CertificateInfoActivity_ViewBinding implements Unbinder {
  private CertificateInfoActivity target;

  private View txtSubmitView;

  public CertificateInfoActivity_ViewBinding(CertificateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificateInfoActivity_ViewBinding(final CertificateInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", CountDownTextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubmit = null;

    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
