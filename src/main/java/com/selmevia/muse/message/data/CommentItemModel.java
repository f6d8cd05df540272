package com.selmevia.muse.message.data;

/**
 * A comment on one of my works: who, when and on which work.
 */
public class CommentItemModel {
    private int siteId;
    private String pic;
    private String imgUrl;
    private String name;
    private String time;
    private int type;

    public int getSiteId() {
        return siteId;
    }

    public String getPic() {
        return pic;
    }

    public String imgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
