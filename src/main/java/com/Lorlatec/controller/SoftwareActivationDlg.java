/*
 * An activation dialog with a read-only, wrapping text area for the request code and a field for
 * the reply. The caller must set m_strFinal before the dialog is first shown, because the text
 * area is filled once, when the window opens. Activate with non-blank text stores the trimmed
 * reply and closes the dialog, while blank text does nothing. Cancel and the close box dispose
 * without changing the stored reply.
 */
package com.Lorlatec.controller;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Offline activation: shows the request code (m_strFinal) to send to the maker and takes the
 * activation detail received back. m_strNewActivationDetail stays the literal "" when the user
 * cancels; the activation window compares it with != "".
 */
public class SoftwareActivationDlg extends javax.swing.JDialog
{
    /**
     * This is copied into the text area only in windowOpened; a change made after the first show
     * is not displayed.
     */
    public String m_strFinal = "";
    public String m_strComputerName = "";
    public String m_strUsername = "";
    public String m_strPassword = "";
    public String m_strproductCode = "";
    public String m_strUid = "";
    /**
     * Only a successful Activate overwrites this value.
     */
    public String m_strNewActivationDetail = "";

    public SoftwareActivationDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        getContentPane().setBackground(Color.WHITE);
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jLabel2 = new JLabel();
        jTextField1 = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // The close box disposes like Cancel, leaving m_strNewActivationDetail as it was.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowOpened(java.awt.event.WindowEvent evt)
            {
                // windowOpened fires only the first time the window is made visible.
                jTextArea1.setText(m_strFinal);
            }
        });

        jLabel1.setText("Send this request code to get your activation detail:");
        // The area cannot be edited, but its text can still be selected and copied.
        jTextArea1.setEditable(false);
        // Word wrap is not set, so a long code breaks at any character rather than at spaces.
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        jLabel2.setText("Activation detail:");

        jButton1.setText("Activate");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Cancel");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The code area and reply field are both fixed at 420 px, the labels sit at the left, and
        // the buttons sit at the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(jLabel1, GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE)
            .addComponent(jLabel2, GroupLayout.Alignment.LEADING)
            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jButton1)
                .addComponent(jButton2))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addComponent(jScrollPane1)
            .addComponent(jLabel2)
            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton1)
                .addComponent(jButton2))
        );

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Blank or space-only input is ignored without a message, and the dialog stays open.
        if (!jTextField1.getText().trim().isEmpty())
        {
            // Trimming drops spaces that come with pasted text.
            m_strNewActivationDetail = jTextField1.getText().trim();
            dispose();
        }
    }

    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JLabel jLabel2;
    private JTextField jTextField1;
    private JButton jButton1;
    private JButton jButton2;
}
