/*
 * Dialog that works in two phases. First, startThread lists the folders of every source account
 * named in Global.listsourceTableValue on a background thread and fills the checkbox table on the
 * event thread. Then Migrate groups the checked rows by account and pairs each account with its
 * destination from Global.MapMailBoxAcc, looking up both credentials by user name in the Global
 * lists. For each pair it opens a database connection, then ImapFilterMigrate copies that
 * account's folders with the chosen filters. The dialog disposes itself before the migration
 * thread starts, so progress and the final message go through the non-modal ImapSummaryDlg.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

/**
 * "Set Filter and Migrate": lists the folders of every mapped source account (Global.MapMailBoxAcc)
 * with a checkbox each, takes the filters, then runs ImapFilterMigrate once per source/destination
 * pair on a worker thread while ImapSummaryDlg shows the progress.
 */
public class ImapMigrationDlg extends javax.swing.JDialog
{

    public ImapMigrationDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(null);
        getContentPane().setBackground(Color.WHITE);
        setTitle(Global.strSoftName);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);

        // Labels for the buttons of the picker panels, shared by both panels.
        Properties p = new Properties();
        p.put("text.today", "Today");
        p.put("text.month", "Month");
        p.put("text.year", "Year");
        // Each picker has its own date model, so the two dates are independent; the formatter
        // shows them as dd-MM-yyyy.
        datePickerFrom = new JDatePickerImpl(new JDatePanelImpl(new UtilDateModel(), p), new DateLabelFormatter());
        datePickerTo = new JDatePickerImpl(new JDatePanelImpl(new UtilDateModel(), p), new DateLabelFormatter());
        // The pickers are not part of the generated layout; they are placed in the two 170 by 30
        // placeholder panels of the filter box.
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.PAGE_AXIS));
        jPanel2.add(datePickerFrom);
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.PAGE_AXIS));
        jPanel3.add(datePickerTo);

        LocalDate now = LocalDate.now();
        // The date model counts months from 0, LocalDate from 1.
        datePickerFrom.getModel().setDate(now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth());
        // Both pickers start with today's date as their value.
        datePickerFrom.getModel().setSelected(true);
        datePickerTo.getModel().setDate(now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth());
        datePickerTo.getModel().setSelected(true);
        // Called once with no event to match the pickers to the date checkbox. The checkbox starts
        // unchecked, so the pickers start disabled.
        jCheckBox4ActionPerformed(null);
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jCheckBox5 = new JCheckBox();
        jPanel1 = new JPanel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jCheckBox3 = new JCheckBox();
        jCheckBox4 = new JCheckBox();
        jLabel2 = new JLabel();
        jPanel2 = new JPanel();
        jLabel3 = new JLabel();
        jPanel3 = new JPanel();
        jLabel4 = new JLabel();
        jTextField1 = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // The close box routes to Cancel, which also stops a folder listing that is still running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                jButton2ActionPerformed(null);
            }
        });

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 13));
        jLabel1.setText("Reading the folders of the source mailboxes...");

        jTable1.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {"Select", "Source Account", "Folder", "Items"}
        ) {
            // A Boolean column 0 makes the table draw and edit it as a checkbox, and the Integer
            // column right-aligns the item counts. Only the checkbox column is editable.
            Class[] types = new Class [] {Boolean.class, String.class, String.class, Integer.class};
            boolean[] canEdit = new boolean [] {true, false, false, false};

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTable1.setRowHeight(22);
        // A fixed column order keeps the column indices used by the handlers valid: 0 select, 1
        // account, 2 folder.
        jTable1.getTableHeader().setReorderingAllowed(false);
        jTable1.getColumnModel().getColumn(0).setMaxWidth(60);
        jTable1.getColumnModel().getColumn(3).setMaxWidth(80);
        jScrollPane1.setViewportView(jTable1);
        jScrollPane1.getViewport().setBackground(Color.WHITE);

        jCheckBox5.setText("Select all");
        // Starts checked to match the listing, which adds every row already ticked.
        jCheckBox5.setSelected(true);
        jCheckBox5.setOpaque(false);
        jCheckBox5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox5ActionPerformed(evt);
            }
        });

        jPanel1.setBackground(Color.WHITE);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Filters"));

        jCheckBox1.setText("Skip empty folders");
        jCheckBox1.setOpaque(false);
        jCheckBox2.setText("Skip Bin/Trash folders");
        jCheckBox2.setOpaque(false);
        jCheckBox3.setText("Skip mails already migrated");
        jCheckBox3.setOpaque(false);
        jCheckBox4.setText("Migrate only mails sent in this date range:");
        jCheckBox4.setOpaque(false);
        jCheckBox4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox4ActionPerformed(evt);
            }
        });

        jLabel2.setText("From:");
        jPanel2.setOpaque(false);
        jLabel3.setText("To:");
        jPanel3.setOpaque(false);
        jLabel4.setText("Destination parent folder (optional):");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jCheckBox1)
                        .addGap(18, 18, 18)
                        .addComponent(jCheckBox2)
                        .addGap(18, 18, 18)
                        .addComponent(jCheckBox3))
                    .addComponent(jCheckBox4)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBox1)
                    .addComponent(jCheckBox2)
                    .addComponent(jCheckBox3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBox4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jButton1.setText("Migrate");
        jButton1.setToolTipText("Migrate the checked folders");
        jButton1.setFocusPainted(false);
        // Stays disabled until a listing has put at least one row in the table.
        jButton1.setEnabled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Cancel");
        jButton2.setFocusPainted(false);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                    .addComponent(jCheckBox5)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBox5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Lists the folders of each mapped source on a background thread and returns at once; the
     * mailbox progress dialog shows meanwhile and its Stop (Global.bStopThread) ends the listing.
     */
    public void startThread()
    {
        tFolderThread = new Thread(new Runnable() {
            public void run() {
                ReadFolders();
            }
        });
        // The thread is kept in a field so that Cancel can tell whether a listing is still
        // running.
        tFolderThread.start();
    }

    private void ReadFolders()
    {
        // The progress dialog is modal, so it is opened through the event queue rather than from
        // this thread. Its setVisible call blocks only that queued task while Swing keeps
        // dispatching events, so the final queued task below can still dispose it.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                Global.m_gMailboxProgBar = new imapMailboxProgressbar(null, true);
                imapMailboxProgressbar.JLMailboxName.setText("Reading folders...");
                Global.m_gMailboxProgBar.setVisible(true);
            }
        });

        // Rows and failures are gathered here, off the event thread, and handed to Swing in one
        // queued task at the end.
        final List<Object[]> lRows = new ArrayList<>();
        final List<String> lFailed = new ArrayList<>();
        // Only accounts named in Global.listsourceTableValue are listed, each with the credential
        // whose login matches it.
        for(String strSource : Global.listsourceTableValue)
        {
            if(Global.bStopThread)
            {
                break;
            }
            ImapSourceCredentialGrant objSource = FindSourceCredential(strSource);
            if(objSource == null)
            {
                lFailed.add(strSource);
                continue;
            }
            // FolderDetails appends, so the lists of an earlier listing go first.
            objSource.listmailboxName.clear();
            objSource.listmailboxNumber.clear();
            try
            {
                // An exception is only printed. The source then counts as failed through the
                // empty-list check below, unless a Stop was raised.
                objSource.FolderDetails();
            }
            catch(Exception ex)
            {
                System.out.println(ex.getMessage());
            }
            // A source read while stopping is not reported, since its list may be empty only
            // because of the Stop.
            if(objSource.listmailboxName.isEmpty() && !Global.bStopThread)
            {
                lFailed.add(strSource);
            }
            for(int i = 0; i < objSource.listmailboxName.size(); i++)
            {
                // Names and counts are parallel lists, so a name without a matching count shows 0
                // items.
                int iCount = i < objSource.listmailboxNumber.size() ? objSource.listmailboxNumber.get(i) : 0;
                lRows.add(new Object[] {Boolean.TRUE, strSource, objSource.listmailboxName.get(i), iCount});
            }
        }
        // Captured before queueing, so the label reflects the state at the end of the loop.
        final boolean bStopped = Global.bStopThread;

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                if(Global.m_gMailboxProgBar != null)
                {
                    Global.m_gMailboxProgBar.dispose();
                }
                DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
                // Clearing first means a repeated listing replaces the rows rather than adding to
                // them.
                model.setRowCount(0);
                for(Object[] row : lRows)
                {
                    model.addRow(row);
                }
                jButton1.setEnabled(model.getRowCount() > 0);
                if(bStopped)
                {
                    jLabel1.setText("Folder listing stopped: the list may be incomplete.");
                }
                else
                {
                    jLabel1.setText("Select the folders to migrate");
                }
                // isDisplayable is false once the dialog has been disposed, for example after
                // Cancel, so no warning appears for a closed dialog.
                if(!lFailed.isEmpty() && isDisplayable())
                {
                    ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
                    JOptionPane.showMessageDialog(ImapMigrationDlg.this, "No folders could be read from: " + String.join(", ", lFailed), Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                }
            }
        });
    }

    /**
     * Returns the first credential whose user name equals the given login exactly, case included,
     * or null; a null login matches no entry.
     */
    private static ImapSourceCredentialGrant FindSourceCredential(String strUser)
    {
        for(ImapSourceCredentialGrant objSource : Global.lSourceCredential)
        {
            if(objSource.m_strSourceUserName != null && objSource.m_strSourceUserName.equals(strUser))
            {
                return objSource;
            }
        }
        return null;
    }

    /**
     * Same rule for the destination list. Migrate passes the mapped destination here, so a source
     * missing from MapMailBoxAcc yields null.
     */
    private static ImapDestiCredentialGrant FindDestiCredential(String strUser)
    {
        for(ImapDestiCredentialGrant objDesti : Global.lDestinationCredential)
        {
            if(objDesti.m_strDestiUserName != null && objDesti.m_strDestiUserName.equals(strUser))
            {
                return objDesti;
            }
        }
        return null;
    }

    private void jCheckBox5ActionPerformed(java.awt.event.ActionEvent evt)
    {
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        for(int i = 0; i < model.getRowCount(); i++)
        {
            // Applies the Select all state to every row, overriding single ticks.
            model.setValueAt(jCheckBox5.isSelected(), i, 0);
        }
    }

    private void jCheckBox4ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The pickers' text fields and drop-down buttons are switched together, so a disabled
        // range can neither be typed into nor opened.
        boolean bDate = jCheckBox4.isSelected();
        datePickerFrom.setEnabled(bDate);
        datePickerTo.setEnabled(bDate);
        // Component 1 of a picker is its drop-down button.
        datePickerFrom.getComponent(1).setEnabled(bDate);
        datePickerTo.getComponent(1).setEnabled(bDate);
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
        if(jTable1.isEditing())
        {
            // A checkbox still being edited is committed first, so its latest tick counts in the
            // scan below.
            jTable1.getCellEditor().stopCellEditing();
        }
        // Checked folders per source account, in table order.
        final Map<String, List<String>> mapFolders = new LinkedHashMap<>();
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        for(int i = 0; i < model.getRowCount(); i++)
        {
            // Boolean.TRUE.equals treats a null cell as unchecked.
            if(Boolean.TRUE.equals(model.getValueAt(i, 0)))
            {
                String strSource = (String) model.getValueAt(i, 1);
                // Rows are grouped per account: rows (a, Inbox), (b, Inbox), (a, Sent) give a ->
                // [Inbox, Sent] and b -> [Inbox], with a first.
                if(!mapFolders.containsKey(strSource))
                {
                    mapFolders.put(strSource, new ArrayList<String>());
                }
                mapFolders.get(strSource).add((String) model.getValueAt(i, 2));
            }
        }
        if(mapFolders.isEmpty())
        {
            JOptionPane.showMessageDialog(this, "Please select at least one folder.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }

        // Both dates stay null when the date filter is off and are passed to the engine as null.
        Date dateFrom = null;
        Date dateTo = null;
        if(jCheckBox4.isSelected())
        {
            dateFrom = (Date) datePickerFrom.getModel().getValue();
            dateTo = (Date) datePickerTo.getModel().getValue();
            // With the range on, both pickers must hold a value; a cleared picker gives null here.
            if(dateFrom == null || dateTo == null)
            {
                JOptionPane.showMessageDialog(this, "Please select both dates.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                return;
            }
            // The time of day is dropped: a From value of day 5 at 14:30 becomes day 5 at 00:00.
            dateFrom = StartOfDay(dateFrom, 0);
            // The engine searches SENTBEFORE the "to" date, so the day after is passed to keep the
            // chosen last day in the range.
            dateTo = StartOfDay(dateTo, 1);
            // Picking the same day for both passes, since the end moves to the next midnight; only
            // a From date after the To date is refused.
            if(!dateFrom.before(dateTo))
            {
                JOptionPane.showMessageDialog(this, "The start date must not be after the end date.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                return;
            }
        }

        // The filter values are copied into finals here on the event thread, before the dialog is
        // disposed and the worker starts.
        final boolean bSkipEmpty = jCheckBox1.isSelected();
        final boolean bSkipTrash = jCheckBox2.isSelected();
        final boolean bSkipMigrated = jCheckBox3.isSelected();
        final Date from = dateFrom;
        final Date to = dateTo;
        final String strParentFolder = jTextField1.getText().trim();

        // This dialog goes first: while a modal dialog shows, the summary window could not be used.
        dispose();
        // The summary dialog is non-modal, so setVisible returns and the thread below starts while
        // the summary is showing.
        Global.m_gProgBarSummDlg = new ImapSummaryDlg(null, false);
        Global.m_gProgBarSummDlg.setVisible(true);

        tMigThread = new Thread(new Runnable() {
            public void run() {
                Migrate(mapFolders, bSkipEmpty, bSkipTrash, bSkipMigrated, from, to, strParentFolder);
            }
        });
        tMigThread.start();
    }

    /**
     * Returns midnight of the given day in the default time zone, moved iAddDays days forward.
     * Calendar carries across months, so the last day of a month plus 1 gives the first day of the
     * next month.
     */
    private static Date StartOfDay(Date date, int iAddDays)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, iAddDays);
        return cal.getTime();
    }

    private void Migrate(Map<String, List<String>> mapFolders, boolean bSkipEmpty, boolean bSkipTrash, boolean bSkipMigrated, Date from, Date to, String strParentFolder)
    {
        // Pairs run one after another, in the order the accounts first appeared in the table.
        for(Map.Entry<String, List<String>> entry : mapFolders.entrySet())
        {
            String strSource = entry.getKey();
            // A source missing from the map gives a null destination, so no credential matches and
            // the pair is logged as skipped.
            String strDesti = Global.MapMailBoxAcc.get(strSource);
            ImapSourceCredentialGrant objSource = FindSourceCredential(strSource);
            ImapDestiCredentialGrant objDesti = FindDestiCredential(strDesti);
            if(objSource == null || objDesti == null)
            {
                Global.objImapWriteLog.writeLog("No account details for " + strSource + " -> " + strDesti + ", skipped.");
                continue;
            }
            Global.objImapWriteLog.writeLog("Migration " + strSource + " -> " + strDesti + " started.");
            // Copied mails are recorded on every run; only the skip depends on bSkipMigrated.
            Global.objDemoSQLTestDB.DBFolderCreation(strSource, strDesti);
            try
            {
                // Global.bIsDBConn records whether the connection opened. A missing driver class
                // counts as not connected and does not stop the run.
                Global.bIsDBConn = Global.objDemoSQLTestDB.CreateConnection();
            }
            catch(ClassNotFoundException ex)
            {
                System.out.println(ex.getMessage());
                Global.bIsDBConn = false;
            }
            // A Stop ends the run of this pair only; the next pair starts clean.
            Global.bStopMig = false;
            try
            {
                // Any exception from the engine is logged and marks the account's unfinished
                // summary rows as failed; the loop then goes on with the next pair.
                new ImapFilterMigrate().ImapFilterMigrationToDestination(entry.getValue(), bSkipEmpty, bSkipTrash, bSkipMigrated, from, to, strParentFolder, objSource, objDesti);
            }
            catch(Exception ex)
            {
                System.out.println(ex);
                Global.objImapWriteLog.writeLog("Migration " + strSource + " -> " + strDesti + " failed: " + ex);
                MarkFailed(strSource);
            }
            // The connection is closed and the flag cleared after every pair, whether it
            // succeeded, failed or was stopped.
            Global.objDemoSQLTestDB.CloseConn();
            Global.bIsDBConn = false;
        }
        // Cleared after the last pair, so a Stop raised during that pair does not carry over.
        Global.bStopMig = false;

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
                // The summary window is the parent, so the message appears over it; this dialog is
                // already disposed.
                JOptionPane.showMessageDialog(Global.m_gProgBarSummDlg, "Migration finished.", Global.strSoftName, JOptionPane.INFORMATION_MESSAGE, icon1);
            }
        });
    }

    // Summary rows of the account still showing a percentage were cut short by an error.
    private static void MarkFailed(final String strSource)
    {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Column 0 holds the account and column 2 the status. The update is queued on the
                // event thread because it is called from the worker.
                DefaultTableModel model = (DefaultTableModel) ImapSummaryDlg.jTableSummaryDlg.getModel();
                for(int i = 0; i < model.getRowCount(); i++)
                {
                    // Rows of the account that still show a percentage such as 40% become Failed;
                    // rows that already show another status stay as they are.
                    if(strSource.equals(model.getValueAt(i, 0)) && String.valueOf(model.getValueAt(i, 2)).endsWith("%"))
                    {
                        model.setValueAt("Failed", i, 2);
                    }
                }
            }
        });
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Only a listing that is still running is stopped. A migration already under way is not
        // affected, since this dialog is disposed by then.
        if(tFolderThread != null && tFolderThread.isAlive())
        {
            Global.bStopThread = true;
        }
        dispose();
    }

    /** Folder listing and migration threads (join them to wait in a test). */
    Thread tFolderThread;
    Thread tMigThread;

    JLabel jLabel1;
    JScrollPane jScrollPane1;
    /** Columns: Select (Boolean), Source Account, Folder, Items. */
    JTable jTable1;
    /** Select all. */
    JCheckBox jCheckBox5;
    JPanel jPanel1;
    /** Skip empty folders, skip Bin/Trash, skip already migrated, date range. */
    JCheckBox jCheckBox1;
    JCheckBox jCheckBox2;
    JCheckBox jCheckBox3;
    JCheckBox jCheckBox4;
    JLabel jLabel2;
    JPanel jPanel2;
    JLabel jLabel3;
    JPanel jPanel3;
    JLabel jLabel4;
    /** Destination parent folder ("" = none). */
    JTextField jTextField1;
    /** Migrate and Cancel. */
    JButton jButton1;
    JButton jButton2;
    public JDatePickerImpl datePickerFrom;
    public JDatePickerImpl datePickerTo;
}
