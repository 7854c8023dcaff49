// Stand-in for the Aspose save options: the subclass picks the output format of MapiMessage.save and
// MailMessage.save (EML and MSG: MIME; HTML: a page with a header block; MHT: that page as MHTML).
package com.aspose.email;

public abstract class SaveOptions {

    public static MhtSaveOptions getDefaultMhtml() {
        return new MhtSaveOptions();
    }

    public static HtmlSaveOptions getDefaultHtml() {
        return new HtmlSaveOptions();
    }

    public static EmlSaveOptions getDefaultEml() {
        return new EmlSaveOptions();
    }

    public static MsgSaveOptions getDefaultMsg() {
        return new MsgSaveOptions();
    }
}
