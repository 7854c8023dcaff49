/*
 * Window that shows the product name from Global.strSoftName and a line telling whether the
 * licence type reported by Global.GeLicType is the full licence or a trial. The constructor builds
 * and packs the components before it centres and styles the window. The OK button and the window's
 * close box both dispose it.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * About box: product name and licence state.
 */
public class AboutDlg extends javax.swing.JDialog
{
    public AboutDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        // Centring needs the packed size, so it comes after initComponents; a null parent centres
        // the window on the screen.
        setLocationRelativeTo(null);
        getContentPane().setBackground(Color.WHITE);
        setTitle("About " + Global.strSoftName);
        // The icon is a classpath resource named by Global.m_gstrIconName, resolved against this
        // class's package unless the name starts with a slash.
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jButton1 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText(Global.strSoftName);

        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        // Any licence type other than LICENSE, null included, shows the trial text; calling equals
        // on the constant keeps a null result from throwing.
        if(Global.LicType.LICENSE.equals(Global.GeLicType()))
        {
            jLabel3.setText("Licensed version");
        }
        else
        {
            jLabel3.setText("Trial version");
        }

        jButton1.setText("OK");
        jButton1.setFocusPainted(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The three components share one centred column at least 320 wide with 30 pixel margins on
        // each side, and the button keeps its 80 pixel width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addGap(30, 30, 30))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addGap(18, 18, 18)
                .addComponent(jButton1)
                .addContainerGap(15, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Same effect as the window's close box, since the close operation is DISPOSE_ON_CLOSE.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        dispose();
    }

    JLabel jLabel1;
    JLabel jLabel3;
    JButton jButton1;
}
