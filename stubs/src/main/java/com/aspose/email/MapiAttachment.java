// Stand-in for the Aspose MAPI attachment: a named block of bytes of one message.
package com.aspose.email;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;

public class MapiAttachment {

    String name;
    byte[] data;
    String mimeType;
    String contentId;

    MapiAttachment(String name, byte[] data, String mimeType, String contentId) {
        this.name = (name == null || name.isEmpty()) ? "attachment" : name;
        this.data = data == null ? new byte[0] : data;
        if (mimeType == null || mimeType.isEmpty()) {
            mimeType = URLConnection.guessContentTypeFromName(this.name);
        }
        this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
        this.contentId = (contentId == null || contentId.isEmpty()) ? null : contentId;
    }

    public String getFileName() {
        return name;
    }

    public void save(String fileName) {
        try {
            Files.write(new File(fileName).toPath(), data);
        } catch (IOException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
