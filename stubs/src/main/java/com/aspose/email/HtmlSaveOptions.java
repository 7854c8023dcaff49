// Stand-in for the Aspose HTML save options. The page always has the header block
// (From, Sent, To, Cc, Subject, Attachments) above the body, whatever the format flags say.
package com.aspose.email;

public class HtmlSaveOptions extends SaveOptions {

    public void setHtmlFormatOptions(int options) {
    }
}
