/*
 * Shows a paged list of users who newly followed the current user, with a follow button on each
 * row. Each page comes from MessageRepository and, if ApiHelper accepts the response, its rows go
 * to the shared HTTP request control, which fills the refresh/load-more list. A row's follow
 * button goes through the callback built in getAdapter: the current user's own row is refused with
 * a toast, a row of type 3 first asks for confirmation, and every other row calls follow at once.
 * follow sends the request through PublishRepository and reloads the list when it succeeds, and
 * tapping a row opens that user's home page.
 */
package com.selmevia.muse.message;

import android.os.Bundle;
import android.view.View;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.selmevia.common.FastManager;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.message.adapter.AttentionListAdapter;
import com.selmevia.muse.message.data.AttentionModel;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

//新增关注
public class AttentionActivity extends FastRefreshLoadActivity<AttentionModel> {

    /**
     * Called by the base refresh/load delegate with the page to fetch; rows are handed on only
     * when the response passes ApiHelper.filterError.
     */
    @Override
    public void loadData(int page) {
        MessageRepository.getInstance().getUserFollowListInfo(page)
                .subscribe(new FastObserver<BaseListEntity<ArrayList<AttentionModel>>>() {
                    @Override
                    public void _onNext(BaseListEntity<ArrayList<AttentionModel>> arrayListBaseEntity) {
                        // A rejected response is dropped here without reaching the request
                        // control, so nothing from it is appended.
                        if (ApiHelper.filterError(arrayListBaseEntity)) {
                            FastManager.getInstance().getHttpRequestControl()
                                    .httpRequestSuccess(getIHttpRequestControl(), arrayListBaseEntity.rows);

                        }
                    }
                });
    }


    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("新增关注");
    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_title_bar_refresh_layout;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new AttentionListAdapter(model -> {
            // The numeric user id is turned into a string with + "" because isMine compares string
            // ids.
            if (AppContext.getInstance().isMine(model.getUserId() + "")) {
                ToastUtils.show("自己不能关注自己");
                return;
            }
            // Both branches send the same attention request; type 3 only adds a confirmation
            // dialog before sending it.
            if (model.getType() == 3) {//已关注
                new XPopup.Builder(mContext)
                        .asConfirm("提示", "确认不再关注吗?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                //关注
                                follow(model.getUserId()+"");
                            }
                        }).show();
            } else {
                //关注
                follow(model.getUserId()+"");
            }
        });
    }


    @Override
    public void onItemClicked(BaseQuickAdapter<AttentionModel, BaseViewHolder> adapter, View view, int position) {
        // The base handling runs first; the own-row check below only decides whether the home page
        // opens.
        super.onItemClicked(adapter, view, position);
        AttentionModel model = adapter.getItem(position);
        if (AppContext.getInstance().isMine(model.getUserId() + "")) {
            ToastUtils.show("自己不能查看自己");
            return;
        }
        MineHomeActivity.showMineHomeActivity(mContext, model.getUserId() + "");
    }


    //关注
    final void follow(String strId) {
        // This one request is used both to follow and, after confirmation, to stop following a
        // user.
        PublishRepository.getInstance().attention(strId)
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity data) {
                        if (ApiHelper.filterError(data)) {
                            // The list is reloaded so that each row's type, and with it its
                            // button, shows the follow state after the change.
                            loadData();
                            mFastRefreshLoadDelegate.mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
