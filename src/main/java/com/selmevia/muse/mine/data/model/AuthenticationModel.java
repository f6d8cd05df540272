package com.selmevia.muse.mine.data.model;

/**
 * A row of the certification list: the kind of certification and who it is for.
 */
public class AuthenticationModel {
    private String title;
    private String content;

    public AuthenticationModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
