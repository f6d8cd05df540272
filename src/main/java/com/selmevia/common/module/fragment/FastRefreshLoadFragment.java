package com.selmevia.common.module.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.selmevia.common.R;
import com.selmevia.common.basis.BasisFragment;
import com.selmevia.common.control.IHttpRequestControl;
import com.selmevia.common.manager.StatusLayoutManager;
import com.selmevia.common.module.FastRefreshLoadDelegate;
import com.selmevia.common.module.IFastRefreshLoadView;

/**
 * A paged list fragment: getAdapter() supplies the rows' adapter, loadData(int page) asks
 * for a page and hands the rows to FastManager.getInstance().getHttpRequestControl(). The first
 * page is loaded the first time the fragment is shown, pull-to-refresh reloads it, load-more asks for the next.
 */
public abstract class FastRefreshLoadFragment<T> extends BasisFragment implements IFastRefreshLoadView<T> {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mQuickAdapter;
    protected StatusLayoutManager mStatusManager;
    protected FastRefreshLoadDelegate<T> mFastRefreshLoadDelegate;

    @Override
    public int getContentLayout() {
        return R.layout.fast_layout_refresh_recycler;
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        mFastRefreshLoadDelegate = new FastRefreshLoadDelegate<>(mContentView, this);
        mRefreshLayout = mFastRefreshLoadDelegate.mRefreshLayout;
        mRecyclerView = mFastRefreshLoadDelegate.mRecyclerView;
        super.beforeInitView(savedInstanceState);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mFastRefreshLoadDelegate.setupAdapter();
        mQuickAdapter = mFastRefreshLoadDelegate.mAdapter;
        mStatusManager = mFastRefreshLoadDelegate.mStatusManager;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /** Reloads from the first page. */
    @Override
    public void loadData() {
        if (mFastRefreshLoadDelegate != null) {
            mFastRefreshLoadDelegate.refresh();
        }
    }

    /** Shows the loading view and asks for the first page again. */
    public void LoadInitData() {
        if (mStatusManager != null) {
            mStatusManager.showLoadingLayout();
        }
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mFastRefreshLoadDelegate.refresh();
    }

    @Override
    public void onLoadMore() {
        mFastRefreshLoadDelegate.loadMore();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter<T, BaseViewHolder> adapter, View view, int position) {
    }

    /** Tap on the empty view; null reloads the list. */
    @Override
    public View.OnClickListener getEmptyClickListener() {
        return null;
    }

    /** Paging state handed to HttpRequestControl.httpRequestSuccess. */
    public IHttpRequestControl getIHttpRequestControl() {
        return mFastRefreshLoadDelegate;
    }
}
