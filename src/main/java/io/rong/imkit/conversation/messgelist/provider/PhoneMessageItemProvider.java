/*
 * Renders a private-chat card that carries a phone number and wires up its three actions. On the
 * receiving side, bind shows the action layout and a caption built from the sender's name. Its
 * listeners dial the number after a CALL_PHONE grant, open an SMS composer, or copy the number. On
 * the sending side only the plain text view is shown. The view fields are refetched from the
 * holder at the start of every bind, while each listener captures its own holder and message.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selmevia.common.permissions.RxPermissions;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.util.ToastUtil;

import io.rong.imkit.R;
import io.rong.imkit.conversation.messgelist.content.PhoneMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.ClipboardUtil;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class PhoneMessageItemProvider extends BaseNotificationMessageItemProvider<PhoneMessage> {
    public TextView mTxtTip;
    public TextView mTxtPhone;
    public TextView mTxtSendMessage;
    public TextView mTxtTel;
    public TextView mTxtCopy;
    public LinearLayout mLayoutContent;
    public TextView mTxtMessageContent;

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_phone_message_item, parent, false);
        ViewHolder holder = new ViewHolder(view.getContext(), view);
        return holder;
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder parentHolder, final PhoneMessage phoneMessage, final UiMessage message, int position, List list, IViewProviderListener listener) {

        // This must run before any field is touched below. Otherwise the fields still point at the
        // previously bound holder's views, or are null on the first bind.
        initView(holder);

        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mTxtMessageContent.setVisibility(View.GONE);

            mTxtPhone.setText(phoneMessage.getPhone());
            // Without user info, a generic caption is used, so getName is never called on null.
            if (message.getUserInfo() != null) {
                mTxtTip.setText(message.getUserInfo().getName() + "的电话");
            } else {
                mTxtTip.setText("对方的电话");
            }
            //打电话
            mTxtTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number comes from the captured message, not from mTxtPhone, so rebinding
                    // the fields later cannot change which number is dialled.
                    callPhone(holder.getContext(), phoneMessage.getPhone());
                }
            });
            //发短信
            mTxtSendMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSMS(holder, phoneMessage.getPhone());
                }
            });
            //复制
            mTxtCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtil.copyText(holder.getContext(), phoneMessage.getPhone());
                    // The toast is centred, and its corner radius is 30dp converted to pixels for
                    // the holder's screen density.
                    ToastUtil.show("复制成功", ToastUtil.getBuilder().setGravity(Gravity.CENTER).setRadius(DimensUtils.dip2px(holder.getContext(), 30f)));
                }
            });

        } else {
            // On sent cards only the text view is shown. Its text is not set in this method.
            mLayoutContent.setVisibility(View.GONE);
            mTxtMessageContent.setVisibility(View.VISIBLE);
        }
    }

    private void callPhone(Context mContext, String mobile) {
        // The context is cast to FragmentActivity, so a holder whose context is not one throws
        // ClassCastException here. The lambda runs once per result emitted by requestEach.
        new RxPermissions((FragmentActivity) mContext).requestEach(Manifest.permission.CALL_PHONE).subscribe(permission -> {
            // When the user has refused and also chosen not to be asked again, neither branch
            // matches and the tap does nothing.
            if (permission.granted) {
                // 用户已经同意该权限
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // For example, 12345 becomes tel:12345. ACTION_CALL places the call directly,
                // which is why the grant is checked first.
                String phoneNum = "tel:" + mobile;
                intent.setData(Uri.parse(phoneNum));
                mContext.startActivity(intent);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝了该权限，没有选中『不再询问』
                Log.e("PhoneMessage", "权限拒绝");
            }
        });
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof PhoneMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, PhoneMessage phoneMessage) {
        return new SpannableString(context.getResources().getString(R.string.rc_message_content_phone));
    }

    private void initView(ViewHolder holder) {
        mTxtTip = holder.getView(R.id.txt_tip);
        mTxtPhone = holder.getView(R.id.txt_phone);
        mTxtSendMessage = holder.getView(R.id.txt_send_message);
        mTxtTel = holder.getView(R.id.txt_tel);
        mTxtCopy = holder.getView(R.id.txt_copy);
        mLayoutContent = holder.getView(R.id.layout_content);
        mTxtMessageContent = holder.getView(R.id.txt_message_content);
    }

    public void sendSMS(ViewHolder holder, String phoneNumber) {
        // An empty string, or one containing letters, fails this check, and the tap then opens
        // nothing and shows no message.
        boolean isMobileNumber = PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber);
        if (isMobileNumber) {
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            // The empty sms_body extra leaves the composer's text blank.
            intent.putExtra("sms_body", "");
            holder.getContext().startActivity(intent);
        }

    }
}
