/*
 * Checks MyApp's two Word readers without Android. doc2String reads a bundled Word 97 file and
 * docx2String reads a .docx built here with Apache POI. Both return the same error text for
 * content that is not a document, or for a path with no file. Files go into a JUnit temporary
 * folder that is removed after each test.
 */
package com.syvolin.xyanswertool;

import com.syvolin.xyanswertool.AD.MyApp;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

public class DocTest {
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void docGivesItsText() throws Exception {
        File doc = new File(getClass().getResource("/question.doc").toURI());
        assertEquals("Word 97 question", MyApp.doc2String(doc).trim());
    }

    @Test
    public void docxGivesItsText() throws Exception {
        File docx = mTmp.newFile("question.docx");
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            document.createParagraph().createRun().setText("Docx question");
            document.write(out);
        }
        assertEquals("Docx question", MyApp.docx2String(docx).trim());
    }

    @Test
    public void unreadableFilesGiveAnError() throws Exception {
        File broken = mTmp.newFile("broken.doc");
        Files.writeString(broken.toPath(), "not a document");
        // Plain text under a .doc name fails for both readers, and so does a missing file.
        assertEquals("识别错误", MyApp.doc2String(broken));
        assertEquals("识别错误", MyApp.docx2String(broken));
        assertEquals("识别错误", MyApp.doc2String(new File(mTmp.getRoot(), "missing.doc")));
    }
}
