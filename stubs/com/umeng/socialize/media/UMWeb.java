package com.umeng.socialize.media;

/**
 * Stand-in for Umeng's UMWeb (the share SDK is not served): a web page to share.
 */
public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
