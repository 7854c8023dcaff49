/*
 * A fixed-message dialog closed by an OK button; it is centred on screen with the program icon,
 * but no title is set. Both OK and the close box dispose it.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Summary shown after a run that saves nothing to a file.
 */
public class SummaryDlg extends javax.swing.JDialog
{

    public SummaryDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        // This comes after initComponents, whose pack() sets the size that centring on the screen
        // needs.
        setLocationRelativeTo(null);
        getContentPane().setBackground(Color.WHITE);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jButton1 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jLabel1.setText("The selected items have been processed.");

        jButton1.setText("OK");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The label has fixed 25 px margins on both sides, so the message sets the width, and the
        // OK button is centred under it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addComponent(jLabel1)
                .addGap(25, 25, 25))
            .addComponent(jButton1)
        );
        // Fixed 20 px gaps sit above and below the message, with the container gap under the
        // button.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGap(20, 20, 20)
            .addComponent(jLabel1)
            .addGap(20, 20, 20)
            .addComponent(jButton1)
            .addContainerGap()
        );

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        dispose();
    }

    /**
     * This field is package-private, so code in the same package can change the message before
     * showing the dialog.
     */
    JLabel jLabel1;
    private JButton jButton1;
}
