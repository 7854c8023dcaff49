/*
 * Opens an SSL IMAP connection on port 993 through the HTTP proxy whose host and port were given
 * to the constructor, printing the error if the connect fails.
 */
package com.Lorlatec.controller;

import com.chilkatsoft.CkImap;

public class ImapProxyConnection {
	
	String m_strProxyHostName;
	String m_strProxyPort;
	public ImapProxyConnection(String strProxyHostName,String strProxyPort)
	{
		m_strProxyHostName=strProxyHostName;
		m_strProxyPort=strProxyPort;
		
		
		
	}
	
	public void createConnection()
	{
		CkImap imap = new CkImap();

		
		imap.put_HttpProxyHostname(m_strProxyHostName);
		// Integer.parseInt throws NumberFormatException for a non-numeric port string, and nothing
		// here catches it.
		imap.put_HttpProxyPort(Integer.parseInt(m_strProxyPort));
		imap.put_Ssl(true);
		imap.put_Port(993);
		boolean success;
		success = imap.Connect("imap.someMailServer.com");
		if (!success) {
		    System.out.println(imap.lastErrorText());
		    return;
		}

		
	}

}
