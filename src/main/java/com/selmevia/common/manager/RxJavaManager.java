package com.selmevia.common.manager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * RxJava timers delivered on the main thread.
 */
public class RxJavaManager {

    private static final RxJavaManager INSTANCE = new RxJavaManager();

    public static RxJavaManager getInstance() {
        return INSTANCE;
    }

    /** Emits 0 once after the delay (milliseconds), on the main thread. */
    public Observable<Long> setTimer(long delayMillis) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
