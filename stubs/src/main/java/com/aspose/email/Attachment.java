// Stand-in for the Aspose mail attachment: a view of one attachment of a MailMessage.
package com.aspose.email;

public class Attachment {

    final MapiAttachment att;

    Attachment(MapiAttachment att) {
        this.att = att;
    }

    public String getName() {
        return att.name;
    }

    public void save(String fileName) {
        att.save(fileName);
    }
}
