package com.selmevia.common.retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit: base URL and interceptors are set once at start, then
 * {@link #createService(Class)} makes the API services (Gson bodies, RxJava2 Observables).
 */
public class FastRetrofit {

    private static volatile FastRetrofit sInstance;

    private String mBaseUrl;
    private final List<Interceptor> mInterceptors = new ArrayList<>();
    private static final long TIMEOUT_SECONDS = 30;
    private Retrofit mRetrofit;

    private FastRetrofit() {
    }

    public static FastRetrofit getInstance() {
        if (sInstance == null) {
            synchronized (FastRetrofit.class) {
                if (sInstance == null) {
                    sInstance = new FastRetrofit();
                }
            }
        }
        return sInstance;
    }

    public synchronized FastRetrofit setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        mRetrofit = null;
        return this;
    }

    public synchronized FastRetrofit addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !mInterceptors.contains(interceptor)) {
            mInterceptors.add(interceptor);
            mRetrofit = null;
        }
        return this;
    }

    public <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    public synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            if (mBaseUrl == null) {
                throw new IllegalStateException("FastRetrofit: setBaseUrl first");
            }
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            for (Interceptor interceptor : mInterceptors) {
                client.addInterceptor(interceptor);
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
