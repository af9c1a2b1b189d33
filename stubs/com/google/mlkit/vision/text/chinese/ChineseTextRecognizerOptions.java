// Stand-in for Google ML Kit's Chinese recognizer options (com.google.mlkit), not on Maven
// Central: Chinese with Latin text, as tesseract's languages.
package com.google.mlkit.vision.text.chinese;

public class ChineseTextRecognizerOptions {
    public final String languages = "chi_sim+eng";

    public static class Builder {
        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
