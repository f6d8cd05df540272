/*
 * Renders a phone request card for GetPhoneMessage content and turns the receiver's answer into
 * outgoing messages. The receiving side sees agree and refuse buttons with an icon chosen by type.
 * Agree sends the user's own number as a PhoneMessage, then a ReportMessage with the 电话已发送 code.
 * Refuse sends only a ReportMessage with the 对方拒绝了您的请求 code. Each is sent to a private
 * conversation with the bound message's target, and the sending side sees just a status line.
 * PhoneMessageItemProvider and ReportMessageItemProvider draw those replies.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmevia.muse.AppContext;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.conversation.messgelist.content.GetPhoneMessage;
import io.rong.imkit.conversation.messgelist.content.PhoneMessage;
import io.rong.imkit.conversation.messgelist.content.ReportMessage;
import io.rong.imkit.enums.PhoneMessageType;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SendPhoneMessageItemProvider extends BaseNotificationMessageItemProvider<GetPhoneMessage> {

    /**
     * These views belong to the holder bound last. initView refetches them at the start of every
     * bind.
     */
    public ImageView mIvMessageIcon;
    public TextView mTxtTip;
    public TextView mTxtRefuse;
    public TextView mTxtAgree;
    public TextView mTxtMessageContent;
    public LinearLayout mLayoutContent;

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_send_phone_message_item, parent, false);
        ViewHolder holder = new ViewHolder(view.getContext(), view);
        return holder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GetPhoneMessage getPhoneMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {

        // The type is read once before the listeners are built, and both handlers receive the
        // value captured at bind time.
        int type = getPhoneMessage.getType();

        initView(holder);

        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mTxtMessageContent.setVisibility(View.GONE);

            // Only the 发送电话 code gets the send-phone icon. Every other code, 获取电话 included, gets
            // the exchange icon.
            if (type == PhoneMessageType.发送电话.getCode()) {
                mIvMessageIcon.setBackgroundResource(R.drawable.shape_send_phone_bg);
                mIvMessageIcon.setImageResource(R.drawable.icon_white_send_phone);
            } else {
                mIvMessageIcon.setBackgroundResource(R.drawable.shape_exchange_phone_bg);
                mIvMessageIcon.setImageResource(R.drawable.icon_white_phone);
            }

            //拒绝
            mTxtRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing here changes the buttons after a tap, so each tap sends the reply
                    // messages again.
                    sendRefuseMessage(type, message);
                }
            });
            //同意
            mTxtAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPhoneMessage(type, message);
                }
            });
        } else {
            mLayoutContent.setVisibility(View.GONE);
            mTxtMessageContent.setVisibility(View.VISIBLE);

            // On the sender's side, the 获取电话 code reads as a pending request and any other code as
            // a number already sent.
            if (type == PhoneMessageType.获取电话.getCode()) {
                mTxtMessageContent.setText("请求获取电话已发送");
            } else {
                mTxtMessageContent.setText("电话已发送");
            }
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof GetPhoneMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, GetPhoneMessage getPhoneMessage) {
        return new SpannableString(context.getResources().getString(R.string.rc_message_content_phone));
    }

    private void initView(ViewHolder holder) {
        mIvMessageIcon = holder.getView(R.id.iv_message_icon);
        mTxtTip = holder.getView(R.id.txt_tip);
        mTxtRefuse = holder.getView(R.id.txt_refuse);
        mTxtAgree = holder.getView(R.id.txt_agree);
        mTxtMessageContent = holder.getView(R.id.txt_message_content);
        mLayoutContent = holder.getView(R.id.layout_content);
    }

    //同意
    private void sendPhoneMessage(int type, UiMessage message) {
        // This sends the phone number from the user info kept in the app preferences. All three
        // trailing arguments are null, so no send result is handled here.
        IMCenter.getInstance().sendMessage(Message.obtain
                (
                        message.getTargetId(),
                        Conversation.ConversationType.PRIVATE,
                        PhoneMessage.obtain(AppContext.getInstance().getAppPref().getUserInfo().getPhone())
                ), null, null, null);

        //显示“已同意，电话已发送”
        ReportMessage reportMessage = ReportMessage.obtain(PhoneMessageType.电话已发送.getCode());
        // This is sent right after the phone message without waiting for it.
        // ReportMessageItemProvider shows this code to the sender as consent given with the number
        // sent, and to the receiver as an agreed notice.
        IMCenter.getInstance().sendMessage(Message.obtain(message.getTargetId(),
                Conversation.ConversationType.PRIVATE, reportMessage), null, null, null);
    }

    //拒绝
    private void sendRefuseMessage(int type, UiMessage message) {
        // A refusal sends no number, only this code, which ReportMessageItemProvider renders as
        // the same refusal text on both sides.
        ReportMessage reportMessage = ReportMessage.obtain(PhoneMessageType.对方拒绝了您的请求.getCode());
        IMCenter.getInstance().sendMessage(Message.obtain(message.getTargetId(),
                Conversation.ConversationType.PRIVATE, reportMessage), null, null, null);
    }
}
