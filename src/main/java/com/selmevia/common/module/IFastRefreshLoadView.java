package com.selmevia.common.module;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * What a paged list screen supplies to {@link FastRefreshLoadDelegate}.
 */
public interface IFastRefreshLoadView<T> extends OnRefreshListener, OnLoadMoreListener {

    BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    RecyclerView.LayoutManager getLayoutManager();

    /** Requests the given page; the answer goes to HttpRequestControl.httpRequestSuccess. */
    void loadData(int page);

    void onItemClicked(BaseQuickAdapter<T, BaseViewHolder> adapter, View view, int position);

    View.OnClickListener getEmptyClickListener();
}
