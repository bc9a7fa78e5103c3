/*
 * Drives the app under Robolectric as a device would: reset wipes stored preferences, launch
 * starts the manifest's launcher activity, and next or started builds whatever activity the
 * previous one started. openHome strings these together with main-looper idles, because SDK init
 * results and page loads arrive as posted callbacks. exits lets a test run code that calls
 * System.exit and observe that call without the test JVM stopping.
 */
package com.EllaTia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.EllaTia.app.activity.MainActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a phone does, from the manifest's launcher intent. */
public final class Launcher {

    /** Fresh app state: what a new install has (utilcodex's own start-up hook runs Utils.init). */
    public static void reset() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Clearing the preferences removes "isRead", so the splash treats the run as a first
        // launch.
        SPUtils.getInstance().clear();
    }

    public static ActivityController<Activity> launch() throws Exception {
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Opens the activity that was started last, as the system would. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        return Launcher.<T>started(from).get();
    }

    static <T extends Activity> ActivityController<T> started(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // The intent must name an explicit component; its class name picks which activity class to
        // build.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A later launch: consent given, the splash initialises the SDKs and hands on to the home grid. */
    public static ActivityController<MainActivity> openHome() throws Exception {
        SPUtils.getInstance().put("isRead", true);
        Activity splash = launch().get();
        // The first idle runs the posted SDK init callbacks, after which the splash starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> main = started(splash);
        // The second idle delivers the first page of dramas to the new MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Runs the action and tells whether it asked the JVM to exit, which is refused. */
    public static boolean exits(Runnable action) {
        // A local exception class ensures that only the refused exit is caught, not some other
        // SecurityException.
        class Refused extends SecurityException {
        }
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, including the one that clears the manager in
            // finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Refused();
            }
        });
        try {
            action.run();
            return false;
        } catch (Refused e) {
            return true;
        } finally {
            System.setSecurityManager(null);
        }
    }
}
