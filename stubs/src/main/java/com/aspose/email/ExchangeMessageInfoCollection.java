// Stand-in for the Aspose Exchange message collection: the items EWSClient listed, walked with for-each.
package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExchangeMessageInfoCollection implements Iterable<ExchangeMessageInfo> {

    final List<ExchangeMessageInfo> items = new ArrayList<ExchangeMessageInfo>();

    @Override
    public Iterator<ExchangeMessageInfo> iterator() {
        return items.iterator();
    }
}
