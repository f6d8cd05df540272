package com.selmevia.muse.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.muse.R;
import com.selmevia.muse.mine.collect.CollectParentActivity;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.WorksModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Liked and collected works, browsing history with batch delete, opened from the mine tab. */
public class CollectTest extends MineTestSupport {

    /** Opens a work's detail as the lists do (the detail records the visit). */
    private static WorksDetailActivity detail(int id) {
        WorksModel seed = new WorksModel();
        seed.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class)
                .putExtra("modelListModel", seed);
        WorksDetailActivity d = start(WorksDetailActivity.class, intent);
        idle(300);
        return d;
    }

    /** The mine tab's row with id, and the screen it opens. */
    private static <T extends Activity> T fromMineTab(int row, Class<T> screen) {
        MineFragment mine = mineTab();
        mine.getView().findViewById(row).performClick();
        T opened = follow(mine.getActivity(), screen);
        idle(400);
        return opened;
    }

    @Test
    public void likedAndCollectedWorksShowUnderTheirTabs() {
        signIn();
        int liked = publish("赞的场地");
        int kept = publish("藏的场地");
        signIn();
        detail(liked).findViewById(R.id.txt_prize).performClick();
        idle(200);
        detail(kept).findViewById(R.id.txt_collect).performClick();
        idle(200);

        CollectParentActivity collect = fromMineTab(R.id.txt_collect, CollectParentActivity.class);
        assertNotNull(findText(collect.getWindow().getDecorView(), "杭州|赞的场地"));
        assertNull(findText(collect.getWindow().getDecorView(), "杭州|藏的场地"));
        tap(collect, "收藏");
        idle(400);
        assertNotNull(findText(collect.getWindow().getDecorView(), "杭州|藏的场地"));
    }

    @Test
    public void historyBatchDeleteRemovesTheChosenRecord() {
        signIn();
        int first = publish("看过一");
        int second = publish("看过二");
        signIn();
        detail(first);
        detail(second);

        MineRecordActivity record = fromMineTab(R.id.txt_lljl, MineRecordActivity.class);
        assertEquals(2, record.placeListAdapter.getData().size());
        assertEquals("看过二", record.placeListAdapter.getData().get(0).getTitle());

        find(record.getWindow().getDecorView(), TitleBarView.class).getTextView(Gravity.END).performClick();
        idle(100);
        RecyclerView list = record.findViewById(R.id.rv_contentFastLib);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_view).performClick();
        idle(50);
        record.findViewById(R.id.rtv_ok).performClick();
        idle(50);
        record.findViewById(R.id.xpopup_tv_confirm).performClick();
        idle(400);
        assertEquals(1, record.placeListAdapter.getData().size());
        assertEquals("看过一", record.placeListAdapter.getData().get(0).getTitle());
    }

    @Test
    public void historyScrolledPastAPageDoesNotRepeat() {
        signIn();
        int[] ids = new int[11];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = publish("作品" + i);
        }
        signIn();
        for (int id : ids) {
            await(PublishRepository.getInstance().siteModelDetail(id + "")); // as the detail screen records a visit
        }
        MineRecordActivity record = fromMineTab(R.id.txt_lljl, MineRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.rv_contentFastLib);
        for (int k = 0; k < 3; k++) {
            list.scrollToPosition(record.placeListAdapter.getItemCount() - 1);
            idle(300);
        }
        assertEquals(11, record.placeListAdapter.getData().size());
    }
}
