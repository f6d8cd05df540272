package com.selmevia.muse.share;

import android.widget.Toast;

import com.selmevia.muse.AppContext;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Base for the app's WeChat sign-in listeners: subclasses override onComplete (calling super) to
 * use the answer; a failure or a cancel is told to the user here.
 */
public class MuseAuthListener implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(AppContext.getInstance(), "授权失败：" + (t == null ? "" : t.getMessage()), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(AppContext.getInstance(), "已取消授权", Toast.LENGTH_SHORT).show();
    }
}
