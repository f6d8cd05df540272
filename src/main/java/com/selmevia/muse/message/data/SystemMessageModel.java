package com.selmevia.muse.message.data;

/**
 * A system notice.
 */
public class SystemMessageModel {
    private String title;
    private String content;
    private String gmtCreate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
