package com.selmevia.common.citypicker;

import com.selmevia.common.citypicker.model.LocatedCity;

/**
 * City choice state of a screen: the located city offered first in city lists.
 */
public class CityPicker {

    private LocatedCity mLocatedCity;

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        mLocatedCity = locatedCity;
        return this;
    }

    public LocatedCity getLocatedCity() {
        return mLocatedCity;
    }
}
