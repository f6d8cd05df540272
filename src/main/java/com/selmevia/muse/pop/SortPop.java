/*
 * Builds a filter popup that gathers a price range with type and unit, a nearby distance chip,
 * distance text bounds, collect, comment and thumb count ranges, and up to eight styles into one
 * ModelRequest for the callback. onCreate creates the request and wires the views. initView starts
 * two fetches keyed by mType, and their results later fill stylesNew and units. Price type chips,
 * price fields and unit choice clear one another through changePriceType and the text watchers. Ok
 * copies the fields into the request, reset clears everything and sends the cleared request, and
 * both then dismiss.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.publish.model.ModelRequest;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

public class SortPop extends PartShadowPopupView {
    private Context mContext;
    public EditText mTxtMinPrice, mTxtMaxPrice, mTxtMinDistance, mTxtMaxDistance;
    private ICallback1<ModelRequest> callback1;
    private RecyclerView recyclerView, recyclerViewstyle;

    /**
     * styles holds the four distance chips built by initDistance, not the fetched styles; units
     * stays null until the price-unit fetch succeeds.
     */
    private ArrayList<ConfigModel> styles, units;
    private BaseQuickAdapter styleAdapter, NewstyleAdapter;
    private TextView mTxtOk, mTxtReset;
    private ModelRequest modelRequest;
    private CheckedTextView check_view_free, check_view_mianyi, check_view_humian;
    // 0: no price type selected; 1, 2, 3: mianyi, humian, free
    private int pricetype = 0;
    private TextView txt_select_unit;
    private EditText txt_min_collect, txt_max_collect, txt_min_talk, txt_max_talk, txt_min_like, txt_max_like;

    /**
     * Fetched style list with the "全部" entry inserted at index 0; null until styleList succeeds,
     * which reset and getConfigId check for.
     */
    private   ArrayList<ConfigModel> stylesNew;
    /**
     * Refilled by getConfigId with the ids, as strings, of the checked styles; this same list is
     * what Ok and reset pass to setNewStyleIdList.
     */
    private ArrayList<String> styleslist  = new ArrayList<>();

    /**
     * Passed to both the style request and the price-unit request.
     */
    private int mType = 0;
    public SortPop(Context context, ICallback1<ModelRequest> callback1, int type) {
        super(context);
        this.mContext = context;
        this.callback1 = callback1;
        this.mType = type;

    }



    private String getMinPrice() {
        return mTxtMinPrice.getText().toString();
    }

    private String getMaxPrice() {
        return mTxtMaxPrice.getText().toString();
    }

    private String getMaxDistance() {
        return mTxtMaxDistance.getText().toString();
    }
    private String getMinDistance() {
        return mTxtMinDistance.getText().toString();
    }

    /**
     * Reads one count bound: "12" gives 12, while "" or "12a" gives -1. Digits beyond the int
     * range also give -1, since parseInt throws.
     */
    private int parseCount(EditText field) {
        String txt = field.getText().toString();
        if (TextUtils.isEmpty(txt)) {
            return -1;
        }
        try {
            return Integer.parseInt(txt);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The request must exist before initView, because the click handlers and changePriceType
        // write into it.
        modelRequest = new ModelRequest();
        initView();
    }

    private void initView() {
        recyclerViewstyle = findViewById(R.id.style_list);
        recyclerViewstyle.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerViewstyle.addItemDecoration(new GridSpaceItemDecoration(4, DimensUtils.dip2px(getContext(), 4)));
        // A zero change duration stops item change animations from cross-fading a chip when its
        // check state flips.
        recyclerViewstyle.getItemAnimator().setChangeDuration(0);

        recyclerView = findViewById(R.id.distance_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DimensUtils.dip2px(getContext(), 4)));
        recyclerView.getItemAnimator().setChangeDuration(0);
        mTxtReset = findViewById(R.id.txt_reset);
        mTxtOk = findViewById(R.id.txt_ok);
        txt_select_unit = findViewById(R.id.txt_select_unit);

        check_view_mianyi = findViewById(R.id.check_view_mianyi);
        check_view_free = findViewById(R.id.check_view_free);
        check_view_humian = findViewById(R.id.check_view_humian);

        txt_min_collect = findViewById(R.id.txt_min_collect);
        txt_max_collect = findViewById(R.id.txt_max_collect);
        txt_min_talk = findViewById(R.id.txt_min_talk);
        txt_max_talk = findViewById(R.id.txt_max_talk);
        txt_min_like = findViewById(R.id.txt_min_like);
        txt_max_like = findViewById(R.id.txt_max_like);

        check_view_mianyi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pricetype = 1;
                changePriceType();
            }
        });
        check_view_free.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pricetype = 3;
                changePriceType();
            }
        });
        check_view_humian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pricetype = 2;
                changePriceType();
            }
        });
        mTxtReset.setOnClickListener(v -> {
            reset();
        });
        mTxtOk.setOnClickListener(v -> {
            // With no callback the Ok tap does nothing and the popup stays open.
            if (callback1 != null) {
                modelRequest.setMinPrice(getMinPrice());
                modelRequest.setMaxPrice(getMaxPrice());

                modelRequest.setMinDistance(getMinDistance());
                modelRequest.setMaxDistance(getMaxDistance());

                modelRequest.setPriceType((long) pricetype);

                // a price was entered without a unit: default to the first unit
                if((!TextUtils.isEmpty(getMinPrice()) || !TextUtils.isEmpty(getMaxPrice())) &&
                    (modelRequest.getPriceUnitId() == null || modelRequest.getPriceUnitId()==0)
                    && units != null && !units.isEmpty()){
                    // Example: min price "50" with no unit chosen and units loaded as [A, B] sends
                    // A's id; if units has not loaded, the unit stays unset.
                    modelRequest.setPriceUnitId((long) units.get(0).getId());
                }

                // An empty field, or text that is not an int, sends -1, which marks the bound as
                // unset.
                modelRequest.setMinCollects(parseCount(txt_min_collect));
                modelRequest.setMaxCollects(parseCount(txt_max_collect));

                modelRequest.setMinComments(parseCount(txt_min_talk));

                modelRequest.setMaxComments(parseCount(txt_max_talk));


                modelRequest.setMinThumbs(parseCount(txt_min_like));
                modelRequest.setMaxThumbs(parseCount(txt_max_like));

                // getConfigId must run first, so that styleslist reflects the current checks
                // rather than those of the last Ok or reset.
                getConfigId();
                modelRequest.setNewStyleIdList(styleslist);


                callback1.callback(modelRequest);
                dismiss();
            }
        });
        mTxtMinDistance = findViewById(R.id.txt_min_distance);
        mTxtMaxDistance = findViewById(R.id.txt_max_distance);
        mTxtMinPrice = findViewById(R.id.txt_min_price);
        mTxtMaxPrice = findViewById(R.id.txt_max_price);
        // initDistance needs recyclerView from above and sets styles, which clearSelect iterates;
        // both are in place before any reset or chip tap can happen.
        initDistance();

        mTxtMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text before the edit, so the price type is cleared
                // only when the field already held text; typing into an empty field leaves the
                // chosen type checked.
                if (!TextUtils.isEmpty(getMinPrice())) {
                    pricetype = 0;
                    changePriceType();

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTxtMaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(getMaxPrice())) {
                    pricetype = 0;
                    changePriceType();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txt_select_unit.setOnClickListener(new OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // When units has not loaded, this tap only starts
                                                   // the fetch and no list opens; a later tap shows the
                                                   // list once the response has set units.
                                                   if (units != null) {
                                                       showPrice(units);
                                                   } else {
                                                       priceUnitList(mType);
                                                   }
                                               }
                                           });
        // Both requests are asynchronous; the style grid and the unit list become available only
        // after their responses arrive.
        styleList();
        priceUnitList(mType);
    }

    /**
     * Choosing a type clears both price fields and the unit id, then syncs the three chips so that
     * at most one is checked; with pricetype 0 it only unchecks all three.
     */
    private void changePriceType() {
        if (pricetype != 0) {
            int type = pricetype;
            mTxtMinPrice.setText("");
            mTxtMaxPrice.setText("");
            // setText("") fires the price watchers, which set pricetype to 0 when the field had
            // text, so the chosen type is restored here from the local copy.
            pricetype = type;
            modelRequest.setPriceUnitId(0L);
        }
        check_view_mianyi.setChecked(pricetype == 1);
        check_view_free.setChecked(pricetype == 3);
        check_view_humian.setChecked(pricetype == 2);
    }

    private void initDistance() {

        ArrayList<ConfigModel> p = new ArrayList<>();
        // Each id equals the kilometre count in its label and becomes the nearby value when that
        // chip is tapped.
        p.add(new ConfigModel( 1, "1km内"));
        p.add(new ConfigModel( 2, "2km内"));
        p.add(new ConfigModel( 3, "3km内"));
        p.add(new ConfigModel( 5, "5km内"));
        showList(p);
    }


    /**
     * Builds the distance grid as a single choice: a tap unchecks every chip through clearSelect,
     * then calls toggle on the tapped one and stores its id as nearby.
     */
    private void showList(ArrayList<ConfigModel> data) {
        styles = data;
        styleAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_style_layout, data) {
            @Override
            protected void convert(BaseViewHolder helper, ConfigModel item) {
                CheckedTextView view = helper.findView(R.id.check_view);
                view.setText(item.getTypeName());
                view.setChecked(item.isChecked());
            }
        };
        styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clearSelect();
                ConfigModel model = (ConfigModel) adapter.getItem(position);
                model.toggle();
                adapter.notifyItemChanged(position);
                // Example: tapping the "3km内" chip sets nearby to 3.
                modelRequest.setNearby(model.getId());
            }
        });
        recyclerView.setAdapter(styleAdapter);
    }

    /**
     * Until the style list has loaded, reset leaves the style checks alone and still clears the
     * price, distance and count fields.
     */
    private void reset() {
        // Style checks go back to only the "全部" entry at index 0, which getConfigId skips, so the
        // style list sent below is empty.
        if(stylesNew != null){
        for (int i = 0; i < stylesNew.size(); i++) {
            ConfigModel data = stylesNew.get(i);
            if(i == 0){
                data.setChecked(true);
            }else {
                data.setChecked(false);
            }
        }
        NewstyleAdapter.notifyDataSetChanged();
        }
        getConfigId();



        mTxtMinDistance.setText("");
        mTxtMaxDistance.setText("");
        mTxtMinPrice.setText("");
        mTxtMaxPrice.setText("");
        // 0 means no distance chosen, and the distance chips are unchecked.
        clearSelect();
        modelRequest.setNearby(0);

        modelRequest.setPriceUnitId(0L);
        pricetype = 0;
        // With pricetype 0, changePriceType leaves the fields alone and only unchecks the three
        // type chips.
        changePriceType();

        txt_min_collect.setText("");txt_max_collect.setText("");
        txt_min_talk.setText("");txt_max_talk.setText("");
        txt_min_like.setText("");txt_max_like.setText("");

        // Unlike Ok, reset sends the cleared request at once: prices and distances as empty
        // strings, price type 0, every count bound -1, nearby 0 and unit 0.
        if (callback1 != null) {
            modelRequest.setMinPrice(getMinPrice());
            modelRequest.setMaxPrice(getMaxPrice());
            modelRequest.setMinDistance(getMinDistance());
            modelRequest.setMaxDistance(getMaxDistance());
            modelRequest.setPriceType((long) pricetype);

            modelRequest.setMinCollects(-1);
            modelRequest.setMaxCollects(-1);
            modelRequest.setMinComments(-1);
            modelRequest.setMaxComments(-1);
            modelRequest.setMinThumbs(-1);
            modelRequest.setMaxThumbs(-1);
            modelRequest.setNewStyleIdList(styleslist);

            callback1.callback(modelRequest);
            dismiss();
        }

    }


    /**
     * Unchecks every distance chip in styles and redraws the grid; styles must already have been
     * set by initDistance.
     */
    private void clearSelect() {
        for (int i = 0; i < styles.size(); i++) {
            ConfigModel data = styles.get(i);
            data.setChecked(false);
        }
        styleAdapter.notifyDataSetChanged();
    }

    /**
     * Called from initView and the unit selector. This fetches only while units is null. A failed response leaves it
     * null, so a later call fetches again.
     */
    private void priceUnitList(int type) {
        if (units == null) {
            PublishRepository.getInstance().priceUnitList(type).subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ConfigModel>>>() {

                @Override
                public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                    if (ApiHelper.filterError(entity)) {
                        // On a response that filterError rejects, units stays null.
                        units = entity.data;
                    }
                }
            });
        }
    }
    /**
     * Opens a list anchored below the unit label; the names follow the order of configModels, so
     * the picked position indexes the same entry.
     */
    private void showPrice(ArrayList<ConfigModel> configModels) {
        ArrayList<String> spinnerList = new ArrayList<>();
        for (int i = 0; i < configModels.size(); i++) {
            ConfigModel model = configModels.get(i);
            spinnerList.add(model.getTypeName());
        }
        XPopup.Builder bd = new XPopup.Builder(mContext);
        BasePopupView popupView = bd.hasShadowBg(false)
                .atView(txt_select_unit)
                .offsetY(10)
                .asAttachList(ArrayUtils.getStringArray(spinnerList), null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        txt_select_unit.setText(text);
                        // Picking a unit leaves pricetype as it is, while picking a type through
                        // changePriceType resets this unit id to 0.
                        modelRequest.setPriceUnitId((long) configModels.get(position).getId());
                    }
                }, 0, 0);
        popupView.show();
    }

    private void styleList() {
        PublishRepository.getInstance().styleList(mType).subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {

            @Override
            public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                if (ApiHelper.filterError(entity)) {
                    // Only a response that passes filterError builds the grid; otherwise the style
                    // grid stays empty and stylesNew stays null.
                    showStyleList(entity.data);
                }
            }
        });
    }

    /**
     * The "全部" entry, id -1, is added to the fetched list itself and starts checked, so before any
     * tap the request carries no style ids.
     */
    private void showStyleList(ArrayList<ConfigModel> data) {
        stylesNew = data;
        ConfigModel all = new ConfigModel(-1, "全部");
        all.setChecked(true);
        stylesNew.add(0, all);


        NewstyleAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_style_layout, stylesNew) {
            @Override
            protected void convert(BaseViewHolder helper, ConfigModel item) {
                CheckedTextView view = helper.findView(R.id.check_view);
                view.setText(item.getTypeName());
                view.setChecked(item.isChecked());
            }
        };
        NewstyleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ConfigModel model = (ConfigModel) adapter.getItem(position);

                    // Picking a specific style unchecks "全部" first, so the count below covers
                    // specific styles only.
                    if (position != 0) {
                    //选中其他项时，取消"全部"
                    stylesNew.get(0).setChecked(false);

                        //已选中8个时，不能再选中新的
                    int size = 0;
                    for (ConfigModel cm : stylesNew) {
                        if (cm.isChecked()) {
                            size++;
                        }
                    }

                    // At eight checked styles, a tap on an unchecked one returns before toggle,
                    // while a tap on a checked one still unchecks it; with 8 checked, a ninth
                    // cannot be added.
                    if (size >= 8 && !model.isChecked()) {
                        return;
                    }
                } else {
                    //如果选中全部的，其余全部取消
                    for (int i = 0; i < stylesNew.size(); i++) {
                        if (i != 0) {
                            stylesNew.get(i).setChecked(false);
                        }
                    }
                }
                model.toggle();
                // The whole grid is redrawn because one tap can change "全部" and other chips, not
                // only the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerViewstyle.setAdapter(NewstyleAdapter);

    }

    /**
     * Example: with styles 4 and 9 checked, styleslist becomes ["4", "9"]; with only "全部" checked,
     * or before styles load, it is empty.
     */
    private void getConfigId() {
        // 获取选中的风格
        styleslist.clear();
        if (stylesNew == null) {
            return;
        }
        for (int i = 0; i < stylesNew.size(); i++) {
            ConfigModel data = stylesNew.get(i);
            // The "全部" entry is skipped by its label text, not by its id of -1.
            if(data.isChecked() && ! data.getTypeName().equals("全部")) {
                styleslist.add("" + data.getId());
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sort_layout;
    }
}
