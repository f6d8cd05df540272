package com.selmevia.muse.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.R;
import com.selmevia.muse.WelcomeActivity;
import com.selmevia.muse.enums.IntentType;
import com.selmevia.muse.mine.PrivacyWebActivity;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.user.ui.BindPhoneActivity;
import com.selmevia.muse.user.ui.LoginActivity;
import com.selmevia.muse.user.ui.UserInfoActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone login, agreements, WeChat sign-in with phone binding, push. */
public class LoginTest extends MuseTestBase {

    @After
    public void noWechatProfile() {
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.WEIXIN, null);
    }

    static BindPhoneActivity wechatToBind(String openId, String name) {
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", openId);
        profile.put("name", name);
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.WEIXIN, profile);
        LoginActivity login = start(LoginActivity.class);
        tap(login.findViewById(R.id.check_view));
        tap(login.findViewById(R.id.iv_wechat));
        idle(800);
        return follow(login, BindPhoneActivity.class);
    }

    static void bindPhone(BindPhoneActivity bind, String phone) {
        requestCode(bind, phone);
        type(bind, R.id.message_code, smsCode(phone));
        tap(bind.findViewById(R.id.login));
        idle(1000);
    }

    static String token() {
        return AppContext.getInstance().getAppPref().getUserToken();
    }

    @Test
    public void newPhoneUserIsSavedAndSentToProfileSetup() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        idle(2600);
        MainActivity main = follow(welcome, MainActivity.class);
        main.mTabLayout.findViewWithTag(4).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        String phone = newPhone();
        requestCode(login, phone);
        assertEquals("重新获取(60s)", text(login, R.id.txt_get_code));

        signIn(login, phone);
        UserInfoActivity info = follow(login, UserInfoActivity.class);
        assertEquals(IntentType.初始化, info.getIntent().getSerializableExtra("intentType"));
        assertEquals(phone, AppContext.getInstance().getAppPref().getUserInfo().getTel());
    }

    @Test
    public void agreementLinksShowTheServersTexts() {
        LoginActivity login = start(LoginActivity.class);
        TextView links = login.findViewById(R.id.txt_agreement);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        idle(400);
        PrivacyWebActivity web = follow(login, PrivacyWebActivity.class);
        assertTrue(shadowOf(web.mWebContent).getLastLoadDataWithBaseURL().data.contains("用户协议"));
    }

    @Test
    public void newWechatUserBindsAPhoneAndGoesOnToProfileSetup() {
        String phone = newPhone();
        BindPhoneActivity bind = wechatToBind("wx" + phone, "微信" + phone);
        bindPhone(bind, phone);
        follow(bind, UserInfoActivity.class);
        LoggedInUser user = AppContext.getInstance().getAppPref().getUserInfo();
        assertEquals(phone, user.getTel());
        assertEquals("微信" + phone, user.getNickname());
    }

    @Test
    public void pushedMessagesBecomeNotificationsThatOpenTheirWorksOverMain() {
        for (int id = 42; id <= 43; id++) {
            String payload = "{\"dataId\":" + id + ",\"title\":\"新的评论\",\"type\":1,\"content\":\"有人评论了你的作品\"}";
            assertTrue(PushManager.deliverTransmitMessage("task" + id, "msg" + id, payload.getBytes(StandardCharsets.UTF_8)));
            idle(20);
        }
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Integer> opened = new ArrayList<>(); // the manager keeps no order
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            assertEquals("新的评论", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
            assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
            Intent open = opens[opens.length - 1];
            assertEquals(WorksDetailActivity.class.getName(), open.getComponent().getClassName());
            opened.add(((WorksModel) open.getSerializableExtra("modelListModel")).getId());
        }
        Collections.sort(opened);
        assertEquals(Arrays.asList(42, 43), opened);

        // a later push about the same work opens it as that push says
        String again = "{\"dataId\":42,\"title\":\"新的评论\",\"type\":2,\"content\":\"有人评论了你的作品\"}";
        assertTrue(PushManager.deliverTransmitMessage("task44", "msg44", again.getBytes(StandardCharsets.UTF_8)));
        idle(20);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
            Intent open = opens[opens.length - 1];
            if (((WorksModel) open.getSerializableExtra("modelListModel")).getId() == 42) {
                assertEquals(1, open.getIntExtra("type", -1));
            }
        }
    }

    // faults the jobs rest on

    @Test
    public void refusedCodeRequestStartsNoCountdown() {
        LoginActivity login = start(LoginActivity.class);
        requestCode(login, "1234");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(login, R.id.txt_get_code));
    }

    @Test
    public void phoneOfAnotherWechatAccountIsNotBoundNorLoggedInto() {
        String phone = newPhone();
        BindPhoneActivity first = wechatToBind("a" + phone, "甲");
        bindPhone(first, phone);
        follow(first, UserInfoActivity.class);
        BindPhoneActivity bind = wechatToBind("b" + phone, "乙");
        String mine = token();
        bindPhone(bind, phone);
        assertEquals("该手机号已被其他账号绑定", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertEquals(mine, token());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void imConnectErrorKeepsTheLoginScreen() {
        String phone = newPhone();
        String id = login(phone).getUser().getUserId();
        await(UserRepository.getInstance().updateUserInfo(AppContext.getInstance().getAppPref().getUserInfo()));
        // the IM service refuses this user's token
        ((Map<String, JsonObject>) stored("users")).get(id).addProperty("imToken", " ");
        assertNull(shadowOf(signIn(phone)).getNextStartedActivity());
    }
}
