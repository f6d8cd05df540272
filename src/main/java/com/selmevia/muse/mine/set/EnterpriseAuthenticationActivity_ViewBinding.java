/*
 * Wires the enterprise authentication screen's views to EnterpriseAuthenticationActivity. The
 * constructor looks up each view by id inside a root view, casts it to the field's type and stores
 * it on the activity. Each tappable text, image or check view also gets a debouncing listener that
 * forwards to the activity's single onClick(View). Those tappable views are kept here as well, so
 * unbind() can detach their listeners after it has nulled the activity's fields. The activity
 * fields can be used only after construction, and unbind() may run only once.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.widget.stepview.StepView;

public class EnterpriseAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as already released, which is how a
   * second unbind() is detected.
   */
  private EnterpriseAuthenticationActivity target;

  /**
   * This and the other View fields hold only the views that were given click listeners, kept so
   * unbind() can still reach them after the activity's fields are nulled.
   */
  private View txtIndustryView;

  private View txtDomicileView;

  private View ivUploadImageView;

  private View txtCreateYearView;

  private View checkViewRef;

  private View txtAgreementView;

  private View txtSubmitView;

  private View txtResetView;

  public EnterpriseAuthenticationActivity_ViewBinding(
      EnterpriseAuthenticationActivity target) {
    // Searches from the window's decor view, so the activity's content must already be in the
    // window; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseAuthenticationActivity_ViewBinding(
      final EnterpriseAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent from source or the view is of another type. A layout missing any of these
    // ids therefore fails at bind time rather than later with a null field.
    target.topStepView = Utils.findRequiredViewAsType(source, R.id.top_stepView, "field 'topStepView'", StepView.class);
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'edtNickName'", EditText.class);
    target.edtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_name, "field 'edtEnterpriseName'", EditText.class);
    // Clickable views are looked up as a plain View first, so one reference can be cast into the
    // activity field, kept for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_industry, "field 'txtIndustry' and method 'onClick'");
    target.txtIndustry = Utils.castView(view, R.id.txt_industry, "field 'txtIndustry'", TextView.class);
    txtIndustryView = view;
    // DebouncingOnClickListener drops a further click that arrives while one is still being
    // handled. Every listener here passes the clicked view to the same onClick, which has to tell
    // the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_domicile, "field 'txtDomicile' and method 'onClick'");
    target.txtDomicile = Utils.castView(view, R.id.txt_domicile, "field 'txtDomicile'", TextView.class);
    txtDomicileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_image, "field 'ivUploadImage' and method 'onClick'");
    target.ivUploadImage = Utils.castView(view, R.id.iv_upload_image, "field 'ivUploadImage'", ImageView.class);
    ivUploadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_code, "field 'edtEnterpriseCode'", EditText.class);
    target.edtCorpName = Utils.findRequiredViewAsType(source, R.id.edt_corp_name, "field 'edtCorpName'", EditText.class);
    target.edtCorpCode = Utils.findRequiredViewAsType(source, R.id.edt_corp_code, "field 'edtCorpCode'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtWeb = Utils.findRequiredViewAsType(source, R.id.edt_web, "field 'edtWeb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_create_year, "field 'txtCreateYear' and method 'onClick'");
    target.txtCreateYear = Utils.castView(view, R.id.txt_create_year, "field 'txtCreateYear'", TextView.class);
    txtCreateYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_view, "field 'checkView' and method 'onClick'");
    target.checkView = Utils.castView(view, R.id.check_view, "field 'checkView'", CheckImageView.class);
    checkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onClick'");
    target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    txtAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reset, "field 'txtReset' and method 'onClick'");
    target.txtReset = Utils.castView(view, R.id.txt_reset, "field 'txtReset'", TextView.class);
    txtResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tag_length_hint = Utils.findRequiredViewAsType(source, R.id.tag_length_hint, "field 'tag_length_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseAuthenticationActivity target = this.target;
    // Guards against a second call: by then target is null and the stored views have been cleared,
    // so continuing would fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as released from this point on.
    this.target = null;

    target.topStepView = null;
    target.edtNickName = null;
    target.edtEnterpriseName = null;
    target.txtIndustry = null;
    target.txtDomicile = null;
    target.edtDesc = null;
    target.ivUploadImage = null;
    target.edtEnterpriseCode = null;
    target.edtCorpName = null;
    target.edtCorpCode = null;
    target.edtPhone = null;
    target.edtWeb = null;
    target.txtCreateYear = null;
    target.checkView = null;
    target.txtAgreement = null;
    target.txtSubmit = null;
    target.txtReset = null;
    target.tag_length_hint = null;

    // Listeners are removed through the stored views, not the activity fields, which are already
    // null here; each removal drops the anonymous listener's captured reference to the activity.
    txtIndustryView.setOnClickListener(null);
    txtIndustryView = null;
    txtDomicileView.setOnClickListener(null);
    txtDomicileView = null;
    ivUploadImageView.setOnClickListener(null);
    ivUploadImageView = null;
    txtCreateYearView.setOnClickListener(null);
    txtCreateYearView = null;
    checkViewRef.setOnClickListener(null);
    checkViewRef = null;
    txtAgreementView.setOnClickListener(null);
    txtAgreementView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    txtResetView.setOnClickListener(null);
    txtResetView = null;
  }
}
