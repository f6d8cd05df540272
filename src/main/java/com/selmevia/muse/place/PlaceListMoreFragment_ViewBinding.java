/*
 * Butter Knife binding that looks up R.id.filter_menu in the source view, assigns it to
 * filterMenu, and clears it on unbind.
 */
package com.selmevia.muse.place;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;
import com.selmevia.muse.widget.FilterMenu;

public class PlaceListMoreFragment_ViewBinding implements Unbinder {
  private PlaceListMoreFragment target;

  public PlaceListMoreFragment_ViewBinding(PlaceListMoreFragment target, View source) {
    this.target = target;

    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.filter_menu, "field 'filterMenu'", FilterMenu.class);
  }

  @Override
  public void unbind() {
    PlaceListMoreFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMenu = null;
  }
}
