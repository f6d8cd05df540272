package com.selmevia.muse.utils;

import android.text.TextUtils;

import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.retrofit.data.ResourceModel;
import com.selmevia.muse.retrofit.repository.CommonRepository;

import java.io.File;

/**
 * Uploads a file to the app's server (CommonRepository.uploadFile) and calls back, on the main
 * thread, with the file's URL.
 */
public class BaiduBucKet {

    /** How an upload ended. */
    public interface UploadCallback {
        void OnSuccess(String url);

        void OnError();
    }

    /** Nothing to set up: uploads go through the app's Retrofit client. */
    public static void init() {
    }

    public static void uploadFile(File file, UploadCallback callback) {
        CommonRepository.getInstance().uploadFile(file.getPath())
                .subscribe(new FastObserver<BaseEntity<ResourceModel>>() {
                    @Override
                    public void _onNext(BaseEntity<ResourceModel> entity) {
                        if (entity.isSuccess() && entity.getData() != null && !TextUtils.isEmpty(entity.getData().getUrl())) {
                            callback.OnSuccess(entity.getData().getUrl());
                        } else {
                            callback.OnError();
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        callback.OnError();
                    }
                });
    }
}
