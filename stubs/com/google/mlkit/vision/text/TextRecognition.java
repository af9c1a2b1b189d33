// Stand-in for Google ML Kit's text recognition (com.google.mlkit), whose models are not on
// Maven Central: it hands the image to Debian's tesseract with the options' languages.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TextRecognition {
    public static TextRecognizer getClient(final ChineseTextRecognizerOptions options) {
        return new TextRecognizer() {
            @Override
            public Task<Text> process(InputImage image) {
                // Recognition runs on the calling thread and returns an already finished task, so
                // listeners fire during the add call, unlike ML Kit, whose task completes later.
                try {
                    File png = File.createTempFile("ocr", ".png");
                    try (OutputStream out = new FileOutputStream(png)) {
                        image.getBitmapInternal().compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    Process p = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", options.languages)
                            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                    String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    int code = p.waitFor();
                    png.delete();
                    if (code != 0) {
                        throw new IOException("tesseract exited with " + code);
                    }
                    return new Task<>(new Text(text.trim()), null);
                } catch (Exception e) {
                    return new Task<>(null, e);
                }
            }
        };
    }
}
