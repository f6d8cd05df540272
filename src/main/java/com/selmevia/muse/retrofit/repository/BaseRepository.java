/*
 * Supplies repositories with a Retrofit ApiService from FastRetrofit and a transform step that
 * turns a BaseEntity response into its data or an error. It also has helpers that serialize maps,
 * objects or strings into JSON request bodies. Subclasses call getApiService for an endpoint, then
 * either pass the Observable through transform or return it raw.
 */
package com.selmevia.muse.retrofit.repository;

import android.accounts.NetworkErrorException;

import com.google.gson.Gson;
import com.selmevia.common.retrofit.FastNullException;
import com.selmevia.common.retrofit.FastRetrofit;
import com.selmevia.common.retrofit.FastRetryWhen;
import com.selmevia.common.retrofit.FastTransformer;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.retrofit.service.ApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseRepository {

    protected ApiService mApiService;

    /**
     * Asks FastRetrofit for the service on every call and overwrites mApiService, which is
     * assigned only here, so read that field after a call.
     */
    protected ApiService getApiService() {
        mApiService = FastRetrofit.getInstance().createService(ApiService.class);
        return mApiService;
    }

    /*网络请求监听*/
    protected <T> Observable<T> transform(Observable<BaseEntity<T>> observable) {
        // retryWhen sits before flatMap, so FastRetryWhen resubscribes only on request errors, and
        // the errors flatMap emits reach the subscriber without a retry. For example, success true
        // with data null ends in FastNullException, and success false ends in
        // NetworkErrorException.
        return FastTransformer.switchSchedulers(
                observable.retryWhen(new FastRetryWhen())
                        .flatMap((Function<BaseEntity<T>, ObservableSource<T>>) entity -> {
                            if (entity == null) {
                                return Observable.error(new NetworkErrorException());
                            }
                            if (entity.success) {
                                if (entity.data != null) {
                                    return Observable.just(entity.data);
                                } else {
                                    return Observable.error(new FastNullException());
                                }
                            } else {
                                return Observable.error(new NetworkErrorException());
                            }
                        })
        );
    }

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");

    public RequestBody getRequestBody(HashMap<String, Object> maps) {
        String json = new Gson().toJson(maps);
        // OkHttp encodes the string with the charset in MEDIA_TYPE_JSON, here UTF-8.
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }

    public RequestBody getRequestBody(Object object) {
        String json = new Gson().toJson(object);
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }

    /**
     * Sends the string as given, with no check that it is valid JSON.
     */
    public RequestBody getRequestBody(String json) {
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }

    /**
     * Static twin of the map overload, usable without a repository instance.
     */
    public static RequestBody createJsonRequest(HashMap<String, Object> maps) {
        String json = new Gson().toJson(maps);
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }
}
