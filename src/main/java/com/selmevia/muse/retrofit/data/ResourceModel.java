package com.selmevia.muse.retrofit.data;

/**
 * An uploaded file: the URL it can be read from.
 */
public class ResourceModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
