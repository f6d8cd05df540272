/**
 * Stand-in for UpdateAppManager (com.vector.update_app, not served): update() asks the app's
 * HttpManager for the version JSON and, when it says "Yes", shows a dialog with the update log.
 * Its update button downloads the apk through the HttpManager into the app's cache dir, showing
 * the progress. A constraint (forced) update cannot be dismissed. checkNewApp tells an
 * UpdateCallback when no newer version is offered.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final Map<String, String> params;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.httpManager = builder.httpManager;
        this.updateUrl = builder.updateUrl;
        this.params = builder.params;
    }

    /** Checks for a newer version and offers it. */
    public void update() {
        checkNewApp(new UpdateCallback());
    }

    /** Checks for a newer version: offers it, or tells the callback that none is offered. */
    public void checkNewApp(UpdateCallback callback) {
        if (activity == null || httpManager == null) return;
        httpManager.asyncGet(updateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    UpdateAppBean bean = UpdateAppBean.parse(result);
                    activity.runOnUiThread(() -> {
                        if (bean.isUpdate()) showPrompt(bean);
                        else callback.noNewApp("没有新版本");
                    });
                } catch (Exception ignored) {
                    // not a version answer: nothing to offer
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void showPrompt(UpdateAppBean bean) {
        if (activity.isFinishing()) return;
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(bean.newVersion) ? "发现新版本" : "是否升级到" + bean.newVersion + "版本?")
                .setMessage(bean.updateLog)
                .setCancelable(!bean.constraint)
                .setPositiveButton("升级", (d, w) -> download(bean));
        if (!bean.constraint) b.setNegativeButton("以后再说", null);
        AlertDialog dialog = b.show();
        // a forced update stays on screen while it downloads, and after a failed download
        if (bean.constraint) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> download(bean));
    }

    private void download(UpdateAppBean bean) {
        String name = Uri.parse(bean.apkFileUrl).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "update.apk";
        final File dir = activity.getCacheDir();
        final AlertDialog progress = new AlertDialog.Builder(activity)
                .setTitle("正在下载")
                .setMessage("0%")
                .setCancelable(false)
                .create();
        httpManager.download(bean.apkFileUrl, dir.getAbsolutePath(), name, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                activity.runOnUiThread(progress::show);
            }

            @Override
            public void onProgress(float percent, long total) {
                activity.runOnUiThread(() -> progress.setMessage(Math.round(percent) + "%"));
            }

            @Override
            public void onResponse(File file) {
                activity.runOnUiThread(() -> {
                    progress.dismiss();
                    Toast.makeText(activity, "下载完成: " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onError(String error) {
                activity.runOnUiThread(() -> {
                    progress.dismiss();
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private final Map<String, String> params = new HashMap<>();

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
