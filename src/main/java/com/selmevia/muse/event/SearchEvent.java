package com.selmevia.muse.event;

/**
 * A new search text entered on the search result screen, for the lists of one dataType
 * (0 sites, 1 models).
 */
public class SearchEvent {
    private final String content;
    private final int dataType;

    public SearchEvent(String content, int dataType) {
        this.content = content;
        this.dataType = dataType;
    }

    public String getContent() {
        return content;
    }

    public int getDateType() {
        return dataType;
    }
}
