/*
 * Popup for choosing a nearby-distance chip and typing a minimum and maximum distance, all written
 * into one ModelRequest that is handed to a callback. The chips are four fixed entries built
 * locally, and a tap makes the tapped chip the only checked one while recording its id as the
 * nearby value. The OK button copies the two text fields into the request, reports it and
 * dismisses. The reset button clears the chips and both fields, sets nearby to 0, then reports and
 * dismisses the same way.
 */
package com.selmevia.muse.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.publish.model.ModelRequest;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class ModelSortPop extends PartShadowPopupView {

    private RecyclerView recyclerView;
    private BaseQuickAdapter styleAdapter;
    /**
     * Holds the four fixed chips from initDistance. It is set during onCreate, before any click
     * can reach clearSelect.
     */
    private ArrayList<ConfigModel> styles;

    private TextView mTxtReset;
    private TextView mTxtOk;
    public EditText mTxtMinDistance;
    public EditText mTxtMaxDistance;

    /**
     * A single instance is created in onCreate and mutated by taps and buttons. The same object is
     * passed to the callback on every report.
     */
    private ModelRequest modelRequest;
    private ICallback1<ModelRequest> callback1;

    public ModelSortPop(@NonNull Context context, ICallback1<ModelRequest> callback1) {
        super(context);
        this.callback1 = callback1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.model_sort_layout;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The request must exist before initView, because the listeners set up there and the chip
        // clicks write into it.
        modelRequest = new ModelRequest();
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.distance_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(4,
                DimensUtils.dip2px(getContext(), 4)));
        recyclerView.getItemAnimator().setChangeDuration(0);
        mTxtReset = findViewById(R.id.txt_reset);
        mTxtOk = findViewById(R.id.txt_ok);
        mTxtReset.setOnClickListener((view) -> {
            reset();
        });
        // The min and max values are sent as the raw field text, with no parsing or range check,
        // so either may be an empty string.
        mTxtOk.setOnClickListener((view) -> {
            if (callback1 != null) {
                modelRequest.setMinDistance(getMinDistance());
                modelRequest.setMaxDistance(getMaxDistance());
                callback1.callback(modelRequest);
                dismiss();
            }
        });
        mTxtMinDistance = findViewById(R.id.txt_min_distance);
        mTxtMaxDistance = findViewById(R.id.txt_max_distance);
        initDistance();
    }

    private void initDistance() {
        ArrayList<ConfigModel> distances = new ArrayList<>();
        // Each chip id equals its kilometre figure (1, 2, 3, 5). The click handler copies that id
        // into the request as the nearby value.
        ConfigModel configModel1 = new ConfigModel(1, "1km内");
        ConfigModel configModel2 = new ConfigModel(2, "2km内");
        ConfigModel configModel3 = new ConfigModel(3, "3km内");
        ConfigModel configModel4 = new ConfigModel(5, "5km内");
        distances.add(configModel1);
        distances.add(configModel2);
        distances.add(configModel3);
        distances.add(configModel4);
        showList(distances);
    }


    private String getMaxDistance() {
        return mTxtMaxDistance.getText().toString();
    }

    private String getMinDistance() {
        return mTxtMinDistance.getText().toString();
    }

    private void showList(ArrayList<ConfigModel> data) {
        styles = data;
        styleAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_style_layout, styles) {
            @Override
            protected void convert(BaseViewHolder helper, ConfigModel item) {
                CheckedTextView checkView = helper.findView(R.id.check_view);
                checkView.setText(item.getTypeName());
                checkView.setChecked(item.isChecked());
            }
        };
        this.styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // All chips are cleared before the toggle, so the tapped chip always ends up
                // checked. A tap can never deselect; only reset clears the choice.
                clearSelect();
                ConfigModel item = (ConfigModel) adapter.getItem(position);
                /**
                 * 0：无上限，1：1公里，2：2公里，3：3公里，5：5公里
                 */
                item.toggle();
                adapter.notifyItemChanged(position);
                modelRequest.setNearby(item.getId());
            }
        });
        recyclerView.setAdapter(styleAdapter);

    }

    /**
     * Both fields are emptied before they are read back, so the report carries empty min and max
     * strings with nearby 0. Like OK, it reports and dismisses only when a callback exists.
     */
    private void reset() {
        if (styles == null) {
            return;
        }
        for (int i = 0; i < styles.size(); i++) {
            ConfigModel item = styles.get(i);
            item.setChecked(false);
        }
        styleAdapter.notifyDataSetChanged();
        mTxtMinDistance.setText("");
        mTxtMaxDistance.setText("");
        modelRequest.setNearby(0);
        if (callback1 != null) {
            modelRequest.setMinDistance(getMinDistance());
            modelRequest.setMaxDistance(getMaxDistance());
            callback1.callback(modelRequest);
            dismiss();
        }
    }

    /**
     * Assumes styles and styleAdapter are set, which showList guarantees during onCreate.
     */
    private void clearSelect() {
        for (int i = 0; i < styles.size(); i++) {
            ConfigModel item = styles.get(i);
            item.setChecked(false);
        }
        styleAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选择的id
     */
    private ArrayList<String> getConfigId() {
        ArrayList<String> checkedList = new ArrayList<>();
        for (int i = 0; i < styles.size(); i++) {
            ConfigModel style = styles.get(i);
            if (style.isChecked()) {
                checkedList.add(style.getId() + "");
            }
        }
        return checkedList;
    }
}
