package com.selmevia.muse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.selmevia.common.AppConstants;
import com.selmevia.muse.publish.PublishActivity;
import com.selmevia.muse.user.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch with the tourist login, the main screen's login gate, the update check. */
public class StartTest extends MuseTestBase {

    private MainActivity launch() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        idle(2600);
        return follow(welcome, MainActivity.class);
    }

    @Test
    public void launchLogsInAsTouristAndOpensMain() {
        launch();
        AppContext app = AppContext.getInstance();
        assertFalse(app.getAppPref().getUserToken().isEmpty());
        assertTrue(app.getAppPref().getTourist());
    }

    @Test
    public void touristTapOnMessageOrPublishGoesToLogin() {
        MainActivity main = launch();
        main.mTabLayout.findViewWithTag(3).performClick();
        assertEquals("请登录账号", ShadowToast.getTextOfLatestToast());
        follow(main, LoginActivity.class);

        AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);
        main.mTabLayout.findViewWithTag(2).performClick();
        follow(main, PublishActivity.class);
    }

    @Test
    public void updateCheckCopiesSwitchesAndOffersNoSameVersion() {
        AppConstants.reportSwitch = 0;
        launch();
        idle(500);
        assertEquals(1, AppConstants.reportSwitch);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerForcedVersionIsOfferedAndStaysAfterUpgrade() {
        System.setProperty("update.version", "2.2.0");
        System.setProperty("update.notice", "1");
        try {
            launch();
            idle(500);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本", shadowOf(prompt).getTitle().toString());
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(100);
            assertTrue(prompt.isShowing());
        } finally {
            System.clearProperty("update.version");
            System.clearProperty("update.notice");
        }
    }
}
