// Stand-in for the Aspose message list of a folder.
package com.aspose.email;

import java.util.Iterator;
import java.util.List;

public class MessageInfoCollection implements Iterable<MessageInfo> {

    private final List<MessageInfo> items;

    MessageInfoCollection(List<MessageInfo> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public Iterator<MessageInfo> iterator() {
        return items.iterator();
    }
}
