package com.Lorlatec.controller;

import java.awt.FileDialog;
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class frmImapToImap extends javax.swing.JFrame {

    int rowNo = 0;
    public static DefaultTableModel tblModel;
    public static Thread tOpenProg;
    String strCSVFileName = "";
    java.awt.FileDialog fd = null;
    ImageIcon IconLogo;
    private javax.swing.JPanel AddDestinationDlgPanel;
    private javax.swing.JPanel DestinationMailBoxesPanel;
    private javax.swing.JPanel SourceMailBoxesPanel1;
    private javax.swing.JPanel SourcePSTOSTFilesPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JList<String> jList4;
    private javax.swing.JList<String> jList6;
    public static javax.swing.JTable jMapTable;
    private javax.swing.JPanel jPRecDest;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JPanel jPanel29;
    private javax.swing.JPanel jpRecSource;

    
    public void WriteCsvFile() {

        FileDialog fd;
        fd = new FileDialog(this, "Save");
        fd.setMode(FileDialog.SAVE);  ///Save window  

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date dateN = new Date();
        String strFile = formatter.format(dateN);

        fd.setFile("IMAP_USER_" + strFile + ".csv");
        fd.setMultipleMode(true);
        fd.setFilenameFilter(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                String[] supportedImageFiles = {"csv", "csv"};
                for (int i = 0; i < supportedImageFiles.length; i++) {
                    if (name.endsWith(supportedImageFiles[i])) {
                        return true;
                    }
                }
                return false;
            }
        });

        fd.setVisible(true);

        if (fd.getFile() != null) {
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date date = new Date();
            String StrfileName = fd.getFile();
            strFile = formatter2.format(date);
            if (!StrfileName.contains(".csv") && !StrfileName.contains(".CSV")) {
                strFile = StrfileName + strFile + ".csv";
            } else {
                strFile = StrfileName;
            }

            String strDirName = fd.getDirectory();
            String csvFile = strDirName + strFile;  ////complete path
            String strSourceLoginAccoutn = "";
            String strSourceServerName = "";
            String strSourcePassword = "";
            String strSourceport = "";
            String SourceProxyIp = null;
            String SourceConnectSSL = "0";
            String SourceProxyPort = null;

            String DestiProxyIp = null;
            String DesetiConnectSSL = "0";
            String DestiProxyPort = null;
            String BottomTableDestiLoginAccount = null;

            ArrayList<String> SourceUserList = new ArrayList<>();
            ArrayList<String> DestiUserList = new ArrayList<>();
            if (SourceMailBoxesPanel1.isVisible()) {
                DefaultListModel listModel = (DefaultListModel) jList6.getModel();
                int iRowCount = listModel.getSize();

                for (int i = 0; i < iRowCount; i++) {
                    String SourceLoginAccount = (String) jList6.getModel().getElementAt(i);
                    SourceUserList.add(SourceLoginAccount); //// add source Login Account.
                }
            }
            if (DestinationMailBoxesPanel.isVisible()) {
                DefaultListModel EmaillistModel = (DefaultListModel) jList4.getModel();
                int rowCount = EmaillistModel.getSize();
                String[] simpleArray = new String[rowCount];
                for (int i = 0; i < rowCount; i++) {
                    String DestiLoginAccount = EmaillistModel.elementAt(i).toString();
                    DestiUserList.add(DestiLoginAccount); //// add Destination Login Account.
                }
            }
            if (jPanel29.isVisible()) {
                int iRowCnt;
                DefaultTableModel tbl = tblModel;
                iRowCnt = tbl.getRowCount();
                for (int i = 0; i < iRowCnt; i++) {
                    String strMailBox = tbl.getValueAt(i, 0).toString();
                    BottomTableDestiLoginAccount = tbl.getValueAt(i, 1).toString();

                }
            }
            try {
                CsvFileWriter CsvFileW = new CsvFileWriter(csvFile);
                CsvFileW.CreateColumn("");
                if (DestiUserList.size() > 0) {

                    if (jPanel29.isVisible()) {
                        String BottomTableSourceLoginAccount;
                        int iRowCnt;
                        DefaultTableModel tbl = tblModel;
                        iRowCnt = tbl.getRowCount();
                        for (int i = 0; i < iRowCnt; i++) {
                            BottomTableSourceLoginAccount = tbl.getValueAt(i, 0).toString();
                            BottomTableDestiLoginAccount = tbl.getValueAt(i, 1).toString();

                            String strTempServerName = null;
                            String strTempUserName = null;
                            String strTempPassword = null;
                            String strTempport = null;
                            //// Destination Mailbox Credentials
                            for (int item = 0; item < Global.lDestinationCredential.size(); item++) {
                                if (Global.lDestinationCredential.get(item).m_strDestiUserName.equals(BottomTableDestiLoginAccount)) {
                                    strTempServerName = Global.lDestinationCredential.get(item).m_strDestiHostName;
                                    strTempUserName = Global.lDestinationCredential.get(item).m_strDestiUserName;
                                    strTempPassword = Global.lDestinationCredential.get(item).m_strDestiPassword;
                                    strTempport = Global.lDestinationCredential.get(item).m_strDestiPort;
                                    break;
                                }
                            }
                            //// Source Mailbox Credentials
                            for (int itm = 0; itm < Global.lSourceCredential.size(); itm++) {
                                if (Global.lSourceCredential.get(itm).m_strSourceUserName.equals(BottomTableSourceLoginAccount)) {
                                    strSourceServerName = Global.lSourceCredential.get(itm).m_strSourceServerName;
                                    strSourceLoginAccoutn = Global.lSourceCredential.get(itm).m_strSourceUserName;
                                    strSourcePassword = Global.lSourceCredential.get(itm).m_strSourcePassword;
                                    strSourceport = Global.lSourceCredential.get(itm).m_strSourcePort;
                                    break;
                                }

                            }
                            CsvFileW.WriteData(BottomTableSourceLoginAccount, strSourceLoginAccoutn, strSourcePassword, strSourceServerName, strSourceport, SourceConnectSSL, SourceProxyIp, SourceProxyPort, BottomTableDestiLoginAccount, strTempUserName, strTempPassword, strTempServerName, strTempport, DesetiConnectSSL, DestiProxyIp, DestiProxyPort);
                        }
                    }
                    for (int i = 0; i < DestiUserList.size(); i++) {
                        CsvFileW.WriteData("", "", "", "", "", "", "", "", Global.lDestinationCredential.get(i).m_strDestiUserName, Global.lDestinationCredential.get(i).m_strDestiUserName, Global.lDestinationCredential.get(i).m_strDestiPassword, Global.lDestinationCredential.get(i).m_strDestiHostName, Global.lDestinationCredential.get(i).m_strDestiPort, DesetiConnectSSL, DestiProxyIp, DestiProxyPort);
                    }
                    CsvFileW.CloseFile();
                } else {
                    for (int i = 0; i < SourceUserList.size(); i++) {
                        CsvFileW.WriteData(SourceUserList.get(i), "", "", "", "");
                    }
                    CsvFileW.CloseFile();
                }
            } catch (Exception ex) {
                Logger.getLogger(frmController.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("No Selection ");
        }
    }

    public void ImportFromCSV() {
        try {
            strCSVFileName = "";
            if (Global.bCsvThread) {
                Global.bCsvThread = false;
                return;
            }
            int iDestiSize = 0;

            if (fd.getFile() != null) {

                String strDirName = fd.getDirectory();
                String strFileName = fd.getFile();
                String csvFile = strDirName + strFileName;
                strCSVFileName = csvFile;
                jList6.removeAll();
                jList4.removeAll();
                int iCount = tblModel.getRowCount();
                for (int i = (iCount - 1); i >= 0; i--) {

                    tblModel.removeRow(i);
                }
                jMapTable.setModel(tblModel);

                if (!Global.SourceUserNameList.isEmpty()) {
                    try {
                        Global.SourceUserNameList.clear();
                    } catch (Exception ex) {
                        System.out.println(ex.getMessage());
                    }
                }
                if (!Global.DestinationUserNameList.isEmpty()) {
                    try {
                        Global.DestinationUserNameList.clear();
                    } catch (Exception ex) {
                        System.out.println(ex.getMessage());
                    }
                }
                Global.MapMailBoxAcc.clear();
                DefaultListModel EmaillistModel = new DefaultListModel();
                DefaultListModel SourcelistModel = new DefaultListModel();
                DefaultListModel FilelistModel = new DefaultListModel();
                Map<String, String> MapFileMailBox = new HashMap<String, String>();
                ImapSourceCredentialGrant sourceCredential = null;
                ImapDestiCredentialGrant destnationCredential = null;
                boolean bValidFile = true;
                try {
                    BufferedReader br = new BufferedReader(new FileReader(csvFile));
                    while (br.ready()) {
                        try {

                            System.out.println("Enter in Loop");

                            if (Global.bCsvThread) {
                                Global.bCsvThread = false;
                                return;
                            }
                            String st = br.readLine();
                            Scanner scanner = new Scanner(st);
                            String input = "";
                            input = scanner.next();
                            if (input == null || input.equals("")) {
                                System.out.println("File is Empty:");
                            }
                            String[] data = st.split(",");
                            int idataLen = data.length;

                            if (idataLen <= 1) {
                                try {
                                    Thread.sleep(5000);                 //1000 milliseconds is one second.
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                                JFrame jf = new JFrame();
                                jf.setAlwaysOnTop(true);
                                String imagePath3 = "res/Icon1.png";
                                new ImageIcon(getClass().getResource(imagePath3));
                                Global.m_gProgBarCSVDlg.setVisible(false);
                                JOptionPane.showMessageDialog(jf, "Please select correct file.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, IconLogo);
                                return;
                            } else {
                                if (bValidFile) {
                                    bValidFile = false;
                                    if (!data[0].equalsIgnoreCase("Source Imap Mailbox")) {
                                        String imagePath3 = "res/Icon1.png";
                                        new ImageIcon(getClass().getResource(imagePath3));
                                        Global.m_gProgBarCSVDlg.setVisible(false);
                                        try {
                                            Thread.sleep(5000);                 //1000 milliseconds is one second.
                                        } catch (InterruptedException ex) {
                                            ex.printStackTrace();
                                        }
                                        JFrame jf = new JFrame();
                                        jf.setAlwaysOnTop(true);
                                        JOptionPane.showMessageDialog(jf, "Please select correct file.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, IconLogo);
                                        return;
                                    }
                                }
                            }
                            if (idataLen < 16) {
                                try {
                                    Thread.sleep(5000);                 //1000 milliseconds is one second.
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                                JFrame jf = new JFrame();
                                jf.setAlwaysOnTop(true);
                                String imagePath3 = "res/Icon1.png";
                                new ImageIcon(getClass().getResource(imagePath3));
                                JOptionPane.showMessageDialog(jf, "Please select correct file.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, IconLogo);
                                return;
                            }
                            if (data[0].contains("Source Imap Mailbox")) {
                                continue;
                            }
                            sourceCredential = new ImapSourceCredentialGrant();
                            boolean bSValid = sourceCredential.CredentialValid(data[3], data[1], data[2], data[4]);
                            destnationCredential = new ImapDestiCredentialGrant();
                            boolean bDValid = sourceCredential.CredentialValid(data[11], data[9], data[10], data[12]);

                            if (bSValid) {
                                bSValid = false;
                                if (data.length >= 2) {
                                    if (!data[1].isEmpty()) {
                                        if (!alreadyInList(FilelistModel, data[1])) {
                                            FilelistModel.addElement(data[1]);
                                        }
                                    }
                                    if (!data[9].isEmpty()) {
                                        if (!alreadyInList(EmaillistModel, data[9])) {
                                            if (bDValid) {
                                                EmaillistModel.addElement(data[9]);
                                            }
                                        }
                                    }
                                    if (!data[1].isEmpty() && !data[9].isEmpty()) {
                                        if (bDValid) {
                                            MapFileMailBox.put(data[1], data[9]);
                                        }
                                    }
                                } else if (data.length == 1) {
                                    if (!data[1].isEmpty()) {
                                        if (!alreadyInList(FilelistModel, data[1])) {
                                            FilelistModel.addElement(data[1]);
                                        }
                                    }
                                }
                                if (!data[2].isEmpty()) {
                                    sourceCredential.m_strSourceServerName = data[3];
                                    sourceCredential.m_strSourceUserName = data[1];
                                    sourceCredential.m_strSourcePassword = data[2];
                                    sourceCredential.m_strSourcePort = data[4];
                                    Global.lSourceCredential.add(sourceCredential);
                                    Global.SourceUserNameList.add(data[1]);
                                }
                            }
                            if (bDValid) {
                                bDValid = false;
                                destnationCredential.m_strDestiHostName = data[11];
                                destnationCredential.m_strDestiUserName = data[9];
                                destnationCredential.m_strDestiPassword = data[10];
                                destnationCredential.m_strDestiPort = data[12];
                                Global.lDestinationCredential.add(destnationCredential);
                                Global.DestinationUserNameList.add(data[9]);
                            }
                        } catch (HeadlessException | IOException | SecurityException ex) {
                            System.out.println(ex.getMessage());
                        }
                    }
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }

                if (Global.SourceUserNameList.size() > 0 && FilelistModel.getSize() > 0) {
                    jList6.setModel(FilelistModel);
                    if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                        jpRecSource.setVisible(false);
                        SourceMailBoxesPanel1.setVisible(true);
                        SourcePSTOSTFilesPanel.setVisible(false);
                    } else {
                        SourcePSTOSTFilesPanel.setVisible(false);
                        SourceMailBoxesPanel1.setVisible(true);
                        jpRecSource.setVisible(false);
                    }
                }

                if (Global.DestinationUserNameList.size() > 0 && Global.SourceUserNameList.size() > 0) {
                    for (int i = 0; i < Global.DestinationUserNameList.size(); i++) {
                        if (!EmaillistModel.contains(Global.DestinationUserNameList.get(i))) {
                            EmaillistModel.addElement(Global.DestinationUserNameList.get(i));
                        }
                    }

                    jList6.setModel(FilelistModel);
                    jList4.setModel(EmaillistModel);
                    iDestiSize = EmaillistModel.getSize();
                    int iTableCount = tblModel.getRowCount();
                    try {
                        for (int k = (iTableCount - 1); k >= 0; k--) {
                            tblModel.removeRow(k);
                        }
                    } catch (Exception ex) {
                        System.out.println(ex.getMessage());
                    }
                    jMapTable.clearSelection();
                    jMapTable.setModel(tblModel);
                    DefaultListModel listModel = (DefaultListModel) jList6.getModel();
                    int index = listModel.getSize();
                    //// Add Mailbox in Column 1

                    for (int i = 0; i < index; i++) {
                        String pstFile = listModel.get(i).toString();
                        rowNo = tblModel.getRowCount();
                        TableColumn secondColumn = null;
                        //// Add login Account in Column 2
                        DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
                        int iCount1 = EmaillistModel1.getSize();
                        String[] values = new String[iCount1 + 1];
                        values[0] = "--Select Destination--";
                        for (int j = 1; j < iCount1 + 1; j++) {
                            String strUserToAddInCombo = EmaillistModel1.elementAt(j - 1).toString();
                            values[j] = strUserToAddInCombo;
                        }

                        secondColumn = jMapTable.getColumnModel().getColumn(1);
                        JComboBox objCBX = new JComboBox(values);
                        objCBX.setSelectedIndex(0);
                        secondColumn.setCellEditor(new GSuiteComboboxEditor(objCBX));
                        secondColumn.setCellRenderer(new GsuiteComboboxRenderer(values));
                        tblModel.addRow(new Object[2]);
                        tblModel.setValueAt(pstFile, rowNo, 0);
                        tblModel.setValueAt(objCBX.getSelectedItem(), rowNo, 1);
                    }
                    MapFileMailBox.clear();
                    if (FilelistModel.getSize() > 0) {
                        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                            jpRecSource.setVisible(false);
                            SourceMailBoxesPanel1.setVisible(true);
                            SourcePSTOSTFilesPanel.setVisible(false);
                        } else {
                            SourcePSTOSTFilesPanel.setVisible(false);
                            SourceMailBoxesPanel1.setVisible(true);
                            jpRecSource.setVisible(false);
                        }
                    } else {
                        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                            jpRecSource.setVisible(true);
                            SourceMailBoxesPanel1.setVisible(false);
                            SourcePSTOSTFilesPanel.setVisible(false);
                        } else {
                            SourcePSTOSTFilesPanel.setVisible(true);
                            SourceMailBoxesPanel1.setVisible(false);
                            jpRecSource.setVisible(false);
                        }
                    }
                    if (EmaillistModel.getSize() > 0) {
                        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                            jPRecDest.setVisible(false);
                            DestinationMailBoxesPanel.setVisible(true);
                            AddDestinationDlgPanel.setVisible(false);
                        } else {
                            AddDestinationDlgPanel.setVisible(false);
                            DestinationMailBoxesPanel.setVisible(true);
                            jPRecDest.setVisible(false);
                        }
                    } else {
                        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                            jPRecDest.setVisible(true);
                            DestinationMailBoxesPanel.setVisible(false);
                            AddDestinationDlgPanel.setVisible(false);
                        } else {
                            AddDestinationDlgPanel.setVisible(true);
                            DestinationMailBoxesPanel.setVisible(false);
                            jPRecDest.setVisible(false);
                        }
                    }

                    if (FilelistModel.getSize() == 0 && EmaillistModel.getSize() == 0) {
                        JFrame jf = new JFrame();
                        jf.setAlwaysOnTop(true);
                        String imagePath3 = "res/Icon1.png";
                        new ImageIcon(getClass().getResource(imagePath3));
                        JOptionPane.showMessageDialog(Global.m_gProgBarCSVDlg, "Please select correct file.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, IconLogo);
                        return;
                    }

                }

                if (DestinationMailBoxesPanel.isVisible()) {
                    jPanel20.setVisible(false);
                    jPanel29.setVisible(true);
                } else {
                    jPanel20.setVisible(true);
                    jPanel29.setVisible(false);
                }

            }

            return;
        } catch (Exception Ex) {
            System.out.println(Ex.getMessage());
        }

    }

    public void startThread() {
        SwingWorker sw1 = new SwingWorker() {
            @Override
            protected Void doInBackground() throws Exception {
                tOpenProg = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Global.m_gProgBarCSVDlg = new ImapCSVProgressBar(null, true);
                        Global.m_gProgBarCSVDlg.setLocationRelativeTo(null);
                        if (Global.GetAppType() == Global.AppType.IMAPTOIMAP) {
                            ImapCSVProgressBar.jLabel1.setText("Please wait until current process finishes");
                        }
                        Global.m_gProgBarCSVDlg.setModal(true);
                        Global.m_gProgBarCSVDlg.setVisible(true);
                    }
                });
                tOpenProg.start();
                Global.bStopThread = false;

                ImportFromCSV();
                Global.m_gProgBarCSVDlg.setVisible(false);
                return null;
            }

            @Override
            protected void done() {
                tOpenProg.interrupt();
                Global.m_gProgBarCSVDlg.setVisible(false);
                System.out.println("done");
            }
        };
        sw1.execute();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmImapToImap.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmImapToImap obj = new frmImapToImap();
                obj.setVisible(true);
                obj.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

            }
        });
    }

}
