/*
 * Attached dropdown that lists search suggestions. onCreate prepares a vertical list. Each
 * getListData call fetches matching entries for the stored data type and swaps in a new adapter
 * that shows their titles.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.model.SearchModel;
import com.selmevia.muse.publish.data.PublishRepository;

import java.util.ArrayList;

public class SearchCompletePop extends AttachPopupView {
    public RecyclerView mRecycleList;
    private int dataType;

    public SearchCompletePop(Context context, int dataType) {
        super(context);
        this.dataType = dataType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        mRecycleList = findViewById(R.id.recycle_list);
        mRecycleList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Must run after onCreate, because initList writes to mRecycleList, which is assigned there.
     * The request passes dataType, the fixed values 1 and 90, and the keyword. Only a response
     * that reaches _onNext updates the list.
     */
    public void getListData(String keyWord) {
        PublishRepository.getInstance().searchComplete(dataType, 1, 90, keyWord).subscribe(new FastObserver<BaseListEntity<ArrayList<SearchModel>>>() {
            @Override
            public void _onNext(BaseListEntity<ArrayList<SearchModel>> entity) {
                initList(entity.rows);
            }
        });
    }

    /**
     * A new adapter is created for each response and replaces the previous one instead of
     * appending to it, so the list shows only the rows of the latest response.
     */
    private void initList(ArrayList<SearchModel> list) {
        //data list
        BaseQuickAdapter<SearchModel, BaseViewHolder> mAdapter = new BaseQuickAdapter<SearchModel, BaseViewHolder>(R.layout.item_text_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, SearchModel item) {
                // Each row shows only the model's title.
                TextView title = helper.findView(R.id.txt_title);
                title.setText(item.getTitle());
            }
        };
        mRecycleList.setAdapter(mAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.search_impl_list;
    }
}
