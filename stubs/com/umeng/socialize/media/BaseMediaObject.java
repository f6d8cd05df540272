package com.umeng.socialize.media;

/**
 * Stand-in for Umeng's BaseMediaObject (the share SDK is not served): what every shared medium
 * has, its address, title, description and thumbnail.
 */
public abstract class BaseMediaObject {
    protected final String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
