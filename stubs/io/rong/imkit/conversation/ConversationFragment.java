/**
 * Stand-in for RongCloud IMKit's ConversationFragment (the IM SDK is not served): the chat with
 * the target named in its arguments (else its activity's intent): the messages drawn by the
 * registered providers, an input box with a send button, and the app's two phone actions (ask
 * for the other's number, offer mine). It redraws whenever the in-memory server changes.
 */
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.conversation.messgelist.content.GetPhoneMessage;
import io.rong.imkit.enums.PhoneMessageType;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    private MessageListAdapter adapter;
    private RecyclerView list;
    private String targetId;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if ((args == null || args.getString(RouteUtils.TARGET_ID) == null) && getActivity() != null) {
            Intent intent = getActivity().getIntent();
            args = intent == null ? null : intent.getExtras();
        }
        if (args != null) {
            targetId = args.getString(RouteUtils.TARGET_ID);
            String t = args.getString(RouteUtils.CONVERSATION_TYPE);
            if (t != null) {
                type = Conversation.ConversationType.valueOf(t);
            }
        }
        list = view.findViewById(R.id.rc_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageListAdapter(new IViewProviderListener<UiMessage>() {
            @Override
            public void onViewClick(int clickType, UiMessage data) {
            }

            @Override
            public boolean onViewLongClick(int clickType, UiMessage data) {
                return false;
            }
        });
        list.setAdapter(adapter);
        EditText input = view.findViewById(R.id.rc_edit_text);
        view.findViewById(R.id.rc_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                send(TextMessage.obtain(text));
                input.setText("");
            }
        });
        view.findViewById(R.id.rc_btn_get_phone).setOnClickListener(v ->
                send(GetPhoneMessage.obtain(PhoneMessageType.获取电话.getCode())));
        view.findViewById(R.id.rc_btn_send_phone).setOnClickListener(v ->
                send(GetPhoneMessage.obtain(PhoneMessageType.发送电话.getCode())));
        RongIMClient.getInstance().getDataVersion().observe(getViewLifecycleOwner(), v -> reload());
    }

    public String getTargetId() {
        return targetId;
    }

    private void send(MessageContent content) {
        if (targetId != null) {
            IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null, null);
        }
    }

    private void reload() {
        if (targetId == null) {
            return;
        }
        List<UiMessage> items = new ArrayList<>();
        for (Message m : RongIMClient.getInstance().getHistoryMessages(type, targetId)) {
            items.add(new UiMessage(m));
        }
        adapter.setItems(items);
        if (!items.isEmpty()) {
            list.scrollToPosition(items.size() - 1);
        }
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RongNotificationManager.getInstance().setOpenConversation(targetId);
        if (targetId != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RongNotificationManager.getInstance().setOpenConversation(null);
    }
}
