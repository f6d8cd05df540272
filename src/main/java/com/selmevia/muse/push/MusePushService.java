/*
 * Runs the push SDK's PushService unchanged, only adding debug log lines under the "PushManager"
 * tag when the service is created and whenever it receives a start command.
 */
package com.selmevia.muse.push;

import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.PushService;

public class MusePushService extends PushService {

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("PushManager", "onCreate=");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("PushManager", "onStartCommand=");
        return super.onStartCommand(intent, flags, startId);
    }
}
