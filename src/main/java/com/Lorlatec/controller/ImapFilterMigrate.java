/*
 * Copies mail folder by folder from a source IMAP account to a destination account with the
 * Chilkat IMAP classes, and shows the progress of each folder as a row in a Swing summary table.
 * ImapFilterMigrationToDestination opens both connections and searches each selected folder,
 * either for all mail or for a sent-date range. It fetches each hit by UID, carries over the seen
 * state and appends the mail to the destination. Each UID it handles goes into a per-folder cache
 * file, so a later run skips mail that was already copied. Mails it gives up on are kept as
 * positions in lLeftMail, and AppendLeftMail later retries them as MIME with four standard flags;
 * mails that fail again go into lSecondTimeLeftMail. Both methods also rely on static Global
 * fields: CurrentFolder names the source folder that searches select, bStopMig is polled to stop,
 * and the Global log objects take the error records.
 */
package com.Lorlatec.controller;

import com.chilkatsoft.CkEmail;
import com.chilkatsoft.CkFileAccess;
import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkMessageSet;
import com.chilkatsoft.CkStringBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Holds the left-over index lists and the summary table model for one migration run. The methods
 * here share no connection object: each one opens its own CkImap connections or is given one as an
 * argument.
 */
public class ImapFilterMigrate {
    
    
    /**
     * Positions in the folder's search result (not UIDs) of mails that the main loop skipped after
     * repeated failures or an exception. AppendLeftMail reads them back by position, so it must
     * run on this same instance.
     */
    List<Integer> lLeftMail = new ArrayList<Integer>();
    /**
     * Positions that AppendLeftMail still could not copy, because the fetch, the login or the
     * append failed. These entries are not written to the cache file. This list is filled only in
     * AppendLeftMail.
     */
    List<Integer> lSecondTimeLeftMail = new ArrayList<Integer>();
    /**
     * Set to the index at which the main loop rebuilt a source or destination connection. When a
     * mail is given up after repeated fetch failures, it is set to the index after that mail. It
     * is static, so its value is shared by all instances.
     */
    public static int m_CurrentIndex = 0;
    public static String m_CurrentFolder = "";
    
     ImapFilterMigrate(){
         
    }
    
    /**
     * Replaced by the folder list passed to ImapFilterMigrationToDestination at the start of each
     * run.
     */
    List<String> lselectedFolder = new ArrayList<>();
    /**
     * getList returns this same list object, so callers see any later changes to it.
     */
    List<CSummaryInfo> lSummaryInfo = new ArrayList<>();
    /**
     * Bound to the model of ImapSummaryDlg.jTableSummaryDlg for each folder that gets a row.
     * Column 2 holds the percent or the final status, and column 3 holds the folder's message
     * count.
     */
    DefaultTableModel model = null;
    private int number;
    
    // Selects the current folder and searches it with the given criteria (UIDs).

    public CkMessageSet GetMessageSet(CkImap ImapSource, String Criteria){
        // The folder comes from Global.CurrentFolder, not from an argument, so it must be set
        // before this is called. The main loop sets it when it selects each folder, and a
        // reconnect search therefore re-selects the same folder.
        ImapSource.SelectMailbox(Global.CurrentFolder);
        // Passing true asks for UIDs rather than sequence numbers, and these are the ids later
        // handed to FetchSingle with fetchUids set to true. The caller treats a null result as a
        // failed folder.
        return ImapSource.Search(Criteria,true);
    }
    
    /**
     * Builds a new SSL connection to the source server. A failed login is only printed, and the
     * object is returned anyway, so callers must check its state themselves. The main loop uses
     * this to replace a dropped source connection.
     */
    public CkImap CreateSourceConnection(ImapSourceCredentialGrant objSourceCredential){
        CkImap ImapSource = new CkImap();
        ImapSource.put_Ssl(true);
        // The port is kept as a string in the credential object; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException, which is not caught here.
        ImapSource.put_Port(Integer.valueOf(objSourceCredential.m_strSourcePort));
        ImapSource.Connect(objSourceCredential.m_strSourceServerName);          // (imap.mail.yahoo.com, imap.gmail.com, imap.aol.com)
        ImapSource.Login(objSourceCredential.m_strSourceUserName,objSourceCredential.m_strSourcePassword);  // (login user name, login password)
        if (ImapSource.get_LastMethodSuccess() != true) {
            System.out.println(ImapSource.lastErrorText());
        }
        return ImapSource;
    }
    /**
     * The record of copied UIDs for one account pair and folder; UIDs restart in each folder.
     */
    public static String CacheFile(String strSourceUser, String strDestiUser, String strFolder){
        // Both slashes and backslashes become underscores, so a nested folder name stays one file
        // inside qa_cache. For example, users a and b with folder INBOX/Sub give
        // qa_cache/a_b_INBOX_Sub.txt. The path is relative, so it resolves against the working
        // directory.
        return "qa_cache/"+(strSourceUser+"_"+strDestiUser+"_"+strFolder).replaceAll("[/\\\\]", "_")+".txt";
    }
    /**
     * Same steps as CreateSourceConnection, but for the destination server. The main loop calls it
     * after every failed append, so each append failure swaps in a fresh destination connection.
     */
    public CkImap CreateDestiConnection(ImapDestiCredentialGrant objDestiCredential){
        CkImap ImapDesti = new CkImap();
        ImapDesti.put_Ssl(true);
        ImapDesti.put_Port(Integer.valueOf(objDestiCredential.m_strDestiPort));
        ImapDesti.Connect(objDestiCredential.m_strDestiHostName);
        ImapDesti.Login(objDestiCredential.m_strDestiUserName,objDestiCredential.m_strDestiPassword);
        if (ImapDesti.get_LastMethodSuccess() != true) {
            System.out.println(ImapDesti.lastErrorText());
        }       
        return ImapDesti;
    }
    
    /**
     * Migrates every selected folder in list order. emptyFolder skips folders with no mail,
     * BinFolder skips the three trash names tested below, and bSkipMigrate skips UIDs already
     * recorded in the database. from and to limit the search by sent date, and strSeprator is
     * passed on to FolderCreation.
     */
    void ImapFilterMigrationToDestination(List<String> lselectedFolder,Boolean emptyFolder,Boolean BinFolder,Boolean bSkipMigrate,Date from, Date to, String strSeprator, ImapSourceCredentialGrant objSourceCredential, ImapDestiCredentialGrant objDestiCredential){
       
        // This helper instance is used only for GetMessageSet and the two Create*Connection
        // methods, which read no instance fields. The left-over indexes therefore still go into
        // this object's lLeftMail.
        ImapFilterMigrate objImapFilterMigrate = new ImapFilterMigrate();
        this.lselectedFolder = lselectedFolder;
        // Cleared at the start of each run. The database skip check and the database insert below
        // act only if this flag is true at the moment they run.
        Global.bIsDbAccountFlag = false;
        CkImap imapSource = new CkImap();
        CkImap imapDesti = new CkImap();
        // Connect and Login report failure through LastMethodSuccess rather than by throwing. The
        // catch mainly covers a bad port string, and after it the run goes on with an unconnected
        // object.
        try{  
            imapSource.put_Ssl(true);
            imapSource.put_Port(Integer.valueOf(objSourceCredential.m_strSourcePort));
            imapSource.Connect(objSourceCredential.m_strSourceServerName);          // (imap.mail.yahoo.com, imap.gmail.com, imap.aol.com)
            imapSource.Login(objSourceCredential.m_strSourceUserName,objSourceCredential.m_strSourcePassword);  // (login user name, login password)
            
            if (imapSource.get_LastMethodSuccess() != true) {
                System.out.println(imapSource.lastErrorText());
            }
        }catch(Exception  ex){
            System.out.println(ex.getMessage());
        }
        // Only NumberFormatException is caught for the destination, so any other exception from
        // these calls leaves the method.
        try{
            imapDesti.put_Ssl(true);
            imapDesti.put_Port(Integer.valueOf(objDestiCredential.m_strDestiPort));
            imapDesti.Connect(objDestiCredential.m_strDestiHostName);
            imapDesti.Login(objDestiCredential.m_strDestiUserName,objDestiCredential.m_strDestiPassword);
            if (imapDesti.get_LastMethodSuccess() != true) {
                System.out.println(imapDesti.lastErrorText());
            }

        }catch(NumberFormatException  ex){ 
            System.out.println(ex.getMessage());
        }
       // The old peek mode is read and printed before it is changed.
       boolean bPeekProp = imapSource.get_PeekMode();
       System.out.println(bPeekProp);
       // With peek mode on, a fetch does not mark the source mail as seen, so the source keeps its
       // read and unread state after the copy.
       imapSource.put_PeekMode(true);
       // Fetched mail then comes with its attachments, so the appended copy is complete.
       imapSource.put_AutoDownloadAttachments(true);
       // The stop flag is checked before each folder. The flag is reset as the loop breaks, so the
       // next run can start.
       for(int mbFolder=0;mbFolder<lselectedFolder.size();mbFolder++){
           if(Global.bStopMig){
              Global.bStopMig = false;            
              break;
           }
           else{
               String strFolderName = lselectedFolder.get(mbFolder);
               // A folder with exactly this name is passed over: it gets no table row and is never
               // selected.
               if(strFolderName.equals("[Gmail]")){
                
               }
               else{
                   // If the folder cannot be selected, it is skipped without a row or any log
                   // entry.
                   boolean bSelectMailbox = imapSource.SelectMailbox(strFolderName);
                   if(bSelectMailbox == true){
                       
                         // GetMessageSet and AppendLeftMail read the source folder from here, so
                         // it is set before any search runs on this folder.
                         Global.CurrentFolder = strFolderName;
                         // This is the folder's total message count, and it fills the count column
                         // even when a date range narrows the search.
                         Global.iCount = imapSource.get_NumMessages();
                          int MailCount = Global.iCount;
                          
                          if (imapSource.get_LastMethodSuccess()!= true) {
                              System.out.println(imapSource.lastErrorText());
                          }
                          else{

                           // Skip email that from Trash or Inbox.Trash.
                           if(BinFolder.equals(true)&& ((strFolderName.equals("[Gmail]/Bin") || strFolderName.equals("[Gmail]/Trash")) || (strFolderName.equals("INBOX.Trash"))))
                              {
                                
                              }
                           else{
                  
                          // Skip empty folders.
                          if (emptyFolder.equals(true)){
                              // The count is read again, and a folder with no mail is left before
                              // any table row is added.
                              int imailCount = imapSource.get_NumMessages();
                              if (imailCount == 0){
                                  // just skip this folder
                                  continue;
                              }
                          }
                         
                         // Creating table row 
                          
                         /****************************Add first row which contains Source EmailId and folder name**************************/
                          
                         DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
                         centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
                         // Columns 2 (percent or status) and 3 (count) are centred; the renderer
                         // is set again for each folder.
                         ImapSummaryDlg.jTableSummaryDlg.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
                         ImapSummaryDlg.jTableSummaryDlg.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
                         model = (DefaultTableModel)ImapSummaryDlg.jTableSummaryDlg.getModel();
                         // rowcount is read but not used; the new row's index is read again after
                         // addRow.
                         int rowcount = model.getRowCount();
                         int iPer=0;
                         String strPer = Integer.toString(iPer);
                        strPer += "%";
                        String strCount = Integer.toString(MailCount);
                       
                        // Row layout: source user, folder, "0%", total count. Later updates find
                        // this row as the last one in the model.
                        model.addRow(new Object[]{objSourceCredential.m_strSourceUserName,strFolderName,strPer,strCount});
                         /**********************************************************************************************************/
       
                          // Creates folder
                            String FolderCreated = objDestiCredential.FolderCreation(objSourceCredential,objDestiCredential, strSeprator, strFolderName);
                            // FolderCreation makes sure the destination folder exists. A non-empty
                            // return is the destination name used from here on.
                            System.out.println("Folder is checked: "+strFolderName);
                                                // Session logs are kept on both connections from
                                                // here on; the connections made by the
                                                // Create*Connection methods do not set this.
                                                imapSource.put_KeepSessionLog(true);
                                                imapDesti.put_KeepSessionLog(true);        
                                                boolean fetchUids = true;   // true means the ids passed to FetchSingle are UIDs
                                                boolean fetchSeq = false;
                                                CkMessageSet messageSet;
                                                // The default search, "All", matches every message.
                                                // Reconnects repeat Criteria, so a re-search covers
                                                // the same set, or the same date range when one is
                                                // given.
                                                String Criteria = "All";
                                                
                                                // The date filter applies only when both dates are
                                                // given. With just one of them, every message is
                                                // searched.
                                                if(from !=null && to != null){
                                                    
                                                    String From = from.toString();
                                                    String To = to.toString();
                                                    char[] strTempDateFrom = From.toCharArray();
                                                    char[] strTempDateTo = To.toCharArray();

                                                    // Date.toString() always has the form "EEE MMM dd
                                                    // HH:mm:ss zzz yyyy", so chars 8-9 are the day, 4-6
                                                    // the month abbreviation and the last four the year
                                                    // (the zone name varies in length), which gives the
                                                    // IMAP date form dd-Mon-yyyy, e.g. "Tue Mar 05
                                                    // 10:00:00 UTC 2024" gives "05-Mar-2024".
                                                    String strSinceTerm = "SENTSINCE "+strTempDateFrom[8]+strTempDateFrom[9]+"-"+strTempDateFrom[4]+strTempDateFrom[5]+strTempDateFrom[6]+"-"+From.substring(From.length()-4); 

                                                    // IMAP SENTBEFORE is strictly earlier than its date,
                                                    // so mail sent on the "to" day is left out. A range
                                                    // whose start and end fall on the same day matches
                                                    // nothing.
                                                    String strBeforeTerm = " SENTBEFORE "+strTempDateTo[8]+strTempDateTo[9]+"-"+strTempDateTo[4]+strTempDateTo[5]+strTempDateTo[6]+"-"+To.substring(To.length()-4);                                                                
                                                    String betweenDates = strSinceTerm+strBeforeTerm;
                                                    // Criteria is kept so that any reconnect search
                                                    // inside the mail loop repeats this date range
                                                    // rather than "All".
                                                    Criteria = betweenDates;
                                                    messageSet = objImapFilterMigrate.GetMessageSet(imapSource, betweenDates);
                                                    if (imapSource.get_LastMethodSuccess()!= true) {
                                                            System.out.println(imapSource.lastErrorText());
                                                        }
                                                                            
                                                }
                                                else{
                                                        // The count is printed only on this path; a null set
                                                        // prints 0.
                                                        messageSet = objImapFilterMigrate.GetMessageSet(imapSource, Criteria);
                                                        int Count = messageSet == null ? 0 : messageSet.get_Count();
                                                        System.out.println(Count);
                                                }
                                                // A failed search marks the row "Failed" and moves
                                                // to the next folder, without reading or writing the
                                                // cache file.
                                                if(messageSet == null){
                                                        model.setValueAt("Failed", model.getRowCount()-1, 2);
                                                        continue;
                                                }
                                                CkFileAccess fac = new CkFileAccess();
                                                CkMessageSet msetAlreadyCopied = new CkMessageSet();
                                                // This app remembers which messages were previously copied
                                                // so that it doesn't re-copy the messages. UIDs restart in
                                                // each folder, so each account pair and folder has its own file.
                                                String strCacheFile = CacheFile(objSourceCredential.m_strSourceUserName, objDestiCredential.m_strDestiUserName, strFolderName);
                                                // If the cache file is missing or cannot be read,
                                                // the already-copied set stays empty and every UID
                                                // is treated as new.
                                                String strMsgSet = fac.readEntireTextFile(strCacheFile,"utf-8");
                                                if(fac.get_LastMethodSuccess() == true)
                                                {
                                                        msetAlreadyCopied.FromCompactString(strMsgSet);
                                                }

                                                // n stays 0 unless the set carries UIDs. With n at 0
                                                // the loop does not run, and the row goes straight
                                                // to "Completed".
                                                int n = 0;
                                                if(messageSet.get_HasUids() == true) {
                                                        n =  messageSet.get_Count();
                                                }

                                                int iMailFailCount = 0;
                                                int iMailAppendFailCount = 0;
                                                boolean mailFailWithConn = false;
                                                int iRow = 0;
                                                Boolean bFalg1 = false;
                                                iRow = model.getRowCount();
                                                // This is the index of the row added above, used for
                                                // every percent and status update of this folder.
                                                iRow = iRow-1;
                                                int i = 0;
                                                int sno = 0;
                                                int Dno = 0;
                                                String strFlags = null;
                                                // Set whenever a connection is rebuilt for the
                                                // current index. While it is true the append step is
                                                // skipped, and the check after the append clears it
                                                // and repeats the index.
                                                boolean bReconnected = false;
                                                // A renamed destination folder then names the
                                                // destination select and append, the database
                                                // lookups and inserts, and the log lines. The cache
                                                // file was already named from the source folder, and
                                                // searches still use Global.CurrentFolder.
                                                if(!FolderCreated.isEmpty()){
                                                    strFolderName = FolderCreated;
                                                }
                                                CkEmail mail = null;
                                                CkStringBuilder sbFlags = new CkStringBuilder();
                                                // This is only the starting value; before each
                                                // append the seen flag of the source mail resets it.
                                                imapDesti.put_AppendSeen(true);
                                                // Declared inside the folder loop, so each folder
                                                // starts again at zero retries.
                                                int iFetchRetryCount = 0;
                                               
                                                 /*******************Checking Mail count for Trial Version**************************/
                                                                Global.LicType strType = Global.GeLicType();
                                                                String strval = strType.toString();
                                                                // A trial licence caps the work at the first ten
                                                                // positions of the search result. For example, with
                                                                // 25 UIDs, indexes 0 to 9 are handled; nine or fewer
                                                                // are left as found.
                                                                if((strval.equals("TRIAL")) && (n>9)){
                                                                        n = 10;
                                                                }
                                                
                                                // i moves forward only when a mail is done, skipped
                                                // or given up. Every continue without an increment
                                                // handles the same index again on the next pass.
                                                while(i < n){
                                                    
                                                     try{
                                                        mail = null;
                                                        // n is positive inside the loop, so the division is
                                                        // safe. It truncates: for example, i=3 and n=8 give
                                                        // 300/8 = 37, shown as "37%".
                                                        iPer = (i*100)/n;
                                                        
                                                        strPer = Integer.toString(iPer);
                                                        strPer += "%";
                                                        
                                                        model.setValueAt(strPer, iRow, 2);
                                                        
                                                        // The stop flag is not reset here, so the status
                                                        // check after the loop still sees it and marks the
                                                        // row "Aborted". The folder loop then resets the
                                                        // flag and stops.
                                                        if(Global.bStopMig){
                                                                break;
                                                        }
                                                        else{
                                                                
                                                            long uid = 0;
                                                            if (messageSet.get_HasUids() == true) {	
                                                                    // GetId(i) is the i-th UID of the current search
                                                                    // result. After a reconnect the set is searched
                                                                    // again, so the positions hold only if the folder
                                                                    // has not changed in between.
                                                                    uid = messageSet.GetId(i);
                                                            }
                                                            // A UID is skipped through the database only when
                                                            // all three global flags are true and the database
                                                            // holds this folder and UID. Such a skip does not
                                                            // update the cache file.
                                                            if((bSkipMigrate==true) && (Global.bIsDbAccountFlag == true) && (Global.bIsTableExist==true)&&(Global.objDemoSQLTestDB.FindData(strFolderName, uid))){
                                                                   i++;
                                                                   continue;
                                                               }
                           
                                                            else{

                                                                // Has this already been migrated?
                                                                    if (msetAlreadyCopied.ContainsId(uid) == false) { // Haven't migrate this -> start
                                                                            // The source connection is tested before each fetch;
                                                                            // if any of the three checks fails, the reconnect
                                                                            // path below runs instead of the fetch.
                                                                            boolean bCheckConn = imapSource.CheckConnection();
                                                                            Boolean bIsConnect = imapSource.IsConnected();
                                                                            Boolean bIsLogin  = imapSource.IsLoggedIn();
                                                                            if((bCheckConn == false) || (bIsConnect == false) || (bIsLogin == false)){
                                                                                try{
                                                                                        Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                        boolean bchkConne = imapSource.IsConnected();
                                                                                        boolean bchkLogin = imapSource.IsLoggedIn();
                                                                                        Global.objImapWriteLog.writeLog("-----Source Not Connected--------");
                                                                                        System.out.println("Source Not Connected");
                                                                                        Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                        // bReconnected makes the next pass fetch without
                                                                                        // appending; the check after the append step clears
                                                                                        // it and repeats the index, so the mail is appended
                                                                                        // one pass later.
                                                                                        bReconnected = true;
                                                                                        m_CurrentIndex = i;
                                                                                        // The new connection gets only SSL, port and login
                                                                                        // from CreateSourceConnection. It does not get the
                                                                                        // peek-mode, attachment or session-log settings made
                                                                                        // at the top of this method.
                                                                                        imapSource   = objImapFilterMigrate.CreateSourceConnection(objSourceCredential);
                                                                                        messageSet = objImapFilterMigrate.GetMessageSet(imapSource,Criteria);
                                                                                        // The index stays unchanged, so the same mail is
                                                                                        // tried on the new connection.
                                                                                        continue;
                                                                                }
                                                                                catch(Exception ex){
                                                                                        System.out.println(ex);
                                                                                  }
                                                                          }
                                                                            else{
                                                                                // The second argument is true, so uid is read as a
                                                                                // UID, matching the search made with UIDs.
                                                                                mail = imapSource.FetchSingle(uid,fetchUids);
                                                                                if (imapSource.get_LastMethodSuccess() == true) {
                                                                                }
                                                                                else{
                                                                                        // Verbose logging is on only while the error text is
                                                                                        // printed and logged, and it is turned off again
                                                                                        // afterwards.
                                                                                        imapSource.put_VerboseLogging(true);
                                                                                        System.out.println(imapSource.lastErrorText());
                                                                                            Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                            Global.objImapWriteLog.writeLog(sno + "Source Mail Fetch UID NO.: "+uid);
                                                                                            Global.objImapWriteLog.writeLog("Source Folder Name:" + strFolderName);
                                                                                            Global.objImapWriteLog.writeLog(imapSource.lastErrorText());
                                                                                            Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                            imapSource.put_VerboseLogging(false);
                                                                                            Boolean bSIsConnect = imapSource.IsConnected();
                                                                                            Boolean bSIsLogin = imapSource.IsLoggedIn();
                                                                                            // A dropped source connection is rebuilt and the
                                                                                            // same index is retried, and this path does not add
                                                                                            // to iFetchRetryCount.
                                                                                            if((bSIsConnect == false)||(bSIsLogin == false)){
                                                                                                    System.out.println("Source Not Connected");
                                                                                                    m_CurrentIndex = i;
                                                                                                    imapSource   = objImapFilterMigrate.CreateSourceConnection(objSourceCredential);
                                                                                                    messageSet = objImapFilterMigrate.GetMessageSet(imapSource,Criteria);
                                                                                                    continue;
                                                                                             }
                                                                                            else{
                                                                                                // The first two fetch failures on a live connection
                                                                                                // just retry the same index. On the third, the mail
                                                                                                // is given up: i moves past it, the connection is
                                                                                                // rebuilt and its index goes on the left-mail list.
                                                                                                // iFetchRetryCount is never reset, so after that every later
                                                                                                // fetch failure skips straight away.
                                                                                                if(iFetchRetryCount>=2){
                                                                                            
                                                                                                    bReconnected = true;
                                                                                                    
                                                                                                    // m_CurrentIndex is set to the next index because
                                                                                                    // the failed mail is given up here.
                                                                                                    m_CurrentIndex = i+1;
                                                                                                    i++;
                                                                                                    imapSource   = objImapFilterMigrate.CreateSourceConnection(objSourceCredential);
                                                                                                    messageSet = objImapFilterMigrate.GetMessageSet(imapSource,Criteria);
                                                                                                    Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                                    Global.objImapWriteLog.writeLog("Try Again to Fetch mail 3 time but failed , so skipped this.");
                                                                                                    Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                                    System.out.println("Try Again to Fetch mail failed , so skipped this.");										
                                                                                                    // The index added is that of the mail that failed,
                                                                                                    // one before i after the increment.
                                                                                                    lLeftMail.add(i-1);
                                                                                                    continue;
                                                                                                }
                                                                                                else{
                                                                                                    iFetchRetryCount++;
                                                                                                    System.out.println("Try Again to Fetch mail....");
                                                                                                   continue;
                                                                                                }
                                                                                            }
                                                                                 }	
                                                                            }
                                                                            try{
                                                                                // Flags are read by UID and supply the seen state
                                                                                // for the append. An exception is printed and does
                                                                                // not stop the mail.
                                                                                strFlags = imapSource.fetchFlags(uid, true);
                                                                            }
                                                                            catch(Exception ex){
                                                                                System.out.println(ex.getMessage());
                                                                            }
                                                                            try{
                                                                                    if(mail==null){
                                                                                            System.out.println("mail is null");
                                                                                    }
                                                                              }
                                                                              catch(Exception ex){
                                                                                    System.out.println("Mail read exception: " + ex.getMessage());
                                                                            }
                                                                            // The destination folder is selected before each
                                                                            // append; when FolderCreation returned a new name,
                                                                            // this is that renamed folder.
                                                                            imapDesti.SelectMailbox(strFolderName);
                                                                            // Right after a reconnect the append is skipped for
                                                                            // this pass. The check after the append block then
                                                                            // repeats the index, so the mail is fetched and
                                                                            // appended on the next pass.
                                                                            if (bReconnected != true) {
                                                                                    boolean bAppendSeen = imapSource.get_AppendSeen();
                                                                                    try{
                                                                                            sbFlags.SetString(strFlags);
                                                                                            // The match ignores case. For example, flags "\\Seen
                                                                                            // \\Flagged" give seen = true, so the destination
                                                                                            // copy is appended as read; without \Seen it is
                                                                                            // appended as unread.
                                                                                            boolean seen = sbFlags.Contains("\\Seen",false);
                                                                                            if(seen == true){                                    
                                                                                                    imapDesti.put_AppendSeen(true);
                                                                                                    if(imapDesti.get_LastMethodSuccess() == true){
                                                                                                    }
                                                                                                    else{
                                                                                                            String strErrorText = imapDesti.lastErrorText();
                                                                                                            System.out.println(strErrorText);
                                                                                                            Global.objImapWriteLog.writeLog("Mail Flag Fetch: " + strErrorText);
                                                                                                    }

                                                                                            }
                                                                                            else if(seen == false){
                                                                                                    imapDesti.put_AppendSeen(false);
                                                                                            }
                                                                                    }
                                                                                    catch(Exception ex){
                                                                                        System.out.println(ex.getMessage());
                                                                                    }
                                                                                        
                                                                                    // On this path only the seen state is set from the
                                                                                    // source flags. The retry path in AppendLeftMail
                                                                                    // passes four flags.
                                                                                    boolean bsuccess = imapDesti.AppendMail(strFolderName,mail);

                                                                                        // When an append fails, mailFailWithConn makes the
                                                                                        // loop retry the same index further down. Each failure
                                                                                        // counts toward iMailAppendFailCount, and the second
                                                                                        // skips the mail and resets the counter; after a lost
                                                                                        // connection the mail is left over in lLeftMail.
                                                                                        if(bsuccess != true){
                                                                                                mailFailWithConn = true;
                                                                                                String StrUid = String.valueOf(uid);
                                                                                                imapDesti.put_VerboseLogging(true);
                                                                                                String error = imapDesti.lastErrorText();
                                                                                                System.out.println(error);
                                                                                                Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                                Global.objImapWriteLog.writeLog(Dno + "Mail UID NO.: "+StrUid);
                                                                                                Global.objImapWriteLog.writeLog("Folder Name:" + strFolderName);
                                                                                                Global.objImapWriteLog.writeLog("Folder Name:" + mail.getHeaderFieldName(i));
                                                                                                Global.objImapWriteLog.writeLog(error);
                                                                                                Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                                imapDesti.put_VerboseLogging(false);
                                                                                                // The destination state is read before the
                                                                                                // connection is replaced. After every append failure
                                                                                                // a new destination connection is created, whether
                                                                                                // or not the old one was still up.
                                                                                                boolean bDIsConnect = imapDesti.IsConnected();
                                                                                                boolean DIsLogin = imapDesti.IsLoggedIn();
                                                                                                imapDesti    = objImapFilterMigrate.CreateDestiConnection(objDestiCredential);
                                                                                                // When the old connection was down, a second fresh
                                                                                                // connection is made and bReconnected is cleared
                                                                                                // again, so the next pass appends at once.
                                                                                                if((bDIsConnect == false)||(DIsLogin == false)){
                                                                                                        System.out.println("Desti Not Connected");
                                                                                                        bReconnected = true;
                                                                                                        try{
                                                                                                                m_CurrentIndex = i;
                                                                                                                imapDesti  = objImapFilterMigrate.CreateDestiConnection(objDestiCredential);
                                                                                                                bReconnected = false;
                                                                                                                // The first failure brings the counter to 1, and the
                                                                                                                // same index is retried. The second brings it to 2:
                                                                                                                // the mail goes to lLeftMail for AppendLeftMail, and
                                                                                                                // the counter goes back to 0.
                                                                                                                if(++iMailAppendFailCount == 2){
                                                                                                                        lLeftMail.add(i);
                                                                                                                        i++;
                                                                                                                        iMailAppendFailCount = 0;
                                                                                                                }
                                                                                                                continue;
                                                                                                        }
                                                                                                        catch(Exception ex){
                                                                                                                System.out.println(ex.getMessage());
                                                                                                        }
                                                                                                }

                                                                                                else{
                                                                                                    // With a live connection, the second failure skips
                                                                                                    // the mail without adding it to lLeftMail or the
                                                                                                    // cache file. After the first failure,
                                                                                                    // mailFailWithConn makes the loop retry the same
                                                                                                    // index.
                                                                                                    if(++iMailAppendFailCount == 2){
                                                                                                    
                                                                                                        System.out.println("Destination mail not Append With Connected to destination connection:");	
                                                                                                        Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                                        Global.objImapWriteLog.writeLog("Folder name : " + strFolderName);
                                                                                                        Global.objImapWriteLog.writeLog(Dno + "Skip that mail Trying 3 times to Migrate/Append With Connected to destination connection: " + imapDesti.lastErrorText());
                                                                                                        Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                                                                                        i++;
                                                                                                        bReconnected = false;
                                                                                                        iMailAppendFailCount = 0;
                                                                                                        continue;
                                                                                                    }
                                                                                                }
                                                                                        }

                                                                                        else{
                                                                                                // The log line joins the folder name and the UID
                                                                                                // with no space between them.
                                                                                                System.out.println("copying "+strFolderName+uid+"...");
                                                                                              
                                                                                                // The database record is written only when both
                                                                                                // flags are true; the UID is narrowed to int for the
                                                                                                // insert.
                                                                                                if(Global.bIsDbAccountFlag== true && Global.bIsDBConn == true){
                                                                                                    Global.objDemoSQLTestDB.InsertData(strFolderName, (int) uid);
                                                                                                }
                                                                                               
                                                                                        }
                                                                                        // Dno counts append attempts in this folder and is
                                                                                        // used as a prefix in the append error log lines.
                                                                                        Dno++;
                                                                            }
                                                              }      
                                                            else{
                                                                // An already-copied UID falls through to the advance
                                                                // below, which inserts it again and rewrites the
                                                                // cache file.
                                                                System.out.println("message Already Copied");
                                                            }
                                                            // Clearing both flags here ends the pass without
                                                            // advancing, so after a reconnect the same index is
                                                            // handled again on the new connection.
                                                            if (bReconnected == true) {
                                                                    bReconnected = false;
                                                                    mailFailWithConn = false;
                                                                    continue;
                                                            }
                                                            
                                                            // After an append failure the index is retried,
                                                            // unless the failure branch above already advanced
                                                            // or skipped it.
                                                            if(mailFailWithConn == true){
                                                                mailFailWithConn  = false;
                                                                continue;
                                                            }
                                                            
                                                            // Reached only after a successful append or an
                                                            // already-copied UID. Skips, give-ups and retries
                                                            // leave through continue before this point.
                                                            i++;
                                                            msetAlreadyCopied.InsertId(uid);
                                                            strMsgSet = msetAlreadyCopied.toCompactString();
                                                            // The whole set is rewritten after each mail, so an
                                                            // interrupted run loses at most the mail in
                                                            // progress, and the next run skips everything
                                                            // recorded here.
                                                            fac.WriteEntireTextFile(strCacheFile,strMsgSet,"utf-8",false);
                                                        }
                                                    }
                                                  }
                                                    catch(Exception ex){
                                                        // An exception anywhere in the pass puts the current
                                                        // index in lLeftMail and moves on, so one bad mail
                                                        // does not stop the folder.
                                                        System.out.println(ex.getMessage());
                                                        lLeftMail.add(i);
                                                        i++;
                                                    }
                                                }	
                                        // Written for each folder that reaches the end of the
                                        // loop, including one stopped part-way.
                                        Global.objImapWriteLog.writeLog("Migration Complete.");
                        // The final status replaces the percent in column 2 of this folder's row.
                        if(Global.bStopMig){
                            model.setValueAt("Aborted", iRow, 2);
                        }
                        else{
                            model.setValueAt("Completed", iRow, 2);
                        }
                           }
                          }
                   }
               }
           }
       }
      // Closes the connections in use at the end, which may be replacements made during the run.
      imapSource.Disconnect();
      imapDesti.Disconnect();  
    }
    
    /**
     * Returns the live list, not a copy.
     */
    public  List<CSummaryInfo> getList(){        
        return lSummaryInfo;
    }
    
    
    /**
     * Retries the mails whose indexes are listed in lLeftMail, using their positions in
     * messageSet. That set must be the same search result the indexes came from, in the source
     * folder Global.CurrentFolder. This uses its own SSL connections and the same cache file of
     * copied UIDs.
     */
    public void AppendLeftMail(String FolderName,CkMessageSet messageSet,ImapSourceCredentialGrant objSourceCredential,  ImapDestiCredentialGrant objDestiCredential){
        // AppendLeftMail makes its own two connections and does not reuse those of the main loop.
        CkImap imapSourceLeft= new CkImap();
        CkImap imapDestiLeft= new CkImap();
        CkFileAccess fac = new CkFileAccess();
        CkStringBuilder sbFlags = new CkStringBuilder();
        boolean bReconnected = false;
                // The cache file is named from Global.CurrentFolder, the source folder, while
                // FolderName is used only to select and append on the destination.
                String strCacheFile = CacheFile(objSourceCredential.m_strSourceUserName, objDestiCredential.m_strDestiUserName, Global.CurrentFolder);
                String strMsgSet = fac.readEntireTextFile(strCacheFile,"utf-8");
                CkMessageSet msetAlreadyCopied = new CkMessageSet();	
                // A missing or unreadable cache file leaves the set empty, so every listed index
                // is attempted.
                if(fac.get_LastMethodSuccess() == true){
                        msetAlreadyCopied.FromCompactString(strMsgSet);
                }
        try{
                imapSourceLeft.put_Ssl(true);
                imapSourceLeft.put_Port(Integer.valueOf(objSourceCredential.m_strSourcePort));
                imapSourceLeft.Connect(objSourceCredential.m_strSourceServerName);          // (imap.mail.yahoo.com, imap.gmail.com, imap.aol.com)
                imapSourceLeft.Login(objSourceCredential.m_strSourceUserName,objSourceCredential.m_strSourcePassword);  // (login user name, login password)
                if (imapSourceLeft.get_LastMethodSuccess() != true) {
                        System.out.println(imapSourceLeft.lastErrorText());
                }                
        }
        catch(Exception ex){
                System.out.println(ex);
        }
        try{
                imapDestiLeft.put_Ssl(true);
                imapDestiLeft.put_Port(Integer.valueOf(objDestiCredential.m_strDestiPort));
                imapDestiLeft.Connect(objDestiCredential.m_strDestiHostName);
                imapDestiLeft.Login(objDestiCredential.m_strDestiUserName,objDestiCredential.m_strDestiPassword);
                if (imapDestiLeft.get_LastMethodSuccess() != true) {
                        System.out.println(imapDestiLeft.lastErrorText());
                }	 
        }
        catch(Exception ex){
               System.out.println(ex.getMessage());
        }
        // i holds a position in messageSet taken from lLeftMail, not a loop counter.
        int i = 0;
        CkEmail mail = null;
        String strFlags = "";
        String mimeStr = "";
        boolean mailFailWithConn = true;
        // item is stepped back after a source reconnect, so the same entry is tried again on the
        // new login.
        for(int item = 0 ;item<lLeftMail.size();item++)
        {
                i = lLeftMail.get(item);
                // The stop flag is consumed here, so a later run starts with it cleared.
                if(Global.bStopMig){
                    Global.bStopMig = false;        
                    break;
                }
                // GetId turns the stored position back into a UID, which is valid only for the
                // same search result the position came from.
                long uid = messageSet.GetId(i);
                // Has this already been migrated?
                if (msetAlreadyCopied.ContainsId(uid) == false) { 
                    System.out.println("copying "+FolderName+uid+"...");
                    if(imapSourceLeft.IsConnected()== true && imapSourceLeft.IsLoggedIn()== true){
                         // The source folder is selected again before each fetch, in case a
                         // reconnect has dropped the selection.
                         imapSourceLeft.SelectMailbox(Global.CurrentFolder);
                         mail = imapSourceLeft.FetchSingle(uid,true);
                         if (imapSourceLeft.get_LastMethodSuccess() == true) {
                                // The MIME text of the fetched mail is what is appended below.
                                mimeStr = mail.getMime();
                         }
                         else{
                                System.out.println(imapSourceLeft.lastErrorText());
                                Global.objImapWriteLog.writeLog("Source Mail Fetch UID NO.: "+uid);
                                Global.objImapWriteLog.writeLog("Source Folder Name:" + FolderName);
                                Global.objImapWriteLog.writeLog(imapSourceLeft.lastErrorText());
                                Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------------------");
                                boolean bConnected = imapSourceLeft.IsConnected();
                                boolean bIsLog = imapSourceLeft.IsLoggedIn();
                                // A lost source session is rebuilt on the same object.
                                // bReconnected is never cleared in this method, so after that the
                                // AppendSeen step is skipped for every later mail; the append
                                // itself still passes its flags.
                                if(bConnected == false || bIsLog == false){
                                        System.out.println("Source Not Connected");
                                        imapSourceLeft.Disconnect();
                                        bReconnected = true;
                                        imapSourceLeft.put_Ssl(true);
                                        imapSourceLeft.put_Port(Integer.valueOf(objSourceCredential.m_strSourcePort));
                                        imapSourceLeft.Connect(objSourceCredential.m_strSourceServerName);          // (imap.mail.yahoo.com, imap.gmail.com, imap.aol.com)
                                        imapSourceLeft.Login(objSourceCredential.m_strSourceUserName,objSourceCredential.m_strSourcePassword);  // (login user name, login password)
                                        if (imapSourceLeft.get_LastMethodSuccess() != true) {
                                                System.out.println(imapSourceLeft.lastErrorText());
                                        }
                                        item--;
                                        continue;
                                }
                                else{
                                        // If the mail fetch fails on a live connection, the mail
                                        // is fetched again as raw MIME, and the new MIME text is
                                        // used for the append.
                                        mimeStr = imapSourceLeft.fetchSingleAsMime(uid, true);
                                        if (imapSourceLeft.get_LastMethodSuccess() == true) {
                                        }
                                        else{
                                                System.out.println(imapSourceLeft.lastErrorText());
                                                // When a MIME fetch fails with no or an empty result,
                                                // the mail is put on the second-time list and is not
                                                // marked as copied.
                                                if(mimeStr == null || mimeStr.isEmpty()== true){
                                                        lSecondTimeLeftMail.add(i);
                                                        continue;								 
                                                }
                                        }								
                                }
                         }
                    }
                    else{
                            // Not logged in to the source: nothing was fetched to append.
                            lSecondTimeLeftMail.add(i);
                            continue;
                    }
                    try{
                            // The flags are read by UID, and the four checks before the append
                            // test them.
                            strFlags = imapSourceLeft.fetchFlags(uid, true);
                    }
                    catch(Exception ex){
                            System.out.println(ex);
                    }
                    try{
                            if(mail.equals(null)){
                                    System.out.println("mail is null");
                            }
                    }
                    catch(Exception ex){
                            System.out.println("Mail read exception: " + ex.getMessage());
                    }
                    // The destination folder is selected before each append.
                    imapDestiLeft.SelectMailbox(FolderName);
                    if (bReconnected != true) {
                            try{
                                    sbFlags.SetString(strFlags);
                                    // The match ignores case, as in the main loop, and the result
                                    // sets AppendSeen on this connection.
                                    boolean seen = sbFlags.Contains("\\Seen",false);
                                    if(seen == true){                                    
                                            imapDestiLeft.put_AppendSeen(true);
                                            if(imapDestiLeft.get_LastMethodSuccess() == true){
                                            }
                                            else{
                                                    String strErrorText = imapDestiLeft.lastErrorText();
                                                    System.out.println(strErrorText);
                                                    Global.objLog.writeLog("Mail Flag Fetch: " + strErrorText);
                                            }
                                    }
                                    else if(seen == false){
                                            imapDestiLeft.put_AppendSeen(false);
                                    }
                            }
                            catch(Exception ex){
                                           System.out.println(ex);
                            }
                    }
                            // The append always uses the MIME string of this mail and the four
                            // standard flags from the source.
                            boolean seen = sbFlags.Contains("\\Seen",false);
                            // For example, flags "\\Seen \\Answered" give seen and answered true,
                            // and flagged and draft false.
                            boolean flagged = sbFlags.Contains("\\Flagged",false);
                            boolean answered = sbFlags.Contains("\\Answered",false);
                            boolean draft = sbFlags.Contains("\\Draft",false);
                            boolean bsuccess = imapDestiLeft.AppendMimeWithFlags(FolderName,mimeStr,seen,flagged,answered,draft);
                            if(bsuccess != true){
                                    // A failed append leads to the second-time list below, and the
                                    // mail is not marked as copied.
                                    mailFailWithConn = true;
                                    String Struid = String.valueOf(uid);
                                    Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------");
                                    Global.objImapWriteLog.writeLog("Mail UID NO.: "+Struid);
                                    Global.objImapWriteLog.writeLog("Folder Name:" + FolderName);
                                    Global.objImapWriteLog.writeLog("Folder Name:" + mail.getHeaderFieldName(i));
                                    System.out.println(mail.getMime());
                                    Global.objImapWriteLog.writeLog(imapDestiLeft.lastErrorText());
                                    Global.objImapWriteLog.writeLog("-------------------------------------------------------------------------------------------");
                                    Boolean bConn = imapDestiLeft.IsConnected();
                                    Boolean bLog = imapDestiLeft.IsLoggedIn();
                                    // When the append fails, the mail goes on the second-time list
                                    // without being marked as copied. When the connection is down,
                                    // the code reconnects first.
                                    if(bConn == true && bLog == true){
                                            // A failure on a live connection puts the mail on the
                                            // second-time list and moves to the next entry without
                                            // retrying.
                                            lSecondTimeLeftMail.add(i);
                                            Global.objImapWriteLog.writeLog("Second Time Migrated mail HeaderFieldName :"+mail.getHeaderFieldName(i));
                                            Global.objImapWriteLog.writeLog("Second Time Migrated mail MIME :"+mail.mime());
                                            continue;
                                    }
                                else{
                                    System.out.println("Desti Not Connected");
                                    // A lost destination is rebuilt on the same object. The mail
                                    // still goes on the second-time list rather than being
                                    // retried.
                                    imapDestiLeft.Disconnect();
                                    bReconnected = true;
                                    try{
                                            imapDestiLeft.put_Ssl(true);
                                            imapDestiLeft.put_Port(Integer.valueOf(objDestiCredential.m_strDestiPort));
                                            imapDestiLeft.Connect(objDestiCredential.m_strDestiHostName);
                                            imapDestiLeft.Login(objDestiCredential.m_strDestiUserName,objDestiCredential.m_strDestiPassword);
                                            if (imapDestiLeft.get_LastMethodSuccess() != true) {
                                                    System.out.println(imapDestiLeft.lastErrorText());
                                            }	 
                                    }
                                    catch(Exception ex){
                                            System.out.println(ex.getMessage());
                                    }
                                    lSecondTimeLeftMail.add(i);
                                    continue;
                            }
                        }
                }
                // Reached after a successful append or for an already-copied UID, so only these
                // reach the cache file.
                msetAlreadyCopied.InsertId(uid);
                strMsgSet = msetAlreadyCopied.toCompactString();
                // The whole set is rewritten after each entry, so a stopped retry run keeps the
                // mails it has already copied.
                fac.WriteEntireTextFile(strCacheFile,strMsgSet,"utf-8",false);
        }			
	// Closes both retry connections once the list is done or the stop flag ends the loop.
	imapDestiLeft.Disconnect();
	imapSourceLeft.Disconnect(); 
    }
}
