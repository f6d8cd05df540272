package com.selmevia.common.citypicker.model;

/**
 * The city of the last location fix.
 */
public class LocatedCity {

    private final String mName;
    private final String mProvince;
    private final String mCode;

    public LocatedCity(String name, String province, String code) {
        mName = name;
        mProvince = province;
        mCode = code;
    }

    public String getName() {
        return mName;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCode() {
        return mCode;
    }
}
