// Stand-in for Google ML Kit's recognised text (com.google.mlkit), not on Maven Central.
package com.google.mlkit.vision.text;

public class Text {
    private final String mText;

    public Text(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
