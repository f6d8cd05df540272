package com.selmevia.muse.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.R;
import com.selmevia.muse.message.data.AddFeedback;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.publish.data.PublishRepository;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The message tab, system notices and help, follows / likes / comments of mine, phone contacts. */
public class MessagesTest extends MessageUsers {

    @Test
    public void messageTabSignsIntoImAndShowsCountsNewestNoticeAndConversations() {
        User a = signIn();
        int work = publish("A的棚");
        User b = signIn();
        await(PublishRepository.getInstance().siteModelThumbsUp(work + ""));
        await(PublishRepository.getInstance().attention(a.id));
        await(PublishRepository.getInstance().siteModelComment(work, "明天拍吗"));
        await(PublishRepository.getInstance().siteModelComment(work, "光线很好"));
        use(a);

        MessageFragment tab = messageTab();
        assertEquals(a.imId(), RongIMClient.getInstance().getCurrentUserId());
        assertEquals("1", tab.mTxtAttentionNum.getText().toString());
        assertEquals("1", tab.mTxtPrizeNum.getText().toString());
        assertEquals("2", tab.mTxtCommentNum.getText().toString());
        assertTrue(tab.mTxtMessage.getText().toString().endsWith("光线很好"));
        assertEquals("the preview of the newest notice reads none", "2", messageTab().mTxtCommentNum.getText().toString());

        RongIMClient.deliverMessage(b.imId(), TextMessage.obtain("明天拍吗"));
        idle(100);
        assertNotNull(findText(tab.mFrameLayout, "明天拍吗"));
    }

    /** Paging: the 23 notices come a page a pull-up at a time; a pull-down finishes. */
    @Test
    public void systemNoticesLeadToHelpWhoseFeedbackBecomesANoticeAndArePulledUpToTheLastAndPulledDownAgain() {
        signIn();
        AddFeedback feedback = new AddFeedback();
        feedback.setInformation("建议");
        for (int i = 0; i < 22; i++) {
            await(MessageRepository.getInstance().addUserFeedback(feedback));
        }
        SystemMessageActivity notices = start(SystemMessageActivity.class);
        idle(300);
        tap(notices, "帮助与反馈");
        HelperActivity help = follow(notices, HelperActivity.class);
        idle(500);
        assertTrue(shows(help, "如何登录？"));
        tap(help, "保证金问题");
        idle(300);
        assertTrue(shows(help, "如何提现？"));
        assertFalse(shows(help, "如何登录？"));

        help.layoutFeedBack.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("提现到账慢");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(300);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        notices = start(SystemMessageActivity.class);
        idle(300);
        SmartRefreshLayout layout = find(notices.getWindow().getDecorView(), SmartRefreshLayout.class);
        for (int i = 0; i < 12 && rows(notices) < 23; i++) {
            assertTrue("pulled up again", layout.autoLoadMore());
            idle(1000);
        }
        assertEquals(23, rows(notices));
        assertTrue(layout.autoRefresh());
        idle(1500);
        assertEquals(RefreshState.None, layout.getState());
    }

    private static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_contentFastLib);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void followsLikesAndCommentsOfMineAreListedAndFollowedBack() {
        User a = signIn();
        int work = publish("A的模特作品");
        User b = signIn();
        await(PublishRepository.getInstance().attention(a.id));
        await(PublishRepository.getInstance().siteModelCollect(work + ""));
        await(PublishRepository.getInstance().siteModelComment(work, "想约拍"));
        String bName = b.login.getUser().getNickname();
        use(a);
        MessageFragment tab = messageTab();
        MainActivity main = (MainActivity) tab.getActivity();

        tab.getView().findViewById(R.id.layout_attention).performClick();
        AttentionActivity follows = follow(main, AttentionActivity.class);
        idle(300);
        assertTrue(shows(follows, bName));
        tap(follows, "回关");
        idle(400);
        assertTrue(shows(follows, "已关注"));
        tap(follows, bName);
        follow(follows, MineHomeActivity.class);

        tab.getView().findViewById(R.id.layout_prize).performClick();
        PrizeActivity prizes = follow(main, PrizeActivity.class);
        idle(300);
        assertTrue(shows(prizes, "收藏了你的作品"));

        tab.getView().findViewById(R.id.layout_comment).performClick();
        MessageCommentActivity comments = follow(main, MessageCommentActivity.class);
        idle(300);
        assertTrue(shows(comments, "评论了你的帖子"));
        assertTrue(shows(comments, bName));
    }

    @Test
    public void phoneContactsWhoUseTheAppCanBeFollowedBack() {
        User c = signIn();
        User a = signIn();
        use(c);
        await(PublishRepository.getInstance().attention(a.id));
        use(a);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        addContact("小陈", "+86 " + c.phone);
        addContact("房东", "010-12345678");

        MessageFragment tab = messageTab();
        find(tab.getView(), TitleBarView.class).getTextView(Gravity.RIGHT).performClick();
        ContactsListActivity contacts = follow(tab.getActivity(), ContactsListActivity.class);
        tap(contacts, "手机联系人");
        PhoneContactsActivity phone = follow(contacts, PhoneContactsActivity.class);
        idle(600);
        assertTrue(shows(phone, c.login.getUser().getNickname()));
        assertEquals(1, rows(phone));

        tap(phone, "回关");
        idle(600);
        assertFalse(((CheckedTextView) findText(phone.getWindow().getDecorView(), "相互关注")).isChecked());
    }

    private static void addContact(String name, String number) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
    }

    /** The device's address book: the phone rows a contacts app stored. */
    public static class AddressBook extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
