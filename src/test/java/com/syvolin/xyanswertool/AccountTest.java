/*
 * Drives the account parts of the main screen's drawer under Robolectric: signing in, the VIP
 * entry and payment, signing out, deleting the account, a session that signing in did not issue,
 * and the about page. Each test gets its own main screen from TestUtil.startMain(true). The
 * helpers tap a drawer entry, check which activity it started and build that activity from the
 * same intent. After a change, onResume is run by hand so the drawer shows the new state.
 */
package com.syvolin.xyanswertool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.xyanswertool.Activity.MainActivity;
import com.syvolin.xyanswertool.wxapi.AboutUsActivity;
import com.syvolin.xyanswertool.wxapi.DelUserActivity;
import com.syvolin.xyanswertool.wxapi.LoginActivity;
import com.syvolin.xyanswertool.wxapi.PayVIPActivity;
import com.syvolin.xyanswertool.wxapi.PhoneUtil;
import com.syvolin.xyanswertool.wxapi.YYPaySDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The Robolectric application; its shadow records started intents, and it owns the preferences
     * that hold the session.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per method, so every test starts from its own main screen.
     */
    private MainActivity mMain = TestUtil.startMain(true);

    @After
    public void tearDown() {
        // Clears any JVM security manager set during the test, so it cannot affect the next one.
        System.setSecurityManager(null);
    }

    /** Taps a drawer entry and starts the screen it opens. */
    private <T extends Activity> T open(int id, Class<T> cls) {
        mMain.findViewById(id).performClick();
        // Pops the most recently started intent. Asserting its class checks that the tap went to
        // the expected screen before that screen is built.
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the same intent hands the screen its extras, and setup takes it through
        // create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the one button of a sign-in, pay or delete page. */
    private void confirm(Activity page) {
        ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
    }

    private void login() {
        LoginActivity login = open(R.id.id_login_layout, LoginActivity.class);
        confirm(login);
        assertTrue(login.isFinishing());
        // Signing in does not resume the main screen here, so onResume is called by hand to reload
        // the account state that the asserts read.
        mMain.onResume();
    }

    private int shown(int id) {
        return mMain.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) mMain.findViewById(id)).getText().toString();
    }

    private void answer(int button) {
        // Presses a button on the newest alert dialog, then lets the effects of the click settle
        // before the asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        TestUtil.idle();
    }

    @Test
    public void loginShowsTheAccountInTheDrawer() {
        assertEquals("登录账号", text(R.id.id_user_name));
        // While signed out, the user ID row, VIP row, sign-out and delete entries are hidden;
        // after signing in, all four become visible.
        for (int id : new int[]{R.id.id_user_id_layout, R.id.id_vip_layout, R.id.id_login_out, R.id.id_del_user}) {
            assertEquals(View.GONE, shown(id));
        }
        login();
        assertEquals(PhoneUtil.getIMEI(mApp), text(R.id.id_user_id));
        // The drawer name joins brand and model with a carriage return.
        assertEquals(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel(), text(R.id.id_user_name));
        assertEquals("普通用户", text(R.id.id_offtime));
        for (int id : new int[]{R.id.id_user_id_layout, R.id.id_vip_layout, R.id.id_login_out, R.id.id_del_user}) {
            assertEquals(View.VISIBLE, shown(id));
        }
    }

    @Test
    public void vipEntryNeedsLoginAndPayingAnswersUnpaid() {
        // Before signing in, the VIP entry leads to the sign-in screen instead of payment.
        open(R.id.id_vip_layout, LoginActivity.class);
        login();
        // Confirming payment here leaves the user unpaid: a toast says so, and the status keeps
        // the ordinary-user label.
        confirm(open(R.id.id_vip_layout, PayVIPActivity.class));
        assertEquals("支付未完成，您仍是普通用户", ShadowToast.getTextOfLatestToast());
        mMain.onResume();
        assertEquals("普通用户", text(R.id.id_offtime));

        // Setting VIP with a far expiry makes the drawer show the permanent-member label, hide the
        // buy entry and show the VIP mark.
        YYPaySDK.setVip(mApp, true, "2199-12-31");
        mMain.onResume();
        assertEquals("到期时间：永久会员", text(R.id.id_offtime));
        assertEquals(View.GONE, shown(R.id.id_vip_layout));
        assertEquals(View.VISIBLE, shown(R.id.id_vip_yes));
    }

    @Test
    public void logoutAsksFirst() {
        login();
        mMain.findViewById(R.id.id_login_out).performClick();
        // Cancel keeps the session; only the positive answer clears it and restores the sign-in
        // label.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(YYPaySDK.getSessionID(mApp).isEmpty());
        mMain.findViewById(R.id.id_login_out).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(YYPaySDK.getSessionID(mApp).isEmpty());
        assertEquals("登录账号", text(R.id.id_user_name));
    }

    @Test
    public void deleteAccountRemovesTheSession() {
        login();
        DelUserActivity del = open(R.id.id_del_user, DelUserActivity.class);
        confirm(del);
        assertTrue(del.isFinishing());
        assertTrue(YYPaySDK.getSessionID(mApp).isEmpty());
    }

    @Test
    public void foreignSessionIsOfflineAndOffersLoginOrExit() {
        // Writes a session value straight into the pay preferences. onResume then shows a dialog
        // whose positive button opens sign-in and whose negative button exits.
        mApp.getSharedPreferences("yy_pay", Context.MODE_PRIVATE).edit().putString("session", "not-issued").apply();
        mMain.onResume();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        // Exits are counted from here on, so the negative answer below must give exactly one.
        TestUtil.catchExit();
        mMain.onResume();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, TestUtil.sExits);
    }

    @Test
    public void aboutUsShowsLogoNameAndVersion() {
        AboutUsActivity about = open(R.id.id_about_us, AboutUsActivity.class);
        String texts = TestUtil.texts(about.getWindow().getDecorView());
        // The app name and the version label sit in one text, separated by a line break.
        assertTrue(texts.contains(mApp.getString(R.string.app_name) + "\n版本：1.0.0"));
    }
}
