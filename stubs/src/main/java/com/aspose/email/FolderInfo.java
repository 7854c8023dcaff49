// Stand-in for the Aspose folder of a PersonalStorage: a folder of a real PST/OST (java-libpst, read
// only) or of the stand-in container (see PersonalStorage). Folder names given to addSubFolder and
// getSubFolder may be paths: both "\\" and "/" separate their levels.
package com.aspose.email;

import com.pff.PSTFolder;
import com.pff.PSTObject;
import java.util.ArrayList;
import java.util.List;

public class FolderInfo {

    final PersonalStorage store;
    final PSTFolder pst;
    final String path;
    final String name;
    String containerClass = "IPF.Note";
    final List<FolderInfo> subs = new ArrayList<FolderInfo>();     // container only
    final List<MessageInfo> items = new ArrayList<MessageInfo>();  // container only

    FolderInfo(PersonalStorage store, PSTFolder pst, String path) {
        this.store = store;
        this.pst = pst;
        this.path = path;
        this.name = PersonalStorage.str(pst.getDisplayName());
    }

    FolderInfo(PersonalStorage store, String path, String name) {
        this.store = store;
        this.pst = null;
        this.path = path;
        this.name = name;
    }

    public String retrieveFullPath() {
        return path;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * In this stub the id is the java-libpst descriptor node id, or the folder path for a
     * container folder, not the MAPI entry ID that Aspose gives.
     */
    public String getEntryIdString() {
        return pst != null ? Long.toString(pst.getDescriptorNodeId()) : path;
    }

    public int getContentCount() {
        return pst != null ? pst.getContentCount() : items.size();
    }

    public String getContainerClass() {
        return pst != null ? PersonalStorage.str(pst.getContainerClass()) : containerClass;
    }

    /**
     * This stub always returns an empty collection, while Aspose returns the folder's own MAPI
     * properties.
     */
    public MapiPropertyCollection getProperties() {
        return new MapiPropertyCollection();
    }

    public MessageInfoCollection getContents() {
        List<MessageInfo> list = new ArrayList<MessageInfo>();
        if (pst == null) {
            list.addAll(items);
        } else {
            try {
                for (Integer id : pst.getChildDescriptorNodes()) {
                    // rows java-libpst misreads give ids of no message node: leave them out
                    if (id > 0 && (id & 0x1F) == PSTObject.NID_TYPE_NORMAL_MESSAGE) {
                        list.add(new MessageInfo(store, Integer.toString(id)));
                    }
                }
            } catch (Exception ex) {
                // a contents table java-libpst cannot read: no messages
            }
        }
        return new MessageInfoCollection(list);
    }

    public boolean hasSubFolders() {
        return pst != null ? pst.hasSubfolders() : !subs.isEmpty();
    }

    public FolderInfoCollection getSubFolders() {
        List<FolderInfo> list = new ArrayList<FolderInfo>();
        if (pst == null) {
            list.addAll(subs);
        } else if (pst.hasSubfolders()) {
            try {
                for (PSTFolder f : pst.getSubFolders()) {
                    String n = PersonalStorage.str(f.getDisplayName());
                    list.add(new FolderInfo(store, f, path.isEmpty() ? n : path + "\\" + n));
                }
            } catch (Exception ex) {
                // subfolders java-libpst cannot read are skipped
            }
        }
        return new FolderInfoCollection(list);
    }

    // null when there is no such folder
    public FolderInfo getSubFolder(String name) {
        return getSubFolder(name, false);
    }

    public FolderInfo getSubFolder(String name, boolean ignoreCase) {
        FolderInfo f = this;
        for (String part : name.split("[\\\\/]")) {
            if (part.isEmpty()) {
                continue;
            }
            FolderInfo found = null;
            FolderInfoCollection subFolders = f.getSubFolders();
            for (int i = 0; i < subFolders.size() && found == null; i++) {
                FolderInfo s = subFolders.get_Item(i);
                if (ignoreCase ? s.name.equalsIgnoreCase(part) : s.name.equals(part)) {
                    found = s;
                }
            }
            if (found == null) {
                return null;
            }
            f = found;
        }
        return f;
    }

    // Returns the folder, creating the missing levels; an existing folder is reused.
    public FolderInfo addSubFolder(String name, boolean createHierarchy) {
        checkContainer();
        FolderInfo f = this;
        for (String part : createHierarchy ? name.split("[\\\\/]") : new String[] {name}) {
            if (part.isEmpty()) {
                continue;
            }
            FolderInfo found = null;
            for (FolderInfo s : f.subs) {
                if (s.name.equals(part)) {
                    found = s;
                }
            }
            if (found == null) {
                found = new FolderInfo(store, f.path.isEmpty() ? part : f.path + "\\" + part, part);
                f.subs.add(found);
                store.writeFolder(found);
            }
            f = found;
        }
        return f;
    }

    public void changeContainerClass(String containerClass) {
        checkContainer();
        this.containerClass = containerClass == null ? "" : containerClass;
    }

    // The container keeps no folder properties.
    public void changeMessages(MapiPropertyCollection properties) {
    }

    public void addMessage(MapiMessage message) {
        checkContainer();
        store.addMessage(this, message);
    }

    String zipPath() {
        return path.replace('\\', '/');
    }

    /**
     * Aspose can add folders and messages to a PST it has opened for writing, but this stub
     * refuses any change to a folder read through java-libpst.
     */
    private void checkContainer() {
        if (pst != null) {
            throw new UnsupportedOperationException("A PST/OST file is opened read-only");
        }
    }
}
