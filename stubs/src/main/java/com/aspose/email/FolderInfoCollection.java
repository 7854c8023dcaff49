// Stand-in for the Aspose folder collection: the subfolders of a FolderInfo.
package com.aspose.email;

import java.util.List;

public class FolderInfoCollection {

    private final List<FolderInfo> items;

    FolderInfoCollection(List<FolderInfo> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public FolderInfo get_Item(int index) {
        return items.get(index);
    }
}
