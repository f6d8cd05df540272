/*
 * Binds the publish-info form's views from a root view into PublishInfoActivity fields, and routes
 * taps on eleven views to the activity's single onClick. Most bindings only fill a field; the
 * clickable ones also get a debouncing listener and are kept in a private view field. unbind nulls
 * every activity field, detaches each stored listener and drops the views. It clears the target
 * first, so a repeated unbind fails, and each instance supports one bind-unbind cycle.
 */
package com.selmevia.muse.publish;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.common.widget.labels.LabelsView;
import com.selmevia.muse.R;
import com.selmevia.muse.widget.HintTextView;

public class PublishInfoActivity_ViewBinding implements Unbinder {
  private PublishInfoActivity target;

  /**
   * Each of these private view fields holds one clickable view, so unbind can remove its listener
   * after the matching activity field is nulled. view7f0a057b has no activity field at all, so it
   * is the only reference this class keeps to that view.
   */
  private View view7f0a0620;

  private View view7f0a0623;

  private View view7f0a0621;

  private View view7f0a0608;

  private View view7f0a05fb;

  private View view7f0a0630;

  private View view7f0a05aa;

  private View view7f0a0221;

  private View view7f0a05c5;

  private View view7f0a0615;

  private View view7f0a057b;

  public PublishInfoActivity_ViewBinding(PublishInfoActivity target) {
    // Looks views up under the window's decor view, so the activity must have set its content view
    // first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PublishInfoActivity_ViewBinding(final PublishInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it untyped, castView checks its
    // class, and the same reference is then stored in a view field and given a listener.
    View view;
    // Plain bindings like these only assign a field. A missing id or a view of another class
    // raises IllegalStateException, whose message carries the quoted field text.
    target.radioType = Utils.findRequiredViewAsType(source, R.id.radio_type, "field 'radioType'", RadioGroup.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.txt_select_address, "field 'txtSelectAddress' and method 'onClick'");
    // Although it serves as a tap target, the address view is bound as EditText, so the layout's
    // view must be an EditText or a subclass, or castView throws.
    target.txtSelectAddress = Utils.castView(view, R.id.txt_select_address, "field 'txtSelectAddress'", EditText.class);
    view7f0a0620 = view;
    // Every listener forwards the clicked view to the same target.onClick, so the view passed in
    // is the only thing that tells one of the eleven registrations from another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select_unit, "field 'txtSelectUnit' and method 'onClick'");
    target.txtSelectUnit = Utils.castView(view, R.id.txt_select_unit, "field 'txtSelectUnit'", TextView.class);
    view7f0a0623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select_authorization, "field 'txtSelectAuthorization' and method 'onClick'");
    target.txtSelectAuthorization = Utils.castView(view, R.id.txt_select_authorization, "field 'txtSelectAuthorization'", EditText.class);
    view7f0a0621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_phone_authorization, "field 'txtPhoneAuthorization' and method 'onClick'");
    target.txtPhoneAuthorization = Utils.castView(view, R.id.txt_phone_authorization, "field 'txtPhoneAuthorization'", EditText.class);
    view7f0a0608 = view;
    // DebouncingOnClickListener ignores a tap that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap on these pickers reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The min and max price fields are bound without listeners; this class never reads or checks
    // their text.
    target.txtMinPrice = Utils.findRequiredViewAsType(source, R.id.txt_min_price, "field 'txtMinPrice'", EditText.class);
    target.txtMaxPrice = Utils.findRequiredViewAsType(source, R.id.txt_max_price, "field 'txtMaxPrice'", EditText.class);
    // The negotiable toggle is a CheckedTextView. Binding attaches only the click forward and does
    // not touch its checked state.
    view = Utils.findRequiredView(source, R.id.txt_negotiable, "field 'txtNegotiable' and method 'onClick'");
    target.txtNegotiable = Utils.castView(view, R.id.txt_negotiable, "field 'txtNegotiable'", CheckedTextView.class);
    view7f0a05fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_style, "field 'txtStyle' and method 'onClick'");
    target.txtStyle = Utils.castView(view, R.id.txt_style, "field 'txtStyle'", EditText.class);
    view7f0a0630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_classify, "field 'txtClass' and method 'onClick'");
    target.txtClass = Utils.castView(view, R.id.txt_classify, "field 'txtClass'", EditText.class);
    view7f0a05aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
    target.txtLengthHint = Utils.findRequiredViewAsType(source, R.id.txt_length_hint, "field 'txtLengthHint'", TextView.class);
    // model_image_list and txt_length_hint are also looked up by PublishFirstActivity's binding.
    // Lookups are scoped to source, so the two screens do not clash.
    target.modelImageList = Utils.findRequiredViewAsType(source, R.id.model_image_list, "field 'modelImageList'", RecyclerView.class);
    target.edtCooperation = Utils.findRequiredViewAsType(source, R.id.edt_cooperation, "field 'edtCooperation'", EditText.class);
    target.txtCooperationLengthHint = Utils.findRequiredViewAsType(source, R.id.txt_cooperation_length_hint, "field 'txtCooperationLengthHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view7f0a0221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_draft and txt_publish follow the same pattern as the pickers, so a quick double tap on
    // either reaches onClick once.
    view = Utils.findRequiredView(source, R.id.txt_draft, "field 'txtDraft' and method 'onClick'");
    target.txtDraft = Utils.castView(view, R.id.txt_draft, "field 'txtDraft'", TextView.class);
    view7f0a05c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_publish, "field 'txtPublish' and method 'onClick'");
    target.txtPublish = Utils.castView(view, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    view7f0a0615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtTagHint = Utils.findRequiredViewAsType(source, R.id.txt_tag_hint, "field 'txtTagHint'", TextView.class);
    target.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
    target.txtAreaHint = Utils.findRequiredViewAsType(source, R.id.txt_area_hint, "field 'txtAreaHint'", HintTextView.class);
    target.txtClassifyHint = Utils.findRequiredViewAsType(source, R.id.txt_classify_hint, "field 'txtClassifyHint'", HintTextView.class);
    target.htv_style = Utils.findRequiredViewAsType(source, R.id.htv_style, "field 'htv_style'", HintTextView.class);
    target.mStyleLists = Utils.findRequiredViewAsType(source, R.id.style_list, "field 'mStyleLists'", RecyclerView.class);
    target.mClassityLists = Utils.findRequiredViewAsType(source, R.id.classify_list, "field 'mClassityLists'", RecyclerView.class);
    target.mEdtTags = Utils.findRequiredViewAsType(source, R.id.edt_tag, "field 'mEdtTags'", EditText.class);
    target.mTxtTagLengthHint = Utils.findRequiredViewAsType(source, R.id.tag_length_hint, "field 'mTxtTagLengthHint'", TextView.class);
    target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabelsView'", LabelsView.class);
    // These containers and inputs are bound as LinearLayout, RelativeLayout or EditText, so the
    // layout must use those classes, or the typed lookup throws.
    target.txt_price_type = Utils.findRequiredViewAsType(source, R.id.txt_price_type, "field 'txt_price_type'", EditText.class);
    target.ll_zdy_price = Utils.findRequiredViewAsType(source, R.id.ll_zdy_price, "field 'll_zdy_price'", LinearLayout.class);
    target.edit_team_type = Utils.findRequiredViewAsType(source, R.id.edit_team_type, "field 'edit_team_type'", EditText.class);
    target.rl_fenlei = Utils.findRequiredViewAsType(source, R.id.rl_fenlei, "field 'rl_fenlei'", RelativeLayout.class);
    target.ll_style_parent = Utils.findRequiredViewAsType(source, R.id.ll_style_parent, "field 'll_style_parent'", LinearLayout.class);
    // txt_add_tag is looked up only for its click, so its description names just the method and no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.txt_add_tag, "method 'onClick'");
    view7f0a057b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishInfoActivity target = this.target;
    // Copying target into a local and nulling this.target before anything else means a second call
    // finds null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first, so the activity holds no view references once unbound.
    // This list has to cover every field assigned in the constructor, or a view stays reachable
    // from the activity.
    target.radioType = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.txtSelectAddress = null;
    target.txtSelectUnit = null;
    target.txtSelectAuthorization = null;
    target.txtPhoneAuthorization = null;
    target.txtMinPrice = null;
    target.txtMaxPrice = null;
    target.txtNegotiable = null;
    target.txtStyle = null;
    target.txtClass = null;
    target.edtDesc = null;
    target.txtLengthHint = null;
    target.modelImageList = null;
    target.edtCooperation = null;
    target.txtCooperationLengthHint = null;
    target.ivImage = null;
    target.txtDraft = null;
    target.txtPublish = null;
    target.mTxtTagHint = null;
    target.edtArea = null;
    target.txtAreaHint = null;
    target.txtClassifyHint = null;
    target.htv_style = null;
    target.mStyleLists = null;
    target.mClassityLists = null;
    target.mEdtTags = null;
    target.mTxtTagLengthHint = null;
    target.mLabelsView = null;
    target.txt_price_type = null;
    target.ll_zdy_price = null;
    target.edit_team_type = null;
    target.rl_fenlei = null;
    target.ll_style_parent = null;

    // Listeners are removed through the stored views, not through the activity fields, which were
    // just set to null. Each view field is then nulled too.
    view7f0a0620.setOnClickListener(null);
    view7f0a0620 = null;
    view7f0a0623.setOnClickListener(null);
    view7f0a0623 = null;
    view7f0a0621.setOnClickListener(null);
    view7f0a0621 = null;
    view7f0a0608.setOnClickListener(null);
    view7f0a0608 = null;
    view7f0a05fb.setOnClickListener(null);
    view7f0a05fb = null;
    view7f0a0630.setOnClickListener(null);
    view7f0a0630 = null;
    view7f0a05aa.setOnClickListener(null);
    view7f0a05aa = null;
    view7f0a0221.setOnClickListener(null);
    view7f0a0221 = null;
    view7f0a05c5.setOnClickListener(null);
    view7f0a05c5 = null;
    view7f0a0615.setOnClickListener(null);
    view7f0a0615 = null;
    view7f0a057b.setOnClickListener(null);
    view7f0a057b = null;
  }
}
