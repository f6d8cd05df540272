/*
 * Shows the browsing history in a two-column grid and lets records be deleted one at a time or in
 * bulk. Each WorksModel's deleteType carries its state: 0 outside delete mode, 1 in delete mode
 * but unselected, 2 selected. The title bar's end text toggles delete mode, check_view toggles
 * select-all, and rtv_ok deletes every item marked 2 after a confirm dialog. isDeleteAll and
 * isChooseAll survive reloads, so loadData re-marks fresh rows to match. A successful deletion
 * resets AppConstants.mDefaultPage to 1 and reloads.
 */
package com.selmevia.muse.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.AppConstants;
import com.selmevia.common.FastManager;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.model.adapter.ModelListAdapter;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.UserRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */
public class MineRecordActivity extends FastRefreshLoadActivity {

    private ArrayList<WorksModel> modelEntities;

    /**
     * Created in getAdapter and read by every listener set up in initView, and by onChoose, to
     * walk the current items.
     */
    ModelListAdapter placeListAdapter;

    @BindView(R.id.check_view)
    CheckImageView check_view;

    @BindView(R.id.rl_bottom_all)
    RelativeLayout rl_bottom_all;

    @BindView(R.id.rtv_ok)
    RadiusTextView rtv_ok;

    /**
     * True while delete mode is on; loadData uses it to mark newly loaded rows 1.
     */
    private boolean isDeleteAll = false;

    /**
     * True while select-all is on; loadData gives it priority over isDeleteAll and marks new rows
     * 2.
     */
    private boolean isChooseAll = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DimensUtils.dip2px(mContext, 10), false));
        mTitleBar.setRightTextDrawable(R.mipmap.dela);
        mTitleBar.getTextView(Gravity.END).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // With no items the click is ignored before isDeleteAll is flipped, so delete mode
               // cannot be entered on an empty list.
               if (placeListAdapter.getData().size()==0){
                   return;
               }   isDeleteAll = !isDeleteAll;
                // Entering marks every item 1 and shows the bottom bar. Leaving resets items to 0,
                // hides the bar and clears select-all, the checkbox and the button.
                if (isDeleteAll) {
                    if (placeListAdapter.getData().size() > 0) {
                        for (int i = 0; i < placeListAdapter.getData().size(); i++) {
                            placeListAdapter.getData().get(i).deleteType = 1;
                        }
                        placeListAdapter.notifyDataSetChanged();
                    }
                    rl_bottom_all.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < placeListAdapter.getData().size(); i++) {
                        placeListAdapter.getData().get(i).deleteType = 0;
                    }
                    placeListAdapter.notifyDataSetChanged();
                    rl_bottom_all.setVisibility(View.GONE);
                    // Leaving delete mode also resets select-all, because isChooseAll would
                    // otherwise mark rows 2 on the next load.
                    clearChooseAll();
                }
            }
        });

        check_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching select-all off sets items back to 1, not 0, so they stay in delete
                // mode.
                isChooseAll = !isChooseAll;
                check_view.setChecked(isChooseAll);
                if (placeListAdapter.getData().size() > 0) {
                    for (int i = 0; i < placeListAdapter.getData().size(); i++) {
                        if (isChooseAll) {
                            placeListAdapter.getData().get(i).deleteType = 2;
                        } else {
                            placeListAdapter.getData().get(i).deleteType = 1;
                        }
                    }
                    // The button label doubles as its state: rtv_ok's click handler acts only when
                    // the text is "确定".
                    if (isChooseAll) {
                        rtv_ok.getDelegate().setSelected(true);
                        rtv_ok.setText("确定");
                    } else {
                        rtv_ok.getDelegate().setSelected(false);
                        rtv_ok.setText("取消");
                    }
                }
                placeListAdapter.notifyDataSetChanged();
            }
        });
        rtv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With "取消" showing, the click does nothing; the bottom bar stays visible until
                // delete mode is left from the title bar.
                if (rtv_ok.getText().toString().equals("确定")) {
                    if (placeListAdapter.getData().size()  == 0){
                        return;
                    }
                    new XPopup.Builder(mContext)
                            .asConfirm("提示", "确定删除浏览记录吗?", () -> {
                                // Ids are collected when the dialog is confirmed, so they reflect
                                // the selection at that moment.
                                List<Integer> courseIdList = new ArrayList<>();
                                for (int i = 0; i < placeListAdapter.getData().size(); i++) {
                                    if (placeListAdapter.getData().get(i).deleteType == 2) {
                                        courseIdList.add(placeListAdapter.getData().get(i).getId());
                                    }
                                }
                                UserRepository.getInstance().deleteUserRecords(courseIdList)
                                        .subscribe(new FastObserver<BaseEntity>() {
                                            @Override
                                            public void _onNext(BaseEntity entity) {
                                                if (ApiHelper.filterError(entity)) {
                                                    showToast("删除成功");
                                                    // Select-all is cleared but isDeleteAll stays true,
                                                    // so the reloaded rows come back marked 1 and the
                                                    // screen remains in delete mode.
                                                    AppConstants.mDefaultPage = 1;
                                                    clearChooseAll();
                                                    loadData();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                mStatusManager.showErrorLayout();
                                            }
                                        });
                            })
                            .show();
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        modelEntities = new ArrayList<>();
        placeListAdapter = new ModelListAdapter(modelEntities, this, 1, new ModelListAdapter.onClickListener() {
            @Override
            public void onDelete(WorksModel entity) {
                // Deletes a single record by id, independent of the bulk selection.
                List<Integer> courseIdList = new ArrayList<>();
                courseIdList.add(entity.getId());
                UserRepository.getInstance().deleteUserRecords(courseIdList)
                        .subscribe(new FastObserver<BaseEntity>() {
                            @Override
                            public void _onNext(BaseEntity entity) {
                                if (ApiHelper.filterError(entity)) {
                                    showToast("删除成功");
                                    // Unlike the bulk path, this does not clear select-all; if it
                                    // is on, the reloaded rows are all marked 2 again.
                                    AppConstants.mDefaultPage = 1;
                                    loadData();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mStatusManager.showErrorLayout();
                            }
                        });

            }

            @Override
            public void onChoose(WorksModel entity) {
                // The button state is recomputed from all items, not from the passed entity.
                // Example: states 1, 2, 1 give "确定"; once the 2 is deselected, no item is 2 and
                // the label returns to "取消".
                boolean isOk = false;
                for (int i = 0; i < placeListAdapter.getData().size(); i++) {
                    if (placeListAdapter.getData().get(i).deleteType == 2) {
                        isOk = true;
                        break;
                    }
                }
                if (isOk){
                    rtv_ok.getDelegate().setSelected(true);
                    rtv_ok.setText("确定");
                }else {
                    rtv_ok.getDelegate().setSelected(false);
                    rtv_ok.setText("取消");
                }
            }
        });
        return placeListAdapter;
    }

    @Override
    public void loadData(int page) {
        MineRepository.getInstance().getUserReloads(page).subscribe(new FastObserver<BaseListEntity<ArrayList<WorksModel>>>() {
            @Override
            public void _onNext(BaseListEntity<ArrayList<WorksModel>> entity) {
                // Fresh rows default to whatever deleteType the response holds. Select-all wins
                // and marks every row 2; otherwise delete mode marks them 1.
                if (entity.rows != null && entity.rows.size() > 0) {
                    if (isChooseAll) {
                        for (int i = 0; i < entity.rows.size(); i++) {
                            entity.rows.get(i).deleteType = 2;
                        }
                    } else if (isDeleteAll) {
                        for (int i = 0; i < entity.rows.size(); i++) {
                            entity.rows.get(i).deleteType = 1;
                        }
                    }
                }
                // Rows are handed over even when null or empty, with no success check first.
                FastManager.getInstance().getHttpRequestControl()
                        .httpRequestSuccess(getIHttpRequestControl(), entity.rows, null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mStatusManager.showErrorLayout();
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        WorksModel model = (WorksModel) adapter.getData().get(position);
        // Opens the detail screen without a type argument, unlike MinePublishListFragment.
        WorksDetailActivity.showPlaceDetailActivity(mContext, model);
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setTitleMainText("浏览记录");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_record_layout;
    }

    /**
     * Resets select-all, the checkbox and the button, but leaves items' deleteType as it is.
     * Callers either reset the items themselves or reload the list afterwards.
     */
    private void clearChooseAll() {
        isChooseAll = false;
        check_view.setChecked(false);
        rtv_ok.getDelegate().setSelected(false);
        rtv_ok.setText("取消");
    }
}
