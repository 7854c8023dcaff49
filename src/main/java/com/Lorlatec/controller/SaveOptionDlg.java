/*
 * Collects the save options for a conversion and, only on a valid OK, copies them into Global. The
 * constructor restores only the save type and folder from Global; attachment, naming and split
 * controls open at their defaults each time. The save-type combo decides which controls are live:
 * choosing PST enables the split controls, and any other type enables the attachment and naming
 * choices. OK first checks the folder and, when splitting, the size. It then writes every field in
 * one block and sets bClickOk before it disposes, so callers read bClickOk once the dialog is
 * gone.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Save options of a conversion: output type, save folder, attachment handling, file naming and
 * PST split. OK writes them to Global and sets bClickOk; Cancel leaves Global as it was.
 */
public class SaveOptionDlg extends javax.swing.JDialog
{
    /**
     * Stays false after Cancel and after the close box, since DISPOSE_ON_CLOSE never touches it.
     */
    public boolean bClickOk = false;

    public SaveOptionDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(null);
        getContentPane().setBackground(Color.WHITE);
        setTitle(Global.strSoftName);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
        if (Global.GetSaveType() != null)
        {
            // setSelectedItem fires the combo's action listener, so the enabled controls follow
            // the restored type; an item not in the model leaves the selection unchanged.
            jComboBox1.setSelectedItem(Global.GetSaveType());
        }
        if (Global.m_gstrSaveDirPath != null)
        {
            jTextField1.setText(Global.m_gstrSaveDirPath);
        }
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jLabel2 = new JLabel();
        jTextField1 = new JTextField();
        jButton1 = new JButton();
        jLabel3 = new JLabel();
        jComboBox2 = new JComboBox<>();
        jLabel4 = new JLabel();
        jComboBox3 = new JComboBox<>();
        jCheckBox1 = new JCheckBox();
        jTextField2 = new JTextField();
        jComboBox4 = new JComboBox<>();
        jButton2 = new JButton();
        jButton3 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jLabel1.setText("Save as:");
        // The model holds the enum constants themselves, in declared order, so the cast in the OK
        // handler is valid and the default is the first constant.
        jComboBox1.setModel(new DefaultComboBoxModel<>(Global.SaveOption.values()));
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        jLabel2.setText("Save in:");
        jButton1.setText("Browse");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel3.setText("Attachments:");
        // This order must match the constant order of Global.AttSaveType, because OK uses the
        // selected index directly as an index into values().
        jComboBox2.setModel(new DefaultComboBoxModel<>(new String[] { "Embed in the file", "Convert to PDF", "Save separately" }));

        jLabel4.setText("File name:");
        // Only the index of the choice (0..9) is stored, in Global.iAttachmentName, so reordering
        // these entries changes which pattern the stored index selects.
        jComboBox3.setModel(new DefaultComboBoxModel<>(new String[] { "Subject", "Subject (dd-MM-yyyy)", "From Subject (yyyy-MM-dd)",
            "From Subject (dd-MM-yyyy)", "(dd-MM-yyyy) From Subject", "(yyyy-MM-dd-HHmm)", "From (yyyy-MM-dd-HHmm)",
            "(MM-dd-yy) Subject From", "(yyyy-MM-dd) From Subject", "Subject, numbered" }));

        jCheckBox1.setText("Split PST at");
        jCheckBox1.setBackground(Color.WHITE);
        // The default split size is 1, which with the default unit "GB" gives the splitter string
        // "1 GB".
        jTextField2.setText("1");
        // Index 0 is GB and index 1 is MB; OK stores the index in Global.iGBORMB and tests it
        // against 0.
        jComboBox4.setModel(new DefaultComboBoxModel<>(new String[] { "GB", "MB" }));

        jButton2.setText("OK");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Cancel");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // A column of labels sits beside a column of controls; the OK/Cancel row is aligned to the
        // trailing edge, so the buttons sit at the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jCheckBox1))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton1))
                    .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))))
            .addGroup(layout.createSequentialGroup()
                .addComponent(jButton2)
                .addComponent(jButton3))
        );
        // Each row is baseline-aligned so the labels line up with their fields; an unrelated gap
        // sets the buttons apart.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(jComboBox1))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jTextField1)
                .addComponent(jButton1))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(jComboBox2))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(jComboBox3))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jCheckBox1)
                .addComponent(jTextField2)
                .addComponent(jComboBox4))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton2)
                .addComponent(jButton3))
        );

        // This sets the enabled state for the default selection before the first show; the
        // constructor's setSelectedItem later adjusts it for a restored type.
        jComboBox1ActionPerformed(null);
        pack();
    }

    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Split applies to PST output only; attachments and names to the file outputs only.
        boolean bPst = jComboBox1.getSelectedItem() == Global.SaveOption.PST;
        // The comparison uses == because the combo holds enum constants.
        jCheckBox1.setEnabled(bPst);
        jTextField2.setEnabled(bPst);
        jComboBox4.setEnabled(bPst);
        jComboBox2.setEnabled(!bPst);
        jComboBox3.setEnabled(!bPst);
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The chooser starts at the folder typed in the field, and DIRECTORIES_ONLY limits the
        // choice to folders.
        JFileChooser fc = new JFileChooser(jTextField1.getText());
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (fc.showDialog(this, "Select") == JFileChooser.APPROVE_OPTION)
        {
            jTextField1.setText(fc.getSelectedFile().getAbsolutePath());
        }
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)
    {
        ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
        // A blank field or a path that is not an existing folder shows a warning and returns, with
        // the dialog open and Global untouched.
        if (jTextField1.getText().trim().isEmpty() || !new File(jTextField1.getText().trim()).isDirectory())
        {
            JOptionPane.showMessageDialog(this, "Please select an existing folder to save in.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }
        // When not splitting, lSize stays 0 and is stored as the split size.
        long lSize = 0;
        Global.SaveOption saveType = (Global.SaveOption) jComboBox1.getSelectedItem();
        boolean bSplit = saveType == Global.SaveOption.PST && jCheckBox1.isSelected();
        if (bSplit)
        {
            try
            {
                // Text that does not parse, such as "1.5", "abc" or a number too large for a long,
                // leaves lSize at 0 and is caught by the check below; "-2" parses but fails it as
                // well.
                lSize = Long.parseLong(jTextField2.getText().trim());
            }
            catch (NumberFormatException ex)
            {
            }
            if (lSize <= 0)
            {
                JOptionPane.showMessageDialog(this, "Please enter the split size as a whole number above 0.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                return;
            }
        }
        // Nothing is written to Global until both checks pass, so a rejected OK leaves the earlier
        // settings in place.
        Global.SetSaveType(saveType);
        Global.m_gstrSaveDirPath = jTextField1.getText().trim();
        // This is stored even for PST output, where the combo is disabled; a disabled combo still
        // reports its selected index.
        Global.AttSavetype = Global.AttSaveType.values()[jComboBox2.getSelectedIndex()];
        Global.iAttachmentName = jComboBox3.getSelectedIndex();
        Global.bSplitPST = bSplit;
        Global.iGBORMB = jComboBox4.getSelectedIndex();
        // The number is kept as typed in either unit: 500 with MB stores 500 and sets bSplitPST,
        // but the next line leaves IPSTSizeSplitter as "", while 4 with GB gives "4 GB".
        Global.iGBORMBSize = lSize;
        // The PST engine reads the split size as "N GB" and splits by gigabytes only.
        Global.IPSTSizeSplitter = (bSplit && Global.iGBORMB == 0) ? lSize + " GB" : "";
        // The flag is set before dispose, so a caller blocked in a modal setVisible already sees
        // true when that call returns.
        bClickOk = true;
        dispose();
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt)
    {
        bClickOk = false;
        dispose();
    }

    JLabel jLabel1;
    JComboBox<Global.SaveOption> jComboBox1;
    JLabel jLabel2;
    JTextField jTextField1;
    JButton jButton1;
    JLabel jLabel3;
    JComboBox<String> jComboBox2;
    JLabel jLabel4;
    JComboBox<String> jComboBox3;
    JCheckBox jCheckBox1;
    JTextField jTextField2;
    JComboBox<String> jComboBox4;
    JButton jButton2;
    JButton jButton3;
}
