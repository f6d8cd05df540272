/*
 * Binds each of the seven view fields of SelectCityActivity to its layout view by id, and releases
 * them on unbind. The header views (the address label and the hot and history grids) are not bound
 * here; initView finds them in its own inflated header. A missing or wrongly typed view fails at
 * binding, and the error message names the field. unbind clears the target before the fields, so a
 * second call throws IllegalStateException.
 */
package com.selmevia.muse.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;
import com.selmevia.muse.widget.WaveSideBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; null marks that the bindings are already cleared.
   */
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Searches the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", RecyclerView.class);
    target.waveSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'waveSideBar'", WaveSideBar.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mll_not_city_layout = Utils.findRequiredViewAsType(source, R.id.ll_not_city_layout, "field 'mll_not_city_layout'", LinearLayout.class);
    target.mrl_city_layout = Utils.findRequiredViewAsType(source, R.id.rl_city_layout, "field 'mrl_city_layout'", RelativeLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws instead of nulling the fields
    // again.
    this.target = null;

    target.cityList = null;
    target.waveSideBar = null;
    target.mEdtContent = null;
    target.mIvBack = null;
    target.mll_not_city_layout = null;
    target.mrl_city_layout = null;
    target.tv_cancel = null;
  }
}
