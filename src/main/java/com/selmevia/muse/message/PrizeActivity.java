/*
 * Shows the likes and collections the user has received as a paged, refreshable list under the
 * "收到的赞与收藏" title. Each page is requested from MessageRepository and passed to the shared request
 * control, which fills the PrizeListAdapter. Tapping an entry opens the works detail screen for
 * its site id.
 */
package com.selmevia.muse.message;

import android.os.Bundle;
import android.view.View;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.common.FastManager;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.message.adapter.PrizeListAdapter;
import com.selmevia.muse.message.data.PrizeCollectModel;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

/**
 * 收藏和赞
 */
public class PrizeActivity extends FastRefreshLoadActivity<PrizeCollectModel> {

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new PrizeListAdapter();
    }

    @Override
    public void loadData(int pageNum) {
        // pageNum from the refresh framework is passed straight to the request.
        MessageRepository.getInstance().getCollectList(pageNum)
                .subscribe(new FastObserver<BaseListEntity<ArrayList<PrizeCollectModel>>>() {
                    @Override
                    public void _onNext(BaseListEntity<ArrayList<PrizeCollectModel>> t) {
                        // Rows reach the list only when filterError accepts the response;
                        // otherwise the list is left unchanged.
                        if (ApiHelper.filterError(t)) {
                            FastManager.getInstance().getHttpRequestControl()
                                    .httpRequestSuccess(getIHttpRequestControl(), t.rows);
                        }
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_title_bar_refresh_layout;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("收到的赞与收藏");
    }

    @Override
    public void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The raw adapter type returns Object, so the item is cast back to PrizeCollectModel.
        PrizeCollectModel model = (PrizeCollectModel)baseQuickAdapter.getItem(position);
        WorksModel worksModel = new WorksModel();
        // Only the siteId is copied into a fresh WorksModel before opening the detail screen;
        // unlike the comment list, super is not called first.
        worksModel.setId(model.getSiteId());
        WorksDetailActivity.showPlaceDetailActivity(mContext, worksModel);
    }
}
