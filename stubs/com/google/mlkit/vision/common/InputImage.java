// Stand-in for Google ML Kit's InputImage (com.google.mlkit), not on Maven Central.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
    private final Bitmap mBitmap;

    private InputImage(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * rotationDegrees is ignored here, whereas ML Kit uses it to orient the image.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap);
    }

    public Bitmap getBitmapInternal() {
        return mBitmap;
    }
}
