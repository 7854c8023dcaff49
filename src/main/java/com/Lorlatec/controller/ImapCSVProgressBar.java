/*
 * Shows a fixed-size dialog with a wait message, an indeterminate progress bar and a Stop button,
 * and turns the user's stop request into the shared flag Global.bCsvThread. Closing the window
 * sets the flag at once. The Stop button first asks for a yes/no confirmation and then sets the
 * flag and disposes the dialog. The label and progress bar are static fields, so other code can
 * update them through the class, but each new dialog replaces them with its own components. The
 * title and icon both come from Global.strSoftName.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ImapCSVProgressBar extends javax.swing.JDialog 
{
    
    public ImapCSVProgressBar(java.awt.Frame parent, boolean modal) 
    {
        // initComponents must run before setLocationRelativeTo. Its pack fixes the size, and a
        // null reference then centres the sized dialog on the screen.
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(null);
         getContentPane().setBackground(Color.WHITE);
        setTitle(Global.strSoftName);
        // Indeterminate mode animates without a value, since the dialog is given no total to count
        // toward.
        jProgressBar2.setIndeterminate(true);
        // An exact, case-sensitive match on the shared name picks the alternate icon. Every other
        // name, including null, gets the default icon.
        if("Recoveryfix Migration for IMAP".equals(Global.strSoftName)){
                Image icon12 = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/recoveryfix-favicon-48x48.png"));
        setIconImage(icon12);
        }else {
                   Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png"));
        setIconImage(icon);
        }
 
    }
    
    
    
    private void initComponents() 
    {
        jLabel1 = new JLabel();
        jProgressBar2 = new JProgressBar();
        StopbtnPanel2 = new JPanel();
        jButton3 = new JButton();

        // DISPOSE_ON_CLOSE removes the window after the listener below has run. Closing from the
        // title bar therefore sets the stop flag with no confirmation.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() 
        {
            public void windowClosing(java.awt.event.WindowEvent evt) 
            {
                formWindowClosing(evt);
            }
        });

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Please wait until current process finishes");
        jLabel1.setToolTipText("");
        jLabel1.setAlignmentX(5.0F);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setPreferredSize(new java.awt.Dimension(250, 16));

        jProgressBar2.setToolTipText("");

        StopbtnPanel2.setBackground(new java.awt.Color(255, 255, 255));

        jButton3.setText("Stop");
        jButton3.setToolTipText("Stop");
        jButton3.setFocusPainted(false);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout StopbtnPanel2Layout = new GroupLayout(StopbtnPanel2);
        StopbtnPanel2.setLayout(StopbtnPanel2Layout);
        // The 180-pixel leading gap sets the Stop button's horizontal position, and the container
        // gap after it absorbs any extra width.
        StopbtnPanel2Layout.setHorizontalGroup(
            StopbtnPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(StopbtnPanel2Layout.createSequentialGroup()
                .addGap(180, 180, 180)
                .addComponent(jButton3)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        StopbtnPanel2Layout.setVerticalGroup(
            StopbtnPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jButton3)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Label and bar are both held at 375 pixels wide with a 25-pixel left margin. With
        // setResizable(false) and pack, these numbers fix the dialog's size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(StopbtnPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jProgressBar2, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jProgressBar2, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(StopbtnPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt)                                   
    {                                       
        // Only raises the flag; the DISPOSE_ON_CLOSE setting disposes the dialog itself.
        Global.bCsvThread = true;
    }                                      

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt)                                         
    {                                             
            // The two branches differ only in the icon and the confirmation title, both chosen by
            // the same name check as in the constructor.
            if("Recoveryfix Migration for IMAP".equals(Global.strSoftName)){
            ImageIcon icon12 = new ImageIcon(getClass().getResource("/res/recoveryfix-favicon-48x48.png"));
                int result = JOptionPane.showConfirmDialog(this, "Do you want to stop the current process?","Recoveryfix Migration for IMAP",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,icon12);
                // Choosing No or closing the confirmation leaves the flag unset and the dialog
                // open.
                if(result == JOptionPane.YES_OPTION)
                {
                Global.bCsvThread = true;
                dispose();
                }
            }
        else
        {
               ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/Icon1.png"));
        int result = JOptionPane.showConfirmDialog(this, "Do you want to stop the current process?","Kernel IMAP to IMAP Migration",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,icon1);
        if(result == JOptionPane.YES_OPTION)
        {
            Global.bCsvThread = true;
            dispose();
        }
            
        }
     

    }                                        

  
    public static void main(String args[]) 
    {
        // Standalone launcher. It tries the Nimbus look and feel, and if a lookup fails it logs
        // the error and carries on with the default look.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ImapCSVProgressBar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ImapCSVProgressBar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ImapCSVProgressBar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ImapCSVProgressBar.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The dialog is built on the event dispatch thread, as Swing components require.
        java.awt.EventQueue.invokeLater(new Runnable() 
        {
            public void run() 
            {
                ImapCSVProgressBar dialog = new ImapCSVProgressBar(new javax.swing.JFrame(), true);
                // Alongside the class's own close listener, which sets the stop flag, this one
                // ends the JVM when the test window closes.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() 
                {
                    public void windowClosing(java.awt.event.WindowEvent e) 
                    {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

   
    public JPanel StopbtnPanel2;
    private JButton jButton3;
    /**
     * Static, so these point to the components of the most recently built dialog. Outside code can
     * change the message or the bar through the class without a reference to the instance.
     */
    public static JLabel jLabel1;
    public static JProgressBar jProgressBar2;

}
