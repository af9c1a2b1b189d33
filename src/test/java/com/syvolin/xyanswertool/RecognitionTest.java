/*
 * Drives the app's text-reading flows in Robolectric from a MainActivity launched as a debug
 * build, by clicking grid tools, the demo button, the floating ball and the title bar, then checks
 * the search box, the history table, toasts and started intents. photo renders a known line of
 * text into a PNG in public storage, where the photo picker takes the newest file, and recognition
 * should give back the same words. tool picks a grid child by the enum's ordinal, so grid order
 * must follow ToolTypeEnum. searchInput reads whichever window is on top, so it only finds the box
 * once a flow has opened it.
 */
package com.syvolin.xyanswertool;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.syvolin.xyanswertool.AD.MyApp;
import com.syvolin.xyanswertool.Activity.HistoryActivity;
import com.syvolin.xyanswertool.Activity.MainActivity;
import com.syvolin.xyanswertool.Activity.ToolTypeEnum;
import com.syvolin.xyanswertool.Bean.HistoryBean;
import com.syvolin.xyanswertool.Bean.HistoryBeanSqlUtil;
import com.youyi.yyfloatexpandlibrary.FloatBallManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    /**
     * JUnit makes a new instance for each test, so these initialisers launch a fresh MainActivity
     * before every test method.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final MainActivity mMain = TestUtil.startMain(true);

    @After
    public void tearDown() {
        // Runs after every test, including those that never show the ball, so no test leaves a
        // ball window showing.
        FloatBallManager.hide();
    }

    /** A photo of a question, saved where the device keeps its pictures. */
    private void photo(String dir) throws Exception {
        // Black text (Paint's default colour) at size 56 on white, with its baseline at y=80 in a
        // 120-pixel-high image, keeps the glyphs whole and clear enough to read back word for
        // word.
        Bitmap bitmap = Bitmap.createBitmap(640, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(56);
        canvas.drawText("Hello World 42", 20, 80, paint);
        File folder = Environment.getExternalStoragePublicDirectory(dir);
        // The public folder may not exist yet in the test's storage, and the stream below would
        // fail without it.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "question.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * getChildAt gives null when the grid has fewer children than the ordinal, so the click would
     * throw rather than pick another tool.
     */
    private void tool(ToolTypeEnum tool) {
        ((GridView) mMain.findViewById(R.id.id_tool_gridview)).getChildAt(tool.ordinal()).performClick();
    }

    private EditText searchInput() {
        // Null when the top window has no search box, which the refused-permission test relies on.
        return TestUtil.top().findViewById(R.id.id_edit);
    }

    private int historySize() {
        return HistoryBeanSqlUtil.getInstance().searchAll().size();
    }

    @Test
    public void imageToolReadsPictureIntoHistoryAndSearch() throws Exception {
        // Granted before the click, or the flow stops at a permission request as in
        // refusedPermissionStopsTheFlow.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        photo(Environment.DIRECTORY_PICTURES);
        tool(ToolTypeEnum.Image);
        assertEquals("Hello World 42", searchInput().getText().toString());
        // The recognised text is also stored as the first history record.
        assertEquals("Hello World 42", HistoryBeanSqlUtil.getInstance().searchAll().get(0).getStrFrom());
        TestUtil.top().findViewById(R.id.tv_search).performClick();
        Intent web = shadowOf(mApp).getNextStartedActivity();
        // Spaces in the query are percent-encoded: "Hello World 42" becomes "Hello%20World%2042".
        assertEquals("https://www.baidu.com/s?wd=Hello%20World%2042", web.getDataString());
    }

    @Test
    public void cameraToolReadsNewestPhoto() throws Exception {
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA);
        photo(Environment.DIRECTORY_DCIM);
        tool(ToolTypeEnum.Camera);
        assertEquals("Hello World 42", searchInput().getText().toString());
    }

    @Test
    public void refusedPermissionStopsTheFlow() throws Exception {
        photo(Environment.DIRECTORY_PICTURES);
        tool(ToolTypeEnum.Image);
        // With nothing granted, the image tool asks for READ_MEDIA_IMAGES, opens no search window
        // and stores nothing.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(mMain).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(searchInput());
        assertEquals(0, historySize());
    }

    @Test
    public void editToolNeedsTextToSearch() {
        tool(ToolTypeEnum.Edit);
        assertEquals("", searchInput().getText().toString());
        TestUtil.top().findViewById(R.id.tv_search).performClick();
        // An empty box gives a toast, keeps the box on screen and starts no browser.
        assertEquals("请输入要搜索的题目", ShadowToast.getTextOfLatestToast());
        assertTrue(searchInput().isShown());
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void demoWithoutTextEndsInNoTextError() {
        mMain.findViewById(R.id.bt_demo01).performClick();
        // The demo image yields no text, so only an error toast follows and history stays empty.
        assertEquals("未识别到文字，请换一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, historySize());
    }

    @Test
    public void floatBallNeedsOverlayPermission() {
        MyApp.getInstance().showFloat(true);
        assertEquals("请先打开悬浮权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(mApp).getNextStartedActivity().getAction());
        // Without overlay permission no ball window is added, so the activity stays on top.
        assertEquals(mMain.getWindow().getDecorView(), TestUtil.top());
    }

    @Test
    public void floatBallReadsTheScreenAndGoesHome() {
        ShadowSettings.setCanDrawOverlays(true);
        MyApp.getInstance().showFloat(true);
        ViewGroup ball = (ViewGroup) TestUtil.top();
        assertEquals(5, ball.getChildCount());
        for (int i = 2; i <= 3; i++) {
            // Children 2 and 3 each read the screen: i=2 leaves 1 record, i=3 leaves 2.
            ball.getChildAt(i).performClick();
            assertFalse(searchInput().getText().toString().isEmpty());
            assertEquals(i - 1, historySize());
        }
        // Once another activity has been created and then paused, the same two clicks add no
        // record, so the count stays at 2.
        Robolectric.buildActivity(Activity.class).setup().pause();
        for (int i = 2; i <= 3; i++) {
            ball.getChildAt(i).performClick();
        }
        assertEquals(2, historySize());
        ball.getChildAt(4).performClick();
        Intent home = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MyApp.getInstance().showFloat(false);
        // Idling the main looper runs the posted removal before checking that the ball left the
        // window.
        TestUtil.idle();
        assertFalse(ball.isAttachedToWindow());
    }

    @Test
    public void historyListsNewestFirst() {
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, "1", "", "", "first", "first", "2026-12-01 08:00:00"));
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, "2", "", "", "second", "second", "2026-12-02 08:00:00"));
        ((ViewGroup) mMain.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(mApp).getNextStartedActivity()).setup().get();
        View list = history.findViewById(R.id.id_listview);
        // The later-dated record comes first in the list.
        assertTrue(TestUtil.texts(list).startsWith("second\n2026-12-02 08:00:00\nfirst\n2026-12-01 08:00:00"));
    }
}
