/*
 * Runs the IMAP-to-IMAP migration screen. It keeps a destination mailbox list (jList4), a source
 * list (jList6) and the shared table model tblModel, which pairs each source entry with a chosen
 * destination. The add handlers open a modal ImapLoginDlg, which fills
 * Global.DestinationUserNameList and sets Global.bIsValid. The handlers then copy those names into
 * jList4 and rebuild every table row, using a combo-box editor whose choices are a placeholder
 * plus the jList4 entries. Clear and remove handlers switch panel visibility back to the add
 * panels, and the remaining handlers open web pages chosen by Global.GetAppType() and
 * Global.strSoftName or change button hover colors.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class frmImapToImap extends JFrame
{
    /**
     * Row index being filled in the table. It is set to tblModel.getRowCount() just before addRow,
     * so it points at the new row: with 3 rows present it becomes 3 and addRow creates row 3.
     */
    int rowNo=0;
    private JPanel AddDestinationDlgPanel;
    private JPanel DestinationMailBoxesPanel;
    private JPanel SourceMailBoxesPanel1;
    private JButton jButton2;
    private JList<String> jList4;
    private JList<String> jList6;
    /**
     * Static, so other classes can reach the mapping table. Column 0 holds a source entry and
     * column 1 holds the destination picked from a combo box.
     */
    public static JTable jMapTable;
    private JPanel jPRecDest;
    private JPanel jPanel20;
    private JPanel jPanel29;
    private JPanel jpRecSource;
	/**
	 * Static model behind jMapTable. The add and remove handlers empty it and refill it with one
	 * row per jList6 entry, and the clear handlers drop all rows with setRowCount(0).
	 */
	public static DefaultTableModel tblModel ;
	private JPanel SourcePSTOSTFilesPanel;
	private JButton jButton4;
	private JButton jButton5;
	private JButton jButton6;
	private JButton jButton7;
	private JButton jButton8;

    /**
     * Opens a page for the three non-IMAP app types only; any other type does nothing. IOException
     * and URISyntaxException are swallowed without output.
     */
    private void jButton4MouseClicked(MouseEvent evt) {
		try {
			if(Global.GetAppType() == Global.AppType.OLMTOPST){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter.html"));
			}else if(Global.GetAppType() == Global.AppType.OLMTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/office365.html"));
			}else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/pst-ost-to-office365.html"));
			}
		} catch (IOException | URISyntaxException e) {
		}
	}

    /**
     * The hover color is the same for every product name; only the resting color on exit varies.
     */
    private void jButton4MouseEntered(MouseEvent evt) {
		jButton4.setBackground(new Color(241,213,113));
	}

    /**
     * Restores the resting color, which differs depending on which of two product names
     * Global.strSoftName holds.
     */
    private void jButton4MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton4.setBackground(new Color(225,87,36));
		else
			jButton4.setBackground(new Color(46,213,113));
	}

    /**
     * Acts only when the app type is IMAPTOIMAP, then picks the page by the exact product name. A
     * name matching neither branch opens nothing, and errors are printed to standard output.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
		try{
			if(Global.GetAppType() == Global.AppType.IMAPTOIMAP)
			{
				if(Global.strSoftName == "Kernel Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/imap-migration/"));
				}
				else if(Global.strSoftName == "Recoveryfix Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.second-vendor.example/imap-migration/"));
				}
			}
		}
		catch(IOException | URISyntaxException ex){
			System.out.println(ex);
		}
	}

    /**
     * Same app-type dispatch as the jButton4 click handler, but errors print a stack trace instead
     * of being dropped.
     */
    private void jButton5MouseClicked(MouseEvent evt) {
		try {
			if(Global.GetAppType() == Global.AppType.OLMTOPST){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/how-to-use.html"));
			}else if(Global.GetAppType() == Global.AppType.OLMTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/office365-how-to-use.html"));
			}else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/pst-ost-to-office365/how-to-use.html"));
			}
		} catch (IOException | URISyntaxException e1) {
			e1.printStackTrace();
		}
	}

    private void jButton5MouseEntered(MouseEvent evt) {
		jButton5.setBackground(new Color(241,213,113));
	}

    /**
     * Resting color, chosen by product name like the other buttons.
     */
    private void jButton5MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton5.setBackground(new Color(142,197,44));
		else
			jButton5.setBackground(new Color(52,152,219));
	}

    /**
     * Same IMAPTOIMAP and product-name dispatch as jButton4ActionPerformed, pointing at a
     * different page for each name.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
		try{
			if(Global.GetAppType() == Global.AppType.IMAPTOIMAP)
			{
				if(Global.strSoftName == "Kernel Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/imap-migration/screenshots.html"));
				}
				else if(Global.strSoftName == "Recoveryfix Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.second-vendor.example/imap-migration/how-to-use.html"));
				}
			}
		}
		catch(IOException | URISyntaxException ex){
			System.out.println(ex);
		}
	}

    private void jButton6MouseClicked(MouseEvent evt) {

	}

	private void jButton6MouseEntered(MouseEvent evt) {
		jButton6.setBackground(new Color(241,213,113));
	}

	private void jButton6MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton6.setBackground(new Color(0,106,186));
		else
			jButton6.setBackground(new Color(155,89,182));
	}

	/**
	 * Creates an AboutDlg with a null owner and a true flag, then shows it. The app type and
	 * product name are not consulted.
	 */
	private void jButton6ActionPerformed(ActionEvent evt) {
		AboutDlg dialog = new AboutDlg(null, true);
		dialog.setVisible(true);
	}

	private void jButton7MouseClicked(MouseEvent evt) {

	}

	private void jButton7MouseEntered(MouseEvent evt) {
		jButton7.setBackground(new Color(241,213,113));
	}

	/**
	 * Resting color for jButton7, chosen by product name.
	 */
	private void jButton7MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton7.setBackground(new Color(187,33,120));
		else
			jButton7.setBackground(new Color(52,73,94));
	}

	/**
	 * Opens a page for IMAPTOIMAP only, chosen by exact product-name match. Errors are printed.
	 */
	private void jButton7ActionPerformed(ActionEvent evt) {
		try{
			if(Global.GetAppType() == Global.AppType.IMAPTOIMAP)
			{
				if(Global.strSoftName == "Kernel Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/Contact.html"));
				}
				else if(Global.strSoftName == "Recoveryfix Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.second-vendor.example/contact-us.html"));
				}
			}
		}
		catch(IOException | URISyntaxException ex){
			System.out.println(ex);
		}
	}

	/**
	 * Opens a page for the three non-IMAP app types. Other types do nothing, and errors print a
	 * stack trace.
	 */
	private void jButton8MouseClicked(MouseEvent evt){
		try {
			if(Global.GetAppType() == Global.AppType.OLMTOPST){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/buy-online.html"));
			}else if(Global.GetAppType() == Global.AppType.OLMTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/office365-buy-online.html"));
			}else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/pst-ost-to-office365/how-to-use.html"));
			}
		} catch (IOException | URISyntaxException e1) {
			e1.printStackTrace();
		}

	}

	private void jButton8MouseEntered(MouseEvent evt) {
		jButton8.setBackground(new Color(241,213,113));
	}

	/**
	 * Resting color for jButton8, chosen by product name.
	 */
	private void jButton8MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton8.setBackground(new Color(0,38,146));
		else
			jButton8.setBackground(new Color(231,73,60));
	}

	/**
	 * Unlike the other handlers, this one matches product names with contains, so any strSoftName
	 * that includes either name selects its page. The catch takes every Exception, not just IO and
	 * URI errors.
	 */
	private void jButton8ActionPerformed(ActionEvent evt) {
		try
		{
			if(Global.GetAppType() == Global.AppType.IMAPTOIMAP)
			{
				if(Global.strSoftName.contains("Kernel Migration for IMAP")){
					Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/imap-migration/buy.html"));
				}
				else if(Global.strSoftName.contains("Recoveryfix Migration for IMAP")){
					Desktop.getDesktop().browse(new URI("https://www.second-vendor.example/imap-migration/buy-online.html"));
				}
			}
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
	}

    /**
     * Clears the whole destination side: the jList4 entries, the destination credentials, the
     * destination name list and every mapping row. It then shows the add-destination panels again
     * and swaps jPanel29 back to jPanel20.
     */
    private void jButton29ActionPerformed(ActionEvent evt) {
        // Casting to DefaultListModel assumes jList4 was given a DefaultListModel, which the add
        // handlers always install.
        DefaultListModel listModel = (DefaultListModel) jList4.getModel();
        listModel.removeAllElements();
        Global.lDestinationCredential.clear();
        Global.DestinationUserNameList.clear();
        tblModel.setRowCount(0);
        if(Global.strSoftName == "Recoveryfix Migration for IMAP")
        {
            jPRecDest.setVisible(true);
            DestinationMailBoxesPanel.setVisible(false);
            AddDestinationDlgPanel.setVisible(false);
        }
        else
        {
            AddDestinationDlgPanel.setVisible(true);
            DestinationMailBoxesPanel.setVisible(false);
            jpRecSource.setVisible(false);
        }
        jPanel20.setVisible(true);
        jPanel29.setVisible(false);
    }

    private void jButton29MouseExited(MouseEvent evt) {
        
    }

    private void jButton29MouseEntered(MouseEvent evt) {

    }

    /**
     * Removes the selected destination from the name list, from the credential list and from
     * jList4, then either resets to the add panels or rebuilds the mapping table. The outer catch
     * prints the message of any exception and leaves the remaining steps undone.
     */
    private void jButton28ActionPerformed(ActionEvent evt) {
        try
        {
            DefaultListModel listModel = (DefaultListModel) jList4.getModel();
            String strSelectedValue = jList4.getSelectedValue();
            Global.DestinationUserNameList.remove(strSelectedValue);
            for (int i = 0; i < Global.lDestinationCredential.size(); i++)
            {
                String strTempUserName = Global.lDestinationCredential.get(i).m_strDestiUserName;
                // Matching is by substring, so every credential whose user name contains the
                // selected value is removed, not only an exact match.
                if(strTempUserName.contains(strSelectedValue))
                {
                    Global.lDestinationCredential.remove(i);
                }
            }
            if (jList4.getSelectedIndices().length>0){
                int[] selectedIndices = jList4.getSelectedIndices();
                // Indices are removed from highest to lowest so earlier removals do not shift the
                // later ones. For example, with selections [1, 3], removing 3 first and then 1
                // removes the two intended entries.
                for (int i = selectedIndices.length - 1; i >= 0; i--) {
                    listModel.removeElementAt(selectedIndices[i]);
                }
                jList4.setModel(listModel);
                // Once the last destination is gone, the screen goes back to the add panels and
                // the method returns before the table rebuild, so an empty destination list never
                // leaves a stale mapping screen showing.
                if(listModel.size() == 0)
                {
                    Global.DestinationUserNameList.clear();
                    if(Global.strSoftName == "Recoveryfix Migration for IMAP")
                    {
                        jPRecDest.setVisible(true);
                        DestinationMailBoxesPanel.setVisible(false);
                        AddDestinationDlgPanel.setVisible(false);
                    }
                    else
                    {
                        AddDestinationDlgPanel.setVisible(true);
                        DestinationMailBoxesPanel.setVisible(false);
                        jpRecSource.setVisible(false);
                    }
                    jPanel20.setVisible(true);
                    jPanel29.setVisible(false);
                    return;
                }
            }
            // The table is rebuilt only when both the source and destination lists are on screen.
            // Otherwise the mapping view is hidden and the rows are left untouched.
            if(SourceMailBoxesPanel1.isVisible() && DestinationMailBoxesPanel.isVisible()){
                int iTableCount = tblModel.getRowCount();
                try{
                    // Rows are removed from the last one down, so each index stays valid as the
                    // table shrinks. A failure is printed, and the rebuild goes on.
                    for (int k = iTableCount - 1; k >= 0; k--) {
                        tblModel.removeRow(k);
                    }
                }
                catch (Exception ex)
                {
                    System.out.println(ex.getMessage());
                }
                jMapTable.clearSelection();
                jMapTable.setModel(tblModel);
                if(SourceMailBoxesPanel1.isVisible())
                {
                    DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
                    int iCount1 = EmaillistModel1.getSize();
                    // Combo choices are the placeholder at index 0 followed by each destination in
                    // list order. For example, two destinations give a three-element array: the
                    // placeholder, then the first and second entries.
                    String[] values = new String[iCount1+1];
                    values[0] = "--Select Destination--";
                    for (int j  = 1;j  < iCount1+1 ; j++)
                    {
                        String strUserToAddInCombo = EmaillistModel1.elementAt(j-1).toString();
                        values[j] = strUserToAddInCombo;
                    }
                    // Column 1 gets an editor built around the single combo box obj and a renderer
                    // built from the same values array, so edits and display offer the same
                    // choices.
                    TableColumn column = jMapTable.getColumnModel().getColumn(1);
                    JComboBox obj = new JComboBox(values);
                    obj.setSelectedIndex(0);
                    column.setCellEditor(new GSuiteComboboxEditor(obj));
                    column.setCellRenderer(new GsuiteComboboxRenderer(values));
                    // Adds one row per source entry in jList6. Column 0 takes the source entry,
                    // and column 1 starts as the placeholder because obj was set to index 0.
                    int iRowCount = jList6.getModel().getSize();
                    for (int i = 0; i < iRowCount; i++)
                    {
                        String pstFile=(String) jList6.getModel().getElementAt(i);
                        rowNo = tblModel.getRowCount();
                        tblModel.addRow(new Object[2]);
                        tblModel.setValueAt (pstFile, rowNo, 0);
                        obj.getSelectedItem();
                        tblModel.setValueAt (obj.getSelectedItem(), rowNo, 1);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
    }

    private void jButton28MouseExited(MouseEvent evt) {
        
    }

    private void jButton28MouseEntered(MouseEvent evt) {
        
    }

    /**
     * Adds one more destination. The flag Global.bDestinationAddBtn is set before the login dialog
     * opens, and Global.bIsValid is read as soon as setVisible returns, so the dialog has to have
     * finished by then.
     */
    private void jButton27ActionPerformed(ActionEvent evt) {
        Global.bDestinationAddBtn = true;
        final ImapLoginDlg LoginTypeDlg=new ImapLoginDlg(null,true);
        LoginTypeDlg.setVisible(true);
        LoginTypeDlg.setTitle(Global.strSoftName);
        if(Global.bIsValid)
        {
            DefaultListModel listModel = (DefaultListModel) jList4.getModel();
            // Takes the most recently added name, the last element of
            // Global.DestinationUserNameList. It is appended to jList4 only when alreadyInList
            // reports it absent, so duplicates are skipped.
            String strElement = Global.DestinationUserNameList.get(Global.DestinationUserNameList.size()-1);
            if (!alreadyInList(listModel , strElement)) {
                listModel.addElement(strElement);
                jList4.setModel(listModel);
            }
            // The shared name list is emptied after copying, so the next login dialog starts from
            // an empty list.
            Global.DestinationUserNameList.clear();
            // All mapping rows are dropped and rebuilt below, so the combo choices include the new
            // destination. Any destinations already chosen in column 1 are lost.
            int rowCount = tblModel.getRowCount();
            for (int i = rowCount - 1; i >=0 ; i--){
                tblModel.removeRow(i);
            }
            jMapTable.setModel(tblModel);
            // The rebuild runs only when the source list panel is visible. Otherwise the table is
            // left empty.
            if(SourceMailBoxesPanel1.isVisible())
            {
                DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
                int iCount1 = EmaillistModel1.getSize();
                String[] values = new String[iCount1+1];
                values[0] = "--Select Destination--";
                for (int j  = 1;j  < iCount1+1 ; j++)
                {
                    String strUserToAddInCombo = EmaillistModel1.elementAt(j-1).toString();
                    values[j] = strUserToAddInCombo;
                }
                TableColumn column = jMapTable.getColumnModel().getColumn(1);
                JComboBox obj = new JComboBox(values);
                obj.setSelectedIndex(0);
                column.setCellEditor(new GSuiteComboboxEditor(obj));
                column.setCellRenderer(new GsuiteComboboxRenderer(values));
                int iRowCount = jList6.getModel().getSize();
                for (int i = 0; i < iRowCount; i++)
                {
                    String pstFile=(String) jList6.getModel().getElementAt(i);
                    rowNo = tblModel.getRowCount();
                    tblModel.addRow(new Object[2]);
                    tblModel.setValueAt (pstFile, rowNo, 0);
                    obj.getSelectedItem();
                    tblModel.setValueAt (obj.getSelectedItem(), rowNo, 1);
                }
            }
        }
    }

    private void jButton27MouseExited(MouseEvent evt) {

    }

    private void jButton27MouseEntered(MouseEvent evt) {

    }

    /**
     * First-time destination add. It opens the login dialog, shows the destination list panel,
     * installs a new jList4 model from every returned name, rebuilds the mapping table and
     * switches to the mapping view once both sides are on screen.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        try
        {
            // removeAll is inherited from Container and removes child components, not list
            // entries. The entries are replaced when a new model is installed below.
            jList4.removeAll();
            Global.DestinationUserNameList.clear();
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
            
        Global.bDestinationAddBtn = true;
        final ImapLoginDlg imaplogin = new ImapLoginDlg(null, true);
        imaplogin.setVisible(true);
        if(Global.bIsValid)
        {
            int iSize = Global.DestinationUserNameList.size();
            // Nothing changes on screen when the dialog returns valid but with no names. The final
            // visibility check still runs.
            if(iSize > 0)
            {
                if(Global.strSoftName == "Recoveryfix Migration for IMAP")
                {
                    jPRecDest.setVisible(false);
                    DestinationMailBoxesPanel.setVisible(true);
                    AddDestinationDlgPanel.setVisible(false);
                }
                else
                {
                    AddDestinationDlgPanel.setVisible(false);
                    DestinationMailBoxesPanel.setVisible(true);
                    jpRecSource.setVisible(false);
                }
                // A fresh model replaces whatever jList4 showed before, so this path resets the
                // destination list rather than appending to it.
                DefaultListModel listModel = new DefaultListModel();
                for(int i=0;i<iSize;i++)
                    listModel.addElement(Global.DestinationUserNameList.get(i));
                jList4.setModel(listModel);
                Global.DestinationUserNameList.clear();
                int rowCount = tblModel.getRowCount();
                for (int i = rowCount - 1; i >=0 ; i--)
                {
                    tblModel.removeRow(i);
                }
                if(SourceMailBoxesPanel1.isVisible())
                {
                    DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
                    int iCount1 = EmaillistModel1.getSize();
                    String[] values = new String[iCount1+1];
                    values[0] = "--Select Destination--";
                    for (int j  = 1;j  < iCount1+1 ; j++)
                    {
                        String strUserToAddInCombo = EmaillistModel1.elementAt(j-1).toString();
                        values[j] = strUserToAddInCombo;
                    }
                    TableColumn column = jMapTable.getColumnModel().getColumn(1);
                    JComboBox obj = new JComboBox(values);
                    obj.setSelectedIndex(0);
                    column.setCellEditor(new GSuiteComboboxEditor(obj));
                    column.setCellRenderer(new GsuiteComboboxRenderer(values));
                    int iRowCount = jList6.getModel().getSize();
                    for (int i = 0; i < iRowCount; i++)
                    {
                        String pstFile=(String) jList6.getModel().getElementAt(i);
                        rowNo = tblModel.getRowCount();
                        tblModel.addRow(new Object[2]);
                        tblModel.setValueAt (pstFile, rowNo, 0);
                        obj.getSelectedItem();
                        tblModel.setValueAt (obj.getSelectedItem(), rowNo, 1);
                    }
                }
            }
            // When both the source and destination lists are showing, jPanel20 is swapped for
            // jPanel29. The clear and remove handlers undo this by swapping them back.
            if(SourceMailBoxesPanel1.isVisible() && DestinationMailBoxesPanel.isVisible()){
                jPanel20.setVisible(false);
                jPanel29.setVisible(true);
            }
        }
    }

    /**
     * Hover colors for jButton2 are fixed and do not depend on the product name.
     */
    private void jButton2MouseExited(MouseEvent evt) {
        jButton2.setBackground(new Color(52,152,219));
    }

    private void jButton2MouseEntered(MouseEvent evt) {
        jButton2.setBackground(new Color(231,76,60));
    }

    /**
     * Mirror of the destination clear on the source side: it empties jList6, the source
     * credentials, the source names and every mapping row, then shows the source add panel that
     * matches the product name and swaps jPanel29 back to jPanel20.
     */
    private void jButton36ActionPerformed(ActionEvent evt) {
        DefaultListModel listModel = (DefaultListModel) jList6.getModel();
        listModel.removeAllElements();
        Global.lSourceCredential.clear();
        Global.SourceUserNameList.clear();
        tblModel.setRowCount(0);
        if(Global.strSoftName == "Recoveryfix Migration for IMAP")
        {
            jpRecSource.setVisible(true);
            SourceMailBoxesPanel1.setVisible(false);
            SourcePSTOSTFilesPanel.setVisible(false);
        }
        else
        {
            SourcePSTOSTFilesPanel.setVisible(true);
            SourceMailBoxesPanel1.setVisible(false);
            jpRecSource.setVisible(false);
        }

        jPanel20.setVisible(true);
        jPanel29.setVisible(false);
    }

    private void jButton36MouseExited(MouseEvent evt) {
    }

    private void jButton36MouseEntered(MouseEvent evt)
    {
    }
}
