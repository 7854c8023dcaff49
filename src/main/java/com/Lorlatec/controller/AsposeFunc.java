package com.Lorlatec.controller;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.aspose.email.EWSClient;
import com.aspose.email.IEWSClient;

/**
 * Signs in to the Exchange server of the login dialog and lists the mailboxes the account can
 * reach: its own first, then every mailbox it may impersonate.
 */
public class AsposeFunc
{
    private String m_strServerName = "";
    private String m_strUserName = "";
    private String m_strPassword = "";

    public void SetServerName(String strServerName)
    {
        m_strServerName = strServerName;
    }

    public void SetUserName(String strUserName)
    {
        m_strUserName = strUserName;
    }

    public void Setpassword(String strPassword)
    {
        m_strPassword = strPassword;
    }

    /**
     * Returns the mailbox addresses, or an empty list after telling the user why the lookup
     * failed. It runs on a worker thread, so the message is shown on the event thread.
     */
    public ArrayList<String> GetEmailList()
    {
        ArrayList<String> EmailList = new ArrayList<String>();
        IEWSClient client = null;
        try
        {
            EWSClient.useSAAJAPI(true);
            client = EWSClient.getEWSClient("https://" + m_strServerName + "/ews/exchange.asmx", m_strUserName, m_strPassword, "");
            for (String strMailbox : client.listMailboxes())
            {
                EmailList.add(strMailbox);
            }
        }
        catch (RuntimeException e)
        {
            final String strMsg = "Unable to get the mailboxes: " + e.getMessage();
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
                    JOptionPane.showMessageDialog(null, strMsg, Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                }
            });
            EmailList.clear();
        }
        finally
        {
            if (client != null)
            {
                client.dispose();
            }
        }
        return EmailList;
    }
}
