/*
 * Binds MessageFragment's badge, notice preview and content-frame fields from the fragment's root
 * view, and routes debounced clicks on the four entry rows to the fragment's onClick(View). The
 * system-message row is both a field and a click target; the other three rows are only click
 * targets. Each clickable view is kept in a field so unbind can detach its listener after nulling
 * every bound field.
 */
package com.selmevia.muse.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.widget.MsgView;
import com.selmevia.muse.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view7f09011f;

  private View view7f090123;

  private View view7f09011d;

  private View view7f09011a;

  /**
   * No decor-view constructor exists here, so the caller must pass the fragment's inflated root as
   * source.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtMessageNum = Utils.findRequiredViewAsType(source, R.id.txt_message_num, "field 'mTxtMessageNum'", MsgView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mTxtMessage'", TextView.class);
    target.mTxtMessageTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtMessageTime'", TextView.class);
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    // The system-message row is looked up once and used as both the field and a click source.
    view = Utils.findRequiredView(source, R.id.layout_system_message, "field 'mLayoutSystemMessage' and method 'onClick'");
    target.mLayoutSystemMessage = Utils.castView(view, R.id.layout_system_message, "field 'mLayoutSystemMessage'", RelativeLayout.class);
    view7f090123 = view;
    // Each listener passes the clicked view on, and the fragment's onClick picks the destination
    // from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtAttentionNum = Utils.findRequiredViewAsType(source, R.id.txt_attention_num, "field 'mTxtAttentionNum'", MsgView.class);
    target.mTxtPrizeNum = Utils.findRequiredViewAsType(source, R.id.txt__prize_num, "field 'mTxtPrizeNum'", MsgView.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", MsgView.class);
    // The content frame is bound here, though the conversation list is placed into it by id
    // through a fragment transaction.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mFrameLayout'", FrameLayout.class);
    // These three rows are looked up only to get click listeners; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.layout_attention, "method 'onClick'");
    view7f09011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_prize, "method 'onClick'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "method 'onClick'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMessageNum = null;
    target.mTxtTitle = null;
    target.mTxtMessage = null;
    target.mTxtMessageTime = null;
    target.mIvLine = null;
    target.mLayoutSystemMessage = null;
    target.mTxtAttentionNum = null;
    target.mTxtPrizeNum = null;
    target.mTxtCommentNum = null;
    target.mFrameLayout = null;

    // Listeners are removed so the detached views no longer hold the fragment through their
    // callbacks.
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
