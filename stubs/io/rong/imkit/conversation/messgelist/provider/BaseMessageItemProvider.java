/**
 * Stand-in for RongCloud IMKit's BaseMessageItemProvider (the IM SDK is not served): draws the
 * messages whose content it claims. It wraps the subclass's content view in a row with the
 * sender's portrait and name (left for received, right for sent) and gives the conversation list
 * its summary text.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IViewProvider<UiMessage> {

    /** clickType passed to IViewProviderListener when the content is tapped. */
    public static final int CLICK_CONTENT = 1;

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T t);

    /** Returns true when the tap was handled; otherwise the listener hears about it. */
    protected boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /** The row around the content: a portrait-and-name row here, centered for notifications. */
    protected int getWrapperLayout() {
        return R.layout.rc_item_message;
    }

    @Override
    public boolean isItemViewType(UiMessage item) {
        return item != null && isMessageViewType(item.getContent());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View wrapper = LayoutInflater.from(parent.getContext()).inflate(getWrapperLayout(), parent, false);
        ViewGroup frame = wrapper.findViewById(R.id.rc_content);
        ViewHolder content = onCreateMessageContentViewHolder(frame, viewType);
        frame.addView(content.getConvertView());
        wrapper.setTag(R.id.rc_content, content);
        return new ViewHolder(parent.getContext(), wrapper);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        ViewHolder content = (ViewHolder) holder.getConvertView().getTag(R.id.rc_content);
        bindWrapper(holder, uiMessage);
        T t = (T) uiMessage.getContent();
        bindMessageContentViewHolder(content, holder, t, uiMessage, position, list, listener);
        content.getConvertView().setOnClickListener(v -> {
            if (!onItemClick(content, t, uiMessage, position, list, listener) && listener != null) {
                listener.onViewClick(CLICK_CONTENT, uiMessage);
            }
        });
    }

    /** Portrait and name of the sender on its side of the row. */
    protected void bindWrapper(ViewHolder holder, UiMessage uiMessage) {
        boolean sent = uiMessage.getMessageDirection() == Message.MessageDirection.SEND;
        ImageView left = holder.getView(R.id.rc_left_portrait);
        ImageView right = holder.getView(R.id.rc_right_portrait);
        TextView name = holder.getView(R.id.rc_title);
        LinearLayout column = holder.getView(R.id.rc_layout);
        if (left == null || right == null) {
            return;
        }
        left.setVisibility(sent ? View.INVISIBLE : View.VISIBLE);
        right.setVisibility(sent ? View.VISIBLE : View.INVISIBLE);
        column.setGravity(sent ? Gravity.END : Gravity.START);
        UserInfo user = uiMessage.getUserInfo();
        name.setVisibility(sent || user == null ? View.GONE : View.VISIBLE);
        name.setText(user == null ? "" : user.getName());
        ImageView portrait = sent ? right : left;
        Uri uri = user == null ? null : user.getPortraitUri();
        Glide.with(portrait).load(uri).placeholder(R.drawable.rc_default_portrait)
                .error(R.drawable.rc_default_portrait).into(portrait);
    }

    @SuppressWarnings("unchecked")
    private Spannable summary(Context context, MessageContent content) {
        return getSummarySpannable(context, (T) content);
    }

    /** The summary the first registered provider claiming content gives, or "" for none. */
    public static CharSequence summaryOf(Context context, MessageContent content) {
        for (BaseMessageItemProvider<?> p : RongIM.getMessageProviders()) {
            if (p.isMessageViewType(content)) {
                Spannable s = p.summary(context, content);
                return s == null ? "" : s;
            }
        }
        return "";
    }
}
