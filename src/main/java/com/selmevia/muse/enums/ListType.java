package com.selmevia.muse.enums;

/**
 * Kind of list a screen shows. The code is what the server expects: the dataType for publication
 * lists (场地租赁 0, 模特 1, teams 2), the type for like/collect and fans/following lists.
 */
public enum ListType {
    场地租赁(0), 模特(1), 职业(2), 机构(2), 赞(0), 收藏(1), 我的粉丝(0), 我关注的(1);

    private final int code;

    ListType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
