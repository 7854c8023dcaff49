/*
 * Lets the user sign in to Office 365, keeps a table of mailboxes in step with Global.EmailList
 * and hands them to MigrateDlg for export. Signing in opens Office365LoginDlg modally, which fills
 * Global.EmailList and sets Global.bSaveOk; on success the table is rebuilt from that list, with
 * every row set to read from the mailbox itself. Remove deletes rows from both the table and the
 * list, and Export copies each row's address and chosen source into a MigrateDlg before starting
 * it. Every button first ends any open cell edit, so a source picked in the combo box is already
 * in the model.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Main window of OFFICE365TOPST: sign in to Office 365, list the chosen mailboxes with the part of
 * each to read (mailbox, archive or public folders), then export through MigrateDlg.
 */
public class Office365ToPstFrm extends javax.swing.JFrame
{
    /**
     * These are the choices of the Export From combo editor. The chosen label itself is what
     * Export passes to MigrateDlg, and index 0 is the default for new rows.
     */
    private static final String[] SOURCES = { "Mailbox", "Archive Mailbox", "Public Folder" };

    public Office365ToPstFrm()
    {
        initComponents();
        // The viewport is painted separately from the table, so without this the area below the
        // last row would keep the look-and-feel's default colour instead of white.
        jScrollPane1.getViewport().setBackground(Color.WHITE);
        setLocationRelativeTo(null);
        getContentPane().setBackground(new Color(244, 248, 249));
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
        setTitle(Global.strSoftName);
        // Shows whatever Global.EmailList already holds at start-up; an empty list gives an empty
        // table.
        FillTable();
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

        // Closing asks first; see formWindowClosing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // The layout below gives the table a fixed preferred width of 720 and height of 260, so
        // the window stays at its packed size.
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jLabel1.setIcon(new ImageIcon(getClass().getResource("/res/Bitmap180.png"))); // NOI18N

        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 13)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 255));
        jLabel2.setText("Sign in to Office 365 and choose the mailboxes to export to PST");

        jLabel3.setText("Not signed in to Office 365");

        jTable1.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "Mailbox", "Export From" })
        {
            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
                // Only the Export From column can be edited. The mailbox address in column 0 is
                // read-only and is the value Remove and Export use.
                return columnIndex == 1;
            }
        });
        jTable1.setRowHeight(24);
        jTable1.getColumnModel().getColumn(0).setPreferredWidth(500);
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(200);
        // The combo box editor limits column 1 to the three SOURCES labels.
        jTable1.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox<String>(SOURCES)));
        jScrollPane1.setViewportView(jTable1);

        jButton1.setText("Sign in to Office 365");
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

        jButton3.setText("Export");
        jButton3.setBackground(new Color(34, 129, 191));
        jButton3.setForeground(Color.WHITE);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 720, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3))
                .addContainerGap())
        );

        pack();
    }

    /**
     * One row per mailbox in Global.EmailList, read from the mailbox itself by default.
     */
    private void FillTable()
    {
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        // Clearing first makes repeated calls rebuild rather than append, so any source picked
        // earlier is lost and each row restarts at Mailbox. A duplicate address in the list yields
        // a duplicate row.
        model.setRowCount(0);
        for (String strMailbox : Global.EmailList)
        {
            model.addRow(new Object[] { strMailbox, SOURCES[0] });
        }
    }

    /**
     * Commits a combo value that is still being edited; until then it is not in the model, so
     * Export would read the old source for that row.
     */
    private void StopEditing()
    {
        if (jTable1.isEditing())
        {
            jTable1.getCellEditor().stopCellEditing();
        }
    }

    private void jButton1ActionPerformed(ActionEvent evt)
    {
        StopEditing();
        // The login dialog appends to Global.EmailList; a new sign-in starts a new list, and a
        // cancelled one keeps the old list.
        java.util.ArrayList<String> OldList = new java.util.ArrayList<String>(Global.EmailList);
        Global.EmailList.clear();
        // Reset so that only a successful sign-in in this dialog counts; a true left over from an
        // earlier sign-in would otherwise skip the restore below.
        Global.bSaveOk = false;
        Office365LoginDlg dialog = new Office365LoginDlg(this, true);
        // The dialog is modal, so this call blocks until the login dialog closes and
        // Global.bSaveOk and Global.EmailList hold its result.
        dialog.setVisible(true);
        if (!Global.bSaveOk)
        {
            Global.EmailList.clear();
            Global.EmailList.addAll(OldList);
            return;
        }
        // Reads the user and server that the login dialog stored in Global.objOffice365Detail.
        jLabel3.setText("Signed in as " + Global.objOffice365Detail.UserID + " on " + Global.objOffice365Detail.ServerName);
        FillTable();
    }

    private void jButton2ActionPerformed(ActionEvent evt)
    {
        StopEditing();
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        int selectedRows[] = jTable1.getSelectedRows();
        // remove from the end so the remaining indices stay valid
        for (int i = selectedRows.length - 1; i >= 0; i--)
        {
            // getValueAt returns Object, so List.remove(Object) runs and drops the first equal
            // address rather than an index. With rows 1 and 3 selected, row 3 goes first and row 1
            // keeps its index.
            Global.EmailList.remove(model.getValueAt(selectedRows[i], 0));
            model.removeRow(selectedRows[i]);
        }
    }

    private void jButton3ActionPerformed(ActionEvent evt)
    {
        StopEditing();
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        // An empty table means no sign-in has happened or every row was removed; in that case
        // Export only warns.
        if (model.getRowCount() == 0)
        {
            ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
            JOptionPane.showMessageDialog(this, "Please sign in to Office 365 and choose a mailbox.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }
        // Each mailbox is opened by impersonation, so the tree and the export read that mailbox
        // and not the signed-in account's own.
        Global.objOffice365Detail.bSingleMailbox = true;
        MigrateDlg dialog = new MigrateDlg(null, true);
        dialog.setTitle("Filter Selection");
        // MailboxList keeps the table order, while MailboxDestMap is keyed by address, so if one
        // address appears twice the later row's source wins.
        for (int i = 0; i < model.getRowCount(); i++)
        {
            String strMailbox = (String) model.getValueAt(i, 0);
            dialog.MailboxList.add(strMailbox);
            dialog.MailboxDestMap.put(strMailbox, (String) model.getValueAt(i, 1));
        }
        // Started before setVisible because showing a modal dialog blocks this call until the
        // dialog closes; starting it afterwards would run the work only after the dialog was
        // dismissed.
        dialog.startThread();
        dialog.setVisible(true);
    }

    private void formWindowClosing(WindowEvent evt)
    {
        String strMsg = "Are you sure,want to close the Software?";
        ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
        int result = JOptionPane.showConfirmDialog(this, strMsg, Global.strSoftName, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icon1);
        // The frame uses DO_NOTHING_ON_CLOSE, so No, or closing the question window, keeps the
        // window open. Yes ends the whole JVM, including any running export thread.
        if (result == JOptionPane.YES_OPTION)
        {
            System.exit(0);
        }
    }

    // Variables declaration
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    // End of variables declaration
}
