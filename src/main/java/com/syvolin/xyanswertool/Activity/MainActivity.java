/*
 * Hosts the home screen: a drawer of account and settings rows, plus a grid of tools built from
 * every ToolTypeEnum value. onCreate looks up the views with initView, wires them through init and
 * initSetting, registers with EventBus and syncs the floating-window switch. onResume then decides
 * which account rows to show, refreshes the user panel through getUserData and freshView, and
 * rebuilds the tool grid. The float flag stored in DataUtil is shared state: onCreate, onResume,
 * the switch listener and onMessageEvent all read it, which keeps mIdPower in step with it. Login
 * state comes from YYPaySDK's session ID, which freshView reads each time it repaints the panel.
 */
package com.syvolin.xyanswertool.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.syvolin.xyanswertool.AD.ADSDK;
import com.syvolin.xyanswertool.AD.MyApp;
import com.syvolin.xyanswertool.AD.OnBasicListener;
import com.syvolin.xyanswertool.Bean.ChangeFloatBean;
import com.syvolin.xyanswertool.R;
import com.syvolin.xyanswertool.Util.ActivityUtil;
import com.syvolin.xyanswertool.Util.DataUtil;
import com.syvolin.xyanswertool.Util.DebugUtil;
import com.syvolin.xyanswertool.Util.ImgUtil;
import com.syvolin.xyanswertool.Util.LayoutDialogUtil;
import com.syvolin.xyanswertool.Util.RandomUtil;
import com.syvolin.xyanswertool.Util.TimeUtils;
import com.syvolin.xyanswertool.wxapi.AboutUsActivity;
import com.syvolin.xyanswertool.wxapi.DelUserActivity;
import com.syvolin.xyanswertool.wxapi.HttpUtilXYPro;
import com.syvolin.xyanswertool.wxapi.LoginActivity;
import com.syvolin.xyanswertool.wxapi.PayVIPActivity;
import com.syvolin.xyanswertool.wxapi.PhoneUtil;
import com.syvolin.xyanswertool.wxapi.YYPaySDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the one click handler for the demo buttons, the share buttons and the tip layout; the
 * other drawer rows get their own listeners in initSetting.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {


    /**
     * showMyAction fills this before it sets each adapter; MyAdapter reads its length and entries,
     * so it must be assigned before the grid asks for views.
     */
    private ToolTypeEnum[] mPhotoEnums;

    private TitleBarView mIdTitleBar;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private MyNameDetailView mIdPower;
    private RelativeLayout mIdVipLayout;
    private LinearLayout mIdGdtLayout;
    private LinearLayout mIdLoginLayout;
    private ScrollView mIdScrollview;
    private MyNameDetailView mIdBtQuestion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private TextView mIdTipMsg;
    private LinearLayout mIdTipLayout;
    private GridView mIdToolGridview;
    /**
     * Reused by the service and privacy rows; each click overwrites it with a fresh
     * WebViewActivity intent.
     */
    private Intent mIntent;
    private static final String TAG = "MainActivity";
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    private TextView mBtDemo01;
    private TextView mBtDemo02;
    private TextView mBtDemo03;
    private LinearLayout mIdUserIdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run right after setContentView, because init, initSetting and the
        // listeners below use the views it looks up; calling them first would throw a
        // NullPointerException.
        setContentView(R.layout.activity_main);
        initView();
        // The isRegistered guard avoids registering the same subscriber twice; onDestroy undoes
        // this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        initSetting();
        initFirstData();

        // 非调试版本校验签名
        if(!DebugUtil.isDebugVersion(MyApp.getContext())){
            // Outside debug builds, a false result from isRightSignString leads to MyApp's exit().
            if(!YYSDK.getInstance().isRightSignString("bde532ec159019420cd4194af459e86b")){
                MyApp.getInstance().exit();
            }
        }

        // When hasOp is true, a saved float flag brings the floating window back at launch; when
        // it is false, the flag is cleared so the switch later reads as off.
        if (YYPerUtils.hasOp()) {
            if (DataUtil.getFloatRecord(MyApp.getContext())) {
                MyApp.getInstance().showFloat(true);
            }
        } else {
            // 更新数据
            DataUtil.setFloatRecord(MyApp.getContext(), false);
        }

        // Release builds stop here, so the long-press shortcut below is attached only in debug
        // builds.
        if (!DebugUtil.isDebugVersion(MyApp.getContext())) {
            return;
        }

        // A long press on the drawer's left panel starts two activities in a row; the second one
        // is started last and so ends up on top.
        mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, xyanswertoolMenuActivity001.class);
                ActivityUtil.skipActivity(MainActivity.this, xyassstoolappYYUserActivity001.class);
                return true;
            }
        });
    }

    /**
     * In the title bar, the back icon opens the drawer from the start edge and the menu icon opens
     * HistoryActivity; a tap on the title does nothing.
     */
    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, HistoryActivity.class);
            }


        });

    }

    /**
     * Clears the first-run flag on the first launch and does nothing else; later launches find the
     * flag false and skip the write.
     */
    private void initFirstData() {

        if (DataUtil.getFirstData(MyApp.getContext())) {
            DataUtil.setFirstData(MyApp.getContext(), false);
        }


    }

    /**
     * Runs on every return to this screen, so the account rows, the permission tip, the float
     * switch and the tool grid are all recomputed from current state.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 是否用广点通
        if (ADSDK.mIsGDT) {
            // When mIsGDT is set, the alternate layout replaces the account panel and no user data
            // is fetched.
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            // These rows are made visible first and getUserData runs afterwards, so freshView can
            // still hide logout and delete when there is no session.
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);

            // 拉取用户信息
            getUserData();
        }

        // The tip that leads to the settings page is shown only while hasBgOp reports false.
        if (YYPerUtils.hasBgOp()) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }

        // 更新数据
        if (DataUtil.getFloatRecord(MyApp.getContext())) {
            // Mirrors the stored float flag, which may have changed while another screen was in
            // front.
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }

        // 展示工具列表
        showMyAction();

    }

    /**
     * Builds a feedback mail holding the brand, model, system version and the IMEI-based user ID
     * from PhoneUtil, with the versionName appended to the subject. If no app handles the mailto
     * intent, startActivity throws and the catch shows a warning toast instead.
     */
    private void sendMail() {
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String strContent = MainActivity.this.getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: " + "Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, strContent);
            startActivity(data);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }

    }

    /**
     * Returns the installed versionName, or the empty string if the package lookup throws.
     */
    private String getVersion() {
        String version = "";

        try {
            String packageName = getPackageName();
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Grid adapter over mPhotoEnums. getItem and getItemId return placeholders, so anything
     * needing an entry must index mPhotoEnums directly.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPhotoEnums.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call and convertView is ignored, so no view is
            // recycled.
            View iv = View.inflate(MainActivity.this, R.layout.item_tool, null);
            RoundedImageView mIdImg = iv.findViewById(R.id.id_img);
            TextView mIdName = iv.findViewById(R.id.id_name);
            TextView mIdDetail = iv.findViewById(R.id.id_detail);

            ToolTypeEnum photoEnum = mPhotoEnums[position];
            mIdName.setText(photoEnum.getName());
            mIdDetail.setText(photoEnum.getDetail());
            Glide.with(MainActivity.this).load(photoEnum.getImg()).into(mIdImg);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 判断是否展示广告
                    if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                        // When mIsGDT is set or the account is VIP, the tool runs at once through
                        // domethod.
                        MyApp.getInstance().domethod(MainActivity.this, photoEnum);
                    } else {
                        // 展示广告
                        int mRandomNum = RandomUtil.getRandomNum(1, 5);
                        // Otherwise an ad is shown only when getRandomNum(1, 5) returns 3.
                        // domethod runs in every branch; when an ad is shown, it runs after the ad
                        // finishes.
                        if (mRandomNum == 3) {
                            // 展示广告
                            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isToClose) {
                                    // Runs whatever isToClose holds, so the tool opens even if the
                                    // ad is dismissed.
                                    MyApp.getInstance().domethod(MainActivity.this, photoEnum);
                                }
                            });
                        } else {
                            MyApp.getInstance().domethod(MainActivity.this, photoEnum);
                        }
                    }

                }
            });

            return iv;
        }
    }

    /**
     * Takes every ToolTypeEnum value and sets a new adapter, which rebuilds the whole grid each
     * time onResume calls it.
     */
    private void showMyAction() {

        mPhotoEnums = ToolTypeEnum.values();  // 所有的

        mIdToolGridview.setAdapter(new MyAdapter());

    }


    /**
     * Delivered on the main thread, so it can touch mIdPower directly; it ignores the event's
     * contents and rereads the stored float flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeFloatBean user) {
        if (DataUtil.getFloatRecord(MyApp.getContext())) {
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }
    }

    /**
     * Unregisters to match onCreate, so EventBus keeps no reference to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        mIdTitleBar = this.findViewById(R.id.id_title_bar);

        mIdLeft = this.findViewById(R.id.id_left);
        mIdDrawlayout = this.findViewById(R.id.id_drawlayout);

        mIdTipMsg = this.findViewById(R.id.id_tip_msg);
        mIdTipLayout = this.findViewById(R.id.id_tip_layout);

        mIdPower = this.findViewById(R.id.id_power);

        mIdToolGridview = this.findViewById(R.id.id_tool_gridview);

        // The tip layout is routed to this activity's onClick, as are the demo and share buttons
        // below.
        mIdTipLayout.setOnClickListener(this);

        mIdPower.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                // Switch changes are saved and toggle the floating window only when hasOp is true.
                if (YYPerUtils.hasOp()) {

                    if (isChecked) {
                        DataUtil.setFloatRecord(MyApp.getContext(), true);
                    } else {
                        DataUtil.setFloatRecord(MyApp.getContext(), false);
                    }
                    MyApp.getInstance().showFloat(isChecked);

                } else {
                    // Otherwise openOp is called and the switch is forced back off, so the stored
                    // flag stays as it was.
                    YYPerUtils.openOp();
                    mIdPower.setChecked(false);
                }
            }
        });

        mIdGdtLayout = this.findViewById(R.id.id_gdt_layout);

        mImgUserLogo = this.findViewById(R.id.img_user_logo);
        mIdUserName = this.findViewById(R.id.id_user_name);
        mIdUserId = this.findViewById(R.id.id_user_id);
        mIdUserIdCopy = this.findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = this.findViewById(R.id.id_user_id_layout);
        mIdOfftime = this.findViewById(R.id.id_offtime);
        mIdVipYes = this.findViewById(R.id.id_vip_yes);
        mIdLoginLayout = this.findViewById(R.id.id_login_layout);
        mIdVipLayout = this.findViewById(R.id.id_vip_layout);

        mIdBtQuestion = this.findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = this.findViewById(R.id.id_bt_update);
        mIdBtShare = this.findViewById(R.id.id_bt_share);
        mIdServer = this.findViewById(R.id.id_server);
        mIdServerLine = this.findViewById(R.id.id_server_line);
        mIdPrivate = this.findViewById(R.id.id_private);

        mIdAboutUs = this.findViewById(R.id.id_about_us);
        mIdDelUser = this.findViewById(R.id.id_del_user);
        mIdLoginOut = this.findViewById(R.id.id_login_out);
        mIdBtExit = this.findViewById(R.id.id_bt_exit);
        mIdScrollview = this.findViewById(R.id.id_scrollvewi);
        mBtDemo01 = findViewById(R.id.bt_demo01);
        mBtDemo02 = findViewById(R.id.bt_demo02);
        mBtDemo03 = findViewById(R.id.bt_demo03);
        mBtDemo01.setOnClickListener(this);
        mBtDemo02.setOnClickListener(this);
        mBtDemo03.setOnClickListener(this);

        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

    }

    /**
     * Dispatches by view ID; IDs not listed here fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_demo01:
                demoMethod(R.drawable.demo01);
                break;
            case R.id.bt_demo02:
                demoMethod(R.drawable.demo02);
                break;
            case R.id.bt_demo03:
                demoMethod(R.drawable.demo03);
                break;
            case R.id.bt_share_list:
                // 分享事件
                YYSDK.getInstance().jumpShareList(this);

                break;
            case R.id.bt_share_sdk:
                // 分享事件
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case R.id.id_tip_layout:
                // Shows the three steps; its callback then calls gotoSettingByPackName for this
                // package.
                LayoutDialogUtil.showSureDialog(this, "开启步骤", "1.找到【权限管理】\n2.找到【后台弹出窗口】\n3.打开【权限】，然后开启即可\n", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        YYPerUtils.gotoSettingByPackName(MainActivity.this, getPackageName());
                    }
                });

                break;
        }
    }

    /**
     * Decodes the drawable, saves it as a JPG named by TimeUtils.createID, and passes the saved
     * path to cutAndOcrPath.
     */
    private void demoMethod(int imgid) {

        String mLocalImgPath = ImgUtil.saveBitmapToAPPFileJPG(BitmapFactory.decodeResource(getResources(), imgid), TimeUtils.createID());

        MyApp.getInstance().cutAndOcrPath(this, mLocalImgPath);
    }

    /**
     * Attaches a listener to each drawer row and fills in the update row's version text. It runs
     * once from onCreate, so the listeners are not attached again on resume.
     */
    private void initSetting() {

        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A true result from checkLogin ends the click here; only a false result lets it
                // open PayVIPActivity.
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }

                // vip跳转界面
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);

            }
        });
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is ignored; checkLogin alone handles this tap.
                YYPaySDK.getInstance().checkLogin(MainActivity.this);
            }
        });

        // The detail text reads as the current version followed by PhoneUtil's version value.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());

        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same IMEI-based value that freshView shows in mIdUserId; the toast
                // appears even if copying fails, because setCopyText swallows errors.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                //显示退出登录对话框
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            // Only a confirmed choice logs out; freshView then repaints the panel
                            // in its logged-out state, which hides logout and delete.
                            YYPaySDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Both agreement rows open WebViewActivity with a title extra and a url extra
                // built from ADSDK.HOST plus a page path.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Opens this package's store page through openByMarket.
                openByMarket(MainActivity.this, MainActivity.this.getPackageName());
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdBtQuestion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // 反馈问题
                sendMail();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

    }

    /**
     * Asks the server only when the network is up and a session ID exists; otherwise freshView
     * draws the panel from local state.
     */
    private void getUserData() {
        if (isNetworkConnected(MyApp.getContext()) && !TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            findUserBean();
        } else {
            freshView();
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * isAvailable of the active network.
     */
    public boolean isNetworkConnected(Context aContext) {
        if (aContext != null) {
            ConnectivityManager cm = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * freshView runs before the request so stored data shows at once, and runs again in the
     * callback whatever isSuccess holds.
     */
    void findUserBean() {
        freshView();

        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, final String err) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffLine) {
                // When the session is reported offline, the panel is refreshed and a dialog offers
                // a fresh login or an exit. The login path starts LoginActivity from the
                // application context, which is why it needs FLAG_ACTIVITY_NEW_TASK.
                if (isOffLine) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if (isSure) {
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }

                        }
                    });
                }
            }
        });
    }


    /**
     * Repaints the user panel from YYPaySDK's stored values; a non-empty session ID counts as
     * logged in. Any exception is only printed, so a failure partway leaves the panel partly
     * updated.
     */
    private void freshView() {
        try {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {

                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));

                // When getLoginByWx is true, the name and avatar come from getWxNickName and
                // getWxImg; otherwise they come from the phone brand and model, with the app icon.
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);

                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);

                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);

                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon).into(mImgUserLogo);
                }

                // VIP accounts get the expiry text and the VIP badge, and the buy row is hidden;
                // when mIsGDT is set, the expiry line is hidden too.
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);

                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }

                    String time = YYPaySDK.getOffTime(MyApp.getContext());
                    // An expiry string starting with "21" shows the fixed permanent-member label
                    // instead of the date.
                    if (time.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + time);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);

                } else {
                    // Non-VIP accounts see the plain-user label and the buy row.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {

                // With no session, a login prompt replaces the name, avatar and expiry text, and
                // the ID, VIP, logout and delete rows are hidden.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void openByMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shares a plain-text store link built from getPackageName through the system chooser.
     */
    private void ShareApk() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String url = "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * 复制文本
     * @param context
     * @param text
     */
    public void setCopyText(Context context, String text) {
        // Failures are only printed, so callers cannot tell whether the copy succeeded.
        try {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", text);
            //将ClipData内容放到系统剪贴板里。
            clip.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
