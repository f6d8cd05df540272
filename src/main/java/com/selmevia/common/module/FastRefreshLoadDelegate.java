package com.selmevia.common.module;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selmevia.common.AppConstants;
import com.selmevia.common.R;
import com.selmevia.common.control.IHttpRequestControl;
import com.selmevia.common.manager.StatusLayoutManager;

/**
 * Drives a paged list: SmartRefreshLayout pull-to-refresh asks for the first page, load-more
 * (the adapter's own when it has LoadMoreModule, else the refresh layout's) asks for the next one.
 * The views are looked up by id (smartLayout_rootFastLib, rv_contentFastLib) or else as the first
 * SmartRefreshLayout / RecyclerView in the layout.
 */
public class FastRefreshLoadDelegate<T> implements IHttpRequestControl {

    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    public StatusLayoutManager mStatusManager;
    private final IFastRefreshLoadView<T> mView;
    private int mCurrentPage = AppConstants.mDefaultPage;

    /** Finds the views; call before the screen's initView. */
    public FastRefreshLoadDelegate(View root, IFastRefreshLoadView<T> view) {
        mView = view;
        mRefreshLayout = root.findViewById(R.id.smartLayout_rootFastLib);
        if (mRefreshLayout == null) {
            mRefreshLayout = find(root, SmartRefreshLayout.class);
        }
        mRecyclerView = root.findViewById(R.id.rv_contentFastLib);
        if (mRecyclerView == null) {
            mRecyclerView = find(root, RecyclerView.class);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setOnRefreshListener(view);
        }
    }

    /** Creates the adapter and wires the listeners; call after the screen's initView. */
    public void setupAdapter() {
        mAdapter = mView.getAdapter();
        if (mRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = mView.getLayoutManager();
            if (layoutManager != null) {
                mRecyclerView.setLayoutManager(layoutManager);
            }
            mRecyclerView.setAdapter(mAdapter);
        }
        if (mAdapter == null) {
            return;
        }
        mAdapter.setOnItemClickListener((adapter, v, position) -> mView.onItemClicked(mAdapter, v, position));
        boolean loadMore = mRefreshLayout == null || isLoadMoreEnabled(mRefreshLayout);
        if (mAdapter instanceof LoadMoreModule) {
            mAdapter.getLoadMoreModule().setOnLoadMoreListener(mView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(loadMore);
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else if (mRefreshLayout != null) {
            mRefreshLayout.setOnLoadMoreListener(layout -> mView.onLoadMore());
        }
        mStatusManager = new StatusLayoutManager(mRecyclerView != null ? mRecyclerView.getContext()
                : mRefreshLayout.getContext(), mAdapter, mRefreshLayout, mView.getEmptyClickListener(), this::refresh);
    }

    /** Asks for the first page again. */
    public void refresh() {
        mCurrentPage = getFirstPage();
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(false);
        }
        mView.loadData(mCurrentPage);
    }

    /** Asks for the page after the last one asked for. */
    public void loadMore() {
        mCurrentPage++;
        mView.loadData(mCurrentPage);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return mAdapter;
    }

    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusManager;
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public int getFirstPage() {
        return AppConstants.mDefaultPage;
    }

    /** Whether the screen left the refresh layout's load-more on (it has no public getter). */
    private static boolean isLoadMoreEnabled(SmartRefreshLayout layout) {
        try {
            Field field = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
