/*
 * Main window that collects input paths in a one-column, read-only table and hands them on
 * according to the application type, which is read once into bEml. For the PST/OST and OLM types,
 * Next copies the paths into MigrateDlg.FileList, starts that dialog's background work and shows
 * it modally. For EML, Next asks for save options, creates a timestamped output folder, then runs
 * ConvertEml on a worker thread while the modal ProgressDlg blocks the handler until the worker
 * disposes it. Closing the window asks for confirmation and ends the process on Yes.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Main window of the file converters. PSTTOPDF and the PST/OST converter types list PST/OST
 * files, OLMTOPSTW lists OLM files; both go on to the folder selection in MigrateDlg. EMLTOPST
 * lists source folders of EML/EMLX/MSG files and converts them here after the save options.
 */
public class ConvertPSTFrm extends javax.swing.JFrame
{
    /**
     * Evaluated once when the frame is built, so the labels, the chooser and the Next path stay
     * fixed even if the application type changes later.
     */
    boolean bEml = Global.GetAppType() == Global.AppType.EMLTOPST;

    public ConvertPSTFrm()
    {
        initComponents();
        jScrollPane1.getViewport().setBackground(Color.WHITE);
        setLocationRelativeTo(null);
        getContentPane().setBackground(new Color(244, 248, 249));
        setTitle(Global.strSoftName);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();

        // The frame does not close itself; formWindowClosing decides, so answering No leaves the
        // window open.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });

        jLabel1.setText(bEml ? "Add the folders that hold EML, EMLX or MSG files:"
                : Global.GetAppType() == Global.AppType.OLMTOPSTW ? "Add OLM files:" : "Add PST or OST files:");

        // No cell is editable, so the paths change only through the Add and Remove buttons.
        jTable1.setModel(new DefaultTableModel(new Object[][] {}, new String[] { bEml ? "Source folder" : "File" })
        {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        });
        jScrollPane1.setViewportView(jTable1);

        jButton1.setText("Add");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Remove");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Remove All");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ((DefaultTableModel) jTable1.getModel()).setRowCount(0);
            }
        });

        jButton4.setText("Next");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 640, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jButton1)
                .addComponent(jButton2)
                .addComponent(jButton3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton4))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton1)
                .addComponent(jButton2)
                .addComponent(jButton3)
                .addComponent(jButton4))
        );

        pack();
    }

    /**
     * Adds one folder per click in EML mode. Otherwise it adds every file picked in a single
     * native multi-select dialog, which blocks until it is closed.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        if (bEml)
        {
            JFileChooser fc = new JFileChooser();
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (fc.showDialog(this, "Select") == JFileChooser.APPROVE_OPTION)
            {
                model.addRow(new Object[] { fc.getSelectedFile().getAbsolutePath() });
            }
            return;
        }
        FileDialog filedialog = new FileDialog(this, jLabel1.getText(), FileDialog.LOAD);
        filedialog.setFilenameFilter(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // Case-insensitive extension match: OLM types accept names ending in .olm and the
                // rest accept names ending in .pst or .ost, so Box.OST is accepted.
                return Global.GetAppType() == Global.AppType.OLMTOPSTW
                        ? name.toLowerCase().endsWith(".olm") : name.toLowerCase().matches(".*\\.(pst|ost)");
            }
        });
        filedialog.setMultipleMode(true);
        filedialog.setVisible(true);
        // getFiles returns an empty array when the dialog is cancelled, so nothing is added then.
        for (File file : filedialog.getFiles())
        {
            model.addRow(new Object[] { file.getAbsolutePath() });
        }
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)
    {
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        int selectedRows[] = jTable1.getSelectedRows();
        // Removes from the highest selected index down. With rows 1 and 3 selected, row 3 goes
        // first; removing row 1 first would shift the old row 3 to index 2.
        for (int i = selectedRows.length - 1; i >= 0; i--)
        {
            model.removeRow(selectedRows[i]);
        }
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt)
    {
        int iRowCount = jTable1.getRowCount();
        // An empty table stops here with a warning and opens no further dialog.
        if (iRowCount == 0)
        {
            ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
            JOptionPane.showMessageDialog(this, bEml ? "Please add a source folder." : "Please add files.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }
        if (!bEml)
        {
            MigrateDlg dialog = new MigrateDlg(null, true);
            dialog.setTitle("Filter Selection");
            for (int i = 0; i < iRowCount; i++)
            {
                dialog.FileList.add((String) jTable1.getValueAt(i, 0));
            }
            // The background work starts before setVisible because the modal dialog blocks this
            // call until it closes.
            dialog.startThread();
            dialog.setVisible(true);
            return;
        }
        SaveOptionDlg saveOpt = new SaveOptionDlg(this, true);
        saveOpt.setVisible(true);
        // If bClickOk is false when the modal save dialog returns, no folder is created and no
        // conversion starts.
        if (!saveOpt.bClickOk)
        {
            return;
        }
        String strTime = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss").format(new Date());
        // The new folder, named from the current time to the second, replaces
        // Global.m_gstrSaveDirPath, so the result dialog shown after the conversion points at it.
        Global.m_gstrSaveDirPath = Global.CreateDir(Global.m_gstrSaveDirPath + Global.m_gstrSeprater, "Conversion _" + strTime);
        // The paths are copied out of the table here on the event thread, so the worker never
        // reads the table.
        String strFolders[] = new String[iRowCount];
        for (int i = 0; i < iRowCount; i++)
        {
            strFolders[i] = (String) jTable1.getValueAt(i, 0);
        }
        // Cleared before the worker starts, so a Stop left over from an earlier run does not end
        // this one at once.
        Global.bStopThread = false;
        Global.m_gProgDlg = new ProgressDlg(this, true);
        new Thread(new Runnable() {
            public void run() {
                ConvertEml(strFolders);
            }
        }).start();
        // The progress dialog is modal, so this call returns only after the task that ConvertEml
        // queues at the end disposes it.
        Global.m_gProgDlg.setVisible(true);
    }

    /**
     * Worker thread: each source folder into its own PST (named after the folder) or its own tree of
     * files, then the result dialog on the output folder.
     */
    void ConvertEml(String strFolders[])
    {
        // The stop flag is read here before each folder. A Stop raised while a folder is
        // converting ends the loop before the next folder starts.
        for (String strFolder : strFolders)
        {
            if (Global.bStopThread)
            {
                break;
            }
            ProgressDlg.jLabel1.setText("Converting " + strFolder);
            // Each folder's last path element names its PST: a folder ending in Inbox Backup
            // produces Inbox Backup.pst.
            Global.m_gstrFileName = Global.getLastElementOfPath(strFolder);
            ReadSaveEML objReadSaveEML = new ReadSaveEML();
            objReadSaveEML.SetInputFile(strFolder);
            objReadSaveEML.SetOutPutFile(Global.m_gstrFileName + ".pst");
            objReadSaveEML.LoadFile();
        }
        // Closing the progress dialog and opening the result dialog touch Swing components, so
        // both are queued on the event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                Global.m_gProgDlg.dispose();
                SaveDialog dialog = new SaveDialog(null, true);
                dialog.setTitle(Global.strSoftName);
                // The text depends on whether the stop flag is set when this task runs.
                dialog.jLabel1.setText(Global.bStopThread ? "Process aborted by user." : "Saving process completed successfully.");
                dialog.SetFolder(Global.m_gstrSaveDirPath);
                dialog.setVisible(true);
            }
        });
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt)
    {
        ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
        int result = JOptionPane.showConfirmDialog(this, "Are you sure,want to close the Software?", Global.strSoftName, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icon1);
        // Only Yes ends the process; No, or closing the question box, leaves the window open.
        if (result == JOptionPane.YES_OPTION)
        {
            System.exit(0);
        }
    }

    JLabel jLabel1;
    JScrollPane jScrollPane1;
    JTable jTable1;
    JButton jButton1;
    JButton jButton2;
    JButton jButton3;
    JButton jButton4;
}
