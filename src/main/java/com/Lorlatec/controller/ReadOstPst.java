/*
 * Builds a flat list of tree rows from the folder hierarchy of a PST or OST file. LoadPstFile
 * opens the file named by SetInputFile and always disposes of it afterwards. Inside it,
 * LoadPSTFile adds one row per folder in depth-first order and recurses into subfolders.
 */
package com.Lorlatec.controller;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.PersonalStorage;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

public class ReadOstPst {
    
    public String m_InputFile;
    /**
     * Filled in visit order with one row per folder; GetChildNode returns this same list, which is
     * never cleared here.
     */
    private List<MyDataNode> childRow = new ArrayList<MyDataNode>();
    
    public void SetInputFile(String InputFile)
    {
        this.m_InputFile = InputFile;

    }
    
    public List<MyDataNode> GetChildNode(){
        return  childRow;
    }
    
    public void LoadPstFile()
    {
        PersonalStorage personalStorage = PersonalStorage.fromFile(m_InputFile);
        // The finally block releases the storage even when walking the folders throws.
        try {
            FolderInfoCollection folderInfoCollection = personalStorage.getRootFolder().getSubFolders();
            LoadPSTFile(personalStorage, folderInfoCollection);
        } finally {
            personalStorage.dispose();
        }
    }
    
    public void LoadPSTFile(PersonalStorage personalStorage, FolderInfoCollection folderInfoCollection)
    {
        int iMsgCount = 0;
        for(int i=0; i<folderInfoCollection.size(); i++)
        {
            // Setting the global stop flag ends this level of the walk before the next folder.
            if (Global.bStopThread == true) {
                            return;
                        }
            int progbarpercent = 0;
            int messageCount = 0;
            FolderInfo folderInfo = folderInfoCollection.get_Item(i);
            String FolderPath = folderInfo.retrieveFullPath();
            // Both root prefixes are removed so that row paths look like "Inbox\Projects", the
            // same backslash form SavePstToOffice365 compares against the selection.
            if(FolderPath.contains("Top of Personal Folders") || FolderPath.contains("Top of Outlook data file")) {
                    FolderPath = FolderPath.replace("Top of Personal Folders\\", "");
                    FolderPath = FolderPath.replace("Top of Outlook data file\\", "");
            }

            iMsgCount = folderInfo.getContentCount();

            java.awt.Image Icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png"));
            // Each row holds the path, the item count and the shared folder icon. Parents are
            // added before their children, so the list is in pre-order.
            childRow.add(new MyDataNode(FolderPath, iMsgCount, null, 1, Icon, true));

            if(folderInfo.hasSubFolders()){
                LoadPSTFile(personalStorage, folderInfo.getSubFolders());
            }
        }
        
    }
}
