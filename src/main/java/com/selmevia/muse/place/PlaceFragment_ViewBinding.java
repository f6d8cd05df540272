/*
 * Binds each of PlaceFragment's seven view fields to its view by id within the given root, and
 * unbind clears them again. Every lookup is required, so a layout missing an id, or holding a view
 * of another type, fails at bind time with the field name in the message. No click listeners are
 * set here; the fragment wires its own in initView. unbind may run once; a second call throws
 * because the target reference is already null.
 */
package com.selmevia.muse.place;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.tab.SlidingTabLayout;
import com.selmevia.muse.R;

public class PlaceFragment_ViewBinding implements Unbinder {
  private PlaceFragment target;

  /**
   * source is the fragment's inflated root, and ids are looked up only inside it.
   */
  public PlaceFragment_ViewBinding(PlaceFragment target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_contentFastLib, "field 'vpContent'", ViewPager.class);
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'mTxtLocation'", TextView.class);
    target.rl_permission_layout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rl_permission_layout'", RadiusRelativeLayout.class);
    target.tv_Permission_open = Utils.findRequiredViewAsType(source, R.id.tv_Permission_open, "field 'tv_Permission_open'", TextView.class);
    target.iv_Permission_close = Utils.findRequiredViewAsType(source, R.id.iv_Permission_close, "field 'iv_Permission_close'", ImageView.class);
    target.mTxtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'mTxtSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    target.slidingTabLayout = null;
    target.vpContent = null;
    target.mTxtLocation = null;
    target.rl_permission_layout = null;
    target.tv_Permission_open = null;
    target.iv_Permission_close = null;
    target.mTxtSearch = null;
  }
}
