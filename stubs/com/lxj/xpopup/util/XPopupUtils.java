/** Stand-in for XPopup's XPopupUtils (the library is not served): saving an image into the photo album. */
package com.lxj.xpopup.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class XPopupUtils {

    /**
     * Loads the image with the loader on a worker thread and copies it into the album (MediaStore
     * Pictures, or the app's own Pictures folder when no media store answers), then toasts the
     * outcome on the main thread.
     */
    public static void saveBmpToAlbum(Context context, SmartGlideImageLoader loader, Object uri) {
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            boolean ok = false;
            File source = loader.getImageFile(context, uri);
            if (source != null) {
                String name = "img_" + System.currentTimeMillis() + ".jpg";
                try {
                    ok = copyToMediaStore(app, source, name) || copyToFolder(app, source, name);
                } catch (Exception e) {
                    ok = false;
                }
            }
            final boolean saved = ok;
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(app, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    private static boolean copyToMediaStore(Context context, File source, String name) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (Build.VERSION.SDK_INT >= 29) values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver resolver = context.getContentResolver();
            Uri target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (target == null) return false;
            try (OutputStream out = resolver.openOutputStream(target); InputStream in = new FileInputStream(source)) {
                if (out == null) return false;
                copy(in, out);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean copyToFolder(Context context, File source, String name) throws Exception {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) return false;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(new File(dir, name))) {
            copy(in, out);
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
    }
}
