package com.selmevia.muse.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.MuseTestBase;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.PublishModel;
import com.selmevia.muse.user.LoginTest;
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
        use(u);
        await(UserRepository.getInstance().updateUserInfo(u.login.getUser()));
        return u;
    }

    /** Signs u in again on the login screen, as a user switching accounts does; returns u's message tab. */
    static MessageFragment switchTo(User u) {
        return messageTab(follow(LoginTest.signIn(u.phone), MainActivity.class));
    }

    /** Makes u the signed-in user of the app. */
    static void use(User u) {
        AppContext.getInstance().setLoginInfo(u.login);
        AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);
    }

    /** The current user claims the free shop window (once) and publishes a work; returns its id. */
    static int publish(String title) {
        await(PublishRepository.getInstance().collectWindow());
        PublishModel work = new PublishModel();
        work.setTitle(title);
        return ((Number) await(PublishRepository.getInstance().publishSiteModel(work)).data).intValue();
    }

    /** The main screen on its message tab, for the signed-in user. */
    static MessageFragment messageTab() {
        return messageTab(start(MainActivity.class));
    }

    private static MessageFragment messageTab(MainActivity main) {
        main.mTabLayout.findViewWithTag(3).performClick();
        idle(500);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no message tab");
    }

    /** Taps the view showing text as a finger would: its nearest clickable view (a row, a button) gets it. */
    static void tap(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof ViewGroup) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(50);
    }

    static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }
}
