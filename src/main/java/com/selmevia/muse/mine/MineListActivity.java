/*
 * Shows a paged list of users, either the user's followers or the accounts they follow, depending
 * on a ListType passed in the launching Intent. setTitleBar reads that type and sets the title.
 * loadData pages through the repository with the type's code, and the adapter is built with the
 * same type. The adapter's action callback calls follow() and reloads after a successful response.
 * Tapping a row opens that user's home page.
 */
package com.selmevia.muse.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.selmevia.common.FastManager;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.ListType;
import com.selmevia.muse.mine.adapter.MineListAdapter;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.FansModel;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

/**
 * 我的粉丝 / 我的关注
 */
public class MineListActivity extends FastRefreshLoadActivity {

    /**
     * Assigned only in setTitleBar; loadData dereferences it and getAdapter hands it to the
     * adapter, so both rely on setTitleBar having already run, or loadData fails with a
     * NullPointerException.
     */
    private ListType listType;

    /**
     * Stores the type under "listType", the same key setTitleBar reads back with
     * getSerializableExtra.
     */
    public static void showMineListActivity(Context context, ListType listType) {
        Intent intent = new Intent(context, MineListActivity.class);
        intent.putExtra("listType", listType);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter<?, ?> getAdapter() {
        // On the followed list, only items of type 0 or 1 react, and they ask for confirmation
        // before follow runs; other types do nothing. On any other list type, follow runs at once
        // with no dialog.
        return new MineListAdapter(model -> {
            int type = model.getType();
            if (listType == ListType.我关注的) {
                if (type == 0 || type == 1) {
                    new XPopup.Builder(mContext).asConfirm("提示", "确认不再关注吗?", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            follow(model.getUserId() + "");
                        }
                    }).show();
                }
            } else {
                follow(model.getUserId() + "");
            }
        }, listType);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        FansModel fansModel = (FansModel) adapter.getItem(position);
        // The cast assumes every adapter item is a FansModel; the numeric user id is passed on as
        // a string.
        MineHomeActivity.showMineHomeActivity(mContext, fansModel.getUserId() + "");
    }

    /**
     * 关注或取消关注
     */
    final void follow(String id) {
        // One attention call serves both following and unfollowing; nothing here sends the current
        // state, so the same request is made either way.
        PublishRepository.getInstance().attention(id)
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        // The reload runs only when filterError lets the response through.
                        Log.d("TokenHeaderInterceptor", "关注" + entity.data + ",code=" + entity.code);
                        if (ApiHelper.filterError(entity)) {
                            loadData();
                        }
                    }
                });
    }

    @Override
    public void loadData(int page) {
        // Always sends an empty search string and the list type's code; responses rejected by
        // filterError never reach httpRequestSuccess, so the list is left unchanged.
        MineRepository.getInstance().getUserFanslistBySearch(page, "", listType.getCode())
                .subscribe(new FastObserver<BaseEntity<ArrayList<FansModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<FansModel>> entity) {
                        if (ApiHelper.filterError(entity)) {
                            FastManager.getInstance().getHttpRequestControl()
                                    .httpRequestSuccess(getIHttpRequestControl(), entity.data);
                        }
                    }
                });
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        // Only the two known types get a title; any other value leaves the title bar text
        // untouched.
        listType = (ListType) getIntent().getSerializableExtra("listType");
        if (listType == ListType.我的粉丝) {
            mTitleBar.setTitleMainText("我的粉丝");
        } else if (listType == ListType.我关注的) {
            mTitleBar.setTitleMainText("我的关注");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_title_bar_refresh_layout;
    }

}
