/*
 * Handles share results: a cancel shows a toast for every platform, while an error shows one only
 * for platforms outside the twelve SHARE_MEDIA constants listed in onError. Success and start show
 * nothing.
 */
package com.selmevia.muse.share;

import com.selmevia.common.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareListener implements UMShareListener {
    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (platform.name().equals("WEIXIN_FAVORITE")) {
        } else {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // A platform equal to any of these constants gets no error toast; all others, WEIXIN
        // included, show one.
        if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST
                && platform != SHARE_MEDIA.INSTAGRAM
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE) {
            ToastUtil.show("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Shown for every platform, with none of the filtering that onError applies.
        ToastUtil.show("取消分享");
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }
}
