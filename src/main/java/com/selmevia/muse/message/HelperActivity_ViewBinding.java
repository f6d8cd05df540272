/*
 * Binds HelperActivity's two RecyclerView fields and its feedback RelativeLayout from the inflated
 * layout, and wires a debounced click on that layout to the activity's no-argument onClick. unbind
 * reverses the work by nulling the fields and removing the listener, and it may run only once per
 * binding.
 */
package com.selmevia.muse.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class HelperActivity_ViewBinding implements Unbinder {
  private HelperActivity target;

  /**
   * Kept only so unbind can detach the click listener it set on the feedback layout.
   */
  private View view7f09011c;

  public HelperActivity_ViewBinding(HelperActivity target) {
    // With no root view given, lookups search the window's decor view, so the whole activity
    // hierarchy is scanned.
    this(target, target.getWindow().getDecorView());
  }

  public HelperActivity_ViewBinding(final HelperActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTitleList = Utils.findRequiredViewAsType(source, R.id.layout_title_list, "field 'layoutTitleList'", RecyclerView.class);
    target.questionList = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'questionList'", RecyclerView.class);
    // One lookup serves both the field and the click target, so a missing view fails here before
    // either is set.
    view = Utils.findRequiredView(source, R.id.layout_feed_back, "field 'layoutFeedBack' and method 'onClick'");
    target.layoutFeedBack = Utils.castView(view, R.id.layout_feed_back, "field 'layoutFeedBack'", RelativeLayout.class);
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HelperActivity target = this.target;
    // Cleared target marks a finished unbind; calling it again throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleList = null;
    target.questionList = null;
    target.layoutFeedBack = null;

    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
  }
}
