package com.selmevia.muse.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.R;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.share.SharePop;
import com.selmevia.muse.share.ShareInfo;
import com.selmevia.muse.user.ui.LoginActivity;
import com.lxj.xpopup.XPopup;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imkit.conversation.messgelist.content.GetPhoneMessage;
import io.rong.imkit.conversation.messgelist.content.PhoneMessage;
import io.rong.imkit.conversation.messgelist.content.ReportMessage;
import io.rong.imkit.enums.PhoneMessageType;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** D5-D7: chat with the app's phone and report messages, chat settings, sharing a link to IM contacts. */
public class ChatTest extends MessageUsers {

    /** b's chat on a's screen, opened from a's conversation list after b's message arrived. */
    private RongConversationActivity chatFrom(User b, io.rong.imlib.model.MessageContent first) {
        MessageFragment tab = messageTab();
        RongIMClient.deliverMessage(b.imId(), first);
        idle(100);
        tap(tab.getActivity(), RuntimeEnvironment.getApplication().getString(R.string.rc_message_content_phone));
        RongConversationActivity chat = follow(tab.getActivity(), RongConversationActivity.class);
        idle(100);
        return chat;
    }

    private static List<Message> history(User with) {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, with.imId());
    }

    @Test
    public void chatExchangesPhoneNumbersAndCallsTextsCopies() {
        User b = signIn();
        User a = signIn();
        RongConversationActivity chat = chatFrom(b, GetPhoneMessage.obtain(PhoneMessageType.获取电话.getCode()));
        assertTrue(shows(chat, "对方想和你交换电话"));

        tap(chat, "同意");
        idle(100);
        List<Message> sent = history(b);
        assertEquals(a.phone, ((PhoneMessage) sent.get(sent.size() - 2).getContent()).getPhone());
        assertTrue(shows(chat, "已同意,电话已发送"));

        tap(chat, "拒绝");
        sent = history(b);
        assertEquals(PhoneMessageType.对方拒绝了您的请求.getCode(), ((ReportMessage) sent.get(sent.size() - 1).getContent()).getType());

        chat.findViewById(R.id.rc_btn_get_phone).performClick();
        idle(100);
        assertTrue(shows(chat, "请求获取电话已发送"));

        RongIMClient.deliverMessage(b.imId(), PhoneMessage.obtain(b.phone));
        RongIMClient.deliverMessage(b.imId(), ReportMessage.obtain(PhoneMessageType.举报.getCode()));
        idle(100);
        assertTrue(shows(chat, b.phone));
        assertTrue(shows(chat, "脱离灵感平台沟通存在风险,请谨慎诈骗等广告不良行为,点击举报"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(chat, "打电话");
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + b.phone), call.getData());
        tap(chat, "发短信");
        assertEquals(Uri.parse("smsto:" + b.phone), shadowOf(chat).getNextStartedActivity().getData());
        tap(chat, "复制");
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(b.phone, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void chatSettingsSetRemarkReportWithImagesAndOpenHome() throws Exception {
        User b = signIn();
        signIn();
        RongConversationActivity chat = chatFrom(b, GetPhoneMessage.obtain(PhoneMessageType.发送电话.getCode()));
        tap(chat, "设置");
        ActivityController<ChatSetActivity> set = Robolectric.buildActivity(ChatSetActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        idle(300);
        assertEquals(b.login.getUser().getNickname(), set.get().txtUserName.getText().toString());

        tap(set.get(), "设置备注");
        SetRemarkActivity remark = follow(set.get(), SetRemarkActivity.class);
        set.pause().stop();
        remark.edtRemark.setText("摄影师小B");
        tap(remark, "保存");
        idle(300);
        assertTrue(remark.isFinishing());
        assertEquals("摄影师小B", ((android.widget.TextView) chat.findViewById(R.id.rc_title)).getText().toString());
        set.restart().resume();
        idle(300);
        assertEquals("摄影师小B", set.get().txtUserName.getText().toString());

        tap(set.get(), "举报");
        ReportActivity report = follow(set.get(), ReportActivity.class);
        idle(300);
        GridView labels = report.labels_list;
        labels.performItemClick(labels.getAdapter().getView(3, null, labels), 3, 3);
        report.edtContent.setText("索要定金后失联");
        report.onAddPicClick();
        Intent pick = shadowOf(report).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(picture().getPath(), "image/png"));
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        report.txtSubmit.performClick();
        idle(600);
        assertEquals("举报成功!", ShadowToast.getTextOfLatestToast());
        JsonObject stored = lastReport();
        assertEquals(b.id, stored.get("pid").getAsString());
        assertEquals("欺诈骗钱", stored.get("type").getAsString());
        assertEquals(1, stored.getAsJsonArray("imgs").size());

        set.get().layoutInfo.performClick();
        idle(20);
        assertEquals(MineHomeActivity.class.getName(),
                shadowOf(set.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatSettingsCacheThePartnerUnderTheChatIdAndShowAMutedChatWithoutRewritingIt() {
        User b = signIn();
        signIn();
        RongConversationActivity chat = chatFrom(b, GetPhoneMessage.obtain(PhoneMessageType.发送电话.getCode()));
        tap(chat, "设置");
        Intent settings = shadowOf(chat).getNextStartedActivity();
        ChatSetActivity set = start(ChatSetActivity.class, settings);
        idle(300);
        assertEquals(b.login.getUser().getNickname(), RongIM.getInstance().getUserInfo(b.imId()).getName());

        set.switchDisturbing.performClick();
        idle(100);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        set = start(ChatSetActivity.class, settings);
        idle(200);
        assertTrue(set.switchDisturbing.isChecked());
        assertEquals(0, ShadowToast.shownToastCount());

        tap(set, "删除聊天记录");
        idle(100);
        assertTrue(history(b).isEmpty());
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
        List<Message> sent = history(b);
        assertEquals("http://127.0.0.1/share/7", ((TextMessage) sent.get(sent.size() - 1).getContent()).getContent());
        assertEquals(a.imId(), sent.get(sent.size() - 1).getSenderUserId());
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

    private static File picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The report the server stand-in stored last. */
    @SuppressWarnings("unchecked")
    private static JsonObject lastReport() {
        List<JsonObject> all = stored("reports");
        return all.get(all.size() - 1);
    }
}
