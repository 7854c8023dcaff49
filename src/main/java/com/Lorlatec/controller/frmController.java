/*
 * Keeps a three-column table of source files, each with a destination mailbox and a destination
 * type, and hands the rows to MigrateDlg. The add-files chooser filters by extension according to
 * Global.GetAppType(). Signing in replaces Global.EmailList, which then supplies the mailbox combo
 * editor and the default mailbox for new rows. The Migrate button needs at least one row, a
 * completed sign-in and a mailbox on every row. It then copies each row into three parallel lists,
 * so a row's file, mailbox and destination share one index.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

/**
 * Main window of OLMTOOFFICE365 and PSTTOOFFICE365: add OLM or PST/OST files, sign in to Office
 * 365, pick a destination mailbox and destination per file, then migrate through MigrateDlg.
 */
public class frmController extends javax.swing.JFrame
{
    /**
     * New rows take index 0 as their destination, and the column 2 combo editor offers exactly
     * these strings, so the cell value passed on is always one of them.
     */
    private static final String[] DESTINATIONS = { "Mailbox", "Archive Mailbox", "Public Folder" };
    /**
     * Set only after a sign-in whose dialog left Global.bSaveOk true, and never reset, so a later
     * cancelled sign-in keeps the window signed in.
     */
    private boolean bSignedIn = false;

    /**
     * initComponents must run first because every component field is null until it assigns it.
     * SetMailboxEditor then builds the mailbox choices from whatever Global.EmailList holds at
     * construction time, which may be nothing.
     */
    public frmController()
    {
        initComponents();
        jScrollPane1.getViewport().setBackground(Color.WHITE);
        setLocationRelativeTo(null);
        getContentPane().setBackground(new Color(244, 248, 249));
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
        setTitle(Global.strSoftName);
        // The migration engines write each item to this folder on its way to the server.
        if (Global.m_gstrTempFilePath == null)
        {
            // new File drops a trailing separator, so exactly one is appended: a temp dir of
            // "/tmp/" or "/tmp" both give "/tmp/". An earlier non-null value is kept.
            Global.m_gstrTempFilePath = new File(System.getProperty("java.io.tmpdir")).getAbsolutePath() + File.separator;
        }
        SetMailboxEditor();
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();

        // Closing asks first; see formWindowClosing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jLabel1.setIcon(new ImageIcon(getClass().getResource("/res/Bitmap180.png"))); // NOI18N

        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 13)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 255));
        if (Global.GetAppType() == Global.AppType.OLMTOOFFICE365)
        {
            jLabel2.setText("Add OLM files and choose the Office 365 mailbox for each");
        }
        else
        {
            jLabel2.setText("Add PST/OST files and choose the Office 365 mailbox for each");
        }

        jLabel3.setText("Not signed in to Office 365");

        jTable1.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "File Name", "Destination Mailbox", "Destination" })
        {
            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
                // Column 0 is read-only, so a file path changes only through the add and remove
                // buttons.
                return columnIndex > 0;
            }
        });
        jTable1.setRowHeight(24);
        jTable1.getColumnModel().getColumn(0).setPreferredWidth(420);
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(240);
        jTable1.getColumnModel().getColumn(2).setPreferredWidth(140);
        // Only the editor is a combo; the default renderer shows the stored string.
        jTable1.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox<String>(DESTINATIONS)));
        jScrollPane1.setViewportView(jTable1);

        jButton1.setText("Add File(s)");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Remove");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Remove All");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText("Sign in to Office 365");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jButton5.setText("Migrate");
        jButton5.setBackground(new Color(34, 129, 191));
        jButton5.setForeground(Color.WHITE);
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table is fixed at 820 px, and the flexible gap before Migrate pushes that button to
        // the right edge of the button row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 820, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3)
                        .addGap(40, 40, 40)
                        .addComponent(jButton4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton5, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel3))
                .addContainerGap())
        );
        // The table keeps a fixed 300 px height, and the status label sits between it and the
        // buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3)
                    .addComponent(jButton4)
                    .addComponent(jButton5))
                .addContainerGap())
        );

        // With resizing off, the size pack() computes here stays for the window's lifetime.
        pack();
    }

    /**
     * The mailbox column offers the mailboxes chosen at sign-in.
     */
    private void SetMailboxEditor()
    {
        // The combo is built from a copy of the list as it is now, so later changes to
        // Global.EmailList show only after this runs again, as it does after each successful
        // sign-in. An empty list gives an empty combo.
        JComboBox<String> combo = new JComboBox<String>(Global.EmailList.toArray(new String[0]));
        jTable1.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(combo));
    }

    private String GetDefaultMailbox()
    {
        // Rows added before any sign-in get "" here, and a later successful sign-in replaces that
        // "" with the first mailbox because "" is not in the new list.
        return Global.EmailList.isEmpty() ? "" : Global.EmailList.get(0);
    }

    private void StopEditing()
    {
        // Commits the value in an open combo editor to the model, so later reads and row removals
        // see what the user picked rather than the old cell value.
        if (jTable1.isEditing())
        {
            jTable1.getCellEditor().stopCellEditing();
        }
    }

    private void jButton1ActionPerformed(ActionEvent evt)
    {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(true);
        // With the catch-all filter off, the chooser lists only files with the chosen extensions,
        // compared case-insensitively, plus folders for navigation.
        fc.setAcceptAllFileFilterUsed(false);
        final boolean bOlm = Global.GetAppType() == Global.AppType.OLMTOOFFICE365;
        if (bOlm)
        {
            fc.setFileFilter(new FileNameExtensionFilter("OLM files (*.olm)", "olm"));
        }
        else
        {
            fc.setFileFilter(new FileNameExtensionFilter("PST/OST files (*.pst, *.ost)", "pst", "ost"));
        }
        fc.setDialogTitle(bOlm ? "Open OLM File" : "Open PST/OST File");
        // Cancel or an error closes the chooser with no change to the table.
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        for (File file : fc.getSelectedFiles())
        {
            // There is no duplicate check, so choosing the same file again adds a second row for
            // it.
            model.addRow(new Object[] { file.getAbsolutePath(), GetDefaultMailbox(), DESTINATIONS[0] });
        }
    }

    private void jButton2ActionPerformed(ActionEvent evt)
    {
        StopEditing();
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        // Without a sorter, view and model indices match, and the indices come back in ascending
        // order: for [1, 3], row 3 goes first, then row 1.
        int selectedRows[] = jTable1.getSelectedRows();
        // remove from the end so the remaining indices stay valid
        for (int i = selectedRows.length - 1; i >= 0; i--)
        {
            model.removeRow(selectedRows[i]);
        }
    }

    private void jButton3ActionPerformed(ActionEvent evt)
    {
        StopEditing();
        ((DefaultTableModel) jTable1.getModel()).setRowCount(0);
    }

    private void jButton4ActionPerformed(ActionEvent evt)
    {
        StopEditing();
        // The login dialog appends to Global.EmailList; a new sign-in starts a new list, and a
        // cancelled one keeps the old list.
        ArrayList<String> OldList = new ArrayList<String>(Global.EmailList);
        Global.EmailList.clear();
        // Reset before the modal dialog opens, so only that dialog can set it true.
        Global.bSaveOk = false;
        Office365LoginDlg dialog = new Office365LoginDlg(this, true);
        // The dialog is modal, so this blocks, and the checks below see the state it left.
        dialog.setVisible(true);
        if (!Global.bSaveOk)
        {
            Global.EmailList.clear();
            Global.EmailList.addAll(OldList);
            return;
        }
        bSignedIn = true;
        // The user ID and server name come from Global.objOffice365Detail, so they describe this
        // sign-in.
        jLabel3.setText("Signed in as " + Global.objOffice365Detail.UserID + " on " + Global.objOffice365Detail.ServerName
                + " - " + Global.EmailList.size() + " mailbox(es) chosen");
        SetMailboxEditor();
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        for (int i = 0; i < model.getRowCount(); i++)
        {
            // equals-based contains: with a row holding "a@x" and a new list [b@x, c@x], the row
            // is reset to b@x. Rows already naming a listed mailbox keep it.
            if (!Global.EmailList.contains(model.getValueAt(i, 1)))
            {
                model.setValueAt(GetDefaultMailbox(), i, 1);
            }
        }
    }

    private void jButton5ActionPerformed(ActionEvent evt)
    {
        StopEditing();
        ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
        int iRowCount = jTable1.getRowCount();
        // Counts view rows; with no filter installed, this equals the model's row count.
        if (iRowCount == 0)
        {
            String strMsg = Global.GetAppType() == Global.AppType.OLMTOOFFICE365 ? "Please add OLM files." : "Please add PST/OST files.";
            JOptionPane.showMessageDialog(this, strMsg, Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }
        // Both conditions are needed: a sign-in sets the flag, but the list can still be empty if
        // no mailbox was chosen.
        if (!bSignedIn || Global.EmailList.isEmpty())
        {
            JOptionPane.showMessageDialog(this, "Please sign in to Office 365 and choose a mailbox.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        for (int i = 0; i < model.getRowCount(); i++)
        {
            String strMailbox = (String) model.getValueAt(i, 1);
            // Any row with no mailbox stops the whole migration before the dialog is built, and
            // nothing is copied.
            if (strMailbox == null || strMailbox.isEmpty())
            {
                JOptionPane.showMessageDialog(this, "Please choose a destination mailbox for every file.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                return;
            }
        }
        // FileList, MailboxList and DestList are read index by index.
        MigrateDlg dialog = new MigrateDlg(null, true);
        dialog.setTitle("Filter Selection");
        for (int i = 0; i < model.getRowCount(); i++)
        {
            dialog.FileList.add((String) model.getValueAt(i, 0));
            dialog.MailboxList.add((String) model.getValueAt(i, 1));
            dialog.DestList.add((String) model.getValueAt(i, 2));
        }
        // The worker starts before setVisible because the modal dialog blocks here until it
        // closes; reversing the two calls would start the work only after the dialog was closed.
        dialog.startThread();
        dialog.setVisible(true);
    }

    private void formWindowClosing(WindowEvent evt)
    {
        String strMsg = "Are you sure,want to close the Software?";
        ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
        int result = JOptionPane.showConfirmDialog(this, strMsg, Global.strSoftName, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icon1);
        if (result == JOptionPane.YES_OPTION)
        {
            // Exits the whole JVM. No, or dismissing the dialog, leaves the window open because
            // the default close action does nothing.
            System.exit(0);
        }
    }

    // Variables declaration
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    // End of variables declaration
}
