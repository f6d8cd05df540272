package com.selmevia.muse.enums;

/**
 * What is being published; the code is the dataType of the work (场地 0, 模特 1, 团队 2).
 */
public enum PublishType {
    发布场地(0), 发布模特(1), 发布团队(2), 账户升级(3);

    private final int code;

    PublishType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
