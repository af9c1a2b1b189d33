/*
 * Runs ML Kit's Chinese text recognizer on a bitmap and reports to OnBasicListener: true with the
 * recognised text, or false with a message for the user. The result arrives later through the
 * task's listeners, not before ocr returns.
 */
package com.syvolin.xyanswertool.MLSDK;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.syvolin.xyanswertool.AD.OnBasicListener;

/**
 * Chinese and English text recognition through ML Kit.
 */
public class OCRSDK {
    private static final OCRSDK instance = new OCRSDK();

    public static OCRSDK getInstance() {
        return instance;
    }

    /** Success gives the text; no text or an error gives false with a message. */
    public void ocr(Bitmap bitmap, final OnBasicListener listener) {
        // A client is made per call; rotation 0 takes the bitmap as upright, so a sideways photo
        // is read as it stands.
        TextRecognition.getClient(new ChineseTextRecognizerOptions.Builder().build())
                .process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(new OnSuccessListener<Text>() {
                    @Override
                    public void onSuccess(Text text) {
                        // TextUtils.isEmpty counts null and "" alike, so an image without text
                        // reports false.
                        if (TextUtils.isEmpty(text.getText())) {
                            listener.result(false, "未识别到文字，请换一张图片");
                        } else {
                            listener.result(true, text.getText());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        listener.result(false, "识别失败：" + e.getMessage());
                    }
                });
    }
}
