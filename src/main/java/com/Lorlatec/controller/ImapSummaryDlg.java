/*
 * Shows a per-folder migration summary in a table held in a static field, so the engine can add
 * and update rows without a reference to the dialog. Each new dialog empties that shared table and
 * places it in its own scroll pane. Stop asks for confirmation and then raises Global.bStopMig,
 * while Close only disposes the window.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Summary of an IMAP migration: one row per folder (account, folder, progress, item count) that the
 * engine adds and updates. Stop asks first, then sets Global.bStopMig.
 */
public class ImapSummaryDlg extends javax.swing.JDialog
{

    public ImapSummaryDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        ((DefaultTableModel) jTableSummaryDlg.getModel()).setRowCount(0);
        initComponents();
        // This runs after pack() inside initComponents, so the final size is known; a null
        // argument centres the dialog on the screen.
        setLocationRelativeTo(null);
        getContentPane().setBackground(Color.WHITE);
        setTitle(Global.strSoftName);
        // The frame icon and the Stop confirmation icon come from the same class-path resource
        // named in Global.m_gstrIconName.
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
    }

    private void initComponents()
    {
        jScrollPane1 = new JScrollPane();
        jButton1 = new JButton();
        jButton2 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // A Swing component can have only one parent, so placing the shared table here takes it
        // out of any earlier dialog's scroll pane.
        jScrollPane1.setViewportView(jTableSummaryDlg);

        jButton1.setText("Stop");
        jButton1.setFocusPainted(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Close");
        jButton2.setFocusPainted(false);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table stretches with the dialog from a 640-pixel default width, and the trailing
        // group pushes Stop and Close to the right edge beneath it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
        int result = JOptionPane.showConfirmDialog(this, "Do you want to stop the migration?", Global.strSoftName, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icon1);
        // Only Yes sets the flag; No, or closing the question window, leaves the migration
        // running.
        if(result == JOptionPane.YES_OPTION)
        {
            Global.bStopMig = true;
        }
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Closing the summary does not set Global.bStopMig, so it removes the window without
        // stopping the migration.
        dispose();
    }

    private JScrollPane jScrollPane1;
    private JButton jButton1;
    private JButton jButton2;
    /**
     * Static, and built before any dialog, because the engine writes its rows directly.
     */
    public static JTable jTableSummaryDlg = new JTable(new DefaultTableModel(new Object[] {"Account", "Folder", "Progress", "Items"}, 0));
}
