/*
 * Copies the mail, contacts, tasks and calendar items of an OLM mailbox, read through
 * Aspose.Email's OlmStorage, either into one or more PST files or into a directory tree of
 * separate files in a chosen format; it can also just scan the mailbox to list its folders.
 * LoadFile is the entry point for copying and picks one of three recursive walkers. Each walker
 * visits a folder, decides whether it is selected, filters its messages by delivery date, message
 * class and deleted-items exclusion, writes the ones that pass, then recurses into the subfolders.
 * The walkers share the public filter fields, the open pstStorage and many static settings in
 * Global, and they read a dialog checkbox and drive a dialog progress bar. Callers set the input
 * file, the output file or directory and the filters before calling LoadFile; LoadOlmFile
 * separately fills childRow with one node per folder, which is read through GetChildNode and
 * emptied with RemoveChildNode.
 */
package com.Lorlatec.controller;

import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.FolderInfo;
import com.aspose.email.HtmlSaveOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MhtSaveOptions;
import com.aspose.email.MsgLoadOptions;
import com.aspose.email.MsgSaveOptions;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.aspose.pdf.WatermarkArtifact;
import com.aspose.pdf.facades.FormattedText;
import com.aspose.words.DocumentBuilder;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Settings live in public fields that callers assign directly. The class itself changes only
 * childRow, bCreatePST, ifileNo, m_strFileName, m_OutPutFile and pstStorage; every other field
 * keeps its value from one run to the next until a caller reassigns it.
 */
public class LoadAndReadOLMFile{
    
    /**
     * m_InputFile is the OLM path that LoadFile and LoadOlmFile open, and also the key
     * isFolderInclude uses to find the selected folders. m_OutPutDir is where split PST files are
     * created, and it must end with the separator because CreatePST appends the name directly.
     * m_OutPutFile is the PST path for an unsplit run; every CreatePST call overwrites it.
     */
    public String m_InputFile, m_OutPutDir,m_OutPutFile;
    /**
     * The PST currently being written. LoadFile creates it for an unsplit run and CreatePST
     * creates it for each split file; the PST walkers add folders and messages to it and expect it
     * to be open.
     */
    public PersonalStorage pstStorage;
    /**
     * Folder nodes appended by LoadOLMFile in the order it visits them; the list keeps growing
     * across calls until RemoveChildNode clears it.
     */
    private List<MyDataNode> childRow = new ArrayList<>();
    
    /**
     * When true, only messages whose delivery time lies between DateFrom and DateTo are written,
     * with both ends included; both dates must then be set.
     */
    public boolean bSelDate;
    public Date DateFrom;
    public Date DateTo;
    
    /**
     * When bMsgType is true, a message passes the type test if any enabled flag below matches its
     * message class, compared ignoring case: bEmail matches IPM.Note, bJornal IPM.Activity, bTask
     * IPM.Task, bContact IPM.Contact and bColender IPM.Appointment. With bMsgType true and no flag
     * set, nothing is written.
     */
    public boolean bMsgType;
    public boolean bEmail;
    public boolean bJornal;
    public boolean bTask;
    public boolean bContact;
    public boolean bColender;
    /**
     * When true, every message in a folder whose name contains "Deleted Items" (case-sensitive) is
     * skipped; the folder itself is still created and its subfolders are still visited.
     */
    public boolean bExDeletedFolder;
    public boolean bExEmptyFolder;
    public String strSeprateFolder;
    public boolean bSameAsSourceFolder; 
    /**
     * Path of the split PST that is open now; SaveOlmFileSplitPST checks this file's size after
     * each message.
     */
    public String m_strFileName;
    /**
     * Tells SaveOlmFileSplitPST to create the first PST. The first call clears it, and LoadFile
     * sets it back to true when a split run finishes, so the next run starts a new file.
     */
    public boolean bCreatePST=true;
    /**
     * Incremented at each split rollover and reset to 0 at the start of every SaveOlmFileSplitPST
     * call, recursive ones included. CreatePST receives it, but takes its file name from the next
     * free "(n)" suffix that getFileName finds.
     */
    public Integer ifileNo;
    
    public void LoadAndReadOLMFile()
    {
    }    
    
    /**
     * Must be called before LoadFile or LoadOlmFile, because both open this path straight away.
     */
    public void SetInputFile(String InputFile)
    {
        m_InputFile = InputFile;
    }

    /**
     * Only an unsplit PST run reads this value; CreatePST replaces it during a split run.
     */
    public void SetOutPutFile(String OutPutFile)
    {
        m_OutPutFile = OutPutFile;
    }    
    
    /**
     * Returns the list itself, not a copy, so later LoadOLMFile calls and RemoveChildNode change
     * what the caller holds.
     */
    public List<MyDataNode> GetChildNode()
    {
        return childRow;
    }

    /**
     * Call this between input files, because LoadOLMFile only ever appends.
     */
    public void RemoveChildNode()
    {
        childRow.clear();
    }
    
    /**
     * Finds a name that no plain file in strFilePath already uses by appending "(1)" and trying
     * again while there is a clash. The result comes back through the static MigrateDlg.strTemp,
     * which each recursive call overwrites, so the innermost call's name is returned. Example: if
     * "a.pdf" exists and "a.pdf(1)" does not, the result is "a.pdf(1)". If "a.pdf(1)" also exists,
     * i starts again at 1 in the next call and the result is "a.pdf(1)(1)".
     */
    public String GetFileName(String strFileName,String strFilePath){
        MigrateDlg.strTemp = strFileName;
        int i=1;
        boolean flag = false;
        File folder = new File(strFilePath);
        // listFiles returns null when strFilePath is not a readable directory, and the loop then
        // throws NullPointerException. Only files are compared, so a subdirectory with the same
        // name does not count as a clash.
        for (final File fileEntry : folder.listFiles()) {
            if (!fileEntry.isDirectory()) {
                if(MigrateDlg.strTemp.equals(fileEntry.getName())){
                    flag = true;
                    break;
                }
            }
        }
        if(flag){
            strFileName = strFileName +"("+i+++")";
            flag = false;
            GetFileName(strFileName, strFilePath);
        }
        return MigrateDlg.strTemp; 
    }
    
    public static void main(String[] args){
        
    }

    /**
     * Stamps a half-transparent diagonal text watermark on every page of the PDF at strFile,
     * leaves the result under the same name and returns strFile. The document is saved to strFile
     * + ".pdf", the original is deleted (retried once), and the new file is renamed to the
     * original name. Any exception ends the work without a report, and the files stay as they were
     * at that step.
     */
    public String SetWatermarkInPDF(String strFile){
       try{
           Document pdfdoc = new Document(strFile);
           
           for (Page page : pdfdoc.getPages()) {
            // Each page gets its own FormattedText and WatermarkArtifact. The text is blue at size
            // 40, rotated 45 degrees, at opacity 0.5, and offset by the top and left margins set
            // below.
            FormattedText formattedText = new FormattedText("Trial Version Limitations.", Color.BLUE, 0, 0, true, 40);
            WatermarkArtifact artifact = new WatermarkArtifact();
            artifact.setText(formattedText);
            artifact.setArtifactHorizontalAlignment(2);
            artifact.setArtifactVerticalAlignment(2);
            artifact.setRotation(45);
            artifact.setTopMargin(220);
            artifact.setLeftMargin(150);
            artifact.setOpacity(0.5);
            artifact.setBackground(false);
            page.getArtifacts().add(artifact);
        }
            
           // The copy is saved under a different name while pdfdoc is still open on strFile. For
           // "x.pdf" the copy is "x.pdf.pdf", and the delete and rename below bring back "x.pdf".
           String strNewNane = strFile+".pdf";
           pdfdoc.save(strNewNane);
           
           
          boolean success = new File(strFile).delete();
          if(!success){
            success = new File(strFile).delete();
          }
          
          File oldName = new File(strNewNane);
          File newName = new File(strFile);
          // If the rename fails, the watermarked copy stays under the longer name; if the delete
          // had succeeded, no file is left at strFile.
          if(oldName.renameTo(newName)) {
           
          }
           
       } catch(Exception Ex) {
           
       } 
       
       return strFile;
   }

    public void SetOutPutDir(String OutPutDir)
    {
        m_OutPutDir = OutPutDir;
    }

    /**
     * Joins ParentPath and DirName by plain string concatenation, so ParentPath must already end
     * with the separator. mkdir creates only the last level, and an existing directory is reused
     * as it is. The returned path always ends with Global.m_gstrSeprater, ready for a file name to
     * be appended, which is how SaveMessage places attachment files.
     */
    public String CreateDir(String ParentPath, String DirName)
    {
        String Path = ParentPath + DirName;
        File directory = new File(Path);
        if (!directory.exists())
            directory.mkdir();
        
        if (!Path.endsWith(Global.m_gstrSeprater))
            Path += Global.m_gstrSeprater;
		
        return Path;
    }    

    /**
     * Builds the base file name of a message from strSub (the subject SaveMessage passes in), the
     * sender name and the delivery time, and Global.iAttachmentName chooses the layout. The parts
     * are joined with no separator. Any value outside 0 to 9 gives an empty name. The result may
     * still contain characters that are not allowed in file names; SaveMessage replaces those
     * afterwards.
     */
    public String GetMessageFileName(MapiMessage message,String strSub){
        String strAttachName = "";
        // Modes 0 and 9 both use the message's own subject and ignore strSub.
        if(Global.iAttachmentName == 0){
            strAttachName = message.getSubject();
        }else if(Global.iAttachmentName == 1){
            String pattern = "dd-MM-yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strdate = simpleDateFormat.format(date);
            strSub = strSub +"(";
            strSub = strSub + strdate;
            strSub = strSub +")";
            strAttachName = strSub;
        }else if(Global.iAttachmentName == 2){
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            strSub = strFrom + strSub + "(";
            strSub = strSub + strdate;
            strSub = strSub +")";
            strAttachName = strSub;
        }else if(Global.iAttachmentName == 3){
            String pattern = "dd-MM-yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            strSub = strFrom + strSub + "(";
            strSub = strSub + strdate;
            strSub = strSub +")";
            strAttachName = strSub;
        }else if(Global.iAttachmentName == 4){
            String pattern = "dd-MM-yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            pattern = "(";
            pattern = pattern + strdate;
            pattern = pattern +")";
            pattern = pattern + strFrom + strSub;
            strAttachName = pattern;
        }
        else if(Global.iAttachmentName == 5){
            String pattern = "yyyy-MM-dd-HHmm";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strdate = simpleDateFormat.format(date);
            strSub = "(";
            strSub = strSub + strdate;
            strSub = strSub +")";
            strAttachName = strSub;
        }else if(Global.iAttachmentName == 6){
            String pattern = "yyyy-MM-dd-HHmm";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            strSub = strFrom + "(";
            strSub = strSub + strdate;
            strSub = strSub +")";
            strAttachName = strSub;
        }else if(Global.iAttachmentName == 7){
            String pattern = "MM-dd-yy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            pattern = "(";
            pattern = pattern + strdate;
            pattern = pattern +")";
            pattern = pattern + strSub + strFrom;
            strAttachName = pattern;
        } else if(Global.iAttachmentName == 8){
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            pattern = "(";
            pattern = pattern + strdate;
            pattern = pattern +")";
            pattern = pattern + strFrom + strSub;
            strAttachName = pattern;
        }else if(Global.iAttachmentName == 9){
            strAttachName = message.getSubject();
        }
        
        return strAttachName;
    }    
    
    /**
     * Turns a base name into a full path that does not exist yet. It appends the extension of the
     * current Global save type and puts strFilePath in front, so strFilePath must end with the
     * separator; if that path is taken, it tries "(1)", "(2)" and so on, placed before the
     * extension. Example: with "Hi.pdf" and "Hi(1).pdf" already in the directory, "Hi" becomes
     * strFilePath + "Hi(2).pdf". A save type with no branch here gets no extension.
     */
    private String getFileName(String strFile,String strFilePath){
     String strFileName="";
     String FileType="";
     
     if(Global.GetSaveType() == Global.SaveOption.PDF)
        {
          FileType = ".pdf";
        }
     else if(Global.GetSaveType() == Global.SaveOption.HTML)
        {
          FileType = ".html";
        } 
     else if(Global.GetSaveType() == Global.SaveOption.EML)
        {
          FileType = ".eml";
        }
     else if(Global.GetSaveType() == Global.SaveOption.MHT)
        {
          FileType = ".mht";
        }
     else if(Global.GetSaveType() == Global.SaveOption.MSG)
        {
          FileType = ".msg";
        }
     else if(Global.GetSaveType() == Global.SaveOption.DOC)
        {
          FileType = ".doc";
        }  
     else if(Global.GetSaveType() == Global.SaveOption.DOCX)
        {
          FileType = ".docx";
        }
     else if(Global.GetSaveType() == Global.SaveOption.PST)
        {
          strFile = strFile.replace(".pst","");
          strFile = strFile.replace(".PST","");
          FileType = ".pst";
        }
     
     strFileName = strFile+FileType;
     strFileName = strFilePath+strFileName;
        
     // Numbering starts at 1 on each call and goes up by one for each taken name. So with "Hi.pdf"
     // and "Hi(2).pdf" present, the free "Hi(1).pdf" is chosen.
     Boolean bFlag = true;
     Integer i = 1;
              while(bFlag){
                 File fp=new File(strFileName);
                 if(fp.exists()){
                     strFileName = strFile+"("+i++ +")"+FileType; 
                     strFileName = strFilePath+strFileName;
                 }else{
                     bFlag = false;
                 } 
              }
              
     // Paths longer than 256 characters are cut to 255 by shortening the name, and the shortened
     // name goes through the uniqueness check again.
     if (strFileName.length() > 256)
      {
         // Example: a 300-character result removes 45 characters from the end of the base name,
         // aiming at 255 before any new "(n)". If strFilePath and the extension together are
         // longer than 255 characters, the end index goes negative and substring throws.
         return getFileName(strFile.substring(0, strFile.length() - (strFileName.length() - 255)), strFilePath);
      }
         
     return strFileName;      
    }    
    
    /**
     * Opens a new PST in m_OutPutDir named after Global.m_gstrFileName, taking the first free
     * "(n)" variant through getFileName. It stores the path in m_OutPutFile, makes the new file
     * the current pstStorage and returns the path. Split runs call it once per file, so a
     * directory that starts empty gets "name.pst", then "name(1).pst", and so on. The caller must
     * close the previous pstStorage first, as SaveOlmFileSplitPST does.
     */
    public String CreatePST(Integer i){

      m_OutPutFile = getFileName(Global.m_gstrFileName,m_OutPutDir);
      pstStorage = PersonalStorage.create(m_OutPutFile, 0);
      
      // Every split file gets the same bare base name as its store display name, so all the parts
      // show the same name.
      pstStorage.getStore().changeDisplayName(Global.m_gstrFileName);
      
      FolderInfo DestFolder=null;
      // Each call adds one predefined folder with its own type code. Only the creation matters:
      // the next call overwrites the returned handle, and it is never read.
      DestFolder = pstStorage.createPredefinedFolder("Calendar", 4, true);
      DestFolder = pstStorage.createPredefinedFolder("Contacts", 5, true);
      DestFolder = pstStorage.createPredefinedFolder("Drafts", 6, true);
      DestFolder = pstStorage.createPredefinedFolder("Inbox", 0, true);
      DestFolder = pstStorage.createPredefinedFolder("Journal", 7, true);
      DestFolder = pstStorage.createPredefinedFolder("Notes", 8, true);
      DestFolder = pstStorage.createPredefinedFolder("Outbox", 2, true);
      DestFolder = pstStorage.createPredefinedFolder("Sent Items", 3, true);
      DestFolder = pstStorage.createPredefinedFolder("Tasks", 9, true);

      return m_OutPutFile;
    }

    
    /**
     * Like SaveOlmFilePST, but it starts a new PST whenever the current file reaches the
     * configured size. It closes only the files it replaces; LoadFile closes the last one.
     */
    public void SaveOlmFileSplitPST(OlmStorage storage,List<OlmFolder> folders){
        
        // DestFolder and strContainerClass are declared outside the folder loop. Their values
        // therefore carry over from one folder to the next within a call, and each recursive call
        // starts them again from null and " ".
        int iMsgCount = 0;
        int iSaveMsg =0, i =0;
        FolderInfo DestFolder=null;
        String strMsgClass=" ";
        String strContainerClass=" ";
        
        // This runs on every call, recursive ones included. The first call clears bCreatePST, so
        // only the outermost call creates the first PST.
        this.ifileNo = 0;
        if(bCreatePST)
          {
            m_strFileName = CreatePST(this.ifileNo);
            bCreatePST = false;  
          }

       for (OlmFolder folder : folders) {
            // Global.bStopThread is checked before each folder and each message. Returning leaves
            // the current PST open, and LoadFile then closes it.
            if(Global.bStopThread)
              return;
            
            String FolderPath = folder.getPath();
            boolean bSelFolder = false;
            // A folder is selected if its OLM path is listed for this input file. In the OLMTOPSTW
            // application with no folder selection active, every folder is selected.
            bSelFolder = isFolderInclude(FolderPath);
            if((Global.GetAppType() == Global.AppType.OLMTOPSTW)&&(!Global.bSelectedFolder)){
                bSelFolder = true;    
            }
            iMsgCount = folder.getMessageCount();
            if(bSelFolder){
                // With jCheckBox9 checked, folders that hold no messages are not created in the
                // PST. Otherwise every selected folder is created, even when all its messages fail
                // the filters.
                if(MigrateDlg.jCheckBox9.isSelected()){
                    if(iMsgCount > 0) 
                    {    
                      DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true); 
                    }
                }else{
                  DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true); 
                }    
                // iSaveMsg and the progress counters start again for each folder, so the trial
                // limit and the progress bar work per folder.
                iSaveMsg = 0;
                boolean bOnce = true;
                if(iMsgCount > 0)
                {    
                int messageCount=0;
                int progbarpercent = 0;
                for (final Iterator it = storage.enumerateMessages(folder).iterator(); it.hasNext();) {
                MapiMessage msg = (MapiMessage) it.next();
                    
                if(Global.bStopThread)
                    return;
                    
                boolean bDate = false;
                boolean bType = false;
                boolean bIsExDeletedFolder=true;
                // The container class set after the loop comes from the last message whose class
                // is one of these five. A folder that holds only other classes keeps the value
                // left over from before.
                strMsgClass = msg.getMessageClass();
                if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                {
                 strContainerClass="IPF.Note";
                }
                else if(strMsgClass.equalsIgnoreCase("IPM.Appointment"))
                {  
                 strContainerClass="IPF.Appointment"; 
                }
                else if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                {  
                 strContainerClass="IPF.Contact";
                }
                else if(strMsgClass.equalsIgnoreCase("IPM.Task"))
                {  
                 strContainerClass="IPF.Task";
                }
                else if(strMsgClass.equalsIgnoreCase("IPM.Journal"))
                {  
                 strContainerClass="IPF.Journal";
                }
                
                if(bOnce)
                {
                 bOnce=false;
                }

                Date date= msg.getDeliveryTime();
                    
                messageCount =messageCount+1;
                // Whole-number percentage of this folder's messages seen so far: message 3 of 8
                // gives 300 / 8 = 37. iMsgCount is above zero here, so there is no division by
                // zero.
                progbarpercent = (100 * messageCount)/iMsgCount ;
                ProgressDlg.jProgressBar2.setValue(progbarpercent);
                    
                if(bSelDate){
                    if(  (date.compareTo(DateFrom)>=0) && (date.compareTo(DateTo)<=0) ){
                        bDate = true; 
                    }
                }
                else
                  {
                   bDate = true;   
                  } 
                
                // The flags are combined with OR: with bEmail and bTask set, IPM.Note and IPM.Task
                // items pass and all other classes fail.
                if(bMsgType)
                {
                if(bEmail)
                        {
                          if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                              bType = true; 
                        }
                if(bJornal)
                        {
                          if(strMsgClass.equalsIgnoreCase("IPM.Activity"))
                              bType = true; 
                        }
                if(bTask)
                         {
                          if(strMsgClass.equalsIgnoreCase("IPM.Task"))
                           bType = true; 
                         }
                if(bContact)
                         {
                          if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                           bType = true; 
                         }
                if(bColender)
                         {
                          if(strMsgClass.equalsIgnoreCase("IPM.Appointment"))
                           bType = true; 
                         }
               }
               else
                 {
                  bType=true; 
                 }
               
                if(bExDeletedFolder){
                    if(folder.getName().contains("Deleted Items")){
                        bIsExDeletedFolder = false;
                    }
                }else{
                    bIsExDeletedFolder = true;
                }
                
                if(bDate && bType && bIsExDeletedFolder){
                  if(DestFolder!=null)
                  {
                    // Every contact in every folder uses this one temporary path in
                    // Global.m_gstrTempFilePath. The file is deleted right after its message has
                    // been added.
                    String strMsgSvingPath= Global.m_gstrTempFilePath+"Message5.msg";
                    if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                    {
                        // MAPI shows a message with the 0x8 flag set as an unsent draft. Only that
                        // bit is cleared here; the other flags keep their values.
                        long lFlag=msg.getFlags();
                        // clear the unsent flag (0x8)
                        if((lFlag & 8L) == 8L) 
                        {
                            lFlag &= ~8L; 
                            msg.setMessageFlags(lFlag); 
                        } 
                    }
                    if(Global.LicType.TRIAL == Global.GeLicType())
                    {
                        // Trial limit: iSaveMsg counts the messages examined before this one in
                        // the folder, filtered or not. So only passing messages among the first
                        // ten are written, and the first passing message after that ends the
                        // folder's loop. Example: if the first ten messages all fail the filters,
                        // the eleventh meets iSaveMsg 10 and nothing from the folder is written.
                        if(iSaveMsg >=10)
                            break;
                        // The contact is converted to a MapiContact, written to the temporary MSG
                        // path and read back as a plain MapiMessage. The PST receives this
                        // reloaded copy, not msg itself.
                        if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                        {
                          // contacts go through a temporary MSG file before being added
                          MapiContact con = (MapiContact)msg.toMapiMessageItem();
                          con.save(strMsgSvingPath , 2);
                          MapiMessage contactMsg = MapiMessage.fromFile(strMsgSvingPath);
                          DestFolder.addMessage(contactMsg);
                          File fp=new File(strMsgSvingPath); 
                          fp.delete();  
                        }
                        else
                        {
                          DestFolder.addMessage(msg);
                        }
                    }
                    else
                    {
                       // Licensed runs write every message that passes the filters, with the same
                       // handling for contacts as above.
                       if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                          {
                           MapiContact con = (MapiContact)msg.toMapiMessageItem();
                           con.save(strMsgSvingPath , 2);
                           MapiMessage contactMsg = MapiMessage.fromFile(strMsgSvingPath);
                           DestFolder.addMessage(contactMsg);
                           File fp=new File(strMsgSvingPath); 
                           fp.delete();  
                          }
                         else
                          {
                            DestFolder.addMessage(msg);
                          }
                    }
                  }
                }
                iSaveMsg = iSaveMsg + 1;
                
                  // This rollover check runs after every examined message. The open file's byte
                  // length is reduced to whole megabytes, then to whole gigabytes, by integer
                  // division. It is compared with Global.iGBORMBSize in GB when Global.iGBORMB is
                  // 0, or in MB when it is 1. Example: with mode 1 and size 500, a file of
                  // 524,288,000 bytes is exactly 500 MB and starts a new PST; at 524,287,999 bytes
                  // it counts as 499 MB and does not.
                  if(Global.bSplitPST)
                     {
                      File file=new File(m_strFileName);
                      long MB=file.length()/1048576;  //size in MB  
                      long GB = MB / 1024; // size in GB
                      if((Global.iGBORMB == 0) && (GB >= Global.iGBORMBSize))
                      {
                       // The full PST is closed before CreatePST replaces pstStorage. The current
                       // folder path is then created again in the new file, so the rest of this
                       // folder's messages go under the same path there.
                       pstStorage.close();
                       this.ifileNo = this.ifileNo + 1;
                       this.m_strFileName = CreatePST(this.ifileNo);
                       DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true); 
                      }
                      if((Global.iGBORMB == 1) && (MB >= Global.iGBORMBSize))
                      {
                       pstStorage.close() ;  
                       this.ifileNo = this.ifileNo + 1;
                       this.m_strFileName = CreatePST(this.ifileNo);
                       DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true); 
                      }
                     }
                }
                // After a rollover, DestFolder refers to the folder in the newest PST, so only
                // that copy gets the container class.
                DestFolder.changeContainerClass(strContainerClass);
                }
            }
            // Subfolders are visited whether or not this folder was selected, so a selected
            // subfolder under an unselected parent is still copied.
            int iSubFolder = folder.getSubFolders().size();
            if(iSubFolder > 0){
              SaveOlmFileSplitPST(storage, folder.getSubFolders());
            }
        }
    }    
    
    /**
     * Entry point for copying: opens m_InputFile and acts on Global.GetSaveType(). Split PST
     * output goes through SaveOlmFileSplitPST. Unsplit PST output goes into a PST created at
     * m_OutPutFile. Every other format is written as files under Global.m_gstrSaveDirPath by
     * SaveOlmFileOtherFormate. Exceptions thrown by the walkers reach the caller.
     */
    public void LoadFile(){
        
        OlmStorage storage = new OlmStorage(m_InputFile);

        if(Global.GetSaveType() == Global.SaveOption.PST)
        {
          if(Global.bSplitPST)
          {
           SaveOlmFileSplitPST(storage, storage.getFolderHierarchy());
           // Closes the last split file, the one still open when the walk ends, and sets
           // bCreatePST so the next split run creates a new first file.
           pstStorage.close();
           bCreatePST = true;
           storage.close();
           storage.dispose();
          }
          else
          {
            // Unlike split runs, this path uses m_OutPutFile as given, without getFileName's
            // search for a free name. It creates the same predefined folders as CreatePST.
            pstStorage = PersonalStorage.create(m_OutPutFile, 0);

            pstStorage.getStore().changeDisplayName(Global.m_gstrFileName);
      
            FolderInfo DestFolder=null;
            DestFolder = pstStorage.createPredefinedFolder("Calendar", 4, true);
            DestFolder = pstStorage.createPredefinedFolder("Contacts", 5, true);
            DestFolder = pstStorage.createPredefinedFolder("Drafts", 6, true);
            DestFolder = pstStorage.createPredefinedFolder("Inbox", 0, true);
            DestFolder = pstStorage.createPredefinedFolder("Journal", 7, true);
            DestFolder = pstStorage.createPredefinedFolder("Notes", 8, true);
            DestFolder = pstStorage.createPredefinedFolder("Outbox", 2, true);
            DestFolder = pstStorage.createPredefinedFolder("Sent Items", 3, true);
            DestFolder = pstStorage.createPredefinedFolder("Tasks", 9, true); 

            SaveOlmFilePST(storage, storage.getFolderHierarchy());
            pstStorage.close();
            storage.close();
            storage.dispose();
          } 
        }else{
          SaveOlmFileOtherFormate(storage,storage.getFolderHierarchy());
        }
    }
    
    /**
     * Reports whether strPath lies inside strBase after both paths are made canonical, which
     * removes "." and ".." parts. Path.startsWith compares whole name elements, so "/save/x" is
     * inside "/save" but "/saved/x" is not. Example: "/save/../other" becomes "/other" and gives
     * false. An IOException while resolving either path counts as outside.
     */
    private boolean isInsideDir(String strBase, String strPath){
        try{
            Path base = new File(strBase).getCanonicalFile().toPath();
            Path target = new File(strPath).getCanonicalFile().toPath();
            return target.startsWith(base);
        }catch(IOException ex){
            return false;
        }
    }
    
    /**
     * A folder counts as selected only if its path appears exactly, case included, in the list
     * that Global.SelectedPath holds for the current input file. If there is no list for that
     * file, nothing is selected.
     */
    private boolean isFolderInclude(String strFolder){
        ArrayList<String> FolderList = Global.SelectedPath.get(m_InputFile);
        boolean bRes=false;
        if(FolderList!=null)
           bRes = FolderList.contains(strFolder);
        return bRes;
    }
    
    /**
     * Walks the folders depth first and copies each message that passes the date, type and
     * deleted-items filters into the matching folder of the pstStorage that is already open.
     * LoadFile creates that PST before the call and closes it after. Folder selection, the
     * temporary file for contacts, the trial limit and the stop flag work as in
     * SaveOlmFileSplitPST, but everything goes into this one file.
     */
    public void SaveOlmFilePST(OlmStorage storage,List<OlmFolder> folders)
    {
        int iMsgCount = 0;
        int iSaveMsg =0, i =0;
        FolderInfo DestFolder=null;
        String strMsgClass=" ";
        String strContainerClass=" ";
                       
       for (OlmFolder folder : folders) 
       {
            if(Global.bStopThread)
              return;
            
            String FolderPath = folder.getPath();
            boolean bSelFolder = false;
            // The same selection rule as the split walker: a folder listed for this input file, or
            // every folder in OLMTOPSTW when no folder selection is active.
            bSelFolder = isFolderInclude(FolderPath);
            if((Global.GetAppType() == Global.AppType.OLMTOPSTW)&&(!Global.bSelectedFolder)){
                bSelFolder = true;    
            }
            iMsgCount = folder.getMessageCount();
            if(bSelFolder){
                // With jCheckBox9 checked, a folder with no messages is not created; otherwise
                // every selected folder appears in the PST.
                if(MigrateDlg.jCheckBox9.isSelected()){
                    if(iMsgCount > 0) 
                    {    
                      DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true); 
                    }
                }else{
                  DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true); 
                }    
                iSaveMsg = 0;
                boolean bOnce = true;
                if(iMsgCount > 0)
                {    
                 int messageCount=0;
                 int progbarpercent = 0;
                 for (final Iterator it = storage.enumerateMessages(folder).iterator(); it.hasNext();) 
                 {
                  MapiMessage msg = (MapiMessage) it.next();
                    
                  if(Global.bStopThread)
                    return;
                   
                   boolean bDate = false;
                   boolean bType = false;
                   boolean bIsExDeletedFolder=true;
                   strMsgClass = msg.getMessageClass();
                   if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                    {
                     strContainerClass="IPF.Note";
                    }
                   else if(strMsgClass.equalsIgnoreCase("IPM.Appointment"))
                    {  
                     strContainerClass="IPF.Appointment"; 
                    }
                    else if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                    {  
                     strContainerClass="IPF.Contact";
                    }
                    else if(strMsgClass.equalsIgnoreCase("IPM.Task"))
                    {  
                     strContainerClass="IPF.Task";
                    }
                    else if(strMsgClass.equalsIgnoreCase("IPM.Journal"))
                    {  
                     strContainerClass="IPF.Journal";
                    }
                   
                   if(bOnce)
                    {
                     bOnce=false;
                    }

                   Date date= msg.getDeliveryTime();
                    
                   messageCount =messageCount+1;
                   // Per-folder progress as a whole-number percentage; for example, message 5 of
                   // 20 sets the bar to 25.
                   progbarpercent = (100 * messageCount)/iMsgCount ;
                   ProgressDlg.jProgressBar2.setValue(progbarpercent);
                    
                   if(bSelDate){
                    if(  (date.compareTo(DateFrom)>=0) && (date.compareTo(DateTo)<=0) ){
                        bDate = true; 
                    }
                   }
                   else
                   {
                     bDate = true;   
                   } 
                
                if(bMsgType)
                {
                if(bEmail)
                        {
                          if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                              bType = true; 
                        }
                if(bJornal)
                        {
                          if(strMsgClass.equalsIgnoreCase("IPM.Activity"))
                              bType = true; 
                        }
                if(bTask)
                         {
                          if(strMsgClass.equalsIgnoreCase("IPM.Task"))
                           bType = true; 
                         }
                if(bContact)
                         {
                          if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                           bType = true; 
                         }
                if(bColender)
                         {
                          if(strMsgClass.equalsIgnoreCase("IPM.Appointment"))
                           bType = true; 
                         }
               }
               else
                 {
                  bType=true; 
                 }
               
                if(bExDeletedFolder){
                    if(folder.getName().contains("Deleted Items")){
                        bIsExDeletedFolder = false;
                    }
                }else{
                    bIsExDeletedFolder = true;
                }
                
                // All three tests must pass; a message in an excluded Deleted Items folder is
                // skipped whatever its date and type.
                if(bDate && bType && bIsExDeletedFolder){
                  if(DestFolder!=null)
                  {
                    String strMsgSvingPath= Global.m_gstrTempFilePath+"Message5.msg";
                    if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                    {
                        long lFlag=msg.getFlags();
                        // clear the unsent flag (0x8)
                        if((lFlag & 8L) == 8L) 
                        {
                            lFlag &= ~8L; 
                            msg.setMessageFlags(lFlag); 
                        } 
                    }
                    // Only passing messages among the first ten examined in this folder are
                    // written on a trial licence, and the next passing one ends the folder's loop.
                    if(Global.LicType.TRIAL == Global.GeLicType())
                    {
                        if(iSaveMsg >=10)
                            break;
                        if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                        {
                          // contacts go through a temporary MSG file before being added
                          MapiContact con = (MapiContact)msg.toMapiMessageItem();
                          con.save(strMsgSvingPath , 2);
                          MapiMessage contactMsg = MapiMessage.fromFile(strMsgSvingPath);
                          DestFolder.addMessage(contactMsg);
                          File fp=new File(strMsgSvingPath); 
                          fp.delete();  
                        }
                        else
                        {
                          DestFolder.addMessage(msg);
                        }
                    }
                    else
                    {
                       if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                          {
                           MapiContact con = (MapiContact)msg.toMapiMessageItem();
                           con.save(strMsgSvingPath , 2);
                           MapiMessage contactMsg = MapiMessage.fromFile(strMsgSvingPath);
                           DestFolder.addMessage(contactMsg);
                           File fp=new File(strMsgSvingPath); 
                           fp.delete();  
                          }
                         else
                          {
                            DestFolder.addMessage(msg);
                          }
                    }
                  }
                }
                iSaveMsg = iSaveMsg + 1;
                 } //loop ends for the Messages
                 // This runs only for folders that had messages. The class comes from the last
                 // recognised message, or from an earlier folder if none here matched.
                 DestFolder.changeContainerClass(strContainerClass);
                }
            }
            // Recursion goes into all subfolders, whether or not the parent was selected.
            int iSubFolder = folder.getSubFolders().size();
            if(iSubFolder > 0){
              SaveOlmFilePST(storage, folder.getSubFolders());
            }
       } //Loop Ends for Folder 
    }

    /**
     * Writes one message as a file in strFolder in the current save format, after saving or
     * converting its attachments as Global.AttSavetype asks. The name comes from
     * GetMessageFileName, has \ / : * ? " < > | replaced by "_", and getFileName makes it unique.
     * An exception ends work on this message only: it is logged when Global.bWriteLog is set, the
     * walker goes on to the next message, and files already written for this message stay.
     */
    public void SaveMessage(MapiMessage message,String strFolder)
    {
        String strSub="";
        String strErr="";
        try
        {
            String strFileName="";
            
            String dataDir =strFolder;
            
            if (!dataDir.endsWith(Global.m_gstrSeprater))
                        dataDir += Global.m_gstrSeprater;
            
            strSub = message.getSubject();
            
            strSub = GetMessageFileName(message,strSub);
            
            // Windows does not allow these characters in file names; for example, a subject "Re:
            // a/b" becomes "Re_ a_b".
            strSub = strSub.replace("\\","_");
            strSub= strSub.replace("//","_");
            strSub= strSub.replace("/","_");
            strSub= strSub.replace(":","_");
            strSub= strSub.replace("*","_");
            strSub= strSub.replace("?","_");
            strSub= strSub.replace("\"","_");
            strSub= strSub.replace("<","_");
            strSub= strSub.replace(">","_");
            strSub= strSub.replace("|","_");
            
              // strFileName is the unique full path with extension. The attachment folder below is
              // named from strSub instead, so messages whose names clean up to the same text share
              // one "_Attachments" directory.
              strFileName = getFileName(strSub,dataDir);
              Global.AttSaveType AttSavetype;   
              AttSavetype = Global.AttSavetype;
              // Unless attachments stay embedded, each one is also written to disk. In
              // AttachmentsToPDF mode, the ones that can be converted become PDFs and the saved
              // original is removed.
              if(AttSavetype != Global.AttSaveType.Embed)
                  {
                for (final MapiAttachment att : message.getAttachments ())
                {
                 String strName = att.getFileName();
                 // Same character replacement as for the message name. Attachments whose cleaned
                 // names are equal overwrite each other in the shared directory.
                 strName = strName.replace("\\","_");
                 strName = strName.replace("//","_");
                 strName =strName.replace("/","_");
                 strName = strName.replace(":","_");
                 strName = strName.replace("*","_");
                 strName = strName.replace("?","_");
                 strName = strName.replace("\"","_");
                 strName = strName.replace("<","_");
                 strName = strName.replace(">","_");
                 strName = strName.replace("|","_");
                 boolean bDeleteAtt=true;
                 String AttFileName = dataDir+strName;    
                 // CreateDir is called for every attachment; after the first call it just returns
                 // the path of the existing directory.
                 String AttDirName = CreateDir(dataDir, strSub+"_Attachments");
                 AttFileName = AttDirName + strName;
                 att.save(AttFileName);
                 AttSavetype = Global.AttSavetype;
                 if(AttSavetype == Global.AttSaveType.AttachmentsToPDF)
                   {
                    String extension="";
                    String fileNameWithoutExtension="";
                    String AttPDFName = ""; 
                    // Only the PDF name and the extension test use the lower-case name; the saved
                    // attachment keeps its own case. For "Report.DOCX" the test sees "docx" and
                    // the output is "report.pdf".
                    strName = strName.toLowerCase();
                    int i = strName.lastIndexOf('.');
                    if (i > 0) 
                    {
                      fileNameWithoutExtension = strName.substring(0, i);
                      extension = strName.substring(i+1);
                      AttPDFName = fileNameWithoutExtension + ".pdf";
                      AttPDFName = AttDirName + AttPDFName;
                      // Word-processor and text formats are loaded directly by Aspose.Words and
                      // saved as PDF; the ".pdf" extension of AttPDFName chooses the output
                      // format.
                      if((extension.equals("txt"))||(extension.equals("doc"))||(extension.equals("docx"))||(extension.equals("html"))||
                         (extension.equals("mht"))||(extension.equals("rtf"))||(extension.equals("odt"))||(extension.equals("text")))
                      {
                        com.aspose.words.Document doc = new com.aspose.words.Document(AttFileName);
                        doc.save(AttPDFName);
                      }  
                       else if((extension.equals("jpg"))||(extension.equals("bmp"))||(extension.equals("png"))||
                               (extension.equals("gif")))
                       {   
                        com.aspose.words.Document doc = new com.aspose.words.Document();
                        DocumentBuilder builder = new DocumentBuilder(doc);
                        builder.insertImage(AttFileName);
                        doc.save(AttPDFName);
                      }
                      else if(extension.equals("eml"))
                      {
                        EmlLoadOptions options = new EmlLoadOptions();
                        options.setPreserveTnefAttachments(true);
                        options.setPreserveEmbeddedMessageFormat(true);
                        String tmpName = AttPDFName + ".mht";
                        MailMessage mailmsg = new MailMessage();
                        mailmsg = MailMessage.load(AttFileName, options);
                        MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                        saveOptions.setSaveAttachments(true);
                        saveOptions.setPreserveOriginalDate(true);
                        saveOptions.setMhtFormatOptions(7031);    
                        mailmsg.save(tmpName , saveOptions);
                        com.aspose.words.Document doc = new com.aspose.words.Document(tmpName);
                        doc.save(AttPDFName);
                        boolean success = new File(tmpName).delete();
                        if(!success) 
                         {
                          success = new File(tmpName).delete();
                         }                                       
                      }  
                      else if(extension.equals("msg"))
                      {
                        MsgLoadOptions options = new MsgLoadOptions();
                        options.setPreserveTnefAttachments(true);
                        options.setPreserveEmbeddedMessageFormat(true);
                        String tmpName = AttPDFName + ".mht";
                        MailMessage mailmsg = new MailMessage();
                        mailmsg = MailMessage.load(AttFileName, options);
                        MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                        saveOptions.setSaveAttachments(true);
                        saveOptions.setPreserveOriginalDate(true);
                        saveOptions.setMhtFormatOptions(7031);    
                        mailmsg.save(tmpName , saveOptions);
                        com.aspose.words.Document doc = new com.aspose.words.Document(tmpName);
                        doc.save(AttPDFName);
                        boolean success = new File(tmpName).delete();
                        if(!success) 
                         {
                          success = new File(tmpName).delete();
                         } 
                      }  
                      else
                       {
                        // Any other type keeps its saved attachment unchanged and gets no PDF.
                        bDeleteAtt = false;
                       }
                    }
                    // After a conversion the original attachment file is deleted, with up to two
                    // retries.
                    if(bDeleteAtt)
                    {
                      boolean success = new File(AttFileName).delete();
                      if(!success) 
                      {
                       success = new File(AttFileName).delete();
                      }
                      if(!success) 
                      {
                        success = new File(AttFileName).delete();
                      }
                    }
                   }
                }
                  }
                // The temporary MHT sits beside the target as strFileName + ".mht" and is deleted,
                // with one retry, once the PDF exists. A trial licence adds the watermark before
                // that.
                if(Global.GetSaveType() == Global.SaveOption.PDF)
                {
                    //1.To save the Message as MHT
                    //2.Convert MHT to PDF
                    String strmhtFileName = strFileName+".mht";
                    
                    MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                    saveOptions.setSaveAttachments(true);
                    saveOptions.setPreserveOriginalDate(true);
                    saveOptions.setMhtFormatOptions(7031);   
                    
                    
                    message.save(strmhtFileName, saveOptions);
                    
                    com.aspose.words.Document doc = new com.aspose.words.Document(strmhtFileName);
                    doc.save(strFileName);
                    
                    if(Global.GeLicType() == Global.LicType.TRIAL) 
                    {
                    SetWatermarkInPDF(strFileName);
                    }
                    
                    boolean success = new File(strmhtFileName).delete();
                    if(!success) 
                    {
                      success = new File(strmhtFileName).delete();
                    }
                }
                else if(Global.GetSaveType() == Global.SaveOption.HTML)
                {
                    // HTML, EML, MHT and MSG output is each written by one save call with options
                    // for that format; only PDF, DOC and DOCX need a temporary file.
                    HtmlSaveOptions saveOptions = SaveOptions.getDefaultHtml();
                    saveOptions.setHtmlFormatOptions(7031); 
                    
                    message.save(strFileName, saveOptions);
                }
                else if(Global.GetSaveType() == Global.SaveOption.EML)
                {
                    EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();
                    saveOptions.setPreserveEmbeddedMessageFormat(true);
                    saveOptions.setFileCompatibilityMode(2);   
                    
                    message.save(strFileName, saveOptions);
                }
                else if(Global.GetSaveType() == Global.SaveOption.MHT)
                {
                    MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                    saveOptions.setSaveAttachments(true);
                    saveOptions.setPreserveOriginalDate(true);
                    saveOptions.setMhtFormatOptions(7031); 
                    
                    
                    message.save(strFileName, saveOptions);
                }
                else if(Global.GetSaveType() == Global.SaveOption.MSG)
                {
                   MsgSaveOptions saveOptions = SaveOptions.getDefaultMsg();
                   saveOptions.setPreserveOriginalDates(true);
                   saveOptions.setPreserveSignature(true);
                    message.save(strFileName, saveOptions);
                }
                else if(Global.GetSaveType() == Global.SaveOption.DOC)
                {
                    // DOC and DOCX output comes from a temporary file written with MHT options
                    // under a ".html" suffix. Aspose.Words loads it and saves it in the format
                    // given by the extension of strFileName, then the temporary file is deleted.
                    String strTmpFileName = strFileName+".html";
                    MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                    saveOptions.setSaveAttachments(true);
                    saveOptions.setPreserveOriginalDate(true);
                    saveOptions.setMhtFormatOptions(7031); 
                    
                    message.save(strTmpFileName, saveOptions);
                    com.aspose.words.Document doc = new com.aspose.words.Document(strTmpFileName);
                    doc.save(strFileName);
                    boolean success = new File(strTmpFileName).delete();
                    if(!success) 
                    {
                      success = new File(strTmpFileName).delete();
                    }
                }
                else if(Global.GetSaveType() == Global.SaveOption.DOCX)
                {
                    String strTmpFileName = strFileName+".html";
                   MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                   saveOptions.setSaveAttachments(true);
                   saveOptions.setPreserveOriginalDate(true);
                   saveOptions.setMhtFormatOptions(7031);    
                    
                    message.save(strTmpFileName, saveOptions);
                    com.aspose.words.Document doc = new com.aspose.words.Document(strTmpFileName);
                    doc.save(strFileName);
                    
                    boolean success = new File(strTmpFileName).delete();
                    if(!success) 
                    {
                      success = new File(strTmpFileName).delete();
                    }
                }
                
                
            }
         catch(Exception ex)
            {
                // Logs the folder, the cleaned name and the exception text, then returns, so the
                // walker goes on with the next message.
                strErr =ex.getMessage();
                if(Global.bWriteLog)
                {
                   Global.objLog.writeLog("Folder Name:"+strFolder);
                   Global.objLog.writeLog("Subject Name:"+strSub);
                   Global.objLog.writeLog(strErr);
                }
                
                
            }

    }

    /**
     * Walks the folders depth first and writes each message that passes the date, type and
     * deleted-items filters as a separate file through SaveMessage, copying each OLM folder path
     * under Global.m_gstrSaveDirPath. Folder selection, the trial limit and the stop flag work as
     * in SaveOlmFilePST, and no container class is set here. SaveMessage handles its own
     * exceptions, so one message that fails does not stop the walk.
     */
    public void SaveOlmFileOtherFormate(OlmStorage storage,List<OlmFolder> folders){
     
        int iMsgCount = 0;
        int iSaveMsg =0, i =0;
        String strMsgClass=" ";
        
       for (OlmFolder folder : folders) {
            if(Global.bStopThread)
              return;
            
            String FolderPath = folder.getPath();
            boolean bSelFolder = false;
            bSelFolder = isFolderInclude(FolderPath);
            if((Global.GetAppType() == Global.AppType.OLMTOPSTW)&&(!Global.bSelectedFolder)){
                bSelFolder = true;    
            }
            iMsgCount = folder.getMessageCount();
            
            // The OLM path is appended directly, so Global.m_gstrSaveDirPath must end with the
            // separator: without it, "/out" + "Inbox" gives "/outInbox", which isInsideDir
            // rejects. A path that resolves outside the save directory, for example through "..",
            // removes the folder from the selection.
            FolderPath =Global.m_gstrSaveDirPath + FolderPath;
            if(!isInsideDir(Global.m_gstrSaveDirPath, FolderPath)){
                bSelFolder = false;
            }
            
            if(bSelFolder){
                if(MigrateDlg.jCheckBox9.isSelected()){
                    if(iMsgCount > 0) 
                    {    
                      File file = new File(FolderPath);
                      // mkdirs also creates any missing parent directories of the copied folder
                      // path.
                      file.mkdirs();
                    }
                }else{
                  File file = new File(FolderPath);
                  file.mkdirs();
                }    
                iSaveMsg = 0;
                boolean bOnce = true;
                if(iMsgCount > 0)
                {    
                int messageCount=0;
                int progbarpercent = 0;
                for (final Iterator it = storage.enumerateMessages(folder).iterator(); it.hasNext();) {
                MapiMessage msg = (MapiMessage) it.next();
                    
                if(Global.bStopThread)
                    return;
                    
                boolean bDate = false;
                boolean bType = false;
                boolean bIsExDeletedFolder=true;
               strMsgClass = msg.getMessageClass();
                if(bOnce)
                {
                 bOnce=false;
                }

                Date date= msg.getDeliveryTime();
                
                messageCount =messageCount+1;
                progbarpercent = (100 * messageCount)/iMsgCount ;
                ProgressDlg.jProgressBar2.setValue(progbarpercent);
                
                if(bSelDate)
                  {
                   if(  (date.compareTo(DateFrom)>=0) && (date.compareTo(DateTo)<=0) ){
                     bDate = true; 
                    }
                   }
                else
                  {
                   bDate = true;   
                  } 
                    
                if(bMsgType)
                {
                if(bEmail)
                        {
                          if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                              bType = true; 
                        }
                if(bJornal)
                        {
                          if(strMsgClass.equalsIgnoreCase("IPM.Activity"))
                              bType = true; 
                        }
                if(bTask)
                         {
                          if(strMsgClass.equalsIgnoreCase("IPM.Task"))
                           bType = true; 
                         }
                if(bContact)
                         {
                          if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                           bType = true; 
                         }
                if(bColender)
                         {
                          if(strMsgClass.equalsIgnoreCase("IPM.Appointment"))
                           bType = true; 
                         }
               }
               else
                 {
                  bType=true; 
                 }
               
                if(bExDeletedFolder){
                    if(folder.getName().contains("Deleted Items")){
                        bIsExDeletedFolder = false;
                    }
                }else{
                    bIsExDeletedFolder = true;
                }
                    // Messages are written only if the folder's directory actually exists. If
                    // mkdirs failed, the folder's messages are skipped, although counting and
                    // progress still go on.
                    File f = new File(FolderPath);
                    if((bDate && bType && bIsExDeletedFolder) && (f.exists()) && (f.isDirectory()))
                    {
                    if(strMsgClass.equalsIgnoreCase("IPM.Note"))
                    {
                        long lFlag=msg.getFlags();
                        // clear the unsent flag (0x8)
                        if((lFlag & 8L) == 8L) 
                        {
                            lFlag &= ~8L; 
                            msg.setMessageFlags(lFlag); 
                        } 
                    }
                    // The same shared temporary path as in the PST walkers; it is overwritten for
                    // each contact and deleted after SaveMessage returns.
                    String strMsgSvingPath= Global.m_gstrTempFilePath+"Message5.msg";
                    if(Global.LicType.TRIAL == Global.GeLicType())
                    {
                        if(iSaveMsg >=10)
                            break;
                        if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                        {
                          // contacts go through a temporary MSG file before being saved
                          MapiContact con = (MapiContact)msg.toMapiMessageItem();
                          con.save(strMsgSvingPath , 2);
                          MapiMessage contactMsg = MapiMessage.fromFile(strMsgSvingPath);
                          // SaveMessage converts the reloaded contact copy, so the output shows
                          // the contact as it is after the trip through the MSG file.
                          SaveMessage(contactMsg,FolderPath);
                          File fp=new File(strMsgSvingPath); 
                          fp.delete();  
                        }
                        else
                        {
                          SaveMessage(msg,FolderPath);
                        }
                    }
                    else
                    {
                       if(strMsgClass.equalsIgnoreCase("IPM.Contact"))
                          {
                           MapiContact con = (MapiContact)msg.toMapiMessageItem();
                           con.save(strMsgSvingPath , 2);
                           MapiMessage contactMsg = MapiMessage.fromFile(strMsgSvingPath);
                           SaveMessage(contactMsg,FolderPath);
                           File fp=new File(strMsgSvingPath); 
                           fp.delete();  
                          }
                         else
                          {
                            SaveMessage(msg,FolderPath);
                          }
                    }
                   }
                 iSaveMsg = iSaveMsg + 1;
                }
                }   
            }    
            // Subfolders are visited even when this folder was not selected or fell outside the
            // save directory.
            int iSubFolder = folder.getSubFolders().size();
            if(iSubFolder > 0){
              SaveOlmFileOtherFormate(storage,folder.getSubFolders());
            }
        }    
    }
    
    /**
     * Opens m_InputFile and scans its folder tree into childRow, but only when
     * Global.bSelectedFolder is set. Exceptions from the scan are caught and not reported, so
     * childRow may hold only part of the tree. The storage is disposed in every case.
     */
    public void LoadOlmFile(){
        String strErr = "";
        OlmStorage storage = new OlmStorage(m_InputFile);
        try{
           if(Global.bSelectedFolder)
            LoadOLMFile(storage,storage.getFolderHierarchy());
           } catch (Exception ex) {
                strErr=ex.getMessage();
           }
    finally {
           storage.dispose();
           strErr="ss";
    }
        
    }
    
    /**
     * Adds one MyDataNode per folder in depth-first order, each parent before its subfolders, with
     * the folder path and the number of messages actually enumerated. Every message is read only
     * to be counted, and the progress bar runs from 0 to 100 for each folder. A folder with no
     * messages is listed with a count of 0.
     */
    public void LoadOLMFile(OlmStorage storage,List<OlmFolder> folders) {

        int iMsgCount = 0;
       
        for (OlmFolder folder : folders) {
            // A stop request returns at once, and childRow keeps the folders added so far.
            if(Global.bStopThread)
              return;
            int progbarpercent = 0;
            int messageCount=0;
            String FolderPath = folder.getPath();
            iMsgCount = folder.getMessageCount();
            if(iMsgCount > 0){
              for (final Iterator it = storage.enumerateMessages(folder).iterator(); it.hasNext();) {
               MapiMessage msg = (MapiMessage) it.next();
               msg.getDeliveryTime();
               messageCount =messageCount+1;
               progbarpercent = (100 * messageCount)/iMsgCount ;
               ProgressDlg.jProgressBar2.setValue(progbarpercent);
            }
              
            }
            // The icon is looked up from the classpath root. getResource returns null if
            // the image is not on the classpath.
            Image Icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png"));
            childRow.add(new MyDataNode(FolderPath,messageCount,null,1,Icon,true));
            int iSubFolder = folder.getSubFolders().size();
            if(iSubFolder > 0){
              LoadOLMFile(storage, folder.getSubFolders());
            }
        }
        
    }
    
}
