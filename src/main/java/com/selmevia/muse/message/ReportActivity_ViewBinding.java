/*
 * Connects ReportActivity's annotated fields to views found by id in the activity's decor view, or
 * in a supplied root, and routes clicks on the submit view to ReportActivity.onClick. unbind
 * clears those fields and the click listener; calling it a second time throws.
 */
package com.selmevia.muse.message;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.muse.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f0a0632;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.labels_list = Utils.findRequiredViewAsType(source, R.id.labels_list, "field 'labels_list'", GridView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.mTxtLength = Utils.findRequiredViewAsType(source, R.id.txt_length, "field 'mTxtLength'", TextView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    // The submit view is also kept in a field, so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", RadiusTextView.class);
    view7f0a0632 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, which keeps a quick double tap from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // The target reference is cleared first, so any second unbind call fails here instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labels_list = null;
    target.edtContent = null;
    target.mTxtLength = null;
    target.imageList = null;
    target.txtSubmit = null;

    view7f0a0632.setOnClickListener(null);
    view7f0a0632 = null;
  }
}
