package com.umeng.socialize.media;

/**
 * Stand-in for Umeng's UMusic (the share SDK is not served): music to share, with the page it
 * links to.
 */
public class UMusic extends BaseMediaObject {
    private String targetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
