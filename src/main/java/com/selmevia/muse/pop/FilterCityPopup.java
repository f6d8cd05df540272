/*
 * Drop-down popup with a three-wheel province, city and area picker filled from the BRCity.json
 * asset. onCreate wires the reset and confirm buttons, builds the WheelOptions, and then either
 * parses the asset through readJson, parseData and initJsonData or reuses lists that an earlier
 * run already filled. The three option lists are parallel: options2Items[i] holds the cities of
 * province i and options3Items[i][j] the areas of that city, and both the confirm and change
 * callbacks index them with the wheel positions. Confirm reports the chosen strings to the
 * CityPickerListener, while reset only moves every wheel back to its first entry.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.selmevia.common.widget.xpopupext.bean.JsonBean;
import com.selmevia.common.widget.xpopupext.listener.CityPickerListener;
import com.selmevia.common.widget.xpopupext.listener.OnOptionsSelectListener;
import com.selmevia.common.widget.xpopupext.view.WheelOptions;
import com.selmevia.muse.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FilterCityPopup extends PartShadowPopupView {

    private CityPickerListener cityPickerListener;

    private WheelOptions wheelOptions;
    /**
     * Filled once per instance and kept across onCreate calls; the empty check in onCreate decides
     * whether to parse again.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * These public styling fields are read in onCreate, so changes must be made before that runs.
     */
    public int dividerColor = 0xffD5D5D5;
    public float lineSpace = 2.8f;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;

    TextView btnCancel, btnConfirm;

    public FilterCityPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btnCancel = findViewById(R.id.txt_reset);
        btnConfirm = findViewById(R.id.txt_ok);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only moves the wheels to 0, 0, 0; it does not notify the listener or close
                // the popup.
                wheelOptions.setCurrentItems(0, 0, 0);
            }
        });
        btnConfirm.setTextColor(XPopup.getPrimaryColor());
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityPickerListener != null) {
                    // Wheel positions index straight into the parallel lists; for positions 2, 0,
                    // 1 the listener gets options1Items[2], options2Items[2][0] and
                    // options3Items[2][0][1].
                    int[] indexArray = wheelOptions.getCurrentItems();
                    int index1 = indexArray[0];
                    int index2 = indexArray[1];
                    int index3 = indexArray[2];
                    cityPickerListener.onCityConfirm(options1Items.get(index1),
                            options2Items.get(index1).get(index2),
                            options3Items.get(index1).get(index2).get(index3), v);
                }
                // Dismiss runs whether or not a listener is set.
                dismiss();
            }
        });

        wheelOptions = new WheelOptions<String>(findViewById(R.id.citypicker), false);
        // The change listener is registered only if setCityPickerListener was called before
        // onCreate; a listener set later still gets confirm calls but no change events.
        if (cityPickerListener != null) {
            wheelOptions.setOptionsSelectChangeListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Each index is bounds-checked against the list it selects from, so a position
                    // beyond the current province's cities or the current city's areas produces no
                    // onCityChange call instead of an exception.
                    if (options1 >= options1Items.size()) return;
                    if (options1 < options2Items.size() && option2 < options2Items.get(options1).size()
                            && options1 < options3Items.size() && option2 < options3Items.get(options1).size()
                            && options3 < options3Items.get(options1).get(option2).size()) {
                        String opt1tx = options1Items.get(options1);
                        String opt2tx = options2Items.get(options1).get(option2);
                        String opt3tx = options3Items.get(options1).get(option2).get(options3);
                        cityPickerListener.onCityChange(opt1tx, opt2tx, opt3tx);
                    }
                }
            });
        }
        wheelOptions.setTextContentSize(16);
        wheelOptions.setItemsVisible(7);
        wheelOptions.setAlphaGradient(true);
        wheelOptions.setCyclic(false);
        // Dark theme swaps the divider and centre text colours for fixed grays; the outer text
        // colour is the same in both themes.
        wheelOptions.setDividerColor(popupInfo.isDarkTheme ? Color.parseColor("#444444") : dividerColor);
        wheelOptions.setDividerType(WheelView.DividerType.FILL);
        wheelOptions.setLineSpacingMultiplier(lineSpace);

        wheelOptions.setTextColorOut(textColorOut);
        wheelOptions.setTextColorCenter(popupInfo.isDarkTheme ? Color.parseColor("#CCCCCC") : textColorCenter);
        wheelOptions.isCenterLabel(false);

        // If any of the three lists is empty the asset is parsed, and initJsonData then calls
        // setPicker itself; otherwise the cached lists are handed straight to the picker.
        if (options1Items.isEmpty() || options2Items.isEmpty() || options3Items.isEmpty()) {
            initJsonData();
        } else {
            if (wheelOptions != null) {
                wheelOptions.setPicker(options1Items, options2Items, options3Items);
                wheelOptions.setCurrentItems(0, 0, 0);
            }
        }
    }

    public FilterCityPopup setCityPickerListener(CityPickerListener cityPickerListener) {
        this.cityPickerListener = cityPickerListener;
        return this;
    }

    /**
     * Builds one entry per province, city and area, so that every index triple the wheels can
     * produce has a value.
     */
    private void initJsonData() {
        String JsonData = readJson(getContext(), "BRCity.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            options1Items.add(jsonBean.get(i).getName());
            ArrayList<String> options2Items_01 = new ArrayList<>();
            //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getName();
                options2Items_01.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成数据显示错位的问题
                if (jsonBean.get(i).getCity().get(c).getArea() == null || jsonBean.get(i).getCity().get(c).getArea().size() == 0) {
                    City_AreaList.add("不限");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCity().get(c).getArea().size(); d++) {
                        if (d == 0){
                            City_AreaList.add("不限");
                        }
                        String AreaName = jsonBean.get(i).getCity().get(c).getArea().get(d).getName();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                options3Items_01.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        wheelOptions.setCurrentItems(0, 0, 0);
    }


    /**
     * Any exception stops parsing and returns what was parsed so far; an empty or malformed string
     * yields an empty list and so an empty picker.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public String readJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // Lines are joined without separators, which JSON tolerates; an IOException leaves
            // whatever was read so far, possibly an empty string.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.city_picker_layout;
    }
}
