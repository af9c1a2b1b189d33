package com.syvolin.xyanswertool;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.syvolin.xyanswertool.AD.FirstActivity;
import com.syvolin.xyanswertool.Activity.MainActivity;
import com.syvolin.xyanswertool.Util.DataUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's start, its windows, and a caught System.exit. */
public class TestUtil {
    /**
     * Counts System.exit calls since the last catchExit; nothing else resets it.
     */
    public static int sExits;

    /** A later launch from the launcher, as a debug build or not, up to the MainActivity it opens. */
    public static MainActivity startMain(boolean debug) {
        Application app = RuntimeEnvironment.getApplication();
        if (debug) {
            // Sets the flag on the shared ApplicationInfo, so code that checks for a debug build
            // sees one; it is never cleared here.
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        // Marks the first-run tip as done, so this is a later launch rather than the first.
        DataUtil.setFirstTip(app, false);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // FirstActivity must have started an activity during its setup; MainActivity is built from
        // that intent.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
    }

    /** Makes System.exit throw, counting the calls; MyApp.exit catches it. */
    public static void catchExit() {
        sExits = 0;
        // On Java 18 and later this call throws UnsupportedOperationException unless
        // java.security.manager=allow is set.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                sExits++;
                // The throw keeps the JVM running the tests alive.
                throw new SecurityException("exit " + status);
            }
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window on top: an activity is below its dialogs, and those below overlays. */
    public static View top() {
        View top = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            // Window types rank base application 1, below dialog 2, below overlay 2038. On a tie,
            // the root listed later wins, and with no windows the result is null.
            if (top == null || type(root) >= type(top)) {
                top = root;
            }
        }
        return top;
    }

    public static int type(View root) {
        // Every root added through WindowManager carries WindowManager.LayoutParams.
        return ((WindowManager.LayoutParams) root.getLayoutParams()).type;
    }

    /** The texts that the view shows, a line each. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Hidden and empty views are skipped; buttons and edit fields count, since both are
        // TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
