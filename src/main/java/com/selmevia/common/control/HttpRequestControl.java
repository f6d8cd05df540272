package com.selmevia.common.control;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selmevia.common.manager.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a loaded page into a paged list: the first page replaces the rows, later pages are
 * appended; a page that brings no rows ends load-more (screens ask for pages of their own size);
 * an empty first page shows the empty view.
 */
public class HttpRequestControl {

    public void httpRequestSuccess(IHttpRequestControl control, List<?> list) {
        httpRequestSuccess(control, list, null);
    }

    @SuppressWarnings("unchecked")
    public void httpRequestSuccess(IHttpRequestControl control, List<?> list, OnHttpRequestListener listener) {
        if (control == null) {
            return;
        }
        SmartRefreshLayout refreshLayout = control.getRefreshLayout();
        BaseQuickAdapter adapter = control.getRecyclerAdapter();
        StatusLayoutManager status = control.getStatusLayoutManager();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (adapter == null) {
            return;
        }
        boolean firstPage = control.getCurrentPage() <= control.getFirstPage();
        // A screen may hand back the adapter's own list when nothing new came: no new rows then.
        boolean noNewRows = list == null || list.isEmpty() || list == adapter.getData();
        if (firstPage) {
            if (list == null || list.isEmpty()) {
                adapter.setList(new ArrayList<>());
            } else if (list != adapter.getData()) {
                adapter.setList(list);
            }
            if (status != null) {
                if (adapter.getData().isEmpty()) {
                    status.showEmptyLayout();
                } else {
                    status.showSuccessLayout();
                }
            }
        } else if (!noNewRows) {
            adapter.addData(list);
        }
        boolean end = noNewRows;
        if (adapter instanceof LoadMoreModule) {
            if (end) {
                adapter.getLoadMoreModule().loadMoreEnd(firstPage);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else if (refreshLayout != null) {
            refreshLayout.setNoMoreData(end);
        }
        if (listener != null) {
            listener.onHttpRequestSuccess(list);
        }
    }
}
