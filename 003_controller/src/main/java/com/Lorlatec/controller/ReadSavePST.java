/*
 * Exports the contents of an Outlook personal storage (PST) file to files on disk. PSTToPDF opens
 * the file named by m_InputFile and passes its top-level folders to SavePSTToPDF. SavePSTToPDF
 * walks the folder tree recursively, keeps only the folders listed in Global.SelectedPath for this
 * input file, and filters each message by the public date, message-class and deleted-folder flags.
 * Each message that passes goes to SaveMessage, which recreates the folder path under m_OutPutDir,
 * builds a unique file name, handles attachments and writes the message in the format returned by
 * Global.GetSaveType. Callers set the input file, output directory and filter fields before
 * calling PSTToPDF; errors are logged through Global.objLog when Global.bWriteLog is set.
 */
package com.Lorlatec.controller;

import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.HtmlSaveOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.MhtSaveOptions;
import com.aspose.email.MsgLoadOptions;
import com.aspose.email.MsgSaveOptions;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.Page;
import com.aspose.pdf.WatermarkArtifact;
import com.aspose.pdf.facades.FormattedText;
import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadSavePST {
	
	/**
	 * Path of the storage file to open; it is also the key looked up in Global.SelectedPath to
	 * find which folders are selected for export.
	 */
	public String m_InputFile;
	/**
	 * Root directory under which SaveMessage recreates the folder tree; SaveMessage appends
	 * Global.m_gstrSeprater if the value lacks it.
	 */
	public String m_OutPutDir;
	/**
	 * Holds the message of the last exception caught by SaveMessage or PSTToPDF. The catch blocks
	 * in SavePSTToPDF declare a local variable of the same name, so folder-level and message-level
	 * errors there are only logged and never stored here.
	 */
	public String strErr;
		
	private java.util.List<MyDataNode> childRow = new ArrayList<MyDataNode>();
	
	public boolean m_bAllFile = false;	
		
	/**
	 * When true, only messages whose delivery time lies within DateFrom to DateTo, both ends
	 * included, are saved; when false the date is not checked.
	 */
	public boolean bSelDate;
    public Date DateFrom;
    public Date DateTo;

    /**
     * When true, a message is saved only if its class matches one of the enabled type flags below;
     * when false every message class passes.
     */
    public boolean bMsgType;
    public boolean bEmail;
    public boolean bJornal;
    public boolean bTask;
    public boolean bContact;
    public boolean bColender;

    /**
     * When true, messages are skipped if their folder's display name contains Deleted Items.
     */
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
    
    public int m_iMygrateType;

	public void ReadSavePST()
	{
		
	}
	
	public String GetError()
	{
		return strErr;
	}
	
	public void SetInputFile(String InputFile)
	{
		m_InputFile = InputFile;
	}
	
	public void SetOutPutDir(String OutPutDir) 
	{
		m_OutPutDir = OutPutDir;		
	}
	
	/**
	 * Returns the internal list itself rather than a copy, so changes made by the caller and
	 * RemoveChildNode act on the same list.
	 */
	public List<MyDataNode> GetChildNode()
    {
        return childRow;
    }

    public void RemoveChildNode()
    {
        childRow.clear();
    }
    
    /**
     * Compares the cleaned backslash folder path exactly, case included, against the list selected
     * for m_InputFile. It returns false when no list exists for this file, so nothing is exported
     * without a selection.
     */
    private boolean isFolderInclude(String strFolder)
    {
        List<String> FolderList = Global.SelectedPath.get(m_InputFile);           
        boolean bRes = false;

        if (FolderList != null)            
            bRes = FolderList.contains(strFolder);
        
        return bRes;                
    }

	private String getShortSubject(String strSub) {

		String strSubject = "";

		return strSubject;
	}

	/**
	 * Scans the files directly inside strFilePath for strFileName plus .pdf. Normally it returns
	 * only that bare file name. If directory plus name exceeds 256 characters, it returns the full
	 * path cut to 255 characters, with .pdf re-added when the cut removed it.
	 */
	private String GetshortFileName(String strFileName, String strFilePath) {

		String strFullPath = "";
		boolean flag = false;
		int i = 1;
		String strTemp = strFileName + ".pdf";

		File folder = new File(strFilePath);
		for (final File fileEntry : folder.listFiles()) {

			if (!fileEntry.isDirectory()) {
				if (strTemp.equals(fileEntry.getName())) {
					flag = true;
					break;
				}
			}

		}

		if (flag) {
			strFileName = strFileName + "(" + i++ + ")";
			flag = false;
			GetshortFileName(strFileName, strFilePath);
		}

		strFullPath = strFilePath + strTemp;
		if (strFullPath.length() > 256) {
			strFullPath = strFullPath.substring(0, 255);
			if (!strFullPath.contains(".pdf")) {
				strFullPath = strFullPath + ".pdf";
				strTemp = strFullPath;
			}
		}

		return strTemp;
	}

	/**
	 * Builds a full output path that does not exist yet from the base name, the directory and the
	 * extension of the current save type. The directory must already end with a separator, because
	 * the parts are joined directly.
	 */
	private String getFileName(String strFile, String strFilePath) {

		String strFileName = "";
		String FileType = "";
		// An unrecognised save type leaves FileType empty, so the name gets no extension.
		if (Global.GetSaveType() == Global.SaveOption.PDF) {
			FileType = ".pdf";
		} else if (Global.GetSaveType() == Global.SaveOption.HTML) {
			FileType = ".html";
		} else if (Global.GetSaveType() == Global.SaveOption.EML) {
			FileType = ".eml";
		} else if (Global.GetSaveType() == Global.SaveOption.MHT) {
			FileType = ".mht";
		} else if (Global.GetSaveType() == Global.SaveOption.MSG) {
			FileType = ".msg";
		} else if (Global.GetSaveType() == Global.SaveOption.DOC) {
			FileType = ".doc";
		} else if (Global.GetSaveType() == Global.SaveOption.DOCX) {
			FileType = ".docx";
		}

		strFileName = strFile + FileType;
		strFileName = strFilePath + strFileName;
		File fp = null;

		Boolean bFlag = true;
		Integer i = 1;

		// Loops until the path does not exist. For example, if Report.pdf exists it tries
		// Report(1).pdf and then higher counters, keeping the directory prefix each time.
		while (bFlag) {

			fp = new File(strFileName);
			if (fp.exists()) {
				strFileName = strFile + "(" + i++ + ")" + FileType;
				strFileName = strFilePath + strFileName;
			} else {
				bFlag = false;
			}
			i++;
		}

		// Overlong paths are cut to 255 characters, and the extension is re-appended if the cut
		// removed it. A 300-character path ending in .pdf therefore becomes 259 characters. The
		// shortened path is not checked for existence again.
		if (strFileName.length() > 256) {
			strFileName = strFileName.substring(0, 255);
			if (!strFileName.contains(FileType)) {
				strFileName = strFileName + FileType;
			}
		}
		
		return strFileName;
	}

	/**
	 * Walks one level of folders and recurses into subfolders, sending each selected,
	 * filter-passing message to SaveMessage. Exceptions are caught per message, per folder and
	 * around the whole loop, so one bad item never stops the rest of the walk.
	 */
	public void SavePSTToPDF(PersonalStorage personalStorage, FolderInfoCollection folderInfoCollection) {

		String FolderPath = "";
		int iMsgCount = 0;
		int iSaveMsg = 0;
		String strMsgClass = "";
		String strSub = "";
		String strContainerClass = "";
		


		try {
			for (int i = 0; i < folderInfoCollection.size(); i++) {
				try {
					
					// Checked before each folder and each message, so setting Global.bStopThread
					// from elsewhere ends the export. The return only leaves this recursion level;
					// each caller level then sees the flag on its own next check.
					if(Global.bStopThread == true)
						return;					


					FolderInfo folderInfo = folderInfoCollection.get_Item(i);
					
					{
						FolderPath = folderInfo.retrieveFullPath();

						// Strips the root container's name so that selection paths and output
						// directories start at the first real folder. For example, Top of Personal
						// Folders\Inbox becomes Inbox.
						if (FolderPath.contains("Top of Personal Folders") || FolderPath.contains("Top of Outlook data file")) {
							FolderPath = FolderPath.replace("Top of Personal Folders\\", "");
							FolderPath = FolderPath.replace("Top of Outlook data file\\", "");
						}

						boolean bSelFolder = false;
						bSelFolder = isFolderInclude(FolderPath);

						// Selection is matched on the backslash form; only afterwards is the path
						// converted to forward slashes, which SaveMessage splits into directory
						// names.
						if (bSelFolder) {
							FolderPath = FolderPath.replaceAll("\\\\", "/");

							if (FolderPath.endsWith("/")) {
								FolderPath = FolderPath.substring(0, FolderPath.length() - 1);
							}

							iSaveMsg = 0;
							iMsgCount = folderInfo.getContentCount();

							// Empty folders are skipped here, which also keeps the percentage
							// division below from dividing by zero.
							if (iMsgCount > 0) {
								
								int messageCount = 0;
								
								int progbarpercent = 0;
																
								MessageInfoCollection messageInfoCollection = folderInfo.getContents(); 

								for (MessageInfo messageInfo : messageInfoCollection) {
									try {
									
									if(Global.bStopThread == true)
										return;												

									boolean bDate = false;
									boolean bType = false;
									boolean bIsExDeletedFolder = true;

									MapiMessage message = personalStorage.extractMessage(messageInfo);
									messageCount++;
									 progbarpercent = (100 * messageCount)/iMsgCount;

									strSub = message.getSubject();
									
									
									java.util.Date date = message.getDeliveryTime();
																	
									if (bSelDate) {																				
										
										// Inclusive range: a message delivered exactly at DateFrom
										// or exactly at DateTo passes the check.
										if((date.compareTo(DateFrom) >= 0 && date.compareTo(DateTo) <= 0) == true)
											bDate = true;									
								
									} 
									else {
										bDate = true;
									}

									strMsgClass = message.getMessageClass();

									if (bMsgType) {

										if (bEmail) {
											// Classes are compared as whole strings, ignoring
											// case, so a derived class such as IPM.Note.SMIME does
											// not count as email.
											if (strMsgClass.equalsIgnoreCase("IPM.Note")) {
												bType = true;
											}
										}

										if (bJornal) {
											if (strMsgClass.equalsIgnoreCase("IPM.Activity")) {
												bType = true;
											}
										}

										if (bTask) {
											if (strMsgClass.equalsIgnoreCase("IPM.Task")) {
												bType = true;
											}
										}

										if (bContact) {
											if (strMsgClass.equalsIgnoreCase("IPM.Contact")) {
												bType = true;
											}
										}

										if (bColender) {
											if (strMsgClass.equalsIgnoreCase("IPM.Appointment")) {
												bType = true;
											}
										}
									} else {
										bType = true;
									}


									// Only the current folder's own display name is tested, so a
									// subfolder of Deleted Items with a different name is still
									// exported.
									if (bExDeletedFolder) {
										if (folderInfo.getDisplayName().contains("Deleted Items"))
											bIsExDeletedFolder = false;																																			
									} else {
										bIsExDeletedFolder = true;
									}

									if (bDate && bType && bIsExDeletedFolder) {

										final long MSGFLAG_READ = 0x00000001L;

										boolean isread = (message.getFlags() & MSGFLAG_READ) == MSGFLAG_READ;
										
										// iSaveMsg is reset for each folder and incremented for
										// every message reached, whether it passed the filters or
										// not. In trial mode, only matching messages among the
										// first ten examined in each folder are saved.
										if(Global.LicType.TRIAL == Global.GeLicType())
										{
											if(iSaveMsg <10)
											{												
												SaveMessage(personalStorage, message, messageInfo.getEntryIdString(), FolderPath);
											}
										}
										else
										{
											SaveMessage(personalStorage, message, messageInfo.getEntryIdString(), FolderPath);	
										}
									}

									iSaveMsg++;
									} catch (Exception ex) {
										// Reached when a single message fails; after logging, the
										// loop continues with the next message in the same folder.
										if(Global.bWriteLog) {
											Global.objLog.writeLog("Folder Name:" + FolderPath);
											Global.objLog.writeLog("Subject Name:" + strSub);
											Global.objLog.writeLog(ex.getMessage());
										}
									}
								}

							}

						}

						// Subfolders are visited even when the parent folder itself is not
						// selected, so a selected child under an unselected parent is still
						// exported.
						if (folderInfo.hasSubFolders()) {
							SavePSTToPDF(personalStorage, folderInfo.getSubFolders());
						}
					}					
				} 
				catch (Exception ex) {
					
					// A failure in one folder is logged, and the loop moves on to the next sibling
					// folder.
					String strErr = ex.getMessage();
					
					if(Global.bWriteLog) {
			    		Global.objLog.writeLog("Folder Name:" + FolderPath);
			    		Global.objLog.writeLog("Subject Name:" + strSub);
			    		Global.objLog.writeLog(strErr);
			    	}
					
				}

			}
		} catch (Exception ex) {
			String strErr = ex.getMessage();
			
			if(Global.bWriteLog) {
	    		Global.objLog.writeLog("Folder Name:" + FolderPath);
	    		Global.objLog.writeLog("Subject Name:" + strSub);
	    		Global.objLog.writeLog(strErr);
	    	}
		}
	}
	
	/**
	 * Creates only the last directory level with mkdir, so ParentPath must already exist;
	 * SaveMessage satisfies this by calling it one path segment at a time. It returns the path
	 * ending in Global.m_gstrSeprater, so file names can be appended directly.
	 */
	public String CreateDir(String ParentPath, String DirName) 
	{
		String Path = ParentPath + DirName; 
		
		File directory = new File(Path);
		
		if (!directory.exists()) 
		{
			directory.mkdir();
		}
		
		if (!Path.endsWith(Global.m_gstrSeprater)) 
		{
			Path = Path + Global.m_gstrSeprater;
		}
		
		return Path;
	}
	
	/**
	 * Builds the base file name from Global.iAttachmentName. Values 0 and 9 use the raw subject, 5
	 * uses only the delivery time, and the other values from 1 to 8 combine sender name, strSub
	 * and a delivery date in that branch's pattern, wrapped in parentheses. For example, value 2
	 * gives sender, subject and (yyyy-MM-dd) with no separators; any other value yields an empty
	 * string.
	 */
	public String GetMessageFileName(MapiMessage message, String strSub)
	{
		String strAttachName = "";
		
		if(Global.iAttachmentName == 0) {
			strAttachName = message.getSubject();
		}
		else if(Global.iAttachmentName == 1) {
			String pattern = "dd-MM-yyyy";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
		
			String strdate = simpleDateFormat.format(date);		
			pattern = strSub + "(" + strdate;
			pattern = pattern + ")";
			
			strAttachName = pattern;
					
		}
		else if(Global.iAttachmentName == 2) {
			String pattern = "yyyy-MM-dd";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strFrom = message.getSenderName();
			
		
			String strdate = simpleDateFormat.format(date);		
			pattern = strFrom + strSub + "(" + strdate;
			pattern = pattern + ")";

			strAttachName = pattern;			
		}
		else if(Global.iAttachmentName == 3) {
			String pattern = "dd-MM-yyyy";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strFrom = message.getSenderName();
			
		
			String strdate = simpleDateFormat.format(date);					
			pattern = strFrom + strSub + "(" + strdate;
			pattern = pattern + ")";
			
			strAttachName = pattern;			
		}
		else if(Global.iAttachmentName == 4) {
			String pattern = "dd-MM-yyyy";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strFrom = message.getSenderName();
			
		
			String strdate = simpleDateFormat.format(date);		
			pattern = "(" + strdate;
			pattern = pattern + ")";
			pattern = pattern + strFrom + strSub;
					
			strAttachName = pattern;			
		}
		else if(Global.iAttachmentName == 5) {
			String pattern = "yyyy-MM-dd-HHmm";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();			
			String strdate = simpleDateFormat.format(date);	
			
			pattern = "(" + strdate;
			pattern = pattern + ")";			
			
			strAttachName = pattern;			
		}	
		else if(Global.iAttachmentName == 6) {
			String pattern = "yyyy-MM-dd-HHmm";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();	
			String strFrom = message.getSenderName();
			
			String strdate = simpleDateFormat.format(date);	
			
			pattern = strFrom + "(" + strdate;
			pattern = pattern + ")";			
			
			strAttachName = pattern;			
		}
		else if(Global.iAttachmentName == 7) {
			String pattern = "MM-dd-yy";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();	
			String strFrom = message.getSenderName();
			
		
			String strdate = simpleDateFormat.format(date);		
			pattern = "(" + strdate;
			pattern = pattern + ")";
			pattern = pattern + strSub + strFrom;
					
			strAttachName = pattern;			
		}
		else if(Global.iAttachmentName == 8) {
			String pattern = "yyyy-MM-dd";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();	
			String strFrom = message.getSenderName();
			
		
			String strdate = simpleDateFormat.format(date);		
			pattern = "(" + strdate;
			pattern = pattern + ")";
			pattern = pattern + strFrom + strSub;
					
			strAttachName = pattern;			
		}
		else if(Global.iAttachmentName == 9) {			
			strAttachName = message.getSubject();					
		}			
		
		return strAttachName;
	}
	
    /**
     * Adds a centred, 45-degree, half-opaque blue text watermark to every page of the PDF. It
     * saves the result beside the original, deletes the original and renames the new file to the
     * original name, so the caller's path stays the same. Any exception is swallowed, and strFile
     * is returned unchanged in every case.
     */
    public String SetWatermarkInPDF(String strFile)
	{

    	try {
			com.aspose.pdf.Document pdfdoc = new com.aspose.pdf.Document(strFile);

			// Iterate through all pages of PDF file and add watermark to each page
			for (Page page : pdfdoc.getPages()) {
				// Create FormattedText object and specify the text formatting
				// details
				FormattedText formattedText = new FormattedText("Trial Version Limitations.", Color.BLUE, 0, 0, true, 40.0F);
				// Create WatermarkArtifact object for PDF
				WatermarkArtifact artifact = new WatermarkArtifact();
				// Set text of the watermark
				artifact.setText(formattedText);
				// Set horizontal and vertical alignment of WatermarkArtifact
				// object
				artifact.setArtifactHorizontalAlignment(com.aspose.pdf.HorizontalAlignment.Center);
				artifact.setArtifactVerticalAlignment(com.aspose.pdf.VerticalAlignment.Center);
				// Set rotation, opacity, margins and background of watermark
				// artifact
				artifact.setRotation(45);
				artifact.setTopMargin(220);
				artifact.setLeftMargin(150);
				artifact.setOpacity(0.5);
				artifact.setBackground(false);
				// Add artifact to pages of the PDF file
				page.getArtifacts().add(artifact);
			}

			// The watermarked copy is written to a sibling path first; the delete and rename below
			// then move it into strFile's place.
			String strNewNane = strFile + ".pdf";

			pdfdoc.save(strNewNane);


			// Deletion is attempted up to twice before the rename.
			boolean success = (new File(strFile)).delete();
			if (!success) {
				success = (new File(strFile)).delete();
			}

			File oldName = new File(strNewNane);
			File newName = new File(strFile);

			if (oldName.renameTo(newName)) {
			}
		} 
    	catch (Exception e1) {
			
		}		
						
		return strFile;
	}
		
	
	/**
	 * Writes one message. It builds the directory chain for strFolder under m_OutPutDir, derives a
	 * sanitised unique file name, handles attachments according to Global.AttSavetype, then writes
	 * the message in the format given by Global.GetSaveType. Any exception aborts only this
	 * message, sets strErr and is logged.
	 */
	public void SaveMessage(PersonalStorage personalStorage, MapiMessage message, String entryID, String strFolder) {

		String strSub = "";

		try {
			String[] FolderArray = strFolder.split("/");
			String strFileName = "";
			String dataDir = m_OutPutDir;

			if (!dataDir.endsWith(Global.m_gstrSeprater)) {
				dataDir = dataDir + Global.m_gstrSeprater;
			}

			for (int i = 0; i < FolderArray.length; i++) {
				String strDirName = FolderArray[i];
				// A segment made only of dots, such as . or .., would refer to the current or
				// parent directory, so its dots become underscores, giving _ or __.
				if (strDirName.contains(".") && strDirName.replace(".", "").trim().isEmpty()) {
					strDirName = strDirName.replace(".", "_");
				}
				dataDir = CreateDir(dataDir, strDirName);
			}

			strSub = message.getSubject();

			strSub = GetMessageFileName(message, strSub);

			// Characters that Windows does not allow in file names become underscores; for
			// example, Re: A/B? becomes Re_ A_B_.
			strSub = strSub.replace("\\", "_");
			strSub = strSub.replace("//", "_");
			strSub = strSub.replace("/", "_");
			strSub = strSub.replace(":", "_");
			strSub = strSub.replace("*", "_");
			strSub = strSub.replace("?", "_");
			strSub = strSub.replace("\"", "_");
			strSub = strSub.replace("<", "_");
			strSub = strSub.replace(">", "_");
			strSub = strSub.replace("|", "_");
			
			

			// Pick an output file name that does not exist yet
			strFileName = getFileName(strSub, dataDir);
			
			ByteArrayOutputStream memeorystream = new ByteArrayOutputStream();

			personalStorage.saveMessageToStream(entryID, memeorystream);

			// Unless attachments are embedded, each attachment is also written to a folder named
			// strSub plus _Attachments in the message's directory. Because the folder uses strSub
			// rather than the de-duplicated file name, messages with the same name share one
			// attachment folder.
			if(Global.AttSavetype != Global.AttSaveType.Embed)
			{
				for (MapiAttachment att : message.getAttachments()) 
				{
					try {
					String strName = att.getFileName();
					
					
					// Applies the same character replacement used for the message name, so the
					// attachment can be written under its own name.
					strName = strName.replace("\\", "_");
					strName = strName.replace("//", "_");
					strName = strName.replace("/", "_");
					strName = strName.replace(":", "_");
					strName = strName.replace("*", "_");
					strName = strName.replace("?", "_");
					strName = strName.replace("\"", "_");
					strName = strName.replace("<", "_");
					strName = strName.replace(">", "_");
					strName = strName.replace("|", "_");
					
					boolean bDeleteAtt = true;

					String AttFileName = dataDir + strName;
					
					String AttDirName = CreateDir(dataDir, strSub + "_Attachments");				
					AttFileName = AttDirName + strName;				
					
					att.save(AttFileName);
					
					if(Global.AttSavetype == Global.AttSaveType.AttachmentsToPDF)
					{
						String extension = "";
						String fileNameWithoutExtension = "";
						String AttPDFName = "";

						strName = strName.toLowerCase();

						// Using lastIndexOf with i > 0 treats a name with no dot, or only a
						// leading dot, as having no extension, so that attachment is kept as is.
						// For example, report.final.docx gives the base report.final and the
						// extension docx.
						int i = strName.lastIndexOf('.');
						if (i > 0) { 
							fileNameWithoutExtension = strName.substring(0, i);
							extension = strName.substring(i + 1);
							AttPDFName = fileNameWithoutExtension + ".pdf";
							
							AttPDFName = AttDirName + AttPDFName;

							// Word-processing and text formats are loaded directly by Aspose.Words
							// and saved; the .pdf extension of AttPDFName selects PDF output.
							if (extension.equals("txt") || extension.equals("doc") || extension.equals("docx") || extension.equals("html")
									|| extension.equals("mht") || extension.equals("rtf") || extension.equals("odt") || extension.equals("text")) {
								Document doc = new Document(AttFileName);
								doc.save(AttPDFName);
							} else if (extension.equals("jpg") || extension.equals("bmp") || extension.equals("png") || extension.equals("gif")) {
								// Images are inserted into a blank Words document, which is then
								// saved as PDF.
								Document doc = new Document();
								DocumentBuilder builder = new DocumentBuilder(doc);
								builder.insertImage(AttFileName);
								doc.save(AttPDFName);
							} else if (extension.equals("eml")) {
								// A mail attachment is rendered to a temporary MHTML file, loaded
								// by Words and saved as PDF. The temporary file is then deleted,
								// with one retry.
								EmlLoadOptions options = new EmlLoadOptions();
								options.setPreserveTnefAttachments(true);
								options.setPreserveEmbeddedMessageFormat(true);

								String tmpName = AttPDFName + ".mht";

								MailMessage mailmsg = MailMessage.load(AttFileName, options);
								MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
								saveOptions.setSaveAttachments(true);
								saveOptions.setPreserveOriginalDate(true);
								saveOptions.setMhtFormatOptions(7031);
								mailmsg.save(tmpName, saveOptions);

								Document doc = new Document(tmpName);
								doc.save(AttPDFName);

								boolean success = (new File(tmpName)).delete();
								if (!success) {
									success = (new File(tmpName)).delete();
								}
							} else if (extension.equals("msg")) {
								MsgLoadOptions options = new MsgLoadOptions();
								options.setPreserveTnefAttachments(true);
								options.setPreserveEmbeddedMessageFormat(true);

								String tmpName = AttPDFName + ".mht";

								MailMessage mailmsg = MailMessage.load(AttFileName, options);
								MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
								saveOptions.setSaveAttachments(true);
								saveOptions.setPreserveOriginalDate(true);
								saveOptions.setMhtFormatOptions(7031);
								mailmsg.save(tmpName, saveOptions);

								Document doc = new Document(tmpName);
								doc.save(AttPDFName);

								boolean success = (new File(tmpName)).delete();
								if (!success) {
									success = (new File(tmpName)).delete();
								}
							} 
							else {
								// Unsupported extensions keep only the saved original attachment.
								bDeleteAtt = false;
							}
						}
						else {
							bDeleteAtt = false;
						}
						
						// The original attachment is deleted only after a conversion branch has
						// completed without throwing; deletion is tried up to three times.
						if(bDeleteAtt)
						{
							boolean success = (new File(AttFileName)).delete();
							if (!success) {
								success = (new File(AttFileName)).delete();
							}
							if (!success) {
								success = (new File(AttFileName)).delete();
							}
						}
						
					}
					} catch (Exception ex) {
						if(Global.bWriteLog) {
							Global.objLog.writeLog("Folder Name:" + strFolder);
							Global.objLog.writeLog("Subject Name:" + strSub);
							Global.objLog.writeLog(ex.getMessage());
						}
					}
				}
			}
			
			// PDF output goes through an MHTML intermediate at strFileName plus .mht, which Words
			// loads and saves as PDF. The trial watermark is applied to the finished PDF before
			// the intermediate file is deleted.
			if (Global.GetSaveType() == Global.SaveOption.PDF) {
				String strmhtFileName = strFileName + ".mht";

				// Saving as MHT
				MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
				saveOptions.setSaveAttachments(true);
				saveOptions.setPreserveOriginalDate(true);

				saveOptions.setMhtFormatOptions(7031);
				message.save(strmhtFileName, saveOptions);

				
				// laod this MHT to Words
				Document doc = new Document(strmhtFileName);
				// Save the PDF
				doc.save(strFileName);
				
				if(Global.GeLicType() == Global.LicType.TRIAL)
				{	
					SetWatermarkInPDF(strFileName);
				}				

				boolean success = (new File(strmhtFileName)).delete();
				if (!success) 
				{
					success = (new File(strmhtFileName)).delete();
				}

			} 
			else if (Global.GetSaveType() == Global.SaveOption.HTML) {
				HtmlSaveOptions saveOptions = SaveOptions.getDefaultHtml();
				saveOptions.setHtmlFormatOptions(7031);
				message.save(strFileName, saveOptions);
			}
			else if(Global.GetSaveType() == Global.SaveOption.EML)
			{
				EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();
				saveOptions.setPreserveEmbeddedMessageFormat(true);
				
				saveOptions.setFileCompatibilityMode(2);
				
				message.save(strFileName,SaveOptions.getDefaultEml());				
			}
			else if (Global.GetSaveType() == Global.SaveOption.MHT) {
				MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
				saveOptions.setSaveAttachments(true);
				saveOptions.setPreserveOriginalDate(true);
				saveOptions.setMhtFormatOptions(7031);
				message.save(strFileName, saveOptions);

			} 
			else if (Global.GetSaveType() == Global.SaveOption.MSG) {
				// MSG output keeps the original dates and the signature.
				MsgSaveOptions saveOptions = SaveOptions.getDefaultMsg();
				saveOptions.setPreserveOriginalDates(true);
				saveOptions.setPreserveSignature(true);
				message.save(strFileName, saveOptions);

			}
			else if (Global.GetSaveType() == Global.SaveOption.DOC) {
				
				// DOC output reuses the MHTML rendering but writes it to a temporary file with an
				// .html suffix. Words loads that file and saves it in the format implied by
				// strFileName's .doc extension, and the temporary file is then deleted.
				String strTmpFileName = strFileName + ".html";

				// Saving as MHT
				MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();				
				saveOptions.setSaveAttachments(true);
				saveOptions.setPreserveOriginalDate(true);

				saveOptions.setMhtFormatOptions(7031);
				message.save(strTmpFileName, saveOptions);

				
				Document doc = new Document(strTmpFileName);
				
				doc.save(strFileName);

				boolean success = (new File(strTmpFileName)).delete();
				if (!success) 
				{
					success = (new File(strTmpFileName)).delete();
				}
								
			}
			else if (Global.GetSaveType() == Global.SaveOption.DOCX) {
				// Same steps as DOC; the only difference is the .docx extension chosen in
				// getFileName.
				String strTmpFileName = strFileName + ".html";

				// Saving as MHT
				MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
				saveOptions.setSaveAttachments(true);
				saveOptions.setPreserveOriginalDate(true);

				saveOptions.setMhtFormatOptions(7031);
				message.save(strTmpFileName, saveOptions);

				
				Document doc = new Document(strTmpFileName);
				
				doc.save(strFileName);

				boolean success = (new File(strTmpFileName)).delete();
				if (!success) 
				{
					success = (new File(strTmpFileName)).delete();
				}
								
			}
						
		} 
		catch (Exception ex) {
			// Only this method and PSTToPDF write the strErr field, so GetError reports the most
			// recent of these failures.
			strErr = ex.getMessage();
			
			if(Global.bWriteLog) {
	    		Global.objLog.writeLog("Folder Name:" + strFolder);
	    		Global.objLog.writeLog("Subject Name:" + strSub);
	    		Global.objLog.writeLog(strErr);
	    	}
		}
	}
	
	/**
	 * Entry point for one export: opens m_InputFile, logs the start when logging is on, walks the
	 * folders and disposes the storage. It returns true whenever the walk returns, even if single
	 * items failed or the stop flag ended it early. It returns false only when opening the file,
	 * logging or disposing throws.
	 */
	public boolean PSTToPDF()
	{
		boolean bRes = false;
		
		try
		{
			PersonalStorage personalStorage = PersonalStorage.fromFile(m_InputFile);
			// The walk starts below the root folder, so messages stored directly in the root
			// folder are not exported.
			FolderInfoCollection folderInfoCollection = personalStorage.getRootFolder().getSubFolders();
			
			if(Global.bWriteLog) {
	    		Global.objLog.writeLog("start saving");
	    		
	    		Global.objLog.writeLog("Destination:" + m_OutPutDir);
	    		
	    		Global.objLog.writeLog(java.time.LocalDateTime.now().toString());
	    		
	    	}
			
			SavePSTToPDF(personalStorage,folderInfoCollection);
			personalStorage.dispose();
			
			bRes = true;
		}
		catch (Exception ex) {
			// In this failure path the start lines are logged unconditionally, even when
			// Global.bWriteLog is false, followed by the error message.
			Global.objLog.writeLog("start saving");
			
    		Global.objLog.writeLog("Destination:" + m_OutPutDir);
    		
    		Global.objLog.writeLog(java.time.LocalDateTime.now().toString());
			
			strErr = ex.getMessage();
			Global.objLog.writeLog(strErr);
			bRes = false;
		}
		
		return bRes;		
	}	
}
