// Stand-in for the Chilkat file access class: whole-file text read and write.
// Writes like a plain file write: missing folders are not created.
package com.chilkatsoft;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class CkFileAccess {

    private boolean lastSuccess = false;

    public boolean get_LastMethodSuccess() {
        return lastSuccess;
    }

    // null when the file is missing or unreadable.
    public String readEntireTextFile(String path, String charset) {
        lastSuccess = false;
        try {
            byte[] data = Files.readAllBytes(new File(path).toPath());
            String text = new String(data, Charset.forName(charset));
            if (text.startsWith("\uFEFF")) {
                text = text.substring(1);
            }
            lastSuccess = true;
            return text;
        } catch (Exception ex) {
            return null;
        }
    }

    public boolean WriteEntireTextFile(String path, String text, String charset, boolean includePreamble) {
        lastSuccess = false;
        try {
            Charset cs = Charset.forName(charset);
            FileOutputStream out = new FileOutputStream(path);
            if (includePreamble && cs.name().startsWith("UTF-")) {
                out.write("\uFEFF".getBytes(cs));
            }
            out.write((text == null ? "" : text).getBytes(cs));
            out.close();
            lastSuccess = true;
        } catch (Exception ex) {
            lastSuccess = false;
        }
        return lastSuccess;
    }
}
