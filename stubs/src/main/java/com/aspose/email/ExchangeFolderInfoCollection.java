// Stand-in for the Aspose Exchange folder collection: the folders EWSClient listed, walked with for-each.
package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExchangeFolderInfoCollection implements Iterable<ExchangeFolderInfo> {

    final List<ExchangeFolderInfo> items = new ArrayList<ExchangeFolderInfo>();

    @Override
    public Iterator<ExchangeFolderInfo> iterator() {
        return items.iterator();
    }
}
