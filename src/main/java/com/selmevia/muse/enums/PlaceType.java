package com.selmevia.muse.enums;

/**
 * Tab of a works list; the code is the typeId sent to the server (-1 = all; site kinds 内景/外景/无影棚,
 * model kinds 职业/机构).
 */
public enum PlaceType {
    推荐(-1), 内景(0), 外景(1), 无影棚(2), 职业(0), 机构(2), 用户(3);

    private final int code;

    PlaceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
