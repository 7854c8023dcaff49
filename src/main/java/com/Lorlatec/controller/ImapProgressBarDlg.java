package com.Lorlatec.controller;

/**
 * Progress while a source is read: the progress dialog with a running bar and no known total.
 */
public class ImapProgressBarDlg extends ProgressDlg
{
    public ImapProgressBarDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        jProgressBar2.setIndeterminate(true);
        jProgressBar2.setStringPainted(false);
    }
}
