/*
 * Lists users matching a search text in a vertical list, 20 per page, and opens a user's home page
 * when a row is tapped. onAttach reads the search text and mode from the arguments. loadData sends
 * mSearchContent and the page to PublishRepository.getUserList and passes the rows to the base
 * fragment's request control. In search mode, a SearchEvent replaces the text and reloads through
 * screenListData, which clears the list first.
 */
package com.selmevia.muse.place;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.common.FastManager;
import com.selmevia.common.module.fragment.FastRefreshLoadFragment;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.PlaceType;
import com.selmevia.muse.event.SearchEvent;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.place.adapter.UserListAdapter;
import com.selmevia.muse.pop.NewModelSortPop;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.SearchUserModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserListMoreFragment extends FastRefreshLoadFragment<SearchUserModel> {

    private UserListAdapter placeListAdapter;
    /**
     * Created in initView, wrapped by the adapter in getAdapter, and cleared in place by
     * screenListData.
     */
    private ArrayList<SearchUserModel> userModels;

    /**
     * Stays "" when the "Content" argument is absent; loadData sends it as is.
     */
    private String mSearchContent = "";
    private boolean isSearchModel = false;

    NewModelSortPop modelNewSortPop;

    public static UserListMoreFragment newInstance(PlaceType placeType, String content, boolean isSearchModel) {
        UserListMoreFragment fragment = new UserListMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("placeType", placeType);
        bundle.putString("Content", content);
        bundle.putBoolean("isSearchModel", isSearchModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments, the defaults stay. A null "Content" does not replace "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("Content") != null) {
                this.mSearchContent = bundle.getString("Content");
            }
            this.isSearchModel = bundle.getBoolean("isSearchModel", false);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.user_list_refresh_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only the list is created here, and it must exist before getAdapter wraps it.
        userModels = new ArrayList<>();
    }

    private void screenListData() {
        // Clearing and notifying first removes the old rows before LoadInitData from the base
        // fragment loads again with the new mSearchContent.
        userModels.clear();
        placeListAdapter.notifyDataSetChanged();
        LoadInitData();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        placeListAdapter = new UserListAdapter(userModels, false);
        return placeListAdapter;
    }

    @Override
    public void loadData(int page) {
        // The page size is fixed at 20, and mSearchContent is sent whether or not search mode is
        // on.
        PublishRepository.getInstance()
                .getUserList(mSearchContent, page, 20)
                .subscribe(new FastObserver<BaseEntity<ArrayList<SearchUserModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<SearchUserModel>> entity) {

                        // Non-empty data goes to the request control. An empty reply with code 401
                        // opens login instead, and any other empty reply is reported as null.
                        if (null != entity.getData() && entity.getData().size() > 0) {
                            FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), entity.getData(), null);
                        } else {
                            if (entity.code == 401) {
                                AppContext.getInstance().startLogin();
                            } else {
                                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), null, null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Runs after the FastObserver's own error handling and shows the error
                        // layout.
                        mStatusManager.showErrorLayout();
                    }
                });

    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }


    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        SearchUserModel userModel = (SearchUserModel) adapter.getData().get(position);
        // The user id is joined with "" to pass it as a String.
        MineHomeActivity.showMineHomeActivity(mContext,userModel.getUserId() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchList(SearchEvent event) {
        // dateType 0 and 1 events (both hosts of this tab) in search mode trigger a reload.
        // loadData reads mSearchContent directly, so updating it is enough.
        if (event.getDateType() == 0 || event.getDateType() == 1) {
            if (isSearchModel) {
                mSearchContent = event.getContent();
                screenListData();
            }
        }
    }

}
