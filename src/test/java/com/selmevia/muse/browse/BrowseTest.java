package com.selmevia.muse.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.R;
import com.selmevia.muse.WebViewActivity;
import com.selmevia.muse.WelcomeActivity;
import com.selmevia.muse.entity.AreasEntity;
import com.selmevia.muse.event.UpdateCityEvent;
import com.selmevia.muse.model.ModelFragment;
import com.selmevia.muse.model.ModelListFragment;
import com.selmevia.muse.place.PlaceFragment;
import com.selmevia.muse.place.PlaceListFragment;
import com.selmevia.muse.place.PlaceListMoreFragment;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.pop.FilterPop;
import com.selmevia.muse.pop.SelectPricePop;
import com.selmevia.muse.pop.SortPop;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.PublishCompanyModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.search.SearchWorksDetailsActivity;
import com.selmevia.muse.widget.FilterMenu;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The 资源 and 发现 tabs, their filters, the location banner and the browse-mode lists. */
public class BrowseTest extends MuseTestBase {

    // ---------------------------------------------------------------- helpers (shared by this package)

    /** The app's start: welcome, then the main screen (a tourist unless a real user is signed in). */
    static MainActivity launch() {
        try { // ClickUitils (FilterMenu's guard) keeps its last click across tests while the clock starts anew
            java.lang.reflect.Field f = com.selmevia.muse.utils.ClickUitils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        WelcomeActivity welcome = start(WelcomeActivity.class);
        idle(2600);
        MainActivity main = follow(welcome, MainActivity.class);
        idle(600);
        return main;
    }

    static <F extends Fragment> F fragment(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The page at index of a tab pager (FragmentPagerAdapter's tag). */
    static <F extends Fragment> F page(FragmentManager fm, int index, Class<F> cls) {
        return cls.cast(fm.findFragmentByTag("android:switcher:" + R.id.vp_contentFastLib + ":" + index));
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Fragment list) {
        return (List<T>) ((BaseQuickAdapter<?, ?>) find(list.getView(), RecyclerView.class).getAdapter()).getData();
    }

    /** The shown popup of that class over the activity, or null. */
    static <P extends View> P popup(Activity a, Class<P> cls) {
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (cls.isInstance(content.getChildAt(i))) {
                return cls.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    static List<String> titles(List<WorksModel> works) {
        List<String> out = new ArrayList<>();
        for (WorksModel w : works) {
            out.add(w.getTitle());
        }
        return out;
    }

    private static PlaceListFragment firstPlaceList(MainActivity main) {
        PlaceFragment place = fragment(main.getSupportFragmentManager(), PlaceFragment.class);
        return page(place.getChildFragmentManager(), 0, PlaceListFragment.class);
    }

    /** 4 teams a page in two columns, load-more appends the next page. */
    @Test
    public void resourceTabListsTeamsAndPagesOn() {
        String tag = "团" + System.nanoTime() % 100000;
        signInAs("作者" + tag);
        for (int i = 1; i <= 5; i++) {
            publish(2, 0, tag + "-" + i, "杭州市", "100");
        }
        AppContext.getInstance().cleanUserInfo();
        MainActivity main = launch();
        PlaceListFragment list = firstPlaceList(main);
        assertEquals(Arrays.asList(tag + "-5", tag + "-4", tag + "-3", tag + "-2"), titles(rows(list)));
        assertEquals(2, ((GridLayoutManager) find(list.getView(), RecyclerView.class).getLayoutManager()).getSpanCount());

        list.onLoadMore();
        idle(600);
        assertEquals(tag + "-1", titles(rows(list)).get(4));
    }

    /**
     * The price filter narrows the list (no unit picked) and its 重置 keeps the 面议 works; a type
     * picks teams of that type; the filter pop (SortPop) opens its unit picker.
     */
    @Test
    public void resourceFiltersNarrowTheListAndSortPopPicksUnits() {
        String tag = "价" + System.nanoTime() % 100000;
        signInAs("作者" + tag);
        publish(2, 0, tag, "杭州市", "7391", m -> m.setUnitName("小时")); // the first unit, id 1
        publish(2, 0, tag + "-贵", "杭州市", "9999");
        publish(2, 0, tag + "-摄", "杭州市", "300", m -> m.teamType = "摄影师");
        publish(2, 1, tag + "-广", "杭州市", "", m -> {
            m.teamType = "广告传媒";
            m.setPriceType(1);
        });
        AppContext.getInstance().cleanUserInfo();
        MainActivity main = launch();
        PlaceListFragment list = firstPlaceList(main);
        FilterMenu menu = list.getView().findViewById(R.id.filter_menu);

        menu.getTabView(1).performClick();
        idle(400);
        SelectPricePop price = popup(main, SelectPricePop.class);
        price.mTxtMinPrice.setText("7391");
        price.mTxtMaxPrice.setText("7391.5"); // the team list sends the bound as typed
        price.findViewById(R.id.txt_ok).performClick();
        idle(600);
        assertEquals(Arrays.asList(tag), titles(rows(list)));

        menu.getTabView(1).performClick();
        idle(400);
        popup(main, SelectPricePop.class).findViewById(R.id.txt_reset).performClick();
        idle(600);
        assertEquals(Arrays.asList(tag + "-广", tag + "-摄"), titles(rows(list)).subList(0, 2));

        menu.getTabView(0).performClick();
        idle(400);
        FilterPop types = popup(main, FilterPop.class);
        ((View) findText(types, "摄影师").getParent()).performClick();
        types.findViewById(R.id.txt_ok).performClick();
        idle(600);
        assertEquals(tag + "-摄", titles(rows(list)).get(0));

        menu.getTabView(3).performClick();
        idle(400);
        popup(main, SortPop.class).findViewById(R.id.txt_select_unit).performClick();
        assertNotNull("the unit picker opens", popup(main, AttachListPopupView.class));
    }

    /** The 发现 tab shows banners and previews; a banner opens the detail, 查看更多 the browse list. */
    @Test
    public void discoverTabShowsBannerAndPreviews() {
        String tag = "发" + System.nanoTime() % 100000;
        signInAs("作者" + tag);
        publish(1, 0, tag + "模特", "杭州市", "300");
        publish(0, 0, tag + "场地", "杭州市", "500");
        AppContext.getInstance().cleanUserInfo();
        MainActivity main = launch();
        main.mTabLayout.findViewWithTag(1).performClick();
        idle(800);
        ModelFragment discover = fragment(main.getSupportFragmentManager(), ModelFragment.class);
        View root = discover.getView();
        RecyclerView models = root.findViewById(R.id.rv_mode_1);
        assertEquals(View.VISIBLE, models.getVisibility());
        List<?> previews = ((BaseQuickAdapter<?, ?>) models.getAdapter()).getData();
        assertEquals(tag + "模特", ((WorksModel) previews.get(0)).getTitle());
        // a picked city reloads the previews, and so does coming back to the tab
        int shown = previews.size();
        EventBus.getDefault().post(new UpdateCityEvent(new AreasEntity("杭州市"), 1));
        discover.onResume();
        idle(800);
        assertEquals(shown, previews.size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rv_price_1).getVisibility());

        Banner banner = root.findViewById(R.id.banner);
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        banner.setCurrentItem(banner.getRealCount(), false); // the last: the platform's web page
        idle(100);
        pager.getChildAt(0).performClick();
        WebViewActivity web = follow(main, WebViewActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl()
                .endsWith("/files/agreement.html"));
        banner.setCurrentItem(1, false); // the first: a work
        idle(100);
        pager.getChildAt(0).performClick();
        assertEquals(WorksDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        root.findViewById(R.id.tv_look_more_model).performClick();
        SearchWorksDetailsActivity more = follow(main, SearchWorksDetailsActivity.class);
        idle(600);
        ModelListFragment all = page(more.getSupportFragmentManager(), 0, ModelListFragment.class);
        assertTrue(titles(rows(all)).contains(tag + "模特"));
    }

    /** The location banner asks for permission and takes one fix; AMap answers with an error here. */
    @Test
    public void locationBannerTakesOneFixAndKeepsNoneOnError() {
        AppContext.mLatitude = 0;
        AppContext.mLongitude = 0;
        AppContext.mLocationCity = null;
        MainActivity main = launch();
        PlaceFragment place = fragment(main.getSupportFragmentManager(), PlaceFragment.class);
        View banner = place.getView().findViewById(R.id.rl_permission_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        place.getView().findViewById(R.id.tv_Permission_open).performClick();
        idle(1500);
        assertNull(AppContext.mLocationCity);
        assertEquals(0, AppContext.mLatitude, 0);
        assertEquals(View.VISIBLE, banner.getVisibility());

        place.getView().findViewById(R.id.iv_Permission_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * Browse-mode 机构 rows follow their company; 热门 re-sorts; a 资源 city pick leaves model lists
     * alone. A recycled row of one work hides the second card; a row without works opens nothing.
     */
    @Test
    public void browseModeCompanyRowsFollowAndIgnoreOtherTabsCity() {
        String tag = "机" + System.nanoTime() % 100000;
        signInAs("独" + tag);
        publish(1, 2, tag + "-3", "杭州市", "100");
        String author = signInAs("机构" + tag);
        publish(1, 2, tag + "-1", "杭州市", "100");
        publish(1, 2, tag + "-2", "杭州市", "100");
        signInAs("看客" + tag);
        MainActivity main = launch();
        SearchWorksDetailsActivity.showSearchWorksDetailsActivity(main, 1);
        SearchWorksDetailsActivity more = follow(main, SearchWorksDetailsActivity.class);
        idle(600);
        ((ViewPager) more.findViewById(R.id.vp_contentFastLib)).setCurrentItem(2);
        idle(800);
        ModelListFragment companies = page(more.getSupportFragmentManager(), 2, ModelListFragment.class);
        PublishCompanyModel mine = (PublishCompanyModel) rows(companies).get(0);
        assertEquals(author, String.valueOf(mine.getId()));
        RecyclerView rv = find(companies.getView(), RecyclerView.class);
        rv.getChildAt(0).findViewById(R.id.txt_attention_company).performClick();
        idle(500);
        assertEquals(1, mine.getFollowed());

        @SuppressWarnings("unchecked")
        BaseQuickAdapter<PublishCompanyModel, BaseViewHolder> adapter =
                (BaseQuickAdapter<PublishCompanyModel, BaseViewHolder>) rv.getAdapter();
        BaseViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.cardview_2).getVisibility());
        adapter.bindViewHolder(holder, 1); // 独's one work
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.cardview_2).getVisibility());

        adapter.getData().get(1).getModelList().clear();
        adapter.bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.cardview_1).performClick();
        assertNull(shadowOf((Activity) more).getNextStartedActivity());

        ((FilterMenu) companies.getView().findViewById(R.id.filter_menu)).getTabView(1).performClick();
        idle(500);
        assertFalse(rows(companies).isEmpty());

        EventBus.getDefault().post(new UpdateCityEvent(new AreasEntity("拉萨市"), 0));
        idle(500);
        assertFalse("a city picked on 资源 does not reach the 发现 lists", rows(companies).isEmpty());
    }

    /** The 场地 list's 筛选 hands on the chosen style and like bounds. */
    @Test
    public void browseModeSpaceFilterPicksStyleAndLikes() {
        String tag = "筛" + System.nanoTime() % 100000;
        signInAs("作者" + tag);
        ArrayList<Integer> rixi = new ArrayList<>(Arrays.asList(1)); // the first space style, 日系
        int liked = publish(0, 0, tag + "-日系赞", "杭州市", "100", m -> m.setStyleIdList(rixi));
        publish(0, 0, tag + "-日系", "杭州市", "100", m -> m.setStyleIdList(rixi));
        int other = publish(0, 0, tag + "-赞", "杭州市", "100");
        await(PublishRepository.getInstance().siteModelThumbsUp(liked + ""));
        await(PublishRepository.getInstance().siteModelThumbsUp(other + ""));
        MainActivity main = launch();
        SearchWorksDetailsActivity.showSearchWorksDetailsActivity(main, 0);
        SearchWorksDetailsActivity more = follow(main, SearchWorksDetailsActivity.class);
        idle(600);
        PlaceListMoreFragment spaces = page(more.getSupportFragmentManager(), 0, PlaceListMoreFragment.class);
        ((FilterMenu) spaces.getView().findViewById(R.id.filter_menu)).getTabView(3).performClick();
        idle(400);
        SortPop sort = popup(more, SortPop.class);
        ((View) findText(sort, "日系").getParent()).performClick();
        ((EditText) sort.findViewById(R.id.txt_min_like)).setText("1");
        sort.findViewById(R.id.txt_ok).performClick();
        idle(600);
        assertEquals(tag + "-日系赞", titles(rows(spaces)).get(0));
    }
}
