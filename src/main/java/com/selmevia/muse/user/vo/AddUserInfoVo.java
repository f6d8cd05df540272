package com.selmevia.muse.user.vo;

/**
 * A third-party (WeChat) account: ids, name and avatar, and the platform type.
 */
public class AddUserInfoVo {
    private String openId;
    private String unionId;
    private String nickName;
    private String avatarURL;
    private int type;

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public int getType() {
        return type;
    }
}
