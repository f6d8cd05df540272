/*
 * Shows the current user's drafts in a two-column grid and lets the user delete a draft or open it
 * in the publish flow. Paged loading comes from FastRefreshLoadActivity: getAdapter creates the
 * adapter once, and loadData passes each page's rows to the shared request control. A delete first
 * asks the server and removes the card only after a successful response. The isStop flag set in
 * onStop makes the next onResume reload the list, so drafts are fetched again when the user
 * returns from another screen.
 */
package com.selmevia.muse.mine.set;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.common.FastManager;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.enums.ListType;
import com.selmevia.muse.enums.PublishType;
import com.selmevia.muse.model.adapter.ModelListAdapter;
import com.selmevia.muse.model.data.ModelEntity;
import com.selmevia.muse.publish.PublishFirstActivity;
import com.selmevia.muse.publish.model.PublishModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.UserRepository;

import java.util.ArrayList;

public class DraftActivity extends FastRefreshLoadActivity<ModelEntity> {
    /**
     * Backing list handed to the adapter; it is created fresh in getAdapter together with the
     * adapter that wraps it.
     */
    private ArrayList<WorksModel> modelEntities;
    private ModelListAdapter placeListAdapter;
    /**
     * Set in onStop and read in onResume, so one reload runs each time the screen comes back after
     * being fully hidden, not on the first resume.
     */
    private boolean isStop = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The 5dp gap is converted to pixels for this device, and the column count of 2 matches
        // the span count in getLayoutManager.
        mRecyclerView.addItemDecoration(
                new GridSpaceItemDecoration(2, DimensUtils.dip2px(mContext, 5)));

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        modelEntities = new ArrayList<>();
        placeListAdapter = new ModelListAdapter(modelEntities, mContext,2, new ModelListAdapter.onClickListener() {

            @Override
            public void onDelete(WorksModel modelListModel) {
                // The draft is deleted by id on the server first; the local list is not touched
                // until the response arrives.
                UserRepository.getInstance().deleteDraft(modelListModel.getId()).subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity result) {
                        // Only a response that ApiHelper.filterError accepts removes the card; any
                        // other result leaves the list as it was.
                        if (ApiHelper.filterError(result)) {
                            showToast("删除成功");
                            // Removes by object rather than by position, so the right card goes
                            // even if the list shifted while the request was running.
                            placeListAdapter.remove(modelListModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network failure replaces the screen with the status manager's error
                        // layout.
                        mStatusManager.showErrorLayout();
                    }
                });

            }

            @Override
            public void onChoose(WorksModel modelListModel) {

            }
        });
        return placeListAdapter;
    }

    @Override
    public void loadData(int page) {
        UserRepository.getInstance().getDraftList(page).subscribe(new FastObserver<BaseListEntity<ArrayList<WorksModel>>>() {
            @Override
            public void _onNext(BaseListEntity<ArrayList<WorksModel>> modelModelListBaseEntity) {
                // Rows go through the shared request control with this screen's callbacks instead
                // of being added to modelEntities directly.
                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), modelModelListBaseEntity.rows, null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mStatusManager.showErrorLayout();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads only when onStop ran since the last resume; the flag is then cleared so a plain
        // resume does not fetch again.
        if (isStop)
            loadData();
        isStop = false;
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("本地草稿");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is read from the adapter's own data list, which is the same list as
        // modelEntities.
        WorksModel modelListModel = (WorksModel) adapter.getData().get(position);
        PublishModel publishModel = new PublishModel();
        publishModel.setId(modelListModel.getId());
        // A draft whose dataType equals ListType.场地租赁's code reopens with PublishType.发布场地; every
        // other dataType reopens with PublishType.发布模特, and in both cases the whole draft is
        // passed on.
        if (modelListModel.getDataType() == ListType.场地租赁.getCode()) {
            PublishFirstActivity.showPublishFirstActivity(mContext, PublishType.发布场地, modelListModel);
        } else {
            PublishFirstActivity.showPublishFirstActivity(mContext, PublishType.发布模特, modelListModel);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_title_bar_refresh_layout;
    }
}
