package com.Lorlatec.controller;

/**
 * Office 365 group choice offered after a run that saves nothing to a file: the summary dialog
 * with its own text.
 */
public class Office365GroupDlg extends SummaryDlg
{

    public Office365GroupDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        jLabel1.setText("The selected items go to the Office 365 group of the signed-in account.");
        pack();
    }
}
