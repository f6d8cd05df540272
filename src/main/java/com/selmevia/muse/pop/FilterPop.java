/*
 * A filter popup shows selectable chips in one or two four-column grids and reports the names of
 * the checked entries through a callback. The filterType passed to the constructor decides which
 * requests run and which grid each response fills. Each response is turned into a chip list whose
 * index 0 is a synthetic "all" entry. The first grid is backed by mStyles and the second by
 * mZhiyeList, and taps change the checked flags in those lists directly. The reset and OK buttons
 * both read the checked flags through getConfigId, send the result to the callback and then
 * dismiss.
 */
package com.selmevia.muse.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.selmevia.muse.enums.FilterType;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

/**
 * The lint suppression is needed because the constructors take extra arguments beyond a Context,
 * which the popup host passes in directly.
 */
@SuppressLint("ViewConstructor")
public class FilterPop extends PartShadowPopupView {

    private RecyclerView recyclerView;

    /**
     * Backs the first grid once a response arrives and is null before that. Index 0 is always the
     * synthetic "all" entry that showList inserts.
     */
    private ArrayList<ConfigModel> mStyles;

    private BaseQuickAdapter styleAdapter;

    private TextView mTxtReset;
    private TextView mTxtOk;

    private RecyclerView recyclerView2;
    private BaseQuickAdapter zhiyeAdapter;

    /**
     * Backs the second grid in the same way, with the same index-0 "all" entry. It stays null for
     * types that never request it.
     */
    private ArrayList<ConfigModel> mZhiyeList;
    private FilterType filterType;
    /**
     * Code sent to the style and area requests. It is null when the single-argument constructor is
     * used, and those requests are then skipped.
     */
    private FilterType listType;
    /**
     * Receives the checked names. When it is null, neither the OK nor the reset button reports or
     * dismisses.
     */
    private ICallback1<ArrayList<String>> callback1;

    private RecyclerView style_list_2;

    private TextView tv_tip_1, tv_tip_2;

    /**
     * Leaves listType and callback1 null, so the style and area loaders return early and the
     * buttons do not report.
     */
    public FilterPop(@NonNull Context context, FilterType type) {
        super(context);
        filterType = type;
    }

    /**
     * @param listType 请求类型
     * @param type     接口请求作用于什么列表
     */
    public FilterPop(@NonNull Context context, FilterType listType, FilterType type, ICallback1<ArrayList<String>> callback1) {
        super(context);
        this.filterType = type;
        this.listType = listType;
        this.callback1 = callback1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.select_filter_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();

    }

    private void initView() {
        recyclerView = findViewById(R.id.style_list);
        recyclerView2 = findViewById(R.id.style_list_2);
        tv_tip_1 = findViewById(R.id.tv_tip_1);
        // The grid has four columns with 4dp spacing. A change duration of 0 makes the
        // notifyDataSetChanged calls after each tap redraw check states without a cross-fade.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(4,
                DimensUtils.dip2px(getContext(), 4)));
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView2.addItemDecoration(new GridSpaceItemDecoration(4,
                DimensUtils.dip2px(getContext(), 4)));
        recyclerView2.getItemAnimator().setChangeDuration(0);
        mTxtReset = findViewById(R.id.txt_reset);
        mTxtOk = findViewById(R.id.txt_ok);
        tv_tip_2 = findViewById(R.id.tv_tip_2);
        style_list_2 = (RecyclerView) findViewById(R.id.style_list_2);
        // 面积 and 排序 share the area request, and 地区 loads nothing. A type matching no branch also
        // leaves both grids empty.
        if (filterType == FilterType.风格) {
            styleList();
        } else if (filterType == FilterType.面积) {
            getAreaList();
        } else if (filterType == FilterType.地区) {
        } else if (filterType == FilterType.排序) {
            getAreaList();
        } else if (filterType == FilterType.综合职业) {
            tv_tip_1.setText("职业");
            // Both requests run at once and may finish in either order. The "0" response always
            // fills the first grid and the "2" response the second, so the order does not matter.
            getauthenticationlist("0");
            getauthenticationlist("2");
            tv_tip_2.setVisibility(View.VISIBLE);
            style_list_2.setVisibility(View.VISIBLE);
        } else if (filterType == FilterType.职业类型) {
            tv_tip_1.setText("职业");
            getauthenticationlist("0");
        } else if (filterType == FilterType.机构类型) {
            tv_tip_1.setText("机构");
            getauthenticationlist("2");
            // Only the second grid is filled here, and the first grid stays empty.
            style_list_2.setVisibility(View.VISIBLE);
        }

        mTxtReset.setOnClickListener((view) -> {
            reset();
        });
        mTxtOk.setOnClickListener((view) -> {
            if (callback1 != null) {
                callback1.callback(getConfigId());
                dismiss();
            }
        });
    }

    private void styleList() {
        // Without listType no request is made, mStyles stays null, and getConfigId then returns an
        // empty list.
        if (listType == null) {
            return;
        }
        PublishRepository.getInstance().styleList(listType.getCode())
                .subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<ConfigModel>> data) {
                        if (ApiHelper.filterError(data)) {
                            // showList runs only when ApiHelper.filterError accepts the response.
                            // Any other response leaves the grid empty.
                            showList(data.data, "全部风格");

                        }
                    }
                });
    }

    private void getAreaList() {
        if (listType == null) {
            return;
        }
        PublishRepository.getInstance().getAreaList(listType.getCode())
                .subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<ConfigModel>> data) {
                        if (ApiHelper.filterError(data)) {
                            showList(data.data, "全部面积");

                        }
                    }
                });
    }

    /**
     * The type string both selects the request and routes the result: "0" fills the first grid and
     * "2" the second. Any other value loads data that is never shown.
     */
    private void getauthenticationlist(final String type) {
        PublishRepository.getInstance().getauthenticationlist(type)
                .subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<ConfigModel>> data) {
                        if (ApiHelper.filterError(data)) {
                            if (type.equals("0")) {
                                showList(data.data, "全部职业");
                            } else if (type.equals("2")) {
                                showList2(data.data, "全部机构");
                            }
                        }
                    }
                });
    }

    private void showList2(ArrayList<ConfigModel> data, String name) {
        mZhiyeList = data;
        // The entry with id -1 is prepended to the received list itself and starts checked.
        // getConfigId keeps only ids above 0, so this entry never appears in the result.
        ConfigModel all = new ConfigModel(-1, name);
        all.setChecked(true);
        mZhiyeList.add(0, all);
        zhiyeAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_style_layout, mZhiyeList) {
            @Override
            protected void convert(BaseViewHolder helper, ConfigModel item) {
                CheckedTextView checkView = helper.findView(R.id.check_view);
                checkView.setText(item.getTypeName());
                checkView.setChecked(item.isChecked());
            }
        };
        this.zhiyeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ConfigModel item = (ConfigModel) adapter.getItem(position);
                item.toggle();

                // For these types the second grid is single-select. The tapped entry is toggled
                // first, then every other entry is cleared, so tapping the entry already checked
                // leaves none checked.
                if (filterType == FilterType.综合职业 || filterType == FilterType.机构类型) {
                    for (int i = 0; i < mZhiyeList.size(); i++) {
                        if (i != position) {
                            ConfigModel configModel = (ConfigModel) adapter.getItem(i);
                            configModel.setChecked(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView2.setAdapter(zhiyeAdapter);
    }

    private void showList(ArrayList<ConfigModel> data, String name) {
        mStyles = data;
        ConfigModel all = new ConfigModel(-1, name);
        all.setChecked(true);
        mStyles.add(0, all);
        styleAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_style_layout, mStyles) {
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
                ConfigModel item = (ConfigModel) adapter.getItem(position);

                if (filterType == FilterType.风格) {
                    // A tapped real item first unchecks "all", so the count covers only real
                    // items. For example, with 8 already checked, tapping an unchecked ninth
                    // returns before the toggle, while tapping one of the 8 still toggles it off.
                    if (position != 0) {
                        mStyles.get(0).setChecked(false);
                        int sum = 0;
                        for (ConfigModel configModel : mStyles) {
                            if (configModel.isChecked()) {
                                sum++;
                            }
                        }
                        // at most 8 styles can be selected
                        if (sum >= 8 && !item.isChecked()) {
                            return;
                        }
                    } else {
                        // Tapping "all" clears every real item. The toggle below then flips "all"
                        // itself, so tapping it while it is already checked leaves nothing
                        // checked.
                        for (int i = 0; i < mStyles.size(); i++) {
                            if (i != 0) {
                                ConfigModel configModel = (ConfigModel) adapter.getItem(i);
                                configModel.setChecked(false);
                            }
                        }
                    }
                }

                // For 面积 and 排序 no rule applies after this toggle. Any number of chips may end up
                // checked, and "all" is not cleared when a real item is picked.
                item.toggle();
                // 职业类型 and 综合职业 make the first grid single-select: every entry except the tapped
                // one is unchecked after its toggle.
                if (filterType == FilterType.职业类型 || filterType == FilterType.综合职业) {
                    for (int i = 0; i < mStyles.size(); i++) {
                        if (i != position) {
                            ConfigModel configModel = (ConfigModel) adapter.getItem(i);
                            configModel.setChecked(false);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(styleAdapter);

    }


    /**
     * Restores "all" as the only checked entry in each loaded list. It then reports and dismisses
     * at once, so reset also applies the cleared filter, which yields an empty list.
     */
    private void reset() {
        if (mStyles != null) {
            for (int i = 0; i < mStyles.size(); i++) {
                ConfigModel style = mStyles.get(i);
                if (i == 0) {
                    style.setChecked(true);
                } else {
                    style.setChecked(false);
                }
            }
            styleAdapter.notifyDataSetChanged();
        }
        if (mZhiyeList != null && mZhiyeList.size() > 0) {
            for (int i = 0; i < mZhiyeList.size(); i++) {
                ConfigModel style = mZhiyeList.get(i);
                if (i == 0) {
                    style.setChecked(true);
                } else {
                    style.setChecked(false);
                }
            }
            zhiyeAdapter.notifyDataSetChanged();
        }
        if (callback1 != null) {
            callback1.callback(getConfigId());
            dismiss();
        }
    }


    /**
     * 获取选中项的名称
     */
    private ArrayList<String> getConfigId() {
        // Returns type names, not ids, collecting the first grid before the second. Entries need a
        // non-empty name and an id above 0. For example, "all" plus two checked real chips yields
        // those two names, and "all" alone yields an empty list.
        ArrayList<String> checkedList = new ArrayList<>();
        if (mStyles != null) {
            for (int i = 0; i < mStyles.size(); i++) {
                ConfigModel style = mStyles.get(i);
                if (style.isChecked() && !TextUtils.isEmpty(style.getTypeName()) && style.getId() > 0) {
                    checkedList.add(style.getTypeName());
                }
            }
        }
        if (mZhiyeList != null && mZhiyeList.size() > 0) {
            for (int i = 0; i < mZhiyeList.size(); i++) {
                ConfigModel style = mZhiyeList.get(i);
                if (style.isChecked() && !TextUtils.isEmpty(style.getTypeName()) && style.getId() > 0) {
                    checkedList.add(style.getTypeName());
                }
            }
        }
        return checkedList;
    }


}
