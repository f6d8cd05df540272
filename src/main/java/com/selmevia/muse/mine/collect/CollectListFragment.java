/*
 * Shows one paged, two-column grid of works, chosen by the ListType that newInstance puts in the
 * arguments, such as liked or collected works. The FastRefreshLoadFragment base builds the list
 * from getAdapter and getLayoutManager and drives refresh and load-more. This class keeps mPage in
 * step: it resets the page to 1 before a refresh and advances it before a load-more, so the
 * loadData request that follows reads the right page. Results are handed to the shared request
 * controller, while a failure rolls the page back and shows the error layout.
 */
package com.selmevia.muse.mine.collect;

import android.content.Context;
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
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.enums.ListType;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.place.adapter.WorksListAdapter;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.user.data.UserRepository;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 基于 FastRefresh 实现的下拉刷新和加载更多功能的集合Fragment
 */
public class CollectListFragment extends FastRefreshLoadFragment {

    private WorksListAdapter placeListAdapter;
    private ArrayList<WorksModel> placeModels;
    /**
     * 1-based page number sent with each request.
     */
    private int mPage = 1;
    private ListType listType;

    public static CollectListFragment newInstance(ListType listType) {
        CollectListFragment fragment = new CollectListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("listType", listType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach, which runs before the fragment's view is created, so listType is set
        // before the list is built.
        listType = (ListType) getArguments().getSerializable("listType");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPage = 1;
        placeModels = new ArrayList<>();
        // The grid has 2 columns with 5dp spacing; the count matches the span count in
        // getLayoutManager.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DimensUtils.dip2px(mContext, 5), false));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        placeListAdapter = new WorksListAdapter(placeModels, true);
        return placeListAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data rather than placeModels, so the item opened
        // matches the one displayed.
        WorksModel worksModel = (WorksModel) adapter.getData().get(position);
        WorksDetailActivity.showPlaceDetailActivity(mContext, worksModel, worksModel.getDataType());
    }

    @Override
    public void onLoadMore() {
        // Advance the page first, so the request that follows asks for the next page.
        mPage++;
        super.onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        super.onRefresh(refreshLayout);
    }

    @Override
    public void loadData(int action) {

        UserRepository.getInstance()
                .getCollectList(mPage, listType != null ? listType.getCode() : 1)
                .subscribe(new FastObserver<BaseListEntity<ArrayList<WorksModel>>>() {
                    @Override
                    public void _onNext(BaseListEntity<ArrayList<WorksModel>> baseEntity) {
                        // Passes the page's rows to the app-wide request controller, together with
                        // this fragment's request-control object, which applies them as a refresh
                        // or an append.
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), baseEntity.rows, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undo the load-more increment so a retry asks for the same page; page 1
                        // is never lowered. Example: if page 3 fails, mPage goes back to 2 and the
                        // next load-more asks for 3 again.
                        if (mPage > 1) {
                            mPage--;
                        }

                        mStatusManager.showErrorLayout();
                    }
                });
    }

}
