/**
 * Stand-in for RongCloud IMKit's ConversationListFragment (the IM SDK is not served): the
 * signed-in user's conversations, newest first, each with the partner's cached name and
 * portrait, the newest message's summary, its time and the unread count; a tap opens the chat.
 * With no conversation it shows the empty view the app set.
 */
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private int emptyLayout;
    private final List<Conversation> items = new ArrayList<>();
    private RecyclerView.Adapter<ViewHolder> adapter;
    private View emptyView;

    /** The layout shown while there is no conversation. */
    public void setEmptyView(int layoutRes) {
        emptyLayout = layoutRes;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rc_conversation_list_fragment, container, false);
        FrameLayout emptyBox = root.findViewById(R.id.rc_empty);
        if (emptyLayout != 0) {
            emptyView = inflater.inflate(emptyLayout, emptyBox, false);
            emptyBox.addView(emptyView);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.rc_conversation_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_conversation_item, parent, false);
                return new ViewHolder(parent.getContext(), row);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                bind(holder, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        RongIMClient.getInstance().getDataVersion().observe(getViewLifecycleOwner(), v -> reload());
    }

    private void reload() {
        items.clear();
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            items.addAll(RongIMClient.getInstance().getConversationList());
        }
        adapter.notifyDataSetChanged();
        View root = getView();
        if (root != null) {
            root.findViewById(R.id.rc_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void bind(ViewHolder holder, Conversation c) {
        UserInfo user = RongIM.getInstance().getUserInfo(c.getTargetId());
        TextView title = holder.getView(R.id.rc_conversation_title);
        title.setText(user != null && user.getName() != null ? user.getName() : c.getTargetId());
        TextView content = holder.getView(R.id.rc_conversation_content);
        content.setText(c.getLatestMessageContent() == null ? ""
                : BaseMessageItemProvider.summaryOf(holder.getContext(), c.getLatestMessageContent()));
        TextView time = holder.getView(R.id.rc_conversation_date);
        time.setText(c.getSentTime() == 0 ? "" : DateFormat.format("MM-dd HH:mm", c.getSentTime()));
        TextView unread = holder.getView(R.id.rc_unread_message_count);
        unread.setVisibility(c.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(c.getUnreadMessageCount()));
        holder.getView(R.id.rc_no_disturb).setVisibility(
                c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB ? View.VISIBLE : View.GONE);
        ImageView portrait = holder.getView(R.id.rc_conversation_portrait);
        Glide.with(portrait).load(user == null ? null : user.getPortraitUri())
                .placeholder(R.drawable.rc_default_portrait).error(R.drawable.rc_default_portrait).into(portrait);
        holder.getConvertView().setOnClickListener(v -> RouteUtils.routeToConversationActivityName(
                v.getContext(), c.getConversationType(), c.getTargetId(), user == null ? null : user.getName()));
    }
}
