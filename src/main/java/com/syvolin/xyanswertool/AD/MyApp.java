/*
 * Application singleton that starts the app's SDKs and sends images through text recognition into
 * a web search. onCreate stores the instance, the application context and the screen size in
 * statics. startInit, called from the launch screen, sets up permissions, storage, networking,
 * payment and ads. Screen captures from the floating-ball menu, and pictures taken or chosen
 * through domethod, reach ocrBitmap. Its recognized text is saved to history, then offered in an
 * edit dialog whose confirmed text opens a Baidu search in the browser. PDF page rendering and
 * Word text extraction helpers sit alongside.
 */
package com.syvolin.xyanswertool.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import com.syvolin.xyanswertool.Activity.MainActivity;
import com.syvolin.xyanswertool.Activity.ToolTypeEnum;
import com.syvolin.xyanswertool.Bean.ChangeFloatBean;
import com.syvolin.xyanswertool.Bean.HistoryBean;
import com.syvolin.xyanswertool.Bean.HistoryBeanSqlUtil;
import com.syvolin.xyanswertool.MLSDK.FindAnswerActivity;
import com.syvolin.xyanswertool.MLSDK.OCRSDK;
import com.syvolin.xyanswertool.R;
import com.syvolin.xyanswertool.Util.DataUtil;
import com.syvolin.xyanswertool.Util.EditDialogUtil;
import com.syvolin.xyanswertool.Util.ImgUtil;
import com.syvolin.xyanswertool.Util.TimeUtils;
import com.syvolin.xyanswertool.wxapi.PhoneUtil;
import com.syvolin.xyanswertool.wxapi.YYPaySDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yyfloatexpandlibrary.Core.menu.MenuItem;
import com.youyi.yyfloatexpandlibrary.FloatBallManager;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;

public class MyApp extends Application {
    /**
     * Activities registered through addActivity, which exit finishes together.
     */
    private List<Activity> activityList = new LinkedList<>();
    /**
     * The application context, set in onCreate and null before it runs.
     */
    private static Context mContext;
    private static final String TAG = "MyApp";
    /**
     * Guards the one-time init of YYSDK and YYPerUtils, so calling startInit again does not repeat
     * them.
     */
    private boolean mHasSet;
    /**
     * Screen size in pixels, read once at startup. pdfToBitmaps sizes its pages from mWidth.
     */
    public static int mHeight;
    public static int mWidth;
    public static Context getContext(){
        return mContext;
    }
    private static MyApp instance;
    /**
     * Returns the instance set in onCreate, or null before the application has been created.
     */
    public static MyApp getInstance(){
        return instance;
    }
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        setWidthAndHeight();
    }

    /**
     * Every step after the guarded block runs on each call. An exception in any step skips the
     * steps after it, including initAD, and is only printed.
     */
    public void startInit(){
        try {
            if (!mHasSet) {
                mHasSet = true;
                YYSDK.getInstance().init(MyApp.this);
                YYPerUtils.initContext(MyApp.this);
            }
            resolveProvideFile();
            HistoryBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion,PhoneUtil.getIMEI(getContext()));
            YYPaySDK.getInstance().init(MyApp.getContext());
            initAD();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Has its own try block, so a failure in ad init is printed instead of thrown.
     */
    public void initAD(){
        try{
            ADSDK.getInstance().init(getContext());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void resolveProvideFile() {
        // Installs a VM policy built from a fresh builder, replacing any VM policy set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * 获取屏幕尺寸.
     */
    private void setWidthAndHeight() {
        // Called only from onCreate, so a later rotation does not update these values.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes each registered activity, then ends the process. An exception from a finish stops
     * the loop and also skips System.exit.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void showFloat(boolean isShow){
        if(isShow) {
            // Without overlay permission it warns, opens the permission screen and returns before
            // posting the change event.
            if (!YYPerUtils.hasOp()) {
                ToastUtil.warning("请先打开悬浮权限");
                YYPerUtils.openOp();
                return;
            }
            List<MenuItem> items = new ArrayList<>();
            // The menu items, in order, are camera with OCR, full-screen capture with OCR, region
            // capture with OCR, and bringing MainActivity forward.
            items.add(new MenuItem(getDrawable(R.drawable.a_camera)) {
                @Override
                public void action() {
                    MyApp.getInstance().domethod(MyApp.getContext(), ToolTypeEnum.Camera);
                }
            });
            items.add(new MenuItem(getDrawable(R.drawable.action_full)) {
                @Override
                public void action() {
                    fullOCR();
                }
            });
            items.add(new MenuItem(getDrawable(R.drawable.action_cut)) {
                @Override
                public void action() {
                    cutOCR();
                }
            });
            items.add(new MenuItem(getDrawable(R.drawable.action_home)) {
                @Override
                public void action() {
                    Intent intent = new Intent(MyApp.getContext(), MainActivity.class);
                    // NEW_TASK is needed because the application context starts it. CLEAR_TOP
                    // removes any activities above an existing MainActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                }
            });
            FloatBallManager.style(getContext(), 50, R.drawable.logo);
            FloatBallManager.initSinglePageFloatball(getContext(), true, false, items);
            FloatBallManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
                @Override
                public void onFloatBallClick() {
                }
            });
            FloatBallManager.show(getContext());
        }else{
            FloatBallManager.hide();
        }
        // Posted after both showing and hiding, always carrying true. Only the missing-permission
        // return skips it.
        EventBus.getDefault().post(new ChangeFloatBean(true));
    }

    /**
     * Saves a successful capture as a JPG under a time-based ID, then decodes it back for OCR.
     */
    private void fullOCR(){
        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean flag, Bitmap bitmap) {
                // A failed capture does nothing and shows no message.
                if(flag){
                    String path = ImgUtil.saveBitmapToAPPFileJPG(bitmap,TimeUtils.createID());
                    ocrPath(MyApp.getContext(),path);
                }
            }
        });
    }
    private void cutOCR(){
        // Works like fullOCR, except the capture comes from cutRect.
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean flag, Bitmap bitmap) {
                if(flag){
                    String path = ImgUtil.saveBitmapToAPPFileJPG(bitmap,TimeUtils.createID());
                    ocrPath(MyApp.getContext(),path);
                }
            }
        });
    }
    /**
     * Image and Camera first request the matching permission with a purpose message, get one
     * picture, and let the user crop it before OCR. Edit opens the search dialog empty. Enum
     * values without a case do nothing.
     */
    public void domethod(final Context context, ToolTypeEnum toolType) {
        switch (toolType) {
            case Image:
                YYPerUtils.sdMIThree(context, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean isSu, String msg) {
                        if (isSu)
                            YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean original) {
                                    // Only the first returned photo is used.
                                    String path = photos.get(0).path;
                                    cutAndOcrPath(context, path);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    }
                });
                break;
            case Camera:
                YYPerUtils.cameraThree(context, "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                    @Override
                    public void result(boolean isSu, String msg) {
                        if (isSu)
                            YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean original) {
                                    String cameraPath = photos.get(0).path;
                                    cutAndOcrPath(context, cameraPath);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    }
                });
                break;

            case Edit:
                getInstance().baiDuMethod(context,"");
                break;

        }
    }
    /**
     * 将PDF每页渲染为两倍屏幕宽度的位图，失败时返回null
     */
    public List<Bitmap> pdfToBitmaps(String pdfPath){
        List<Bitmap> bitmaps = new ArrayList<>();
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open( new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
            int pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                page = renderer.openPage(i);
                // Height keeps the page's aspect ratio. With mWidth 1080 the width is 2160, and a
                // 595×842 page gives a ratio of about 1.415 and a height of 3056.
                int width = mWidth * 2;
                float h = page.getHeight();
                float w = page.getWidth();
                float ratio = h/w;
                int height = (int) (width*ratio);
                Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
                page.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmaps.add(bitmap);
                // Each page is closed before the next openPage, because the renderer allows only
                // one open page at a time. Setting page to null stops the catch from closing it a
                // second time.
                page.close();
                page = null;
            }
            renderer.close();
        }catch (Exception e){
            e.printStackTrace();
            // On failure, any open page and the renderer are closed, and pages already rendered
            // are dropped.
            if(page!=null) page.close();
            if(renderer!=null) renderer.close();
            return null;
        }
        return bitmaps;
    }
    public void cutAndOcrPath(final Context context, String path){
        // On success the cropped bitmap goes to OCR. On cancel or failure nothing happens.
        YYCutSDK.getInstance(MyApp.getContext()).cut(path,true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean isSu, String path, Bitmap bitmap) {
                if(isSu){
                    ocrBitmap(bitmap,context);
                }
            }
        });
    }
    public void ocrBitmap(Bitmap bitmap,final Context context){
        // Recognized text goes on to history and search. On failure the returned text is shown as
        // an error toast.
        OCRSDK.getInstance().ocr(bitmap, new OnBasicListener() {
            @Override
            public void result(boolean isSu, String basic) {
                if(isSu){
                    languageMethod(context,basic);
                }else{
                    ToastUtil.err(basic);
                }
            }
        });
    }
    private void ocrPath(Context context,String path){
        // Decodes the saved JPG back into a bitmap. decodeFile returns null if the file cannot be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ocrBitmap(bitmap,context);
    }


    private StringBuffer mBf;
    /**
     * Joins the paragraph texts of a .doc file with no separator added. If opening fails, we stays
     * null, and the exception that follows returns the fixed error text.
     */
    public static String doc2String(File f) {
        try{
            StringBuffer sb = new StringBuffer();
            WordExtractor we = null;
            try {
                POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(f));
                we = new WordExtractor(fs);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            for(String s : we.getParagraphText()){
                sb.append(s);
            }
            return sb.toString();
        }catch(Exception e){
            return "识别错误";
        }
    }
    /**
     * Reads a .docx through XWPF. Any parsing error returns the same error text as doc2String, and
     * the finally block closes the stream in both cases.
     */
    public static String docx2String(File file) throws IOException {
        InputStream is = null;
        String result;
        try{
            is = new FileInputStream(file.getAbsolutePath());
            XWPFDocument doc = new XWPFDocument(is);
            XWPFWordExtractor ex = new XWPFWordExtractor(doc);
            result =  ex.getText();

        }catch(Exception e){
            result = "识别错误";
        }finally {
            if(is!=null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void languageMethod(Context context, String basic) {
        // Stores the recognized text in history under a new time-based ID, then opens the search
        // dialog with the text filled in.
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null,TimeUtils.createID(),"","",basic,basic,TimeUtils.getCurrentTime()));
        baiDuMethod(context,basic);
    }

    private String mDoc2String;
    private int mOcrNum;
    private Intent mIntent;
    /**
     * Passes the text to FindAnswerActivity through static fields on DataUtil, not intent extras,
     * and clears strTo first.
     */
    private void jumpRes(Context context, String strFrom){
        DataUtil.strFrom = strFrom;
        DataUtil.strTo = "";
        mIntent = new Intent(context, FindAnswerActivity.class);
        // Starting an activity from the application context requires NEW_TASK.
        if(context instanceof MyApp){
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mIntent);
    }
    public void baiDuMethod(final Context context, String keyWord){
        EditDialogUtil.getInstance().editSearch(context, keyWord, new EditDialogUtil.EditMethod() {
            @Override
            public void edit(String strFrom) {
                // The confirmed text is URL-encoded into the query, so "a b" becomes "a%20b".
                String url = "https://www.baidu.com/s?wd="+Uri.encode(strFrom);
                openWeb(context,url);
            }
        });
    }




    public void openWeb(Context context, String url) {
        try{
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse(url));
            if(context instanceof MyApp){
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Failures to start, such as no app handling the URL, are printed and ignored.
            context.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
