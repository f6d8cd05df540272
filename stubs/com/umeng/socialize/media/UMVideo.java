package com.umeng.socialize.media;

/**
 * Stand-in for Umeng's UMVideo (the share SDK is not served): a video to share, with the page
 * that plays it.
 */
public class UMVideo extends BaseMediaObject {
    private String h5Url;

    public UMVideo(String url) {
        super(url);
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
