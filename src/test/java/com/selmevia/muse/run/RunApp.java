package com.selmevia.muse.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Plain main() that boots Robolectric and launches the app (see {@link AppLauncher}).
 * Robolectric only boots through its JUnit runner, so this drives JUnit directly: no surefire.
 *   java -cp target/test-classes:target/classes:$(cat target/run.classpath) com.selmevia.muse.run.RunApp
 */
public final class RunApp {
    public static void main(String[] args) {
        // the same switch surefire passes in its argLine
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
