/*
 * Search screen for works. While the user types, it asks PublishRepository for completions and
 * shows them in the drop-down of a ClearEditText, and when the box is empty it shows the search
 * history from MuseDBManager as labels and a grid. Picking a completion opens WorksDetailActivity,
 * while pressing search or a history label opens SearchWorksDetailsActivity with dataType and the
 * query and then finishes this screen. dataType comes from the launching Intent and is passed on
 * unchanged.
 */
package com.selmevia.muse.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmevia.common.basis.BasisActivity;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.manager.RxJavaManager;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.SizeUtil;
import com.selmevia.common.widget.ClearEditText;
import com.selmevia.common.widget.labels.LabelsView;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.dao.MuseDBManager;
import com.selmevia.muse.entity.HistoryEntity;
import com.selmevia.muse.model.SearchModel;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.place.adapter.AutoCompleteAdapter;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.search.adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchWorksActivity extends BasisActivity {
    @BindView(R.id.edt_content)
    ClearEditText edtContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.history_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.labels)
    LabelsView mLabelsView;
    @BindView(R.id.ll_search_histroy)
    LinearLayout ll_search_histroy;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    private MuseDBManager dbManager;
    /**
     * 0 when the extra is missing; it selects the search scope and the detail variant opened from
     * a completion.
     */
    private int dataType;
    private AutoCompleteAdapter autoCompleteAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_works_layout;
    }

    private String getContent() {
        return edtContent.getText().toString();
    }

    /**
     * Start the screen through this method, because initView reads dataType from this extra.
     */
    public static void showSearchWorksActivity(Activity mContext, int dataType) {
        Intent intent = new Intent(mContext, SearchWorksActivity.class);
        intent.putExtra("dataType", dataType);
        mContext.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // dbManager must be set before initHistory, which queries it. dataType is read afterwards,
        // which works because the history label listener reads the field only when clicked.
        dbManager = MuseDBManager.getInstance(this);
        initHistory();

        dataType = getIntent().getIntExtra("dataType", 0);


        autoCompleteAdapter = new AutoCompleteAdapter(mContext);
        edtContent.setAdapter(autoCompleteAdapter);
        autoCompleteAdapter.setOnItemClickListener(new AutoCompleteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String workTitle, int worksId) {
                // setText fires afterTextChanged, so choosing a completion also starts one more
                // completion request for the chosen title.
                edtContent.setText(workTitle);
                edtContent.setSelection(workTitle.length());
                edtContent.dismissDropDown();
                WorksModel mWorksModel = new WorksModel();
                mWorksModel.setId(worksId);
                // dataType 0 opens the two-argument detail variant; any other value passes 1 as
                // the extra argument.
                if (dataType == 0) {
                    WorksDetailActivity.showPlaceDetailActivity(mContext, mWorksModel);
                } else {
                    WorksDetailActivity.showPlaceDetailActivity(mContext, mWorksModel, 1);
                }
            }
        });

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit starts a request for up to 90 completions, and clearing the
                // box brings the history back instead.
                if (getContent().length() > 0) {
                    ll_search_histroy.setVisibility(View.GONE);
                    getListData(getContent());
                } else {
                    ll_search_histroy.setVisibility(View.VISIBLE);
                }
            }
        });
        edtContent.setFocusable(true);
        edtContent.setFocusableInTouchMode(true);
        edtContent.requestFocus();
        //延迟打开软键盘
        RxJavaManager.getInstance().setTimer(50).subscribe(new FastObserver<Long>() {
            @Override
            public void _onNext(Long o) {
                // Runs from the RxJavaManager timer set up after requestFocus, so the keyboard is
                // asked for once focus has been requested on edtContent.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(edtContent, 0);
            }

        });

    }


    /**
     * Reads the whole history once and hands the same list to the three-column grid adapter and to
     * the label view.
     */
    private void initHistory() {
        List<HistoryEntity> historyEntities = dbManager.queryHistoryList();
        HistoryAdapter historyAdapter = new HistoryAdapter(historyEntities);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // initHistory runs again after the history is cleared; without this check each run would
        // add another spacing decoration.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, SizeUtil.dp2px(10f), false));
        }
        mRecyclerView.setAdapter(historyAdapter);

        mLabelsView.setLabels(historyEntities, (LabelsView.LabelTextProvider<HistoryEntity>) (label, position, data) -> data.getContent());
        mLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // position indexes the list captured by this initHistory call, which matches the
                // labels set from it just above.
                HistoryEntity historyEntity = historyEntities.get(position);
                SearchWorksDetailsActivity.showSearchWorksDetailsActivity(mContext, dataType, historyEntity.getContent());
                finish();
            }
        });
    }

    public void getListData(String content) {
        // Always asks for page 1 with 90 rows, and each response replaces the adapter's list
        // through setStringList.
        PublishRepository.getInstance().searchComplete(dataType, 1, 90, content).subscribe(new FastObserver<BaseListEntity<ArrayList<SearchModel>>>() {
            @Override
            public void _onNext(BaseListEntity<ArrayList<SearchModel>> t) {
                autoCompleteAdapter.setStringList(t.rows);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.txt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                dbManager.clearHistoryList();
                initHistory();//清空数据后刷新列表
                // Shows the history block again in case typing had hidden it.
                ll_search_histroy.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_search:
                // Empty text still opens the results screen with an empty query, but only a
                // non-empty query is saved to history.
                if (TextUtils.isEmpty(getContent())) {
                    SearchWorksDetailsActivity.showSearchWorksDetailsActivity(mContext, dataType, "");
                } else {
                    SearchWorksDetailsActivity.showSearchWorksDetailsActivity(mContext, dataType, getContent());
                    addHistory();
                }
                // Both branches close this screen, so it does not stay on the back stack beneath
                // the results.
                finish();
                break;
        }
    }

    private void addHistory() {
        String search = getContent();
        // The guard keeps empty strings out of the history table.
        if (!TextUtils.isEmpty(search)) {
            HistoryEntity historyEntity = new HistoryEntity();
            historyEntity.setContent(search);
            dbManager.insertHistory(historyEntity);
        }
    }
}
