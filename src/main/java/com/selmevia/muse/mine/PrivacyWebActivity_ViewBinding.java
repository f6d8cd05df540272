/*
 * Binds the mWebContent field of PrivacyWebActivity to the view with id web_content and clears it
 * again on unbind. The one-argument constructor searches the activity window's decor view. A
 * second unbind throws IllegalStateException.
 */
package com.selmevia.muse.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class PrivacyWebActivity_ViewBinding implements Unbinder {
  private PrivacyWebActivity target;

  public PrivacyWebActivity_ViewBinding(PrivacyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyWebActivity_ViewBinding(PrivacyWebActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is missing, instead of leaving the field null.
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContent = null;
  }
}
