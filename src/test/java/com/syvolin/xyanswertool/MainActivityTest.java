/*
 * Exercises the main screen under Robolectric: the tool grid, the title bar and drawer, the
 * float-ball switch with and without the overlay permission, and the tip row. It also covers the
 * drawer's copy, mail, market, share, agreement and about entries, exit, and the release or debug
 * check made at start. Each test starts its own main screen through TestUtil.startMain, whose flag
 * picks the release or debug path. tearDown hides any float ball and clears the security manager,
 * so neither reaches the next test.
 */
package com.syvolin.xyanswertool;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.syvolin.xyanswertool.Activity.HistoryActivity;
import com.syvolin.xyanswertool.Activity.MainActivity;
import com.syvolin.xyanswertool.Activity.ToolTypeEnum;
import com.syvolin.xyanswertool.Activity.xyanswertoolMenuActivity001;
import com.syvolin.xyanswertool.Activity.xyassstoolappYYUserActivity001;
import com.syvolin.xyanswertool.Bean.ChangeFloatBean;
import com.syvolin.xyanswertool.Util.DataUtil;
import com.syvolin.xyanswertool.wxapi.AboutUsActivity;
import com.syvolin.xyanswertool.wxapi.PhoneUtil;
import com.youyi.yyfloatexpandlibrary.FloatBallManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The ball is an overlay window, not part of an activity, so it is hidden by hand here;
        // otherwise it would still be showing in the next test.
        FloatBallManager.hide();
        System.setSecurityManager(null);
    }

    /**
     * Pops the most recently started intent from the application's shadow; each further call takes
     * the next older one.
     */
    private Intent next() {
        return shadowOf(mApp).getNextStartedActivity();
    }

    private String nextClass() {
        return next().getComponent().getClassName();
    }

    @Test
    public void gridShowsEveryToolAndRunsIt() throws Exception {
        MainActivity main = TestUtil.startMain(true);
        GridView grid = main.findViewById(R.id.id_tool_gridview);
        // The grid has one cell per enum constant, and the cells follow declaration order, so the
        // ordinal finds the Edit cell.
        assertEquals(ToolTypeEnum.values().length, grid.getChildCount());
        View edit = grid.getChildAt(ToolTypeEnum.Edit.ordinal());
        assertEquals(ToolTypeEnum.Edit.getName(), ((TextView) edit.findViewById(R.id.id_name)).getText());
        ImageView img = edit.findViewById(R.id.id_img);
        // The icon arrives later, so this polls up to 200 times at 10 ms, about two seconds,
        // before requiring a drawable.
        for (int i = 0; i < 200 && img.getDrawable() == null; i++) {
            Thread.sleep(10);
            TestUtil.idle();
        }
        assertNotNull(img.getDrawable());
        edit.performClick();
        // Tapping the manual-search tool opens the search dialog on top, and its text includes the
        // search label.
        assertTrue(TestUtil.texts(TestUtil.top()).contains("搜索"));
    }

    @Test
    public void titleBarOpensDrawerAndHistory() {
        MainActivity main = TestUtil.startMain(true);
        ViewGroup bar = main.findViewById(R.id.id_title_bar);
        // The title bar's first child opens the drawer and its third child opens history.
        bar.getChildAt(0).performClick();
        DrawerLayout drawer = main.findViewById(R.id.id_drawlayout);
        // The drawer opens by animation. Fifty steps of computeScroll, with 16 ms of looper time
        // each, give 800 ms in all for it to finish.
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        bar.getChildAt(2).performClick();
        assertEquals(HistoryActivity.class.getName(), nextClass());
    }

    @Test
    public void floatSwitchShowsAndHidesBallWithPermission() {
        // With the overlay permission granted, the tip row is hidden and the switch can show the
        // ball.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = TestUtil.startMain(true);
        assertEquals(View.GONE, main.findViewById(R.id.id_tip_layout).getVisibility());
        View power = main.findViewById(R.id.id_power);
        power.performClick();
        assertTrue(DataUtil.getFloatRecord(mApp));
        // The ball is now the topmost window, of overlay type, and the switch has stored the
        // choice.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, TestUtil.type(TestUtil.top()));
        power.performClick();
        TestUtil.idle();
        assertFalse(DataUtil.getFloatRecord(mApp));
        // Switching off removes the ball, leaving the main screen's window on top.
        assertEquals(main.getWindow().getDecorView(), TestUtil.top());
    }

    @Test
    public void floatSwitchWithoutPermissionOpensSettingsAndTurnsOff() {
        MainActivity main = TestUtil.startMain(true);
        ViewGroup power = main.findViewById(R.id.id_power);
        power.performClick();
        // Without the permission, the tap opens the overlay settings and sets both the switch and
        // the stored flag back to off.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        // The switch is the row's third child.
        assertFalse(((Switch) power.getChildAt(2)).isChecked());
        assertFalse(DataUtil.getFloatRecord(mApp));
    }

    @Test
    public void storedFloatShowsAtStartAndEventKeepsSwitchInStep() {
        ShadowSettings.setCanDrawOverlays(true);
        // A stored on flag makes the main screen show the ball and check the switch as it starts.
        DataUtil.setFloatRecord(mApp, true);
        MainActivity main = TestUtil.startMain(true);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, TestUtil.type(TestUtil.top()));
        Switch power = (Switch) ((ViewGroup) main.findViewById(R.id.id_power)).getChildAt(2);
        assertTrue(power.isChecked());
        DataUtil.setFloatRecord(mApp, false);
        // The switch follows the stored flag, not the event's value: the event carries true but
        // the flag is false, so the switch turns off.
        EventBus.getDefault().post(new ChangeFloatBean(true));
        assertFalse(power.isChecked());
    }

    @Test
    public void tipRowLeadsToAppSettings() {
        MainActivity main = TestUtil.startMain(true);
        View tip = main.findViewById(R.id.id_tip_layout);
        // This test does not grant the overlay permission, so the tip row is visible.
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        // In the dialog that the tip row opens, the negative button goes to this app's details
        // page in system settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestUtil.idle();
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void drawerEntriesDoTheirJobs() {
        MainActivity main = TestUtil.startMain(true);
        main.findViewById(R.id.id_user_id_copy).performClick();
        ClipboardManager clip = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the device ID on the clipboard and confirms with a toast.
        assertEquals(PhoneUtil.getIMEI(mApp), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());

        // Feedback starts a mail intent whose subject is a fixed string plus the version, and
        // whose body starts with another fixed string plus the device brand.
        main.findViewById(R.id.id_bt_quetion).performClick();
        Intent mail = next();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals(main.getString(R.string.bmd) + "1.0.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.pbb) + Build.BRAND));

        // Update, share, the two agreement entries and about each start the intent checked right
        // after the tap.
        main.findViewById(R.id.id_bt_update).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), next().getDataString());
        main.findViewById(R.id.id_bt_share).performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://sj.qq.com/myapp/detail.htm?apkName=" + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.id_server).performClick();
        assertEquals("file:///android_asset/server.html", next().getStringExtra("url"));
        main.findViewById(R.id.id_private).performClick();
        assertEquals("file:///android_asset/private.html", next().getStringExtra("url"));
        main.findViewById(R.id.id_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), nextClass());

        // From here Robolectric fails any start that no activity can handle, so the feedback tap
        // must end in the toast the screen shows for that case.
        shadowOf(mApp).checkActivities(true);
        main.findViewById(R.id.id_bt_quetion).performClick();
        assertEquals(main.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFinishesRegisteredScreensThenTheProcess() {
        TestUtil.catchExit();
        MainActivity main = TestUtil.startMain(true);
        // Exit finishes every registered screen, this one included, and then ends the process
        // once.
        main.findViewById(R.id.id_bt_exit).performClick();
        assertTrue(main.isFinishing());
        assertEquals(1, TestUtil.sExits);
    }

    @Test
    public void releaseWithoutSignatureExitsAndDebugOffersDebugScreens() {
        TestUtil.catchExit();
        // Started in the release path, the screen exits the process and finishes.
        MainActivity release = TestUtil.startMain(false);
        assertEquals(1, TestUtil.sExits);
        assertTrue(release.isFinishing());
        // The release screen does not handle a long press on id_left.
        assertFalse(release.findViewById(R.id.id_left).performLongClick());

        MainActivity debug = TestUtil.startMain(true);
        // The debug path does not exit again: the count stays at one.
        assertEquals(1, TestUtil.sExits);
        // In the debug path, the long press starts both debug screens.
        debug.findViewById(R.id.id_left).performLongClick();
        // the latest started comes first: the second screen is on top
        assertEquals(xyassstoolappYYUserActivity001.class.getName(), nextClass());
        assertEquals(xyanswertoolMenuActivity001.class.getName(), nextClass());
    }
}
