package com.selmevia.common.retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: a request that failed on the network (IOException) is tried again up to
 * {@link #DEFAULT_RETRIES} more times, one second apart; other errors pass on at once.
 */
public class FastRetryWhen implements Function<Observable<Throwable>, ObservableSource<?>> {

    public static final int DEFAULT_RETRIES = 2;
    private final int mMaxRetries;
    private final long mDelayMillis;

    public FastRetryWhen() {
        this(DEFAULT_RETRIES, 1000);
    }

    public FastRetryWhen(int maxRetries, long delayMillis) {
        mMaxRetries = maxRetries;
        mDelayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        final int[] retries = {0};
        return errors.flatMap(error -> {
            if (error instanceof IOException && retries[0] < mMaxRetries) {
                retries[0]++;
                return Observable.timer(mDelayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
