package com.selmevia.muse.share;

/**
 * What is shared: title, link, image and text.
 */
public class ShareInfo {
    private String title;
    private String url;
    private String imageUrl;
    private String content;

    public ShareInfo(String title, String url, String imageUrl, String content) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }
}
