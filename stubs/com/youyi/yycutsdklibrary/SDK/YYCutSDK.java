// Stand-in for the maker's crop SDK (com.youyi.yycutsdklibrary), which is not published: with
// no one to drag a frame, the image is given whole, with its path.
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {
    private static final YYCutSDK instance = new YYCutSDK();

    public enum CutShape {
        Rect
    }

    public interface OnYYCutListener {
        void result(boolean isSu, String path, Bitmap bitmap);
    }

    public static YYCutSDK getInstance(Context context) {
        return instance;
    }

    public void cut(String path, boolean save, CutShape shape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        listener.result(bitmap != null, path, bitmap);
    }
}
