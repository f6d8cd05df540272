package com.selmevia.muse.enums;

/**
 * Profile field edited in EditInfoActivity; the code is also the request code of that screen.
 */
public enum EditType {
    昵称(1), 圈龄(2), 简介(3), 电话(4), 微信(5), 学校(6), 合作媒体(7), 合作艺人(8), 合作品牌(9);

    private final int code;

    EditType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
