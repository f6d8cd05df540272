/*
 * Renders a one-line status or warning text for ReportMessage content. The wording is chosen from
 * the message's integer type and, for one type of each pair below, from whether the current user
 * sent or received the message. Bind stores the holder's text view in a field before calling
 * setMessageContent, which writes only through that field, so the assignment has to come first.
 * The report type gets a clickable highlighted word; every other matched type gets plain text.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.widget.richText.RichTextHelper;

import io.rong.imkit.R;
import io.rong.imkit.conversation.messgelist.content.ReportMessage;
import io.rong.imkit.enums.PhoneMessageType;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class ReportMessageItemProvider extends BaseNotificationMessageItemProvider<ReportMessage> {

    private TextView mTxtContent;

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_single_text_message_item, parent, false);
        ViewHolder holder = new ViewHolder(view.getContext(), view);
        return holder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ReportMessage reportMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The field always refers to the text view of the holder bound last.
        mTxtContent = holder.getView(R.id.txt_message_content);

        // The parent holder is passed on, and only its context is used, to resolve the highlight
        // colour.
        setMessageContent(parentHolder, message, reportMessage.getType());
    }

    private void setMessageContent(ViewHolder holder, UiMessage message, int type) {
        Message.MessageDirection messageDirection = message.getMessageDirection();

        // The type is compared with each PhoneMessageType code in turn. A code that matches none
        // of them leaves the text view unchanged, so a reused view keeps its earlier text.
        if (type == PhoneMessageType.举报.getCode()) {
            // The common text is followed by the special word in color_DD5B59, and tapping that
            // word shows a toast.
            RichTextHelper.build(mTxtContent)
                    .setCommonText("脱离灵感平台沟通存在风险,请谨慎诈骗等广告不良行为,点击")
                    .setSpecialText("举报", ContextCompat.getColor((holder.getContext()), R.color.color_DD5B59), false, v -> ToastUtil.show("举报"));
        } else if (type == PhoneMessageType.请求获取电话已发送.getCode()) {
            // Only the sending side gets text for this type; on the receiving side the text is
            // cleared.
            if (messageDirection == Message.MessageDirection.SEND) {
                mTxtContent.setText("请求获取电话已发送");
            } else {
                mTxtContent.setText("");
            }
        } else if (type == PhoneMessageType.电话已发送.getCode()) {
            // One type, two readings: the sender is told consent was given and the number sent,
            // while the receiver is told the other side agreed.
            if (messageDirection == Message.MessageDirection.SEND) {
                mTxtContent.setText("已同意,电话已发送");
            } else {
                mTxtContent.setText("号码对方已同意");
            }
        } else if (type == PhoneMessageType.号码对方拒绝查看.getCode()) {
            mTxtContent.setText("号码对方拒绝查看");
        } else if (type == PhoneMessageType.号码对方已同意.getCode()) {
            mTxtContent.setText("号码对方已同意");
        } else if (type == PhoneMessageType.对方拒绝了您的请求.getCode()) {
            mTxtContent.setText("对方拒绝了您的请求");
        } else if (type == PhoneMessageType.已同意电话已发送.getCode()) {
            mTxtContent.setText("已同意电话已发送");
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ReportMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ReportMessage reportMessage) {
        // This returns null rather than any text for this content's summary.
        return null;
    }
}
