package com.selmevia.muse.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.aries.ui.view.title.TitleBarView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.R;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.mine.adapter.AccountListAdapter;
import com.selmevia.muse.mine.set.ChangeAccountActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.share.SharePop;
import com.selmevia.muse.share.ShareInfo;
import com.selmevia.muse.user.ui.LoginActivity;
import com.lxj.xpopup.XPopup;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Chat with the app's phone and report messages, chat settings, sharing a link to IM contacts. */
public class ChatTest extends MessageUsers {

    /** The current user's chat with b, opened from the 通讯录 of the message tab (the user follows b). */
    private static RongConversationActivity chatWith(User b) {
        await(PublishRepository.getInstance().attention(b.id));
        MessageFragment tab = messageTab();
        find(tab.getView(), TitleBarView.class).getTextView(Gravity.RIGHT).performClick();
        ContactsListActivity contacts = follow(tab.getActivity(), ContactsListActivity.class);
        idle(300);
        tap(contacts, b.login.getUser().getNickname());
        return follow(contacts, RongConversationActivity.class);
    }

    /** The chat with the user named name, opened from the message tab's conversation list. */
    private static RongConversationActivity open(MessageFragment tab, String name) {
        tap(tab.getActivity(), name);
        RongConversationActivity chat = follow(tab.getActivity(), RongConversationActivity.class);
        idle(100);
        return chat;
    }

    /** Switches to u as 设置 → 切换账号 does; u's message tab. */
    private static MessageFragment switchAccount(User u) {
        ChangeAccountActivity change = start(ChangeAccountActivity.class);
        RecyclerView rows = change.findViewById(R.id.rv_contentFastLib);
        rows.scrollToPosition(position(((AccountListAdapter) rows.getAdapter()).getData(), u.login.getUser().getNickname()));
        idle(50);
        tap(change, u.login.getUser().getNickname());
        idle(600);
        return messageTab(follow(change, MainActivity.class));
    }

    private static void say(RongConversationActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.rc_edit_text)).setText(text);
        chat.findViewById(R.id.rc_send).performClick();
    }

    @Test
    public void textsAndAPhoneRequestReachTheOtherUserWhoseNumberComesBack() {
        User b = signIn();
        User a = signIn();
        String aName = a.login.getUser().getNickname();
        String bName = b.login.getUser().getNickname();
        RongConversationActivity chat = chatWith(b);
        say(chat, "明天拍吗");
        say(chat, "下午三点");
        chat.findViewById(R.id.rc_btn_get_phone).performClick();
        idle(100);
        assertTrue(shows(chat, "请求获取电话已发送"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat); // a leaves the chat

        MessageFragment tab = switchTo(b);
        assertEquals("3", ((TextView) tab.getView().findViewById(R.id.rc_unread_message_count)).getText().toString());
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(aName, shadowOf(nm).getNotification(a.imId().hashCode()).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        chat = open(tab, aName);
        assertEquals(aName, ((TextView) chat.findViewById(R.id.rc_title)).getText().toString());
        assertTrue(shows(chat, "明天拍吗") && shows(chat, "下午三点") && shows(chat, "对方想和你交换电话"));
        tap(chat, "同意");
        tap(chat, "拒绝");
        assertTrue(shows(chat, "已同意,电话已发送"));

        tab = switchTo(a);
        // 同意's phone is counted and notified; the ReportMessage notices after it and 拒绝 are only stored
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.rc_unread_message_count)).getText().toString());
        assertEquals("[电话]", shadowOf(nm).getNotification(b.imId().hashCode()).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        chat = open(tab, bName);
        assertTrue(shows(chat, b.phone) && shows(chat, bName + "的电话"));
        assertTrue(shows(chat, "号码对方已同意") && shows(chat, "对方拒绝了您的请求"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(chat, "打电话");
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + b.phone), call.getData());
        tap(chat, "发短信");
        assertEquals(Uri.parse("smsto:" + b.phone), shadowOf(chat).getNextStartedActivity().getData());
        tap(chat, "复制");
        ClipboardManager clip = chat.getSystemService(ClipboardManager.class);
        assertEquals(b.phone, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void chatSettingsShowThePartnerKeepARemarkReportWithImagesOpenHomeAndShowAMutedChatWithoutRewritingIt()
            throws Exception {
        User b = signIn();
        User x = signIn();
        RongConversationActivity chat = chatWith(b);
        say(chat, "在吗");
        tap(chat, "设置");
        Intent settings = shadowOf(chat).getNextStartedActivity();
        ActivityController<ChatSetActivity> set = Robolectric.buildActivity(ChatSetActivity.class, settings).setup();
        idle(300);
        assertEquals(b.login.getUser().getNickname(), set.get().txtUserName.getText().toString());
        assertEquals(b.login.getUser().getNickname(), RongIM.getInstance().getUserInfo(b.imId()).getName());

        tap(set.get(), "设置备注");
        SetRemarkActivity remark = follow(set.get(), SetRemarkActivity.class);
        set.pause().stop();
        remark.edtRemark.setText("摄影师小B");
        tap(remark, "保存");
        idle(300);
        assertTrue(remark.isFinishing());
        assertEquals("摄影师小B", ((TextView) chat.findViewById(R.id.rc_title)).getText().toString());
        set.restart().resume();
        idle(300);
        assertEquals("摄影师小B", set.get().txtUserName.getText().toString());
        start(ChatSetActivity.class, settings); // opening the settings again keeps the remark
        idle(300);
        switchAccount(b);
        MessageFragment tab = switchAccount(x); // b's IM login cached nothing under x
        assertEquals("摄影师小B", ((TextView) open(tab, "摄影师小B").findViewById(R.id.rc_title)).getText().toString());

        tap(set.get(), "举报");
        ReportActivity report = follow(set.get(), ReportActivity.class);
        idle(300);
        GridView labels = report.labels_list;
        labels.performItemClick(labels.getAdapter().getView(3, null, labels), 3, 3);
        report.edtContent.setText("索要定金后失联");
        report.onAddPicClick();
        Intent pick = shadowOf(report).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(image("report.png"), "image/png"));
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        report.txtSubmit.performClick();
        idle(600);
        assertEquals("举报成功!", ShadowToast.getTextOfLatestToast());
        List<JsonObject> reports = stored("reports");
        JsonObject stored = reports.get(reports.size() - 1);
        assertEquals(b.id, stored.get("pid").getAsString());
        assertEquals("欺诈骗钱", stored.get("type").getAsString());
        assertEquals(1, stored.getAsJsonArray("imgs").size());

        set.get().layoutInfo.performClick();
        idle(20);
        assertEquals(MineHomeActivity.class.getName(),
                shadowOf(set.get()).getNextStartedActivity().getComponent().getClassName());

        set.get().switchDisturbing.performClick();
        idle(100);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ChatSetActivity reopened = start(ChatSetActivity.class, settings);
        idle(200);
        assertTrue(reopened.switchDisturbing.isChecked());
        assertEquals(0, ShadowToast.shownToastCount());

        tap(reopened, "删除聊天记录");
        idle(100);
        assertFalse(shows(chat, "在吗"));
        assertEquals("聊天记录已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkIsSharedToAnImContact() {
        User b = signIn();
        User a = signIn();
        await(PublishRepository.getInstance().attention(b.id));
        MainActivity main = start(MainActivity.class);
        ShareInfo info = new ShareInfo("A的棚", "http://127.0.0.1/share/7", "", "");
        new XPopup.Builder(main).asCustom(new SharePop(main, info)).show();
        idle(100);
        tap(main, "私信好友");
        ContactsListActivity contacts = follow(main, ContactsListActivity.class);
        idle(300);
        tap(contacts, b.login.getUser().getNickname());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        Activity list = switchTo(b).getActivity();
        assertTrue(shows(list, "http://127.0.0.1/share/7") && shows(list, a.login.getUser().getNickname()));
    }

    @Test
    public void kickedOfflineAsksToLogInAgain() {
        signIn();
        MainActivity main = start(MainActivity.class);
        RongIMClient.raiseConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        idle(50);
        assertTrue(shows(main, "账号在其它设备登录"));
        tap(main, "确定");
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertNull(AppContext.getInstance().getAppPref().getUserInfo());
    }
}
