/*
 * Finds the filter_menu view in the given root and stores it in the fragment's filterMenu field.
 * findRequiredViewAsType fails if that view is absent. unbind clears the field and releases the
 * fragment.
 */
package com.selmevia.muse.place;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;
import com.selmevia.muse.widget.FilterMenu;

public class PlaceListFragment_ViewBinding implements Unbinder {
  private PlaceListFragment target;

  public PlaceListFragment_ViewBinding(PlaceListFragment target, View source) {
    this.target = target;

    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.filter_menu, "field 'filterMenu'", FilterMenu.class);
  }

  @Override
  public void unbind() {
    PlaceListFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMenu = null;
  }
}
