package com.selmevia.muse;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selmevia.common.FastManager;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.retrofit.FastRetrofit;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.helper.IMHelper;
import com.selmevia.muse.message.ChatSetActivity;
import com.selmevia.muse.model.BeizhuBean;
import com.selmevia.muse.push.MusePushService;
import com.selmevia.muse.push.PushIntentService;
import com.selmevia.muse.retrofit.TokenHeaderInterceptor;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.user.data.model.LoginModel;
import com.selmevia.muse.user.ui.LoginActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.content.GetPhoneMessage;
import io.rong.imkit.conversation.messgelist.content.PhoneMessage;
import io.rong.imkit.conversation.messgelist.content.ReportMessage;
import io.rong.imkit.conversation.messgelist.provider.PhoneMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.PhonePermissionMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ReportMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.SendPhoneMessageItemProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * The app's Application: sets up the network, IM and push at start and keeps the signed-in
 * user, its tokens and the last location fix.
 */
public class AppContext extends Application {

    private static AppContext instance;

    /** The last location fix (PlaceFragment and the other location banners store it). */
    public static double mLatitude;
    public static double mLongitude;
    public static String mLocationCity;

    private AppPref appPref;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appPref = new AppPref(this);
        FastManager.init(this);
        // a refresh or a load-more of a list finishes only with a header and a footer to show it
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        FastRetrofit.getInstance()
                .setBaseUrl(getString(R.string.api_base_url))
                .addInterceptor(new TokenHeaderInterceptor());
        IMHelper.getInstance().init(this);
        // the app's own IM message types and the providers that show them
        RongIM.registerMessageType(PhoneMessage.class);
        RongIM.registerMessageType(GetPhoneMessage.class);
        RongIM.registerMessageType(ReportMessage.class);
        RongIM.registerMessageTemplate(new PhoneMessageItemProvider());
        RongIM.registerMessageTemplate(new SendPhoneMessageItemProvider());
        RongIM.registerMessageTemplate(new ReportMessageItemProvider());
        RongIM.registerMessageTemplate(new PhonePermissionMessageItemProvider());
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationSettingActivity, ChatSetActivity.class);
        // IM users the kit has not cached show by remark or name: the server's record of the app
        // user behind the IM id
        RongIM.setUserInfoProvider(imId -> {
            UserRepository.getInstance().getuserinfobyid(imId.replace("lg_", ""))
                    .subscribe(new FastObserver<BaseEntity<List<BeizhuBean>>>() {
                        @Override
                        public void _onNext(BaseEntity<List<BeizhuBean>> entity) {
                            if (entity.isSuccess() && entity.getData().size() > 0) {
                                BeizhuBean user = entity.getData().get(0);
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(imId,
                                        TextUtils.isEmpty(user.getRemarks()) ? user.getName() : user.getRemarks(), user.getUrl() == null ? null : Uri.parse(user.getUrl())));
                            }
                        }
                    });
            return null;
        }, true);
        PushManager.getInstance().initialize(this, MusePushService.class);
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);
    }

    public AppPref getAppPref() {
        return appPref;
    }

    /** Signed in with a token, a tourist's included. */
    public boolean isLogin() {
        return !appPref.getUserToken().isEmpty();
    }

    /** A saved user with a token: the welcome screen may go straight to the main screen. */
    public boolean isCurrent() {
        return isLogin() && appPref.getUserInfo() != null;
    }

    public boolean isMine(String userId) {
        LoggedInUser user = appPref.getUserInfo();
        return user != null && userId != null && userId.equals(user.getUserId());
    }

    /** Keeps the user and the token of a login answer. */
    public void setLoginInfo(LoginModel loginModel) {
        appPref.saveUserInfo(loginModel.getUser());
        appPref.saveUserToken(loginModel.getToken());
    }

    public void cleanUserInfo() {
        appPref.prefs.edit().clear().apply();
    }

    /** The session is gone (logged out elsewhere, expired): forget it and show the login screen. */
    public void startLogin() {
        cleanUserInfo();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** The signed-in user's data, kept in SharedPreferences. */
    public static class AppPref {
        private static final String KEY_USER = "user_info";
        private static final String KEY_TOKEN = "user_token";
        private static final String KEY_IM_TOKEN = "im_user_token";
        private static final String SP_KEY_TOURIST = "tourist";

        private final SharedPreferences prefs;
        private final Gson gson = new Gson();

        AppPref(Context context) {
            prefs = context.getSharedPreferences("muse_user", Context.MODE_PRIVATE);
        }

        public LoggedInUser getUserInfo() {
            String json = prefs.getString(KEY_USER, null);
            return TextUtils.isEmpty(json) ? null : gson.fromJson(json, LoggedInUser.class);
        }

        public void saveUserInfo(LoggedInUser user) {
            prefs.edit().putString(KEY_USER, user == null ? null : gson.toJson(user)).apply();
        }

        public String getUserToken() {
            return prefs.getString(KEY_TOKEN, "");
        }

        public void saveUserToken(String token) {
            prefs.edit().putString(KEY_TOKEN, token == null ? "" : token).apply();
        }

        public String getIMUserToken() {
            return prefs.getString(KEY_IM_TOKEN, "");
        }

        public void saveIMUserToken(String token) {
            prefs.edit().putString(KEY_IM_TOKEN, token).apply();
        }

        public boolean getTourist() {
            return prefs.getBoolean(SP_KEY_TOURIST, false);
        }

        public void setSP_KEY_TOURIST(boolean tourist) {
            prefs.edit().putBoolean(SP_KEY_TOURIST, tourist).apply();
        }
    }
}
