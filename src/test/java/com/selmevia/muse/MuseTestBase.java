package com.selmevia.muse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.luck.picture.lib.utils.DoubleUtils;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.entity.UserAccount;
import com.selmevia.muse.enums.MessageCodeType;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.PublishModel;
import com.selmevia.muse.retrofit.repository.MessageCodeRepository;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.user.data.model.LoginModel;
import com.selmevia.muse.user.ui.LoginActivity;
import com.selmevia.muse.user.vo.TelLoginVo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * What the tests share: the server stand-in on the port of the app's base-URL setting, a main
 * looper that runs in step with real time (the app's calls answer on OkHttp's threads), the
 * activities the app starts, and the SMS codes the server prints for the user to read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class MuseTestBase {

    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Before
    public void startServer() throws Exception {
        enableClicks();
        openGalleryAgain();
        if (!(System.out instanceof Tee)) { // surefire swaps System.out for each test class
            System.setOut(new Tee(System.out));
        }
        server();
    }

    /** The server stand-in, on the port of the app's base-URL setting. */
    protected static StubServer server() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        return StubServer.start(Uri.parse(url).getPort());
    }

    /** A map or list of the server stand-in's store: what earlier calls stored, or an outside actor sets. */
    @SuppressWarnings("unchecked")
    protected static <T> T stored(String name) {
        try {
            Field f = StubServer.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(server());
            Field g = store.getClass().getDeclaredField(name);
            g.setAccessible(true);
            return (T) g.get(store);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** PictureSelector opens its gallery once in 600 ms of its clock: lets it open again now. */
    protected static void openGalleryAgain() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 4);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife ignores clicks until its "enable again" runs on a Handler of the main looper it
     * first saw; in later test classes that post never runs, so clicks are enabled here.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app run for ms of real and looper time. */
    protected static void idle(long ms) {
        for (long t = 0; t < ms; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        enableClicks();
    }

    /** Waits (letting the app run) for the one answer of a repository call. */
    @SuppressWarnings("unchecked")
    protected static <T> T await(Observable<T> call) {
        Object[] box = new Object[1];
        call.subscribe(v -> box[0] = v, e -> box[0] = e);
        for (int i = 0; i < 200 && box[0] == null; i++) {
            idle(20);
        }
        if (box[0] instanceof Throwable) {
            throw new AssertionError((Throwable) box[0]);
        }
        return (T) box[0];
    }

    /** Signs the phone's user in with an SMS code through the app's repositories (as LoginActivity calls them). */
    protected static LoginModel login(String phone) {
        await(MessageCodeRepository.getInstance().getMessageCode(MessageCodeType.登录发送验证码, phone));
        TelLoginVo vo = new TelLoginVo();
        vo.setPhone(phone);
        vo.setCode(smsCode(phone));
        LoginModel m = await(UserRepository.getInstance().userLogin(vo, RuntimeEnvironment.getApplication()));
        AppContext.getInstance().setLoginInfo(m);
        return m;
    }

    /** Signs in a new real user with a finished profile (as LoginActivity + UserInfoActivity do); its id. */
    protected static String signInAs(String nickname) {
        String phone = newPhone();
        LoggedInUser user = login(phone).getUser();
        user.setNickname(nickname);
        await(UserRepository.getInstance().updateUserInfo(user));
        login(phone);
        AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);
        return user.getUserId();
    }

    /** Types the phone and asks for a code, as on the login and bind screens. */
    protected static void requestCode(Activity screen, String phone) {
        type(screen, R.id.username, phone);
        tap(screen.findViewById(R.id.txt_get_code));
        idle(400);
    }

    /** Signs the phone in on a new login screen (code, agreement, login); returns that screen. */
    protected static LoginActivity signIn(String phone) {
        return signIn(start(LoginActivity.class), phone);
    }

    protected static LoginActivity signIn(LoginActivity login, String phone) {
        requestCode(login, phone);
        type(login, R.id.message_code, smsCode(phone));
        tap(login.findViewById(R.id.check_view));
        tap(login.findViewById(R.id.login));
        idle(800);
        return login;
    }

    /** The signed-in user claims the shop window (once) and publishes a work in 杭州; returns its id. */
    protected static int publish(String title) {
        await(PublishRepository.getInstance().collectWindow());
        PublishModel work = new PublishModel();
        work.setTitle(title);
        work.setCity("杭州");
        return ((Number) await(PublishRepository.getInstance().publishSiteModel(work)).data).intValue();
    }

    protected static int publish(int dataType, int typeId, String title, String city, String price) {
        return publish(dataType, typeId, title, city, price, m -> { });
    }

    /** Publishes a work as the signed-in user (as PublishInfoActivity does), more of it set by more; its id. */
    protected static int publish(int dataType, int typeId, String title, String city, String price, Consumer<PublishModel> more) {
        PublishModel m = new PublishModel();
        m.setDataType(dataType);
        m.setTypeId(typeId);
        m.setTitle(title);
        m.setIntroduction("简介 " + title);
        m.setCity(city);
        m.setAddress(city + "一路1号");
        m.setCover("http://127.0.0.1/cover.png");
        m.setBanner(new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png")));
        m.setVideo("http://127.0.0.1/v.mp4");
        m.setPriceType(0);
        m.setPriceUnitId(1);
        m.setUnitName("天");
        m.setMinPrice(price);
        more.accept(m);
        await(PublishRepository.getInstance().collectWindow()); // publishing needs the shop window
        BaseEntity<?> r = await(dataType == 2 ? PublishRepository.getInstance().publishTeam(m)
                : PublishRepository.getInstance().publishSiteModel(m));
        assertTrue(r.msg, r.isSuccess());
        return (int) Double.parseDouble(String.valueOf(r.data));
    }

    /** A small picture in the app's cache, as the gallery or camera hands one over; its path. */
    protected static String image(String name) throws Exception {
        File f = new File(AppContext.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Starts an activity through its whole lifecycle. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity that `from` started last, started in turn as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return start(expected, next);
    }

    /** Where the saved account named name stands in the account list. */
    protected static int position(List<UserAccount> accounts, String name) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getUserName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no saved account " + name);
    }

    /** The last SMS code the server stand-in sent to this phone (it prints them to its log). */
    protected static String smsCode(String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(log.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A phone number no earlier test has used. */
    protected static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    /** The first view of that class in the tree. */
    protected static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the first visible view under root whose text is text. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
    }

    protected static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap, then the looper runs what it posted (ButterKnife takes one click at a time). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text as a finger would: its nearest clickable view (a row, a button) gets it. */
    protected static void tap(Activity a, String text) {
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

    /** Clicks the view with that id and lets the app answer. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(400);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The console, copied to a buffer as well. */
    private static final class Tee extends PrintStream {
        Tee(PrintStream console) {
            super(console, true);
        }

        @Override
        public synchronized void write(int c) {
            super.write(c);
            log.write(c);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) {
            super.write(buf, off, len);
            log.write(buf, off, len);
        }
    }
}
