/*
 * Binds the views of a works detail screen to fields on a WorksDetailActivity and sends clicks on
 * ten of those views to the activity's one onBindClick method. The constructor finds each view by
 * ID under a source view and casts it to the field's type. For each clickable view it also keeps a
 * reference of its own, so the listener can be removed later. unbind() reverses the binding. It
 * may run only once after construction: it nulls every bound field on the activity, then detaches
 * each click listener through the kept references.
 */
package com.selmevia.muse.place;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.youth.banner.Banner;

public class WorksDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private WorksDetailActivity target;

  /**
   * This field and the nine like it below hold the clickable views apart from the activity's
   * fields, because unbind nulls those fields before it removes the listeners.
   */
  private View txtMapView;

  private View ivUserHeadView;

  private View layoutInfoView;

  private View txtAttentionView;

  private View txtAllCommentView;

  private View txtServiceView;

  private View txtHomeView;

  private View txtCollectView;

  private View txtPrizeView;

  private View txtCommentView;

  public WorksDetailActivity_ViewBinding(WorksDetailActivity target) {
    // Searches the whole window decor view, so the activity's content must already be set;
    // otherwise every required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  public WorksDetailActivity_ViewBinding(final WorksDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so that view can be stored both in the
    // typed activity field and in the matching retained field.
    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTxtPlaceName = Utils.findRequiredViewAsType(source, R.id.txt_place_name, "field 'mTxtPlaceName'", TextView.class);
    target.mTxtPlaceInfo = Utils.findRequiredViewAsType(source, R.id.txt_place_info, "field 'mTxtPlaceInfo'", TextView.class);
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mTxtAddress'", TextView.class);
    // Clickable views are found untyped first and cast separately, so one instance serves as the
    // activity field, the retained reference and the listener host.
    view = Utils.findRequiredView(source, R.id.txt_map, "field 'mTxtMap' and method 'onBindClick'");
    target.mTxtMap = Utils.castView(view, R.id.txt_map, "field 'mTxtMap'", TextView.class);
    txtMapView = view;
    // A debouncing listener ignores a repeat tap that arrives before the previous click has been
    // processed. onBindClick receives the tapped view as p0, so the activity must tell the ten
    // sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    // Same pattern as the map text: the avatar is both a typed field and a click source routed to
    // onBindClick.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'onBindClick'");
    target.mIvUserHead = Utils.castView(view, R.id.iv_user_head, "field 'mIvUserHead'", CircleImageView.class);
    ivUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtAuthName = Utils.findRequiredViewAsType(source, R.id.txt_auth_name, "field 'mTxtAuthName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'mLayoutInfo' and method 'onBindClick'");
    target.mLayoutInfo = Utils.castView(view, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mTxtBrowse = Utils.findRequiredViewAsType(source, R.id.txt_browse, "field 'mTxtBrowse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_attention, "field 'mTxtAttention' and method 'onBindClick'");
    target.mTxtAttention = Utils.castView(view, R.id.txt_attention, "field 'mTxtAttention'", RadiusTextView.class);
    txtAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mImageTextList = Utils.findRequiredViewAsType(source, R.id.image_text, "field 'mImageTextList'", RecyclerView.class);
    target.mLayoutImageText = Utils.findRequiredViewAsType(source, R.id.layout_image_text, "field 'mLayoutImageText'", RelativeLayout.class);
    target.mTxtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
    target.mLayoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'mLayoutTip'", LinearLayout.class);
    target.mListComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'mListComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_all_comment, "field 'mTxtAllComment' and method 'onBindClick'");
    target.mTxtAllComment = Utils.castView(view, R.id.txt_all_comment, "field 'mTxtAllComment'", TextView.class);
    txtAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_service, "field 'mTxtService' and method 'onBindClick'");
    target.mTxtService = Utils.castView(view, R.id.txt_service, "field 'mTxtService'", TextView.class);
    txtServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mLayoutAllComment = Utils.findRequiredViewAsType(source, R.id.layout_all_comment, "field 'mLayoutAllComment'", RadiusFrameLayout.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'mTxtHint'", TextView.class);
    target.mLayoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'mLayoutHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_home, "field 'mTxtHome' and method 'onBindClick'");
    target.mTxtHome = Utils.castView(view, R.id.txt_home, "field 'mTxtHome'", TextView.class);
    txtHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The collect and prize toggles are CheckedTextViews; this binding only routes their clicks,
    // so any change to the checked state is up to onBindClick.
    view = Utils.findRequiredView(source, R.id.txt_collect, "field 'mTxtCollect' and method 'onBindClick'");
    target.mTxtCollect = Utils.castView(view, R.id.txt_collect, "field 'mTxtCollect'", CheckedTextView.class);
    txtCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_prize, "field 'mTxtPrize' and method 'onBindClick'");
    target.mTxtPrize = Utils.castView(view, R.id.txt_prize, "field 'mTxtPrize'", CheckedTextView.class);
    txtPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_comment, "field 'mTxtComment' and method 'onBindClick'");
    target.mTxtComment = Utils.castView(view, R.id.txt_comment, "field 'mTxtComment'", TextView.class);
    txtCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mTxtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'mTxtPoint'", TextView.class);
    // The layout ID recycle_list fills mRecyclerView, a different list from mImageTextList and
    // mListComment bound above.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.txt_create_time = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'txt_create_time'", TextView.class);
    target.tv_not_comment = Utils.findRequiredViewAsType(source, R.id.tv_not_comment, "field 'tv_not_comment'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorksDetailActivity target = this.target;
    // target was set to null by the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the binding counts as
    // released.
    this.target = null;

    // Nulling each field keeps the activity from holding views of a layout that is being torn
    // down.
    target.mBanner = null;
    target.mTxtPlaceName = null;
    target.mTxtPlaceInfo = null;
    target.mTxtDesc = null;
    target.mTxtAddress = null;
    target.mTxtMap = null;
    target.mTxtMoney = null;
    target.mIvUserHead = null;
    target.mTxtUserName = null;
    target.mTxtAuthName = null;
    target.mLayoutInfo = null;
    target.mTxtBrowse = null;
    target.mTxtAttention = null;
    target.mTabLayout = null;
    target.mImageTextList = null;
    target.mLayoutImageText = null;
    target.mTxtTip = null;
    target.mLayoutTip = null;
    target.mListComment = null;
    target.mTxtAllComment = null;
    target.mTxtService = null;
    target.mLayoutAllComment = null;
    target.mLayoutComment = null;
    target.mTxtHint = null;
    target.mLayoutHint = null;
    target.mTxtHome = null;
    target.mTxtCollect = null;
    target.mTxtPrize = null;
    target.mTxtComment = null;
    target.mTxtPoint = null;
    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.txt_create_time = null;
    target.tv_not_comment = null;
    target.iv_phone = null;

    // Each anonymous listener captures the final target, so a listener left on a view would keep
    // the activity reachable. It is removed through the retained reference because the activity's
    // field was nulled above.
    txtMapView.setOnClickListener(null);
    txtMapView = null;
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    txtAttentionView.setOnClickListener(null);
    txtAttentionView = null;
    txtAllCommentView.setOnClickListener(null);
    txtAllCommentView = null;
    txtServiceView.setOnClickListener(null);
    txtServiceView = null;
    txtHomeView.setOnClickListener(null);
    txtHomeView = null;
    txtCollectView.setOnClickListener(null);
    txtCollectView = null;
    txtPrizeView.setOnClickListener(null);
    txtPrizeView = null;
    txtCommentView.setOnClickListener(null);
    txtCommentView = null;
  }
}
