package io.rong.imkit.conversation.messgelist.provider;

import io.rong.imkit.R;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMKit's BaseNotificationMessageItemProvider (the IM SDK is not served):
 * a provider whose content is drawn centered across the chat, with no portrait or name.
 */
public abstract class BaseNotificationMessageItemProvider<T extends MessageContent> extends BaseMessageItemProvider<T> {

    @Override
    protected int getWrapperLayout() {
        return R.layout.rc_item_notification_message;
    }

    @Override
    protected void bindWrapper(ViewHolder holder, UiMessage uiMessage) {
    }
}
