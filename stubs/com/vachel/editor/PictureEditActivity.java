/**
 * Stand-in for the vachel image editor's PictureEditActivity (com.vachel.editor, not served): shows
 * the image of the Uri extra "image_uri"; 完成 saves a copy into the cache dir and returns
 * RESULT_OK with its path in "result_image_save_path" (an "index" extra is handed back as given).
 * Back or 取消 returns RESULT_CANCELED.
 */
package com.vachel.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.selmevia.muse.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureEditActivity extends Activity {
    public static final String EXTRA_IMAGE_URI = "image_uri";
    public static final String EXTRA_IMAGE_SAVE_PATH = "result_image_save_path";

    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_picture_edit);
        imageUri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        ImageView image = findViewById(R.id.editor_image);
        Bitmap bitmap = imageUri == null ? null : decode(imageUri);
        if (bitmap != null) image.setImageBitmap(bitmap);
        else Toast.makeText(this, "图片无法打开", Toast.LENGTH_SHORT).show();
        findViewById(R.id.editor_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.editor_done).setOnClickListener(v -> done());
    }

    private Bitmap decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 2;
            return BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            return null;
        }
    }

    private void done() {
        File dir = new File(getCacheDir(), "editor");
        File out = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(imageUri)) {
            if (in == null || (!dir.exists() && !dir.mkdirs())) throw new IllegalStateException();
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
            }
        } catch (Exception e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_SAVE_PATH, out.getAbsolutePath());
        if (getIntent().hasExtra("index")) data.putExtra("index", getIntent().getIntExtra("index", -1));
        setResult(RESULT_OK, data);
        finish();
    }
}
