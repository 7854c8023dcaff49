// Stand-in for the Aspose MSG save options. No served library writes MSG, so "MSG" is written as
// MIME; MapiMessage.fromFile and MailMessage.load read it back, as they read real MSG files.
package com.aspose.email;

public class MsgSaveOptions extends SaveOptions {

    public void setPreserveOriginalDates(boolean value) {
    }

    public void setPreserveSignature(boolean value) {
    }
}
