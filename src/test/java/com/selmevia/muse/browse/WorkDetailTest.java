package com.selmevia.muse.browse;

import static com.selmevia.muse.browse.BrowseTest.fragment;
import static com.selmevia.muse.browse.BrowseTest.launch;
import static com.selmevia.muse.browse.BrowseTest.page;
import static com.selmevia.muse.browse.BrowseTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.R;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.place.ImagePreviewActivity;
import com.selmevia.muse.place.PlaceFragment;
import com.selmevia.muse.place.PlaceListFragment;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.pop.CommentListPop;
import com.selmevia.muse.publish.model.WorksModel;
import com.youth.banner.Banner;

import io.rong.imkit.utils.RouteUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The work detail with its media, comments, like/collect/follow, image preview and chat. */
public class WorkDetailTest extends MuseTestBase {

    private String author;
    private String title;

    /** An author's team work, then the viewer (a real user) opens it from the 资源 list. */
    private WorksDetailActivity openFromList() {
        String tag = "详" + System.nanoTime() % 100000;
        title = "外拍" + tag;
        author = signInAs("作者" + tag);
        publish(2, 0, title, "杭州市", "260");
        signInAs("看客" + tag);
        MainActivity main = launch();
        PlaceFragment place = fragment(main.getSupportFragmentManager(), PlaceFragment.class);
        PlaceListFragment list = page(place.getChildFragmentManager(), 0, PlaceListFragment.class);
        find(list.getView(), RecyclerView.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        WorksDetailActivity detail = follow(main, WorksDetailActivity.class);
        idle(700);
        return detail;
    }

    /** Detail with media banner and sections; the author's name opens their home, 私聊 the chat with them. */
    @Test
    public void detailShowsWorkMediaAuthorHomeAndPrivateChat() {
        WorksDetailActivity detail = openFromList();
        assertEquals("杭州市|" + title, text(detail, R.id.txt_place_name));
        assertEquals("1/3", text(detail, R.id.txt_point));
        assertEquals("1次浏览", text(detail, R.id.txt_browse));
        assertEquals("¥260/天", text(detail, R.id.txt_money));
        assertNotNull(findText(detail.getWindow().getDecorView(), "场地租赁"));
        click(detail, R.id.txt_home);
        assertEquals(MineHomeActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.txt_service);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(RouteUtils.getTargetId(author), chat.getStringExtra(RouteUtils.TARGET_ID));
        assertEquals("作者" + title.substring(2), chat.getStringExtra(RouteUtils.TITLE));
    }

    /** The comment pop's keyboard has a send key, which posts; the preview then shows the comments. */
    @Test
    public void commentPostsAndShowsInThePreview() {
        WorksDetailActivity detail = openFromList();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_not_comment).getVisibility());
        click(detail, R.id.txt_comment);
        CommentListPop pop = popup(detail, CommentListPop.class);
        EditorInfo keyboard = new EditorInfo();
        InputConnection input = pop.mEtContent.onCreateInputConnection(keyboard);
        assertEquals(EditorInfo.IME_ACTION_SEND,
                keyboard.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        for (String comment : new String[]{"", "光线真好", "下次再来"}) {
            input.commitText(comment, 1);
            input.performEditorAction(EditorInfo.IME_ACTION_SEND);
            idle(700);
            assertEquals(comment.isEmpty() ? "评论内容不能为空" : "发布成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("共2条评论", ((TextView) pop.findViewById(R.id.txt_comment_count)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_not_comment).getVisibility());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.list_comment)).getAdapter().getItemCount());
    }

    /**
     * Like, collect and follow take the server's new state, and the buttons show it at once
     * and after reopening; a second like takes it back.
     */
    @Test
    public void likeCollectAndFollowTheAuthor() {
        WorksDetailActivity detail = openFromList();
        TextView prize = detail.findViewById(R.id.txt_prize);
        int plain = prize.getCurrentTextColor();
        click(detail, R.id.txt_prize);
        assertNotEquals(plain, prize.getCurrentTextColor());
        click(detail, R.id.txt_collect);
        assertNotEquals(plain, ((TextView) detail.findViewById(R.id.txt_collect)).getCurrentTextColor());
        click(detail, R.id.txt_attention);
        assertEquals("已关注", text(detail, R.id.txt_attention));
        WorksDetailActivity again = start(WorksDetailActivity.class, detail.getIntent());
        idle(700);
        assertNotEquals(plain, ((TextView) again.findViewById(R.id.txt_prize)).getCurrentTextColor());
        assertNotEquals(plain, ((TextView) again.findViewById(R.id.txt_collect)).getCurrentTextColor());
        click(detail, R.id.txt_prize);
        assertEquals(plain, prize.getCurrentTextColor());
    }

    /** The preview counts from 1/n, pages on; saving the work's image (port 80, unreachable) fails. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagePreviewCountsAndSavesTheShownImage() {
        WorksDetailActivity detail = openFromList();
        RecyclerView pages = (RecyclerView) ((Banner) detail.findViewById(R.id.banner)).getViewPager2().getChildAt(0);
        pages.getChildAt(0).findViewById(R.id.iv_image).performClick();
        ImagePreviewActivity preview = follow(detail, ImagePreviewActivity.class);
        assertNotNull(findText(preview.getWindow().getDecorView(), "1/3"));
        // the white back icon and counter show on black: a screenshot of the bar's top right corner
        View root = preview.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        assertEquals(Color.BLACK, shot.getPixel(root.getWidth() - 2, find(root, TitleBarView.class).getTop() + 2));
        Banner banner = preview.findViewById(R.id.banner);
        banner.setCurrentItem(3); // swiped on to the last image
        idle(600);
        assertNotNull(findText(preview.getWindow().getDecorView(), "3/3"));
        assertEquals("下载", text(preview, R.id.tv_save));
        preview.findViewById(R.id.tv_save).performClick();
        idle(1500);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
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
}
