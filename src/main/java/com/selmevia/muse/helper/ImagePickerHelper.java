package com.selmevia.muse.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmevia.muse.GlideEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens PictureSelector's gallery for images and hands the picked files back as local paths. The
 * screen that owns the helper forwards onActivityResult to it; the callback given to the last
 * select call then receives the paths under the same request code. Crop calls hand back a
 * centre-square copy of each picture.
 */
public class ImagePickerHelper {

    /**
     * Picked pictures as file paths, with the request code of the select call.
     */
    public interface OnImageSelect {
        void onImageSelect(int requestCode, List<String> paths);
    }

    private final Context mContext;
    private int mRequestCode = -1;
    private boolean mCrop;
    private OnImageSelect mListener;

    public ImagePickerHelper(Context context) {
        this.mContext = context;
    }

    /** One picture. */
    public void selectPicture(int requestCode, OnImageSelect listener) {
        open(requestCode, 1, false, listener);
    }

    /** Up to maxCount pictures. */
    public void selectPicture(int requestCode, int maxCount, OnImageSelect listener) {
        open(requestCode, maxCount, false, listener);
    }

    /** One picture, cropped. */
    public void selectCropPicture(int requestCode, OnImageSelect listener) {
        open(requestCode, 1, true, listener);
    }

    /** Up to maxCount pictures, each cropped. */
    public void selectCropPicture(int requestCode, int maxCount, OnImageSelect listener) {
        open(requestCode, maxCount, true, listener);
    }

    private void open(int requestCode, int maxCount, boolean crop, OnImageSelect listener) {
        if (maxCount <= 0 || !(mContext instanceof Activity)) {
            return;
        }
        mRequestCode = requestCode;
        mCrop = crop;
        mListener = listener;
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(maxCount > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(maxCount)
                .isDisplayCamera(true)
                .forResult(requestCode);
    }

    /**
     * Delivers a gallery result to the pending callback. Other request codes, cancelled picks and
     * results without data are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || resultCode != Activity.RESULT_OK || data == null || mListener == null) {
            return;
        }
        ArrayList<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
        List<String> paths = new ArrayList<>();
        if (medias != null) {
            for (LocalMedia media : medias) {
                String path = pathOf(media);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                paths.add(mCrop ? cropSquare(path) : path);
            }
        }
        OnImageSelect listener = mListener;
        mListener = null;
        mRequestCode = -1;
        listener.onImageSelect(requestCode, paths);
    }

    private static String pathOf(LocalMedia media) {
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getAvailablePath();
    }

    /**
     * Writes the centre square of the picture to the cache folder and returns that file's path;
     * a picture that cannot be decoded is returned unchanged.
     */
    private String cropSquare(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        File out = new File(mContext.getCacheDir(), "crop_" + System.currentTimeMillis() + "_" + side + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}
