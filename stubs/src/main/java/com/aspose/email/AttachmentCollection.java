// Stand-in for the Aspose attachment collection of a MailMessage.
package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iteration only here; the Aspose collection is also an editable list.
 */
public class AttachmentCollection implements Iterable<Attachment> {

    private final List<Attachment> items = new ArrayList<Attachment>();

    AttachmentCollection(List<MapiAttachment> atts) {
        for (MapiAttachment a : atts) {
            items.add(new Attachment(a));
        }
    }

    public Iterator<Attachment> iterator() {
        return items.iterator();
    }
}
