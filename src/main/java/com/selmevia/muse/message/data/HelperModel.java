package com.selmevia.muse.message.data;

/**
 * A help question with its answer (HTML).
 */
public class HelperModel {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
