package com.selmevia.muse.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.ui.LoginActivity;

import java.util.Map;

/** What the mine-area tests share: a signed-in user of their own and the server's stored state. */
public abstract class MineTestSupport extends MuseTestBase {

    /** Signs a new user in through LoginActivity (SMS code) and returns its id. */
    protected static String signIn() {
        return userId(signIn(newPhone()));
    }

    /** The id of the user signed in on that login screen, kept as the mine tab keeps it. */
    protected static String userId(LoginActivity signedIn) {
        // a new user is sent to the profile set-up, which ends the tourist state
        AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);
        refreshUser();
        return AppContext.getInstance().getAppPref().getUserInfo().getUserId();
    }

    /** Fetches and keeps the signed-in user as the mine tab does. */
    protected static void refreshUser() {
        UserRepository.getInstance().getUserInfo().subscribe(e -> AppContext.getInstance().getAppPref().saveUserInfo(e.data));
        idle(200);
    }

    protected static JsonObject storedUser(String id) {
        return MineTestSupport.<Map<String, JsonObject>>stored("users").get(id);
    }

    /** The main screen on its mine tab. */
    protected static MineFragment mineTab() {
        MainActivity main = start(MainActivity.class);
        main.mTabLayout.findViewWithTag(4).performClick();
        idle(600);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
