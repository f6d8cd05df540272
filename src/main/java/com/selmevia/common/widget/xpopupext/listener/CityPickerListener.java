package com.selmevia.common.widget.xpopupext.listener;

import android.view.View;

/**
 * Province / city / area picker callbacks.
 */
public interface CityPickerListener {
    void onCityConfirm(String province, String city, String area, View view);

    void onCityChange(String province, String city, String area);

    void onCancel();
}
