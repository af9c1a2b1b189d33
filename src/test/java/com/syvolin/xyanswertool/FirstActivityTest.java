/*
 * Checks the launch screen under Robolectric. On first launch it shows an agreement dialog whose
 * links open the bundled service and privacy pages and whose cancel finishes the app. Its agree
 * button needs the checkbox ticked before it stores the flag, initialises and opens the main
 * screen. Once the flag is stored, launch skips the dialog; back and home keys are consumed.
 */
package com.syvolin.xyanswertool;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.syvolin.xyanswertool.AD.FirstActivity;
import com.syvolin.xyanswertool.Activity.MainActivity;
import com.syvolin.xyanswertool.Activity.WebViewActivity;
import com.syvolin.xyanswertool.Bean.HistoryBeanSqlUtil;
import com.syvolin.xyanswertool.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * Built fresh per test with empty preferences, so the first-launch dialog is up.
     */
    private FirstActivity mActivity = Robolectric.buildActivity(FirstActivity.class).setup().get();
    /**
     * Taken right after setup, this is the agreement dialog; the later-launch test compares
     * against it.
     */
    private Dialog mDialog = ShadowDialog.getLatestDialog();

    @Test
    public void firstLaunchShowsAgreement() {
        assertTrue(mDialog.isShowing());
        assertTrue(TestUtil.texts(TestUtil.top()).contains("认真阅读《服务协议》和《隐私政策》"));
    }

    @Test
    public void agreementLinksOpenBundledPages() throws Exception {
        // Each row pairs the expected page title with its asset file, in the same order as ids.
        String[][] links = {{"《服务协议》", "server.html"}, {"《隐私政策》", "private.html"}};
        int[] ids = {R.id.tv_server, R.id.tv_private};
        for (int i = 0; i < ids.length; i++) {
            mDialog.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(mActivity).getNextStartedActivity();
            assertEquals(links[i][0], intent.getStringExtra("title"));
            // A first byte above zero shows the asset file is bundled and has content.
            assertTrue(mActivity.getAssets().open(links[i][1]).read() > 0);
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            WebView webView = page.findViewById(R.id.id_webview);
            // The link's intent, replayed into WebViewActivity, loads the asset through the
            // android_asset file URL and puts the title in the title bar.
            assertEquals("file:///android_asset/" + links[i][1], shadowOf(webView).getLastLoadedUrl());
            assertTrue(TestUtil.texts(page.getWindow().getDecorView()).contains(links[i][0]));
        }
    }

    @Test
    public void cancelClosesDialogAndApp() {
        mDialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(mDialog.isShowing());
        assertTrue(mActivity.isFinishing());
        // Cancelling leaves the first-launch flag set, so the dialog returns on the next launch.
        assertTrue(DataUtil.getFirstTip(mActivity));
    }

    @Test
    public void agreeNeedsTickedBoxThenInitsAndOpensMain() {
        // Without the checkbox ticked, agree only shows a toast: the dialog stays and nothing is
        // started.
        mDialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先勾选同意按钮才可继续！", ShadowToast.getTextOfLatestToast());
        assertTrue(mDialog.isShowing());
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        ((CheckBox) mDialog.findViewById(R.id.id_checkbox)).setChecked(true);
        mDialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(mDialog.isShowing());
        // Agreeing clears the first-launch flag, starts MainActivity and finishes the launch
        // screen.
        assertFalse(DataUtil.getFirstTip(mActivity));
        assertEquals(MainActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mActivity.isFinishing());
        // startInit opened the history database
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
    }

    @Test
    public void laterLaunchSkipsAgreement() {
        DataUtil.setFirstTip(mActivity, false);
        FirstActivity later = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
        // No new dialog appeared: the latest is still the one from the first screen's launch.
        assertEquals(mDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAndHomeAreSwallowed() {
        // onKeyDown returns true for both keys, and the screen keeps running.
        assertTrue(mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(mActivity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(mActivity.isFinishing());
    }
}
