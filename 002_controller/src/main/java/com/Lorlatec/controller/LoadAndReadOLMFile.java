/*
 * Converts an OLM archive into a new PST file with Aspose.Email. It also lists the archive's
 * folders with their message counts for a tree view. Before calling LoadFile, the caller sets the
 * public filter fields. LoadFile then opens the OLM, creates the PST with standard folders, and
 * has SaveOlmFile walk the folder hierarchy recursively, copying the messages that pass the date,
 * type and deleted-folder filters. LoadOlmFile walks the same hierarchy and appends one MyDataNode
 * per folder to childRow, which GetChildNode exposes. Both walks update the shared ProgressDlg bar
 * and return early once the global stop flag is set.
 */
package com.Lorlatec.controller;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadAndReadOLMFile {

    /**
     * Path of the OLM archive; it is also the key into Global's SelectedPath map, so the folder
     * selection must be stored under this exact string.
     */
    public String m_InputFile;
    public String m_OutPutFile;
    /**
     * Output store created by LoadFile and written by SaveOlmFile; LoadFile closes it once copying
     * ends, so it is usable only during that call.
     */
    public PersonalStorage pstStorage;
    /**
     * Folder rows filled by LoadOLMFile; entries accumulate across loads until RemoveChildNode
     * clears them.
     */
    private List<MyDataNode> childRow = new ArrayList<MyDataNode>();
    /**
     * When true, only messages whose delivery time lies between DateFrom and DateTo, both ends
     * inclusive, are copied, so both dates must then be non-null.
     */
    public boolean bSelDate;
    public Date DateFrom;
    public Date DateTo;
    /**
     * When true, a message is copied only if at least one of the following type flags matches its
     * message class; when false, every class is copied.
     */
    public boolean bMsgType;
    public boolean bEmail;
    public boolean bJornal;
    public boolean bTask;
    public boolean bContact;
    public boolean bColender;
    /**
     * When true, every message in a folder whose name contains "Deleted Items" is skipped.
     */
    public boolean bExDeletedFolder;
    public boolean bExEmptyFolder;
    public String strSeprateFolder;
    public boolean bSameAsSourceFolder;
    public String m_strFileName;
    /**
     * Stays null until LoadAndReadOLMFile is called; it is then attached to every node LoadOLMFile
     * creates.
     */
    Image Icon = null;

    /**
     * Because it declares a return type, Java treats this as an ordinary method rather than a
     * constructor, so it must be called explicitly to load Icon. The image depends on the
     * application type, and a failure is only printed, leaving Icon null.
     */
    public void LoadAndReadOLMFile() {
        try {
            if (Global.AppType.PSTTOPDF == Global.GetInstance().GetAppType()) {
                Icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("res/Icon1.png"));
            } else {
                Icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("res/Durvesh/48x48-without-background.png"));
            }
        } catch (Exception Ex) {
            System.out.println("Error:" + Ex.getMessage());
        }
    }

    public void SetInputFile(String InputFile) {
        this.m_InputFile = InputFile;
    }

    public void SetOutPutFile(String OutPutFile) {
        this.m_OutPutFile = OutPutFile;
    }

    public List<MyDataNode> GetChildNode() {
        return childRow;
    }

    public void RemoveChildNode() {
        childRow.clear();
    }

    /**
     * Stores strFileName + ".pst" in the shared MigrateDlg.strTemp and scans the plain files in
     * strFilePath for that name; a directory with the same name does not count. On a match it
     * appends "(1)" and recurses, and each deeper call overwrites strTemp, so the returned value
     * is what the innermost call left there. For example, with "Mail.pst" present and
     * "Mail(1).pst" absent, the result is "Mail(1).pst". strFilePath must be a readable directory,
     * since the listFiles result is iterated directly.
     */
    public String GetFileName(String strFileName, String strFilePath) {
        MigrateDlg.strTemp = strFileName + ".pst";

        int i = 1;
        boolean flag = false;
        File folder = new File(strFilePath);
        for (final File fileEntry : folder.listFiles()) {
            if (!fileEntry.isDirectory()) {
                if (MigrateDlg.strTemp.equals(fileEntry.getName())) {
                    flag = true;
                    break;
                }
            }
        }
        if (flag == true) {
            // i starts at 1 in every call, so each level of recursion appends "(1)", giving
            // "Mail(1)(1)" when "Mail(1).pst" also exists.
            strFileName = strFileName + "(" + i++ + ")";
            flag = false;
            GetFileName(strFileName, strFilePath);
        }

        return MigrateDlg.strTemp;
    }

    public static void main(String[] args) {

    }

    /**
     * The PST is created and named, folders are populated, and only then are both stores closed; a
     * stop request makes SaveOlmFile return early, but the stores are still closed here. Library
     * exceptions are not caught and reach the caller.
     */
    public void LoadFile() {

        OlmStorage storage = new OlmStorage(this.m_InputFile);
        pstStorage = PersonalStorage.create(this.m_OutPutFile, 0);
        pstStorage.getStore().changeDisplayName(Global.GetInstance().m_gstrFileName);

        FolderInfo DestFolder = null;
        // Creates the standard folders up front so they exist in the PST regardless of which OLM
        // folders are copied.
        DestFolder = pstStorage.createPredefinedFolder("Calendar", 4, true);
        DestFolder = pstStorage.createPredefinedFolder("Contacts", 5, true);
        DestFolder = pstStorage.createPredefinedFolder("Drafts", 6, true);
        DestFolder = pstStorage.createPredefinedFolder("Inbox", 0, true);
        DestFolder = pstStorage.createPredefinedFolder("Journal", 7, true);
        DestFolder = pstStorage.createPredefinedFolder("Notes", 8, true);
        DestFolder = pstStorage.createPredefinedFolder("Outbox", 2, true);
        DestFolder = pstStorage.createPredefinedFolder("Sent Items", 3, true);
        DestFolder = pstStorage.createPredefinedFolder("Tasks", 9, true);

        SaveOlmFile(storage, storage.getFolderHierarchy());
        pstStorage.close();

        storage.close();
        storage.dispose();

    }

    /**
     * Returns true only when a selection list was recorded for m_InputFile and it holds this exact
     * folder path; a missing entry means nothing from this archive is selected.
     */
    private boolean isFolderInclude(String strFolder) {
        ArrayList<String> FolderList = Global.GetInstance().SelectedPath.get(this.m_InputFile);
        boolean bRes = false;
        if (FolderList != null) {
            bRes = FolderList.contains(strFolder);
        }
        return bRes;
    }

    /**
     * Pre-order recursion over the OLM hierarchy; each selected folder becomes a subfolder of the
     * PST root, named by its full OLM path. Children are visited whether or not their parent was
     * selected, so selecting a child alone is enough to copy it.
     */
    public void SaveOlmFile(OlmStorage storage, List<OlmFolder> folders) {
        int iMsgCount = 0;
        int iSaveMsg = 0;
        int i = 0;
        FolderInfo DestFolder = null;
        String strMsgClass = " ";
        String strContainerClass = " ";
        for (final OlmFolder folder : folders) {
            //---------for stopping thread when the stop button will be pressed----------------------
            if (Global.GetInstance().bStopThread) {
                return;
            }
            String FolderPath = folder.getPath();

            boolean bSelFolder = false;
            bSelFolder = isFolderInclude(FolderPath);

            if (bSelFolder) {
                // When jCheckBox9 is selected, a PST folder is created only for OLM folders
                // holding at least one message; this costs an extra full enumeration through
                // GetMessageCount.
                if (MigrateDlg.jCheckBox9.isSelected()) {
                    if (GetMessageCount(storage, folder) > 0) {
                        DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true);
                    }
                } else {
                    DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true);

                }
                // Counted before copying so the progress percentage has a denominator; a count of
                // zero skips both the copy loop and the container-class change.
                iMsgCount = GetMessageCount(storage, folder);
                iSaveMsg = 0;
                boolean bOnce = true;
                if (iMsgCount > 0) {
                    int messageCount = 0;
                    int progbarpercent = 0;
                    for (MapiMessage msg : storage.enumerateMessages(folder)) {
                        //---------for stopping thread when the stop button will be pressed----------------------
                        if (Global.GetInstance().bStopThread) {
                            return;
                        }
                        boolean bDate = false;
                        boolean bType = false;
                        boolean bIsExDeletedFolder = true;

                        // Each recognised class overwrites strContainerClass, so the PST folder
                        // takes the class of the last recognised message; for example, a folder
                        // whose final recognised item is IPM.Contact becomes IPF.Contact.
                        // Unrecognised classes leave the previous value, which may come from an
                        // earlier folder.
                        strMsgClass = msg.getMessageClass();
                        if (strMsgClass.equalsIgnoreCase("IPM.Note")) {
                            strContainerClass = "IPF.Note";
                        } else if (strMsgClass.equalsIgnoreCase("IPM.Appointment")) {
                            strContainerClass = "IPF.Appointment";
                        } else if (strMsgClass.equalsIgnoreCase("IPM.Contact")) {
                            strContainerClass = "IPF.Contact";
                        } else if (strMsgClass.equalsIgnoreCase("IPM.Task")) {
                            strContainerClass = "IPF.Task";
                        } else if (strMsgClass.equalsIgnoreCase("IPM.Journal")) {
                            strContainerClass = "IPF.Journal";
                        }

                        if (bOnce) {
                            bOnce = false;
                        }
                        Date date = msg.getDeliveryTime();

                        messageCount++;
                        // Integer percentage of messages enumerated so far, filtered-out ones
                        // included; for example, the 3rd of 12 gives 100*3/12 = 25.
                        progbarpercent = 100 * messageCount / iMsgCount;
                        ProgressDlg.jProgressBar2.setValue(progbarpercent);
                        if (bSelDate) {
                            // Inclusive range: a delivery time equal to DateFrom or to DateTo
                            // passes.
                            if (date.compareTo(DateFrom) >= 0 && date.compareTo(DateTo) <= 0) {
                                bDate = true;
                            }
                        } else {
                            bDate = true;
                        }

                        // The flags are ORed, so a message passes if any enabled flag matches its
                        // class; the journal flag matches IPM.Activity.
                        if (bMsgType) {
                            if (bEmail && strMsgClass.equalsIgnoreCase("IPM.Note")) {
                                bType = true;
                            }
                            if (bJornal && strMsgClass.equalsIgnoreCase("IPM.Activity")) {
                                bType = true;
                            }
                            if (bTask && strMsgClass.equalsIgnoreCase("IPM.Task")) {
                                bType = true;
                            }
                            if (bContact && strMsgClass.equalsIgnoreCase("IPM.Contact")) {
                                bType = true;
                            }
                            if (bColender && strMsgClass.equalsIgnoreCase("IPM.Appointment")) {
                                bType = true;
                            }
                        } else {
                            //Save All Msg Type
                            bType = true;
                        }

                        // A name test on this folder alone, so any folder whose own name contains
                        // the phrase is excluded.
                        if (bExDeletedFolder) {
                            if (folder.getName().contains("Deleted Items")) {
                                bIsExDeletedFolder = false;
                            }
                        } else {
                            bIsExDeletedFolder = true;
                        }


                        if (bDate && bType && bIsExDeletedFolder) {
                            if (DestFolder != null) {
                                String strMsgSvingPath = Global.GetInstance().m_gstrTempFilePath + "Message5.msg";
                                msg.setBody(msg.getBody());

                                if (strMsgClass.equalsIgnoreCase("IPM.Note")) {
                                    long lFlag = msg.getFlags();
                                    // Clears the value-8 bit of a note's flags when it is set,
                                    // leaving the other bits unchanged, before the message is
                                    // added.
                                    if ((lFlag & 8) == 8) {
                                        lFlag = lFlag & ~8;
                                        msg.setMessageFlags(lFlag);
                                    }

                                }

                                // Under a trial licence, a folder with more than 25 messages
                                // copies only messages at enumeration positions 0 to 24, because
                                // iSaveMsg counts every enumerated message, filtered or not. For
                                // example, a 30-message folder copies at most 25, while a
                                // 20-message folder copies every message that passes the filters.
                                if (Global.LicType.TRIAL == Global.GetInstance().GeLicType()) {
                                    if (iMsgCount > 25) {
                                        if (iSaveMsg < 25) {
                                            if (strMsgClass.equalsIgnoreCase("IPM.Contact")) {

                                                // Contacts are round-tripped through a temporary
                                                // .msg file under m_gstrTempFilePath: converted to
                                                // MapiContact, saved, reloaded as a MapiMessage,
                                                // added, then deleted. The fixed file name means two
                                                // conversions must not run at the same time.
                                                MapiContact con = (MapiContact) msg.toMapiMessageItem();
                                                con.save(strMsgSvingPath, 2);
                                                MapiMessage contactMsg = MapiMessage.fromFile(strMsgSvingPath);
                                                DestFolder.addMessage(contactMsg);
                                                File fp = new File(strMsgSvingPath);
                                                fp.delete();
                                            } else {
                                                DestFolder.addMessage(msg);
                                            }

                                        }
                                    } else {
                                        if (strMsgClass.equalsIgnoreCase("IPM.Contact")) {

                                            MapiContact con = (MapiContact) msg.toMapiMessageItem();
                                            con.save(strMsgSvingPath, 2);
                                            MapiMessage contactMsg = MapiMessage.fromFile(strMsgSvingPath);
                                            DestFolder.addMessage(contactMsg);
                                            File fp = new File(strMsgSvingPath);
                                            fp.delete();
                                        } else {
                                            DestFolder.addMessage(msg);
                                        }
                                    }
                                } else {
                                    if (strMsgClass.equalsIgnoreCase("IPM.Contact")) {

                                        MapiContact con = (MapiContact) msg.toMapiMessageItem();
                                        con.save(strMsgSvingPath, 2);
                                        MapiMessage contactMsg = MapiMessage.fromFile(strMsgSvingPath);
                                        DestFolder.addMessage(contactMsg);
                                        File fp = new File(strMsgSvingPath);
                                        fp.delete();
                                    } else {
                                        DestFolder.addMessage(msg);
                                    }
                                }

                            }
                        }
                        // Advances for every enumerated message regardless of the filters; the
                        // trial limit above relies on this.
                        iSaveMsg++;
                    }
                    // Applied after all messages are added, using the class chosen by the last
                    // recognised message.
                    DestFolder.changeContainerClass(strContainerClass);
                }
            }

            // Recursion happens for every folder, selected or not; the stop flag is rechecked at
            // the top of each loop, so every level exits once it is set.
            int iSubFolder = folder.getSubFolders().size();

            if (iSubFolder > 0) {
                SaveOlmFile(storage, folder.getSubFolders());
            }
        }
    }

    /**
     * Fills childRow from the whole hierarchy of m_InputFile; call RemoveChildNode first to avoid
     * duplicate rows from an earlier load.
     */
    public void LoadOlmFile() {
        OlmStorage storage = new OlmStorage(this.m_InputFile);
        LoadOLMFile(storage, storage.getFolderHierarchy());
        String strErr = "ss";
    }

    /**
     * Pre-order: a folder's row is added before its subfolders' rows, giving a flat list in which
     * each node's children list is empty. Each node records the number of messages enumerated,
     * type 1, and checked set to true. Each folder's messages are enumerated twice, once by
     * GetMessageCount and once for progress.
     */
    public void LoadOLMFile(OlmStorage storage, List<OlmFolder> folders) {
        int iMsgCount = 0;
        for (final OlmFolder folder : folders) {
            //---------for stopping thread when the stop button will be pressed----------------------
            if (Global.GetInstance().bStopThread) {
                // Returning early leaves childRow holding only the folders visited so far.
                return;
            }

            int progbarpercent = 0;
            int messageCount = 0;

            String FolderPath = folder.getPath();

            iMsgCount = GetMessageCount(storage, folder);
            if (iMsgCount > 0) {
                for (MapiMessage msg : storage.enumerateMessages(folder)) {
                    Date date = msg.getDeliveryTime();

                    messageCount++;
                    progbarpercent = 100 * messageCount / iMsgCount;
                    ProgressDlg.jProgressBar2.setValue(progbarpercent);
                }
            }
            childRow.add(new MyDataNode(FolderPath, messageCount, null, 1, Icon, true));

            int iSubFolder = folder.getSubFolders().size();
            if (iSubFolder > 0) {
                LoadOLMFile(storage, folder.getSubFolders());
            }
        }

    }

    /**
     * Counts by enumerating every message, so cost grows with folder size; an empty folder returns
     * 0.
     */
    public int GetMessageCount(OlmStorage storage, OlmFolder folder) {
        int messageCount = 0;
        for (MapiMessage msg : storage.enumerateMessages(folder)) {
            messageCount++;
        }

        return messageCount;
    }
}
