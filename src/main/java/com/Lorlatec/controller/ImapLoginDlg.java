/*
 * Dialog that collects an IMAP server, port, login and password and checks them with one test
 * login through ImapSourceCredentialGrant.CredentialValid. On success it records the account for
 * whichever side the caller flagged. Source accounts become ImapSourceCredentialGrant objects
 * built by a constructor, and destination accounts become ImapDestiCredentialGrant objects filled
 * field by field. Both sides also add the login to a user-name list. Cancel and the close box
 * share one handler, which also sets Global.bCancleBtn and clears both side flags.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Adds one IMAP account. The caller sets Global.bSourceAddBtn or Global.bDestinationAddBtn first;
 * Add logs in once to check the account and, when the server accepts it, appends the credential and
 * the login to the matching Global lists, sets Global.bIsValid and clears the flag. A refused login
 * adds nothing and keeps the dialog open; Cancel leaves Global.bIsValid false.
 */
public class ImapLoginDlg extends javax.swing.JDialog
{

    public ImapLoginDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        // Reset on every construction, so a dialog closed without a successful Add never leaves an
        // earlier true value behind.
        Global.bIsValid = false;
        initComponents();
        setLocationRelativeTo(null);
        getContentPane().setBackground(Color.WHITE);
        setTitle(Global.strSoftName);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jPasswordField1 = new JPasswordField();
        jButton1 = new JButton();
        jButton2 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        // The close box runs the Cancel handler, so closing the window has the same effect on the
        // Global flags as Cancel.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                jButton2ActionPerformed(null);
            }
        });

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 13));
        jLabel1.setText("Enter the IMAP account details");

        jLabel2.setText("IMAP Server:");
        jLabel3.setText("Port:");
        jLabel4.setText("Login (Email):");
        jLabel5.setText("Password:");

        // 993 is the standard port for IMAP over TLS and is offered as the default.
        jTextField2.setText("993");

        jButton1.setText("Add");
        jButton1.setFocusPainted(false);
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
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4)
                            .addComponent(jLabel5))
                        .addGap(12, 12, 12)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(20, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addComponent(jLabel1)
                .addGap(15, 15, 15)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        String strServer = jTextField1.getText().trim();
        String strPort = jTextField2.getText().trim();
        String strUser = jTextField3.getText().trim();
        // Unlike the other three fields, the password is taken exactly as typed and not trimmed,
        // so leading or trailing spaces stay part of it.
        String strPassword = new String(jPasswordField1.getPassword());
        ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));

        // A password of only spaces counts as filled in. A server, port or login of only spaces
        // counts as empty after the trim.
        if(strServer.isEmpty() || strPort.isEmpty() || strUser.isEmpty() || strPassword.isEmpty())
        {
            JOptionPane.showMessageDialog(this, "Please enter server, port, login and password.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }
        // Accepts one to five digits and nothing else: 993 and 65535 pass, while 99a and 123456
        // are refused. No range is checked here, so 99999 also passes.
        if(!strPort.matches("[0-9]{1,5}"))
        {
            JOptionPane.showMessageDialog(this, "Please enter a valid port number.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }

        // The test login runs on the event thread, so the dialog does not repaint or respond until
        // CredentialValid returns; the wait cursor signals this.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Boolean bValid = new ImapSourceCredentialGrant().CredentialValid(strServer, strUser, strPassword, strPort);
        setCursor(Cursor.getDefaultCursor());

        // A null result counts as a refused login, which also guards the unboxing of bValid.
        if(bValid == null || !bValid)
        {
            Global.bIsValid = false;
            JOptionPane.showMessageDialog(this, "Login failed. Please check the server, port, login and password.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }

        // The source flag is tested first, so it wins if both flags are set; only the flag that
        // was acted on is cleared.
        if(Global.bSourceAddBtn)
        {
            // The credential and the login go into two separate lists. The migration dialog finds
            // a credential by comparing its user name, not by its list position.
            Global.lSourceCredential.add(new ImapSourceCredentialGrant(strServer, strUser, strPassword, strPort));
            Global.SourceUserNameList.add(strUser);
            Global.bSourceAddBtn = false;
        }
        else if(Global.bDestinationAddBtn)
        {
            // The destination object gets its four values through its fields rather than through a
            // constructor.
            ImapDestiCredentialGrant objDesti = new ImapDestiCredentialGrant();
            objDesti.m_strDestiHostName = strServer;
            objDesti.m_strDestiUserName = strUser;
            objDesti.m_strDestiPassword = strPassword;
            objDesti.m_strDestiPort = strPort;
            Global.lDestinationCredential.add(objDesti);
            Global.DestinationUserNameList.add(strUser);
            Global.bDestinationAddBtn = false;
        }
        // Set only after a login the server accepted.
        Global.bIsValid = true;
        dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)
    {
        Global.bIsValid = false;
        // Besides the reset, Cancel raises Global.bCancleBtn, which the Add path never clears. It
        // also drops any pending side flag, so the next dialog starts unflagged.
        Global.bCancleBtn = true;
        Global.bSourceAddBtn = false;
        Global.bDestinationAddBtn = false;
        dispose();
    }

    JLabel jLabel1;
    JLabel jLabel2;
    JLabel jLabel3;
    JLabel jLabel4;
    JLabel jLabel5;
    /** Server, port (993 by default), login. */
    JTextField jTextField1;
    JTextField jTextField2;
    JTextField jTextField3;
    JPasswordField jPasswordField1;
    /** Add and Cancel. */
    JButton jButton1;
    JButton jButton2;
}
