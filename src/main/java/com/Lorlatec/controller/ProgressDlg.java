/*
 * Shows a progress dialog with a status label, a bar and a Stop button. The constructor builds the
 * components, sizes and centres the window, whites the background, and sets the program name as
 * title and the classpath icon. Both the Stop button and the window's close box lead to one
 * confirm handler. Whatever the user answers, the handler never closes the dialog itself.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Progress of a conversion. Workers write the static label and bar; Stop asks first, then sets
 * Global.bStopThread, which the workers poll before they dispose the dialog.
 */
public class ProgressDlg extends javax.swing.JDialog
{

    public ProgressDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        // Null centres the dialog on the screen, not on the parent; it works here because pack()
        // at the end of initComponents has already fixed the size.
        setLocationRelativeTo(null);
        getContentPane().setBackground(Color.WHITE);
        setTitle(Global.strSoftName);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        // The range is 0..100, so workers set the value as a percentage, and setStringPainted
        // shows it as text such as "42%".
        jProgressBar2 = new JProgressBar(0, 100);
        jButton1 = new JButton();

        // With DO_NOTHING_ON_CLOSE the close box does not hide the window; the listener below only
        // asks the stop question, so the dialog stays until a worker disposes it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                // A null event is fine because the handler never reads evt.
                jButton1ActionPerformed(null);
            }
        });

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Please wait until current process finishes");
        // The fixed 375 x 16 preferred size keeps the dialog from growing when a longer status
        // text is set; text that does not fit is cut short by the label.
        jLabel1.setPreferredSize(new java.awt.Dimension(375, 16));

        jProgressBar2.setStringPainted(true);

        jButton1.setText("Stop");
        jButton1.setFocusPainted(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The column is 375 px wide, with a fixed 25 px gap on each side, and the button is
        // centred under the bar.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jProgressBar2, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1))
                .addGap(25, 25, 25))
        );
        // Top to bottom: a 10 px gap, the label, an unrelated-size gap, the bar fixed at 22 px
        // high, another gap, the button, then the container gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jProgressBar2, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        pack();
    }

    /**
     * If the user answers No or closes the question, nothing changes and the work goes on; each
     * Yes sets the flag again.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        ImageIcon icon1 = new ImageIcon(getClass().getResource(Global.m_gstrIconName));
        int result = JOptionPane.showConfirmDialog(this, "Do you want to stop the current process?", Global.strSoftName, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icon1);
        if(result == JOptionPane.YES_OPTION)
        {
            Global.bStopThread = true;
            jLabel1.setText("Stopping, please wait...");
        }
    }

    private JButton jButton1;
    /**
     * Static so that workers update them without a reference to the dialog; only the most
     * recently built progress dialog is reachable this way.
     */
    public static JLabel jLabel1;
    public static JProgressBar jProgressBar2;
}
