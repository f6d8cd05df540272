/*
 * Shows a paged, refreshable list of system messages. The refresh/load base activity calls
 * loadData with a page number; each page is requested at the app's default page size, and the rows
 * of an accepted response go to the shared HTTP request control together with this screen's
 * request-control handle. The title bar also gets an extra view at its start that opens
 * HelperActivity.
 */
package com.selmevia.muse.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.AppConstants;
import com.selmevia.common.FastManager;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.message.data.SystemMessageModel;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

public class SystemMessageActivity extends FastRefreshLoadActivity {

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each row shows the creation time, title and content exactly as received, with no
        // formatting of the time.
        return new BaseQuickAdapter<SystemMessageModel, BaseViewHolder>(R.layout.item_syatem_message_layout) {
            @Override
            protected void convert(BaseViewHolder helper, SystemMessageModel item) {
                TextView txtTime = (TextView) helper.findView(R.id.txt_time);
                TextView txtTitle = (TextView) helper.findView(R.id.txt_title);
                TextView txtContent = (TextView) helper.findView(R.id.txt_content);

                txtTime.setText(item.getGmtCreate());
                txtTitle.setText(item.getTitle());
                txtContent.setText(item.getContent());
            }
        };
    }

    @Override
    public void loadData(int page) {
        // A response rejected by ApiHelper.filterError passes nothing on, so the list is left as
        // it was for that page.
        MessageRepository.getInstance().getSystemMessage(page, AppConstants.mDefaultPageSize)
                .subscribe(new FastObserver<BaseListEntity<ArrayList<SystemMessageModel>>>() {
                    @Override
                    public void _onNext(BaseListEntity<ArrayList<SystemMessageModel>> value) {
                        if (ApiHelper.filterError(value)) {
                            FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), value.rows);
                        }
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_title_bar_refresh_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("消息通知");
        LinearLayout linearLayout = titleBarView.getLinearLayout(5);
        // The view is inflated without a parent, so its root layout params from XML are not
        // applied; addView at index 0 places it first in that title-bar layout with default
        // params.
        RelativeLayout headerView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.message_right_button, null);
        linearLayout.addView(headerView, 0);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastUtil.startActivity(mContext, HelperActivity.class);
            }
        });
    }
}
