/*
 * Connects PersonalCertificateActivity to its layout. Each view is looked up by id, cast, and
 * written to the activity's package-visible fields. The card images, the checkbox and the submit
 * button also get a debounced listener that calls onClick. unbind clears every field and listener
 * and throws if called twice.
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

public class PersonalCertificateActivity_ViewBinding implements Unbinder {
  private PersonalCertificateActivity target;

  private View ivCardFront;

  private View ivCardBack;

  private View checkView;

  private View txtSubmit;

  public PersonalCertificateActivity_ViewBinding(PersonalCertificateActivity target) {
    // Uses the window's decor view as the lookup root, which works only after the activity has set
    // its content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCertificateActivity_ViewBinding(final PersonalCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here at bind time, with the field name in the message.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edtCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onClick'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    // Each clickable view is kept so unbind can remove its listener.
    ivCardFront = view;
    // Quick repeated taps are dropped, so one tap opens one picker and submit does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onClick'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_view, "field 'checkView' and method 'onClick'");
    target.checkView = Utils.castView(view, R.id.check_view, "field 'checkView'", CheckImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtAgreement gets no click listener here; its clickable span is set up in initView.
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCertificateActivity target = this.target;
    // This guard makes a second unbind throw instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtCard = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.checkView = null;
    target.txtAgreement = null;
    target.txtSubmit = null;

    // The listeners come off before the references are dropped, so the views stop holding the
    // activity through them.
    ivCardFront.setOnClickListener(null);
    ivCardFront = null;
    ivCardBack.setOnClickListener(null);
    ivCardBack = null;
    checkView.setOnClickListener(null);
    checkView = null;
    txtSubmit.setOnClickListener(null);
    txtSubmit = null;
  }
}
