/*
 * Lists a user's published works in a two-column grid, filtered by a type and user id taken from
 * the fragment arguments. onAttach reads the arguments. loadData requests pages with its own
 * counter mPage rather than its page parameter. onRefresh resets that counter and onLoadMore
 * advances it before the base handling runs, and a failed request moves it back. Empty or
 * unsuccessful responses are handed on as an empty list. A RefreshEvent reloads the current page,
 * and tapping an item opens its detail screen with the same type.
 */
package com.selmevia.muse.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.common.AppConstants;
import com.selmevia.common.FastManager;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.module.fragment.FastRefreshLoadFragment;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.model.adapter.ModelListAdapter;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.model.WorksModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的发布
 */
public class MinePublishListFragment extends FastRefreshLoadFragment {

    /**
     * Sent both to getCourseInfo as a filter and to the detail screen when an item is tapped.
     */
    private int type;

    private ArrayList<WorksModel> modelEntities;

    private ModelListAdapter placeListAdapter;

    /**
     * This is the page actually requested. Example: a refresh sets 1 and two load-mores make it 3.
     * If page 3 fails, onError drops it to 2, so the next load-more asks for 3 again.
     */
    private int mPage = 1;

    private String userId;

    public static MinePublishListFragment newInstance(int type, String userId) {
        MinePublishListFragment instance = new MinePublishListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userId", userId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPage = 1;
        // The span count 2 here must match the GridLayoutManager span in getLayoutManager, or the
        // 10dp spacing lands on the wrong edges.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DimensUtils.dip2px(mContext, 10), false));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Relies on the Bundle set by newInstance; a fragment created without arguments gets a
        // null args and fails here.
        type = args.getInt("type");
        userId = args.getString("userId");
    }

    @Override
    public BaseQuickAdapter<?, ?> getAdapter() {
        modelEntities = new ArrayList<>();
        placeListAdapter = new ModelListAdapter(modelEntities);
        return placeListAdapter;
    }

    @Override
    public void onLoadMore() {
        // mPage is advanced before the base class handles the load, so any load it triggers
        // already sees the next page number.
        mPage++;
        super.onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        super.onRefresh(refreshLayout);
    }

    @Override
    public void loadData(int page) {
        MineRepository.getInstance().getCourseInfo(mPage, type, userId).subscribe(new FastObserver<BaseListEntity<ArrayList<WorksModel>>>() {
            @Override
            public void _onNext(BaseListEntity<ArrayList<WorksModel>> entity) {
                // Rows are handed over only when the response reports success and carries at least
                // one row.
                if (entity.isSuccess() && entity.rows != null && entity.rows.size() > 0) {
                    FastManager.getInstance().getHttpRequestControl()
                            .httpRequestSuccess(getIHttpRequestControl(), entity.rows, null);
                } else {
                    if (mPage == 1) {
                        AppConstants.mDefaultPage = 1;
                    }
                    // Empty or failed results hand an empty list over in place of the
                    // rows.
                    FastManager.getInstance().getHttpRequestControl()
                            .httpRequestSuccess(getIHttpRequestControl(), new ArrayList<WorksModel>(), null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls the counter back so the failed page is the one asked for next; page 1 is
                // never decremented below 1.
                if (mPage > 1) {
                    mPage--;
                }
                mStatusManager.showErrorLayout();
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        WorksModel model = (WorksModel) adapter.getData().get(position);
        // Unlike the history screens, the detail screen also receives this fragment's type.
        WorksDetailActivity.showPlaceDetailActivity(mContext, model, type);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(RefreshEvent event) {
        // loadData ignores its page argument and uses mPage, so this reload fetches whatever page
        // mPage currently names rather than restarting at 1.
        loadData();
    }


    @Override
    public int getContentLayout() {
        return R.layout.layout_refresh_recycler;
    }
}
