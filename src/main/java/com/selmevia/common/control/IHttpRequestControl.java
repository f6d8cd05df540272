package com.selmevia.common.control;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selmevia.common.manager.StatusLayoutManager;

/**
 * What a paged list screen hands to {@link HttpRequestControl}: its views and its paging state.
 */
public interface IHttpRequestControl {
    SmartRefreshLayout getRefreshLayout();

    BaseQuickAdapter getRecyclerAdapter();

    StatusLayoutManager getStatusLayoutManager();

    /** Page the running request asked for. */
    int getCurrentPage();

    /** First page number (a request for it replaces the list). */
    int getFirstPage();
}
