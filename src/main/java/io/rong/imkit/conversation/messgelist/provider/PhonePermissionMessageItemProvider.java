/*
 * Declares a message provider that inflates a layout but binds nothing into it. It answers false
 * to every content and item type check, declines item clicks, and returns the same fixed phone
 * summary string as the phone card.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.R;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class PhonePermissionMessageItemProvider extends BaseMessageItemProvider {
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the view to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_phone_permission_message_item, parent, false);
        ViewHolder holder = new ViewHolder(view.getContext(), view);
        return holder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, MessageContent data, UiMessage message, int position, List list, IViewProviderListener listener) {

    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // This returns false for every content, including a null one.
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent messageContent) {
        return new SpannableString(context.getResources().getString(R.string.rc_message_content_phone));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, MessageContent data, UiMessage message, int position, List list, IViewProviderListener listener) {
        // Returning false leaves the click unclaimed by this provider.
        return false;
    }


    @Override
    public boolean isItemViewType(Object content) {
        return false;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object data, int position, List list, IViewProviderListener listener) {

    }
}
