/*
 * Wraps the Rong Cloud IM SDK behind a lazily created singleton. init stores the application
 * context, sets the app version, initialises IMCenter and registers a message listener that only
 * logs, so it must run before any connect. loginIM fetches a token from the server, saves it in
 * app preferences, refreshes the SDK user cache and connects, reporting the outcome as an
 * OperateType. The connectIM overloads read or take a token and connect through IMCenter, fetching
 * and saving a new token and retrying once when the SDK reports an incorrect token. sha1 and
 * getUserId are stateless static utilities.
 */
package com.selmevia.muse.helper;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.IMModel;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.RErrorCode;
import io.rong.imkit.model.ResultCallback;
import io.rong.imkit.utils.RongUtils;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.security.MessageDigest;

/**
 * 融云助手
 */
public class IMHelper {

    /**
     * Set only by init and null before it; transformUser falls back to IMCenter's context while it
     * is null.
     */
    private Context context;

    /**
     * API_IM_CONNECT_TIME_OUT is the timeout used by connectIM(boolean, ...) when immediately is
     * false; immediately uses 0 instead.
     */
    public static final int API_CONNECT_TIME_OUT = 10;
    public static final int API_IM_CONNECT_TIME_OUT = 10;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile IMHelper instance;
    private MutableLiveData<Message> messageRouter = new MutableLiveData<>();
    /**
     * Exposed through getters as read-only LiveData, so outside code can observe these values but
     * not set them.
     */
    private MutableLiveData<Boolean> kickedOffline = new MutableLiveData<>();
    private MutableLiveData<Boolean> userIsAbandon = new MutableLiveData<>();
    private MutableLiveData<Boolean> userIsBlocked = new MutableLiveData<>();



    /**
     * The outer null check skips locking once the instance exists; the inner one stops two threads
     * that both passed the outer check from creating two instances.
     */
    public static IMHelper getInstance() {
        if (instance == null) {
            synchronized (IMHelper.class) {
                if (instance == null) {
                    instance = new IMHelper();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A missing package only prints a stack trace, and setup carries on without the version.
     */
    public void init(Application application) {
        try {
            RongCoreClient.getInstance().setAppVer(application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Keeps the application context rather than the caller's, so the singleton holds no
        // activity.
        context = application.getApplicationContext();
        //融云初始化
        IMCenter.init(application, "YOUR_RONG_CLOUD_APP_KEY", true);
        //接收融云消息
        initOnReceiveMessage(application);
    }

    /**
     * If filterError rejects the token response, no connect happens and the callback is never
     * called.
     */
    public void loginIM(ICallback1<OperateType> callback) {
        UserRepository.getInstance().getUsernameAndSig().subscribe(new FastObserver<BaseEntity<IMModel>>() {
            @Override
            public void _onNext(BaseEntity<IMModel> entity) {
                if (ApiHelper.filterError(entity)) {
                    // The token is saved before connecting, so later connectIM(boolean, ...) calls
                    // can reuse it.
                    AppContext.getInstance().getAppPref().saveIMUserToken(entity.getData().getToken());
                    RongIM.getInstance().refreshUserInfoCache(transformUser(entity.getData()));
                    login(callback, entity.getData().getToken());
                }
            }
        });
    }

    /**
     * Portrait falls back in order: the given URL if non-empty, then the default drawable from
     * this class's context, then from IMCenter's context, then an empty Uri. A null name becomes
     * "".
     */
    private UserInfo transformUser(IMModel data) {
        String headUrl = data.getUserPortrait();
        Uri uri;
        if (!TextUtils.isEmpty(headUrl)) {
            uri = Uri.parse(headUrl);
        } else {
            if (context != null) {
                uri = RongUtils.getUriFromDrawableRes(context, R.drawable.rc_default_portrait);
            } else if (IMCenter.getInstance().getContext() != null) {
                uri = RongUtils.getUriFromDrawableRes(IMCenter.getInstance().getContext(), R.drawable.rc_default_portrait);
            } else {
                uri = Uri.parse("");
            }
        }
        // The id becomes a string by concatenation, so an id of 42 gives user id "42".
        return new UserInfo(data.getId() + "", (data.getUserName() != null ? data.getUserName() : ""), uri);
    }

    /**
     * 登录
     *
     * @param callback
     * @param loginToken
     */
    private void login(ICallback1<OperateType> callback, String loginToken) {
        // A connection that is still in progress is logged out before the new connect begins.
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectStatus = getConnectStatus();
        if (connectStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING) {
            RongIM.getInstance().logout();
        }
        // The logged status is the one read before any logout.
        Log.e("RongIM", "开始登录im " + connectStatus.getMessage());
        // Callers get 融云连接成功 on success, 融云已连接 when a connection already exists and null for
        // any other error code. onDatabaseOpened only logs.
        RongIM.connect(loginToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("RongIM", "onSuccess" + s);
                if (callback != null) {
                    callback.callback(OperateType.融云连接成功);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Log.d("RongIM", "onError" + errorCode);
                if (callback != null) {
                    callback.callback(errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST ? OperateType.融云已连接 : null);
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Log.d("RongIM", "onDatabaseOpened" + databaseOpenStatus);
            }
        });
    }

    /**
     * The listener logs only the count of remaining messages and returns false.
     */
    private void initOnReceiveMessage(Context context) {
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean offline, boolean hasPackage) {
                Log.e("dev_user", "initOnReceiveMessage： 当前融云状态 " + left + "---");
                return false;
            }
        });

    }

    /**
     * Returns early when already CONNECTED or when no token is saved; otherwise it connects
     * immediately in cached mode, and both result callbacks are empty.
     */
    private void cacheConnectIM() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return;
        }
        String imUserToken = AppContext.getInstance().getAppPref().getIMUserToken();
        if (TextUtils.isEmpty(imUserToken)) {
            return;
        }
        connectIM(true, true, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(RErrorCode errorCode) {

            }
        });

    }

    /**
     * Uses the token saved in preferences, so loginIM or getToken must have stored one; an empty
     * saved token is passed to the SDK as it is.
     */
    public void connectIM(boolean immediately, boolean cacheConnect, ResultCallback<String> callback) {
        String imUserToken = AppContext.getInstance().getAppPref().getIMUserToken();
        if (immediately) {
            connectIM(imUserToken, cacheConnect, 0, callback);
        } else {
            connectIM(imUserToken, cacheConnect, API_IM_CONNECT_TIME_OUT, callback);
        }

    }

    /**
     * 通过 token 连接融云
     */
    public void connectIM(String imUserToken, boolean cacheConnect, int timeOut, ResultCallback<String> callback) {
        // Public calls always start with tokenRefreshed false, which allows exactly one token
        // refresh and retry.
        connectIM(imUserToken, cacheConnect, timeOut, callback, false);
    }

    /**
     * cacheConnect chooses where success is reported: when it is true, onDatabaseOpened reports
     * the SDK's current user id; when it is false, onSuccess reports the id the SDK passes in.
     * Either way the caller gets onSuccess from only one of the two.
     */
    private void connectIM(String imUserToken, boolean cacheConnect, int timeOut, ResultCallback<String> callback, boolean tokenRefreshed) {
        IMCenter.getInstance().connect(imUserToken, timeOut, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                String imUid = RongIMClient.getInstance().getCurrentUserId();
                if (cacheConnect) {
                    if (callback != null) {
                        callback.onSuccess(imUid);
                    }
                }
            }

            @Override
            public void onSuccess(String s) {
                if (!cacheConnect) {
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // An incorrect token is handled first: a new one is fetched and saved, then the
                // connect is retried once with the same arguments; a second incorrect token goes to
                // callback. Other errors go to callback at once.
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT && !tokenRefreshed) {
                    // If the token fetch is rejected by filterError, getToken never calls back, so
                    // neither the retry nor the caller's callback runs.
                    getToken(new ICallback1<IMModel>() {
                        @Override
                        public void callback(IMModel data) {
                            connectIM(data.getToken(), cacheConnect, timeOut, callback, true);
                        }
                    });
                } else if (callback != null) {
                    // The SDK error is mapped to RErrorCode by its integer value.
                    callback.onError(RErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * Returns the SHA-1 digest as lowercase hex, two characters per byte, normally 40 characters.
     * Text is encoded with the platform default charset. Any exception, including a null value, is
     * swallowed and leaves whatever was appended so far, which is "" for null.
     */
    public static String sha1(String value) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.update(value.getBytes());
            byte[] bytes = digest.digest();
            for (int i = 0; i < bytes.length; i++) {
                int shal = bytes[i];
                // Bytes are signed, so -1 becomes -1 + 256 = 255 and prints as "ff".
                if (shal < 0) {
                    shal += 256;
                }
                if (shal < 16) {
                    // Pads values below 16 to two digits: 10 prints as "0a" rather than "a".
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(shal));
            }
        } catch (Exception e) {

        }
        return stringBuffer.toString();

    }

    private void getToken(ICallback1<IMModel> callback) {
        UserRepository.getInstance().getUsernameAndSig().subscribe(new FastObserver<BaseEntity<IMModel>>() {
            @Override
            public void _onNext(BaseEntity<IMModel> data) {
                if (ApiHelper.filterError(data)) {
                    // Saves the new token before calling back, so the retried connect and later
                    // connectIM(boolean, ...) calls use the same token.
                    AppContext.getInstance().getAppPref().saveIMUserToken(data.getData().getToken());
                    callback.callback(data.getData());
                }

            }
        });
    }


    /**
     * 获取融云连接状态
     */
    public RongIMClient.ConnectionStatusListener.ConnectionStatus getConnectStatus() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        return connectionStatus;
    }

    public LiveData<Boolean> getKickedOffline() {
        return kickedOffline;
    }

    public LiveData<Boolean> getUserIsAbandon() {
        return userIsAbandon;
    }

    public void loginOut() {
        // Leaves the saved token in preferences, so connectIM(boolean, ...) can reconnect with it
        // afterwards.
        RongIMClient.getInstance().logout();
    }

    public static String getUserId(String userId) {
        // Uses contains rather than a prefix test, so "123" becomes "lg_123" while "lg_123" and
        // "a_lg_b" are returned unchanged; a null id fails here.
        if (userId.contains("lg_")) {
            return userId;
        } else {
            return String.format("lg_%s", userId);
        }
    }
}
