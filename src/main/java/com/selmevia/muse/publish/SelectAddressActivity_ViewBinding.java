/*
 * Binds three SelectAddressActivity view fields from a source view and routes clicks on
 * txt_show_address and txt_cancel_select to the activity's onClick. unbind undoes all of this. The
 * two clickable views are kept in fields so unbind can detach their listeners. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.selmevia.muse.publish;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View view2131363373;

  private View view2131363231;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    // findRequiredView throws with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.txt_show_address, "field 'txtAddress' and method 'onClick'");
    target.txtAddress = Utils.castView(view, R.id.txt_show_address, "field 'txtAddress'", CheckedTextView.class);
    // view2131363373 holds the txt_show_address view so its listener can be removed in unbind.
    view2131363373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel_select, "method 'onClick'");
    // view2131363231 holds the txt_cancel_select view for the same reason.
    view2131363231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // unbind may run only once; the target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.txtAddress = null;
    target.addressList = null;

    // Listeners are cleared so the views no longer reference the activity.
    view2131363373.setOnClickListener(null);
    view2131363373 = null;
    view2131363231.setOnClickListener(null);
    view2131363231 = null;
  }
}
