// Stand-in for the Aspose OLM folder: one folder of an OlmStorage (see there for the layout).
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

public class OlmFolder {

    private final String path;
    private final String name;
    final List<OlmFolder> subs = new ArrayList<OlmFolder>();
    final List<String> items = new ArrayList<String>();

    OlmFolder(String path, String name) {
        this.path = path;
        this.name = name;
    }

    // the "/"-joined folder path, e.g. "Inbox/Projects"
    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public List<OlmFolder> getSubFolders() {
        return subs;
    }

    public int getMessageCount() {
        return items.size();
    }

    public boolean hasMessages() {
        return !items.isEmpty();
    }
}
