/*
 * Connects ChatSetActivity's annotated view fields to views found by id under a root view, sends
 * clicks from four of them to onClick, and undoes all of this in unbind. The one-argument
 * constructor uses the activity window's decor view as the root. Each required view is looked up,
 * cast to its field's type and assigned to the activity. The four clickable views are also kept
 * here so unbind can remove their listeners. unbind works once; a second call throws because
 * target has already been cleared.
 */
package com.selmevia.muse.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusSwitch;
import com.aries.ui.view.radius.RadiusTextView;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;

public class ChatSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to detect a repeated call.
   */
  private ChatSetActivity target;

  /**
   * This and the three view fields below are kept only so unbind can remove their click listeners.
   */
  private View layoutInfoView;

  private View txtSetRemarkView;

  private View txtReportView;

  private View txtDeleteView;

  public ChatSetActivity_ViewBinding(ChatSetActivity target) {
    // Binds against the activity's whole window, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ChatSetActivity_ViewBinding(final ChatSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, naming the field in its message, and castView
    // fails on a type mismatch in the same way.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'");
    target.txtUserName = Utils.castView(view, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_user_identity, "field 'txtUserIdentity'");
    target.txtUserIdentity = Utils.castView(view, R.id.txt_user_identity, "field 'txtUserIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onClick'");
    target.layoutInfo = Utils.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_set_remark, "field 'txtSetRemark' and method 'onClick'");
    target.txtSetRemark = Utils.castView(view, R.id.txt_set_remark, "field 'txtSetRemark'", TextView.class);
    txtSetRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report, "field 'txtReport' and method 'onClick'");
    target.txtReport = Utils.castView(view, R.id.txt_report, "field 'txtReport'", TextView.class);
    txtReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch gets no click binding; ChatSetActivity attaches its own checked-change listener.
    view = Utils.findRequiredView(source, R.id.switch_disturbing, "field 'switchDisturbing'");
    target.switchDisturbing = Utils.castView(view, R.id.switch_disturbing, "field 'switchDisturbing'", RadiusSwitch.class);
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'onClick'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", RadiusTextView.class);
    txtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatSetActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a unbind that fails part way cannot run a second time.
    this.target = null;

    target.ivUserHead = null;
    target.txtUserName = null;
    target.txtUserIdentity = null;
    target.layoutInfo = null;
    target.txtSetRemark = null;
    target.txtReport = null;
    target.switchDisturbing = null;
    target.txtDelete = null;

    // Removing the listeners drops the references from these views to the activity held by the
    // anonymous listeners.
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    txtSetRemarkView.setOnClickListener(null);
    txtSetRemarkView = null;
    txtReportView.setOnClickListener(null);
    txtReportView = null;
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
  }
}
