// Stand-in for the maker's screen capture SDK (com.youyi.yyscreencutlibrary), which is not
// published: the capture is the window of the activity in front, drawn into a bitmap; with no
// activity in front the capture fails.
package com.youyi.yyscreencutlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.youyi.yyviewsdklibrary.YYSDK;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK instance = new YYScreenCutSDK();

    public interface OnCutListener {
        void result(boolean flag, Bitmap bitmap);
    }

    public static YYScreenCutSDK getInstance() {
        return instance;
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    /** The region is the given rect, or the whole screen when it is null. */
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        Activity activity = YYSDK.getInstance().getActivity();
        if (activity == null) {
            listener.result(false, null);
            return;
        }
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (rect != null) {
            bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        }
        listener.result(true, bitmap);
    }
}
