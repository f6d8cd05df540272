/*
 * Implements the update library's HttpManager. The version check gets version info through
 * UserRepository and turns it into the JSON the library reads, and download streams a file over
 * OkHttp into path/fileName with progress reports. The check also copies four feature switches
 * from the response into the shared static AppConstants fields, which other code can read. One
 * static OkHttpClient serves every instance.
 */
package com.selmevia.muse.utils;

import android.content.pm.PackageManager;

import com.selmevia.common.AppConstants;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.model.VersionEntity;
import com.selmevia.muse.user.data.UserRepository;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAppHttpUtil implements HttpManager {
    /**
     * Held statically so all downloads reuse one client and its connection pool.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // The answer arrives in _onNext; a response that is unsuccessful or has no data goes to
        // callBack.onError and changes nothing else.
        UserRepository.getInstance().checkAppVersion()
                .subscribe(new FastObserver<BaseEntity<VersionEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<VersionEntity> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // The switches are stored before the version comparison, so they are
                            // updated even if building the JSON below fails.
                            AppConstants.messageSwitch = response.getData().messageSwitch;
                            AppConstants.reportSwitch = response.getData().reportSwitch;
                            AppConstants.informationSwitch = response.getData().informationSwitch;
                            AppConstants.commentSwitch = response.getData().commentSwitch;

                            JSONObject object = new JSONObject();
                            try {
                                // the installed version, from the manifest
                                String version = AppContext.getInstance().getPackageManager()
                                        .getPackageInfo(AppContext.getInstance().getPackageName(), 0).versionName;
                                // Compared part by part with the server version: installed 1.2.3
                                // against server 1.2.3 reaches the patch check (3 <= 3) and gives
                                // "false", while against server 1.3.0 the minor 3 > 2 matches no
                                // branch, so it stays "Yes".
                                String[] oldVersions = version.split("\\.");
                                String newVersion = response.getData().getAndroidVersion();
                                String isUpDate = "Yes";
                                // A server version without dots, or without exactly three parts,
                                // skips the comparison and keeps "Yes".
                                if (newVersion.contains(".")) {
                                    String[] newVersions = newVersion.split("\\.");
                                    if (newVersions.length == 3) {
                                        if (Integer.parseInt(newVersions[0]) < Integer.parseInt(oldVersions[0]))
                                            isUpDate = "false";
                                        else if (Integer.parseInt(newVersions[0]) == Integer.parseInt(oldVersions[0])) {
                                            if (Integer.parseInt(newVersions[1]) < Integer.parseInt(oldVersions[1]))
                                                isUpDate = "false";
                                            else if (Integer.parseInt(newVersions[1]) == Integer.parseInt(oldVersions[1])
                                                    && Integer.parseInt(newVersions[2]) <= Integer.parseInt(oldVersions[2]))
                                                isUpDate = "false";
                                        }
                                    }
                                }

                                object.put("apk_file_url", response.getData().getApkFile());
                                object.put("update_log", response.getData().getUpdateContent());
                                // A notice value of 1 marks the update as forced.
                                object.put("constraint", response.getData().getNotice() == 1);
                                object.put("update", isUpDate);
                                object.put("new_md5", "");
                            } catch (JSONException | PackageManager.NameNotFoundException e) {
                                // Either failure is only logged; the JSON built so far, possibly
                                // without some keys, is still passed to onResponse.
                                e.printStackTrace();
                            }
                            callBack.onResponse(object.toString());
                        } else {
                            callBack.onError("检查更新失败");
                        }
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {

    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        if (url == null || !url.regionMatches(true, 0, "https://", 0, 8)) {
            ToastUtil.show("下载地址无效");
            return;
        }
        // onBefore runs on the calling thread before the request is queued; the callbacks below
        // run on OkHttp's background threads.
        callback.onBefore();

        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response closes its body here because the try block that reads it is
                // never reached.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onError("下载失败");
                    return;
                }
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    byte[] buf = new byte[2048];
                    inputStream = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, and the progress
                    // formula then reports 0.
                    long fileSize = response.body().contentLength();
                    File file = new File(path, fileName);
                    fileOutputStream = new FileOutputStream(file);
                    long sum = 0;
                    int len = 0;
                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        sum += len;
                        // Percent done: 1024 of 4096 bytes gives 25. onProgress is called after
                        // every chunk of up to 2048 bytes.
                        int progress = fileSize > 0 ? (int) ((float) sum * 1.0f / (float) fileSize * 100.0f) : 0;
                        callback.onProgress(progress, fileSize);
                    }
                    fileOutputStream.flush();
                    callback.onResponse(file);
                } catch (Exception e) {
                    // Any failure while reading or writing deletes the partial file so no
                    // truncated download is left behind.
                    File file = new File(path, fileName);
                    if (file.exists()) file.delete();
                    callback.onError("下载失败");
                } finally {
                    // Each stream is closed in its own try, so a failure closing one does not skip
                    // closing the other.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {

                    }
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {

                    }
                }
            }
        });
    }

    public static String getDownLoadUrl(String filePath) {
        // filePath is appended as is, with no separator added.
        return "https://www.update-host.example" + filePath;
    }

    public static String getBaseUrl() {
        // The version-check endpoint is the api_base_url string resource followed directly by this
        // path.
        return AppContext.getInstance().getString(R.string.api_base_url) + "app/homes/getversions";
    }
}
