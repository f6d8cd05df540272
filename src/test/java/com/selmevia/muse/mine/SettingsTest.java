package com.selmevia.muse.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.selmevia.muse.R;
import com.selmevia.muse.mine.set.SetActivity;
import com.selmevia.muse.mine.set.SetNotificationActivity;
import com.selmevia.muse.mine.set.SetPrivacyActivity;
import com.selmevia.muse.publish.SelectIdentityActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings — account and security, privacy, notifications, about, customer service. */
public class SettingsTest extends MineTestSupport {

    @Test
    public void accountSafetyShowsPhoneBindsWeChatAndOpensTheUpgrade() {
        String me = signIn();
        SetActivity set = start(SetActivity.class);
        set.findViewById(R.id.txt_safe).performClick();
        AccountSafeActivity safe = follow(set, AccountSafeActivity.class);
        idle(300);
        assertEquals(storedUser(me).get("tel").getAsString(), text(safe, R.id.txt_phone));
        assertEquals("未绑定", text(safe, R.id.txt_wechat));

        Map<String, String> profile = new HashMap<>();
        profile.put("name", "微信昵称");
        profile.put("iconurl", "http://127.0.0.1/a.png");
        profile.put("uid", "wx-" + me);
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.WEIXIN, profile);
        safe.findViewById(R.id.layout_wechat).performClick();
        idle(400);
        assertEquals("微信昵称", text(safe, R.id.txt_wechat));
        assertEquals("wx-" + me, storedUser(me).get("openId").getAsString());

        ((View) findText(safe.getWindow().getDecorView(), "账号升级").getParent()).performClick();
        assertEquals(SelectIdentityActivity.class.getName(), next(safe).getComponent().getClassName());

        idle(100);
        safe.findViewById(R.id.layout_phone).performClick(); // bound today: no change for 90 days
        assertEquals("不能修改绑定信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyAndNotificationChoicesAreSaved() {
        String me = signIn();
        SetActivity set = start(SetActivity.class);
        set.findViewById(R.id.txt_privacy).performClick();
        SetPrivacyActivity privacy = follow(set, SetPrivacyActivity.class);
        idle(300);
        View root = privacy.getWindow().getDecorView();
        ((View) findText(root, "电话").getParent()).performClick();
        ListView list = root.findViewById(R.id.recyclerView);
        list.performItemClick(null, 2, 2);
        idle(300);
        assertEquals(3, SettingsTest.<Map<String, JsonObject>>stored("privacy").get(me).get("tel").getAsInt());
        assertTrue(findText(root, "不允许") != null);

        set.findViewById(R.id.txt_notice).performClick();
        SetNotificationActivity notice = follow(set, SetNotificationActivity.class);
        idle(300);
        notice.findViewById(R.id.switch_collect).performClick();
        idle(300);
        assertEquals(0, SettingsTest.<Map<String, JsonObject>>stored("notifySettings").get(me).get("zan").getAsInt());
    }

    @Test
    public void aboutChecksForANewerVersionAndServiceDialsAfterConfirm() {
        signIn();
        SetActivity set = start(SetActivity.class);
        set.findViewById(R.id.txt_about).performClick();
        AboutActivity about = follow(set, AboutActivity.class);
        about.findViewById(R.id.txt_check_edition).performClick();
        idle(300);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        System.setProperty("update.version", "2.2.0");
        try {
            about.findViewById(R.id.txt_check_edition).performClick();
            idle(300);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionName = "2.2.0";
            ShadowToast.reset();
            about.findViewById(R.id.txt_check_edition).performClick(); // 2.2.0 is installed now
            idle(300);
            assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("update.version");
        }
        set.findViewById(R.id.txt_service).performClick();
        clickText(set.getWindow().getDecorView(), "拨打");
        Intent dial = next(set);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678900", dial.getDataString());
    }
}
