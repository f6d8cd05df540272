/**
 * Stand-in part of RongCloud IMKit (the IM SDK is not served): the chat list's adapter. Each
 * message is drawn by the first registered provider that claims it; one nobody claims shows a
 * short "unsupported" line.
 */
package io.rong.imkit.conversation;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private static final int UNKNOWN = -1;
    private final List<IViewProvider<UiMessage>> providers = new ArrayList<>();
    private final List<UiMessage> items = new ArrayList<>();
    private final IViewProviderListener<UiMessage> listener;

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        this.listener = listener;
        for (BaseMessageItemProvider<?> p : RongIM.getMessageProviders()) {
            providers.add(p);
        }
    }

    public void setItems(List<UiMessage> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(items.get(position))) {
                return i;
            }
        }
        return UNKNOWN;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == UNKNOWN) {
            TextView tv = new TextView(parent.getContext());
            tv.setText("[暂不支持此消息]");
            return new ViewHolder(parent.getContext(), tv);
        }
        return providers.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type != UNKNOWN) {
            providers.get(type).bindViewHolder(holder, items.get(position), position, items, listener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
