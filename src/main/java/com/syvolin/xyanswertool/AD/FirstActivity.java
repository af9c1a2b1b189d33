/*
 * Launch screen that holds back app startup until a one-time agreement is accepted. On creation it
 * goes fullscreen and calls showTip. While the stored first-tip flag is set, a non-cancelable
 * dialog must be agreed to, with its checkbox ticked, before MyApp.startInit runs. On later
 * launches startInit runs at once. showADAndJumpMain then shows an ad to non-VIP users, opens
 * MainActivity whatever the ad's outcome, and finishes this screen.
 */
package com.syvolin.xyanswertool.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.xyanswertool.Activity.MainActivity;
import com.syvolin.xyanswertool.Activity.WebViewActivity;
import com.syvolin.xyanswertool.R;
import com.syvolin.xyanswertool.Util.DataUtil;
import com.syvolin.xyanswertool.Util.LayoutDialogUtil;
import com.syvolin.xyanswertool.wxapi.YYPaySDK;

public class FirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        showTip();
    }

    /**
     * Reused for each page opened from the agreement links.
     */
    private Intent mIntent;
    /**
     * Kept so an earlier dialog can be dismissed before a new one is built, and so onDestroy can
     * close it.
     */
    private Dialog mDialog;

    private void showTip() {
        // True until the user agrees. setFirstTip(false) clears it, so later launches take the
        // else branch.
        if(DataUtil.getFirstTip(this)){
            if(null!=mDialog&&mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDialog(this, R.layout.dialog_xy_agreement);
            // Not cancelable, so Back or a touch outside cannot skip the choice. Only the cancel
            // and sure buttons close it.
            mDialog.setCancelable(false);
            TextView id_content =  mDialog.findViewById(R.id.id_content);
            TextView tv_server =  mDialog.findViewById(R.id.tv_server);
            TextView tv_private =  mDialog.findViewById(R.id.tv_private);
            TextView tv_cancel =  mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure =  mDialog.findViewById(R.id.tv_sure);
            CheckBox id_checkbox =  mDialog.findViewById(R.id.id_checkbox);
            id_content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            tv_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the agreement page under ADSDK.HOST in the in-app web view and leaves
                    // the dialog open behind it.
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title","《服务协议》");
                    mIntent.putExtra("url",ADSDK.HOST+"/server.html");
                    startActivity(mIntent);
                }
            });
            tv_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title","《隐私政策》");
                    mIntent.putExtra("url",ADSDK.HOST+"/private.html");
                    startActivity(mIntent);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Declining closes the launch screen without initializing any SDK.
                    finish();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreement counts only with the checkbox ticked. Otherwise a toast asks for
                    // it and the dialog stays open.
                    if(id_checkbox.isChecked()) {
                        DataUtil.setFirstTip(FirstActivity.this,false);
                        // On first launch, SDK initialization waits until the user consents.
                        MyApp.getInstance().startInit();
                        mDialog.dismiss();
                        showADAndJumpMain();
                    }else{
                        Toast.makeText(FirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else{
            MyApp.getInstance().startInit();
            showADAndJumpMain();
        }
    }
    private void showADAndJumpMain(){
        // VIP users skip the ad. For others the listener's flag is ignored, so both success and
        // failure go on to the main screen.
        if(!YYPaySDK.getVip(MyApp.getContext())){
            ADSDK.getInstance().showAD(FirstActivity.this, true, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean flag) {
                    jumpMain();
                }
            });
        }else{
            jumpMain();
        }
    }
    private void jumpMain(){
        startActivity(new Intent(FirstActivity.this,MainActivity.class));
        // Finishing removes the launch screen from the back stack.
        finish();
    }
    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from leaking when the activity is destroyed
        // while the dialog is showing.
        if(null!=mDialog&&mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so Back cannot close the launch screen or skip the
        // agreement flow.
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
