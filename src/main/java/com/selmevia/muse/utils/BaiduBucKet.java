package com.selmevia.muse.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.retrofit.TokenHeaderInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file to the app's object storage and calls back with the file's URL. The storage is
 * the server's upload endpoint: POST {api_base_url}common/upload, multipart form with the file
 * in part "file"; the answer is {success, code, msg, data: {url}}. Callbacks run on the main
 * thread.
 */
public class BaiduBucKet {

    /** How an upload ended. */
    public interface UploadCallback {
        void OnSuccess(String url);

        void OnError();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    /** Builds the HTTP client once; uploadFile calls it too, so calling it early is optional. */
    public static synchronized void init() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenHeaderInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static void uploadFile(File file, UploadCallback callback) {
        if (file == null || !file.isFile()) {
            MAIN.post(callback::OnError);
            return;
        }
        init();
        String url = AppContext.getInstance().getString(R.string.api_base_url) + "common/upload";
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(mimeOf(file.getName())), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(callback::OnError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String fileUrl = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        fileUrl = parseUrl(response.body().string());
                    }
                } catch (RuntimeException e) {
                    fileUrl = null;
                } finally {
                    response.close();
                }
                final String result = fileUrl;
                MAIN.post(() -> {
                    if (TextUtils.isEmpty(result)) {
                        callback.OnError();
                    } else {
                        callback.OnSuccess(result);
                    }
                });
            }
        });
    }

    /** data.url of a successful answer (data may also be the URL itself), else null. */
    private static String parseUrl(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        if (root.has("success") && !root.get("success").getAsBoolean()) {
            return null;
        }
        JsonElement data = root.get("data");
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonPrimitive()) {
            return data.getAsString();
        }
        JsonElement url = data.getAsJsonObject().get("url");
        return url == null || url.isJsonNull() ? null : url.getAsString();
    }

    private static String mimeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
