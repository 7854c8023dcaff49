// Stand-in for the Aspose load options base class. MailMessage.load finds the format by itself
// (MSG by its OLE2 signature, EMLX by its leading byte count, else MIME), so the settings are accepted only.
package com.aspose.email;

public class LoadOptions {

    public void setPreserveTnefAttachments(boolean value) {
    }

    public void setPreserveEmbeddedMessageFormat(boolean value) {
    }
}
