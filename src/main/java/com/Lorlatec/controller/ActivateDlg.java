/*
 * Shows a startup frame where the user either continues in trial mode or activates a licence with
 * an email address, an activation password and a duration. Both buttons set the licence type in
 * Global and open the main frame for the current Global.GetAppType(), then dispose this frame. For
 * activation, the handler computes a registration number from the email and a product code from
 * ConvertLicenceType, and it continues only if that number equals the typed password. On a match
 * it builds a tagged string, encodes it with EncryptString and passes it to SoftwareActivationDlg,
 * then records the returned detail in an SQLite table on macOS or under a Windows registry key.
 * The app type should be set in Global before construction; the constructor falls back to EMLTOPST
 * when it is unset.
 */
package com.Lorlatec.controller;

import com.Lorlatec.controller.Global.AppType;
import com.Lorlatec.controller.Global.LicType;
import com.aspose.email.system.DateTime;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.nio.file.FileSystems;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Top-level frame rather than a dialog. Closing it from the title bar ends the program
 * (EXIT_ON_CLOSE). Each button handler instead opens the next frame first and then removes this
 * one with dispose().
 */
public class ActivateDlg extends javax.swing.JFrame {

    /**
     * Creates new form ActivateDlg
     */
    public ActivateDlg() {
        // Must run first: the lines below use jButton1, jButton2 and jLabel2, which stay null
        // until initComponents creates them.
        initComponents();

        getContentPane().setBackground(Color.WHITE);
        // Runs after initComponents has called pack(), so the frame is centred using its final
        // packed size.
        this.setLocationRelativeTo(null);

        // Replaces the fixed title set in initComponents with the product name held in Global.
        this.setTitle(Global.strSoftName);

        // Gives the app type a default when the frame is launched without one. If GetAppType()
        // stayed null, none of the app-type tests in either button handler would match.
        if (Global.GetAppType() == null) {
            Global.SetAppType(AppType.EMLTOPST);
        }
        Global.SetSeparator();

        jLabel2.setText(Global.strSoftName);

        try
        {
            // On macOS the buttons are made opaque and borderless so that the custom background
            // colours from initComponents are painted. Any exception here, including one from OS
            // detection, is swallowed so the frame still opens.
            if (Global.getOSType() == Global.OSType.MacOS) {
                jButton1.setOpaque(true);
                jButton1.setBorderPainted(false);
                jButton2.setOpaque(true);
                jButton2.setBorderPainted(false);
            }
        } catch (Exception ex)
        {

        }

        // Replaces the fixed /res/Icon1.png icon from initComponents with the resource named by
        // Global.m_gstrIconName.
        Image icon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource(Global.m_gstrIconName));
        this.setIconImage(icon);
        jLabel2.setText(Global.strSoftName);
    }

    /**
     * Builds the form's components and layout.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jLabel5 = new JLabel();
        jLabel3 = new JLabel();
        jTextField1 = new JTextField();
        jLabel4 = new JLabel();
        jPasswordField1 = new JPasswordField();
        jButton2 = new JButton();
        jButton1 = new JButton();
        jComboBox1 = new JComboBox<>();
        jLabel6 = new JLabel();

        // The title-bar close button exits the whole JVM. The handlers below do not rely on this;
        // they call dispose() after showing the next frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Software Actiavtion");
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png")));
        setResizable(false);
        // Each time the frame gains focus, formWindowActivated sets the icon from Global again.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        jPanel1.setBackground(new Color(255, 255, 255));

        jLabel2.setBackground(new Color(255, 255, 255));
        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 14));
        jLabel2.setForeground(new Color(0, 0, 255));
        // Fixed text only; the constructor overwrites it with Global.strSoftName.
        jLabel2.setText("Kernel Mac OLM To Office 365");

        jLabel1.setBackground(new Color(255, 255, 255));
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/res/licence.png")));
        jLabel1.setToolTipText("");

        jLabel5.setBackground(new Color(255, 255, 255));
        jLabel5.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel5.setForeground(new Color(149, 160, 200));
        jLabel5.setText("Please activate the software if already purchased or click Continue Trial to Activate");
        jLabel5.setToolTipText("");

        jLabel3.setBackground(new Color(255, 255, 255));
        jLabel3.setText("Email Address :");
        jLabel3.setToolTipText("");

        jTextField1.setName("");

        jLabel4.setBackground(new Color(255, 255, 255));
        jLabel4.setText("Activation Password :");
        jLabel4.setToolTipText("");

        jPasswordField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jPasswordField1ActionPerformed(evt);
            }
        });

        // These are the resting colours of the activation button. jButton2MouseExited restores
        // exactly these values, so a change here must also be made there.
        jButton2.setBackground(new Color(33, 146, 81));
        jButton2.setForeground(new Color(255, 255, 255));
        jButton2.setText("Proceed for Activation");
        jButton2.setToolTipText("Proceed for Activation");
        jButton2.setBorder(null);
        jButton2.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton2MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton2MouseExited(evt);
            }
        });
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // Resting colours of the trial button. jButton1MouseExited restores these values, so both
        // places must change together.
        jButton1.setBackground(new Color(195, 195, 195));
        jButton1.setForeground(new Color(0, 128, 255));
        jButton1.setText("Continue Trial");
        jButton1.setToolTipText("Continue Trial");
        jButton1.setActionCommand("");
        jButton1.setBorder(null);
        jButton1.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton1MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton1MouseExited(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                jButton1MouseReleased(evt);
            }
        });
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The selected entry is passed unchanged as the duration to ConvertLicenceType and is also
        // stored as the licence duration. Renaming an entry therefore changes both the
        // product-code lookup input and the saved value.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "1 Year", "2 Year", "Unlimited" }));

        jLabel6.setBackground(new Color(255, 255, 255));
        jLabel6.setText("Duration :");
        jLabel6.setToolTipText("");

        // The message label (477), image (181), title (294) and the two buttons (157 and 163) have
        // fixed widths. The input column beside the three labels is non-resizable as a group, and
        // the email field has a preferred width of 269.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(0, 21, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 477, GroupLayout.PREFERRED_SIZE)
                        .addGap(19, 19, 19))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
                        .addGap(164, 164, 164))))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(86, 86, 86)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(120, 120, 120)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 294, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(54, 54, 54)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jComboBox1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jTextField1, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE)
                            .addComponent(jPasswordField1))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // From top to bottom: title, image, message, then the email, password and duration rows,
        // then the button row. Each row is baseline-aligned so the label text lines up with the
        // field text.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(30, 30, 30)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(34, Short.MAX_VALUE))
        );

        // The outer layout places the panel with a 6-pixel gap on the left and top only; the panel
        // stretches to fill the rest.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to the preferred layout. Because setResizable(false) was called above,
        // the frame keeps this size.
        pack();
    }

    /**
     * Returns a new ARGB image exactly w by h, with srcImg stretched into it using bilinear
     * interpolation. The aspect ratio is not kept: a 200×100 source scaled to 50×50 is squeezed
     * horizontally.
     */
    private Image getScaledImage(Image srcImg, int w, int h) {
        java.awt.image.BufferedImage resizedImg = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = resizedImg.createGraphics();

        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(srcImg, 0, 0, w, h, null);
        // Releases the drawing context; the drawn pixels stay in resizedImg.
        g2.dispose();

        return resizedImg;
    }

    /**
     * Continue Trial handler. It sets the licence type to TRIAL and opens the frame that matches
     * the app type, then disposes this frame. If the type matches no test, nothing changes and
     * this frame stays open.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
         if (Global.GetAppType() == AppType.OLMTOPST) 
        {
            Global.SetLicType(LicType.TRIAL);

            OlmToPstMain OlmFrame = new OlmToPstMain();
            OlmFrame.setVisible(true);
            dispose();
        }
         
         // OLMTOOFFICE365 and PSTTOOFFICE365 (next test) both open frmController.
         if (Global.GetAppType() == AppType.OLMTOOFFICE365) 
         {
             Global.SetLicType(LicType.TRIAL);
             
            frmController fc = new frmController();
            fc.setVisible(true);
            dispose();
         }
         
        if (Global.GetAppType() == AppType.PSTTOOFFICE365) {
            Global.SetLicType(LicType.TRIAL);
             
            frmController fc = new frmController();
            fc.setVisible(true);
            dispose();
        }
        
        // The three tests above are standalone ifs. The else-if chain starts here, so the
        // converter branches below run only when the type is not OFFICE365TOPST.
        if (Global.GetAppType() == AppType.OFFICE365TOPST) {
            Global.SetLicType(LicType.TRIAL);
             
            Office365ToPstFrm fc = new Office365ToPstFrm();
            fc.setVisible(true);
            dispose();
        }
       else if (Global.GetAppType() == AppType.PSTTOPDF || Global.GetAppType() == AppType.OSTConverter
               || Global.GetAppType() == AppType.PSTConverter || Global.GetAppType() == AppType.PSTtoEMLConverter
               || Global.GetAppType() == AppType.OSTtoPDFConverter || Global.GetAppType() == AppType.PSTtoPDFConverter) 
       {
            Global.SetLicType(LicType.TRIAL);
            
            ConvertPSTFrm olmMain = new ConvertPSTFrm();
            olmMain.setVisible(true);
            
            dispose();
       }
       else if (Global.GetAppType() == AppType.EMLTOPST) 
       {
            Global.SetLicType(LicType.TRIAL);
            
            
            ConvertPSTFrm olmMain = new ConvertPSTFrm();
            olmMain.setVisible(true);
            
            dispose();
       }
       else if(Global.GetAppType() == AppType.OLMTOPSTW)
       {
        Global.SetLicType(LicType.TRIAL);
            
            ConvertPSTFrm olmMain = new ConvertPSTFrm();
            olmMain.setVisible(true);
            
            dispose();            
       }
       else if (Global.GetAppType() == AppType.IMAPTOIMAP)
       {
            // Opened from the IMAP window, which stays open behind it.
            dispose();
       }
    }

    /**
     * On hover the trial button darkens to grey 150 with white text. jButton1MouseExited puts back
     * the colours from initComponents.
     */
    private void jButton1MouseEntered(java.awt.event.MouseEvent evt) {
        jButton1.setBackground(new Color(150, 150, 150));
        jButton1.setForeground(new Color(255, 255, 255));
    }

    private void jButton1MouseExited(java.awt.event.MouseEvent evt) {
        jButton1.setBackground(new Color(195, 195, 195));
        jButton1.setForeground(new Color(0, 128, 255));
    }

    /**
     * On hover the green darkens from (33,146,81) to (24,112,62). The text stays white in both
     * states.
     */
    private void jButton2MouseEntered(java.awt.event.MouseEvent evt) {
        jButton2.setBackground(new Color(24, 112, 62));
        jButton2.setForeground(new Color(255, 255, 255));
    }

    private void jButton2MouseExited(java.awt.event.MouseEvent evt) {
        jButton2.setBackground(new Color(33, 146, 81));
        jButton2.setForeground(new Color(255, 255, 255));
    }

    /**
     * Returns the local host name. If that is null or blank, it uses the COMPUTERNAME environment
     * variable, and if that is also null or blank, the literal "UNKNOWN-HOST". An
     * UnknownHostException from getLocalHost propagates before either fallback is tried.
     */
    public static String getHostname() throws UnknownHostException {
        InetAddress iAddress = InetAddress.getLocalHost();
        String hostname = iAddress.getHostName();
        if (hostname != null && !hostname.trim().equals("")) {
            return hostname;
        }
        hostname = System.getenv().get("COMPUTERNAME");
        if (hostname != null && !hostname.trim().equals("")) {
            return hostname;
        }
        return "UNKNOWN-HOST";
    }

    /**
     * Returns a new random UUID string, 36 characters with hyphens, different on each call. The
     * activation handler calls it once and reuses that value in the encoded string, in the dialog
     * fields and as the stored struid.
     */
    private String GetUniqueID() {
        UUID UniqueID = UUID.randomUUID();
        String strUniqueID = UniqueID.toString();

        return strUniqueID;
    }

    /**
     * Looks up the interface bound to the local host address and formats its hardware bytes as
     * two-digit uppercase hex joined by hyphens. For example, bytes 0x00, 0x1A and a signed -85
     * become "00-1A-AB", because %X formats a Byte as unsigned. Any exception is printed, and the
     * initial value is returned.
     */
    public String GetMacAddress() {
        String MacAddress = "";
        try {
            InetAddress ip = InetAddress.getLocalHost();
            NetworkInterface network = NetworkInterface.getByInetAddress(ip);

            byte[] mac = network.getHardwareAddress();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
            }
            MacAddress = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MacAddress;
    }

    /**
     * This method and the next three each resolve the empty path against the current directory:
     * the user.dir property, Paths, File and the default FileSystem respectively. Java takes the
     * current directory from user.dir, so they normally return the same string.
     */
    private String printCurrentWorkingDirectory1() {
        String userDirectory = System.getProperty("user.dir");
        return userDirectory;
    }

    private String printCurrentWorkingDirectory2() {
        String userDirectory = Paths.get("")
                .toAbsolutePath()
                .toString();
        return userDirectory;

    }

    private String printCurrentWorkingDirectory3() {
        String userDirectory = new File("")
                .getAbsolutePath();
        return userDirectory;
    }

    private String printCurrentWorkingDirectory4() {
        String userDirectory = FileSystems.getDefault()
                .getPath("")
                .toAbsolutePath()
                .toString();
        return userDirectory;
    }
    private boolean Activate()
    {
        boolean bRes = true;
        
        return bRes;
    }

    /**
     * Maps a licence type and a duration to a product code. It passes a fixed table to
     * ST_LICE_PARSE.ParsLic and returns what GetCodeFor gives. A code is produced only on Windows
     * or macOS and only for EMLTOPST or OLMTOPSTW. A null argument, any other app type or OS, or
     * an exception all return the initial value of strRes.
     */
    public String ConvertLicenceType(String strLicType, String strnumberOfYear) {
        String strRes = "";
        try {

            if (strLicType == null) {
                return strRes;
            }
            if (strnumberOfYear == null) {
                return strRes;
            }

            // Windows and macOS use different tables with the same layout. Each line holds a name
            // followed by three codes separated by tabs and spaces; how a line and column are
            // chosen is decided inside ST_LICE_PARSE.
            if (Global.getOSType() == Global.OSType.Windows) {
                if ((Global.GetAppType() == AppType.EMLTOPST) || (Global.GetAppType() == AppType.OLMTOPSTW)) 
                {
                    ST_LICE_PARSE objST_LICE_PARSE = new ST_LICE_PARSE();
                    objST_LICE_PARSE.ParsLic("Kernel Migration for IMAP - 25 Mailboxes\t\tKERIMTIMTF              KERIMTIM2TF             KERIMTIMUTF\nKernel Migration for IMAP - 50 Mailboxes\t\tKERIMTIMFT\t\tKERIMTIM2FT             KERIMTIMUFT\nKernel Migration for IMAP - 100 Mailboxes\t\tKERIMTIMHU\t\tKERIMTIM2HU\t\tKERIMTIMUHU\nKernel Migration for IMAP - 250 Mailboxes\t\tKERIMTIMTHF\t\tKERIMTIM2THF\t\tKERIMTIMUTHF\nKernel Migration for IMAP - 500 Mailboxes\t\tKERIMTIMFH\t\tKERIMTIM2FH\t\tKERIMTIMUFH\nKernel Migration for IMAP - 1000 Mailboxes\t\tKERIMTIMOTH\t\tKERIMTIM2OTH\t\tKERIMTIMUOTH\nKernel Migration for IMAP - 2000 Mailboxes\t\tKERIMTIMTTH\t\tKERIMTIM2TTH            KERIMTIMUTTH\nKernel Migration for IMAP - 5000 Mailboxes\t\tKERIMTIMFTH             KERIMTIM2FTH\t\tKERIMTIMUFTH\nKernel Migration for IMAP - Unlimited Mailboxes   \tKERIMTIMULM\t\tKERIMTIM2ULM\t\tKERIMTIMUULM\n");

                    strRes = objST_LICE_PARSE.GetCodeFor(strLicType, strnumberOfYear);
                } else {
                    return strRes;
                }
            } else if (Global.getOSType() == Global.OSType.MacOS) {
                if ((Global.GetAppType() == AppType.EMLTOPST) || (Global.GetAppType() == AppType.OLMTOPSTW)) 
                {
                    ST_LICE_PARSE objST_LICE_PARSE = new ST_LICE_PARSE();
                    objST_LICE_PARSE.ParsLic("Kernel Migration for IMAP - 25 Mailboxes\t\tKERIMTIMTFQ              KERIMTIM2TFQ             KERIMTIMUTFQ\nKernel Migration for IMAP - 50 Mailboxes\t\tKERIMTIMFTQ\t\tKERIMTIM2FTQ             KERIMTIMUFTQ\nKernel Migration for IMAP - 100 Mailboxes\t\tKERIMTIMHUQ\t\tKERIMTIM2HUQ\t\tKERIMTIMUHUQ\nKernel Migration for IMAP - 250 Mailboxes\t\tKERIMTIMTHFQ\t\tKERIMTIM2THFQ\t\tKERIMTIMUTHFQ\nKernel Migration for IMAP - 500 Mailboxes\t\tKERIMTIMFHQ\t\tKERIMTIM2FHQ\t\tKERIMTIMUFHQ\nKernel Migration for IMAP - 1000 Mailboxes\t\tKERIMTIMOTHQ\t\tKERIMTIM2OTHQ\t\tKERIMTIMUOTHQ\nKernel Migration for IMAP - 2000 Mailboxes\t\tKERIMTIMTTHQ\t\tKERIMTIM2TTHQ            KERIMTIMUTTHQ\nKernel Migration for IMAP - 5000 Mailboxes\t\tKERIMTIMFTHQ             KERIMTIM2FTHQ\t\tKERIMTIMUFTHQ\nKernel Migration for IMAP - Unlimited Mailboxes   \tKERIMTIMULMQ\t\tKERIMTIM2ULMQ\t\tKERIMTIMUULMQ\n");

                    strRes = objST_LICE_PARSE.GetCodeFor(strLicType, strnumberOfYear);
                } else {
                    return strRes;
                }
            }

        } catch (Exception ex) {
            // A parsing failure is only printed. The method then returns whatever strRes held at
            // that point, normally the initial value.
            System.out.println(ex.getMessage());
        }
        return strRes;
    }

    // XOR key bytes for EncryptString (placeholder values)
    int hexData[] = new int[800];

    /**
     * Encodes a string by XOR-ing each character with hexData at the same index, then writing each
     * result as at least two uppercase hex digits. An input longer than hexData (800 entries)
     * throws ArrayIndexOutOfBoundsException.
     */
    public String EncryptString(String strFinal) {
        char ch[] = null;
        ch = new char[65536];
        for (int n = 0; n < strFinal.length(); n++) {
            ch[n] = strFinal.charAt(n);
            // The key is taken by position, so the same character encodes differently at different
            // indices. For example, if hexData[0] were 0x0F, 'A' (0x41) would become 0x4E.
            ch[n] = (char) (ch[n] ^ hexData[n]);
        }
        String strFinalRet = "";
        for (int n = 0; n < strFinal.length(); n++) {
            String hexStr = null;
            // %02X sets a minimum width, not a maximum. A result above 0xFF, such as 0x263A,
            // yields four digits, so the output is not always exactly twice the input length.
            hexStr = String.format("%02X", (int) ch[n]);
            strFinalRet += hexStr;
        }
        int nLenRSA = strFinalRet.length();

        return strFinalRet;
    }

    // Doubles single quotes so a value can be placed inside an SQL string literal
    private static String sqlText(String value) {
        // String.valueOf turns null into the text "null" instead of throwing. For example, O'Neil
        // becomes O''Neil, which closes the literal correctly.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Proceed for Activation handler. It validates the inputs, compares the password with the
     * expected registration number, runs SoftwareActivationDlg, and stores the activation detail
     * per OS. It then marks the licence as LICENSE and switches to the main frame.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        String strUsername = jTextField1.getText();
        String strPassword = jPasswordField1.getText();
        String strDuration = (String) jComboBox1.getSelectedItem();
        String strproductCode = "";

        ImageIcon icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
        // Only an exactly empty field is rejected; input made of spaces passes this check and the
        // next.
        if (strUsername.equals("")) {
            JOptionPane.showMessageDialog(this, "Please enter Email Address.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }
        if (strPassword.equals("")) {
            JOptionPane.showMessageDialog(this, "Please enter Activation Password.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }

        String strregnumobt = "";

        
        String strComputerName = "";
        String strIPAddress = "";
        String MacAddess = "";
       
        Global.strproductCode = "RFXEMTP";
        // The licence type passed here is always "Unlimited Mailboxes", so the resulting code
        // depends only on the chosen duration, the app type and the OS. The result in
        // Global.strproductCode is then used for the registration number, the tagged string and
        // the dialog.
        Global.strproductCode = ConvertLicenceType("Unlimited Mailboxes", strDuration);
        // The expected password is derived from the email and product code. Activation continues
        // only when the typed password equals it exactly, including letter case.
        strregnumobt = MainClass.GetRegistrationNumber(strUsername, Global.strproductCode);
           

        if (strregnumobt.equals(strPassword)) {
            String strNew = "";
            SoftwareActivationDlg objSoftwareActivationDlg = new SoftwareActivationDlg(this, true);

            try {
                
               
                InetAddress iAddress = InetAddress.getLocalHost();
                strComputerName = iAddress.getHostName();
                String strUid = GetUniqueID();
                String strFinal = "";
                String strRegKey = "";

                // Picks the registry key name used on Windows. For PSTTOPDF only this first test
                // applies. For OLMTOPSTW and EMLTOPST, the value chosen here is replaced by the
                // tests that follow, according to Global.bForKernel.
                if ((Global.GetAppType() == AppType.PSTTOPDF) || (Global.GetAppType() == AppType.OLMTOPSTW)) {
                    strRegKey = "KernelEmailtoPDFConverter";
                } else {
                    strRegKey = "KernelEMLtoPSTConverter";
                }

                if(Global.GetAppType() == AppType.OLMTOPSTW)
                {
                    if(Global.bForKernel == true)
                    {    
                        strRegKey = "KernelOLMtoPstConverter";
                    }	
                    else
                    {    
                        strRegKey = "RecoveryfixOLMtoPstConverter";
                    }	
                }	
				
				if(Global.GetAppType() == AppType.EMLTOPST)
				{
				   if(Global.bForKernel == true)
				   {    
					   strRegKey = "KernelEMLtoPSTConverter";
				   }	
				   else
				   {    
					   strRegKey = "RecoveryfixEMLtoPSTConverter";
				   }	
				}

                // Each of the six values is wrapped in "<TAG>" markers, in this order: computer
                // name, uid, software name, email, product code, password. Host "PC1" and uid "u1"
                // would start the string as "<TAG>PC1<TAG>u1<TAG>".
                strFinal = "<TAG>" + strComputerName + "<TAG>" + strUid + "<TAG>"
                        + Global.strSoftName + "<TAG>" + strUsername + "<TAG>"
                        + Global.strproductCode + "<TAG>" + strPassword + "<TAG>";

                strFinal = EncryptString(strFinal);

                objSoftwareActivationDlg.setLocationRelativeTo(null);

                jLabel2.setText(Global.strSoftName);

                // The dialog's fields are set before setVisible(true) is called. Its
                // m_strNewActivationDetail is read right after setVisible returns.
                objSoftwareActivationDlg.m_strFinal = strFinal;
                objSoftwareActivationDlg.m_strComputerName = strComputerName;
                objSoftwareActivationDlg.m_strUsername = strUsername;
                objSoftwareActivationDlg.m_strPassword = strPassword;
                objSoftwareActivationDlg.m_strproductCode = Global.strproductCode;
                objSoftwareActivationDlg.m_strUid = strUid;

                Image icon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/res/Icon2.png"));
                objSoftwareActivationDlg.setIconImage(icon);

                objSoftwareActivationDlg.setTitle(Global.strSoftName);

                objSoftwareActivationDlg.setVisible(true);

                // The storage step below runs only once the dialog has put a new activation detail
                // in m_strNewActivationDetail.
                if (objSoftwareActivationDlg.m_strNewActivationDetail != "") {

                    try {
                        SqliteConn conn = new SqliteConn();

                        // macOS path. It reads the stored date (NewActivationDetail) and the
                        // stored detail (strNewActDet). If a date exists and the detail matches,
                        // it warns and returns, leaving this frame open. If a date exists but the
                        // detail differs, nothing is written. Only when no date is stored is the
                        // table rebuilt and filled.
                        if (Global.getOSType() == Global.OSType.MacOS) {
                            String reg="";
                            String strOldVal=null;
                            String sql = "";
                            sql="SELECT NewActivationDetail FROM ActivationDetail";
                            reg=conn.GetValue(sql,"NewActivationDetail");
                           
                            sql="SELECT strNewActDet FROM ActivationDetail";
                            strOldVal=conn.GetValue(sql,"strNewActDet");
                           
                           if(!reg.isEmpty())
                           {
                                if(strOldVal != null && objSoftwareActivationDlg.m_strNewActivationDetail.equals( strOldVal ))
                                {
                                   
                                     try
                                	  {    
                                	    ImageIcon icon2 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
                                        
                                	    JOptionPane.showMessageDialog(this, "This licence is already activated on " + reg, Global.strSoftName,    JOptionPane.WARNING_MESSAGE, icon2);
                                        return;
                                      }
                                      catch(Exception ex)
                                      {   
                                          System.out.println(ex);
                                      }
                                }                            
                            }
                            else
                            {
                                try {
                                // Dropping and recreating the table leaves at most this one
                                // activation row. Its columns follow the Windows registry value
                                // names, with underscores in place of spaces.
                                sql="Drop TABLE IF EXISTS ActivationDetail; ";
				sql=sql+"CREATE TABLE ActivationDetail(";
				sql=sql+"NewActivationDetail TEXT,";
				sql=sql+"NewActivationDetail_CHK TEXT,";
				sql=sql+"strUsername TEXT,";
				sql=sql+"strname TEXT,";
				sql=sql+"stpassword TEXT,";
				sql=sql+"strNewActDet TEXT,";
				sql=sql+"productCode TEXT,";
				sql=sql+"ComputerName TEXT,";
				sql=sql+"LAST_Lic_Type_Used_Count TEXT,";
				sql=sql+"LAST_Lic_Type TEXT,";
				sql=sql+"LAST_Lic_Duration TEXT,";
				sql=sql+"struid TEXT);";
                                
                                conn.statement(sql);
                                
                                // The timestamp pattern is day-month-year then 24-hour time. The
                                // same value fills both the NewActivationDetail and
                                // NewActivationDetail_CHK columns.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                Date dt = new Date();
                                String strCurDateTime = sdf.format(dt);
                                
                                // The twelve values follow the CREATE TABLE column order. The
                                // password fills both strname and stpassword. Every user-supplied
                                // value passes through sqlText so that embedded quotes are
                                // doubled.
                                sql = "INSERT INTO ActivationDetail VALUES ('";
				sql=sql+strCurDateTime + "', '";
				sql=sql+strCurDateTime + "', '";
				
				sql=sql+sqlText(objSoftwareActivationDlg.m_strUsername) + "', '";
				sql=sql+sqlText(objSoftwareActivationDlg.m_strPassword) + "', '";
				sql=sql+sqlText(objSoftwareActivationDlg.m_strPassword) + "', '";
				sql=sql+sqlText(objSoftwareActivationDlg.m_strNewActivationDetail) + "', '";
				sql=sql+sqlText(objSoftwareActivationDlg.m_strproductCode) + "', '";
				sql=sql+sqlText(objSoftwareActivationDlg.m_strComputerName) + "',";
				
				sql=sql+"'1', ";
				sql=sql+"'Unlimited Mailboxes', ";
				sql=sql+"'" + sqlText(strDuration) +"', '";
				sql=sql+sqlText(strUid) +"');";
                                
                                conn.statement(sql);
                                
                                } catch ( Exception e ) {
                                    System.err.println( e.getClass().getName() + ": " + e.getMessage() );
                                    // Any failure while creating or filling the table prints the
                                    // error and ends the process with status 0.
                                    System.exit(0);
                                }                                                      
                            }
                        }
                        else
                        {   
                            String reg;
                            String strOldVal;

                            // Windows path, under
                            // HKEY_LOCAL_MACHINE\SOFTWARE\Microsoft\<strRegKey>. The value named
                            // by the new detail itself holds its activation date, and strNewActDet
                            // holds the last stored detail.
                            reg = WinRegistry.readString(WinRegistry.HKEY_LOCAL_MACHINE,
                                    "SOFTWARE\\Microsoft\\" + strRegKey, objSoftwareActivationDlg.m_strNewActivationDetail);

                            strOldVal = WinRegistry.readString(WinRegistry.HKEY_LOCAL_MACHINE,
                                    "SOFTWARE\\Microsoft\\" + strRegKey, "strNewActDet");


                            // A null date means this detail was never stored, so the key is
                            // created and every value is written. Otherwise, if strNewActDet
                            // equals the new detail, a warning is shown and the method returns. In
                            // any other case nothing is written.
                            if (reg == null) {
                                WinRegistry.createKey(WinRegistry.HKEY_LOCAL_MACHINE, "SOFTWARE\\Microsoft\\" + strRegKey);

                                // This timestamp comes from the Aspose DateTime type, so its text
                                // format is set by that library rather than by the
                                // SimpleDateFormat pattern used on macOS.
                                DateTime dt = DateTime.getNow();
                                String strCurDateTime = DateTime.toString(dt);

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, objSoftwareActivationDlg.m_strNewActivationDetail, strCurDateTime);

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, objSoftwareActivationDlg.m_strNewActivationDetail + "_CHK", strCurDateTime);

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "strUsername", objSoftwareActivationDlg.m_strUsername);

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "strname", objSoftwareActivationDlg.m_strPassword);

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "stpassword", objSoftwareActivationDlg.m_strPassword);

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "strNewActDet", objSoftwareActivationDlg.m_strNewActivationDetail);

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "productCode", objSoftwareActivationDlg.m_strproductCode);

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "ComputerName", objSoftwareActivationDlg.m_strComputerName);

                                //Last licence details
                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "LAST Lic Type Used Count", "1");

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "LAST Lic Type", "Unlimited Mailboxes");

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "LAST Lic Duration", strDuration);

                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "struid", strUid);

                                // ActiveDate is written only in the registry; the macOS table has
                                // no matching column.
                                WinRegistry.writeStringValue(WinRegistry.HKEY_LOCAL_MACHINE,
                                        "SOFTWARE\\Microsoft\\" + strRegKey, "ActiveDate", strCurDateTime);
                            }
                            else if(strOldVal != null && objSoftwareActivationDlg.m_strNewActivationDetail.equals( strOldVal ))
                            {
                                try
                                {    
                                    ImageIcon icon2 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
                                        
                                    JOptionPane.showMessageDialog(this, "This licence is already activated on " + reg, Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon2);
                                    return;
                                }
                                catch(Exception ex)
                                {
                                    System.out.println(ex);
                                }
                            }
                        }    
                    }catch (HeadlessException | IllegalAccessException | IllegalArgumentException | java.lang.reflect.InvocationTargetException ex) {
                        System.out.println(ex.getMessage());
                    }
                }
            } catch (UnknownHostException ex) {
                Logger.getLogger(ActivateDlg.class.getName()).log(Level.SEVERE, null, ex);
            }

            String strUserHome = "";

            // This test reads Global.detectedOS, whereas the code above uses Global.getOSType().
            if (Global.detectedOS == (Global.OSType.MacOS)) {
                // The file path is the system Application Support folder followed by a subpath
                // chosen by app type.
                strUserHome = "/Library/Application Support";

                if (Global.GetAppType() == AppType.OLMTOPST) {
                    strUserHome = strUserHome + "Kernel Mac OLM Converter/txtMsg";
                } else if (Global.GetAppType() == AppType.OLMTOOFFICE365) {
                    strUserHome = strUserHome + Global.m_gstrSeprater + "Kernel Mac OLM to Office 365/KOTOMsg";
                } else if (Global.GetAppType() == AppType.PSTTOOFFICE365) {
                    strUserHome = strUserHome + Global.m_gstrSeprater + "Kernel Mac OST&PST to Office 365/KOPTOMsg";
                } else if (Global.GetAppType() == AppType.OFFICE365TOPST) {
                    strUserHome = strUserHome + Global.m_gstrSeprater + "Kernel Backup Office 365 for Mac/KOTPSTMsg";
                } else if (Global.GetAppType() == AppType.PSTTOPDF) {
                    strUserHome = strUserHome + Global.m_gstrSeprater + "Kernel Email to PDF Converter/KEPCMsg";
                } else if (Global.GetAppType() == AppType.EMLTOPST) {
                    strUserHome = strUserHome + Global.m_gstrSeprater + "Recoveryfix Converter for EML/txtMsg";
                }
                
                // Any existing file is deleted and then recreated, and strNew is written to it.
                // The file therefore holds only the latest content.
                File fp = new File(strUserHome);
                
                if (fp.exists()) {
                    fp.delete();
                }
               
                if (!fp.exists()) {
                    try {
                        fp.createNewFile();
                    } catch (IOException ex) {
                        Logger.getLogger(ActivateDlg.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    try {
                        FileWriter fileW = new FileWriter(strUserHome);
                        fileW.write(strNew);
                        fileW.close();
                    } catch (IOException ex) {
                        Logger.getLogger(ActivateDlg.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }

                // On macOS the licence becomes LICENSE and this frame closes. Only OLMTOPSTW and
                // EMLTOPST then open a new frame (ConvertPSTFrm).
                Global.SetLicType(LicType.LICENSE);
                
                dispose();
                
                if(Global.GetAppType() == AppType.OLMTOPSTW)
                {
                    ConvertPSTFrm olmMain=new ConvertPSTFrm();
                    olmMain.setVisible(true);
                    dispose();
                }
				
				if(Global.GetAppType() == AppType.EMLTOPST)
                {
                    ConvertPSTFrm olmMain=new ConvertPSTFrm();
                    olmMain.setVisible(true);
                    dispose();
                }
            } 
            else 
            {
                // On other systems the licence becomes LICENSE, this frame closes, and the main
                // frame for the app type opens. This is the same mapping as the trial button for
                // the types listed here.
                try {

                    Global.SetLicType(LicType.LICENSE);

                    dispose();

                    if (Global.GetAppType() == AppType.OLMTOPST) {
                        OlmToPstMain olmMain = new OlmToPstMain();
                        olmMain.setVisible(true);
                    } else if (Global.GetAppType() == AppType.OLMTOOFFICE365) {
                        frmController fc = new frmController();
                        fc.setVisible(true);
                    } else if (Global.GetAppType() == AppType.PSTTOOFFICE365) {
                        frmController fc = new frmController();
                        fc.setVisible(true);
                    } else if (Global.GetAppType() == AppType.OFFICE365TOPST) {
                        Office365ToPstFrm fc = new Office365ToPstFrm();
                        fc.setVisible(true);
                    } else if (Global.GetAppType() == AppType.PSTTOPDF) {
                        ConvertPSTFrm olmMain = new ConvertPSTFrm();
                        olmMain.setVisible(true);
                        dispose();
                    } else if (Global.GetAppType() == AppType.EMLTOPST || Global.GetAppType() == AppType.OLMTOPSTW) {
                        ConvertPSTFrm olmMain = new ConvertPSTFrm();
                        olmMain.setVisible(true);
                        dispose();
                    }
                    
                    
                } catch (IllegalArgumentException ex) {
                    Logger.getLogger(ActivateDlg.class.getName()).log(Level.SEVERE, null, ex);
                } catch (Exception ex) {
                    Logger.getLogger(ActivateDlg.class.getName()).log(Level.SEVERE, null, ex);
                }
                System.out.println("Windows Distribution = " + strUserHome);
            }
        } else {
            // On a mismatch the fields keep their contents, so the user can correct them and press
            // the button again.
            JOptionPane.showMessageDialog(this, "Invalid activation details.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }
    }

    private void jButton1MouseReleased(java.awt.event.MouseEvent evt) {

    }

    private void jPasswordField1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void formWindowActivated(java.awt.event.WindowEvent evt) {
        // Sets the icon again from Global.m_gstrIconName each time the window is activated.
        Image icon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource(Global.m_gstrIconName));
        this.setIconImage(icon);

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Nimbus is used when it is installed. If setting the look and feel fails, the error
            // is logged and the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ActivateDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ActivateDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ActivateDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ActivateDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* The optional argument names the product (a Global.AppType) */
        if (args.length > 0) {
            // The argument must be an exact AppType constant name, such as OLMTOPSTW. An unknown
            // name throws IllegalArgumentException before any frame is created. Because this runs
            // before the constructor, the constructor's EMLTOPST default does not override it.
            Global.SetAppType(AppType.valueOf(args[0]));
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built and shown on the event dispatch thread, which Swing requires.
                new ActivateDlg().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton jButton1;
    /**
     * Activation button, handled by jButton2ActionPerformed; jButton1 is the Continue Trial
     * button.
     */
    private javax.swing.JButton jButton2;
    /**
     * Holds the duration strings set in initComponents. The selected item is read as strDuration.
     */
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    /**
     * Holds the activation password, which is compared with the computed registration number and
     * then stored.
     */
    private javax.swing.JPasswordField jPasswordField1;
    /**
     * Holds the email address, which is used to compute the registration number and is stored as
     * strUsername.
     */
    private javax.swing.JTextField jTextField1;
    // End of variables declaration
}
