package com.selmevia.muse.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.message.adapter.SelectContactsAdapter;
import com.selmevia.muse.message.data.ContactsModel;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.widget.WaveSideBar;

import io.rong.imkit.IMCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The user's IM contacts sorted by the first letter of their names, with an A–Z bar. Opened to
 * share, a tapped contact is sent the shared link as a private text message after a confirm;
 * opened plainly, a tapped contact's chat opens and the title bar leads to the phone contacts.
 */
public class ContactsListActivity extends FastTitleActivity {

    private static final String EXTRA_URL = "shareUrl";
    private static final String EXTRA_SHARE = "isShare";

    private SelectContactsAdapter adapter;
    private RecyclerView contactsList;
    private String shareUrl;
    private boolean isShare;

    public static void showContactsListActivity(Context context, String shareUrl, boolean isShare) {
        Intent intent = new Intent(context, ContactsListActivity.class);
        intent.putExtra(EXTRA_URL, shareUrl);
        intent.putExtra(EXTRA_SHARE, isShare);
        context.startActivity(intent);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        isShare = getIntent().getBooleanExtra(EXTRA_SHARE, false);
        titleBar.setTitleMainText(isShare ? "选择联系人" : "通讯录");
        if (!isShare) {
            titleBar.setRightText("手机联系人").setOnRightTextClickListener(v -> FastUtil.startActivity(mContext, PhoneContactsActivity.class));
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_contacts_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shareUrl = getIntent().getStringExtra(EXTRA_URL);
        contactsList = findViewById(R.id.contacts_list);
        WaveSideBar sideBar = findViewById(R.id.side_bar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        contactsList.setLayoutManager(layoutManager);
        adapter = new SelectContactsAdapter();
        contactsList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> onContactClick(adapter.getItem(position)));
        sideBar.setOnSelectIndexItemListener(letter -> {
            int position = adapter.getPositionForSection(letter);
            if (position >= 0) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    public void loadData() {
        MessageRepository.getInstance().getContactsList(1, null).subscribe(new FastObserver<BaseEntity<ArrayList<ContactsModel>>>() {
            @Override
            public void _onNext(BaseEntity<ArrayList<ContactsModel>> entity) {
                if (ApiHelper.filterError(entity)) {
                    ArrayList<ContactsModel> list = entity.data == null ? new ArrayList<>() : entity.data;
                    Collections.sort(list);
                    adapter.setList(list);
                }
            }
        });
    }

    private void onContactClick(ContactsModel contact) {
        String targetId = RouteUtils.getTargetId(contact.userId);
        if (!isShare) {
            RouteUtils.routeToConversationActivityName(mContext, Conversation.ConversationType.PRIVATE, targetId, contact.name);
            return;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            showToast("没有可分享的链接");
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("发送给")
                .setMessage(contact.name)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    IMCenter.getInstance().sendMessage(Message.obtain(targetId,
                            Conversation.ConversationType.PRIVATE, TextMessage.obtain(shareUrl)), null, null, null);
                    showToast("已发送");
                    finish();
                })
                .show();
    }
}
