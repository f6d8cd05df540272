package com.selmevia.common.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selmevia.common.R;

import java.util.ArrayList;

/**
 * Loading / empty / error states of a paged list. The state view is the adapter's empty view, so
 * it shows in place of the rows; the error view reloads on tap.
 */
public class StatusLayoutManager {

    private final Context mContext;
    private final BaseQuickAdapter mAdapter;
    private final SmartRefreshLayout mRefreshLayout;
    private final View.OnClickListener mEmptyClickListener;
    private final Runnable mRetry;
    private TextView mStatusView;

    public StatusLayoutManager(Context context, BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout,
                               View.OnClickListener emptyClickListener, Runnable retry) {
        mContext = context;
        mAdapter = adapter;
        mRefreshLayout = refreshLayout;
        mEmptyClickListener = emptyClickListener;
        mRetry = retry;
    }

    public void showLoadingLayout() {
        // Screens empty the rows' list in place before reloading; the list catches up here, before
        // it lays out again.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        show(R.string.fast_loading, null);
    }

    public void showEmptyLayout() {
        show(R.string.fast_empty, mEmptyClickListener != null ? mEmptyClickListener : v -> {
            if (mRetry != null) {
                mRetry.run();
            }
        });
    }

    /** Drops the rows, stops the refresh and shows a tap-to-retry view. */
    @SuppressWarnings("unchecked")
    public void showErrorLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
        }
        if (mAdapter != null) {
            mAdapter.setList(new ArrayList<>());
        }
        show(R.string.fast_error, v -> {
            if (mRetry != null) {
                mRetry.run();
            }
        });
    }

    public void showSuccessLayout() {
        if (mStatusView != null) {
            mStatusView.setOnClickListener(null);
        }
    }

    private void show(int textRes, View.OnClickListener listener) {
        if (mAdapter == null) {
            return;
        }
        if (mStatusView == null) {
            mStatusView = new TextView(mContext);
            mStatusView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mStatusView.setGravity(Gravity.CENTER);
            mStatusView.setMinHeight(mContext.getResources().getDimensionPixelSize(R.dimen.fast_status_min_height));
            mStatusView.setTextColor(ContextCompat.getColor(mContext, R.color.fast_text_gray));
            mAdapter.setEmptyView(mStatusView);
        }
        mStatusView.setText(textRes);
        mStatusView.setOnClickListener(listener);
        mStatusView.setClickable(listener != null);
    }
}
