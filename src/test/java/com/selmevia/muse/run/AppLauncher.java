package com.selmevia.muse.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import com.selmevia.muse.R;
import server.StubServer;

/**
 * "Runs" the app the way a launcher would: asks the PackageManager for the launch intent of
 * this package, starts that activity through its whole lifecycle, lets the main looper run
 * for a while, then writes a screenshot and prints the view tree. Started by {@link RunApp}
 * (plain java main) or by surefire: mvn test -Dtest=AppLauncher. Not picked up by mvn test.
 * Before that it brings up the server stand-in (stubs/server) that the app talks to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("run.log")) {
            ShadowLog.stream = System.out; // android.util.Log -> stdout
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // the server stand-in, on the port of the app's base-URL setting
        StubServer.start(Uri.parse(context.getString(R.string.api_base_url)).getPort());
        System.out.println("run: starting " + intent.getComponent().flattenToShortString());

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // let the app run for run.millis of real and virtual time: frames, timers, and background
        // threads (e.g. OkHttp's) that post their results back to the main looper; an activity the
        // app starts is started in turn, as the system would
        long millis = Long.getLong("run.millis", 4000);
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                System.out.println("run: starting " + next.getComponent().flattenToShortString());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextCls =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                controller = Robolectric.buildActivity(nextCls, next).setup();
            }
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        dump(root, "");

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // a dialog the app shows (e.g. the update prompt) is a window of its own, over the activity
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            dump(top, "");
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File out = new File(System.getProperty("run.screenshot", "target/run/screen.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("run: " + activity.getClass().getSimpleName() + " is "
                + (activity.isFinishing() ? "finishing" : "resumed") + "; screenshot "
                + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + out);
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = (v.getId() >>> 24) == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof ImageView ? " drawable=" + ((ImageView) v).getDrawable() : "";
        System.out.println("run: " + indent + v.getClass().getName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup && indent.length() < 40) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
