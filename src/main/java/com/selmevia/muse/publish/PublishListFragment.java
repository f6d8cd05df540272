/*
 * Shows a paged grid of the user's published works for one ListType, loaded through UserRepository
 * and handed to the refresh/load base class. The list kind and an int type come from the fragment
 * arguments, are read in onAttach, and are reused by every request. mPage is the shared page
 * cursor: refresh and tab-click events reset it to 1, onLoadMore moves it forward before the base
 * class loads, and a failed load moves it back. Row buttons open the edit form, delete the work,
 * or, after a confirm popup, list or unlist it. Each success removes the row from the adapter.
 * Publish-success events only set a flag, so the reload waits until onResume.
 */
package com.selmevia.muse.publish;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.selmevia.common.AppConstants;
import com.selmevia.common.FastManager;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.module.fragment.FastRefreshLoadFragment;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.enums.ListType;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.enums.PublishType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.publish.adapter.PublishListAdapter;
import com.selmevia.muse.publish.model.PublishModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.UserRepository;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishListFragment extends FastRefreshLoadFragment<WorksModel> {
    /**
     * Backing list passed to PublishListAdapter; initView creates it empty.
     */
    private ArrayList<WorksModel> placeModels;
    private PublishListAdapter placeListAdapter;
    private ListType listType;
    /**
     * Passed unchanged as the type argument to both list queries.
     */
    private int type;
    /**
     * Page number sent to the server. It starts at 1 and stays at 1 or above, because the error
     * handlers only decrement it when it is above 1.
     */
    private int mPage = 1;
    /**
     * Set by a publish-success event. onResume consumes it by reloading page 1 and then clearing
     * it.
     */
    private boolean isRefrech = false;

    /**
     * The int is stored under "type" as a Serializable, and onAttach reads it back with getInt.
     */
    public static PublishListFragment newInstance(int param1, ListType listType) {
        PublishListFragment fragment = new PublishListFragment();
        Bundle args = new Bundle();
        args.putSerializable("listType", listType);
        args.putSerializable("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Without arguments, listType stays null and type stays 0. loadData then takes the
        // getPublishList branch with code 0.
        if (arguments != null) {
            listType = (ListType) getArguments().getSerializable("listType");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void initView(Bundle bundle) {
        // Each time the view is built, paging starts again from page 1.
        mPage = 1;
        mRefreshLayout.setBackgroundColor(Color.WHITE);
        placeModels = new ArrayList<>();
        // The spacing is 5dp, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DimensUtils.dip2px(mContext, 5)));
    }

    @Override
    public void onLoadMore() {
        // Advance the page before the base class starts the load, so loadData requests the new
        // number. A failed request steps it back.
        mPage++;
        super.onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 is set before the base refresh starts the load.
        mPage = 1;
        super.onRefresh(refreshLayout);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The callback receives the click kind and the row's model, then branches on
        // ClickItemType.
        placeListAdapter = new PublishListAdapter(placeModels, (clickType, model) -> {
            if (clickType == ClickItemType.编辑) {
                PublishModel publishModel = new PublishModel();
                publishModel.setId(model.getId());
                // Maps the list kind to a publish form: 场地租赁 opens 发布场地, 模特 opens 发布模特, and every
                // other kind, including 职业, 机构 or null, opens 发布团队.
                if (listType == ListType.场地租赁) {
                    PublishFirstActivity.showPublishFirstActivity(mContext, PublishType.发布场地, model);
                } else if (listType == ListType.模特) {
                    PublishFirstActivity.showPublishFirstActivity(mContext, PublishType.发布模特, model);
                } else {
                    PublishFirstActivity.showPublishFirstActivity(mContext, PublishType.发布团队, model);
                }
            } else if (clickType == ClickItemType.删除) {
                deleteItem(model);
            } else if (clickType == ClickItemType.上架) {
                // Listing and unlisting both go through a confirm popup. 上架 sends status 1 and 下架
                // sends status 0.
                new XPopup.Builder(mContext).asConfirm("确定上架当前作品", "", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        updateStatus(model, 1);
                    }
                }).show();
            } else if (clickType == ClickItemType.下架) {
                new XPopup.Builder(mContext).asConfirm("确定下架当前作品", "", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        updateStatus(model, 0);
                    }
                }).show();
            }
        });
        return placeListAdapter;
    }

    @Override
    public void loadData(int pageNum) {
        // 机构 and 职业 use getPublishListNew with a fixed 2 and a flag of 1 for 机构 or 0 for 职业. Every
        // other kind uses getPublishList with the kind's code, or 0 when listType is null.
        if (listType == ListType.机构 || listType == ListType.职业) {
            // The request sends mPage, not the pageNum argument, so the cursor kept in this class
            // decides which page is fetched.
            UserRepository.getInstance().getPublishListNew(mPage, 2, type, listType == ListType.机构 ? 1 : 0).subscribe(new FastObserver<BaseListEntity<ArrayList<WorksModel>>>() {
                @Override
                public void _onNext(BaseListEntity<ArrayList<WorksModel>> placeModelArrayLists) {
                    if (mPage == 1) {
                        // On the first page, the shared AppConstants.mDefaultPage is reset to 1
                        // before the rows are handed over.
                        AppConstants.mDefaultPage = 1;
                    }
                    // The rows go to the shared request control together with this fragment's
                    // IHttpRequestControl.
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), placeModelArrayLists.rows, null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Undo the advance made in onLoadMore so that a retry asks for the same page.
                    // Page 1 is never decremented. Example: if loading page 3 fails, mPage goes
                    // back to 2.
                    if (mPage > 1) {
                        mPage--;
                    }
                    mStatusManager.showErrorLayout();
                }
            });
        } else {
            // The callbacks match the branch above; only the query differs.
            UserRepository.getInstance().getPublishList(mPage, listType != null ? listType.getCode() : 0, type).subscribe(new FastObserver<BaseListEntity<ArrayList<WorksModel>>>() {
                @Override
                public void _onNext(BaseListEntity<ArrayList<WorksModel>> placeModelArrayLists) {
                    if (mPage == 1) {
                        AppConstants.mDefaultPage = 1;
                    }
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), placeModelArrayLists.rows, null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mPage > 1) {
                        mPage--;
                    }
                    mStatusManager.showErrorLayout();
                }
            });
        }
    }

    /**
     * The row is removed only when the response passes ApiHelper.filterError, so a rejected delete
     * leaves the list unchanged.
     */
    private void deleteItem(WorksModel modelListModel){
        UserRepository.getInstance().deletePublish(modelListModel.getId()).subscribe(new FastObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity baseEntity) {
                if (ApiHelper.filterError(baseEntity)){
                    showToast("删除成功");
                    placeListAdapter.remove(modelListModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mStatusManager.showErrorLayout();
            }
        });
    }

    /**
     * Package-private and called from the confirm popups. On success the row is removed from this
     * list rather than updated in place.
     */
    void updateStatus(WorksModel modelListModel, int status) {
        UserRepository.getInstance().updateStatus(modelListModel.getId(), status)
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        if (ApiHelper.filterError(baseEntity)) {
                            showToast("更新成功");
                            placeListAdapter.remove(modelListModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any network failure replaces the whole list with the error layout.
                        mStatusManager.showErrorLayout();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload flagged while another screen was in front runs here once, from page 1.
        if (isRefrech) {
            mPage = 1;
            loadData();
            isRefrech = false;
        }
    }

    /**
     * Delivered on the main thread, the same thread onResume uses to read and clear the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // A tab click reloads at once from the first page.
        if (event.getOperateType() == OperateType.点击tab) {
            mPage = 1;
            loadData();
        }
        // Publish-success events are deferred: only the flag is set here, and onResume does the
        // reload when the fragment is shown again.
        if (event.getOperateType() == OperateType.发布场地成功 || event.getOperateType() == OperateType.发布模特成功 || event.getOperateType() == OperateType.发布团队成功) {
            isRefrech = true;
        }
    }
}
