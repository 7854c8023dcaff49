// Stand-in for the Aspose MailMessage: a mail loaded from EML, EMLX, MHT, MSG or OFT (read with POI hsmf
// when the file has the OLE2 signature, else parsed as MIME) and saved like a MapiMessage.
package com.aspose.email;

import java.util.Date;

public class MailMessage {

    final MapiMessage msg;

    public MailMessage() {
        msg = new MapiMessage();
    }

    MailMessage(MapiMessage msg) {
        this.msg = msg;
    }

    public static MailMessage load(String fileName) {
        return new MailMessage(MapiMessage.fromFile(fileName));
    }

    public static MailMessage load(String fileName, LoadOptions options) {
        return load(fileName);
    }

    public String getSubject() {
        return msg.getSubject();
    }

    public Date getDate() {
        return msg.getDeliveryTime();
    }

    public MailAddress getFrom() {
        return new MailAddress(msg.senderName, msg.senderEmail);
    }

    public AttachmentCollection getAttachments() {
        return new AttachmentCollection(msg.attachments);
    }

    public void save(String fileName, SaveOptions options) {
        msg.save(fileName, options);
    }

    public void dispose() {
    }
}
