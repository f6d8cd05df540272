/*
 * Drop-down filter with two four-column grids of toggleable ConfigModel options: styleList fills
 * one grid and getAreaList fills the other, and both requests start when the popup is created.
 * Checked state lives on the ConfigModel objects themselves. Tapping a cell toggles its model and
 * rebinds that cell, and the styles and jobs fields hold the same lists, so getConfigId and reset
 * can read and clear them. OK gathers the checked ids into a ModelTypeModel and hands it to the
 * ICallback1; Reset clears every check and hands over a new ModelTypeModel. Both actions dismiss
 * the popup only when a callback was supplied.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.publish.model.ModelTypeModel;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

public class FilterClassifyPop extends PartShadowPopupView {

    private RecyclerView styleList, classifyList;
    private BaseQuickAdapter styleAdapter, jobListAdapter;
    /**
     * Null until the matching request succeeds; reset and getConfigId treat null as not loaded.
     */
    private ArrayList<ConfigModel> styles, jobs;
    /**
     * Output buffers reused on every OK press; getConfigId clears them first, so ids from earlier
     * presses do not remain.
     */
    private ArrayList<Integer> jobsList = new ArrayList<>();
    private ArrayList<String> styleslist = new ArrayList<>();
    private TextView mTxtReset, mTxtOk;
    private ICallback1<ModelTypeModel> callback1;


    public FilterClassifyPop(@NonNull Context context, ICallback1<ModelTypeModel> callback1) {
        super(context);
        this.callback1 = callback1;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        styleList = findViewById(R.id.style_list);
        classifyList = findViewById(R.id.classify_list);

        styleList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        styleList.addItemDecoration(new GridSpaceItemDecoration(4, DimensUtils.dip2px(getContext(), 4)));
        // A zero change duration makes the notifyItemChanged after a toggle redraw the cell
        // without the cross-fade animation.
        styleList.getItemAnimator().setChangeDuration(0);

        classifyList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        classifyList.addItemDecoration(new GridSpaceItemDecoration(4, DimensUtils.dip2px(getContext(), 4)));
        classifyList.getItemAnimator().setChangeDuration(0);

        mTxtReset = findViewById(R.id.txt_reset);
        mTxtOk = findViewById(R.id.txt_ok);

        // The two requests are independent, so either grid may fill first, or not at all if
        // filterError rejects its response.
        styleList();
        getAreaList();

        mTxtReset.setOnClickListener(v -> reset());
        mTxtOk.setOnClickListener(v -> {

            // With no callback, the OK tap neither collects ids nor dismisses.
            if (callback1 != null) {
                // getConfigId reads whichever of styles and jobs have loaded; a list that has not
                // loaded reports no ids.
                getConfigId();
                ModelTypeModel modelTypeModel = new ModelTypeModel();
                modelTypeModel.setJobs(jobsList);
                modelTypeModel.setStyles(styleslist);
                callback1.callback(modelTypeModel);
                dismiss();
            }

        });
    }

    private void styleList() {
        PublishRepository.getInstance().styleList(1).subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {
            @Override
            public void _onNext(BaseEntity<ArrayList<ConfigModel>> arrayListBaseEntity) {
                if (ApiHelper.filterError(arrayListBaseEntity)) {
                    showStyleList(arrayListBaseEntity.data);
                }
            }
        });
    }

    private void getAreaList() {
        PublishRepository.getInstance().getAreaList(1).subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ConfigModel>>>() {
            @Override
            public void _onNext(BaseEntity<ArrayList<ConfigModel>> arrayListBaseEntity) {
                if (ApiHelper.filterError(arrayListBaseEntity)) {
                    showJobList(arrayListBaseEntity.data);
                }
            }
        });
    }


    private void showStyleList(ArrayList<ConfigModel> data) {
        styles = data;
        // The adapter is built on the same list stored in styles, so toggles made through it are
        // what getConfigId later reads.
        styleAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_style_layout, data) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ConfigModel item) {
                CheckedTextView mCheckedTextView = helper.findView(R.id.check_view);
                mCheckedTextView.setText(item.getTypeName());
                mCheckedTextView.setChecked(item.isChecked());
            }
        };
        styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ConfigModel configModel = (ConfigModel) adapter.getItem(position);
                // The model is changed in place and only this position is rebound, so convert
                // reads the new isChecked value.
                configModel.toggle();
                adapter.notifyItemChanged(position);
            }
        });
        styleList.setAdapter(styleAdapter);
    }

    /**
     * Same cell layout and toggle behaviour as showStyleList, but for the job options shown in
     * classifyList.
     */
    private void showJobList(ArrayList<ConfigModel> data) {
        jobs = data;
        jobListAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_style_layout, data) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ConfigModel item) {
                CheckedTextView mCheckedTextView = helper.findView(R.id.check_view);
                mCheckedTextView.setText(item.getTypeName());
                mCheckedTextView.setChecked(item.isChecked());
            }
        };
        jobListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ConfigModel configModel = (ConfigModel) adapter.getItem(position);
                configModel.toggle();
                adapter.notifyItemChanged(position);
            }
        });
        classifyList.setAdapter(jobListAdapter);
    }

    private void reset() {
        // Reset does nothing until the style list has loaded. After that point the job list is
        // cleared as well once it has loaded.
        if (styles == null) return;
        for (int i = 0; i < styles.size(); i++) {
            ConfigModel configModel = styles.get(i);
            configModel.setChecked(false);
        }
        // A full refresh is used because any cell may have changed.
        styleAdapter.notifyDataSetChanged();

        if (jobs != null) {
            for (int i = 0; i < jobs.size(); i++) {
                ConfigModel configModel = jobs.get(i);
                configModel.setChecked(false);
            }
            jobListAdapter.notifyDataSetChanged();
        }

        if (callback1 != null) {
            // Reset also reports to the callback at once with a new ModelTypeModel, so clearing
            // takes effect without pressing OK.
            callback1.callback(new ModelTypeModel());
            dismiss();
        }
    }

    private void getConfigId() {
        jobsList.clear();
        styleslist.clear();
        if (styles != null) {
            for (int i = 0; i < styles.size(); i++) {
                ConfigModel configModel = styles.get(i);
                if (configModel.isChecked()) {
                    // Style ids are stored as strings and job ids as integers; with styles 3 and 7
                    // checked, styleslist becomes "3", "7".
                    styleslist.add("" + configModel.getId());
                }
            }
        }
        if (jobs != null) {
            for (int i = 0; i < jobs.size(); i++) {
                ConfigModel configModel = jobs.get(i);
                if (configModel.isChecked()) {
                    jobsList.add(configModel.getId());
                }
            }
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.select_filter_classify_layout;
    }

}
