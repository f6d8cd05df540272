package com.selmevia.muse.model;

/**
 * The payload of a pushed message: which work it is about and what to show.
 */
public class PushMessageBean {
    private int dataId;
    private String title;
    private int type;
    private String content;

    public int getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
