/*
 * Builds a price filter in a shadowed drop-down panel and hands it to ICallback1 as a ModelRequest
 * when the user confirms or resets. The user either types a min/max price, with a unit picked from
 * a list loaded over the network, or ticks one of three fixed price types. The pricetype field is
 * shared by the checkboxes, text watchers, confirm and reset handlers. changePriceType keeps the
 * checkboxes in step with it and clears any typed prices when a fixed type is chosen.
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

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.publish.model.ModelRequest;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

public class SelectPricePop extends PartShadowPopupView {
    private TextView mTxtReset, mTxtOk, txt_select_unit;
    private ICallback1<ModelRequest> callback1;
    public EditText mTxtMinPrice, mTxtMaxPrice;
    private ModelRequest modelRequest;
    private CheckedTextView check_view_mianyi, check_view_free, check_view_humian;
    private int pricetype = 0;//0 默认，1 面议，2 互勉，3 免费
    /**
     * Holds the unit list from priceUnitList; it stays null until the network request succeeds.
     */
    private ArrayList<ConfigModel> units;
    private ArrayList<ConfigModel> styles;

    public SelectPricePop(Context context, ICallback1<ModelRequest> callback1) {
        super(context);
        this.callback1 = callback1;
    }

    private String getMinPrice() {
        return mTxtMinPrice.getText().toString();
    }

    private String getMaxPrice() {
        return mTxtMaxPrice.getText().toString();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A fresh request is made on each onCreate, so unit choices from showPrice land on the
        // object that confirm later sends.
        modelRequest = new ModelRequest();
        initView();
    }

    private void initView() {
        mTxtReset = findViewById(R.id.txt_reset);
        mTxtOk = findViewById(R.id.txt_ok);
        txt_select_unit = findViewById(R.id.txt_select_unit);
        mTxtReset.setOnClickListener(v -> {
            reset();
        });
        mTxtOk.setOnClickListener(v -> {
            if (callback1 != null) {
                modelRequest.setMinPrice(getMinPrice());
                modelRequest.setMaxPrice(getMaxPrice());
                modelRequest.setPriceType((long) pricetype);
                // A unit is only needed when at least one price was typed. For example, min "10"
                // with no unit picked takes the first unit's id from units, and its name becomes
                // the default if unitName is empty.
                if (!TextUtils.isEmpty(getMinPrice()) || !TextUtils.isEmpty(getMaxPrice())) {
                    if ((modelRequest.getPriceUnitId() == null || modelRequest.getPriceUnitId() == 0)
                            && units != null && !units.isEmpty()) {
                        // Skipped until priceUnitList has stored a non-empty list.
                        modelRequest.setPriceUnitId((long) units.get(0).getId());
                        if (TextUtils.isEmpty(modelRequest.unitName))
                            modelRequest.unitName = "天";
                    }
                }
                // The same modelRequest instance is passed on every confirm, so a caller that
                // keeps it sees later edits.
                callback1.callback(modelRequest);
                dismiss();
            }
        });

        // Requests units for type id 1. units stays null until the response arrives and passes
        // filterError; the unit selector asks again while it is null.
        priceUnitList(1);
        txt_select_unit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (units != null)
                    showPrice(units);
                else
                    priceUnitList(1);
            }
        });
        mTxtMinPrice = findViewById(R.id.txt_min_price);
        mTxtMaxPrice = findViewById(R.id.txt_max_price);

        check_view_mianyi = findViewById(R.id.check_view_mianyi);
        check_view_free = findViewById(R.id.check_view_free);
        check_view_humian = findViewById(R.id.check_view_humian);
        // Each fixed type wipes the typed prices and the unit through changePriceType, so a
        // request never carries both.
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
        // beforeTextChanged sees the text before the edit. So the switch back to type 0 only
        // happens when the field already held text; the first character typed into an empty field
        // keeps the current type.
        mTxtMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
    }

    /**
     * Type 0 unchecks all three boxes; any other type checks exactly one and clears the prices and
     * the unit.
     */
    private void changePriceType() {
        if (pricetype != 0) {
            // Clearing a non-empty field fires its watcher, which sets pricetype to 0. For
            // example, with type 1 and min "5", setText("") drops pricetype to 0, so the saved
            // type is put back after both fields are cleared.
            int type = pricetype;
            mTxtMinPrice.setText("");
            mTxtMaxPrice.setText("");
            pricetype = type;
            modelRequest.setPriceUnitId(0L);
            modelRequest.unitName = "";
        }
        check_view_mianyi.setChecked(pricetype == 1);
        check_view_free.setChecked(pricetype == 3);
        check_view_humian.setChecked(pricetype == 2);

    }

    /**
     * Sends an all-empty request (type 0, unit 0, empty prices) and closes, so the caller drops
     * the price filter.
     */
    private void reset() {
        pricetype = 0;
        changePriceType();
        mTxtMinPrice.setText("");
        mTxtMaxPrice.setText("");

        // The fields were just cleared, so these setters store empty strings.
        modelRequest.setMinPrice(getMinPrice());
        modelRequest.setMaxPrice(getMaxPrice());
        modelRequest.setPriceType((long) pricetype);
        modelRequest.setPriceUnitId(0L);
        modelRequest.unitName = "";
        callback1.callback(modelRequest);
        dismiss();
    }

    /**
     * Does nothing once units is set. A request is only made while it is null, and only a response
     * that passes filterError fills it.
     */
    private void priceUnitList(int typeId) {
        if (units == null)
            PublishRepository.getInstance()
                    .priceUnitList(typeId).subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                @Override
                public void _onNext(BaseEntity<ArrayList<ConfigModel>> t) {
                    if (ApiHelper.filterError(t)) {
                        units = t.data;
                    }
                }
            });
    }

    /**
     * Names are added in the same order as configModels, so the position reported by onSelect
     * indexes straight back into that list.
     */
    private void showPrice(ArrayList<ConfigModel> configModels) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < configModels.size(); i++) {
            strings.add(configModels.get(i).getTypeName());
        }
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(txt_select_unit)
                .offsetY(10)
                .asAttachList(ArrayUtils.getStringArray(strings), null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The leading slash makes the label read as per-unit after the price.
                        txt_select_unit.setText("/" + text);
                        modelRequest.setPriceUnitId((long) configModels.get(position).getId());
                        modelRequest.unitName = text;
                    }
                }, 0, 0)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.price_layout;
    }
}
