package com.Lorlatec.controller;

/**
 * Progress while the folders of an IMAP mailbox are listed; JLMailboxName shows the folder being
 * read.
 */
public class imapMailboxProgressbar extends ImapProgressBarDlg
{
    public imapMailboxProgressbar(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        JLMailboxName = jLabel1;
    }

    public static javax.swing.JLabel JLMailboxName = new javax.swing.JLabel();
}
