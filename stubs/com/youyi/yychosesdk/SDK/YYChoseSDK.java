// Stand-in for the maker's photo picker SDK (com.youyi.yychosesdk), which is not published:
// with no one to pick, it takes the newest pictures of the device's Pictures folder, and the
// newest photo of DCIM for the camera.
package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class YYChoseSDK {
    private static final YYChoseSDK instance = new YYChoseSDK();

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean original);

        void onCancel();
    }

    public static YYChoseSDK getInstance(Context context) {
        return instance;
    }

    public void chosePic(boolean original, int count, OnSelectListener listener) {
        newest(Environment.DIRECTORY_PICTURES, count, original, listener);
    }

    public void camera(OnSelectListener listener) {
        newest(Environment.DIRECTORY_DCIM, 1, false, listener);
    }

    private void newest(String dir, int count, boolean original, OnSelectListener listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            listener.onCancel();
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < Math.min(count, files.length); i++) {
            photos.add(new Photo(files[i].getAbsolutePath()));
        }
        listener.onResult(photos, original);
    }
}
