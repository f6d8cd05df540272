/*
 * Binds the cancellation-reason screen by looking up the radio group, the three radio buttons, the
 * text box, the image and the submit button by id within a root view, and stores them on
 * LogoutReasonActivity. The image and submit views get debouncing listeners that both call
 * onBindClick(View), where the view id chooses between picking an image and submitting. unbind()
 * nulls those fields, detaches both listeners and throws if it is called twice.
 */
package com.selmevia.muse.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class LogoutReasonActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected.
   */
  private LogoutReasonActivity target;

  /**
   * Kept alongside txtSubmitView only because these two views carry listeners that unbind() must
   * remove after the activity fields are cleared.
   */
  private View ivImageView;

  private View txtSubmitView;

  public LogoutReasonActivity_ViewBinding(LogoutReasonActivity target) {
    // Uses the decor view as the root, so the content layout must be in place before binding;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutReasonActivity_ViewBinding(final LogoutReasonActivity target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mEditOtherReason = Utils.findRequiredViewAsType(source, R.id.edit_other_reason, "field 'mEditOtherReason'", EditText.class);
    // Looked up as a plain View, so one reference serves the cast field, the listener and the
    // unbind() field. A missing id or a wrong type throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onBindClick'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'mTxtSubmit' and method 'onBindClick'");
    target.mTxtSubmit = Utils.castView(view, R.id.txt_submit, "field 'mTxtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'mRadioButton2'", RadioButton.class);
    target.mRadioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'mRadioButton3'", RadioButton.class);
  }

  @Override
  public void unbind() {
    LogoutReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mEditOtherReason = null;
    target.mIvImage = null;
    target.mTxtSubmit = null;
    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mRadioButton3 = null;

    // Clearing the listeners drops their captured reference to the activity.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
