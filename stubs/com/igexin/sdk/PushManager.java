/**
 * Stand-in for Getui's PushManager (the push SDK and its push host are not served). initialize
 * gives this install a client id (kept in preferences); the app's registered GTIntentService gets
 * it through onReceiveClientId, and gets every transmitted message a test or a run hands to
 * {@link #deliverTransmitMessage}. Nothing arrives by itself.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PushManager {

    /** Action code of a feedback command result, as reported to onReceiveCommandResult. */
    public static final int ACTION_FEEDBACK = 10006;

    private static final PushManager INSTANCE = new PushManager();
    private static final String APP_ID = "standin-getui-app";

    private final Handler main = new Handler(Looper.getMainLooper());
    /** taskId/messageId/actionId of every sendFeedbackMessage call, for tests to read. */
    private final List<String> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private Context appContext;
    private String clientId;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts push for this app: the install gets its client id (the same on every start). */
    public void initialize(Context context, Class<? extends PushService> serviceClass) {
        appContext = context.getApplicationContext();
        SharedPreferences sp = appContext.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        clientId = sp.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", clientId).apply();
        }
        Log.d("PushManager", "initialize, cid=" + clientId);
        announce();
    }

    /** The app's GTIntentService: it receives the client id and delivered messages. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> cls) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        intentServiceClass = cls;
        intentService = null;
        announce();
    }

    /** The client id, or null before initialize (as when push has not registered yet). */
    public String getClientid(Context context) {
        return clientId;
    }

    /** Records a receipt for a delivered message; false when the ids are missing. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (taskId == null || messageId == null || clientId == null) {
            return false;
        }
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        GTIntentService service = service();
        if (service != null) {
            main.post(() -> service.onReceiveCommandResult(appContext, new GTCmdMessage(ACTION_FEEDBACK)));
        }
        return true;
    }

    /** Receipts sent so far, "taskId/messageId/actionId". */
    public List<String> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /**
     * Delivers a transmitted message (what the push host would send) to the app's registered
     * GTIntentService on the main thread. Returns false when push is not initialized or no
     * service is registered.
     */
    public static boolean deliverTransmitMessage(String taskId, String messageId, byte[] payload) {
        PushManager pm = INSTANCE;
        GTIntentService service = pm.service();
        if (service == null || pm.clientId == null) {
            return false;
        }
        GTTransmitMessage msg = new GTTransmitMessage(APP_ID, taskId, messageId, payload,
                pm.appContext.getPackageName(), pm.clientId);
        pm.runOnMain(() -> service.onReceiveMessageData(pm.appContext, msg));
        return true;
    }

    /** Once both the client id and the service exist, the service is told pid, cid and online. */
    private void announce() {
        GTIntentService service = service();
        if (service == null || clientId == null) {
            return;
        }
        String cid = clientId;
        main.post(() -> {
            service.onReceiveServicePid(appContext, Process.myPid());
            service.onReceiveClientId(appContext, cid);
            service.onReceiveOnlineState(appContext, true);
        });
    }

    /** The registered service, built once like the system would build it (context, onCreate). */
    private synchronized GTIntentService service() {
        if (intentService == null && intentServiceClass != null && appContext != null) {
            try {
                GTIntentService s = intentServiceClass.newInstance();
                s.attachTo(appContext);
                s.onCreate();
                intentService = s;
            } catch (Exception e) {
                Log.e("PushManager", "cannot create " + intentServiceClass, e);
            }
        }
        return intentService;
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
