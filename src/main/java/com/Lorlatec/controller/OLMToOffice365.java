/*
 * Migrates the folders and items of an OLM mailbox file into an Exchange mailbox over EWS, and
 * separately lists the file's folders with message counts for display. LoadFile builds a client
 * from Global.objOffice365Detail, using either server, user and password or an OAuth token
 * provider, and passes the OLM folder hierarchy to SaveOlmToOffice365. That method recurses
 * through the subfolders, creates destination folders, and appends each message that passes the
 * date, type and deleted-folder filters. Errors are kept in strErr instead of being thrown, and
 * Reconnect replaces the shared client field when a folder fails. LoadOlmFile walks the same
 * hierarchy only to fill childRow.
 */
package com.Lorlatec.controller;

import com.aspose.email.EWSClient;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeFolderInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.ITokenProvider;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.OAuthNetworkCredential;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every method reads and writes the instance fields, so the filter flags, the dates and
 * m_InputFile must be set before LoadFile or LoadOlmFile runs.
 */
public class OLMToOffice365 {

    /**
     * strErr holds the last error message. LoadFile resets it to null and treats any non-null
     * value at the end as failure, and a later folder error overwrites an earlier one.
     */
    public String m_InputFile, m_OutPutFile,strErr;
    /**
     * Shared by LoadFile, Reconnect and SaveOlmToOffice365. Reconnect disposes it and can leave it
     * null when the rebuild fails.
     */
    public IEWSClient  client = null;
    /**
     * Filled by LoadOLMFile with one node per folder in depth-first order. It keeps growing across
     * calls until RemoveChildNode clears it.
     */
    private java.util.List<MyDataNode> childRow =new ArrayList<>();
    
    /**
     * SaveOlmToOffice365 reads these switches for each message. bSelDate turns on the DateFrom to
     * DateTo check, bMsgType turns on the class filter built from bEmail, bJornal, bTask, bContact
     * and bColender, and bExDeletedFolder skips folders by name.
     */
    public boolean bSelDate,bMsgType,bEmail,bJornal,bTask,bContact,bColender,bExDeletedFolder,bExEmptyFolder,bSameAsSourceFolder;
    /**
     * Both bounds are inclusive and are compared with each message's delivery time.
     */
    public Date DateFrom,DateTo;
    public String strSeprateFolder,m_strFileName,m_strServerName,m_strUserName,m_strPwd,m_strMailboxName;
    public boolean m_bSingleMailbox,m_bMFA,m_bImpersnate; 
    public int m_iMygrateType;
    
    public void OLMToOffice365(){
       
    }
    
   public void SetInputFile(String InputFile)
    {
        m_InputFile=InputFile;
    }
   public void SetOutPutFile(String OutPutFile)
    {
        m_OutPutFile=OutPutFile;
    }
   
   public String GetError()
    {
        return strErr;
    }
    
    /**
     * Returns the field itself rather than a copy, so the caller sees later additions and a
     * RemoveChildNode call.
     */
    public java.util.List<MyDataNode> GetChildNode()
    {
        return childRow;
    }
    public void RemoveChildNode()
    {
        childRow.clear();
    }
   //Checks for filename and if same name exists adds a number to make the FileName unique
    public String GetFileName(String strFileName, String strFilePath) {
        // The candidate name is stored in the static MigrateDlg.strTemp, and that static is also
        // the value returned, so it carries the result of a recursive call back out.
        MigrateDlg.strTemp = strFileName + ".pst";
        boolean flag = false;
        int i = 1;
        final File folder = new File(strFilePath);
        // strFilePath must name an existing directory, because listFiles returns null otherwise
        // and the loop would throw.
        for (final File fileEntry : folder.listFiles()) {
            if (!fileEntry.isDirectory()) {
                if (MigrateDlg.strTemp.equals(fileEntry.getName())) {
                    flag = true;
                    break;
                }
            }
        }
        // i starts at 1 in every call. If 'a.pst' exists, the recursion tries 'a(1).pst'; if that
        // also exists, it tries 'a(1)(1).pst'. The deepest call leaves its name in
        // MigrateDlg.strTemp, and each outer call returns that name.
        if (flag == true) {
            strFileName = strFileName + "(" + i++ + ")";
            flag = false;
            GetFileName(strFileName, strFilePath);
        }
        return MigrateDlg.strTemp;
    }
    
    public static void main(String[] args) 
    {
    }
    
    public boolean LoadFile()
    {
      // bRes records only the failures caught in this method. The return also checks strErr,
      // because SaveOlmToOffice365 handles its own errors.
      boolean bRes=true;
      // Cleared first, so an error left by an earlier run does not make this run report failure.
      strErr=null;
      
      // Password login with server, user and password; the else branch uses OAuth instead.
      if(Global.objOffice365Detail.bMordernLogin==false)
      {
          try
          {
                 String ServerName = Global.objOffice365Detail.ServerName;
                 String UserID = Global.objOffice365Detail.UserID;
                 String UserPwd = Global.objOffice365Detail.UserPwd;
                
                 // ServerName holds only the host, so the scheme and the EWS endpoint path are
                 // added here.
                 ServerName="https://"+ServerName+"/ews/exchange.asmx";
                 EWSClient.useSAAJAPI(true);
                 client = EWSClient.getEWSClient(ServerName, UserID, UserPwd,"");
                
                 // The largest int timeout keeps long uploads from being cut off by the client's
                 // own time limit.
                 client.setTimeout(Integer.MAX_VALUE);
                
                 String strInbox = client.getMailboxInfo().getInboxUri();
                
                 // Only in single-mailbox mode are the calls made as MailboxName; otherwise they
                 // act as the signed-in account.
                 if(Global.objOffice365Detail.bSingleMailbox==true){
                     client.impersonateUser(0,Global.objOffice365Detail.MailboxName );
                 }
                
                 // Open OLM file
                 OlmStorage storage = new OlmStorage(m_InputFile);
                 // Blocks until the whole hierarchy has been walked or Global.bStopThread is set.
                 // client must already be built, because SaveOlmToOffice365 uses it directly.
                 SaveOlmToOffice365(storage, storage.getFolderHierarchy());
                
                 //Destructor EWS instance
                 client.dispose();
                 //Close OLM file-stream
                 storage.close();
                 storage.dispose();
                 // The progress dialog is closed both after success and in the catch below.
                 Global.m_gProgDlg.dispose();
          }
          catch(RuntimeException e)
          {
            // Only RuntimeException is caught here, so a failure while connecting or opening the
            // OLM file is reported through strErr and bRes.
            Global.m_gProgDlg.dispose();
            strErr=e.getMessage();
            bRes=false;
          }  
      }
      else
      {
          try
          {
              // OAuth login: the tenant, client ID and secret feed the token provider, and
              // MailboxName serves as the credential's user.
              String TanentID = Global.objOffice365Detail.TanentID;
              String ClientID = Global.objOffice365Detail.ClientID;
              String SecretValue = Global.objOffice365Detail.SecretValue;
              
              try
              {
                  ITokenProvider tokenProvider = new AzureROPCTokenProvider(TanentID, ClientID, SecretValue);

                  OAuthNetworkCredential credentials = new OAuthNetworkCredential(Global.objOffice365Detail.MailboxName, tokenProvider);
                  EWSClient.useSAAJAPI(true);
                  // This branch connects to a fixed Office 365 EWS endpoint, so ServerName is not
                  // read.
                  client = EWSClient.getEWSClient("https://outlook.office365.com/ews/exchange.asmx", credentials);

                  client.setTimeout(java.lang.Integer.MAX_VALUE);
                  
                  OlmStorage storage = new OlmStorage(m_InputFile);
                  SaveOlmToOffice365(storage, storage.getFolderHierarchy());
                  
                  client.dispose();  //Destructor EWS instance
                  
                  storage.close(); //Close OLM file-stream
                  storage.dispose();
                  
                  Global.m_gProgDlg.dispose();
              }
              catch(Exception ex)
              {
                  // This catch takes every Exception thrown while connecting or migrating. The
                  // outer handler is reached only by failures while reading
                  // Global.objOffice365Detail.
                  Global.m_gProgDlg.dispose();
                  strErr=ex.getMessage();
                  bRes=false;
              }
          }
          catch(RuntimeException e)
          {
             strErr=e.getMessage();
             bRes=false;
          }  
      }
      
      // a folder that failed on the way leaves its error in strErr
      return bRes && strErr==null;
    }
    
    /**
     * Throws away the current client and builds a new one from the same Global.objOffice365Detail
     * settings that LoadFile uses, with its timeout and "/" separator. Errors go to strErr, so client
     * can be null afterwards and the next EWS call in SaveOlmToOffice365 will fail into its catch.
     */
    public void Reconnect()
    {
        // The old connection is disposed even if it is already broken. Setting client to null
        // means a failed rebuild leaves no old client behind.
        if(client!=null)
        {
            client.dispose();
            client=null;
        }
        
        if(Global.objOffice365Detail.bMordernLogin==false)
        {
          try
           {
                 
                 String ServerName = Global.objOffice365Detail.ServerName;
                 String UserID = Global.objOffice365Detail.UserID;
                 String UserPwd = Global.objOffice365Detail.UserPwd;
                
                 ServerName="https://"+ServerName+"/ews/exchange.asmx";
                 EWSClient.useSAAJAPI(true);
                 client = EWSClient.getEWSClient(ServerName, UserID, UserPwd,"");
                 client.setTimeout(Integer.MAX_VALUE);
                 // The new client uses '/' paths at once, matching the folder paths that
                 // SaveOlmToOffice365 builds.
                 client.setUseSlashAsFolderSeparator(true);
                  
                 String strInbox = client.getMailboxInfo().getInboxUri();
                
                 if(Global.objOffice365Detail.bSingleMailbox==true){
                     client.impersonateUser(0,Global.objOffice365Detail.MailboxName );
                 }
           }
           catch(RuntimeException e)
           {
             // The error is only recorded, so Reconnect returns normally even when client stays
             // null.
             strErr=e.getMessage();
           } 
        }
        else
        {
            try
            {
              String TanentID = Global.objOffice365Detail.TanentID;
              String ClientID = Global.objOffice365Detail.ClientID;
              String SecretValue = Global.objOffice365Detail.SecretValue;
                 
              try
              {
                  ITokenProvider tokenProvider = new AzureROPCTokenProvider(TanentID, ClientID, SecretValue);

                  OAuthNetworkCredential credentials = new OAuthNetworkCredential(Global.objOffice365Detail.MailboxName, tokenProvider);
                  EWSClient.useSAAJAPI(true);
                  client = EWSClient.getEWSClient("https://outlook.office365.com/ews/exchange.asmx", credentials);
                  client.setTimeout(java.lang.Integer.MAX_VALUE);
                  client.setUseSlashAsFolderSeparator(true);

                  // In single-mailbox mode the rebuilt OAuth client also impersonates MailboxName.
                  if(Global.objOffice365Detail.bSingleMailbox)
                  client.impersonateUser(0,Global.objOffice365Detail.MailboxName);
              }
              catch(Exception ex)
              {
                  strErr=ex.getMessage();
                  System.out.println(ex.getMessage());
                  System.out.println(ex.getMessage());
              }
            }
            catch(RuntimeException e)
            {
             strErr=e.getMessage();
            } 
        }
        
    }
    
     /**
      * Compares the OLM path exactly as it is stored in Global.SelectedPath for this input file,
      * before any backslash conversion. A file with no entry in that map selects no folder.
      */
     public boolean isFolderInclude(String strFolder)
    {
        ArrayList<String> FolderList = Global.SelectedPath.get(m_InputFile);
        boolean bRes = false;
        if(FolderList != null)
        {
            bRes = FolderList.contains(strFolder);
        }

        return bRes;
    }


    /**
     * Walks the OLM folders depth first. Each selected folder is created under the chosen root if
     * needed, and its filtered messages are appended there. A failure in one folder is kept in
     * strErr and triggers Reconnect; its subfolders and the next siblings are still migrated.
     */
    public void SaveOlmToOffice365(OlmStorage storage,List<OlmFolder> folders)
    {
        int iMsgCount=0,iSaveMsg=0, i=0;
        
        // One-element array that folderExists fills with the destination folder. Messages are
        // appended only while it is non-null, and each recursive call starts with its own null
        // slot.
        ExchangeFolderInfo[] DestFolder = { null };
        
        String strMsgClass = "";
        String strContainerClass = "";
        
        try
        {
            // The paths passed below use '/' separators, so the client is told to split folder
            // paths on '/'.
            client.setUseSlashAsFolderSeparator(true);

            for(OlmFolder folder : folders) 
            {
                try
                {
                     // Checked before each folder and before each message, so a stop request
                     // returns through every recursion level without reaching a catch.
                     if(Global.bStopThread==true)
                     {
                         return;
                     }
                     String FolderPath=folder.getPath();
                    
                     boolean bSelFolder = false;
                     bSelFolder = isFolderInclude(FolderPath);
                     // unselected folders are skipped, but their subfolders are still visited
                     if(bSelFolder == true)
                     {

                     // Example: 'Inbox\Projects\' becomes 'Inbox/Projects/' here, and the next
                     // step trims it to 'Inbox/Projects'.
                     FolderPath=FolderPath.replaceAll("\\\\", "/");

                     if(FolderPath.endsWith("/"))
                     FolderPath=FolderPath.substring(0, FolderPath.length()-1);

                     String RootFolderURI="";

                     // MigrateType chooses the parent URI: 1 uses the mailbox root, 2 the archive
                     // message root, and 3 the parent of the first public folder listed. 4 or any
                     // other value leaves the URI empty.
                     if(Global.objOffice365Detail.MigrateType == 1)
                     {
                        RootFolderURI = client.getMailboxInfo().getRootUri();
                     }
                     else if(Global.objOffice365Detail.MigrateType == 2)
                     {
                        ExchangeFolderInfo archiveMsgRoot = client.getFolderInfo("archivemsgfolderroot");
                         RootFolderURI = archiveMsgRoot.getUri();
                     }
                     else if(Global.objOffice365Detail.MigrateType == 3)
                     {
                        ExchangeFolderInfoCollection PFolders = client.listPublicFolders(); //get public folder collection
                        // Only the first public folder is read; an empty collection leaves
                        // RootFolderURI empty.
                        for(ExchangeFolderInfo publicFolder : PFolders)
                         {
                              //get the Uri
                               RootFolderURI= publicFolder.getParentUri();
                               break;
                         }
                     }
                     else if(Global.objOffice365Detail.MigrateType == 4)
                     {

                     }

                     // With MigrateDlg.jCheckBox9 ticked, a folder without messages gets no
                     // destination folder. Otherwise every selected folder is created when it is
                     // missing.
                     if(MigrateDlg.jCheckBox9.isSelected()==true)
                     {
                         if(folder.hasMessages()==true && client.folderExists(RootFolderURI, FolderPath , DestFolder)==false)
                         {
                           client.createFolder(RootFolderURI, FolderPath);
                           // The lookup after creation fills DestFolder[0] with the new folder, so
                           // its URI can receive the messages below.
                           boolean bNewFolderExists = client.folderExists(RootFolderURI, FolderPath ,DestFolder);
                         }
                     }
                     else
                     {
                         if(client.folderExists(RootFolderURI, FolderPath , DestFolder) == false)
                         {
                           client.createFolder(RootFolderURI, FolderPath);
                           boolean bNewFolderExists = client.folderExists(RootFolderURI, FolderPath, DestFolder);
                         }
                     }

                     if(folder.hasMessages()==true)
                     {
                       // Stops at the first message whose class is non-empty. The type filter
                       // below judges each message by its own class.
                       for(MapiMessage msg : storage.enumerateMessages(folder)) 
                       {
                             strMsgClass = msg.getMessageClass();
                             if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                             {
                                 strContainerClass = "IPM.Note";
                             }
                             else if(strMsgClass.equalsIgnoreCase("IPM.Appointment"))
                             {
                                 strContainerClass = "IPM.Appointment";
                             }
                             else if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                             {
                                 strContainerClass = "IPM.Contact";
                             }
                             else if(strMsgClass.equalsIgnoreCase("IPM.Task"))
                             {
                                 strContainerClass = "IPM.Task";
                             }
                             else if(strMsgClass.equalsIgnoreCase("IPM.Journal"))
                             {
                                 strContainerClass = "IPM.Journal";
                             }   
                             if(strMsgClass.isEmpty()==false)
                             {
                               break;
                             }

                       }

                     }
                    
                      // iMsgCount is both the divisor for the progress percentage and the count
                      // that the trial limit checks.
                      iMsgCount = folder.getMessageCount();
                      iSaveMsg = 0;
                      if(folder.hasMessages()==true)
                      {
                          int messageCount=0,progbarpercent=0;
                          for(MapiMessage msg : storage.enumerateMessages(folder))
                           {
                              if(Global.bStopThread==true)
                              {
                                  return;
                              }
                              // Despite its name, bIsExDeletedFolder being true means the folder
                              // is not excluded and the message may be saved.
                              boolean bDate=false,bType=false,bIsExDeletedFolder=true;
                              strMsgClass = msg.getMessageClass();
                              Date date = msg.getDeliveryTime();
                              messageCount++;
                              // Integer division: with 8 messages, the bar shows 12, 25, 37 and so
                              // on up to 100.
                              progbarpercent=(100*messageCount)/iMsgCount;
                              ProgressDlg.jProgressBar2.setValue(progbarpercent);
                              if(bSelDate==true)
                              {
                                 // A message with no delivery time would make compareTo throw,
                                 // which sends the rest of the folder to the catch.
                                 if(date.compareTo(DateFrom)>=0 && date.compareTo(DateTo)<=0)
                                 bDate=true;
                              }
                              else
                              {
                                 bDate=true;
                              }

                              // Each ticked type adds one accepted class. Journal entries are
                              // matched by "IPM.Activity".
                              if(bMsgType==true)
                              {
                                 if(bEmail==true)
                                 {
                                     if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                                     bType=true;
                                 }
                                 if(bJornal==true)
                                 {
                                    if(strMsgClass.equalsIgnoreCase("IPM.Activity"))
                                    bType=true;
                                 }
                                 if(bTask==true)
                                 {
                                    if(strMsgClass.equalsIgnoreCase("IPM.Task"))
                                    bType=true;
                                 }
                                 if(bContact==true)
                                 {
                                    if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                                    bType=true;
                                 }
                                 if(bColender==true)
                                 {
                                    if(strMsgClass.equalsIgnoreCase("IPM.Appointment"))
                                    bType=true;
                                 }

                              }
                              else
                              {
                                   bType=true;
                              }

                             // Only the folder name is tested. With the option on, every message
                             // in a folder whose name contains 'Deleted Items' is skipped, but its
                             // subfolders are still visited.
                             if(bExDeletedFolder==true)
                             {
                                  
                                  if(folder.getName().contains("Deleted Items"))
                                  bIsExDeletedFolder=false;
                             }
                             else
                             {
                                  bIsExDeletedFolder=true;
                             }

                             // check the date and contact type
                             if(bDate==true && bType==true && bIsExDeletedFolder==true && DestFolder[0]!=null)
                             {
                                 // Every message passes through one fixed temporary .msg file,
                                 // which is overwritten each time. Saving and reloading it turns
                                 // the MapiMessage into the MailMessage that appendMessage takes.
                                 String strMsgSvingPath=Global.m_gstrTempFilePath+"Message5.msg";
                                 msg.save(strMsgSvingPath);

                                 // bit 1 of the message flags marks the message as read
                                 boolean isread = (msg.getFlags() & 1L) == 1L;
                                 
                                 String SenderAdd=msg.getSenderEmailAddress();
                                 if(SenderAdd==null)
                                     SenderAdd=msg.getDisplayName();
                                
                                 MailMessage Newmsg=MailMessage.load(strMsgSvingPath);

                                 // trial licence uploads at most 25 messages per folder
                                 if(Global.LicType.TRIAL == Global.GeLicType())
                                 {
                                    // Example: in a folder of 30 messages, messages are uploaded
                                    // only while iSaveMsg is 0 to 24; in a folder of 20, every
                                    // message that passes the filters is uploaded. iSaveMsg counts
                                    // every message seen, so filtered messages also use up the 25.
                                    if(iMsgCount > 25)
                                    {
                                      if(iSaveMsg < 25)
                                      {
                                        String retString = client.appendMessage(DestFolder[0].getUri(),Newmsg);
                                        client.setReadFlag(retString, isread);
                                        File fp=new File(strMsgSvingPath);
                                        fp.delete();
                                      }
                                    }
                                    else
                                    {
                                        String retString = client.appendMessage(DestFolder[0].getUri(),Newmsg);
                                        client.setReadFlag(retString, isread);
                                        File fp=new File(strMsgSvingPath);
                                        fp.delete();
                                    }
                                 }
                                 else
                                 {
                                    // appendMessage returns the new item's URI, and setReadFlag
                                    // uses it to copy the source message's read state.
                                    String retString = client.appendMessage(DestFolder[0].getUri(),Newmsg);
                                    client.setReadFlag(retString, isread);
                                    File fp=new File(strMsgSvingPath);
                                    fp.delete();
                                 }

                             }

                             iSaveMsg=iSaveMsg+1;
                            
                       }
                      
                         
                    }
                     }

                     // Subfolders are visited even when this folder was not selected. If an
                     // exception is thrown earlier in this folder, the catch below visits them.
                     int iSubFolder=folder.getSubFolders().size();
                     if(iSubFolder>0) 
                     SaveOlmToOffice365(storage,folder.getSubFolders());

                } 
                catch(Exception ex) 
                {
                    // The error text is kept for LoadFile. After Reconnect, this folder's
                    // subfolders and then the next folder are migrated.
                    strErr=ex.getMessage();
                    Reconnect();
                    if(folder.getSubFolders().size()>0)
                    SaveOlmToOffice365(storage,folder.getSubFolders());
                }
               
            }

        }
        catch(RuntimeException e)
        {
          // Reached only by failures outside the per-folder try, such as setting the separator on
          // a null client. The remaining folders at this level are then not visited.
          strErr=e.getMessage();
          Reconnect();
          String s="ss";
          return;
        }
        
    }
    
    
        
    public void LoadOlmFile()    
    {
       // Builds the display list: it opens the file and lets LoadOLMFile fill childRow from the
       // top-level folders.
       OlmStorage storage = new OlmStorage(m_InputFile);
       LoadOLMFile(storage, storage.getFolderHierarchy());
       String str="ss";
    }
    public void LoadOLMFile(OlmStorage storage,List<OlmFolder> folders)
    {
        int iMsgCount=0;
        // Every folder is added, selected or not, in depth-first order with its path and message
        // count. Messages are enumerated here only to move the progress bar.
        for(OlmFolder folder : folders) {
        	
                        if(Global.bStopThread==true)
                        {
                        return;
                        }
                        int progbarpercent=0,messageCount=0;
                        String FolderPath=folder.getPath();
                        iMsgCount=folder.getMessageCount();
                        if(folder.hasMessages()==true)
                        {
                            for(MapiMessage msg : storage.enumerateMessages(folder)) {
                                Date date = msg.getDeliveryTime();
                                messageCount++;
                                progbarpercent=(100*messageCount)/iMsgCount;
                                ProgressDlg.jProgressBar2.setValue(progbarpercent);
                            }
                        }
                        
                        // The same icon resource is loaded again for every folder node.
                        Image Icon=Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png"));
			childRow.add(new MyDataNode(FolderPath, iMsgCount, null, 1, Icon,true));
                        int iSubFolder=folder.getSubFolders().size();
                        if(iSubFolder>0) 
                        LoadOLMFile(storage,folder.getSubFolders());
                    
                                    
	}
        
    }
    
}
