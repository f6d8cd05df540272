/*
 * Binds the profession-authentication screen's views to the activity's fields and routes clicks on
 * ten of them to the activity's single onClick handler. The constructor looks up each view by
 * resource id in the given root and fails at once if a view is missing or has the wrong type. It
 * keeps each clickable view in a private field so that unbind can detach its listener. The
 * activity must hold the returned binder and call unbind exactly once, after which every bound
 * field on the activity is null.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.widget.HintTextView;
import com.selmevia.muse.widget.stepview.StepView;

public class ProfessionAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null and checks for null to detect a second
   * call.
   */
  private ProfessionAuthenticationActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener, because the
   * activity's own fields are cleared before the listeners are detached.
   */
  private View view7f0a020e;

  private View view7f0a020d;

  private View view7f0a0600;

  private View view7f0a0646;

  private View view7f0a0585;

  private View view7f0a00c8;

  private View view7f0a057e;

  private View view7f0a0632;

  private View view7f0a061b;

  private View view7f0a0240;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs. Otherwise every required lookup fails.
   */
  public ProfessionAuthenticationActivity_ViewBinding(ProfessionAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view tree that contains all the listed ids, and every lookup searches only
   * within it.
   */
  public ProfessionAuthenticationActivity_ViewBinding(final ProfessionAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The message names the field using the quoted description.
    target.topStepView = Utils.findRequiredViewAsType(source, R.id.top_stepView, "field 'topStepView'", StepView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edtCard'", EditText.class);
    // A view that also takes clicks is first found untyped. The same instance can then be cast
    // into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onClick'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    view7f0a020e = view;
    // The debouncing listener ignores rapid repeated clicks. Every click ends in target.onClick,
    // which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onClick'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    view7f0a020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_occupation, "field 'txtOccupation' and method 'onClick'");
    target.txtOccupation = Utils.castView(view, R.id.txt_occupation, "field 'txtOccupation'", TextView.class);
    view7f0a0600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_year, "field 'txtYear' and method 'onClick'");
    target.txtYear = Utils.castView(view, R.id.txt_year, "field 'txtYear'", TextView.class);
    view7f0a0646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_area, "field 'txtArea' and method 'onClick'");
    target.txtArea = Utils.castView(view, R.id.txt_area, "field 'txtArea'", TextView.class);
    view7f0a0585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'mTxtHint'", TextView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.check_view, "field 'checkView' and method 'onClick'");
    target.checkView = Utils.castView(view, R.id.check_view, "field 'checkView'", CheckImageView.class);
    view7f0a00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onClick'");
    target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    view7f0a057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    view7f0a0632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reset, "field 'txtReset' and method 'onClick'");
    target.txtReset = Utils.castView(view, R.id.txt_reset, "field 'txtReset'", TextView.class);
    view7f0a061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These layout and title views are bound for the activity to show, hide or relabel. None of
    // them receives a listener.
    target.mll_upload_card_layout = Utils.findRequiredViewAsType(source, R.id.ll_upload_card_layout, "field 'mll_upload_card_layout'", LinearLayout.class);
    target.tv_upload_card_title = Utils.findRequiredViewAsType(source, R.id.tv_upload_card_title, "field 'tv_upload_card_title'", HintTextView.class);
    target.mBaseLine = Utils.findRequiredViewAsType(source, R.id.tv_base_line, "field 'mBaseLine'", TextView.class);
    target.mtv_card_title = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mtv_card_title'", HintTextView.class);
    // The passport image is the last clickable view. Its listener goes to the same onClick as all
    // the others.
    view = Utils.findRequiredView(source, R.id.iv_upload_image_passport, "field 'miv_upload_image_passport' and method 'onClick'");
    target.miv_upload_image_passport = Utils.castView(view, R.id.iv_upload_image_passport, "field 'miv_upload_image_passport'", ImageView.class);
    view7f0a0240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_card_parent = Utils.findRequiredViewAsType(source, R.id.ll_card_parent, "field 'll_card_parent'", LinearLayout.class);
    target.tv_title_renz = Utils.findRequiredViewAsType(source, R.id.tv_title_renz, "field 'tv_title_renz'", TextView.class);
  }

  /**
   * Clears the binder's reference to the activity first, so a repeated call throws instead of
   * clearing twice. It then nulls every bound field and detaches each stored listener. Any
   * activity code that reads these fields afterwards gets null.
   */
  @Override
  public void unbind() {
    ProfessionAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topStepView = null;
    target.edtName = null;
    target.edtCard = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.txtOccupation = null;
    target.txtYear = null;
    target.txtArea = null;
    target.edtDesc = null;
    target.mTxtHint = null;
    target.imageList = null;
    target.checkView = null;
    target.txtAgreement = null;
    target.txtSubmit = null;
    target.txtReset = null;
    target.mll_upload_card_layout = null;
    target.tv_upload_card_title = null;
    target.mBaseLine = null;
    target.mtv_card_title = null;
    target.miv_upload_image_passport = null;
    target.ll_card_parent = null;
    target.tv_title_renz = null;

    // Listeners are removed through the stored views, because the activity fields above have
    // already been set to null.
    view7f0a020e.setOnClickListener(null);
    view7f0a020e = null;
    view7f0a020d.setOnClickListener(null);
    view7f0a020d = null;
    view7f0a0600.setOnClickListener(null);
    view7f0a0600 = null;
    view7f0a0646.setOnClickListener(null);
    view7f0a0646 = null;
    view7f0a0585.setOnClickListener(null);
    view7f0a0585 = null;
    view7f0a00c8.setOnClickListener(null);
    view7f0a00c8 = null;
    view7f0a057e.setOnClickListener(null);
    view7f0a057e = null;
    view7f0a0632.setOnClickListener(null);
    view7f0a0632 = null;
    view7f0a061b.setOnClickListener(null);
    view7f0a061b = null;
    view7f0a0240.setOnClickListener(null);
    view7f0a0240 = null;
  }
}
