/*
 * Migrates mail between two IMAP accounts. One method logs in to a source and a destination server
 * and lists every source mailbox. For each folder not excluded by name, it searches all UIDs,
 * skips those in the folder's cache file, fetches the rest as MIME and appends them to a folder of
 * the same name on the destination. The source runs in peek mode and idles between fetches, and a
 * dropped source session is rebuilt in place with the same host and login. The shared flag
 * Global.bStopMig ends the folder loop, and Global.iCount receives each folder's message count.
 */
package com.Lorlatec.controller;

import com.chilkatsoft.CkEmail;
import com.chilkatsoft.CkFileAccess;
import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkMailboxes;
import com.chilkatsoft.CkMessageSet;
import com.chilkatsoft.CkStringBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Copies every source mailbox by UID into the same folder of the destination, skipping UIDs listed
 * in the folder's cache file.
 */
public class ImapFilterMigeationWithDiddWay 
{
	
	List<Integer> lLeftMail = new ArrayList<Integer>();
	List<Integer> lSecondTimeLeftMail = new ArrayList<Integer>();
	ImapFilterMigeationWithDiddWay(){
		
	} 
	List<String> lselectedFolder = new ArrayList<String>();
	List<CSummaryInfo> lSummaryInfo = new ArrayList<CSummaryInfo>();
	DefaultTableModel model = null ;
	
	/**
	 * Both logins only print their errors and nothing stops the run; the loop condition below also
	 * tolerates a null mailbox list.
	 */
	void ImapFilterMigrationToDestination(){
		CkImap imapSource = new CkImap();
		CkImap imapDesti = new CkImap();
		
		try{
			
			  imapSource.put_Ssl(true);
			  imapSource.put_Port (993);
			  imapSource.Connect("imap.mail.yahoo.com");
		      imapSource.Login("source.user@mail.example", System.getProperty("imap.source.password", "SOURCE_PASSWORD"));
		      
		      if (imapSource.get_LastMethodSuccess() != true) {
		          System.out.println(imapSource.lastErrorText());
		    	}
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
		try{
			imapDesti.put_Ssl(true);
			 imapDesti.put_Port (993);
			 imapDesti.Connect("imap.gmail.com");
			 imapDesti.Login("dest.user@mail.example", System.getProperty("imap.desti.password", "DESTINATION_PASSWORD"));
		      
		      if (imapDesti.get_LastMethodSuccess() != true) {
		          System.out.println(imapDesti.lastErrorText());
		    	}
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
		System.out.println(imapSource.sessionLog());
		System.out.println(imapDesti.sessionLog());
		// Peek mode keeps fetches from setting the \Seen flag on source messages; the previous
		// setting is only printed.
		boolean bPeekProp=imapSource.get_PeekMode();
		System.out.println(bPeekProp);
		imapSource.put_PeekMode(true);
		imapSource.put_AutoDownloadAttachments(true);
		
		String refName;
		String wildcardedMailbox;
		CkMailboxes mboxes;
		refName = "";
		wildcardedMailbox = "*";
		// An empty reference with "*" lists every mailbox at every level of the source hierarchy.
		mboxes = imapSource.ListMailboxes(refName,wildcardedMailbox);
		// The stop flag is checked only before each folder, so setting Global.bStopMig ends the
		// run after the current folder finishes, not in the middle of one.
		for (int mbFolder = 0; mboxes != null && mbFolder < mboxes.get_Count() && Global.bStopMig == false; mbFolder++) 
		{
			imapSource.put_KeepSessionLog(true);
			imapDesti.put_KeepSessionLog(true);
			String strFolderName = mboxes.getName(mbFolder);
			
			// These names are matched by exact full path, so a subfolder beneath one of them is
			// still copied.
			if (!strFolderName.equals("[Gmail]") && !strFolderName.equals("03_Replica/Bulk _yahoo12012024/03_Fol-11-02-24/T_test27dec23/[Gmail]/All Mail")&& !strFolderName.equals("08_Jan_2024/User_0224/T_test27dec23/[Gmail]/All Mail1"))
			{
				imapSource.put_KeepSessionLog(true);

				boolean bSelectMailbox = imapSource.SelectMailbox(strFolderName);
				if (bSelectMailbox != true) {
					continue;
				}
				else
				{
					Global.iCount = imapSource.get_NumMessages();
					
					int MailCount = Global.iCount;
					if (imapSource.get_LastMethodSuccess() != true) {
						System.out.println(imapSource.lastErrorText());
						// Skips the folder when the count cannot be read, as when it cannot be selected.
						continue;
					}

				}
				imapSource.put_KeepSessionLog(true);
				imapDesti.put_KeepSessionLog(true);
				boolean fetchUids = true;
				boolean fetchSeq = false;
				// The set holds UIDs because fetchUids is true; fetchSeq is never passed.
				CkMessageSet messageSet = imapSource.Search("All", fetchUids);
				if (messageSet == null) {
					System.out.println(imapSource.lastErrorText());
					continue;
				}
				int Count =  messageSet.get_Count();
				System.out.println(Count);
				
				CkFileAccess fac = new CkFileAccess();

				CkMessageSet msetAlreadyCopied = new CkMessageSet();
				// The cache file of the account pair and folder (UIDs restart in each folder) holds a
				// compact UID set; when it is missing, nothing counts as copied and every UID is fetched.
				String strMsgSet = fac.readEntireTextFile(ImapFilterMigrate.CacheFile("source.user@mail.example", "dest.user@mail.example", strFolderName), "utf-8");
				if (fac.get_LastMethodSuccess())
				    {
					
					
					msetAlreadyCopied.FromCompactString(strMsgSet);
				}

				int numUids = 0;
				// When the set holds sequence numbers instead of UIDs, numUids stays 0 and the
				// folder is passed over without copying anything.
				if (messageSet.get_HasUids()) {
				
					numUids = messageSet.get_Count();
				}
				int iMailFailCount = 0;
				int iMailAppendFailCount = 0;
				boolean mailFailWithConn = false;
				int iRow = 0;
				Boolean bFailInFetch = false;
				int i = 0;
				int sno = 0;
				int Dno = 0;
				String strFlags = null;
				boolean bReconnected = false;
				CkEmail mail = null;
				CkStringBuilder sb = new CkStringBuilder();
				
				// Messages appended from here on arrive on the destination with the \Seen flag
				// set.
				imapDesti.put_AppendSeen(true);
				// Fails harmlessly when the destination already has the folder.
				imapDesti.CreateMailbox(strFolderName);
				
				int iValue = 0;
				String path ="D:\\PROJECTS\\DebugError";
				String mimeStr="";
				
				// The index advances only at the bottom; the reconnect branch uses continue to
				// fetch the same UID again, and leaves the folder when the reconnect fails.
				while (i < numUids)
				{
					mail = null;
					long uid = messageSet.GetId(i);
					
					
					// An already-copied UID does nothing and falls through to the index increment;
					// with a cache of "1:3" and search results 1 to 5, only UIDs 4 and 5 are
					// fetched.
					if (msetAlreadyCopied.ContainsId(uid))
					{
						
					} 
					else
					{
						
						    System.out.println("copying "+strFolderName+uid+"...");
						    boolean isConnect = imapSource.IsConnected();
							boolean isLogin  =  imapSource.IsLoggedIn();
							int iReadTimeout = imapSource.get_ReadTimeout();
							iReadTimeout = imapDesti.get_ReadTimeout();
							// The timeouts are reset before every fetch so that a stalled source
							// read fails and reaches the reconnect handling below.
							imapSource.put_ReadTimeout(10000);
							imapSource.put_ConnectTimeout(10000);
							imapDesti.put_ReadTimeout(10000);
							if(isConnect == true && isLogin == true)
							{
							    // Ends the idle state started after the previous message; while a
							    // session idles, IMAP accepts no other command, so the fetch would
							    // fail without this.
							    imapSource.IdleDone();
							    mimeStr=imapSource.fetchSingleAsMime(uid, true);
							    // A failed fetch writes verbose logging to the debug path and
							    // reconnects if the session dropped; either way the index
							    // advances, so this UID is not retried.
							    if(imapSource.get_LastMethodSuccess() != true)
							    {
							    	imapSource.put_VerboseLogging(true);
							    	imapSource.put_DebugLogFilePath(path);
							    	System.out.println(imapSource.lastErrorText());
							    	Global.objLog.writeLog("Mail"+uid);
							    	imapSource.put_VerboseLogging(false);
							    	 Boolean bSIsConnect=imapSource.IsConnected();
									 Boolean bSIsLogin=imapSource.IsLoggedIn();
									if (bSIsConnect == false || bSIsLogin == false)
									{
										System.out.println("Source Not Connected");
										imapSource.Disconnect();
								    	bReconnected=true;
								    	 
								    	
								    	 imapSource.put_Ssl(true);
										 imapSource.put_Port (993);
										 imapSource.Connect("imap.mail.yahoo.com");
										 imapSource.Login("source.user@mail.example", System.getProperty("imap.source.password", "SOURCE_PASSWORD"));
									      
									      	if (imapSource.get_LastMethodSuccess() != true)
									      		{
									      			System.out.println(imapSource.lastErrorText());
									      			
									      		}
									      	imapSource.SelectMailbox(strFolderName);
								    }
							    	 
							     }
							     else
							     {
							    	 System.out.println("mail is read");
							    	 // A failed append is counted in iMailAppendFailCount and the
							    	 // loop moves on to the next UID.
							    	 if (imapDesti.AppendMime(strFolderName, mimeStr) != true)
							    	 {
							    		 System.out.println(imapDesti.lastErrorText());
							    		 iMailAppendFailCount++;
							    	 }
							     }
							     // Restarts idling after each attempt; it is paired with IdleDone
							     // at the top of the next iteration and after the loop.
							     imapSource.IdleStart();
							 }
							else
							{
								// Reached when the session was already down before the fetch: the
								// code reconnects, reselects the folder and retries the same UID.
								try{
									System.out.println("Source Not Connected");
									boolean bisConnect = imapSource.IsConnected();
									boolean bisLogin  =  imapSource.IsLoggedIn();
									imapSource.Disconnect();
			    					bReconnected=true;
			    					 
			    					
			    					 imapSource.put_Ssl(true);
									 imapSource.put_Port (993);
									 imapSource.Connect("imap.mail.yahoo.com");
									 imapSource.Login("source.user@mail.example", System.getProperty("imap.source.password", "SOURCE_PASSWORD"));
								      
								      	if (imapSource.get_LastMethodSuccess() != true)
								      		{
								      			System.out.println(imapSource.lastErrorText());
								      			// the source cannot be reached: leave the folder
								      			break;
								      		}
								      	imapSource.SelectMailbox(strFolderName);
								    	
									 	// retry the same message after reconnecting
									 	continue;
								}
								catch(Exception ex)
								{
									System.out.println(ex);
								}
								
								
									
							}
						
						
						
					}
					
					
					i =  i+1;
				}
				// The last message left the session idling; end it before the next folder.
				imapSource.IdleDone();

				
			}

		}
		// Closes both sessions once every folder is handled or the stop flag ended the loop.
		imapSource.Disconnect();
		imapDesti.Disconnect();
	}
	 
}
