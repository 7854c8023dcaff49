/*
 * Copies a directory tree of .eml/.emlx, .msg and .oft files either into a PST store or into one
 * output file per message (PDF, HTML, EML, MHT, MSG, DOC or DOCX) under an output directory tree
 * that follows the source tree. LoadFile picks the route from Global.GetSaveType(). SaveEMLFile
 * walks the tree, adds each message to the shared pstStorage with one PST folder per source
 * directory, and starts a new PST when the file passes a size limit. SaveOtherFormate walks the
 * tree, records in FolderDestMap which output directory each source directory maps to, and passes
 * each message to SaveMessage for naming, attachment handling and conversion. Both walks apply the
 * same date filter and the same per-folder trial cap through the shared fields SaveMessageCount,
 * strSavingDir and m_strOldSavingDir, so callers set the input, output and filter fields before
 * calling LoadFile.
 */
package com.Lorlatec.controller;

import com.aspose.email.Attachment;
import com.aspose.email.AttachmentCollection;
import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.FolderInfo;
import com.aspose.email.HtmlSaveOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MhtSaveOptions;
import com.aspose.email.MsgLoadOptions;
import com.aspose.email.MsgSaveOptions;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.aspose.pdf.WatermarkArtifact;
import com.aspose.pdf.facades.FormattedText;
import com.aspose.words.DocumentBuilder;

import java.awt.Color;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadSaveEML {

	/**
	 * Counts the date-matching messages met in the current source folder. Under a trial license a
	 * message is stored only while this is below 10. It returns to 0 when a file from a folder
	 * other than m_strOldSavingDir is reached.
	 */
	int SaveMessageCount =0;
	/**
	 * Root source directory that is walked; its last path element becomes the first PST folder
	 * under the root.
	 */
	public String m_InputFile;
	/**
	 * PST file name joined directly onto Global.m_gstrSaveDirPath. When splitting, the text before
	 * its first dot is the base of each new PST name, so "mail.pst" gives "mail".
	 */
	public String m_OutPutFile;
	/**
	 * Source directory the current file belongs to; the trial cap is applied only when it matches
	 * the folder being walked.
	 */
	public String strSavingDir="";
        /**
         * Store being written in PST mode. A split replaces it, and because it is a field every
         * level of the recursion continues with the new store.
         */
        public PersonalStorage pstStorage;
	private List<MyDataNode> childRow=new ArrayList<MyDataNode>();
	public List<String> FolderList =new ArrayList<String>();
	/**
	 * Maps each source directory path to the output directory created for it. A subdirectory looks
	 * up its parent here, and files look up their own directory. LoadFile clears it before and
	 * after each run.
	 */
	public Map<String,String> FolderDestMap = new HashMap<String,String>();
	
	public boolean bSelDate;
	/**
	 * With bSelDate set, a message passes only if its date lies between DateFrom and DateTo, with
	 * both ends included.
	 */
	public Date DateFrom;
	public Date DateTo;
	public int iDateBy;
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
	/**
	 * Full path of the PST file now being written. The split check reads this file's size on disk,
	 * so it must always name the open store.
	 */
	public String m_strFileName;
	/**
	 * Source directory of the last message stored under the trial cap; a file from any other
	 * directory resets SaveMessageCount.
	 */
	public String m_strOldSavingDir;


	public void SetInputFile(String InputFile)
	{
		m_InputFile=InputFile;
	}
	
	public void SetOutPutFile(String OutPutFile)
	{
		m_OutPutFile=OutPutFile;
	}
	/**
	 * Suffix counter for GetFileName. It is never reset, so the numbers keep rising across splits
	 * made by the same object.
	 */
	int item_c=1;
	/**
	 * Returns a PST name, starting from strFileName + ".pst", that no plain file in strFilePath
	 * already uses. The candidate lives in the static MigrateDlg.strTemp and each recursive call
	 * overwrites it, so the value returned is the last candidate, which is free. Example: with
	 * "mail.pst" present and item_c at 1, the next candidate is "mail(1).pst"; if that exists too,
	 * another suffix is added, giving "mail(1)(2).pst".
	 */
	public String GetFileName(String strFileName,String strFilePath)
	{
		MigrateDlg.strTemp=strFileName+".pst";
		
        boolean flag=false;
        File folder = new File(strFilePath);
		// Only regular files count, so a directory with the candidate name does not block it.
		// listFiles returns null when strFilePath is not a readable directory, and this loop then
		// throws NullPointerException.
		for(File fileEntry : folder.listFiles()){       	   	       
			if(!fileEntry.isDirectory()){
				if(MigrateDlg.strTemp.equals(fileEntry.getName()))
				{
					flag=true;
				    	break;
				}
			}
		}
		if(flag)
		{
			strFileName=strFileName+"("+item_c++ +")";
			flag=false;
			GetFileName(strFileName,strFilePath);
		}
		return MigrateDlg.strTemp;
	}
	public static void main(String[] args) {
	}

	/**
	 * Runs one conversion of m_InputFile. In PST mode it creates the store at
	 * Global.m_gstrSaveDirPath + m_OutPutFile, sets the store's display name to
	 * Global.m_gstrFileName, fills it and closes it. All other modes write separate files under
	 * Global.m_gstrSaveDirPath.
	 */
	public void LoadFile()
	{
		// The log is created before either walk, so SaveEMLFile and SaveMessage can write to
		// Global.objLog when logging is on.
		if(Global.bWriteLog){			 
			Global.objLog.CreareLog();
		}
		String strFilePath="";
		strFilePath =Global.m_gstrSaveDirPath+m_OutPutFile;
		
		// Resetting here lets an object that is used again start its trial count afresh.
		SaveMessageCount=0;
		if(Global.GetSaveType() == Global.SaveOption.PST)
		{
			pstStorage = PersonalStorage.create(strFilePath,0);
			String strFileName = null;
			strFileName = Global.m_gstrFileName;
			// This must be set before SaveEMLFile runs, because its split check measures the file
			// at this path.
			m_strFileName=strFilePath;
			pstStorage.getStore().changeDisplayName(strFileName);
	        // The input directory's own name becomes the first subfolder under the PST root, and
	        // every nested directory is placed below it.
	        SaveEMLFile(m_InputFile,Global.getLastElementOfPath(m_InputFile));
			// If a split happened during the walk, pstStorage now holds the newest store, so that
			// is the one closed here.
			pstStorage.close();
		}
		else
		{
			// Clearing before the walk makes the top-level files meet an empty map and go to the
			// save directory itself. Clearing after lets the next run start the same way.
			FolderDestMap.clear();
			SaveOtherFormate(m_InputFile,Global.m_gstrSaveDirPath);
			FolderDestMap.clear();
		}
		
	}
	
	/**
	 * Returns all plain files first and then all directories, each group in listFiles order.
	 * Example: [Work, a.eml, b.msg] becomes [a.eml, b.msg, Work]. A null array throws
	 * NullPointerException in the first loop.
	 */
	public List<File> SortByType(File[] files)
	{
	    List<File> DirList = new ArrayList<File>();
	    List<File> FilesDir = new ArrayList<File>();
	    for (File fileEntry : files) {
	        if (fileEntry.isDirectory()) 
	        {
	        	DirList.add(fileEntry);
	        }
	        else
	        {
	        	FilesDir.add(fileEntry);
	        }
	    }
	    for (File Dir : DirList)
	    {
	    	FilesDir.add(Dir);
	    }
	    return FilesDir;
	}
	
	/**
	 * Adds every loadable, date-matching message under strDirPath to the PST folder named by
	 * strParentDir and recurses into each subdirectory as a deeper folder. A failure in one file
	 * or one subfolder is printed and the walk continues. A failure outside those inner handlers
	 * ends this folder's loop and is logged if logging is on. Global.bStopThread is checked before
	 * each entry.
	 */
	public void SaveEMLFile(String strDirPath, String strParentDir) {
		int iMsgCount=0;
		int iSaveMsg=0;
		int i=0;
		boolean bDate=false;
		FolderInfo DestFolder=null;
		String strMsgClass=" ";
		String strContainerClass="IPF.Note";
		String FolderPath="";
		String strErr="";
		String strSub="";
		
		try{
		    	   // The folder is requested before any file is read, so files at this level
		    	   // always have a DestFolder.
		    	   DestFolder=pstStorage.getRootFolder().addSubFolder(strParentDir,true);
		
			File directoryPath = new File(strDirPath);
	        // If strDirPath cannot be listed, listFiles returns null, SortByType throws, and the
	        // outer catch logs the error.
	        File[] files = directoryPath.listFiles();
	        List filesList=SortByType(files);
	        for (int j=0;j<filesList.size();j++) 
	        {
	            File fileEntry=(File) filesList.get(j);
	            if(Global.bStopThread)
	            	return;
	            // Cleared on every pass, and for a file it is then set to strDirPath. In this
	            // method the trial test therefore always sees the file's own folder.
	            strSavingDir="";
	        	if(fileEntry.isDirectory())
	        	{
					FolderPath=Global.getLastElementOfPath(fileEntry.getPath());
	        		// Example: parent "in" and directory "Work" give "in\Work"; an empty parent
	        		// gives just "Work".
	        		if(!strParentDir.isEmpty())
					{	
	        			FolderPath=strParentDir+"\\"+FolderPath;
					}
	        		// Files are sorted first, so no file at this level is added after DestFolder
	        		// moves to the subfolder.
	        		DestFolder=pstStorage.getRootFolder().addSubFolder(FolderPath,true);
	        		strSavingDir=fileEntry.getPath();
	        		try
	        		{
	        			// A failure inside a subfolder is caught here, so the remaining sibling
	        			// directories are still walked.
	        			SaveEMLFile(fileEntry.getPath(),FolderPath);
		        	} catch (Exception ex) {
		        		System.out.println("Error:" +ex.getMessage());
		        		
		        	}
	        	}
	        	else
	        	{
	        		if(strSavingDir.isEmpty())
	        		{
	        			strSavingDir=strDirPath;
	        		}
	        		// A file from a folder other than the last trial-saved one restarts the
	        		// per-folder count.
	        		if(m_strOldSavingDir!=null && !m_strOldSavingDir.equalsIgnoreCase(strDirPath))
	        		{
	        			SaveMessageCount=0;
	        		}
		        	String filePath=fileEntry.getPath();
	        		String fileType=Global.getLastElementOfPath(filePath);
		        	boolean bFileType=false;
		        	MailMessage message=null;
		            
		        	// The type is found by a substring of the file name, in all lower or all upper
		        	// case only. "a.eml" and "a.EMLX" load, "a.Eml" is skipped, and "a.eml.bak"
		        	// also loads. A load failure is printed and the loop moves to the next file.
		        	if(fileType.contains(".eml") || fileType.contains(".EML") || fileType.contains(".emlx") || fileType.contains(".EMLX"))
		            {      
		            	try
		              	{
		            		message = MailMessage.load(filePath);
		                    bFileType=true;
		            	} catch (Exception ex) {
		            		   System.out.println("ERROR:" +ex.getMessage());
		            		   continue;
		            	}                       
		            }
		            else if(fileType.contains(".msg") || fileType.contains(".MSG"))
	            	{
		            	
		            	try
		            	{
		            	   message = MailMessage.load(filePath, new MsgLoadOptions());
		            	   bFileType=true;
		            	} catch (Exception ex) {
		            		System.out.println("Error" +ex.getMessage());
		            		continue;
	        		    }
	        	    }
	        	    else if(fileType.contains(".oft") || fileType.contains(".OFT"))
	        	    {
	        		try
	        		{
	        			message = MailMessage.load(filePath);
	        			bFileType=true;
	        		} catch (Exception ex) {
	        			System.out.println("Error" +ex.getMessage());
	        			continue;
	        		}
	        		
	        	   }
	        	  
	        	   // Files of any other type leave bFileType false and are skipped without being
	        	   // counted.
	        	   if(bFileType)
	        	   {
	        		
	        		   strSub= message.getSubject();
		        		   
	        		   Date date = message.getDate();
	        		   // Both bounds are inclusive, and with bSelDate off every message passes.
	        		   if (bSelDate)
	        		   {
	        			   if(date.compareTo(DateFrom)>=0 && date.compareTo(DateTo)<=0)
	        			   {
	        				   bDate=true;
	        			   }
	        			   else
	        			   {	
	        				   bDate=false;
	        			   }
	        		   }
	        		   else
	        		   {
	        			   bDate=true;
	        		   }
	        		   if(bDate)
	        		   {
	        			   try{
	        			   
	        				   // trial version stores at most 10 messages per folder
	        				   if(Global.LicType.TRIAL==Global.GeLicType() && strSavingDir.equalsIgnoreCase(strDirPath))
	        				   {
	        					   // Example: a folder with 15 matching messages stores the first
	        					   // 10. SaveMessageCount still rises to 15, because it counts
	        					   // every matching message, stored or not.
	        					   if(SaveMessageCount < 10)
	        					   {
	        						   try{
	        							   DestFolder.addMessage(MapiMessage.fromMailMessage(message));
	        							   	 // The folder is recorded only after a successful add;
	        							   	 // the reset check compares later files against it.
	        							   	 m_strOldSavingDir=strSavingDir;
	        						   } catch (Exception ex) {
											System.out.println("Error:" +ex.getMessage());
										}
	        					   }
	        				   }
	        				   else
	        				   {	        				   
	        					   try{
	        						   DestFolder.addMessage(MapiMessage.fromMailMessage(message));
	        					   } catch (Exception ex) {
										System.out.println("Error:" +ex.getMessage());
									}
	        				   }
	        				   // This runs for every date-matching message in both branches, even
	        				   // when addMessage failed.
	        				   SaveMessageCount++;
	        				 
	        				   	      						 			  
	        				   String strFolderDir=DestFolder.getDisplayName();
	        				   System.out.println("Folder Name:"+FolderPath);
	        				   System.out.println("Subject Name:"+strSub);
	        				   
	        				   if(Global.bSplitPST)
	        				   {
	        					   File file = new File(m_strFileName);
	        					   // Integer division rounds the size down to whole units.
	        					   // 2,200,000,000 bytes gives 2098 MB and 2 GB, so with iGBORMB 0
	        					   // and a limit of 2 the store is split after this message.
	        					   long MB  =  file.length()/1048576;
	        					   long GB =  MB/1024;
	        					   if(Global.iGBORMB==0) 
	        					   {
	        						   if (GB >= Global.iGBORMBSize)
	        						   {
	        							   // The full store is closed and released before its
	        							   // replacement is created. Callers higher in the
	        							   // recursion use the same field, so they continue with
	        							   // the new store.
	        							   pstStorage.close();
	        							   pstStorage.dispose();
	        							   pstStorage = null;
	        							   // The base name is the text before the first dot of
	        							   // m_OutPutFile; "backup.pst" gives "backup".
	        							   int iDotIndex=m_OutPutFile.indexOf(".");
	        							   String strfile  = m_OutPutFile.substring(0,iDotIndex);
	        							   // GetFileName adds bracketed numbers until no file of
	        							   // that name exists, so earlier parts are not
	        							   // overwritten.
	        							   String strPstName=GetFileName(strfile,Global.m_gstrSaveDirPath);
										   pstStorage = PersonalStorage.create(Global.m_gstrSaveDirPath+strPstName,0);
										   String strFileName = null;
										   strFileName = Global.m_gstrFileName;
										   m_strFileName=Global.m_gstrSaveDirPath+strPstName;
										   // The new store's display name is the base name, not
										   // Global.m_gstrFileName as set in LoadFile.
										   pstStorage.getStore().changeDisplayName(strfile);
										   // The current folder is created again in the new store,
										   // so the remaining files of this directory go there.
										   DestFolder=pstStorage.getRootFolder().addSubFolder(strParentDir,true);
	        						   }
	        					   }
	        					   // iGBORMB 1 measures the limit in megabytes. Any value other
	        					   // than 0 or 1 makes neither test run, so no split happens.
	        					   if(Global.iGBORMB==1)
	        					   {
	        						   if (MB >= Global.iGBORMBSize)
	        						   {
	        							   pstStorage.close();
	        							   pstStorage.dispose();
	        							   pstStorage = null;
	        							   int iDotIndex=m_OutPutFile.indexOf(".");
	        							   String strfile  = m_OutPutFile.substring(0,iDotIndex);
	        							   String strPstName=GetFileName(strfile,Global.m_gstrSaveDirPath);
										   pstStorage = PersonalStorage.create(Global.m_gstrSaveDirPath+strPstName,0);
										   String strFileName = null;
										   strFileName = Global.m_gstrFileName;
										   m_strFileName=Global.m_gstrSaveDirPath+strPstName;
										   pstStorage.getStore().changeDisplayName(strfile);
										   DestFolder=pstStorage.getRootFolder().addSubFolder(strParentDir,true);
	        						   }
	        					   }
	        				   }
	        			   } catch (Exception ex) {
								System.out.println("Error:" +ex.getMessage());
			        		}
	        		   }
	        	   }
	        	}
	        }
		} catch(Exception ex)
		{
			// This catches failures outside the per-file handlers, such as a failed listing. The
			// last folder path and subject seen are logged with the error.
			strErr=ex.getMessage();
			if(Global.bWriteLog)
			{
				Global.objLog.writeLog("Folder Name:"+FolderPath);
				Global.objLog.writeLog("Subject Name:"+strSub);
				Global.objLog.writeLog(strErr);
			}
		}
	}
	/**
	 * Writes each loadable, date-matching message under strDirPath as a separate file through
	 * SaveMessage. Each subdirectory gets an output directory from Global.CreateDir below
	 * strRootFolder, which is the output directory for this level. The method has no catch, so an
	 * exception from listing, CreateDir or the date test ends the walk and reaches the caller.
	 */
	public void SaveOtherFormate(String strDirPath,String strRootFolder)
	{
		
		// This starts as the output directory for this level. Files come first in the sorted list,
		// so they use it while FolderDestMap is still empty at the top level.
		String strParentDir=strRootFolder;
		String FolderPath="";
		String strSub="";
		boolean bDate=false;
		boolean bFile=false;
		                 
	    File directoryPath = new File(strDirPath);
	    // Files come before subfolders, as in SaveEMLFile, so the trial count of this folder is
	    // complete before a subfolder resets it or changes strSavingDir.
	    List<File> filesList = SortByType(directoryPath.listFiles());
	    for (File fileEntry : filesList) 
	    {
	    	// break ends only this level; each caller checks the flag again before its next entry.
	    	if(Global.bStopThread)
	    		break;
	           
	       if(fileEntry.isDirectory()) 
	       {
	    		bFile=false;
	    		FolderPath=Global.getLastElementOfPath(fileEntry.getPath());
	    		Path parent = Paths.get(fileEntry.getPath()).getParent();
	    		// The parent's output directory is looked up by its source path. At the top level
	    		// there is no entry, so strRootFolder is used.
	    		String strParentDest=FolderDestMap.get(parent.toString());
	    		if(strParentDest != null)
	    		{
	    			strParentDir=strParentDest;
	    		}
	    		else
	    		{
	    			strParentDir=strRootFolder;
	    		}
	    		// The result is stored under this subdirectory's source path, so its files and its
	    		// own subdirectories resolve to it.
	    		strParentDir=Global.CreateDir(strParentDir, FolderPath);
	    		FolderDestMap.put(fileEntry.getPath(),strParentDir);
	    		strSavingDir=fileEntry.getPath();
		        		
	    		SaveOtherFormate(fileEntry.getPath(),strParentDir);
	         } 
	         else 
	         {
		        		 
	        	 if(strSavingDir.isEmpty())
	        	 {
	        		 strSavingDir=strDirPath;
	        	 }
	        	 // This applies the same per-folder reset of the trial count as in SaveEMLFile.
	        	 if(m_strOldSavingDir!=null && !m_strOldSavingDir.equalsIgnoreCase(strDirPath))
	        	 {
	        		SaveMessageCount=0;
	        	 }
		        
				 bFile=true;
				 boolean bFileType=false;
		            
				 String filePath=fileEntry.getPath();
				 String fileType=Global.getLastElementOfPath(filePath);
				 MailMessage message=null;
				 
				 // EML and EMLX load with EmlLoadOptions, MSG with MsgLoadOptions, and OFT with
				 // the plain load. Matching is by case-limited substring, as in SaveEMLFile.
				 if(fileType.contains(".eml") || fileType.contains(".EML") || fileType.contains(".emlx") || fileType.contains(".EMLX"))
		         {
		        	 try
		        	{
		        		 message= MailMessage.load(filePath,new EmlLoadOptions());
		                 bFileType=true;
		        	} catch (Exception ex) {
		        		System.out.println("ERROR:" +ex.getMessage());
		        		continue;
		        	}
		            
		         }
		         else if(fileType.contains(".msg") || fileType.contains(".MSG"))
		         {
		        	 
		        	 try
		        	 {
		        		 message= MailMessage.load(filePath,new MsgLoadOptions());
		        		 bFileType=true;
		        	 } catch (Exception ex) {
		        		 System.out.println("Erropr:" +ex.getMessage());
		        		 continue;
		        	 }
		        	 
		         }
		         else if(fileType.contains(".oft") || fileType.contains(".OFT"))
		         {
		        	 try
		        	 {
		        		 message= MailMessage.load(filePath);
		        		 bFileType=true;
		        	 } catch (Exception ex) {
							System.out.println("Erropr:" +ex.getMessage());
							continue;	
					}
		        		 
		         }
		        	  
		         if(bFileType)
		         {
		        	 // bDate is reset for each message, so a message outside the range is never
		        	 // passed on by an earlier message's result.
		        	 bDate=false;
		        	 strSub= message.getSubject();
		        	 
		        	 Date date = message.getDate();
		        	 if (bSelDate)
		        	 {
		        		 if(date.compareTo(DateFrom)>=0 && date.compareTo(DateTo)<=0)
		        		 {
		        			 bDate=true;
		        		 }
		        	 }
		        	 else
		        	 {
		        		 bDate=true;
		        	 }
		        	 if(bDate)
		        	 {
		        		String strDest="";
		 	        	// Example: with input "in" and its subdirectory "Work", the files of "in"
		 	        	// come first while the map is empty and go to strParentDir. The files of
		 	        	// "Work" find Work's output directory under their own source path. A null
		 	        	// lookup falls back to strRootFolder.
		 	        	if(FolderDestMap.isEmpty())
		        		{
		        			 strDest=strParentDir;
		        		}
		        		else
		        		{
		        			 strDest=FolderDestMap.get(strDirPath);	
		        		}
		        		if(strDest==null)
		        		{
		        			 strDest=strRootFolder;
		        		}
		        		 // The trial cap works per folder as in SaveEMLFile. SaveMessage catches
		        		 // its own errors, so m_strOldSavingDir is set even when the write failed.
		        		 if(Global.LicType.TRIAL==Global.GeLicType() && strSavingDir.equalsIgnoreCase(strDirPath))
		        		 {
		        			 if(SaveMessageCount < 10)
		                     { 
		        				 SaveMessage(message,strDest);
		        				 m_strOldSavingDir=strSavingDir;
		                     }
		        		 }
		        		 else

		        		 {	        				   
		        			 try{
		                           SaveMessage(message,strDest);
		                     } catch (Exception ex) {
		                        	System.out.println("Erropr:" +ex.getMessage());
								}
		        		 }
		        		 // Every date-matching message is counted, stored or not.
		        		 SaveMessageCount++;
		                }
		        	 }
		        }
	    }
	}
	private String GetshortFileName(String strFileName,String strFilePath)
	{
			String strFullPath="";
			String FileType=".pdf";
			String strTemp=strFileName+FileType;
			boolean flag=false;
			int i=1;
			File folder = new File(strFilePath);
			for(File fileEntry : folder.listFiles())
			{       	   	       
				if(!fileEntry.isDirectory())
				{
					if(strTemp.equals(fileEntry.getName()))
					{
						flag=true;
						break;
					}
				}
			}
			if(flag)
			{
				strFileName=strFileName+"("+i++ +")";
				flag=false;
				GetshortFileName(strFileName,strFilePath);
			}
			strFullPath = strFilePath+strTemp;

			// A combined path over 256 characters is cut to its first 255. If the cut removed
			// ".pdf", the extension is added back and the full path, not the bare name, is
			// returned.
			if(strFullPath.length()>256)
			{
				strFullPath= strFullPath.substring(0,255);;
				if(!strFullPath.contains(".pdf"))
				{
					strFullPath=strFullPath+".pdf";
					strTemp=strFullPath;
				}
			}
			return strTemp;
	}
	/**
	 * Returns a full output path that does not yet exist: strFilePath, then strFile, then the
	 * extension for the current save type. strFilePath must end with a separator because the parts
	 * are joined directly. A save type not listed here gets no extension.
	 */
	private String getFileName(String strFile,String strFilePath)
	{
		String strFileName="";
		String FileType="";
		if(Global.GetSaveType() == Global.SaveOption.PDF)
		{
			FileType=".pdf";
		}
		else if(Global.GetSaveType() == Global.SaveOption.HTML)
		{
			FileType=".html";
		}
		else if(Global.GetSaveType() == Global.SaveOption.EML)
		{
			FileType=".eml";
		}
		else if(Global.GetSaveType() == Global.SaveOption.MHT)
		{
			FileType=".mht";
		}
		else if(Global.GetSaveType() == Global.SaveOption.MSG)
		{
			FileType=".msg";
		}
		else if(Global.GetSaveType() == Global.SaveOption.DOC)
		{
			
			FileType=".doc";
		}
		else if(Global.GetSaveType() == Global.SaveOption.DOCX)
		{
			
			FileType=".docx";
		}
		
		strFileName=strFile+FileType;
		strFileName = strFilePath+strFileName;
		Boolean bFlag=true;
		Integer i=1;
		while(bFlag)
		{   
			// Existence is checked on the full path, so a directory with that name also counts as
			// taken. On a clash a bracketed counter goes before the extension; if "Hi.pdf" exists,
			// "Hi(1).pdf" is tried next.
			File fp = new File(strFileName); 
		    if (fp.exists())
		    {
		       strFileName= strFile+"("+i++ +")"+FileType;
		       strFileName = strFilePath+strFileName;
		    }
		    else
		    {
		       bFlag=false;
		    }
		    i++;
		}
		// A path longer than 256 characters is cut to its first 255, and the extension is appended
		// again if the cut removed it.
		if(strFileName.length()> 256)
		{
			strFileName = strFileName.substring(0, 255);
			if(!strFileName.contains(FileType))
			{
				strFileName = strFileName+FileType;
			}
		}
		return strFileName;
	}
	/**
	 * Builds the base output name for a message from Global.iAttachmentName. Options 0 and 9 use
	 * the message's own subject. The other options combine the date, formatted in the default time
	 * zone, with strSub, with the sender text from getFrom().toString(), or with both, in the
	 * orders below. Any value outside 0 to 9 gives an empty string.
	 */
	public String  GetMessageFileName(MailMessage message,String strSub)
	{
		  String strAttachName="";                                                     
		 
		  if(Global.iAttachmentName ==0)
		  {                                                                        
			  strAttachName=message.getSubject();                                         	
		  }
		  else if(Global.iAttachmentName==1)
		  {                                                                      
			  // Option 1 gives strSub followed by the date in brackets, for example
			  // "Hi(dd-MM-yyyy)" filled with the message date.
			  String pattern = "dd-MM-yyyy";
			  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);                  	
			  Date date = message.getDate();													
			  String strdate=simpleDateFormat.format(date);                            
			  pattern=strSub+"("+strdate;                      
			  pattern=pattern+")";
			  strAttachName=pattern;  
		  }
		  else if(Global.iAttachmentName ==2)
		  {
			  // Option 2 joins the sender, strSub and "(yyyy-MM-dd)" with no separators between
			  // them.
			  String pattern = "yyyy-MM-dd";															
			  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);                    
			  Date date = message.getDate();													
			  String strFrom=message.getFrom().toString();
			  String strdate=simpleDateFormat.format(date);									
			  pattern=strFrom+strSub+"("+strdate;                        
			  pattern=pattern+")";
			  strAttachName=pattern;                                
		  }
		  else if(Global.iAttachmentName ==3)
		  {
			  String pattern = "dd-MM-yyyy";										
			  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);                
			  Date date = message.getDate();												
			  String strFrom=message.getFrom().toString();
			  String strdate=simpleDateFormat.format(date);									
			  pattern=strFrom+strSub+"("+strdate;
			  pattern=pattern+")";
			  strAttachName=pattern;
		  }
		  else if(Global.iAttachmentName ==4)
		  {
			  // Option 4 puts the bracketed date first, followed by the sender and strSub.
			  String pattern = "dd-MM-yyyy";										
			  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);                    
			  Date date = message.getDate();												
			  String strFrom=message.getFrom().toString();
			  String strdate=simpleDateFormat.format(date);									
			  pattern="("+strdate;
			  pattern=pattern+")";
			  pattern=pattern+strFrom+strSub;																				
			  strAttachName=pattern; 
		  }
		  else if(Global.iAttachmentName ==5)
		  {
			  // Option 5 uses only the date and time to the minute. Two messages from the same
			  // minute get distinct files only through getFileName's counter.
			  String pattern = "yyyy-MM-dd-HHmm";													
			  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);                
			  Date date = message.getDate();												
			  String strdate=simpleDateFormat.format(date);									
			  pattern="("+strdate;
			  pattern=pattern+")";																						
			  strAttachName=pattern;  
		  }
		  else if(Global.iAttachmentName ==6)
		  {
			  String pattern = "yyyy-MM-dd-HHmm";												
			  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			  Date date = message.getDate();												
			  String strFrom=message.getFrom().toString();
			  String strdate=simpleDateFormat.format(date);									
			  pattern=strFrom+"("+strdate;
			  pattern=pattern+")";
			  strAttachName=pattern;  
		  }
		  else if(Global.iAttachmentName ==7)
		  {
			  // Option 7 puts strSub before the sender, unlike options 4 and 8.
			  String pattern = "MM-dd-yy";								
			  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			  Date date = message.getDate();												
			  String strFrom=message.getFrom().toString();
			  String strdate=simpleDateFormat.format(date);									
			  pattern="("+strdate;
			  pattern=pattern+")";
			  pattern=pattern+strSub+strFrom;																				
			  strAttachName=pattern; 
		  }
		  else if(Global.iAttachmentName ==8)
		  {
			  String pattern = "yyyy-MM-dd";												
			  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			  Date date = message.getDate();												
			  String strFrom=message.getFrom().toString();
			  String strdate=simpleDateFormat.format(date);									
			  pattern="("+strdate;
			  pattern=pattern+")";
			  pattern=pattern+strFrom+strSub;																				
			  strAttachName=pattern; 
		  }
		  else if(Global.iAttachmentName ==9)
		  {                                                                                                                        
			  strAttachName=message.getSubject();                                                   
		  }
		  return strAttachName;                                                        
	}
	/**
	 * Stamps the text "Trial Version Limitations." in blue at 40 points, rotated 45 degrees and
	 * half transparent, on every page of the PDF at strFile. The result is saved to strFile +
	 * ".pdf"; the original is then deleted and the new file is renamed to strFile. Every exception
	 * is swallowed, and strFile is returned in all cases.
	 */
	public String SetWatermarkInPDF(String strFile )
	{
		try {
			
			  Document pdfdoc = new Document(strFile);
	          for (Page page : pdfdoc.getPages())
	          {
	        	  // A new text and artifact are built for each page and added to that page's own
	        	  // artifact collection.
	        	  FormattedText formattedText = new FormattedText("Trial Version Limitations.", Color.BLUE, 0, 0, true, 40.0F); 
	                  WatermarkArtifact artifact = new WatermarkArtifact();
	                  artifact.setText(formattedText);
	                  artifact.setArtifactHorizontalAlignment(2);
	                  artifact.setArtifactVerticalAlignment(2);
	                  artifact.setRotation(45);
	                  artifact.setTopMargin(220);
	                  artifact.setLeftMargin(150);
	                  artifact.setOpacity(0.50);
	                  artifact.setBackground(false);
	                  page.getArtifacts().add(artifact);
	          }

	          String strNewNane=strFile+".pdf";
	          pdfdoc.save(strNewNane);
	          // The original is deleted, with one retry, before the rename, so the watermarked
	          // copy can take its name.
	          boolean success = (new File(strFile)).delete(); 
	          if (!success)
	        	 success = (new File(strFile)).delete();
	          File oldName = new File(strNewNane);
	          File newName = new File(strFile);
	          if(oldName.renameTo(newName)) 
	          {
	        	
	          }
		} catch(Exception e)
		{
			
		}
        return strFile;
	}
	/**
	 * Writes one message into folder strFolder, which must end with a path separator because names
	 * are appended directly. Depending on Global.AttSavetype, attachments are also written to
	 * "<name>_Attachments", and some of them are converted to PDF. Any failure is logged; an
	 * attachment that fails is skipped, any other failure skips the message.
	 */
	public void SaveMessage(MailMessage message,String strFolder)
	{
		String strSub="";
		try
		{
		   	String[] strSAvings=strFolder.split("/");
		   	String strFileName="";
	    	String dataDir = strFolder ;
	    	strSub= message.getSubject();																
	    	// The name from GetMessageFileName then has each of \ / : * ? " < > | replaced by "_";
	    	// "Re: a/b?" becomes "Re_ a_b_".
	    	strSub=GetMessageFileName(message,strSub);
	    	strSub=strSub.replace("\\","_");
    	    strSub=strSub.replace("//","_");
    	    strSub=strSub.replace("/","_");
    	    strSub=strSub.replace(":","_");
    	    strSub=strSub.replace("*","_");
    	    strSub=strSub.replace("?","_");
    	    strSub=strSub.replace("\"","_");
    	    strSub=strSub.replace("<","_");
    	    strSub=strSub.replace(">","_");
    	    strSub=strSub.replace("|","_");
    	    // The attachment folder below is named from the cleaned name, not from this result. It
    	    // stays "<name>_Attachments" even when the message file gets a counter.
    	    strFileName=getFileName(strSub,dataDir);
    	    if(Global.AttSavetype != Global.AttSaveType.Embed)
        	{
    	    	for (Attachment att : message.getAttachments())
    	    	{
    	    		try
    	    		{
    	    		// Attachment names are cleaned the same way before being joined to the
    	    		// attachment directory.
    	    		String strName=att.getName();
    	    		strName=strName.replace("\\","_");
    	    		strName=strName.replace("//","_");
    	    		strName=strName.replace("/","_");
    	    		strName=strName.replace(":","_");
    	    		strName=strName.replace("*","_");
    	    		strName=strName.replace("?","_");
    	    		strName=strName.replace("\"","_");
    	    		strName=strName.replace("<","_");
    	    		strName=strName.replace(">","_");
    	    		strName=strName.replace("|","_");	         				         
	         				         
    	    		boolean bDeleteAtt=true;
	         				         
    	    		String AttFileName=dataDir+strName;
    	    		// CreateDir is called for each attachment, and its result is joined directly
    	    		// to the name as a path prefix.
    	    		String AttDirName=Global.CreateDir(dataDir,strSub+"_Attachments");
    	    		AttFileName=AttDirName+strName;
	    	         				     
    	    		// The attachment is always written first. In AttachmentsToPDF mode it is then
    	    		// converted, and it is deleted only if conversion succeeded.
    	    		att.save(AttFileName);
	         				     
    	    		if(Global.AttSavetype == Global.AttSaveType.AttachmentsToPDF)
	    	        {
    	    			String extension = "";
	    	                String fileNameWithoutExtension="";
	    	                String AttPDFName="";
	    	                // The name is lowercased before the extension is split, so the PDF
	    	                // name is lowercase too. A name with no dot, or one starting with a
	    	                // dot, is not converted and the saved file is kept.
	    	                strName=strName.toLowerCase();
	    	                int i = strName.lastIndexOf('.');
	    	                if (i > 0)
	    	                {
	    	                    fileNameWithoutExtension = strName.substring(0,  i);
	    	                    extension = strName.substring(i+1);
	    	                    AttPDFName=fileNameWithoutExtension+".pdf";
	    	                    AttPDFName=AttDirName+AttPDFName;
	    	                    // Text-like documents are opened by Aspose.Words and saved; the
	    	                    // ".pdf" extension of AttPDFName selects PDF output.
	    	                    if(extension.equals("txt") || extension.equals("doc") || extension.equals("docx") || 
	    	                            extension.equals("html") || extension.equals("mht") || extension.equals("rtf") || 
	    	                            extension.equals("odt") || extension.equals("text"))
	    	                    {
	    	                        com.aspose.words.Document doc = new com.aspose.words.Document(AttFileName);
	    	                        doc.save(AttPDFName);
	    	                    }
	    	                    else if(extension.equals("jpg") || extension.equals("bmp") || extension.equals("png")
	    	                            || extension.equals("gif"))
	    	                    {
	    	                        // Images are inserted into an empty Words document, which is
	    	                        // then saved as PDF.
	    	                        com.aspose.words.Document doc = new com.aspose.words.Document();
	    	                        DocumentBuilder builder = new DocumentBuilder(doc);
	    	                        builder.insertImage(AttFileName);
	    	                        doc.save(AttPDFName);
	    	                    }
	    	                    else if(extension.equals("msg"))
	    	                    {
	    	                       // An attached .msg is first written to a temporary
	    	                       // "<name>.pdf.mht" with the same MHT options as the main
	    	                       // message. It is then converted by Words, and the temporary
	    	                       // file is deleted with one retry.
	    	                       MsgLoadOptions options = new MsgLoadOptions();
	    	                       options.setPreserveTnefAttachments(true);
	    	                       options.setPreserveEmbeddedMessageFormat(true);
	    	                       String tmpName=AttPDFName+".mht";
	    	                       MailMessage mailmsg=new MailMessage();	    	                        
	    	                       mailmsg = MailMessage.load(AttFileName, options);
	    	                       MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
	    	                       saveOptions.setSaveAttachments(true);
	    	                       saveOptions.setPreserveOriginalDate(true);
	    	                       saveOptions.setMhtFormatOptions(7031);
	    	                       mailmsg.save(tmpName,saveOptions);
	    	                       com.aspose.words.Document doc = new com.aspose.words.Document(tmpName);
	    	                       doc.save(AttPDFName);
	    	                       boolean success = (new File(tmpName)).delete(); 
	    	                       if (!success)
	    	                    	   success = (new File(tmpName)).delete();
	    	                    }
	    	                    else
	    	                    {
	    	                        // Attachments with other extensions keep the saved file and
	    	                        // are not deleted.
	    	                        bDeleteAtt=false;
	    	                    }
	    	                   
	    	                }
	    	                else
	    	                    bDeleteAtt=false;
	    	                // This runs only after a conversion finished. If conversion threw, the
	    	                // catch skips this step and the original stays. Up to three delete
	    	                // attempts are made.
	    	                if(bDeleteAtt)
	    	                {
	    	                    boolean success = (new File(AttFileName)).delete();                      	
	    	                    if (!success)
	    	                    	success = (new File(AttFileName)).delete();
	    	                    if (!success)
	    	                    	success = (new File(AttFileName)).delete();
	    	                  
	    	                }
	    	            }
    	    		}
    	    		catch(Exception ex)
    	    		{
    	    			// A failing attachment is logged and the loop moves on to the next
    	    			// attachment; the message itself is still written.
    	    			if(Global.bWriteLog)
    	    			{
    	    				Global.objLog.writeLog("Folder Name:"+strFolder);
    	    				Global.objLog.writeLog("Subject Name:"+strSub);
    	    				Global.objLog.writeLog(ex.getMessage());
    	    			}
    	    		}
    	    	    }
    	       }
    	       // PDF output goes through MHTML. The message is saved to strFileName + ".mht",
    	       // loaded by Words and saved to strFileName, whose ".pdf" extension picks the
    	       // format. Trial licenses get the watermark before the temporary file is removed.
    	       if(Global.GetSaveType() == Global.SaveOption.PDF)
    	       {
    	    	    String strmhtFileName=strFileName+".mht";
					MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
					saveOptions.setSaveAttachments(true);
					saveOptions.setPreserveOriginalDate(true);
					saveOptions.setMhtFormatOptions(7031);
					message.save(strmhtFileName,saveOptions);
					com.aspose.words.Document doc = new com.aspose.words.Document(strmhtFileName);
					doc.save(strFileName);
					if(Global.GeLicType() == Global.LicType.TRIAL)
					{
						SetWatermarkInPDF(strFileName);
					}
					boolean success = (new File(strmhtFileName)).delete(); 
					if (!success)
						success = (new File(strmhtFileName)).delete();              	
						   
    	       }
    	       else if(Global.GetSaveType() == Global.SaveOption.HTML)
			    {
				   
    	    	   	HtmlSaveOptions saveOptions = SaveOptions.getDefaultHtml();
    	    	   	saveOptions.setHtmlFormatOptions(7031);
    	    	   	message.save(strFileName,saveOptions);
			     	   
			   }
			   else if(Global.GetSaveType() == Global.SaveOption.EML)
			   {
				   
				   EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();
				   saveOptions.setPreserveEmbeddedMessageFormat(true);
				   saveOptions.setFileCompatibilityMode(0x00000002);
				   message.save(strFileName,saveOptions);
				
				   
			   }
			   else if(Global.GetSaveType() == Global.SaveOption.MHT)
			   {
				   
				   MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
				   saveOptions.setSaveAttachments(true);
				   saveOptions.setPreserveOriginalDate(true);
					saveOptions.setMhtFormatOptions(7031);
					message.save(strFileName,saveOptions);
			   }
			   else if(Global.GetSaveType() == Global.SaveOption.MSG)
			   {
					// MSG output keeps the original dates and the signature.
					MsgSaveOptions saveOptions = SaveOptions.getDefaultMsg();
					saveOptions.setPreserveOriginalDates(true);
					saveOptions.setPreserveSignature(true);
					message.save(strFileName,saveOptions);
						   
			   }
			   else if(Global.GetSaveType() == Global.SaveOption.DOC)
			   {
				   
				   // DOC and DOCX are built like PDF. MHTML is written to a temporary file with
				   // ".html" appended, loaded by Words and saved to strFileName, whose .doc or
				   // .docx extension picks the format. The temporary file is then deleted with one
				   // retry.
				   String strTmpFileName=strFileName+".html";
				   MhtSaveOptions saveOptions=SaveOptions.getDefaultMhtml();
				   saveOptions.setSaveAttachments(true);
				   saveOptions.setPreserveOriginalDate(true);
				    saveOptions.setMhtFormatOptions(7031);
				    message.save(strTmpFileName,saveOptions); 
				    com.aspose.words.Document doc = new com.aspose.words.Document(strTmpFileName);
				    doc.save(strFileName);
				    boolean success = (new File(strTmpFileName)).delete(); 
				    if (!success)
				    	success = (new File(strTmpFileName)).delete();              	
				   
			   }
			   else if(Global.GetSaveType() == Global.SaveOption.DOCX)
			   {
				   String strTmpFileName=strFileName+".html";
				   MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
				   saveOptions.setSaveAttachments(true);
				   saveOptions.setPreserveOriginalDate(true);
				   saveOptions.setMhtFormatOptions(7031);
				   message.save(strTmpFileName,saveOptions);
				   com.aspose.words.Document doc = new com.aspose.words.Document(strTmpFileName);
				   doc.save(strFileName);
				   boolean success = (new File(strTmpFileName)).delete(); 
				   if (!success)
					   success = (new File(strTmpFileName)).delete();              	
				  
					}
				
		  } catch(Exception ex)
		  {
				 // A failure in naming or writing the message itself lands here. The folder and
				 // the name built so far are logged, and nothing is rethrown, so the walk goes on.
				 String strErr=ex.getMessage();
				 if(Global.bWriteLog)
				 {
					Global.objLog.writeLog("Folder Name:"+strFolder);
					Global.objLog.writeLog("Subject Name:"+strSub);
					Global.objLog.writeLog(strErr);
				 }
				 
		  }
		   
	}

}
