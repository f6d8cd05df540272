/*
 * Shows the browsing history as a read-only two-column grid, without the delete mode
 * MineRecordActivity adds. loadData sends the requested page to getUserReloads and passes the
 * returned rows straight to the shared request control. Errors show the error layout, and tapping
 * an item opens its detail screen.
 */
package com.selmevia.muse.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.common.FastManager;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.module.fragment.FastRefreshLoadFragment;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.model.adapter.ModelListAdapter;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.model.WorksModel;

import java.util.ArrayList;

public class MineRecordListFragment extends FastRefreshLoadFragment {
    private ArrayList<WorksModel> modelEntities;

    private ModelListAdapter placeListAdapter;

    public static MineRecordListFragment newInstance() {
        return new MineRecordListFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Span count 2 here must agree with the GridLayoutManager in getLayoutManager for the 10dp
        // spacing to line up.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DimensUtils.dip2px(mContext, 10), false));
    }

    @Override
    public BaseQuickAdapter<?, ?> getAdapter() {
        modelEntities = new ArrayList<>();
        placeListAdapter = new ModelListAdapter(modelEntities);
        return placeListAdapter;
    }

    @Override
    public void loadData(int page) {
        // The requested page is passed straight to the repository.
        MineRepository.getInstance().getUserReloads(page).subscribe(new FastObserver<BaseListEntity<ArrayList<WorksModel>>>() {
            @Override
            public void _onNext(BaseListEntity<ArrayList<WorksModel>> entity) {
                // No isSuccess or emptiness check comes first, so null or empty rows reach the
                // request control unchanged.
                FastManager.getInstance().getHttpRequestControl()
                        .httpRequestSuccess(getIHttpRequestControl(), entity.rows, null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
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
        // The cast assumes every adapter item is a WorksModel, which holds because getAdapter
        // builds a ModelListAdapter over WorksModel rows.
        WorksModel model = (WorksModel) adapter.getData().get(position);
        WorksDetailActivity.showPlaceDetailActivity(mContext,model);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_layout_refresh_recycler;
    }
}
