package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusSwitch;
import com.selmevia.muse.R;

/**
 * Binds SetNotificationActivity's six switches and its two list rows; taps on the rows go to
 * onClick, and the switches get their listeners in the activity.
 */
public class SetNotificationActivity_ViewBinding implements Unbinder {
  private SetNotificationActivity target;

  private View layoutOtherView;

  private View layoutShowcaseView;

  public SetNotificationActivity_ViewBinding(SetNotificationActivity target) {
    // With no explicit root, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetNotificationActivity_ViewBinding(final SetNotificationActivity target, View source) {
    this.target = target;

    View view;
    target.switchBrowse = Utils.findRequiredViewAsType(source, R.id.switch_browse, "field 'switchBrowse'", RadiusSwitch.class);
    target.switchCollect = Utils.findRequiredViewAsType(source, R.id.switch_collect, "field 'switchCollect'", RadiusSwitch.class);
    target.switchAttention = Utils.findRequiredViewAsType(source, R.id.switch_attention, "field 'switchAttention'", RadiusSwitch.class);
    target.switchComment = Utils.findRequiredViewAsType(source, R.id.switch_comment, "field 'switchComment'", RadiusSwitch.class);
    target.switchInbox = Utils.findRequiredViewAsType(source, R.id.switch_inbox, "field 'switchInbox'", RadiusSwitch.class);
    target.switchMessage = Utils.findRequiredViewAsType(source, R.id.switch_message, "field 'switchMessage'", RadiusSwitch.class);
    view = Utils.findRequiredView(source, R.id.layout_showcase, "field 'layoutShowcase' and method 'onClick'");
    target.layoutShowcase = Utils.castView(view, R.id.layout_showcase, "field 'layoutShowcase'", RelativeLayout.class);
    layoutShowcaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_other, "field 'layoutOther' and method 'onClick'");
    target.layoutOther = Utils.castView(view, R.id.layout_other, "field 'layoutOther'", RelativeLayout.class);
    layoutOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNotificationActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBrowse = null;
    target.switchCollect = null;
    target.switchAttention = null;
    target.switchComment = null;
    target.switchInbox = null;
    target.switchMessage = null;
    target.layoutShowcase = null;
    target.layoutOther = null;

    layoutOtherView.setOnClickListener(null);
    layoutOtherView = null;
    layoutShowcaseView.setOnClickListener(null);
    layoutShowcaseView = null;
  }
}
