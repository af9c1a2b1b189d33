package com.syvolin.xyanswertool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The app's start on its host: launches it as a phone does, prints what the top window shows and
 * saves target/screenshot.png. Run with `mvn -q test -Dtest=Start`; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity to start comes from the manifest's launcher entry, as on a phone.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(cls, launch).setup();
        // Work posted during setup runs before the top window is read.
        TestUtil.idle();
        View top = TestUtil.top();
        System.out.print(TestUtil.texts(top));
        // createBitmap throws when the width or height is 0, so the top window must already be
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
