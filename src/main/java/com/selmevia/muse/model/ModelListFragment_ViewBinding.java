/*
 * Connects ModelListFragment's filterMenu field to the filter_menu view, and construction fails if
 * that view is missing or has another type. unbind drops both the view and the fragment reference,
 * and a second call throws IllegalStateException.
 */
package com.selmevia.muse.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;
import com.selmevia.muse.widget.FilterMenu;

public class ModelListFragment_ViewBinding implements Unbinder {
  private ModelListFragment target;

  public ModelListFragment_ViewBinding(ModelListFragment target, View source) {
    this.target = target;

    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.filter_menu, "field 'filterMenu'", FilterMenu.class);
  }

  @Override
  public void unbind() {
    ModelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMenu = null;
  }
}
