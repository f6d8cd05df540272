/*
 * Receives push SDK callbacks and turns each pass-through message into a system notification that
 * opens WorksDetailActivity. onCreate registers the notification channels on Android 8.0 and later
 * and stores the default channel id in mDefaultNotificationId. The notification builder uses that
 * id, so onCreate must run before any message is shown. onReceiveMessageData sends a receipt back
 * through PushManager, parses the payload as JSON into a PushMessageBean and passes its fields to
 * showDoorBellCallMissedNotification. The other callbacks only log.
 */
package com.selmevia.muse.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.selmevia.muse.R;
import com.selmevia.muse.model.PushMessageBean;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.model.WorksModel;

public class PushIntentService extends GTIntentService {

    private static final String TAG = "PushManager";

    public PushIntentService() {

    }

    /**
     * Id of the channel that notifications from this service are posted to, set in onCreate as the
     * package name plus "_default".
     */
    private String mDefaultNotificationId;
    /**
     * Set only on Android 8.0 and later; on older versions it stays null, and NotificationCompat
     * ignores the channel id there.
     */
    private NotificationChannel mDefaultNotificationChannel;
    private String mMotionNotificationId;

    @Override
    public void onCreate() {
        super.onCreate();

        // The first channel uses the package name as its id, with high importance, public
        // lock-screen visibility and no badge, but the builder below posts to the second channel.
        String channelId = getPackageName();
        String channelName = "com.selmevia.muse";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            //锁屏可见
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            //是否设置角标
            channel.setShowBadge(false);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        //默认，消息提醒
        mDefaultNotificationId = getPackageName() + "_default";
        // Calling createNotificationChannel with an id that already exists only updates that
        // channel and does not add a duplicate, so running onCreate again does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mDefaultNotificationChannel = new NotificationChannel(mDefaultNotificationId, "Ding_Speak", NotificationManager.IMPORTANCE_HIGH);
            mDefaultNotificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mDefaultNotificationChannel);
            }
        }
    }

    /**
     * Builds and posts one notification for a pushed item. dataId becomes both the WorksModel id
     * passed to WorksDetailActivity and the PendingIntent request code, title and content fill the
     * text, and type picks the "type" extra.
     */
    void showDoorBellCallMissedNotification(int dataId, String title,int type, String content) {
        //点击图标跳转
        Intent jumpIntent;
        // Type 1 maps to the extra "type" = 0 and any other value maps to 1, so a payload with
        // type 2 or 0 opens the activity with type 1. The model key "modelListModel" is the same
        // in both branches.
        if(type==1){
            WorksModel model=new WorksModel();
            model.setId(dataId);
            jumpIntent = new Intent(this, WorksDetailActivity.class);
            jumpIntent.putExtra("modelListModel",model);
            jumpIntent.putExtra("type", 0);
        }else {
            WorksModel model=new WorksModel();
            model.setId(dataId);
            jumpIntent = new Intent(this, WorksDetailActivity.class);
            jumpIntent.putExtra("modelListModel",model);
            jumpIntent.putExtra("type", 1);
        }

        //启动activity,需要创建堆栈,不然直接back会返回launcher
        TaskStackBuilder jumpTaskBuilder = TaskStackBuilder.create(this);
        jumpTaskBuilder.addNextIntentWithParentStack(jumpIntent);

        // The request code dataId keeps PendingIntents for different items apart, because Intents
        // that differ only in extras count as equal. Two pushes with the same dataId share one
        // PendingIntent, and FLAG_UPDATE_CURRENT makes both of them open the newer extras.
        PendingIntent retryPendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //API31+此参数必须设置
            retryPendingIntent = jumpTaskBuilder.getPendingIntent(dataId, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            retryPendingIntent = jumpTaskBuilder.getPendingIntent(dataId, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The channel id here must match the one created in onCreate for the notification to show
        // on Android 8.0 and later.
        NotificationCompat.Builder notificationCompatBuilder =
                new NotificationCompat.Builder(this, mDefaultNotificationId)
                        //小图标
                        .setSmallIcon(R.mipmap.ic_launcher)
                        //标题
                        .setContentTitle(title)
                        //描述
                        .setContentText(content)
                        //点击回调事件
                        .setContentIntent(retryPendingIntent)
                        //点击之后自动删除
                        .setAutoCancel(true)
                        //提示音 震动
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The id comes from the millisecond clock, with the cast keeping only its low 32 bits,
            // so each new notification normally gets a new id and does not replace an earlier one.
            notificationManager.notify((int) System.currentTimeMillis(), notificationCompatBuilder.build());
        }

    }

    /**
     * The SDK's service process id is not used.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d(TAG, "onReceiveClientId=" + clientid);
    }

    /**
     * 接收个推消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Only taskid and messageid are used beyond logging; they identify the message in the
        // receipt sent next.
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The receipt's result is only logged, and a failed receipt does not stop the
        // notification.
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        // A message without a payload is logged and shows no notification.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android,
            // and Gson fills PushMessageBean by matching JSON keys to its field names.
            String data = new String(payload);
            PushMessageBean pushMessageBean = new Gson().fromJson(data, PushMessageBean.class);
            showDoorBellCallMissedNotification(pushMessageBean.getDataId(), pushMessageBean.getTitle(),pushMessageBean.getType(), pushMessageBean.getContent());
            Log.d(TAG, "receiver payload = " + data);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState=" + online);

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "gtCmdMessage=" + cmdMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.d(TAG, "onNotificationMessageArrived=" + gtNotificationMessage.getContent().toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.d(TAG, "onNotificationMessageClicked=" + gtNotificationMessage.getContent().toString());
    }
}
