/*
 * Binds PhoneContactsActivity's search text field from its layout and clears it in unbind, which
 * may run only once.
 */
package com.selmevia.muse.message;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class PhoneContactsActivity_ViewBinding implements Unbinder {
  private PhoneContactsActivity target;

  public PhoneContactsActivity_ViewBinding(PhoneContactsActivity target) {
    // Without an explicit root, the field is looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneContactsActivity_ViewBinding(PhoneContactsActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    PhoneContactsActivity target = this.target;
    // A cleared target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
