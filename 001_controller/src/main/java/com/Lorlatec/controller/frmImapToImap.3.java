/*
 * Lets the user pair source entries (files or mailbox accounts) with destination accounts in a
 * two-column table, check the pairs, and start a migration dialog. Source entries come in through
 * file dialogs and list models, and destinations are picked from combo-box editors on column 1.
 * The static tblModel and jMapTable, the Global collections (MapMailBoxAcc, listsourceTableValue,
 * listDestiTableValue, SourceUserNameList) and the lists jList6/jList4 are shared state that the
 * add, remove and clear handlers keep in step. jButton24 must run after the table is filled, since
 * it rebuilds the Global mapping from the rows before it opens ImapMigrationDlg.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Iterator;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class frmImapToImap extends javax.swing.JFrame {

    /**
     * Next row index used when a row is added. jButton19 writes at rowNo and then increments it,
     * while jButton22 resets it to the current row count before each add, so it must equal the
     * model's row count when a row is appended.
     */
    int rowNo = 0;
    /**
     * Static, so every frame instance shares one model; jButton22 installs it on jMapTable, and
     * the add, remove and clear handlers all edit it directly.
     */
    public static DefaultTableModel tblModel;

    /**
     * Holds the line most recently read by the CSV loop in jButton19; it is left null once the
     * loop reaches end of file.
     */
    String line = "";
    /**
     * Path of the CSV that jButton19 parses for destination names and puts in column 0 of the new
     * row.
     */
    String strCSVFileName = "";

    /**
     * The most recently created FileDialog; each Open handler replaces it and then calls
     * startThread after the dialog closes.
     */
    java.awt.FileDialog fd = null;

    /**
     * Image set as the icon of the migration dialog that jButton24 opens.
     */
    Image ImageMessageLogo;
    /**
     * Icon passed to every JOptionPane message and confirm dialog in this class.
     */
    ImageIcon IconLogo;

    /**
     * Each button has an Entered/Exited pair: Entered sets a highlight background and Exited
     * restores the base colour (52, 73, 94), so the pair must stay matched.
     */
    private void jButton14MouseExited(java.awt.event.MouseEvent evt) {
        jButton14.setBackground(new Color(52, 73, 94));
    }

    private void jButton14MouseEntered(java.awt.event.MouseEvent evt) {
        jButton14.setBackground(new Color(231, 76, 60));
    }

    /**
     * Export action; it has the same effect as jButton25.
     */
    private void jButton14ActionPerformed(java.awt.event.ActionEvent evt) {
        WriteCsvFile();

    }

    private void jButton9MouseExited(java.awt.event.MouseEvent evt) {
        jButton9.setBackground(new Color(52, 73, 94));
    }

    private void jButton9MouseEntered(java.awt.event.MouseEvent evt) {
        jButton9.setBackground(new Color(231, 76, 60));
    }

    /**
     * Opens a load dialog with multiple selection that shows names ending in csv, then calls
     * startThread once the user closes it.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        fd = new java.awt.FileDialog(this, "Open");
        fd.setLocationRelativeTo(null);

        fd.setAlwaysOnTop(true);
        fd.setMode(java.awt.FileDialog.LOAD);
        fd.setFile("*.csv;*.csv");
        fd.setMultipleMode(true);

        fd.setFilenameFilter(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Both entries are the same, so the loop is one endsWith("csv") test: it is
                // case-sensitive and needs no dot, so "data.csv" and "mycsv" pass and "DATA.CSV"
                // does not.
                String[] supportedFiles = {"csv", "csv"};
                for (int i = 0; i < supportedFiles.length; i++) {
                    if (name.endsWith(supportedFiles[i])) {
                        return true;
                    }
                }
                return false;
            }
        });

        // Centres the dialog using its current size. For example, a 1920x1080 screen and a 400x300
        // dialog give (760, 390). A dialog not yet shown may report size 0, which puts its corner
        // at the screen centre.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = fd.getSize().width;
        int h = fd.getSize().height;
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        fd.setLocation(x, y);
        // java.awt.FileDialog is modal, so this call blocks until the user picks files or cancels;
        // the following call runs only after that.
        fd.setVisible(true);

        // Runs even when the dialog was cancelled, in which case fd.getFile() returns null.
        startThread();
    }

    private void jButton25MouseExited(java.awt.event.MouseEvent evt) {
        jButton25.setBackground(new Color(52, 73, 94));
    }

    private void jButton25MouseEntered(java.awt.event.MouseEvent evt) {
        jButton25.setBackground(new Color(231, 76, 60));
    }

    private void jButton25ActionPerformed(java.awt.event.ActionEvent evt) {
        WriteCsvFile();
    }

    private void jButton26MouseExited(java.awt.event.MouseEvent evt) {
        jButton26.setBackground(new Color(52, 73, 94));
    }

    private void jButton26MouseEntered(java.awt.event.MouseEvent evt) {
        jButton26.setBackground(new Color(231, 76, 60));
    }

    /**
     * Same load dialog as jButton9, but positioned before the filter is set, using
     * fd.getWidth()/getHeight() read before the dialog is displayed.
     */
    private void jButton26ActionPerformed(java.awt.event.ActionEvent evt) {
        fd = new java.awt.FileDialog(this, "Open");
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        int x = (screenSize.width - fd.getWidth()) / 2;
        int y = (screenSize.height - fd.getHeight()) / 2;
        fd.setLocation(x, y);
        fd.setAlwaysOnTop(true);
        fd.setMode(java.awt.FileDialog.LOAD);
        fd.setFile("*.csv;*.csv");
        fd.setMultipleMode(true);
        //FILTER FOR CSV and csv FILES in FILE DIALOG
        fd.setFilenameFilter(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                String[] supportedFiles = {"csv", "csv"};
                for (int i = 0; i < supportedFiles.length; i++) {
                    if (name.endsWith(supportedFiles[i])) {
                        return true;
                    }
                }
                return false;
            }
        });

        fd.setVisible(true);
        startThread();

    }

    private void jButton24MouseEntered(java.awt.event.MouseEvent evt) {
        jButton24.setBackground(new Color(231, 76, 60));
    }

    private void jButton24MouseExited(java.awt.event.MouseEvent evt) {
        jButton24.setBackground(new Color(52, 73, 94));
    }

    /**
     * Rebuilds the Global source-to-destination mapping from every table row, checks each row,
     * then opens the migration dialog. The three Global collections are cleared first, so the
     * mapping always reflects the table at the time of the click and not earlier runs.
     */
    private void jButton24ActionPerformed(java.awt.event.ActionEvent evt) {
        Global.MapMailBoxAcc.clear();
        Global.listsourceTableValue.clear();
        Global.listDestiTableValue.clear();

        String strSourceTableValue = "";
        String strDesetiTableValue = "";
        DefaultTableModel ListTableModel = (DefaultTableModel) jMapTable.getModel();
        int iTableCount = ListTableModel.getRowCount();

        String objTable = null;

        // An empty table stops here; message type 2 is JOptionPane.WARNING_MESSAGE.
        if (iTableCount == 0) {
            new javax.swing.ImageIcon(getClass().getResource("res/Icon1.png"));
            JOptionPane.showMessageDialog(frmImapToImap.this, "Please Add Account.", Global.strSoftName, 2, IconLogo);
            return;
        } else {
            new javax.swing.ImageIcon(getClass().getResource("res/Icon1.png"));
            int iRowCount = jMapTable.getRowCount();
            for (int i = 0; i < iRowCount; i++) {
                strSourceTableValue =  (String) ListTableModel.getValueAt(i, 0);
                strDesetiTableValue = (String) ListTableModel.getValueAt(i, 1);

                try {
                    // A row still showing the placeholder stops the whole run with a warning, and
                    // no dialog opens. When the destination cell is null, equals throws a
                    // NullPointerException that the empty catch swallows, so the row goes on.
                    Object oValue = "--Select Destination--";
                    if (strDesetiTableValue.equals(oValue)) {
                        System.out.println("null");
                        JOptionPane.showMessageDialog(frmImapToImap.this, "Please Select Destination  Account.", Global.strSoftName, 2,IconLogo);
                        return;
                    }
                } catch (Exception e) {

                }

                boolean flag = false;
                int strCount;
                // On the first row the list is empty, so the else branch always adds it; later
                // rows take the branch below, which skips a source already added.
                strCount = Global.listsourceTableValue.size();
                //add value in List
                if (strCount > 0)
                {
                    if (strSourceTableValue.equals( strDesetiTableValue)) {
                        new javax.swing.ImageIcon(getClass().getResource("res/Icon1.png"));
                        // Option type 0 is YES_NO_OPTION and message type 3 is QUESTION_MESSAGE;
                        // any result other than 0 (YES), including closing the dialog (-1), clears
                        // the map and aborts.
                        int result = JOptionPane.showConfirmDialog(frmImapToImap.this, "You added same account for Source and Destination.Do you want to continue?", Global.strSoftName, 0, 3, IconLogo);
                        if (result != 0) {
                            Global.MapMailBoxAcc.clear();
                            return;
                        }
                        // Repeats the same contains test strCount times; flag becomes true if this
                        // source was already added. For rows (a,b) then (a,c), the second row
                        // finds "a" and is skipped, so the map keeps a->b.
                        for (int j = 0; j < strCount; j++) {
                            if(Global.listsourceTableValue.contains(strSourceTableValue))
                            {
                                flag = true;
                            }
                        }

                        if (flag == false) {
                            try {
                                Global.listsourceTableValue.add(strSourceTableValue);
                                Global.listDestiTableValue.add(strDesetiTableValue);
                                Global.MapMailBoxAcc.put(strSourceTableValue, strDesetiTableValue);
                            } catch (Exception ex) {
                                System.out.println(ex.getMessage());
                            }

                        }
                    }// Source and destination not matched
                    else {

                        for (int j = 0; j < strCount; j++) {
                            if(Global.listsourceTableValue.contains(strSourceTableValue))
                            {
                                flag = true;
                            }
                        }

                        if (flag == false) {
                            // Reads the row's cells again; they hold the same values as
                            // strSourceTableValue and strDesetiTableValue.
                            String strSourVal =(String) ListTableModel.getValueAt(i, 0);
                            String strDesVal = (String) ListTableModel.getValueAt(i, 1);

                            Global.listsourceTableValue.add(strSourVal);
                            Global.listDestiTableValue.add(strDesVal);
                            Global.MapMailBoxAcc.put(strSourVal, strDesVal);
                        }
                    }

                } else {
                    //Get value from table
                    String SourcetableValue = strSourceTableValue;
                    String DestitableValue = (String) ListTableModel.getValueAt(i, 1);

                    // First row: a matching source and destination still needs the user's
                    // confirmation, and the row is added only after YES.
                    if (SourcetableValue.equals(DestitableValue) ) {
                        new javax.swing.ImageIcon(getClass().getResource("res/Icon1.png"));
                        int result = JOptionPane.showConfirmDialog(frmImapToImap.this, "You added same account for Source and Destination.Do you want to continue?", Global.strSoftName, 0, 3, IconLogo);
                        if (result != 0) {
                            Global.MapMailBoxAcc.clear();
                            return;
                        }

                        Global.listsourceTableValue.add(SourcetableValue);
                        Global.listDestiTableValue.add(DestitableValue);
                        Global.MapMailBoxAcc.put(SourcetableValue, DestitableValue);

                    } else {
                        Global.listsourceTableValue.add(SourcetableValue);
                        Global.listDestiTableValue.add(DestitableValue);
                        Global.MapMailBoxAcc.put(SourcetableValue, DestitableValue);
                    }
                }
            }
        }

        // The stop flag is reset before the dialog's worker starts. The dialog is built modal
        // (true), so setVisible blocks until it closes, and startThread is called before it is
        // shown.
        Global.bStopThread = false;

        ImapMigrationDlg dialog = new ImapMigrationDlg(frmImapToImap.this, true);
        dialog.startThread();
        dialog.setIconImage(ImageMessageLogo);
        dialog.setTitle(Global.strSoftName);
        dialog.setVisible(true);
    }

    private void jButton23MouseEntered(java.awt.event.MouseEvent evt) {

    }

    private void jButton23MouseExited(java.awt.event.MouseEvent evt) {

    }

    private void jButton23ActionPerformed(java.awt.event.ActionEvent evt) {
        // Removes rows from the last to the first so that each removeRow index stays valid while
        // the model shrinks.
        int rowCount = tblModel.getRowCount();
        for (int i = rowCount - 1; i >= 0; i--) {

            tblModel.removeRow(i);

        }

        int iTRowCount = jMapTable.getRowCount();
        for (int i = 0; i < iTRowCount; i++) {
            // Map.remove(key, value) removes an entry only when the key currently maps to exactly
            // that value.
            Global.MapMailBoxAcc.remove(jMapTable.getValueAt(i, 0).toString(), (jMapTable.getValueAt(i, 1).toString()));

        }
        // jList6 is emptied only if the table had rows before the clear.
        if (rowCount > 0) {
            DefaultListModel SourcelistModel;
            SourcelistModel = (DefaultListModel) jList6.getModel();
            SourcelistModel.removeAllElements();
        }
        // RowCount is read after the clear and so is always 0 here.
        Global.SourceUserNameList.clear();
        int RowCount = tblModel.getRowCount();

        // Goes back to the source-selection panels.
        jPanel20.setVisible(true);
        jPanel29.setVisible(false);
        
        // The == compares String references, so this branch runs only when strSoftName refers to
        // the same String instance as this literal, as with an interned compile-time constant.
        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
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
    }

    private void jButton22MouseEntered(java.awt.event.MouseEvent evt) {

    }

    private void jButton22MouseExited(java.awt.event.MouseEvent evt) {

    }

    /**
     * Removes the selected row's source from the table, jList6, SourceUserNameList, MapMailBoxAcc
     * and listsourceTableValue. It then rebuilds the table from what is left in jList6, so every
     * remaining row is reset to the placeholder destination.
     */
    private void jButton22ActionPerformed(java.awt.event.ActionEvent evt) {

        String strValue = "";
        if (jMapTable.getSelectedRow() != -1) {
            // The view's selected index is used directly as a model index.
            int index = jMapTable.getSelectedRow();
            Object ob = tblModel.getValueAt(index, 0);

            strValue = ob.toString();

            tblModel.removeRow(index);
        }
        DefaultListModel listModel = (DefaultListModel) jList6.getModel();
        int iRowCount = listModel.getSize();
        for (int i = 0; i < iRowCount; i++) {
            String pstFile = (String) jList6.getModel().getElementAt(i);
            // The == compares references, so an entry is removed only when it is the same String
            // object as the table cell, as when both were added from one string.
            if (pstFile == strValue) {

                listModel.removeElementAt(i);
                break;

            }
        }
        for (int i = 0; i < Global.SourceUserNameList.size(); i++) {
            if (Global.SourceUserNameList.get(i).equals(strValue)) {
                // remove(Object) deletes the first equal element; the break stops the scan after
                // one match.
                Global.SourceUserNameList.remove(strValue);
                break;
            }

        }

        Iterator<String> iterator = Global.MapMailBoxAcc.keySet().iterator();
        while (iterator.hasNext()) {
            String certification = iterator.next();
            if (certification.contains(strValue)) {
                iterator.remove();

            }
        }

              // Only the first matching source is removed.
              for (int item = 0; item < Global.listsourceTableValue.size(); item++) {
                  if (Global.listsourceTableValue.get(item).equals(strValue)) {
                      Global.listsourceTableValue.remove(item);
                      break;
                  }

            }

        int iTableCount = tblModel.getRowCount();

        try {
            // Clears every row, from the end backwards, before the table is rebuilt from jList6.
            for (int k = iTableCount - 1; k >= 0; k--) {
                tblModel.removeRow(k);
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        jMapTable.clearSelection();
        jMapTable.setModel(tblModel);

        // The rebuild runs only while both mailbox panels are visible; otherwise the table stays
        // empty.
        if (SourceMailBoxesPanel1.isVisible() && DestinationMailBoxesPanel.isVisible()) {
            DefaultListModel EmaillistModel1;
            EmaillistModel1 = (DefaultListModel) jList4.getModel();

            int iCount1 = EmaillistModel1.getSize();

            // Index 0 holds the placeholder and the jList4 entries follow. For two entries a and b
            // this gives ["--Select Destination--", a, b].
            String[] values = new String[iCount1 + 1];

            values[0] = "--Select Destination--";
            for (int j = 1; j < iCount1 + 1; j++) {
                String strUserToAddInCombo = EmaillistModel1.elementAt(j - 1).toString();
                values[j] = strUserToAddInCombo;

            }

            TableColumn column = jMapTable.getColumnModel().getColumn(1);
            JComboBox obj = new JComboBox(values);
            obj.setSelectedIndex(0);
            // Editor and renderer get the same choices, so the value shown and the value offered
            // for editing match.
            column.setCellEditor(new GSuiteComboboxEditor(obj));
            column.setCellRenderer(new GsuiteComboboxRenderer(values));

            //Add Source File to table 
            int iRowCount1 = jList6.getModel().getSize();
            for (int i = 0; i < iRowCount1; i++) {
                String pstFile = (String) jList6.getModel().getElementAt(i);
                // rowNo is resynced to the row count, so the new row's index is correct for
                // setValueAt.
                rowNo = tblModel.getRowCount();
                tblModel.addRow(new Object[2]);
                tblModel.setValueAt(pstFile, rowNo, 0);
                obj.getSelectedItem();
                // Each rebuilt row gets the placeholder, the combo's selected item at index 0, so
                // jButton24 will refuse to run until a destination is picked again.
                tblModel.setValueAt(obj.getSelectedItem(), rowNo, 1);
            }

        }
        int iSize = tblModel.getRowCount();
        // When no rows remain, the source-selection panels are shown again, using the same
        // reference test on strSoftName as above.
        if (iSize <= 0) {
            jPanel20.setVisible(true);
            jPanel29.setVisible(false);
            if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                jpRecSource.setVisible(true);
                 SourceMailBoxesPanel1.setVisible(false);
              
               
            }
            else
            {
         
           SourcePSTOSTFilesPanel.setVisible(true);
           SourceMailBoxesPanel1.setVisible(false);
           
            }
        }
    }  
    private void jButton19MouseEntered(java.awt.event.MouseEvent evt) {
        jButton19.setBackground(new Color(231, 76, 60));
        jButton19.setForeground(new Color(255, 255, 255));
    }

    private void jButton19MouseExited(java.awt.event.MouseEvent evt) {
        jButton19.setBackground(new Color(52, 73, 94));
        jButton19.setForeground(new Color(255, 255, 255));
    }

    /**
     * Adds one source: it builds the chosen file's path, loads destination names from the CSV in
     * strCSVFileName into the column 1 combo editor, shows the path in jList2, and appends a table
     * row for the CSV.
     */
    private void jButton19ActionPerformed(java.awt.event.ActionEvent evt) {
        // JButton Browse _ ADD FILE
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new java.io.File("."));

        String choosertitle = "Open PST File";

        chooser.setDialogTitle(choosertitle);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        if (chooser.showOpenDialog(frmImapToImap.this) == JFileChooser.APPROVE_OPTION) {
            System.out.println("getCurrentDirectory(): "
                    + chooser.getCurrentDirectory());
            System.out.println("getSelectedFile() : "
                    + chooser.getSelectedFile());
            String strDirName = "";
            strDirName = chooser.getCurrentDirectory().getPath();
            chooser.getSelectedFile().getName();
            // The path is the chooser's current directory, then Global.m_gstrSeprater, then the
            // file name.
            String pstFile = strDirName + Global.m_gstrSeprater + chooser.getSelectedFile().getName();

            String csvFile = strCSVFileName;

            try {
                // Holds at most six names; slots that no row fills stay null and appear as empty
                // combo items.
                String[] simpleArray = new String[6];

                BufferedReader br = new BufferedReader(new FileReader(csvFile));

                int i = 0;
                // Second column of each row with more than two columns fills the combo box
                while ((line = br.readLine()) != null) {
                    // A plain comma split with no quote handling: "x,y,z" gives employee[1] = "y",
                    // and a row with two or fewer fields is ignored.
                    String[] employee = line.split(",");
                    if (employee.length > 2) {
                        simpleArray[i] = employee[1];
                        i++;
                    }
                }
                TableColumn column = jMapTable.getColumnModel().getColumn(1);
                // Replaces column 1's editor with a plain combo of the names read above.
                column.setCellEditor(new DefaultCellEditor(new JComboBox((simpleArray))));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // jList2 gets a new model holding only this path, replacing any earlier entries.
            DefaultListModel listModel = new DefaultListModel();
            listModel.addElement(pstFile);
            jList2.setModel(listModel);

            //Adding CSV file to table 
            tblModel.addRow(new Object[0]);
            tblModel.setValueAt(csvFile, rowNo, 0);
            rowNo++;
        }
    }

    private void jButton20MouseEntered(java.awt.event.MouseEvent evt) {
        jButton20.setBackground(new Color(231, 76, 60));
        jButton20.setForeground(new Color(255, 255, 255));
    }

    private void jButton20MouseExited(java.awt.event.MouseEvent evt) {
        jButton20.setBackground(new Color(52, 73, 94));
        jButton20.setForeground(new Color(255, 255, 255));
    }

    private void jButton20ActionPerformed(java.awt.event.ActionEvent evt) {

        int selectedIndex = jList2.getSelectedIndex();
        // The instanceof guard avoids a ClassCastException when jList2 holds another model type;
        // nothing happens without a selection.
        if (selectedIndex != -1 && jList2.getModel() instanceof DefaultListModel) {
            ((DefaultListModel) jList2.getModel()).remove(selectedIndex);
        }

    }

    private void jButton21MouseEntered(java.awt.event.MouseEvent evt) {
        jButton21.setBackground(new Color(231, 76, 60));
        jButton21.setForeground(new Color(255, 255, 255));
    }

    private void jButton21MouseExited(java.awt.event.MouseEvent evt) {
        jButton21.setBackground(new Color(52, 73, 94));
        jButton21.setForeground(new Color(255, 255, 255));
    }

    private void jButton21ActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears jList2 by installing a new empty model rather than editing the current one.
        jList2.setModel(new DefaultListModel<>());
    }

    private void jButton11MouseEntered(java.awt.event.MouseEvent evt) {
        jButton11.setBackground(new Color(231, 76, 60));
        jButton11.setForeground(new Color(255, 255, 255));
    }

    private void jButton11MouseExited(java.awt.event.MouseEvent evt) {
        jButton11.setBackground(new Color(52, 73, 94));
        jButton11.setForeground(new Color(255, 255, 255));
    }

    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {

        System.out.println("");
    }

    private void jButton12MouseEntered(java.awt.event.MouseEvent evt) {
        jButton12.setBackground(new Color(231, 76, 60));
        jButton12.setForeground(new Color(255, 255, 255));
    }

    private void jButton12MouseExited(java.awt.event.MouseEvent evt) {
        jButton12.setBackground(new Color(52, 73, 94));
        jButton12.setForeground(new Color(255, 255, 255));
    }

    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        // The cast assumes jList1 is backed by a DefaultListModel; nothing is removed when no item
        // is selected (-1).
        DefaultListModel model = (DefaultListModel) jList1.getModel();

        int index = jList1.getSelectedIndex();
        if (index != -1) {
            model.remove(index);
        }
    }

    private void jButton13MouseEntered(java.awt.event.MouseEvent evt) {
        jButton13.setBackground(new Color(231, 76, 60));
        jButton13.setForeground(new Color(255, 255, 255));
    }

    private void jButton13MouseExited(java.awt.event.MouseEvent evt) {
        jButton13.setBackground(new Color(52, 73, 94));
        jButton13.setForeground(new Color(255, 255, 255));
    }

    private void jButton13ActionPerformed(java.awt.event.ActionEvent evt) {
        DefaultListModel model = (DefaultListModel) jList1.getModel();
        model.removeAllElements();
    }

    private void jButton17MouseEntered(java.awt.event.MouseEvent evt) {
        jButton17.setBackground(new Color(231, 76, 60));
        jButton17.setForeground(new Color(255, 255, 255));
    }

    private void jButton17MouseExited(java.awt.event.MouseEvent evt) {
        jButton17.setBackground(new Color(52, 73, 94));
        jButton17.setForeground(new Color(255, 255, 255));
    }

    private void jButton18MouseEntered(java.awt.event.MouseEvent evt) {
        jButton18.setBackground(new Color(231, 76, 60));
        jButton18.setForeground(new Color(255, 255, 255));
    }

    private void jButton18MouseExited(java.awt.event.MouseEvent evt) {
        jButton18.setBackground(new Color(52, 73, 94));
        jButton18.setForeground(new Color(255, 255, 255));
    }

    private void jButton10MouseEntered(java.awt.event.MouseEvent evt) {
        jButton10.setBackground(new Color(46, 204, 113));
    }

    private void jButton10MouseExited(java.awt.event.MouseEvent evt) {
        jButton10.setBackground(new Color(52, 73, 94));
    }

    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void jButton16MouseEntered(java.awt.event.MouseEvent evt) {
        jButton16.setBackground(new Color(46, 204, 113));
    }

    private void jButton16MouseExited(java.awt.event.MouseEvent evt) {
        jButton16.setBackground(new Color(52, 73, 94));
    }

    private void jButton15MouseEntered(java.awt.event.MouseEvent evt) {
        jButton15.setBackground(new Color(46, 204, 113));
    }

    private void jButton15MouseExited(java.awt.event.MouseEvent evt) {
        jButton15.setBackground(new Color(52, 73, 94));
    }

    private void jButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        // Replaces jList1's contents with a single fixed entry.
        DefaultListModel listModel = new DefaultListModel();
        listModel.addElement("asdfasd");
        jList1.setModel(listModel);

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel DestinationMailBoxesPanel;
    private javax.swing.JPanel SourceMailBoxesPanel1;
    private javax.swing.JPanel SourcePSTOSTFilesPanel;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton11;
    private javax.swing.JButton jButton12;
    private javax.swing.JButton jButton13;
    private javax.swing.JButton jButton14;
    private javax.swing.JButton jButton15;
    private javax.swing.JButton jButton16;
    private javax.swing.JButton jButton17;
    private javax.swing.JButton jButton18;
    private javax.swing.JButton jButton19;
    private javax.swing.JButton jButton20;
    private javax.swing.JButton jButton21;
    private javax.swing.JButton jButton24;
    private javax.swing.JButton jButton25;
    private javax.swing.JButton jButton26;
    private javax.swing.JButton jButton9;
    private javax.swing.JList<String> jList1;
    private javax.swing.JList<String> jList2;
    private javax.swing.JList<String> jList4;
    private javax.swing.JList<String> jList6;
    /**
     * Public and static, so all instances and other classes share one table; jButton22 sets
     * tblModel as its model.
     */
    public static javax.swing.JTable jMapTable;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JPanel jPanel29;
    private javax.swing.JPanel jpRecSource;
    // End of variables declaration//GEN-END:variables
}
