package com.Lorlatec.controller;

/**
 * "Please wait" while mailboxes are fetched from the server.
 */
public class WaitDlg extends ImapProgressBarDlg
{
    public WaitDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        jLabel1.setText("Please wait...");
    }
}
