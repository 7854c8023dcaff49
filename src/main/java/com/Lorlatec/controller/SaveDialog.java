/*
 * Shows a small completion dialog that reports a finished save and displays the save location as a
 * clickable link. The caller sets the location with SetFolder, which stores it in strPath and
 * renders it as an HTML anchor in jLabel4; clicking the label opens strPath with the desktop's
 * file manager. The constructor builds the form through initComponents, then applies the shared
 * icon and title and, for one app type, a different picture. The OK button disposes the dialog,
 * and main shows it on its own for a preview.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class SaveDialog extends javax.swing.JDialog {
    /**
     * Location shown and opened by the link label; it stays empty until SetFolder is called.
     */
    public String strPath = "";

    /** Creates new form SaveDialog */
    public SaveDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first, because the lines below style components it creates.
        initComponents();
         getContentPane().setBackground(Color.WHITE);

        // A null argument centres the dialog on the screen rather than on its parent.
        setLocationRelativeTo(null);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
        this.setTitle(Global.strSoftName);
         
        jLabel4.setForeground(Color.BLUE.darker());
        jLabel4.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // Only for the OLMTOPSTW app type is the picture replaced, with the image chosen by
        // Global.bForKernel. If the resource is missing, the exception is printed and the icon set
        // in initComponents stays.
        if (Global.GetAppType() == Global.AppType.OLMTOPSTW) {
            if (Global.bForKernel) {
                try {
                    Image img1 = ImageIO.read(getClass().getResource("/res/Bitmap180.png"));
                    jLabel2.setIcon(new ImageIcon(img1));
                } catch (Exception ex) {
                    System.out.println(ex);
                }
            } else {
                try {
                    Image img1 = ImageIO.read(getClass().getResource("/res/Recoveryfix.png"));
                    jLabel2.setIcon(new ImageIcon(img1));
                } catch (Exception ex) {
                    System.out.println(ex);
                }
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();

        // Closing the window only disposes this dialog and leaves the application running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(255, 255, 255));
        setResizable(false);

        jLabel1.setBackground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Saving process completed successfully.");

        jLabel2.setBackground(new java.awt.Color(255, 255, 255));
        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/Icon1.png"))); // NOI18N

        jLabel4.setBackground(new java.awt.Color(255, 255, 255));
        jLabel4.setText("sssssssssssssss");
        jLabel4.setToolTipText("Save Location");
        jLabel4.setName(""); // NOI18N
        jLabel4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel4MouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel4MouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel4MouseExited(evt);
            }
        });

        jButton1.setBackground(new java.awt.Color(82, 106, 131));
        jButton1.setForeground(new java.awt.Color(255, 255, 255));
        jButton1.setText("OK");
        jButton1.setToolTipText("OK");
        jButton1.setAutoscrolls(true);
        jButton1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton1.setOpaque(true);
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButton1MouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButton1MouseExited(evt);
            }
        });
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Fixed gaps put the labels 60 pixels from the left, the picture at 163 and the button at
        // 173. Top to bottom the order is picture, message, link, then button.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(60, 60, 60)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 319, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 294, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(173, 173, 173)
                        .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(163, 163, 163)
                        .addComponent(jLabel2)))
                .addGap(45, 45, 45))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addGap(5, 5, 5)
                .addComponent(jLabel1)
                .addGap(1, 1, 1)
                .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jButton1)
                .addContainerGap())
        );

        // pack sizes the dialog to the layout's preferred sizes; the dialog cannot be resized
        // because of the setting above.
        pack();
    }

    /**
     * Wrapping the path in an HTML anchor makes the label draw it in link style; the link text is
     * the path exactly as given.
     */
    public void SetFolder(String strFolder)
    {
        strPath = strFolder;
       jLabel4.setText("<html><a href=''>" + strPath + "</a></html>");
    }

     /**
      * Opens the directory holding the file by cutting the absolute path at its last separator, so
      * C:\out\mail.pst opens C:\out. A path with no separator makes lastIndexOf return -1, and
      * substring then throws.
      */
     public void openContaiingFolder(File file) throws IOException{

    String absoluteFilePath = file.getAbsolutePath();

    // directory that contains the file
    File folder = new File(absoluteFilePath.substring(0, absoluteFilePath.lastIndexOf(File.separator)));

    openFolder(folder);

     }

     /**
      * Does nothing when the desktop API is not supported; otherwise IOException from Desktop.open
      * reaches the caller.
      */
     public void openFolder(File folder) throws IOException{

        // use the native host environment to open the directory
        if (Desktop.isDesktopSupported()) {
            Desktop.getDesktop().open(folder);
        }
     }

     /**
      * Opens strPath itself, not its parent; any failure, such as a path that does not exist, is
      * ignored.
      */
     private void jLabel4MouseClicked(java.awt.event.MouseEvent evt)
    {
        try {
            openFolder(new File(strPath));
        } catch (Exception e) {
        }


    }

    /**
     * Entering and leaving both set the same link markup, so hovering does not change the label.
     */
    private void jLabel4MouseEntered(java.awt.event.MouseEvent evt)
    {
         jLabel4.setText("<html><a href=''>" + strPath+ "</a></html>");
    }

    private void jLabel4MouseExited(java.awt.event.MouseEvent evt)
    {
         jLabel4.setText("<html><a href=''>" + strPath+ "</a></html>");
    }

    /**
     * Hides the owner window only when the action command is exactly the text ok; the dialog
     * itself is always disposed.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
      if(evt.getActionCommand().equals("ok"))
      {
           this.getOwner().setVisible(false);

      }
          
        dispose();
    }

    /**
     * On hover the button turns red; leaving it sets a dark blue that is not the colour given in
     * initComponents.
     */
    private void jButton1MouseEntered(java.awt.event.MouseEvent evt) {
           jButton1.setBackground(new Color(231, 76, 60));
        jButton1.setForeground(new Color(255, 255, 255));

    }

    private void jButton1MouseExited(java.awt.event.MouseEvent evt) {
        jButton1.setBackground(new Color(52, 73, 94));
        jButton1.setForeground(new Color(255, 255, 255));
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // For the standalone preview, the Nimbus look and feel is tried; any failure is logged and
        // the default look stays.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SaveDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SaveDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SaveDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SaveDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Built on the event dispatch thread with a new, unshown owner frame; closing the
            // dialog exits the whole process.
            public void run() {
                SaveDialog dialog = new SaveDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private javax.swing.JButton jButton1;
    /**
     * jLabel1 and jLabel4 are public, so callers can change the message and link text directly.
     */
    public javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    public javax.swing.JLabel jLabel4;

}
