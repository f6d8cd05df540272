package com.selmevia.muse.enums;

/**
 * Kind of filter a FilterPop shows; 场地 is the list the filters apply to and its code is the
 * dataType sent to the server.
 */
public enum FilterType {
    场地(0), 风格(1), 面积(2), 地区(3), 排序(4), 综合职业(5), 职业类型(6), 机构类型(7), 价格(8);

    private final int code;

    FilterType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
