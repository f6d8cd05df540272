package com.selmevia.muse.utils.pickerView;

import android.app.Activity;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.selmevia.muse.search.utils.CityDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over assets/province.json. The choice is written into the
 * target TextView as "省 市 区" (the city is left out when it repeats the province, as 北京市), and
 * the three wheel positions go to the listener so the next open can start there.
 */
public class CitySelectPicker {

    public interface OnCitySelectListener {
        void onCitySelect(int options1, int options2, int options3);
    }

    private OnCitySelectListener listener;

    public void setListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    /** Opens the picker at the given positions (out-of-range positions start at the first entry). */
    public void getInstance(Activity activity, String title, TextView target, int options1, int options2, int options3) {
        List<Data> provinces = new CityDataUtils().getCityData(activity);
        if (provinces.isEmpty()) {
            return;
        }
        final WheelDialog[] holder = new WheelDialog[1];
        WheelDialog wheelDialog = new WheelDialog(activity, title, 3, button -> {
            WheelDialog d = holder[0];
            int p = d.wheels[0].getCurrentItem();
            int c = d.wheels[1].getCurrentItem();
            int a = d.wheels[2].getCurrentItem();
            Data province = provinces.get(p);
            List<Data.City> cities = province.getCity();
            StringBuilder text = new StringBuilder(province.getName());
            if (c < cities.size()) {
                Data.City city = cities.get(c);
                if (!city.getName().equals(province.getName())) {
                    text.append(' ').append(city.getName());
                }
                if (a < city.getArea().size()) {
                    text.append(' ').append(city.getArea().get(a));
                }
            }
            target.setText(text.toString());
            if (listener != null) {
                listener.onCitySelect(p, c, a);
            }
        });
        holder[0] = wheelDialog;

        List<String> names = new ArrayList<>();
        for (Data d : provinces) {
            names.add(d.getName());
        }
        int p = clamp(options1, provinces.size());
        wheelDialog.wheels[0].setAdapter(new ArrayWheelAdapter<>(names));
        wheelDialog.wheels[0].setCurrentItem(p);
        int c = showCities(wheelDialog, provinces.get(p), options2);
        showAreas(wheelDialog, provinces.get(p), c, options3);

        wheelDialog.wheels[0].setOnItemSelectedListener(index -> {
            showCities(wheelDialog, provinces.get(index), 0);
            showAreas(wheelDialog, provinces.get(index), 0, 0);
        });
        wheelDialog.wheels[1].setOnItemSelectedListener(index ->
                showAreas(wheelDialog, provinces.get(wheelDialog.wheels[0].getCurrentItem()), index, 0));
        wheelDialog.show();
    }

    private static int showCities(WheelDialog dialog, Data province, int position) {
        List<String> names = new ArrayList<>();
        for (Data.City city : province.getCity()) {
            names.add(city.getName());
        }
        int index = clamp(position, names.size());
        dialog.wheels[1].setAdapter(new ArrayWheelAdapter<>(names));
        dialog.wheels[1].setCurrentItem(index);
        return index;
    }

    private static void showAreas(WheelDialog dialog, Data province, int cityIndex, int position) {
        List<String> areas = cityIndex < province.getCity().size()
                ? province.getCity().get(cityIndex).getArea() : new ArrayList<>();
        dialog.wheels[2].setAdapter(new ArrayWheelAdapter<>(areas));
        dialog.wheels[2].setCurrentItem(clamp(position, areas.size()));
    }

    private static int clamp(int position, int size) {
        return position >= 0 && position < size ? position : 0;
    }
}
