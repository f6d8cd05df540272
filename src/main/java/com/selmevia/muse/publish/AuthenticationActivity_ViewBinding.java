/*
 * Wires AuthenticationActivity's fifteen view fields to views found by id and routes clicks on ten
 * of them to onBindClick. Each clickable view is also kept in a private field so unbind can remove
 * its listener. unbind nulls every field and listener it set, and can run only once.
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

import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.widget.stepview.StepView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to refuse a second call.
   */
  private AuthenticationActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those before it detaches listeners
   * from these views.
   */
  private View viewIvCardFront;
  private View viewIvCardBack;
  private View viewTxtOccupation;
  private View viewTxtYear;
  private View viewTxtArea;
  private View viewIvUploadImage;
  private View viewCheckView;
  private View viewTxtAgreement;
  private View viewTxtSubmit;
  private View viewTxtReset;

  /**
   * Searches from the window's decor view, so the content layout must already be set or the
   * required lookups throw.
   */
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found first, then cast to the field type, stored and given a
    // listener.
    View view;
    // Non-clickable views are found and type-checked in one step; a missing id or wrong type
    // throws with the quoted field name in the message.
    target.mTopStepView = Utils.findRequiredViewAsType(source, R.id.top_stepView, "field 'mTopStepView'", StepView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'mEdtCard'", EditText.class);
    // The description names both the field and onBindClick so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'mIvCardFront' and method 'onBindClick'");
    target.mIvCardFront = Utils.castView(view, R.id.iv_card_front, "field 'mIvCardFront'", ImageView.class);
    viewIvCardFront = view;
    // The debouncing listener drops a click that comes too soon after one already handled, then
    // passes the clicked view to onBindClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // Same pattern as the front card: find, cast, save, attach listener.
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'mIvCardBack' and method 'onBindClick'");
    target.mIvCardBack = Utils.castView(view, R.id.iv_card_back, "field 'mIvCardBack'", ImageView.class);
    viewIvCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_occupation, "field 'mTxtOccupation' and method 'onBindClick'");
    target.mTxtOccupation = Utils.castView(view, R.id.txt_occupation, "field 'mTxtOccupation'", TextView.class);
    viewTxtOccupation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_year, "field 'mTxtYear' and method 'onBindClick'");
    target.mTxtYear = Utils.castView(view, R.id.txt_year, "field 'mTxtYear'", TextView.class);
    viewTxtYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_area, "field 'mTxtArea' and method 'onBindClick'");
    target.mTxtArea = Utils.castView(view, R.id.txt_area, "field 'mTxtArea'", TextView.class);
    viewTxtArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // The description and image list take no clicks, so no listener or saved view is kept for
    // them.
    target.mEdtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'mEdtDesc'", EditText.class);
    target.mImageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'mImageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_image, "field 'mIvUploadImage' and method 'onBindClick'");
    target.mIvUploadImage = Utils.castView(view, R.id.iv_upload_image, "field 'mIvUploadImage'", ImageView.class);
    viewIvUploadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // check_view clicks reach onBindClick, which takes no action for that id.
    view = Utils.findRequiredView(source, R.id.check_view, "field 'mCheckView' and method 'onBindClick'");
    target.mCheckView = Utils.castView(view, R.id.check_view, "field 'mCheckView'", CheckImageView.class);
    viewCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'mTxtAgreement' and method 'onBindClick'");
    target.mTxtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'mTxtAgreement'", TextView.class);
    viewTxtAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // Submit and reset are the two ids onBindClick acts on, opening the progress and failure
    // screens.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'mTxtSubmit' and method 'onBindClick'");
    target.mTxtSubmit = Utils.castView(view, R.id.txt_submit, "field 'mTxtSubmit'", TextView.class);
    viewTxtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reset, "field 'mTxtReset' and method 'onBindClick'");
    target.mTxtReset = Utils.castView(view, R.id.txt_reset, "field 'mTxtReset'", TextView.class);
    viewTxtReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
  }

  /**
   * Nulls the target's fields first, then detaches each saved click listener, so after unbind no
   * view keeps a reference back to the activity through its listener.
   */
  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Calling unbind twice throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopStepView = null;
    target.mEdtName = null;
    target.mEdtCard = null;
    target.mIvCardFront = null;
    target.mIvCardBack = null;
    target.mTxtOccupation = null;
    target.mTxtYear = null;
    target.mTxtArea = null;
    target.mEdtDesc = null;
    target.mImageList = null;
    target.mIvUploadImage = null;
    target.mCheckView = null;
    target.mTxtAgreement = null;
    target.mTxtSubmit = null;
    target.mTxtReset = null;

    // Every saved view was assigned in the constructor, so none is null here on the first unbind.
    viewIvCardFront.setOnClickListener(null);
    viewIvCardFront = null;
    viewIvCardBack.setOnClickListener(null);
    viewIvCardBack = null;
    viewTxtOccupation.setOnClickListener(null);
    viewTxtOccupation = null;
    viewTxtYear.setOnClickListener(null);
    viewTxtYear = null;
    viewTxtArea.setOnClickListener(null);
    viewTxtArea = null;
    viewIvUploadImage.setOnClickListener(null);
    viewIvUploadImage = null;
    viewCheckView.setOnClickListener(null);
    viewCheckView = null;
    viewTxtAgreement.setOnClickListener(null);
    viewTxtAgreement = null;
    viewTxtSubmit.setOnClickListener(null);
    viewTxtSubmit = null;
    viewTxtReset.setOnClickListener(null);
    viewTxtReset = null;
  }
}
