package com.syvolin.xyanswertool.Util;

import android.graphics.Bitmap;

import com.syvolin.xyanswertool.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {
    /**
     * Saves the bitmap as a JPEG in the app's files dir and returns its path, or null when it
     * cannot be written.
     */
    public static String saveBitmapToAPPFileJPG(Bitmap bitmap, String name) {
        // name gets .jpg appended. An existing file with that name is overwritten.
        File file = new File(MyApp.getContext().getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the top of JPEG's 0 to 100 scale, giving the largest files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
