/*
 * Keeps two mailbox lists in step with a two-column mapping table. jList6 holds source user names
 * and jList4 holds destination user names. jMapTable, backed by the shared static tblModel, gets
 * one row per source name, and column 1 offers the destination names in a combo box. The add and
 * replace handlers show ImapLoginDlg, read the names left in the Global lists once it returns,
 * copy them into a list model and clear the Global list. Whenever one side changes while the other
 * side's panel is visible, the table is emptied and rebuilt, so every mapping goes back to the
 * placeholder; panel visibility flips between the empty-list and filled views.
 */
package com.Lorlatec.controller;

import java.awt.Toolkit;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class frmImapToImap extends javax.swing.JFrame {

	private javax.swing.JButton jButton30;
	private javax.swing.JList<String> jList6;
	private javax.swing.JPanel jPanel29;
	private javax.swing.JPanel DestinationMailBoxesPanel;
	private javax.swing.JPanel SourceMailBoxesPanel1;
	private javax.swing.JPanel AddDestinationDlgPanel;
	private javax.swing.JButton jButton3;
	private javax.swing.JPanel jPanel20;
	private javax.swing.JPanel SourcePSTOSTFilesPanel;
	private javax.swing.JPanel jpRecSource;
	private javax.swing.JPanel jPRecDest;
	private javax.swing.JList<String> jList4;
	/**
	 * Static, as is tblModel, so all instances and any class reaching them share one table and
	 * model; the handlers clear and refill the model rather than replacing it.
	 */
	public static javax.swing.JTable jMapTable;
	/**
	 * Index of the row just appended, read from getRowCount before each addRow; every rebuild loop
	 * overwrites it.
	 */
	int rowNo = 0;
	public static DefaultTableModel tblModel;

	/**
	 * Removes the selected source names from jList6, Global.SourceUserNameList and
	 * Global.lSourceCredential, then either returns the source side to its empty panels or
	 * rebuilds the mapping table from the names left.
	 */
	private void jButton32ActionPerformed(java.awt.event.ActionEvent evt) {
		DefaultTableModel listTableModel = (DefaultTableModel) jMapTable.getModel();
		DefaultListModel listModel = (DefaultListModel) jList6.getModel();
		String strSelectedValue = jList6.getSelectedValue();
		try {
			Global.SourceUserNameList.remove(strSelectedValue);
			for (int i = 0; i < Global.lSourceCredential.size(); i++) {
				String strTempUserName = Global.lSourceCredential.get(i).m_strSourceUserName;
				// Matching uses contains, so a credential whose user name merely includes the
				// selected text is removed too; with nothing selected, strSelectedValue is null
				// and contains throws NullPointerException on the first credential, which the
				// catch prints.
				if (strTempUserName.contains(strSelectedValue)) {
					Global.lSourceCredential.remove(i);
					// stay on the same index, the next entry has moved into it
					i--;
				}
			}
			if (jList6.getSelectedIndices().length > 0) {
				int[] selectedIndices = jList6.getSelectedIndices();
				// Indices are removed from the highest down: with selection {1,3}, removing 3
				// first keeps index 1 pointing at the same element.
				for (int i = selectedIndices.length - 1; i >= 0; i--) {
					String selItem = jList6.getSelectedValue();
					listModel.removeElementAt(selectedIndices[i]);
				}
				// When the last source is gone, Global.SourceUserNameList is cleared and the
				// add-source panel chosen by Global.strSoftName is shown again.
				if (listModel.size() == 0) {
					Global.SourceUserNameList.clear();
					if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
						jpRecSource.setVisible(true);
						SourceMailBoxesPanel1.setVisible(false);
						SourcePSTOSTFilesPanel.setVisible(false);
					} else {
						SourcePSTOSTFilesPanel.setVisible(true);
						SourceMailBoxesPanel1.setVisible(false);
						jpRecSource.setVisible(false);
					}
					jPanel20.setVisible(true);
					jPanel29.setVisible(false);
				} else if (DestinationMailBoxesPanel.isVisible()) {
					int iTableCount = tblModel.getRowCount();
					// Rows are removed from the end so each index is still valid when used; three
					// rows are removed as 2, 1, 0.
					for (int k = iTableCount - 1; k >= 0; k--) {
						tblModel.removeRow(k);
					}
					jMapTable.clearSelection();
					jMapTable.setModel(tblModel);
					if (DestinationMailBoxesPanel.isVisible()) {
						DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
						int iCount1 = EmaillistModel1.getSize();
						// Slot 0 holds the placeholder, so destinations a and b give values of
						// placeholder, a, b, and the combo and renderer share that order.
						String[] values = new String[iCount1 + 1];
						values[0] = "--Select Destination--";
						for (int j = 1; j < iCount1 + 1; j++) {
							String strUserToAddInCombo = EmaillistModel1.elementAt(j - 1).toString();
							values[j] = strUserToAddInCombo;
						}
						TableColumn column = jMapTable.getColumnModel().getColumn(1);
						JComboBox obj = new JComboBox(values);
						obj.setSelectedIndex(0);
						// Only column 1 gets the combo editor and renderer; column 0 keeps the
						// source name as plain text.
						column.setCellEditor(new GSuiteComboboxEditor(obj));
						column.setCellRenderer(new GsuiteComboboxRenderer(values));
						int iRowCount = jList6.getModel().getSize();
						for (int i = 0; i < iRowCount; i++) {
							String pstFile = (String) jList6.getModel().getElementAt(i);
							rowNo = tblModel.getRowCount();
							// addRow with an empty two-element array grows the model, then both
							// cells at rowNo are filled; column 1 gets the combo's item at index
							// 0, the placeholder.
							tblModel.addRow(new Object[2]);
							tblModel.setValueAt(pstFile, rowNo, 0);
							obj.getSelectedItem();
							tblModel.setValueAt(obj.getSelectedItem(), rowNo, 1);
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any failure is printed and the handler stops, leaving list, globals and table in
			// whatever partial state they reached.
			System.out.println(ex.getMessage());
		}
	}

	private void jButton32MouseExited(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton32MouseEntered(java.awt.event.MouseEvent evt) {
		
	}
	
	/**
	 * Adds one source through ImapLoginDlg: the new name is the last entry of
	 * Global.SourceUserNameList once the dialog returns; it is appended to jList6 and selected,
	 * and the table is rebuilt if destinations are shown.
	 */
	private void jButton31ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			Global.bSourceAddBtn = true;
			Global.bCancleBtn = false;
			ImapLoginDlg frmLogin = new ImapLoginDlg(null, true);
			frmLogin.setVisible(true);
			boolean bTrue = true;
			// If Global.bIsValid is false after the dialog, nothing is added.
			if (Global.bIsValid == false)
				return;
			if (!bTrue) {
				return;
			} else {
				DefaultListModel listModel = (DefaultListModel) jList6.getModel();
				// An empty Global.SourceUserNameList here makes get(-1) throw, which the catch
				// prints.
				String pstFile = Global.SourceUserNameList.get(Global.SourceUserNameList.size() - 1);
				// Empty names and names already in the list are refused with a beep instead of
				// being added twice.
				if (pstFile.equals("") || alreadyInList(listModel, pstFile)) {
					Toolkit.getDefaultToolkit().beep();
					return;
				} else {
					int index = listModel.getSize();
					listModel.insertElementAt(pstFile, index);
					// select the new entry
					jList6.setSelectedIndex(index);
					jList6.ensureIndexIsVisible(index);
					if(DestinationMailBoxesPanel.isVisible()){
						int iCount1 = 0;
						DefaultListModel EmaillistModel1 = (DefaultListModel)jList4.getModel();
					    iCount1 = EmaillistModel1.getSize();
					    String[] values = new String[iCount1 + 1];
					    values[0] = "--Select Destination--";
					    for (int j = 1; j < iCount1 + 1; j++) {
					        String strUserToAddInCombo = "";
					        strUserToAddInCombo = EmaillistModel1.elementAt(j - 1).toString();
					        
					        values[j] = strUserToAddInCombo;
					    }
					    TableColumn column = jMapTable.getColumnModel().getColumn(1);
					    JComboBox obj = new JComboBox(values);
					    obj.setSelectedIndex(0);
					    
					    column.setCellEditor(new GSuiteComboboxEditor(obj));
					    column.setCellRenderer(new GsuiteComboboxRenderer(values));
					    // Here the combo values are built before the rows are cleared; the rows
					    // are then rebuilt from listModel, which already holds the new name.
					    int tableCount = tblModel.getRowCount();
						for (int ik = tableCount - 1; ik >= 0; ik--) {
							tblModel.removeRow(ik);
						}
						jMapTable.clearSelection();
						jMapTable.setModel(tblModel);
						int iRowCount = jList6.getModel().getSize();
						for (int i = 0; i < iRowCount; i++) {
							String pstFile1 = (String) listModel.get(i);
							rowNo = tblModel.getRowCount();
							tblModel.addRow(new Object[2]);
							tblModel.setValueAt(pstFile1, rowNo, 0);
							obj.getSelectedItem();
							tblModel.setValueAt(obj.getSelectedItem(), rowNo, 1);

						}
					    
					}
				}
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}

	private void jButton31MouseExited(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton31MouseEntered(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton16ActionPerformed(java.awt.event.ActionEvent evt) {

	}

	/**
	 * Replaces the whole source list. Global.SourceUserNameList is cleared before the dialog, so
	 * afterwards its size counts only the names collected by this dialog.
	 */
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			jList6.removeAll();
			Global.SourceUserNameList.clear();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		Global.bSourceAddBtn = true;
		ImapLoginDlg frmLogin = new ImapLoginDlg(null, true);
		frmLogin.setVisible(true);
		// Zero names leaves every panel and the table as they were.
		int iSize = Global.SourceUserNameList.size();
		if (iSize > 0) {
			if (Global.strSoftName == "Recoveryfix Migration for IMAP")  {
				jpRecSource.setVisible(false);
				SourceMailBoxesPanel1.setVisible(true);
				SourcePSTOSTFilesPanel.setVisible(false);
			} else {
				SourcePSTOSTFilesPanel.setVisible(false);
				SourceMailBoxesPanel1.setVisible(true);
				jpRecSource.setVisible(false);
			}
			// A fresh model replaces jList6's old one, so earlier entries are dropped rather than
			// merged.
			DefaultListModel listModel = new DefaultListModel();
			for (int i = 0; i < iSize; i++) {
				listModel.addElement(Global.SourceUserNameList.get(i));
			}
			jList6.setModel(listModel);
			// Once copied, the Global list is emptied, and the names live only in jList6's model.
			Global.SourceUserNameList.clear();
			
			// The table is cleared before the destination check, so with no destinations shown it
			// stays empty until destinations are loaded.
			int tableCount = tblModel.getRowCount();
			for (int i = tableCount - 1; i >= 0; i--) {
				tblModel.removeRow(i);
			}
			
			if(DestinationMailBoxesPanel.isVisible()){
				int iCount1 = 0;
				DefaultListModel EmaillistModel1 = (DefaultListModel)jList4.getModel();
			    iCount1 = EmaillistModel1.getSize();
			    String[] values = new String[iCount1 + 1];
			    values[0] = "--Select Destination--";
			    for (int j = 1; j < iCount1 + 1; j++) {
			        String strUserToAddInCombo = "";
			        strUserToAddInCombo = EmaillistModel1.elementAt(j - 1).toString();
			        
			        values[j] = strUserToAddInCombo;
			    }
			    TableColumn column = jMapTable.getColumnModel().getColumn(1);
			    JComboBox obj = new JComboBox(values);
			    obj.setSelectedIndex(0);
			    
			    column.setCellEditor(new GSuiteComboboxEditor(obj));
			    column.setCellRenderer(new GsuiteComboboxRenderer(values));
				
				int iRowCount = jList6.getModel().getSize();
				for (int i = 0; i < iRowCount; i++) {
					String pstFile = (String) jList6.getModel().getElementAt(i);
					rowNo = tblModel.getRowCount();
					tblModel.addRow(new Object[2]);
					tblModel.setValueAt(pstFile, rowNo, 0);
					obj.getSelectedItem();
					tblModel.setValueAt(obj.getSelectedItem(), rowNo, 1);
				}
			}
			// Both sides now hold names, so jPanel20 is hidden and jPanel29 is shown.
			if(DestinationMailBoxesPanel.isVisible()){
				jPanel20.setVisible(false);
				jPanel29.setVisible(true);
			}
		}
	}

	/**
	 * Leaving restores the resting color and entering sets the hover color, so the two handlers
	 * work as a pair.
	 */
	private void jButton3MouseExited(java.awt.event.MouseEvent evt) {
		
		jButton3.setBackground(new java.awt.Color(52, 152, 219));
	}

	private void jButton3MouseEntered(java.awt.event.MouseEvent evt) {
		
		jButton3.setBackground(new java.awt.Color(231, 76, 60));;
	}

	/**
	 * Removing the Object default editor leaves plain cells with no editor, so column 0 cannot be
	 * edited, while column 1 keeps the combo editor set on its own TableColumn.
	 */
	private void jMapTableMouseClicked(java.awt.event.MouseEvent evt) {
		jMapTable.setDefaultEditor(Object.class,null);
	}

	private void jMapTableKeyPressed(java.awt.event.KeyEvent evt) {
	}

	private void jMapTableKeyTyped(java.awt.event.KeyEvent evt) {
		// Same editor removal as on a mouse click, so typing cannot start an edit of column 0
		// either.
		jMapTable.setDefaultEditor(Object.class,null);
	}

	private void jList6PropertyChange(java.beans.PropertyChangeEvent evt) {
	}

	/**
	 * Closing this frame ends the whole JVM, not just the window.
	 */
	private void formWindowClosed(java.awt.event.WindowEvent evt) {
		System.exit(0);
	}

	/**
	 * Global.bbtnAclickActivation is set before ActivateDlg is built, so the flag is already true
	 * when the dialog is created.
	 */
	private void jButton30ActionPerformed(java.awt.event.ActionEvent evt) {
		Global.bbtnAclickActivation = true;
		ActivateDlg activationobj = new ActivateDlg();
		activationobj.setVisible(true);
	}

	private void jButton30MouseExited(java.awt.event.MouseEvent evt) {
		
		// The resting color depends on Global.strSoftName, the same test the panel switching uses.
		if(Global.strSoftName == "Recoveryfix Migration for IMAP") {
			jButton30.setBackground(new java.awt.Color(231, 118, 20));
		}
		else {
			jButton30.setBackground(new java.awt.Color(0, 0, 102));
		}
	}

	private void jButton30MouseEntered(java.awt.event.MouseEvent evt) {
		
		jButton30.setBackground(new java.awt.Color(241, 213, 113));
	}

	private void jButton30MouseClicked(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton34MouseEntered(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton34MouseExited(java.awt.event.MouseEvent evt) {
		
	}

	/**
	 * Repeats jButton3's handler step for step; when changing either handler, keep the two in
	 * step.
	 */
	private void jButton34ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			jList6.removeAll();
			Global.SourceUserNameList.clear();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		Global.bSourceAddBtn = true;
		ImapLoginDlg frmLogin = new ImapLoginDlg(null, true);
		frmLogin.setVisible(true);
		int iSize = Global.SourceUserNameList.size();
		if (iSize > 0) {
			if (Global.strSoftName == "Recoveryfix Migration for IMAP")  {
				jpRecSource.setVisible(false);
				SourceMailBoxesPanel1.setVisible(true);
				SourcePSTOSTFilesPanel.setVisible(false);
			} else {
				SourcePSTOSTFilesPanel.setVisible(false);
				SourceMailBoxesPanel1.setVisible(true);
				jpRecSource.setVisible(false);
			}
			DefaultListModel listModel = new DefaultListModel();
			for (int i = 0; i < iSize; i++) {
				listModel.addElement(Global.SourceUserNameList.get(i));
			}
			jList6.setModel(listModel);
			Global.SourceUserNameList.clear();
			int tableCount = tblModel.getRowCount();
			for (int i = tableCount - 1; i >= 0; i--) {
				tblModel.removeRow(i);
			}
			
			if(DestinationMailBoxesPanel.isVisible()){
				int iCount1 = 0;
				DefaultListModel EmaillistModel1 = (DefaultListModel)jList4.getModel();
			    iCount1 = EmaillistModel1.getSize();
			    String[] values = new String[iCount1 + 1];
			    values[0] = "--Select Destination--";
			    for (int j = 1; j < iCount1 + 1; j++) {
			        String strUserToAddInCombo = "";
			        strUserToAddInCombo = EmaillistModel1.elementAt(j - 1).toString();
			        
			        values[j] = strUserToAddInCombo;
			    }
			    TableColumn column = jMapTable.getColumnModel().getColumn(1);
			    JComboBox obj = new JComboBox(values);
			    obj.setSelectedIndex(0);
			    column.setCellEditor(new GSuiteComboboxEditor(obj));
			    column.setCellRenderer(new GsuiteComboboxRenderer(values));
				
				int iRowCount = jList6.getModel().getSize();
				for (int i = 0; i < iRowCount; i++) {
					String pstFile = (String) jList6.getModel().getElementAt(i);
					rowNo = tblModel.getRowCount();
					tblModel.addRow(new Object[2]);
					tblModel.setValueAt(pstFile, rowNo, 0);
					obj.getSelectedItem();
					tblModel.setValueAt(obj.getSelectedItem(), rowNo, 1);
				}
			}
			if(DestinationMailBoxesPanel.isVisible()){
				jPanel20.setVisible(false);
				jPanel29.setVisible(true);
			}
		}
	}

	private void jButton35MouseEntered(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton35MouseExited(java.awt.event.MouseEvent evt) {
		
	}

	/**
	 * Replaces the destination list the same way the source list is replaced. It goes on only when
	 * Global.bIsValid is true after the dialog, and rebuilds the table only when the source panel
	 * is visible.
	 */
	private void jButton35ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			jList4.removeAll();
			Global.DestinationUserNameList.clear();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		
		Global.bDestinationAddBtn = true;
		ImapLoginDlg imaplogin = new ImapLoginDlg(null, true);
		imaplogin.setVisible(true);
		
		if(Global.bIsValid) {
			int iSize = Global.DestinationUserNameList.size();
		
		if(iSize > 0){
			if(Global.strSoftName == "Recoveryfix Migration for IMAP") {
				jPRecDest.setVisible(false);
				DestinationMailBoxesPanel.setVisible(true);
				AddDestinationDlgPanel.setVisible(false);
			}
			else {
				AddDestinationDlgPanel.setVisible(false);
				DestinationMailBoxesPanel.setVisible(true);
				jpRecSource.setVisible(false);
			}
			DefaultListModel listModel = new DefaultListModel();
			for (int i = 0; i < iSize; i++) {
				listModel.addElement(Global.DestinationUserNameList.get(i));
			}
			jList4.setModel(listModel);
			Global.DestinationUserNameList.clear();
			int tableCount = tblModel.getRowCount();
			for (int i = tableCount - 1; i >= 0; i--) {
				tblModel.removeRow(i);
			}
			
			if(SourceMailBoxesPanel1.isVisible()){
				int iCount1 = 0;
				// The combo values come from the jList4 model just set, so every source row offers
				// the freshly loaded destinations.
				DefaultListModel EmaillistModel1 = (DefaultListModel)jList4.getModel();
			    iCount1 = EmaillistModel1.getSize();
			    String[] values = new String[iCount1 + 1];
			    values[0] = "--Select Destination--";
			    for (int j = 1; j < iCount1 + 1; j++) {
			        String strUserToAddInCombo = "";
			        strUserToAddInCombo = EmaillistModel1.elementAt(j - 1).toString();
			        
			        values[j] = strUserToAddInCombo;
			    }
			    TableColumn column = jMapTable.getColumnModel().getColumn(1);
			    JComboBox obj = new JComboBox(values);
			    obj.setSelectedIndex(0);
			    column.setCellEditor(new GSuiteComboboxEditor(obj));
			    column.setCellRenderer(new GsuiteComboboxRenderer(values));
				
				int iRowCount = jList6.getModel().getSize();
				for (int i = 0; i < iRowCount; i++) {
					String pstFile = (String) jList6.getModel().getElementAt(i);
					rowNo = tblModel.getRowCount();
					tblModel.addRow(new Object[2]);
					tblModel.setValueAt(pstFile, rowNo, 0);
					obj.getSelectedItem();
					tblModel.setValueAt(obj.getSelectedItem(), rowNo, 1);
				}
			}
		}
			// This runs even when no names came back, so a valid dialog with both panels already
			// visible still swaps jPanel20 and jPanel29.
			if(SourceMailBoxesPanel1.isVisible() && DestinationMailBoxesPanel.isVisible()){
				jPanel20.setVisible(false);
				jPanel29.setVisible(true);
			}
		}
	}

}
