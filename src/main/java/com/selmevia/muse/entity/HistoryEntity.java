package com.selmevia.muse.entity;

/**
 * A search text kept in the local search history.
 */
public class HistoryEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
