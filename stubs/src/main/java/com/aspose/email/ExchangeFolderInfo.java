// Stand-in for the Aspose Exchange folder info: a folder of the folder store (its path is its URI).
// Folder type: 3 calendar, 4 contacts, 8 journal, 9 notes, 10 tasks, taken from the folder's name or
// the name of a folder above it ("Calendar", "Contacts", "Journal", "Notes", "Tasks"); else 1 (mail).
package com.aspose.email;

import java.io.File;

public class ExchangeFolderInfo {

    private final String uri;
    private final String parentUri;
    private final String displayName;
    private final int totalCount;
    private final int folderType;

    ExchangeFolderInfo(File dir, File storeDir) {
        uri = dir.getPath();
        parentUri = dir.getParent();
        displayName = dir.getName();
        File[] items = dir.listFiles(EWSClient.ITEM_FILTER);
        totalCount = items == null ? 0 : items.length;
        int type = 1;
        for (File f = dir; f != null && !f.equals(storeDir) && type == 1; f = f.getParentFile()) {
            type = typeOfName(f.getName());
        }
        folderType = type;
    }

    private static int typeOfName(String name) {
        if (name.equalsIgnoreCase("Calendar")) {
            return 3;
        }
        if (name.equalsIgnoreCase("Contacts")) {
            return 4;
        }
        if (name.equalsIgnoreCase("Journal")) {
            return 8;
        }
        if (name.equalsIgnoreCase("Notes")) {
            return 9;
        }
        if (name.equalsIgnoreCase("Tasks")) {
            return 10;
        }
        return 1;
    }

    public String getUri() {
        return uri;
    }

    public String getParentUri() {
        return parentUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getFolderType() {
        return folderType;
    }
}
