/*
 * Singleton repository for shared endpoints (file upload, agreement, advertisement and launch
 * data), each built from getApiService with FastRetryWhen retries and
 * FastTransformer.switchSchedulers, and returned as the raw BaseEntity so callers check success
 * themselves.
 */
package com.selmevia.muse.retrofit.repository;

import com.selmevia.common.retrofit.FastRetryWhen;
import com.selmevia.common.retrofit.FastTransformer;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.retrofit.data.AgreementModel;
import com.selmevia.muse.retrofit.data.ResourceModel;
import com.selmevia.muse.retrofit.data.model.AdvModel;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonRepository extends BaseRepository {

    private static volatile CommonRepository instance;

    public static CommonRepository getInstance() {

        if (instance == null) {
            instance = new CommonRepository();
        }
        return instance;
    }

    public Observable<BaseEntity<ResourceModel>> uploadFile(String filePath) {

        File file = new File(filePath);
        // Sends the file as a multipart part named "file" under its own name. The path is not
        // checked here, and OkHttp reads the file only when the request body is written, so a
        // missing file shows up when the request runs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return FastTransformer.switchSchedulers(getApiService().uploadFile(part).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseEntity<AgreementModel>> getAgreement() {
        return FastTransformer.switchSchedulers(getApiService().getAgreement().retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseEntity<AdvModel>> getAdv() {
        return FastTransformer.switchSchedulers(getApiService().getAdv().retryWhen(new FastRetryWhen()));
    }


    /**
     * Untyped BaseEntity, because the launch endpoint declares no data type.
     */
    public Observable<BaseEntity> getLaunch() {
        return FastTransformer.switchSchedulers(getApiService().getLaunch().retryWhen(new FastRetryWhen()));
    }

}
