// Stand-in for the Aspose MHT save options. The MHTML always holds the header block, the body and
// the inline images, whatever the flags say.
package com.aspose.email;

public class MhtSaveOptions extends SaveOptions {

    public void setSaveAttachments(boolean value) {
    }

    public void setPreserveOriginalDate(boolean value) {
    }

    public void setMhtFormatOptions(int options) {
    }
}
