/*
 * Checks IMAP logins and gathers folder statistics. CredentialValid tries a connect and login with
 * the settings passed to it, reports success and disconnects before returning. FolderDetails logs
 * in with the settings stored by the constructor and walks every mailbox. It records each name and
 * message count in two public lists, read through the getters, and shows the current name on a
 * progress label. The shared flag Global.bStopThread stops the walk between folders.
 */
package com.Lorlatec.controller;

import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkMailboxes;

import java.util.ArrayList;
import java.util.List;

public class ImapSourceCredentialGrant
{
	public List<String> listmailboxName = new ArrayList<String>();
	public List<Integer> listmailboxNumber = new ArrayList<Integer>();
	String m_strSourceServerName=null;
	String m_strSourceUserName=null;
	String m_strSourcePassword=null;
	String m_strSourcePort=null;
	ImapSourceCredentialGrant(String strSourceServerName,String strSourceUserName,String strSourcePassword,String strSourcePort)
	{
		m_strSourceServerName=strSourceServerName;
		m_strSourceUserName=strSourceUserName;
		m_strSourcePassword=strSourcePassword;
		m_strSourcePort=strSourcePort;
		
		
	}
	ImapSourceCredentialGrant()
	{
		
	}
	
	public List<String> getFolderNameList()
	{
		return listmailboxName;
	}
	public List<Integer> getFolderNumberList()
	{
		return listmailboxNumber;
	}
	/**
	 * Returns false for a non-numeric port or when the login reports failure. Only the last call
	 * is checked, so a failed Connect shows up through the Login that follows.
	 */
	Boolean CredentialValid(String strCServerName,String strCLoginId,String strCPassword,String strCPort)
	{
		CkImap imapConn = new CkImap();
		try{
		  
			  imapConn.put_Ssl(true);
			  imapConn.put_Port (Integer.valueOf(strCPort));
			  imapConn.Connect(strCServerName);
		      imapConn.Login(strCLoginId, strCPassword);
		      
		    if (imapConn.get_LastMethodSuccess() != true) 
		    {
		          System.out.print(imapConn.lastErrorText());
		          imapConn.Disconnect();
		          return false;
		    }
		 }
		catch(NumberFormatException ex)
		{
			System.out.println(ex.getMessage());
			imapConn.Disconnect();
			return false;
		}
		imapConn.Disconnect();
		return true;
	}
	public void FolderDetails()
	{
		System.out.println("Enter in Folder Details Function...");
		CkImap imapSource = new CkImap();
		
		try{
			imapSource.put_Ssl(true);
			  // A non-numeric port is only printed, and the walk below still runs on the
			  // unconnected object.
			  imapSource.put_Port (Integer.valueOf(m_strSourcePort));
			  imapSource.Connect(m_strSourceServerName);
		      imapSource.Login(m_strSourceUserName, m_strSourcePassword);
			}
			catch(NumberFormatException ex)
			{
				System.out.println(ex);
			}
		try{
			
			// The stop flag is read once before listing and again before each folder, so a stop
			// request ends the walk at the next folder boundary.
			if(Global.bStopThread == false)
			{
				CkMailboxes Sourmailbox = imapSource.ListMailboxes("", "*");
								
				if(!(Sourmailbox == null))
				{
					int sourceSize = Sourmailbox.get_Count();
					for(int item=0; item < Sourmailbox.get_Count() ;item++)
					{
					  try{
						    if(Global.bStopThread == true)
							    break;
						  	String strFolderName = Sourmailbox.name(item);
						  	listmailboxName.add(strFolderName);

						  	
							imapMailboxProgressbar.JLMailboxName.setText(strFolderName);

							// A failed select is only logged; a message count is still read and
							// appended for this folder.
							boolean bIsSelect = imapSource.SelectMailbox(strFolderName);
							if(bIsSelect == false)
								{
									System.out.println(imapSource.lastErrorText());
									
									
								}
							
							int iMailCount = imapSource.get_NumMessages();
								
							listmailboxNumber.add(iMailCount);
							
						  }
						  catch(Exception e)
						  {
							  System.out.println(e);
						  }
					}
					System.out.println("Sucessfully Read Folders");
				}
			}
			
		}
		catch(Exception e)
		{
			
		}
		imapSource.Disconnect();
	}

}
