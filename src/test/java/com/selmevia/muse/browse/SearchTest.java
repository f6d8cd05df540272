package com.selmevia.muse.browse;

import static com.selmevia.muse.browse.BrowseTest.fragment;
import static com.selmevia.muse.browse.BrowseTest.launch;
import static com.selmevia.muse.browse.BrowseTest.page;
import static com.selmevia.muse.browse.BrowseTest.rows;
import static com.selmevia.muse.browse.BrowseTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.R;
import com.selmevia.muse.model.ModelFragment;
import com.selmevia.muse.place.PlaceFragment;
import com.selmevia.muse.place.PlaceListFragment;
import com.selmevia.muse.place.PlaceListMoreFragment;
import com.selmevia.muse.place.UserListMoreFragment;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.model.SearchUserModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.search.SearchWorksActivity;
import com.selmevia.muse.search.SearchWorksDetailsActivity;
import com.selmevia.muse.search.SelectCityActivity;
import com.selmevia.muse.search.model.City;

import java.util.List;

import org.junit.Test;

/** Picking a city, and search with suggestions, history and the users tab. */
public class SearchTest extends MuseTestBase {

    private static SelectCityActivity openCityPicker(MainActivity main, View label) {
        label.performClick();
        SelectCityActivity picker = follow(main, SelectCityActivity.class);
        idle(500);
        return picker;
    }

    /** Types into the picker's search box and taps the first city found. */
    private static void pick(SelectCityActivity picker, String city) {
        ((EditText) picker.findViewById(R.id.edt_content)).setText(city);
        idle(100);
        ((RecyclerView) picker.findViewById(R.id.city_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(400);
        assertTrue(picker.isFinishing());
    }

    /** A city picked on 发现 leaves the 资源 lists; one picked on 资源 reloads them. */
    @Test
    public void pickedCityReloadsOnlyTheTabThatAskedForIt() {
        String tag = "城" + System.nanoTime() % 100000;
        signInAs("作者" + tag);
        publish(2, 0, tag + "-嘉兴", "嘉兴市", "100");
        publish(2, 0, tag + "-杭州", "杭州市", "100");
        AppContext.getInstance().cleanUserInfo();
        MainActivity main = launch();
        PlaceFragment place = fragment(main.getSupportFragmentManager(), PlaceFragment.class);
        PlaceListFragment list = page(place.getChildFragmentManager(), 0, PlaceListFragment.class);

        main.mTabLayout.findViewWithTag(1).performClick();
        idle(300);
        ModelFragment discover = fragment(main.getSupportFragmentManager(), ModelFragment.class);
        pick(openCityPicker(main, discover.getView().findViewById(R.id.txt_location)), "嘉兴");
        assertEquals("嘉兴市", ((TextView) discover.getView().findViewById(R.id.txt_location)).getText().toString());
        assertTrue(titles(rows(list)).contains(tag + "-杭州"));

        main.mTabLayout.findViewWithTag(0).performClick();
        SelectCityActivity picker = openCityPicker(main, place.getView().findViewById(R.id.txt_location));
        RecyclerView hot = picker.findViewById(R.id.hot_list);
        assertEquals("全国", ((TextView) hot.getChildAt(0).findViewById(R.id.txt_city)).getText().toString());
        pick(picker, "嘉兴");
        idle(400);
        List<WorksModel> shown = rows(list);
        assertTrue(titles(shown).contains(tag + "-嘉兴"));
        for (WorksModel w : shown) {
            assertEquals("嘉兴市", w.getCity());
        }
        // the 职业 tab, not loaded yet, took the city too
        ((ViewPager) place.getView().findViewById(R.id.vp_contentFastLib)).setCurrentItem(1);
        idle(600);
        List<WorksModel> second = rows(page(place.getChildFragmentManager(), 1, PlaceListFragment.class));
        assertTrue(titles(second).contains(tag + "-嘉兴"));
        assertFalse(titles(second).contains(tag + "-杭州"));

        SelectCityActivity again = openCityPicker(main, place.getView().findViewById(R.id.txt_location));
        RecyclerView history = again.findViewById(R.id.history_list);
        assertEquals("嘉兴市", ((TextView) history.getChildAt(0).findViewById(R.id.txt_city)).getText().toString());

        // typed before the city list has loaded, the search stays
        place.getView().findViewById(R.id.txt_location).performClick();
        SelectCityActivity quick = follow(main, SelectCityActivity.class);
        ((EditText) quick.findViewById(R.id.edt_content)).setText("嘉兴");
        idle(500);
        View found = ((RecyclerView) quick.findViewById(R.id.city_list)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("嘉兴市", ((TextView) found.findViewById(R.id.txt_city_name)).getText().toString());
    }

    /** The A-Z bar puts the letter's first city at the top, below the header row. */
    @Test
    public void sideBarLetterShowsItsFirstCity() {
        MainActivity main = launch();
        PlaceFragment place = fragment(main.getSupportFragmentManager(), PlaceFragment.class);
        SelectCityActivity picker = openCityPicker(main, place.getView().findViewById(R.id.txt_location));
        View bar = picker.findViewById(R.id.side_bar);
        float y = bar.getHeight() * (7.5f / 27); // "H"
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        idle(200);
        RecyclerView list = picker.findViewById(R.id.city_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int top = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        City first = (City) adapter.getData().get(top - adapter.getHeaderLayoutCount());
        assertEquals("海口市", first.getName());
    }

    /**
     * Suggestions open a work, a search is remembered and shows works and users, re-search in place;
     * from 发现 (dataType 1) too re-search reaches the users tab and the search box.
     */
    @Test
    public void searchSuggestsRemembersAndShowsUsers() {
        String tag = "寻" + System.nanoTime() % 100000;
        String author = signInAs("摄影" + tag);
        publish(2, 0, "光影" + tag, "杭州市", "100");
        int work = publish(0, 0, "场地" + tag, "杭州市", "100");
        AppContext.getInstance().cleanUserInfo();
        MainActivity main = launch();
        PlaceFragment place = fragment(main.getSupportFragmentManager(), PlaceFragment.class);
        place.getView().findViewById(R.id.txt_search).performClick();
        SearchWorksActivity search = follow(main, SearchWorksActivity.class);
        EditText box = search.findViewById(R.id.edt_content);
        box.setText(tag);
        idle(500);
        ListAdapter suggestions = ((android.widget.AutoCompleteTextView) box).getAdapter();
        assertEquals(1, suggestions.getCount());
        suggestions.getView(0, null, null).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(WorksDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(work, ((WorksModel) detail.getSerializableExtra("modelListModel")).getId());

        box.setText(tag);
        search.findViewById(R.id.txt_search).performClick();
        SearchWorksDetailsActivity results = follow(search, SearchWorksDetailsActivity.class);
        idle(600);
        PlaceListMoreFragment works = page(results.getSupportFragmentManager(), 0, PlaceListMoreFragment.class);
        assertEquals("光影" + tag, titles(rows(works)).get(0));
        ((ViewPager) results.findViewById(R.id.vp_contentFastLib)).setCurrentItem(1);
        idle(600);
        UserListMoreFragment users = page(results.getSupportFragmentManager(), 1, UserListMoreFragment.class);
        List<SearchUserModel> found = rows(users);
        assertEquals(1, found.size());
        assertEquals(author, String.valueOf(found.get(0).getUserId()));

        ((EditText) results.findViewById(R.id.txt_search)).setText("无此人" + tag);
        results.findViewById(R.id.tv_btn_search).performClick();
        idle(600);
        assertTrue(rows(users).isEmpty());
        assertTrue(rows(works).isEmpty());
        assertEquals("无此人" + tag, ((TextView) place.getView().findViewById(R.id.txt_search)).getText().toString());

        place.getView().findViewById(R.id.txt_search).performClick();
        SearchWorksActivity again = follow(main, SearchWorksActivity.class);
        assertNotNull(findText(again.findViewById(R.id.labels), tag));
        again.findViewById(R.id.iv_delete).performClick();
        assertNull(findText(again.findViewById(R.id.labels), tag));

        main.mTabLayout.findViewWithTag(1).performClick();
        idle(300);
        ModelFragment discover = fragment(main.getSupportFragmentManager(), ModelFragment.class);
        discover.getView().findViewById(R.id.txt_search).performClick();
        search = follow(main, SearchWorksActivity.class);
        ((EditText) search.findViewById(R.id.edt_content)).setText("不相干" + tag);
        search.findViewById(R.id.txt_search).performClick();
        results = follow(search, SearchWorksDetailsActivity.class);
        ((ViewPager) results.findViewById(R.id.vp_contentFastLib)).setCurrentItem(1);
        idle(600);
        users = page(results.getSupportFragmentManager(), 1, UserListMoreFragment.class);
        assertTrue(rows(users).isEmpty());
        ((EditText) results.findViewById(R.id.txt_search)).setText(tag);
        results.findViewById(R.id.tv_btn_search).performClick();
        idle(600);
        assertEquals(author, String.valueOf(((SearchUserModel) rows(users).get(0)).getUserId()));
        assertEquals(tag, ((TextView) discover.getView().findViewById(R.id.txt_search)).getText().toString());
    }
}
