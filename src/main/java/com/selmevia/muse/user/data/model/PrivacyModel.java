package com.selmevia.muse.user.data.model;

/**
 * Privacy settings: who may see each item, as 1-based option numbers of the settings list.
 */
public class PrivacyModel {
    private int tel;
    private int share;
    private int browse;
    private int comment;
    private int fabulous;
    private int fans;
    private int follow;

    public int getTel() {
        return tel;
    }

    public void setTel(int tel) {
        this.tel = tel;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    /** The stored choice of the settings row with this title; 0 (unset) for any other title. */
    public int getStatus(String title) {
        switch (title) {
            case "电话":
                return tel;
            case "分享":
                return share;
            case "浏览记录":
                return browse;
            case "评论":
                return comment;
            case "点赞":
                return fabulous;
            case "粉丝":
                return fans;
            case "关注":
                return follow;
            default:
                return 0;
        }
    }
}
