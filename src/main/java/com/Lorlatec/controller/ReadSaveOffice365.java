/*
 * Connects to an Exchange Web Services mailbox and does one of two things: it lists the mailbox's
 * folder tree as rows, or it copies the items of selected folders into a new PST file. Both public
 * entry points, EnumerateFolders and SaveOffice365ToPST, first call GetEWSClient, which stores the
 * client in the shared client field. The recursive walkers then use that field, and both entry
 * points dispose the client and the global progress dialog when they finish. A walk starts from
 * the root's top-level folders, fetched page by page, and descends through listSubFolders or
 * listSubFoldersMessage, which build backslash paths such as Inbox\Projects. The option fields,
 * the output file and the mailbox must be set before saving, because the filters and the
 * selected-path lookup read them during the walk.
 */
package com.Lorlatec.controller;

import com.aspose.email.EWSClient;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeFolderInfoCollection;
import com.aspose.email.ExchangeFolderPageInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.FolderInfo;
import com.aspose.email.IEWSClient;
import com.aspose.email.ITokenProvider;
import com.aspose.email.MapiMessage;
import com.aspose.email.OAuthNetworkCredential;
import com.aspose.email.PersonalStorage;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadSaveOffice365 {

    /**
     * Path of the PST file that SaveOffice365ToPST creates; set it through SetOutPutFile or
     * directly before saving.
     */
    public String m_OutPutFile;
    /**
     * When true, only items dated from DateFrom to DateTo, both ends inclusive, are copied; when
     * false the two dates are never read.
     */
    public boolean bSelDate;
    public Date DateFrom;
    public Date DateTo;

    /**
     * When true, an item is copied only if its kind matches one of the flags below that is set;
     * when false, items of every kind pass.
     */
    public boolean bMsgType;
    public boolean bEmail;
    public boolean bJornal;
    public boolean bTask;
    public boolean bContact;
    public boolean bColender;

    /**
     * When bExDeletedFolder is set, every item of a folder whose own display name contains Deleted
     * Items is skipped.
     */
    public boolean bExDeletedFolder;
    public boolean bExEmptyFolder;

    public String strSeprateFolder;
    public boolean bSameAsSourceFolder;

    /**
     * Folder rows filled by listSubFolders; they accumulate across EnumerateFolders calls until
     * RemoveChildNode clears them.
     */
    private List<MyDataNode> childRow = new ArrayList<MyDataNode>();
    /**
     * Mailbox key used three ways: for the selected-path lookup, as the impersonation target in
     * basic login, and as the OAuth user in modern login.
     */
    private String MailBoxName;

    /**
     * Shared by every walker method; it is replaced on each GetEWSClient call and disposed at the
     * end of each public operation.
     */
    private IEWSClient client = null;
    /**
     * Holds the message of the last caught exception; it is overwritten but never cleared, so a
     * message can remain from an earlier run.
     */
    private String strErr;

    public void SetOutPutFile(String OutPutFile) {
        this.m_OutPutFile = OutPutFile;
    }

    public String GetError() {
        return strErr;
    }

    /**
     * Returns the live list, so callers see later additions, and a RemoveChildNode call empties
     * what they hold.
     */
    public List<MyDataNode> GetChildNode() {
        return childRow;
    }

    public void SetMailbox(String MailBoxName) {
        this.MailBoxName = MailBoxName;
    }

    public void RemoveChildNode() {
        childRow.clear();
    }

    /**
     * Checks a backslash path such as Inbox\Projects against the paths chosen for the current
     * mailbox in Global.SelectedPath. An unknown mailbox gives false, so none of its folders are
     * exported. Matching is exact and case-sensitive, as with ArrayList.contains.
     */
    private boolean isFolderInclude(String strFolder) {

        ArrayList<String> FolderList = Global.SelectedPath.get(MailBoxName);
        boolean bRes = false;
        if (FolderList != null) {
            bRes = FolderList.contains(strFolder);
        }
        return bRes;
    }

    /**
     * Builds a client for the chosen login mode and stores it in the client field as well as
     * returning it. On failure the message goes into strErr and null is returned in basic login;
     * in modern login the field is returned as it stands.
     */
    private IEWSClient GetEWSClient() {

        if (Global.objOffice365Detail.bMordernLogin == false) {
            try {
                String ServerName = Global.objOffice365Detail.ServerName;
                String UserID = Global.objOffice365Detail.UserID;
                String UserPwd = Global.objOffice365Detail.UserPwd;

                ServerName = "https://" + ServerName + "/ews/exchange.asmx";

                EWSClient.useSAAJAPI(true);

                client = EWSClient.getEWSClient(ServerName, UserID, UserPwd, "");
                // A timeout of Integer.MAX_VALUE milliseconds lets long folder listings and item
                // fetches run without being cut off.
                client.setTimeout(Integer.MAX_VALUE);

                // touches the mailbox so that invalid credentials fail here
                client.getMailboxInfo().getInboxUri();

                // Impersonation lets the one signed-in account act on the mailbox named by
                // MailBoxName.
                if (Global.objOffice365Detail.bSingleMailbox == true) {
                    client.impersonateUser(0, MailBoxName);
                }
            } catch (RuntimeException e) {
                strErr = e.getMessage();
                client = null;
            }
        } else {
            try {
                // Modern login: a token provider built from the tenant, client id and secret signs
                // in as MailBoxName against the fixed Office 365 endpoint. No mailbox call is made
                // here, so bad credentials show up only on the first real request.
                String TanentID = Global.objOffice365Detail.TanentID;
                String ClientID = Global.objOffice365Detail.ClientID;
                String SecretValue = Global.objOffice365Detail.SecretValue;
                try {
                    ITokenProvider tokenProvider = new AzureROPCTokenProvider(TanentID, ClientID, SecretValue);
                    OAuthNetworkCredential credentials = new OAuthNetworkCredential(MailBoxName, tokenProvider);
                    EWSClient.useSAAJAPI(true);
                    client = EWSClient.getEWSClient("https://outlook.office365.com/ews/exchange.asmx", credentials);
                    client.setTimeout(Integer.MAX_VALUE);
                } catch (Exception ex) {
                    strErr = ex.getMessage();
                }
            } catch (RuntimeException e) {
                strErr = e.getMessage();
            }

        }
        return client;
    }

    /**
     * Rebuilds the client, appends the mailbox's folder rows to childRow, and closes the progress
     * dialog in every outcome. It returns false when GetEWSClient returns null or a runtime error
     * escapes; errors inside the folder walk are swallowed there and still give true.
     */
    public Boolean EnumerateFolders() {
        boolean bRes = true;
        try {
            client = null;
            client = GetEWSClient();
            if (client != null) {
                ListingFolderWithPaging();
                client.dispose();
            } else {
                bRes = false;
            }
            Global.m_gProgDlg.dispose();
        } catch (RuntimeException e) {
            Global.m_gProgDlg.dispose();
            strErr = e.getMessage();
            bRes = false;
        }
        return bRes;
    }

    /**
     * Lists the root's direct subfolders in one call, without paging, and walks each of them; any
     * exception is printed and ends the walk.
     */
    private void listAllFolders() {
        try {
            client.getMailboxInfo();
            String rootUri = client.getMailboxInfo().getRootUri();

            ExchangeFolderInfoCollection folderInfoCollection = client.listSubFolders(rootUri);

            for (ExchangeFolderInfo folderInfo : folderInfoCollection) {
                listSubFolders(folderInfo, "");
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Adds a row holding this folder's path and total item count, then recurses into its children
     * with this path as their parent. Rows therefore come out depth-first, each parent before its
     * children. A failure while listing children is ignored, so that branch is left without
     * descendants.
     */
    private void listSubFolders(ExchangeFolderInfo folderInfo, String ParentFolder) {

        int iMsgCount = folderInfo.getTotalCount();
        String FolderPath = folderInfo.getDisplayName();
        if (!ParentFolder.isEmpty()) {
            FolderPath = ParentFolder + "\\" + FolderPath;
        }

        // The same icon resource is loaded again for every folder row.
        Image Icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png"));

        childRow.add(new MyDataNode(FolderPath, iMsgCount, null, 1, Icon, true));
        try {
            ExchangeFolderInfoCollection folderInfoCollection = client.listSubFolders(folderInfo.getUri());
            for (ExchangeFolderInfo subfolderInfo : folderInfoCollection) {
                listSubFolders(subfolderInfo, FolderPath);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Fetches the root's top-level folders five at a time, asking each time for the page after the
     * current page offset, until the server marks the last page. All pages are gathered before any
     * folder is walked with listSubFolders. Any exception silently ends the listing.
     */
    private void ListingFolderWithPaging() {
        try {
            int itemsPerPage = 5;
            client.listSubFolders(client.getMailboxInfo().getRootUri());
            com.aspose.email.system.collections.generic.List<ExchangeFolderPageInfo> pages
                    = new com.aspose.email.system.collections.generic.List<>();
            ExchangeFolderPageInfo foldersCollection = client.listSubFoldersByPage(client.getMailboxInfo().getRootUri(), itemsPerPage);
            pages.addItem(foldersCollection);
            while (!foldersCollection.getLastPage()) {
                foldersCollection = client.listSubFoldersByPage(client.getMailboxInfo().getRootUri(),
                        itemsPerPage, foldersCollection.getPageOffset() + 1);
                pages.addItem(foldersCollection);
            }
            int retrievedFolders = 0;
            for (ExchangeFolderPageInfo pageCol : pages) {
                ExchangeFolderInfoCollection folderInfoCollection = pageCol.getItems();
                for (ExchangeFolderInfo folderInfo : folderInfoCollection) {
                    listSubFolders(folderInfo, "");
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Creates the PST, adds the standard folders, picks a source root by MigrateType, then walks
     * the mailbox's top-level folders page by page and copies the selected ones with
     * listSubFoldersMessage. A stop request disposes the client and the progress dialog and
     * returns true. Any exception sets strErr and returns false. When no client is built, the
     * method returns false and creates no file.
     */
    public boolean SaveOffice365ToPST() {
        boolean bRes = true;
        try {
            client = null;
            client = GetEWSClient();
            if (client != null) {
                PersonalStorage pstStorage = PersonalStorage.create(m_OutPutFile, 0);

                // The store's display name comes from Global.m_gstrFileName, not from the output
                // path.
                pstStorage.getStore().changeDisplayName(Global.m_gstrFileName);

                FolderInfo DestFolder = null;

                // Create predefined folders (standard IPM folder ids)
                DestFolder = pstStorage.createPredefinedFolder("Calendar", 4, true);
                DestFolder = pstStorage.createPredefinedFolder("Contacts", 5, true);
                DestFolder = pstStorage.createPredefinedFolder("Drafts", 6, true);
                DestFolder = pstStorage.createPredefinedFolder("Inbox", 0, true);
                DestFolder = pstStorage.createPredefinedFolder("Journal", 7, true);
                DestFolder = pstStorage.createPredefinedFolder("Notes", 8, true);
                DestFolder = pstStorage.createPredefinedFolder("Outbox", 2, true);
                DestFolder = pstStorage.createPredefinedFolder("Sent Items", 3, true);
                DestFolder = pstStorage.createPredefinedFolder("Tasks", 9, true);
                String RootFolderURI = "";

                // MigrateType picks the source root: 1 is the mailbox root, 2 is the archive root
                // folder, 3 is the parent of the first public folder, and 4 leaves the URI empty.
                if (Global.objOffice365Detail.MigrateType == 1) {
                    client.getMailboxInfo();
                    RootFolderURI = client.getMailboxInfo().getRootUri();
                } else if (Global.objOffice365Detail.MigrateType == 2) {
                    ExchangeFolderInfo archiveMsgRoot = client.getFolderInfo("archivemsgfolderroot");
                    RootFolderURI = archiveMsgRoot.getUri();
                } else if (Global.objOffice365Detail.MigrateType == 3) {
                    // the parent of the first public folder is the public folders root
                    ExchangeFolderInfoCollection PFolders = client.listPublicFolders();
                    for (ExchangeFolderInfo publicFolder : PFolders) {
                        RootFolderURI = publicFolder.getParentUri();
                        break;

                    }
                } else if (Global.objOffice365Detail.MigrateType == 4) {
                }

                // Top-level folders are requested five per page from the chosen root, and every
                // page is gathered before any copying starts.
                int itemsPerPage = 5;
                client.listSubFolders(RootFolderURI);
                com.aspose.email.system.collections.generic.List<ExchangeFolderPageInfo> pages
                        = new com.aspose.email.system.collections.generic.List<>();
                ExchangeFolderPageInfo foldersCollection = client.listSubFoldersByPage(RootFolderURI, itemsPerPage);
                pages.addItem(foldersCollection);
                while (!foldersCollection.getLastPage()) {
                    foldersCollection = client.listSubFoldersByPage(RootFolderURI,
                            itemsPerPage, foldersCollection.getPageOffset() + 1);
                    pages.addItem(foldersCollection);
                }
                int retrievedFolders = 0;
                for (ExchangeFolderPageInfo pageCol : pages) {

                    // Global.bStopThread is polled before each page and before each top folder,
                    // and the recursive copy polls it too, so a cancel takes effect between
                    // folders or items.
                    if (Global.bStopThread == true) {
                        client.dispose();
                        Global.m_gProgDlg.dispose();
                        return true;
                    }
                    ExchangeFolderInfoCollection folderInfoCollection = pageCol.getItems();
                    for (ExchangeFolderInfo folderInfo : folderInfoCollection) {
                        if (Global.bStopThread == true) {
                            client.dispose();
                            Global.m_gProgDlg.dispose();
                            return true;
                        }
                        listSubFoldersMessage(pstStorage, folderInfo, "");
                    }
                }

                // On normal completion the PST is closed and disposed first, then the client, then
                // the progress dialog.
                pstStorage.close();
                pstStorage.dispose();
                client.dispose();
                Global.m_gProgDlg.dispose();
            } else {
                // sign-in refused: GetEWSClient has put the server's message in strErr
                bRes = false;
                Global.m_gProgDlg.dispose();
            }
        } catch (Exception ex) {
            bRes = false;
            strErr = ex.getMessage();
            client.dispose();
            Global.m_gProgDlg.dispose();
        }

        return bRes;
    }

    /**
     * Copies one folder if its path was selected, then always recurses into its children, so an
     * unselected parent does not hide selected descendants. The PST destination is created under
     * the root and named by the full path, such as Inbox\Projects. Errors inside this folder go to
     * strErr and do not stop the recursion; a failure while listing children passes to the caller.
     */
    private void listSubFoldersMessage(PersonalStorage pstStorage, ExchangeFolderInfo folderInfo, String ParentFolder) {

        if (Global.bStopThread == true) {
            return;
        }

        int iSaveMsg = 0;
        String strMsgClass = "";
        String strContainerClass = "";

        int iMsgCount = folderInfo.getTotalCount();
        String FolderPath = folderInfo.getDisplayName();
        if (!ParentFolder.isEmpty()) {
            FolderPath = ParentFolder + "\\" + FolderPath;
        }

        boolean bSelFolder = false;
        bSelFolder = isFolderInclude(FolderPath);

        if (bSelFolder == true) {
            try {
                FolderInfo DestFolder = null;
                // With MigrateDlg.jCheckBox9 selected, a folder whose server total count is zero
                // gets no destination folder, and DestFolder stays null.
                if (MigrateDlg.jCheckBox9.isSelected()) {
                    if (iMsgCount > 0) {
                        DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true);
                    }

                } else {

                    DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true);
                }
                // Maps the EWS folder type to the PST container class applied after the items are
                // copied; a type not listed leaves the class empty.
                switch (folderInfo.getFolderType()) {
                    case 1:
                        strContainerClass = "IPF.Note";  //mail
                        break;
                    case 3:
                        strContainerClass = "IPF.Appointment"; //Calender
                        break;
                    case 4:
                        strContainerClass = "IPF.Contact"; //contacts
                        break;
                    case 8:
                        strContainerClass = "IPF.Journal"; //journal
                        break;
                    case 9:           //notes
                        strContainerClass = "IPF.Note";
                        break;
                    case 10:           //tasks
                        strContainerClass = "IPF.Task";
                        break;
                    default:
                        break;
                }

                ExchangeMessageInfoCollection msgCollection = client.listMessages(folderInfo.getUri());
                int messageCount = 0;
                int progbarpercent = 0;
                for (ExchangeMessageInfo msgInfo : msgCollection) {
                    if (Global.bStopThread == true) {
                        return;
                    }
                    boolean bDate = false;
                    boolean bType = false;
                    boolean bIsExDeletedFolder = true;

                    Date date = msgInfo.getDate();

                    messageCount++;

                    // Percent of this folder done: the 3rd of 12 items gives 100*3/12 = 25.
                    // Multiplying before dividing keeps integer division from rounding every step
                    // down to 0.
                    progbarpercent = (100 * messageCount / iMsgCount);
                    ProgressDlg.jProgressBar2.setValue(progbarpercent);
                    if (bSelDate == true) {
                        if (date.compareTo(DateFrom) >= 0 && date.compareTo(DateTo) <= 0) {
                            bDate = true;
                        }
                    } else {
                        bDate = true;
                    }

                    // Get message type
                    int iMsgClass = msgInfo.getMessageInfoType();

                    if (iMsgClass == 1 || iMsgClass == 4) {
                        strMsgClass = "Email";
                    } else if (iMsgClass == 5) {
                        strMsgClass = "Contact";
                    } else if (iMsgClass == 2) {
                        strMsgClass = "Appointment";
                    } else if (iMsgClass == 3) {
                        strMsgClass = "Task";
                    } else {
                        strMsgClass = "";
                    }

                    // The item passes if any one flag that is set matches its kind; with bMsgType
                    // false, every kind passes. Journal items are those of a journal folder.
                    if (bMsgType == true) {
                        if (bEmail == true && strMsgClass.equalsIgnoreCase("Email")) {
                            bType = true;
                        }

                        if (bJornal == true && strContainerClass.equalsIgnoreCase("IPF.Journal")) {
                            bType = true;
                        }

                        if (bTask == true && strMsgClass.equalsIgnoreCase("Task")) {
                            bType = true;
                        }

                        if (bContact == true && strMsgClass.equalsIgnoreCase("Contact")) {
                            bType = true;
                        }

                        if (bColender == true && strMsgClass.equalsIgnoreCase("Appointment")) {
                            bType = true;
                        }
                    } else {
                        bType = true;
                    }

                    // Only this folder's own display name is tested, not its full path.
                    if (bExDeletedFolder == true) {
                        if (folderInfo.getDisplayName().contains("Deleted Items")) {
                            bIsExDeletedFolder = false;
                        }
                    } else {
                        bIsExDeletedFolder = true;
                    }

                    if (bDate == true && bType == true && bIsExDeletedFolder == true) {
                        String strMessageURI = msgInfo.getUniqueUri();

                        // Each item that passes is fetched in full as a MapiMessage before it is
                        // added.
                        MapiMessage message = client.fetchItem(strMessageURI);

                        // Trial licence: in a folder of more than 25 items, an item is added only
                        // while iSaveMsg is below 25. Folders of 25 items or fewer are copied
                        // whole.
                        if (Global.LicType.TRIAL == Global.GeLicType()) {
                            if (iMsgCount > 25) {
                                if (iSaveMsg < 25) {
                                    DestFolder.addMessage(message);
                                }
                            } else {
                                DestFolder.addMessage(message);
                            }
                        } else {
                            DestFolder.addMessage(message);
                        }
                    }
                    // Counts every listed item, whether or not it passed the filters, so the trial
                    // cap counts positions in the listing, not saved items.
                    iSaveMsg = iSaveMsg + 1;
                }

                // no destination folder is created for empty folders when they are excluded
                if (DestFolder != null) {
                    DestFolder.changeContainerClass(strContainerClass);
                }
            } catch (Exception ex) {
                strErr = ex.getMessage();
            }

        }

        // Children are listed and walked even when this folder was not selected or its copy
        // failed.
        ExchangeFolderInfoCollection folderInfoCollection = client.listSubFolders(folderInfo.getUri());

        for (ExchangeFolderInfo subfolderInfo : folderInfoCollection) {
            listSubFoldersMessage(pstStorage, subfolderInfo, FolderPath);
        }

    }

}
