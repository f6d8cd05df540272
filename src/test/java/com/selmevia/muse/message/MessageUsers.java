package com.selmevia.muse.message;

import android.app.Activity;

import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.dao.MuseDBManager;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoginModel;

/** What the message and chat tests share: real users signed in as the login screen does, and taps. */
abstract class MessageUsers extends MuseTestBase {

    static final class User {
        String id;
        String phone;
        LoginModel login;

        String imId() {
            return "lg_" + id;
        }
    }

    /** A new user signed in by phone and SMS code (as LoginActivity does) with a profile; it becomes the current user. */
    static User signIn() {
        User u = new User();
        u.phone = newPhone();
        u.login = login(u.phone);
        u.id = u.login.getUser().getUserId();
        u.login.getUser().setToken(u.login.getToken());
        MuseDBManager.getInstance(AppContext.getInstance()).insertUserAccount(u.login.getUser(), true);
        use(u);
        await(UserRepository.getInstance().updateUserInfo(u.login.getUser()));
        return u;
    }

    /** Signs u in again on the login screen, as a user switching accounts does; returns u's message tab. */
    static MessageFragment switchTo(User u) {
        return messageTab(follow(signIn(u.phone), MainActivity.class));
    }

    /** Makes u the signed-in user of the app. */
    static void use(User u) {
        AppContext.getInstance().setLoginInfo(u.login);
        AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);
    }

    /** The main screen on its message tab, for the signed-in user. */
    static MessageFragment messageTab() {
        return messageTab(start(MainActivity.class));
    }

    static MessageFragment messageTab(MainActivity main) {
        main.mTabLayout.findViewWithTag(3).performClick();
        idle(500);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no message tab");
    }

    static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }
}
