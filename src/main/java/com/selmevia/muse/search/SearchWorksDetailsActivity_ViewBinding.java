/*
 * Binds each of the seven view fields of SearchWorksDetailsActivity to its layout view by id, and
 * releases them on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. A view that is missing or of the wrong type fails at
 * binding, and the error message names the field. unbind clears the target first, so a second call
 * throws IllegalStateException.
 */
package com.selmevia.muse.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.selmevia.muse.R;

public class SearchWorksDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; null marks that the bindings are already cleared.
   */
  private SearchWorksDetailsActivity target;

  public SearchWorksDetailsActivity_ViewBinding(SearchWorksDetailsActivity target) {
    // The content layout must already be set on the window, or the required views cannot be found
    // under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchWorksDetailsActivity_ViewBinding(SearchWorksDetailsActivity target, View source) {
    this.target = target;

    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpContentFastLib = Utils.findRequiredViewAsType(source, R.id.vp_contentFastLib, "field 'vpContentFastLib'", ViewPager.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", EditText.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvBtnSearch = Utils.findRequiredViewAsType(source, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    target.rl_edit_parent = Utils.findRequiredViewAsType(source, R.id.rl_edit_parent, "field 'rl_edit_parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchWorksDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws at once instead of
    // nulling the fields a second time.
    this.target = null;

    target.txtBack = null;
    target.tabLayout = null;
    target.vpContentFastLib = null;
    target.txtSearch = null;
    target.ivClean = null;
    target.tvBtnSearch = null;
    target.rl_edit_parent = null;
  }
}
