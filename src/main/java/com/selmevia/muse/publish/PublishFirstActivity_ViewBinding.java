/*
 * Binds the publish-first screen's views from a root view into PublishFirstActivity fields, and
 * sends clicks on the cover image, the video image and the next text to the activity's onClick.
 * The constructor fills the fields, attaches the listeners and keeps each clicked view in its own
 * private field. unbind later reverses both steps. So the constructor must run first, and unbind
 * can succeed only once per instance.
 */
package com.selmevia.muse.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;
import com.selmevia.muse.widget.HintTextView;

public class PublishFirstActivity_ViewBinding implements Unbinder {
  private PublishFirstActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still detach the click listener after
   * it has nulled target.ivModelCover. The two view fields below play the same part for the video
   * image and the next text.
   */
  private View view7f0a0229;

  private View view7f0a022a;

  private View view7f0a05fc;

  public PublishFirstActivity_ViewBinding(PublishFirstActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public PublishFirstActivity_ViewBinding(final PublishFirstActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent under source or the view is not of the given class.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.txtLengthHint = Utils.findRequiredViewAsType(source, R.id.txt_length_hint, "field 'txtLengthHint'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.txtContentHint = Utils.findRequiredViewAsType(source, R.id.txt_content_hint, "field 'txtContentHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_model_cover, "field 'ivModelCover' and method 'onClick'");
    target.ivModelCover = Utils.castView(view, R.id.iv_model_cover, "field 'ivModelCover'", ImageView.class);
    view7f0a0229 = view;
    // DebouncingOnClickListener ignores a tap that arrives before it has re-enabled itself after
    // the previous one. The clicked view p0 is passed on, so one onClick serves all three
    // clickable views and gets the view as its only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.modelImageList = Utils.findRequiredViewAsType(source, R.id.model_image_list, "field 'modelImageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_model_video, "field 'ivModelVideo' and method 'onClick'");
    target.ivModelVideo = Utils.castView(view, R.id.iv_model_video, "field 'ivModelVideo'", ImageView.class);
    view7f0a022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    view7f0a05fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txtCover'", HintTextView.class);
    target.txtBanner = Utils.findRequiredViewAsType(source, R.id.txt_banner, "field 'txtBanner'", HintTextView.class);
    target.txtVideo = Utils.findRequiredViewAsType(source, R.id.txt_video, "field 'txtVideo'", HintTextView.class);
    target.txtIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.txt_introduce_title, "field 'txtIntroduceTitle'", HintTextView.class);
  }

  @Override
  public void unbind() {
    PublishFirstActivity target = this.target;
    // A second unbind finds the target already null and throws, instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.txtLengthHint = null;
    target.edtContent = null;
    target.txtContentHint = null;
    target.ivModelCover = null;
    target.modelImageList = null;
    target.ivModelVideo = null;
    target.txtNext = null;
    target.txtCover = null;
    target.txtBanner = null;
    target.txtVideo = null;
    target.txtIntroduceTitle = null;

    view7f0a0229.setOnClickListener(null);
    view7f0a0229 = null;
    view7f0a022a.setOnClickListener(null);
    view7f0a022a = null;
    view7f0a05fc.setOnClickListener(null);
    view7f0a05fc = null;
  }
}
