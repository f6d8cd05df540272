package com.selmevia.muse.location;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.widget.SimpleTextWatcherListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * AMap's location client and input-tips search as Observables. Both need the user's privacy
 * consent, which the app has when these are called (the screens ask for location permission
 * first).
 */
public class AMapRxHelper {

    /**
     * Creates a location client, lets the caller set its options and start it, and emits the
     * first fix, then completes. A failed fix ends in onError with AMap's error text. The client
     * is stopped and destroyed when the stream ends or is disposed.
     */
    public static Observable<AMapLocation> createAMapLocation(Consumer<AMapLocationClient> starter) {
        return Observable.create(emitter -> {
            Context context = AppContext.getInstance();
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            AMapLocationClient client = new AMapLocationClient(context);
            emitter.setCancellable(() -> {
                client.stopLocation();
                client.onDestroy();
            });
            client.setLocationListener(location -> {
                if (emitter.isDisposed()) {
                    return;
                }
                if (location != null && location.getErrorCode() == 0) {
                    emitter.onNext(location);
                    emitter.onComplete();
                } else {
                    String info = location == null ? "no location" : location.getErrorCode() + " " + location.getErrorInfo();
                    emitter.onError(new Exception(info));
                }
            });
            starter.accept(client);
        });
    }

    /**
     * Emits AMap's input tips for the edit text's current text and again (after 300 ms of quiet)
     * whenever it changes. Blank text gives an empty list; a failed search gives an empty list
     * too. Results arrive on the main thread.
     *
     * @param city      city to search in (null or empty: all of China)
     * @param cityLimit keep the tips inside that city
     */
    public static Observable<List<Tip>> inputTipsWithEditText(EditText editText, String city, boolean cityLimit) {
        Observable<String> texts = Observable.create(emitter -> {
            SimpleTextWatcherListener watcher = new SimpleTextWatcherListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    emitter.onNext(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            emitter.setCancellable(() -> editText.removeTextChangedListener(watcher));
            emitter.onNext(editText.getText().toString());
        });
        return texts.debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(String::trim)
                .distinctUntilChanged()
                .switchMap(keyword -> searchTips(editText.getContext(), keyword, city, cityLimit))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Observable<List<Tip>> searchTips(Context context, String keyword, String city, boolean cityLimit) {
        if (TextUtils.isEmpty(keyword)) {
            return Observable.just((List<Tip>) new ArrayList<Tip>());
        }
        return Observable.create(emitter -> {
            Context app = context.getApplicationContext();
            ServiceSettings.updatePrivacyShow(app, true, true);
            ServiceSettings.updatePrivacyAgree(app, true);
            InputtipsQuery query = new InputtipsQuery(keyword, city == null ? "" : city);
            query.setCityLimit(cityLimit && !TextUtils.isEmpty(city));
            Inputtips inputtips = new Inputtips(app, query);
            inputtips.setInputtipsListener((tips, code) -> {
                if (emitter.isDisposed()) {
                    return;
                }
                // 1000 is AMap's success code.
                emitter.onNext(code == 1000 && tips != null ? tips : new ArrayList<>());
                emitter.onComplete();
            });
            inputtips.requestInputtipsAsyn();
        });
    }
}
