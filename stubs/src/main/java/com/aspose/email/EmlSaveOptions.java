// Stand-in for the Aspose EML save options: the message is written as MIME.
package com.aspose.email;

public class EmlSaveOptions extends SaveOptions {

    public void setPreserveEmbeddedMessageFormat(boolean value) {
    }

    public void setFileCompatibilityMode(int value) {
    }
}
