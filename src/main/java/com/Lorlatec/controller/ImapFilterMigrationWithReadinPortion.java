/*
 * Migrates small source folders one message at a time. The folder loop opens a source session,
 * lists every mailbox, and passes each folder holding fewer than 20 messages to readMails.
 * readMails fetches each UID and hands the message to writeMail, which appends it over a
 * destination session. Progress within a folder is kept in Global.m_CurrentIndex, so when
 * readMails returns false after losing the source connection, the loop opens a fresh session and
 * calls it again to resume at the failed message. main is a separate test routine for a string
 * replace, a dialog and date arithmetic.
 */
package com.Lorlatec.controller;

import com.chilkatsoft.CkEmail;
import com.chilkatsoft.CkEmailBundle;
import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkMailboxes;
import com.chilkatsoft.CkMessageSet;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;

public class ImapFilterMigrationWithReadinPortion 
{
	
	CkMessageSet CreateMessageSet(CkImap imapSource,String criteria)
	{	
		// Passing true makes the returned set hold UIDs, not sequence numbers.
		return imapSource.Search(criteria, true);
	}
	CkMailboxes ListAllMailboxes(CkImap imapSource)
	{
		String refName = "";
		String wildcardedMailbox = "*";
		CkEmailBundle MailBundle=null;
		return imapSource.ListMailboxes(refName,wildcardedMailbox);
		
	}
	/**
	 * The login result is only printed, and the object is returned whether or not it connected, so
	 * callers must check the session themselves.
	 */
	CkImap CreateSourceConnectinn()
	{
		CkImap imapSource = new CkImap();
		CkMessageSet messageSet=null;
		CkMessageSet messageSet2=null;
		try{
				 
				 imapSource.put_Port (993);
				 imapSource.Connect("imap.mail.yahoo.com");
			     imapSource.Login("source.user@mail.example", System.getProperty("imap.source.password", "SOURCE_PASSWORD"));
			      
			      if (imapSource.get_LastMethodSuccess() != true) {
			          System.out.println(imapSource.lastErrorText());
			    	}
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
			}
			return imapSource;
			
		
	}
	CkImap CreateDestiConnectinn()
	{
		CkImap imapDesti = new CkImap();
		CkMessageSet messageSet=null;
		CkMessageSet messageSet2=null;
		try{
		 imapDesti.put_Port (993);
		 imapDesti.Connect("imap.gmail.com");
		 imapDesti.Login("dest.user@mail.example", System.getProperty("imap.desti.password", "DESTINATION_PASSWORD"));
	      
	      if (imapDesti.get_LastMethodSuccess() != true) {
	          System.out.println(imapDesti.lastErrorText());
	    	}
	      
		}
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
		}
		
		return imapDesti;
		
	}
	public boolean readMails(CkImap imapSource,String CurrentFolder)
	{
		ImapFilterMigrationWithReadinPortion objReadinPortion = new ImapFilterMigrationWithReadinPortion(); 
		// Each call opens its own destination session and uses it for every message of this
		// folder.
		CkImap ImapDesti =  objReadinPortion.CreateDestiConnectinn();
		boolean fetchUids = true;
		imapSource.SelectMailbox(CurrentFolder);
		CkMessageSet messageSet = imapSource.Search("All", fetchUids);
		if (imapSource.get_LastMethodSuccess() != true) {
            System.out.println(imapSource.lastErrorText());
            // A lost connection returns false for the caller to reconnect; otherwise the folder
            // (e.g. one that cannot be selected) is skipped.
            return imapSource.CheckConnection();
    	}
		System.out.println("Number of messages = " + messageSet.get_Count());
		System.out.println("FolderName : "+CurrentFolder);
		// Starts from the saved index: 0 for a new folder, the failed position on a rerun.
		int i = Global.m_CurrentIndex;
		while (i < messageSet.get_Count()) {

			// Fetches by UID, matching the UID set returned by the search.
			CkEmail email = imapSource.FetchSingle(messageSet.GetId(i),fetchUids);
			
			int iUidNext =  imapSource.get_UidNext();
			
			if (imapSource.get_LastMethodSuccess() != true) {
				System.out.println(imapSource.lastErrorText());
				
				// A failure with the connection still up skips the message.
				if(imapSource.CheckConnection() != true)
				{
					 // Saves the failed position, so the rerun from the folder loop starts here
					 // rather than at 0.
					 Global.m_CurrentIndex =  i;
					 CurrentFolder=	imapSource.selectedMailbox();
					return false;
				} 	
				i++;
				continue;
			}	
			String uidStr = email.getHeaderField("ckx-imap-uid");
			System.out.println(uidStr);
			boolean bWriteMail=objReadinPortion.writeMail(ImapDesti, email,CurrentFolder);
			
			// A failed append is tried once more (writeMail reconnects a lost connection); a
			// second failure moves on to the next message.
			if(bWriteMail==false)
			{
				// retry the same message
				bWriteMail=objReadinPortion.writeMail(ImapDesti, email,CurrentFolder);
			}
			// Index, sender and subject are printed only for messages that were written.
			if(bWriteMail==true)
			{
				System.out.println(i+":"+email.ck_from() + "; " + email.subject());
			}
			i++;

		}
		System.out.println("OK");
		
		return true;
	}
	/**
	 * Returns the append result, false after a failed append; an exception is only printed, and
	 * the method then returns true.
	 */
	public boolean writeMail(CkImap imapDesti,CkEmail mail,String FolderName)
	{
		ImapFilterMigrationWithReadinPortion objReadinPortion = new ImapFilterMigrationWithReadinPortion();
		
		try{
			
			// Every message is appended to "Inbox" on the destination, whichever source folder it
			// came from.
			boolean IsSend=imapDesti.AppendMime("Inbox",mail.getMime());
			if (imapDesti.get_LastMethodSuccess() != true) 
			{
				System.out.println(imapDesti.lastErrorText());
				
				if(imapDesti.CheckConnection() != true)
				{
					// Reconnects the caller's own connection, so its retry uses the new session.
					imapDesti.Connect("imap.gmail.com");
					imapDesti.Login("dest.user@mail.example", System.getProperty("imap.desti.password", "DESTINATION_PASSWORD"));
				}
				return false;
			}
			else
			{
				if(IsSend==true)
					return true;
				else
					return false;
			}
			
		}
		
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
		}
		return true;
		
		
		
	}
	/**
	 * Folders with 20 or more messages are selected and counted but not migrated.
	 */
	public void FilterMigrationWithReadinPortion()
	{
		ImapFilterMigrationWithReadinPortion objReadinPortion = new ImapFilterMigrationWithReadinPortion();
		String CurrentFolder="";
		CkImap ImapSource =  objReadinPortion.CreateSourceConnectinn();
		
		CkMailboxes mboxes = objReadinPortion.ListAllMailboxes(ImapSource);
		boolean bReadMails=true;
		for (int mbFolderItem = 0; mboxes != null && mbFolderItem < mboxes.get_Count(); mbFolderItem++)
		{
			
			String strFolderName = mboxes.getName(mbFolderItem);
			CurrentFolder =strFolderName;
			ImapSource.SelectMailbox(strFolderName);
			int iCount = ImapSource.get_NumMessages();
			if (iCount < 20) {
					// Resets the resume point so that each new folder starts at its first message
					// rather than where an earlier folder stopped.
					Global.m_CurrentIndex = 0;
					bReadMails = objReadinPortion.readMails(ImapSource,CurrentFolder);
					if(bReadMails==false)
					{
						CurrentFolder =strFolderName;
						 ImapSource =  objReadinPortion.CreateSourceConnectinn();
						
						 mboxes = objReadinPortion.ListAllMailboxes(ImapSource);
						 bReadMails = objReadinPortion.readMails(ImapSource,CurrentFolder);
					}
			} else {
				
			}
		}
	
	}
	public static void main(String[] argu) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		String strTemp="Demo/test/Inbox__";
		String strRestName1="";
		// The replace runs only when the path lacks "Inbox_"; the literal here already contains
		// it, so nothing is replaced.
		if(!strTemp.contains("Inbox_"))
			strRestName1 = strTemp.replaceAll("Inbox", "Inbox_");
		System.out.println(strRestName1);
		
		ImapFilterMigrationWithReadinPortion objReadinPortion = new ImapFilterMigrationWithReadinPortion();
		// The option the user picks is discarded.
		JOptionPane.showOptionDialog(null,
				"Your licence has expired. Buy now to click OK",
				Global.strSoftName,
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, null, null);
		
	
		
		
		try {
			 SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			 Date dateN = new Date();
	            String stringDateN = sdf.format(dateN);
	            Calendar now = Calendar.getInstance();
	            System.out.println( "Current date : " + (now.get(Calendar.MONTH) + 1) + "-" +
	                    now.get(Calendar.DATE) + "-" + now.get(Calendar.YEAR) );
	            int strTem = now.get(Calendar.YEAR);
	            // Moves the calendar one year ahead and compares the years; the later year is
	            // never smaller, so the message always prints.
	            now.add(Calendar.YEAR,1);
	            System.out.println( "date after 10 months : " + (now.get(Calendar.MONTH) + 1) + "-" +
	                    now.get(Calendar.DATE) + "-" + now.get(Calendar.YEAR) );
	           int strRem = now.get(Calendar.YEAR);
	           if(strRem>= strTem)
	        	   System.out.println("Date:Date is smaller... ");
	           
	        } catch (Exception e) {
	            System.out.println(e.getMessage());
	        }
		
		
	}
	
	
	
}
