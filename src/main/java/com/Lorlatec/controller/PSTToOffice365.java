/*
 * Uploads the folders of a PST file into an Exchange mailbox over EWS, and also lists the folders
 * of an OLM file as tree nodes. LoadFile logs in with either user name and password or an OAuth
 * token provider, opens the PST and hands its top folders to SavePstToOffice365.
 * SavePstToOffice365 walks the folder tree recursively, creates the matching server folders and
 * appends the messages that pass the date, type and Deleted Items filters. A failure in one folder
 * calls Reconnect to rebuild the shared client field. Settings come from the public fields and
 * from Global.objOffice365Detail, and Global.bStopThread can end either walk early.
 */
package com.Lorlatec.controller;

import com.aspose.email.EWSClient;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeFolderInfoCollection;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.ITokenProvider;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.OAuthNetworkCredential;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PSTToOffice365 {

    public String m_InputFile;
    public String m_OutPutFile;
    public String strErr;
    public IEWSClient client = null;
    /**
     * Tree rows built by LoadOLMFile, one per folder in visit order; GetChildNode hands out this
     * same list and RemoveChildNode empties it.
     */
    private List<MyDataNode> childRow = new ArrayList<MyDataNode>();

    public boolean m_bAllFile = false;
    public boolean bSelDate;
    public Date DateFrom;
    public Date DateTo;
    public boolean bMsgType;
    public boolean bEmail;
    public boolean bJornal;
    public boolean bTask;
    public boolean bContact;
    public boolean bColender;
    public boolean bExDeletedFolder;
    public boolean bExEmptyFolder;
    public String strSeprateFolder;
    public boolean bSameAsSourceFolder;
    public String m_strFileName;
    public String m_strServerName;
    public String m_strUserName;
    public String m_strPwd;
    public boolean m_bSingleMailbox;
    public String m_strMailboxName;
    public boolean m_bMFA;
    public boolean m_bImpersnate;
    /**
     * Read by no method here; SavePstToOffice365 picks the destination from
     * Global.objOffice365Detail.MigrateType instead.
     */
    public int m_iMygrateType;  // 1. Mailboxes , 2. Archive Mailbox, 3. Public Folder, 4. Personal Archive



    public void PSTToOffice365() {

    }

    public String GetError() {
        return strErr;
    }

    public void SetInputFile(String InputFile) {
        this.m_InputFile = InputFile;

    }
    
    public void SetOutPutFile(String OutPutFile){
        this.m_OutPutFile = OutPutFile;
    }

    public List<MyDataNode> GetChildNode() {
        return childRow;
    }

    public void RemoveChildNode() {
        childRow.clear();
    }
    /**
     * Puts the chosen name in MigrateDlg.strTemp and returns it. Each time "<name>.pst" already
     * exists as a file in strFilePath, "(1)" is appended and the check repeats. For example, if
     * "Inbox.pst" exists but "Inbox(1).pst" does not, the result is "Inbox(1).pst". strFilePath
     * must name a readable directory, because the listFiles result is iterated without a check.
     */
    public String GetFileName(String strFileName, String strFilePath) {
        MigrateDlg.strTemp = strFileName + ".pst";
        boolean flag = false;
        int i = 1;
        File folder = new File(strFilePath);
        for (File fileEntry : folder.listFiles()) {
            if (fileEntry.isDirectory()) {
            } else if (MigrateDlg.strTemp.equals(fileEntry.getName())) {
                flag = true;
                break;
            }
        }
        if (flag) {
            strFileName = strFileName + "(" + i++ + ")";
            flag = false;
            // The recursive call overwrites MigrateDlg.strTemp, so the value returned below comes
            // from the deepest call.
            GetFileName(strFileName, strFilePath);
        }
        return MigrateDlg.strTemp;
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
    }

    /**
     * Opens the input PST, connects to EWS with basic or OAuth login, and uploads the selected
     * folders. Returns false and fills strErr on failure, also of a single folder. The progress
     * dialog is disposed on both outcomes.
     */
    public boolean LoadFile() {
        boolean bRes = true;
        // Clears strErr first, because the return value treats any error recorded during the run
        // as a failure.
        strErr = null;
        m_bAllFile = false;
        if (Global.objOffice365Detail.bMordernLogin == false) {
            try {
                String ServerName = Global.objOffice365Detail.ServerName;
                String UserID = Global.objOffice365Detail.UserID;
                String UserPwd = Global.objOffice365Detail.UserPwd;
                ServerName = "https://" + ServerName + "/ews/exchange.asmx";
                EWSClient.useSAAJAPI(true);
                client = EWSClient.getEWSClient(ServerName, UserID, UserPwd, "");

                client.setTimeout(Integer.MAX_VALUE);
                // Reads the mailbox info, so a connection or login failure throws here, before the
                // PST is opened.
                client.getMailboxInfo().getInboxUri();
                if(Global.objOffice365Detail.bSingleMailbox)
                    client.impersonateUser(0, Global.objOffice365Detail.MailboxName);
                PersonalStorage personalStorage = PersonalStorage.fromFile(m_InputFile);
                FolderInfoCollection folderInfoCollection = personalStorage.getRootFolder().getSubFolders();
                SavePstToOffice365(personalStorage, folderInfoCollection);
                client.dispose();
                personalStorage.close();
                personalStorage.dispose();
                // Closing the progress dialog on success and in each catch block keeps the UI from
                // staying blocked on either outcome.
                Global.m_gProgDlg.dispose();
            } catch (RuntimeException e) {
                Global.m_gProgDlg.dispose();
                strErr = e.getMessage();
                bRes = false;

            }
        } else {

            try {
                String TanentID = Global.objOffice365Detail.TanentID;
                String ClientID = Global.objOffice365Detail.ClientID;
                String SecretValue = Global.objOffice365Detail.SecretValue;

                {
                    try {
                        // The OAuth path always uses the Office 365 EWS endpoint, and MailboxName
                        // is the account the token is issued for.
                        ITokenProvider tokenProvider = new AzureROPCTokenProvider(TanentID, ClientID, SecretValue);

                        OAuthNetworkCredential oAuthCredentials = new OAuthNetworkCredential(Global.objOffice365Detail.MailboxName, tokenProvider);
                        EWSClient.useSAAJAPI(true);
                        client = EWSClient.getEWSClient("https://outlook.office365.com/ews/exchange.asmx", oAuthCredentials);
                        client.setTimeout(Integer.MAX_VALUE);
                        PersonalStorage personalStorage = PersonalStorage.fromFile(m_InputFile);
                        FolderInfoCollection folderInfoCollection = personalStorage.getRootFolder().getSubFolders();
                        SavePstToOffice365(personalStorage, folderInfoCollection);
                        client.dispose();
                        personalStorage.close();
                        personalStorage.dispose();
                        Global.m_gProgDlg.dispose();

                    } catch (Exception ex) {
                        Global.m_gProgDlg.dispose();
                        strErr = ex.getMessage();
                        bRes = false;
                    }
                }
            } catch (RuntimeException e) {
                strErr = e.getMessage();
                bRes = false;
            }
        }
        // SavePstToOffice365 records per-folder errors in strErr without throwing, so a run that
        // finishes but had a folder fail still returns false.
        return bRes && strErr == null;
    }

    /**
     * Replaces the client after a failure, using the same login path as LoadFile, with its timeout
     * and "/" separator. Errors go to strErr, so client can be left null.
     */
    public void Reconnect() {
        // Disposes of the old client first, so a failed reconnect leaves client null rather than
        // stale.
        if (client != null) {
            client.dispose();
            client = null;
        }
        if (Global.objOffice365Detail.bMordernLogin != true) {
            try {

                String ServerName = Global.objOffice365Detail.ServerName;
                String UserID = Global.objOffice365Detail.UserID;
                String UserPwd = Global.objOffice365Detail.UserPwd;
                ServerName = "https://" + ServerName + "/ews/exchange.asmx";
                EWSClient.useSAAJAPI(true);
                client = EWSClient.getEWSClient(ServerName, UserID, UserPwd, "");
                client.setTimeout(Integer.MAX_VALUE);
                // Slash separators are required, because SavePstToOffice365 passes paths such as
                // "Inbox/Projects" to folderExists and createFolder.
                client.setUseSlashAsFolderSeparator(true);
                client.getMailboxInfo().getInboxUri();
                if(Global.objOffice365Detail.bSingleMailbox)
                    client.impersonateUser(0, Global.objOffice365Detail.MailboxName);
            } catch (RuntimeException e) {
                strErr = e.getMessage();
            }
        } else {
            try {
                String TanentID = Global.objOffice365Detail.TanentID;
                String ClientID = Global.objOffice365Detail.ClientID;
                String SecretValue = Global.objOffice365Detail.SecretValue;
                try {
                    ITokenProvider tokenProvider = new AzureROPCTokenProvider(TanentID, ClientID, SecretValue);

                    OAuthNetworkCredential oAuthCredentials = new OAuthNetworkCredential(Global.objOffice365Detail.MailboxName, tokenProvider);
                    EWSClient.useSAAJAPI(true);
                    client = EWSClient.getEWSClient("https://outlook.office365.com/ews/exchange.asmx", oAuthCredentials);
                    client.setTimeout(Integer.MAX_VALUE);
                    client.setUseSlashAsFolderSeparator(true);
                    // On this OAuth path impersonation is also applied when a single mailbox is
                    // set.
                    if(Global.objOffice365Detail.bSingleMailbox)
                        client.impersonateUser(0, Global.objOffice365Detail.MailboxName);
                } catch (Exception ex) {
                    strErr = ex.getMessage();
                    System.out.println(ex.getMessage());
                    System.out.println(ex.getMessage());
                }

            } catch (RuntimeException e) {
                strErr = e.getMessage();
            }
        }
    }
    /**
     * Selection lists in Global.SelectedPath are keyed by input file path and hold folder paths
     * with backslashes and without the top-level PST root prefix. The method returns false when
     * this file has no list.
     */
    public boolean isFolderInclude(String strFolder)
    {
        ArrayList<String> FolderList = Global.SelectedPath.get(m_InputFile);
        boolean bRes = false;
        if(FolderList != null)
            bRes = FolderList.contains(strFolder);
        return bRes;
    }
    
    /**
     * Recursively uploads the selected folders and their messages into the mailbox root chosen by
     * MigrateType. A failure in one folder is kept in strErr and triggers Reconnect; that folder's
     * subfolders and the next siblings are still uploaded.
     */
    public void SavePstToOffice365(PersonalStorage personalStorage, FolderInfoCollection folderInfoCollection) {

        int iMsgCount = 0;
        int iSaveMsg = 0;
        // A one-element array serves as the out parameter that folderExists fills with the
        // destination folder. Its value carries over from one folder to the next within this call.
        ExchangeFolderInfo[] DestFolder = new ExchangeFolderInfo[]{null};

        String strMsgClass = "";
        String strContainerClass = "";

        try {
            // Set before any path lookup because folder paths below are converted to "/" form.
            client.setUseSlashAsFolderSeparator(true);
            for (int i = 0; i < folderInfoCollection.size(); i++) {

                FolderInfo folderInfo = folderInfoCollection.get_Item(i);
                try {

                    // The stop flag is checked before each folder and again before each message,
                    // so a stop takes effect within one message.
                    if (Global.bStopThread == true) {
                        return;
                    }
                    // For example, "Top of Personal Folders\Inbox\Projects\" becomes
                    // "Inbox\Projects\" for the selection lookup, and later becomes
                    // "Inbox/Projects".
                    String FolderPath = folderInfo.retrieveFullPath();
                    if(FolderPath.contains("Top of Personal Folders"))
                        FolderPath = FolderPath.replace("Top of Personal Folders\\", "");
                    FolderPath = FolderPath.replace("Top of Outlook data file\\", "");
                    boolean bSelFolder = false;
                        // Unselected folders are skipped, but their subfolders are still visited
                        // by the recursion at the end of the loop body.
                        bSelFolder = isFolderInclude(FolderPath);
                    if (bSelFolder) {
                        FolderPath = FolderPath.replaceAll("\\\\", "/");
                        if (FolderPath.endsWith("/")) {
                            FolderPath = FolderPath.substring(0, FolderPath.length() - 1);
                        }

                        // Reading the mailbox info here touches the server, so a dropped
                        // connection fails this folder early and sends it to the catch block.
                        client.getMailboxInfo().getInboxUri();
                        String RootFolderURI = "";

                        // MigrateType picks the parent: 1 is the mailbox root, 2 the archive
                        // message root, and 3 the parent of the first listed public folder. With
                        // 4, or with no public folders, RootFolderURI stays "".
                        if(Global.objOffice365Detail.MigrateType == 1){
                            RootFolderURI = client.getMailboxInfo().getRootUri();

                        } else if(Global.objOffice365Detail.MigrateType == 2){
                            ExchangeFolderInfo archiveMsgRoot = client.getFolderInfo("archivemsgfolderroot");
                            RootFolderURI = archiveMsgRoot.getUri();
                        } else if(Global.objOffice365Detail.MigrateType == 3){  // Public folder
                            ExchangeFolderInfoCollection PFolders = client.listPublicFolders();
                            Iterator Itr = PFolders.iterator();
                            while(Itr.hasNext()){
                                ExchangeFolderInfo PubFolder = (ExchangeFolderInfo) Itr.next();
                                RootFolderURI = PubFolder.getParentUri();
                                break;
                            }
                        } else if(Global.objOffice365Detail.MigrateType == 4){          // Personal folder

                        }

                        // When this checkbox is selected, a server folder is created only if the
                        // PST folder holds items.
                        if (MigrateDlg.jCheckBox9.isSelected()) {
                            if (folderInfo.getContentCount() > 0) {
                                if (!client.folderExists(RootFolderURI, FolderPath, DestFolder)) {
                                    client.createFolder(RootFolderURI, FolderPath);
                                    // The second lookup fills DestFolder[0] with the folder just
                                    // created, which the upload below needs.
                                    client.folderExists(RootFolderURI, FolderPath, DestFolder);
                                }
                            }

                        } else {
                            if (!client.folderExists(RootFolderURI, FolderPath, DestFolder)) {
                                client.createFolder(RootFolderURI, FolderPath);
                                client.folderExists(RootFolderURI, FolderPath, DestFolder);
                            }
                        }

                        if (folderInfo.getContentCount() > 0) {
                            MessageInfoCollection messageInfoCollection = folderInfo.getContents();
                            // Afterwards, strContainerClass follows the last message's class (the
                            // scan stops at an empty class). The type filter below tests each
                            // message's own class.
                            for (Iterator<MessageInfo> it = messageInfoCollection.iterator(); it.hasNext();) {
                                MessageInfo msg = it.next();
                                strMsgClass = msg.getMessageClass();
                                if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                                    strContainerClass = "IPF.Note";
                                else if(strMsgClass.equalsIgnoreCase("IPM.Appointment"))
                                    strContainerClass = "IPF.Appointment";
                                else if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                                    strContainerClass = "IPF.Contact";
                                else if(strMsgClass.equalsIgnoreCase("IPM.Task"))
                                    strContainerClass = "IPF.Task";
                                else if(strMsgClass.equalsIgnoreCase("IPM.Journal"))
                                    strContainerClass = "IPF.Journal";

                                if (strMsgClass.isEmpty()) {
                                    break;
                                }
                            }
                        }
                        // iSaveMsg restarts for each folder and counts every message visited,
                        // whether or not it passes the filters.
                        iSaveMsg = 0;

                        // The item count is also the denominator for the progress percentage.
                        iMsgCount = folderInfo.getContentCount();
                        if (iMsgCount > 0) {
                            int messageCount = 0;
                            int progbarpercent = 0;

                            MessageInfoCollection messageInfoCollection = folderInfo.getContents();
                            for (Iterator<MessageInfo> it = messageInfoCollection.iterator(); it.hasNext();) {
                                MessageInfo msg = it.next();
                                if (Global.bStopThread == true) {
                                    return;
                                }
                                boolean bDate = false;
                                boolean bType = false;
                                boolean bIsExDeletedFolder = true;

                                strMsgClass = msg.getMessageClass();

                                // Each message is read in full from the PST before filtering, so
                                // filtered messages still cost a read.
                                MapiMessage message = personalStorage.extractMessage(msg);

                                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                                messageCount++;
                                progbarpercent = (100 * messageCount / iMsgCount);
                                Date date = message.getDeliveryTime();
                                if (bSelDate) {
                                    // The range is inclusive at both ends: a message delivered
                                    // exactly at DateFrom or DateTo passes.
                                    if ((date.compareTo(DateFrom) >= 0) && (date.compareTo(DateTo) <= 0)) {
                                        bDate = true;
                                    }
                                } else {
                                    bDate = true;
                                }
                                // The type filter is an OR over the ticked kinds. A message passes
                                // if its class matches any ticked flag, and the journal flag
                                // matches "IPM.Activity".
                                if (bMsgType == true) {

                                    if (bEmail == true) {
                                        if (strMsgClass.equalsIgnoreCase("IPM.Note")) {
                                            bType = true;
                                        }
                                    }
                                    if (bJornal == true) {
                                        if (strMsgClass.equalsIgnoreCase("IPM.Activity")) {
                                            bType = true;
                                        }

                                    }
                                    if (bTask == true) {
                                        if (strMsgClass.equalsIgnoreCase("IPM.Task")) {
                                            bType = true;
                                        }
                                    }
                                    if (bContact == true) {
                                        if (strMsgClass.equalsIgnoreCase("IPM.Contact")) {
                                            bType = true;
                                        }
                                    }
                                    if (bColender == true) {
                                        if (strMsgClass.equalsIgnoreCase("IPM.Appointment")) {
                                            bType = true;
                                        }
                                    }
                                } else {
                                    bType = true;
                                }

                                // With the exclusion on, every message of a folder whose display
                                // name contains "Deleted Items" is skipped. The folder itself is
                                // still created and its subfolders are still walked.
                                if (bExDeletedFolder) {
                                    if (folderInfo.getDisplayName().contains("Deleted Items")) {
                                        bIsExDeletedFolder = false;
                                    }
                                } else {
                                    bIsExDeletedFolder = true;
                                }

                                // A message is uploaded only when it passes all three filters and
                                // a destination folder was resolved.
                                if (bDate && bType && bIsExDeletedFolder && DestFolder[0] != null) {

                                    File fp;
                                    // The message goes through a temporary MSG file in
                                    // Global.m_gstrTempFilePath so that it can be reloaded as a
                                    // MailMessage for appendMessage. The same file name is reused
                                    // for every message.
                                    String strMsgSvingPath = Global.m_gstrTempFilePath + "Message5.msg";
                                    message.save(strMsgSvingPath);
                                    String SenderAdd = msg.getSenderRepresentativeName();
                                    if (SenderAdd == null) {
                                        SenderAdd = msg.getDisplayTo();
                                    }

                                    String toString = msg.getDisplayTo();

                                    String subjectString = message.getSubject();
                                    String bodyString = message.getBody();

                                    // Check the message is Read or UnRead
                                    boolean isread = (message.getFlags() & 1L) == 1L;

                                    String retString;
                                    // Load the MSG File
                                    MailMessage Newmsg = MailMessage.load(strMsgSvingPath);
                                    // Trial licence uploads at most 25 messages per folder
                                    if (Global.LicType.TRIAL == Global.GeLicType()) {

                                        // For example, in a 30-message folder only the messages
                                        // visited while iSaveMsg is 0 to 24 can be uploaded, and a
                                        // filtered-out message still uses up one of those places.
                                        // A folder with 25 or fewer messages uploads every message
                                        // that passes the filters.
                                        if (iMsgCount > 25) {
                                            if (iSaveMsg < 25) {
                                                retString = client.appendMessage( DestFolder[0].getUri(), Newmsg);
                                                // appendMessage returns the new item's id, and the
                                                // read state taken from bit 1 of the PST flags is
                                                // then copied onto it.
                                                client.setReadFlag(retString, isread);
                                                fp = new File(strMsgSvingPath);
                                                fp.delete();

                                            }

                                        } else {
                                            retString = client.appendMessage( DestFolder[0].getUri(), Newmsg);
                                            client.setReadFlag(retString, isread);
                                            fp = new File(strMsgSvingPath);
                                            fp.delete();
                                        }
                                    } else {

                                        retString = client.appendMessage( DestFolder[0].getUri(), Newmsg);
                                        client.setReadFlag(retString, isread);
                                        fp = new File(strMsgSvingPath);
                                        fp.delete();
                                    }
                                }
                                iSaveMsg++;
                            }
                        }
                    }
                    // Recursion follows each folder's own messages, so parents are created on the
                    // server before their children.
                    if (folderInfo.hasSubFolders()) {
                        SavePstToOffice365(personalStorage, folderInfo.getSubFolders());
                    }
                } catch (Exception ex) {
                    strErr = ex.getMessage();
                    Reconnect();
                    if (folderInfo.hasSubFolders()) {
                        SavePstToOffice365(personalStorage, folderInfo.getSubFolders());
                    }
                }

            }

        } catch (RuntimeException e) {
            strErr = e.getMessage();
            Reconnect();
            String ss = "ss";
        }
    }

    public void LoadOlmFile() {
        // Reads the folder hierarchy of the OLM file named by m_InputFile and turns it into rows
        // in childRow.
        OlmStorage storage = new OlmStorage(m_InputFile);
        // You can see the parent child tree just like you see in Outlook.
        List<OlmFolder> folders = storage.getFolderHierarchy();
        LoadOLMFile(storage, folders);
        String s = "ss";

    }

    /**
     * Visits folders depth-first and prints each message's subject, class, body and delivery time
     * to the console. It moves the second progress bar, and then adds one childRow entry per
     * folder before that folder's subfolders.
     */
    public void LoadOLMFile(OlmStorage storage, List<OlmFolder> folders) {

        int iMsgCount = 0;
        for (OlmFolder folder : folders) {

            if (Global.bStopThread == true) {
                return;
            }
            int progbarpercent = 0;
            int messageCount = 0;
            String FolderPath = folder.getPath();
            // The folder's message count is both the progress denominator and the count shown in
            // the row.
            iMsgCount = folder.getMessageCount();

            if (folder.hasMessages()) {

                // Enumerating the messages.
                for (Iterator iterator = storage.enumerateMessages(folder).iterator(); iterator.hasNext();) {
                    MapiMessage msg = (MapiMessage) iterator.next();
                    //Print properties to console.
                    System.out.println("Subject: " + msg.getSubject());
                    System.out.println("Class: " + msg.getMessageClass());
                    System.out.println("Message Body: " + msg.getBody());
                    Date date = msg.getDeliveryTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    System.out.println(formatter.format(date));
                    messageCount++;
                    // Integer percentage, e.g. the 50th of 200 messages gives 25. The division
                    // only runs when the folder has messages, so the count is not zero here.
                    progbarpercent = (100 * messageCount / iMsgCount);
                    ProgressDlg.jProgressBar2.setValue(progbarpercent);
                }

            }

            java.awt.Image Icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png"));
            // Appended after the folder's messages are enumerated, so in childRow a parent still
            // comes before its subfolders.
            childRow.add(new MyDataNode(FolderPath, iMsgCount, null, 1, Icon, true));

            int iSubFolder = folder.getSubFolders().size();
            if (iSubFolder > 0) {

                LoadOLMFile(storage, folder.getSubFolders());
            }

        }
    }
}
