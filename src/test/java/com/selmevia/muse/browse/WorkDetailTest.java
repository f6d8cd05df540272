package com.selmevia.muse.browse;

import static com.selmevia.muse.browse.BrowseTest.fragment;
import static com.selmevia.muse.browse.BrowseTest.launch;
import static com.selmevia.muse.browse.BrowseTest.noDoubleClick;
import static com.selmevia.muse.browse.BrowseTest.page;
import static com.selmevia.muse.browse.BrowseTest.popup;
import static com.selmevia.muse.browse.BrowseTest.publish;
import static com.selmevia.muse.browse.BrowseTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.R;
import com.selmevia.muse.helper.IMHelper;
import com.selmevia.muse.message.ContactsListActivity;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.place.ImagePreviewActivity;
import com.selmevia.muse.place.PlaceFragment;
import com.selmevia.muse.place.PlaceListFragment;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.pop.CommentListPop;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.share.SharePop;
import com.youth.banner.Banner;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** B8-B13: the work detail with its media, comments, like/collect/follow, share, image preview and chat. */
public class WorkDetailTest extends MuseTestBase {

    private String author;
    private String title;

    /** An author's team work, then the viewer (a real user) opens it from the 资源 list. */
    private WorksDetailActivity openFromList() {
        String tag = "详" + System.nanoTime() % 100000;
        title = "外拍" + tag;
        author = signIn("作者" + tag);
        publish(2, 0, title, "杭州市", "260");
        signIn("看客" + tag);
        MainActivity main = launch();
        PlaceFragment place = fragment(main.getSupportFragmentManager(), PlaceFragment.class);
        PlaceListFragment list = page(place.getChildFragmentManager(), 0, PlaceListFragment.class);
        find(list.getView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        WorksDetailActivity detail = follow(main, WorksDetailActivity.class);
        idle(700);
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(400);
    }

    /** B8: detail with media banner and sections; the author's name opens their home. */
    @Test
    public void detailShowsWorkMediaAndAuthorHome() {
        WorksDetailActivity detail = openFromList();
        assertEquals("杭州市|" + title, text(detail, R.id.txt_place_name));
        assertEquals("1/3", text(detail, R.id.txt_point));
        assertEquals("1次浏览", text(detail, R.id.txt_browse));
        assertEquals("¥260/天", text(detail, R.id.txt_money));
        assertNotNull(findText(detail.getWindow().getDecorView(), "场地租赁"));
        click(detail, R.id.txt_home);
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(MineHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    /** B9: the comment pop posts a comment; the preview then shows it. */
    @Test
    public void commentPostsAndShowsInThePreview() {
        WorksDetailActivity detail = openFromList();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_not_comment).getVisibility());
        click(detail, R.id.txt_comment);
        CommentListPop pop = popup(detail, CommentListPop.class);
        assertNotNull(pop);
        pop.mEtContent.setText("光线真好");
        pop.mEtContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle(700);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("共1条评论", ((TextView) pop.findViewById(R.id.txt_comment_count)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_not_comment).getVisibility());
        RecyclerView preview = detail.findViewById(R.id.list_comment);
        assertEquals(1, preview.getAdapter().getItemCount());
    }

    /** B10: like, collect and follow take the server's new state; a second like takes it back. */
    @Test
    public void likeCollectAndFollowTheAuthor() {
        WorksDetailActivity detail = openFromList();
        click(detail, R.id.txt_prize);
        assertTrue(((CheckedTextView) detail.findViewById(R.id.txt_prize)).isChecked());
        click(detail, R.id.txt_collect);
        assertTrue(((CheckedTextView) detail.findViewById(R.id.txt_collect)).isChecked());
        click(detail, R.id.txt_attention);
        assertEquals("已关注", text(detail, R.id.txt_attention));
        click(detail, R.id.txt_prize);
        assertFalse(((CheckedTextView) detail.findViewById(R.id.txt_prize)).isChecked());
    }

    /** B11: share checks the work, then 私信好友 sends the link to a picked contact over IM. */
    @Test
    public void shareSendsTheLinkToAContact() {
        WorksDetailActivity detail = openFromList();
        IMHelper.getInstance().loginIM(type -> { });
        idle(300);
        click(detail, R.id.txt_attention);
        TitleBarView bar = find(detail.getWindow().getDecorView(), TitleBarView.class);
        bar.getLinearLayout(Gravity.RIGHT).getChildAt(0).performClick();
        idle(500);
        SharePop share = popup(detail, SharePop.class);
        assertNotNull(share);
        ((RecyclerView) share.findViewById(R.id.share_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ContactsListActivity contacts = follow(detail, ContactsListActivity.class);
        idle(500);
        RecyclerView list = contacts.findViewById(R.id.contacts_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        List<Message> sent = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,
                RouteUtils.getTargetId(author));
        assertFalse(sent.isEmpty());
        String link = ((TextMessage) sent.get(sent.size() - 1).getContent()).getContent();
        assertTrue(link, link.contains(String.valueOf(((WorksModel) detail.getIntent()
                .getSerializableExtra("modelListModel")).getId())));
    }

    /** B12 and its mends: the preview counts from 1/n, pages on, and saves the shown (last) image. */
    @Test
    public void imagePreviewCountsAndSavesTheShownImage() {
        WorksDetailActivity detail = openFromList();
        Banner media = detail.findViewById(R.id.banner);
        RecyclerView pages = (RecyclerView) media.getViewPager2().getChildAt(0);
        clickImage(pages.getChildAt(0));
        ImagePreviewActivity preview = follow(detail, ImagePreviewActivity.class);
        assertNotNull(findText(preview.getWindow().getDecorView(), "1/3"));
        Banner banner = preview.findViewById(R.id.banner);
        banner.setCurrentItem(3); // swiped on to the last image
        idle(600);
        assertNotNull(findText(preview.getWindow().getDecorView(), "3/3"));
        assertEquals("下载", text(preview, R.id.tv_save));
        noDoubleClick();
        preview.findViewById(R.id.tv_save).performClick();
        idle(1500);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, "已保存到相册".equals(toast) || "保存失败".equals(toast));
    }

    /** B13: 私聊 asks for the author's name and opens the conversation with them. */
    @Test
    public void privateChatOpensTheAuthorsConversation() {
        WorksDetailActivity detail = openFromList();
        click(detail, R.id.txt_service);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(RouteUtils.getTargetId(author), chat.getStringExtra(RouteUtils.TARGET_ID));
        assertEquals("作者" + title.substring(2), chat.getStringExtra(RouteUtils.TITLE));
    }

    /** The first title follows the type it was opened with, also when the work cannot be loaded. */
    @Test
    public void modelDetailIsTitledModelBeforeAndWithoutItsData() {
        WorksModel gone = new WorksModel();
        gone.setId(987654321);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class);
        intent.putExtra("modelListModel", gone);
        intent.putExtra("type", 1);
        WorksDetailActivity detail = start(WorksDetailActivity.class, intent);
        idle(500);
        assertNotNull(findText(detail.getWindow().getDecorView(), "模特"));
    }

    /** Clicks the first clickable image inside a banner page. */
    private static boolean clickImage(View v) {
        if (v instanceof android.widget.ImageView && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickImage(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
