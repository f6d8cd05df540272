package com.selmevia.muse.model;

/**
 * A search suggestion: a work's id and title.
 */
public class SearchModel {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
