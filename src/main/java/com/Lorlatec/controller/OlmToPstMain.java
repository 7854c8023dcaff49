/*
 * Builds the main window of a Swing desktop tool and drives its small file-queue workflow before
 * migration. The frame stacks two white panels in one overlaid pane: an add panel with a single
 * large Add button, and a list panel that holds a one-column read-only table of full file paths.
 * The file-picker handlers append paths to the table's model; the remove and back handlers empty
 * it. Each of these handlers also flips which of the two panels is visible. "Set Filter and
 * Migrate" copies every path into a MigrateDlg and starts it, while the left strip opens web pages
 * or an About dialog. Closing the window goes through a yes/no prompt that ends the process.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Builds all widgets in initComponents and keeps their state in fields. The table model is the
 * only list of chosen files, and every handler below reads or edits that model directly.
 */
public class OlmToPstMain extends javax.swing.JFrame {

    
    /**
     * Runs initComponents first, because every line after it dereferences fields that only exist
     * once that method has created them.
     */
    public OlmToPstMain() {
        initComponents();
        // The table's own background is grey (225,225,225), so painting the viewport white keeps
        // the area below the last row, or an empty table, white.
        jScrollPane1.getViewport().setBackground(Color.WHITE);
        setLocationRelativeTo(null);
        getContentPane().setBackground(new Color(244,248,249));
	// Sets the same icon initComponents already set, and WindowActivated sets it again on every
	// activation, so the icon survives whatever happens between those points.
	Image icon = Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("/res/Icon1.png"));
        this.setIconImage(icon);
        AddOlmPanel.setVisible(true);
        AddOlmListPanel.setVisible(false);
        // Runs after initComponents has set a fixed title, so the name held in Global.strSoftName
        // is the title the user sees.
        this.setTitle(Global.strSoftName);
        jButton5.setFocusPainted(false);
        jButton5.setBorderPainted(false);
        jButton5.setContentAreaFilled(false);
        
    }
    
    
      
                         
    // Variables declaration - do not modify                     
    private javax.swing.JPanel AddOlmListPanel;
    /**
     * AddOlmPanel and AddOlmListPanel share jLayeredPane1 under an OverlayLayout. The handlers
     * below keep exactly one of them visible: the constructor, Back, Remove Selected on an emptied
     * list and Remove All show the add panel, and the Add button shows the list.
     */
    private javax.swing.JPanel AddOlmPanel;
    private javax.swing.JPanel LeftPanel;
    private javax.swing.JPanel TopPanel2;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton30;
    private javax.swing.JButton jButton31;
    private javax.swing.JButton jButton32;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLayeredPane jLayeredPane1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its DefaultTableModel holds one String per row, a directory joined to a file name.
     * jButton1ActionPerformed reads column 0 of every row back as a String, so any row added must
     * keep that shape.
     */
    private javax.swing.JTable jTable1;
    // End of variables declaration                   
    private void initComponents() {
        jLabel6 = new JLabel();
        jLayeredPane1 = new JLayeredPane();
        AddOlmPanel = new JPanel();
        jButton5 = new JButton();
        AddOlmListPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jButton1 = new JButton();
        jButton4 = new JButton();
        jButton30 = new JButton();
        jButton31 = new JButton();
        jButton32 = new JButton();
        LeftPanel = new JPanel();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jButton8 = new JButton();
        jButton9 = new JButton();
        jButton10 = new JButton();
        TopPanel2 = new JPanel();
        jLabel5 = new JLabel();

        jLabel6.setText("jLabel6");

        // With DO_NOTHING_ON_CLOSE the close box does nothing by itself; only formWindowClosing,
        // reached through windowClosing, decides whether the application ends.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Kernel Mac OLM Converter");
        setBackground(new Color(244, 248, 249));
        setIconImage(new ImageIcon(getClass().getResource("/res/Icon1.png")).getImage());
        setResizable(false);
        // Forwards three window events to private handlers. WindowClosed is empty, and
        // WindowActivated only resets the icon.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                WindowActivated(evt);
            }
            public void windowClosed(WindowEvent evt) {
                WindowClosed(evt);
            }
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // OverlayLayout stacks both panels in the same area, so which panel shows depends only on
        // setVisible calls, never on position.
        jLayeredPane1.setLayout(new OverlayLayout(jLayeredPane1));

        AddOlmPanel.setBackground(new Color(255, 255, 255));
        AddOlmPanel.setPreferredSize(new Dimension(931, 348));

        jButton5.setForeground(Color.white);
        jButton5.setIcon(new ImageIcon(getClass().getResource("/res/center-icon-normal.png"))); // NOI18N
        jButton5.setText("Add");
        jButton5.setToolTipText("Add OLM file to convert it to PST");
        jButton5.setBorder(null);
        jButton5.setBorderPainted(false);
        jButton5.setContentAreaFilled(false);
        jButton5.setFocusPainted(false);
        jButton5.setFocusTraversalKeysEnabled(false);
        jButton5.setFocusable(false);
        jButton5.setRequestFocusEnabled(false);
        jButton5.setSelectedIcon(new ImageIcon(getClass().getResource("/res/center-icon-normal.png"))); // NOI18N
        jButton5.setVerifyInputWhenFocusTarget(false);
        jButton5.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton5MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton5MouseExited(evt);
            }
        });
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        GroupLayout AddOlmPanelLayout = new GroupLayout(AddOlmPanel);
        AddOlmPanel.setLayout(AddOlmPanelLayout);
        AddOlmPanelLayout.setHorizontalGroup(
            AddOlmPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(AddOlmPanelLayout.createSequentialGroup()
                .addGap(302, 302, 302)
                .addComponent(jButton5, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(431, Short.MAX_VALUE))
        );
        // Vertical sum is 56 + 295 + 60 = 411, the same fixed height the content pane gives
        // jLayeredPane1, so the Add button fills the pane top to bottom apart from these gaps.
        AddOlmPanelLayout.setVerticalGroup(
            AddOlmPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(AddOlmPanelLayout.createSequentialGroup()
                .addGap(56, 56, 56)
                .addComponent(jButton5, GroupLayout.PREFERRED_SIZE, 295, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(60, Short.MAX_VALUE))
        );

        jLayeredPane1.add(AddOlmPanel);

        AddOlmListPanel.setBackground(new Color(255, 255, 255));
        AddOlmListPanel.setToolTipText("");
        AddOlmListPanel.setPreferredSize(new Dimension(931, 348));

        jTable1.setBackground(new Color(225, 225, 225));
        jTable1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13)); // NOI18N
        // Starts the model with zero rows and a single "File Name" column. Rows are added only by
        // the two file-picker handlers.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "File Name"
            }
        ) {
            // Indexed by column number, so its length must match the column count. With one
            // column, index 0 is the only valid one.
            boolean[] canEdit = new boolean [] {
                false
            };

            // Returns canEdit[columnIndex]. For the single column this is false, so no cell can be
            // edited in place and paths change only through the handlers.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(jTable1);

        jButton1.setBackground(new Color(34, 129, 191));
        jButton1.setForeground(new Color(255, 255, 255));
        jButton1.setText("Set Filter and Migrate");
        jButton1.setToolTipText("Set Filter and Migrate");
        jButton1.setBorder(null);
        jButton1.setOpaque(true);
        jButton1.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton1MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton1MouseExited(evt);
            }
        });
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton4.setBackground(new Color(34, 129, 191));
        jButton4.setForeground(new Color(255, 255, 255));
        jButton4.setText("Back");
        jButton4.setToolTipText("Back");
        jButton4.setBorder(null);
        jButton4.setOpaque(true);
        jButton4.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton4MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jButton4MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton4MouseExited(evt);
            }
        });
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jButton30.setBackground(new Color(0, 0, 255));
        jButton30.setIcon(new ImageIcon(getClass().getResource("/res/4.png"))); // NOI18N
        jButton30.setToolTipText("Add");
        jButton30.setBorder(null);
        jButton30.setOpaque(true);
        jButton30.setPreferredSize(new Dimension(25, 25));
        jButton30.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton30MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton30MouseExited(evt);
            }
        });
        jButton30.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton30ActionPerformed(evt);
            }
        });

        jButton31.setBackground(new Color(0, 153, 204));
        jButton31.setIcon(new ImageIcon(getClass().getResource("/res/5.png"))); // NOI18N
        jButton31.setToolTipText("Remove Selected");
        jButton31.setBorder(null);
        jButton31.setOpaque(true);
        jButton31.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton31MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton31MouseExited(evt);
            }
        });
        jButton31.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton31ActionPerformed(evt);
            }
        });

        jButton32.setBackground(new Color(0, 102, 153));
        jButton32.setIcon(new ImageIcon(getClass().getResource("/res/6.png"))); // NOI18N
        jButton32.setToolTipText("Remove All");
        jButton32.setBorder(null);
        jButton32.setOpaque(true);
        jButton32.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton32MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton32MouseExited(evt);
            }
        });
        jButton32.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton32ActionPerformed(evt);
            }
        });

        // Horizontally the table, which is at least 896 wide, shares a column with a right-aligned
        // Back and Migrate row. The three small icon buttons sit flush against its right edge with
        // zero gaps.
        GroupLayout AddOlmListPanelLayout = new GroupLayout(AddOlmListPanel);
        AddOlmListPanel.setLayout(AddOlmListPanelLayout);
        AddOlmListPanelLayout.setHorizontalGroup(
            AddOlmListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, AddOlmListPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(AddOlmListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
                    .addGroup(AddOlmListPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, 0)
                .addGroup(AddOlmListPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jButton32, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton30, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton31, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );

        // Linking makes Add, Remove Selected and Remove All share one width, the largest preferred
        // width among them, whatever sizes were given in the group above.
        AddOlmListPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButton30, jButton31, jButton32});

        // Vertically the table is fixed at 240. The icon buttons stack with zero gaps beside it,
        // then come a 41 gap, the 27-high Back and Migrate buttons on a shared baseline, and a 30
        // gap at the bottom.
        AddOlmListPanelLayout.setVerticalGroup(
            AddOlmListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(AddOlmListPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(AddOlmListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                    .addGroup(AddOlmListPanelLayout.createSequentialGroup()
                        .addComponent(jButton30, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton31)
                        .addGap(0, 0, 0)
                        .addComponent(jButton32)))
                .addGap(41, 41, 41)
                .addGroup(AddOlmListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                .addGap(30, 30, 30))
        );

        // Does for height what the horizontal link does for width, so the three stacked icon
        // buttons form an even column of squares.
        AddOlmListPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {jButton30, jButton31, jButton32});

        // Added after AddOlmPanel into the same overlaid pane. The constructor hides this one, so
        // the add panel shows first.
        jLayeredPane1.add(AddOlmListPanel);

        LeftPanel.setBackground(new Color(244, 248, 249));

        jButton6.setBackground(new Color(46, 213, 113));
        jButton6.setForeground(new Color(255, 255, 255));
        jButton6.setIcon(new ImageIcon(getClass().getResource("/res/home.png"))); // NOI18N
        jButton6.setToolTipText("Home Page");
        jButton6.setBorder(null);
        jButton6.setOpaque(true);
        jButton6.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton6MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jButton6MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton6MouseExited(evt);
            }
        });
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton7.setBackground(new Color(52, 152, 219));
        jButton7.setIcon(new ImageIcon(getClass().getResource("/res/videotutorial.png"))); // NOI18N
        jButton7.setToolTipText("Video Tutorial");
        jButton7.setBorder(null);
        jButton7.setOpaque(true);
        jButton7.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton7MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jButton7MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton7MouseExited(evt);
            }
        });
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton8.setBackground(new Color(155, 89, 182));
        jButton8.setIcon(new ImageIcon(getClass().getResource("/res/Anout.png"))); // NOI18N
        jButton8.setToolTipText("About");
        jButton8.setBorder(null);
        jButton8.setOpaque(true);
        jButton8.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton8MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jButton8MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton8MouseExited(evt);
            }
        });
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jButton9.setBackground(new Color(52, 73, 94));
        jButton9.setIcon(new ImageIcon(getClass().getResource("/res/support.png"))); // NOI18N
        jButton9.setToolTipText("Contact Support");
        jButton9.setBorder(null);
        jButton9.setOpaque(true);
        jButton9.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton9MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jButton9MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton9MouseExited(evt);
            }
        });
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton10.setBackground(new Color(231, 73, 60));
        jButton10.setIcon(new ImageIcon(getClass().getResource("/res/buyonline.png"))); // NOI18N
        jButton10.setToolTipText("Buy Online");
        jButton10.setBorder(null);
        jButton10.setOpaque(true);
        jButton10.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton10MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jButton10MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton10MouseExited(evt);
            }
        });
        jButton10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        // The left strip is one 31-wide column. jButton7 has minimum 0 and maximum Short.MAX_VALUE
        // in a non-resizable group, so it takes the group's width of 31 and lines up with the
        // others.
        GroupLayout LeftPanelLayout = new GroupLayout(LeftPanel);
        LeftPanel.setLayout(LeftPanelLayout);
        LeftPanelLayout.setHorizontalGroup(
            LeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(LeftPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(LeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButton6, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton8, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton9, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton10, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton7, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(0, 22, Short.MAX_VALUE))
        );
        // Home sits 183 from the top and the other four 21-high buttons are stacked with no gaps.
        // The stretchable gap between Home and the stack only changes anything at pack time,
        // because the frame is not resizable.
        LeftPanelLayout.setVerticalGroup(
            LeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(LeftPanelLayout.createSequentialGroup()
                .addGap(183, 183, 183)
                .addComponent(jButton6, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jButton7, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jButton8, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jButton9, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jButton10, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(219, Short.MAX_VALUE))
        );

        TopPanel2.setBackground(new Color(244, 248, 249));
        TopPanel2.setToolTipText("");

        jLabel5.setIcon(new ImageIcon(getClass().getResource("/res/Bitmap180.png"))); // NOI18N

        GroupLayout TopPanel2Layout = new GroupLayout(TopPanel2);
        TopPanel2.setLayout(TopPanel2Layout);
        TopPanel2Layout.setHorizontalGroup(
            TopPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(TopPanel2Layout.createSequentialGroup()
                .addComponent(jLabel5)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        TopPanel2Layout.setVerticalGroup(
            TopPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(TopPanel2Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jLabel5)
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // The left strip spans the full height on the left. To its right, the header label panel
        // sits above the 411-high layered pane. The layered pane's preferred width of 890 and the
        // 57 trailing gap set the frame width after pack.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(LeftPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 890, Short.MAX_VALUE)
                    .addComponent(TopPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(57, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(TopPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jLayeredPane1, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(46, Short.MAX_VALUE))
            .addComponent(LeftPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the frame to the preferred sizes above. Because setResizable(false) is set
        // earlier, this size stays fixed.
        pack();
    }

    /**
     * Handler for "Set Filter and Migrate". It needs at least one row; otherwise it only shows a
     * warning and opens nothing.
     */
    private void jButton1ActionPerformed(ActionEvent evt) { 
       
  
        // Read once; with zero rows the else branch shows the "Please add OLM files." warning with
        // the application icon.
        int iRowCount = jTable1.getRowCount();
        if(iRowCount > 0)
        {
            MigrateDlg dialog = new MigrateDlg(null, true);
            dialog.setTitle("Filter Selection");
            for(int i=0; i<iRowCount; i++)
            {
                // Copies rows in table order, so FileList order matches what the user sees. The
                // cast requires every cell in column 0 to be a String, which both add handlers
                // ensure.
                dialog.FileList.add((String) jTable1.getValueAt(i, 0));
            }
            // FileList is filled before startThread and setVisible run, so the dialog has the
            // complete list by the time either is called.
            dialog.startThread();
            dialog.setVisible(true);


        }
          
        else
        {
            ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/Icon1.png"));
             JOptionPane.showMessageDialog(this, "Please add OLM files.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);  
        }
      
    }                                        

 

    /**
     * Handler for Back. It empties the model from the last row to the first and then returns to
     * the add panel.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {                                         
    
         DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
          // Counting down keeps each index valid. Removing row 0 first from three rows would shift
          // the others up, and the last removeRow(2) would be out of range.
          for (int s = model.getRowCount() - 1; s >= 0; s--){
               model.removeRow(s);                     
              } 
         AddOlmPanel.setVisible(true); 
         AddOlmListPanel.setVisible(false);  
         
    }                                        

    /**
     * jButton5 hover feedback: red on enter, and blue again on exit in jButton5MouseExited.
     */
    private void jButton5MouseEntered(MouseEvent evt) {                                      
         jButton5.setBackground(new Color(231, 76, 60));
         jButton5.setForeground(new Color(255, 255, 255));
    }                                     

    private void jButton5MouseExited(MouseEvent evt) {                                     
         jButton5.setBackground(new Color(34,129,191));  
         jButton5.setForeground(new Color(255, 255, 255));
    }                                    

    /**
     * Handler for the big Add button. It opens the native file dialog, adds the picked file
     * without a duplicate check, and switches to the list panel.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {                                         
            jButton5.setContentAreaFilled(false);
            jButton5.setSelected(false);
            jButton5.setFocusPainted(false);
            jButton5.setForeground(Color.WHITE);
            jButton5.setBackground(null);
           
            System.getProperty("user.home");
            System.setProperty("apple.awt.fileDialogForfiles", "true");
            FileDialog filedialog = new FileDialog(this,"Open OLM, PST/OST File", FileDialog.LOAD);
            // Local filter used by the FileDialog. It accepts a name only when it ends with the
            // lowercase letters "olm": "mail.olm" passes, "mail.OLM" does not.
            class WSFilter implements FilenameFilter
            {
                public boolean accept(File dir, String name)
                {
                    return name.endsWith("olm");
                }
            }
            FilenameFilter wsFilter = new WSFilter();
            filedialog.setFilenameFilter(wsFilter);
            // With single selection, getFiles returns one file. A cancelled dialog adds nothing and
            // keeps the add panel.
            filedialog.setMultipleMode(false);
            filedialog.setVisible(true);
            // getDirectory is null when the dialog was dismissed without a choice. That is the
            // cancel check used before any model change.
            String strDirectory = filedialog.getDirectory();
            if(strDirectory == null)
            {
                return;
            }
            File dir = new File(strDirectory);

                
            DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
            File files[] = filedialog.getFiles();
                    
            for(int j=0; j<files.length; j++)
            {
                // Joins the File made from the chosen directory, the separator from
                // Global.m_gstrSeprater and the bare file name. This full path is the string later
                // passed to MigrateDlg.
                String strOLMFile = dir + Global.m_gstrSeprater + files[j].getName();
                model.addRow(new Object[]{strOLMFile });
            }
                    
            // Swaps panels and hides Back. None of the handlers shown here makes Back visible
            // again.
            AddOlmListPanel.setVisible(true);
            AddOlmPanel.setVisible(false); 
            jButton4.setVisible(false);  
    }                                        

    /**
     * Opens one of two web pages in the default browser, chosen by Global.GetAppType(). A
     * malformed URI or browser launch failure is only printed, and the window stays as it was.
     */
    private void jButton6MouseClicked(MouseEvent evt) {                                      
         try {
            if (Global.GetAppType() == Global.AppType.OLMTOPST) {
                Desktop.getDesktop().browse(new URI("https://www.vendor.example/mac/olm-converter.html"));
            } else {
                Desktop.getDesktop().browse(new URI("https://www.vendor.example/office-365-backup/"));
            }
         } catch (IOException | URISyntaxException e1) {
            e1.printStackTrace();
         }
    }                                     

    /**
     * Hover colour shared by all five left-strip buttons. Each exit handler restores that button's
     * own base colour set in initComponents.
     */
    private void jButton6MouseEntered(MouseEvent evt) {                                      
        jButton6.setBackground(new Color(241, 213, 113));
    }                                     

    private void jButton6MouseExited(MouseEvent evt) {                                     
        jButton6.setBackground(new Color(46, 213, 113));
    }                                    

    private void jButton6ActionPerformed(ActionEvent evt) {                                         
    }                                        

    /**
     * Same pattern as the Home button: the page opened depends on whether Global.GetAppType()
     * returns OLMTOPST.
     */
    private void jButton7MouseClicked(MouseEvent evt) {                                      
        try
        {
             if(Global.GetAppType() == Global.AppType.OLMTOPST)
                Desktop.getDesktop().browse(new URI("https://www.vendor.example/mac/olm-converter/how-to-use.html"));
             else
                Desktop.getDesktop().browse(new URI("https://www.vendor.example/office-365-backup/how-to-use.html"));
        } 
        catch (IOException | URISyntaxException e1)
        {
            e1.printStackTrace();
        }
    }                                     

    private void jButton7MouseEntered(MouseEvent evt) {                                      
         jButton7.setBackground(new Color(241, 213, 113));
    }                                     

    private void jButton7MouseExited(MouseEvent evt) {                                     
        jButton7.setBackground(new Color(52, 152, 219));
    }                                    

    private void jButton7ActionPerformed(ActionEvent evt) {                                         
    }                                        

    private void jButton8MouseClicked(MouseEvent evt) {                                      
    }                                     

    private void jButton8MouseEntered(MouseEvent evt) {                                      
          jButton8.setBackground(new Color(241, 213, 113));
    }                                     

    private void jButton8MouseExited(MouseEvent evt) {                                     
         jButton8.setBackground(new Color(155, 89, 182));
    }                                    

    /**
     * Opens AboutDlg titled with the application name. It is wired to the action event, while the
     * mouse-click handler for this button is empty.
     */
    private void jButton8ActionPerformed(ActionEvent evt) {                                         
        
        AboutDlg dialog = new AboutDlg(null, true);
        dialog.setTitle(Global.strSoftName);
        dialog.setVisible(true);
        
    }                                        

    /**
     * Both branches browse to the same contact page, so the app type makes no difference here.
     */
    private void jButton9MouseClicked(MouseEvent evt) {                                      
        try
        {
             if(Global.GetAppType() == Global.AppType.OLMTOPST)
                Desktop.getDesktop().browse(new URI("https://www.vendor.example/Contact.html"));
             else
                Desktop.getDesktop().browse(new URI("https://www.vendor.example/Contact.html"));
        } 
        catch (IOException | URISyntaxException e1)
        {
            e1.printStackTrace();
        }
    }                                     

    private void jButton9MouseEntered(MouseEvent evt) {                                      
        jButton9.setBackground(new Color(241, 213, 113));
    }                                     

    private void jButton9MouseExited(MouseEvent evt) {                                     
       jButton9.setBackground(new Color(52, 73, 94));
    }                                    

    private void jButton9ActionPerformed(ActionEvent evt) {                                         
    }                                        

    /**
     * Opens a purchase page chosen by Global.GetAppType(), with the same handling for IOException
     * and URISyntaxException as the other link buttons.
     */
    private void jButton10MouseClicked(MouseEvent evt) {                                       
         try
        {
             if(Global.GetAppType() == Global.AppType.OLMTOPST)
                Desktop.getDesktop().browse(new URI("https://www.vendor.example/mac/olm-converter/buy-online.html"));
             else
                Desktop.getDesktop().browse(new URI("https://www.vendor.example/office-365-backup/buy-online.html"));
        } 
        catch (IOException | URISyntaxException e1)
        {
            e1.printStackTrace();
        }
    }                                      

    private void jButton10MouseEntered(MouseEvent evt) {                                       
         jButton10.setBackground(new Color(241, 213, 113)); 
    }                                      

    private void jButton10MouseExited(MouseEvent evt) {                                      
         jButton10.setBackground(new Color(231, 73, 60));
    }                                     

    private void jButton10ActionPerformed(ActionEvent evt) {                                          
    }                                         

    private void jButton30MouseEntered(MouseEvent evt) {                                       
    }                                      

    private void jButton30MouseExited(MouseEvent evt) {                                      
    }    
    
    /**
     * Tells whether any row of the table, read across all its columns, matches the given values,
     * ignoring case. jButton30ActionPerformed uses it to skip files already listed.
     */
    public boolean existsInTable( JTable table, Object[] entry) {

		int rowCount = table.getRowCount();
		int colCount = table.getColumnCount();
		String curEntry = "";
		// Builds the key by prefixing a space to each value. For entry {"/a/x.olm"} the key is "
		// /a/x.olm", and rows are built the same way so the keys line up.
		for (Object o : entry) {
			curEntry = curEntry + " " + o.toString();
		}
		// Scans every row. Each cell is read through toString, so every cell must be non-null.
		for (int i = 0; i < rowCount; i++) {
			String rowEntry = "";
			for (int j = 0; j < colCount; j++) {
				rowEntry = rowEntry + " " + table.getValueAt(i, j).toString();
			}
			// equalsIgnoreCase means a row " /A/X.OLM" matches key " /a/x.olm", so two paths that
			// differ only in case count as one entry.
			if (rowEntry.equalsIgnoreCase(curEntry))
				return true;
		}
		return false;
    }                                       

    /**
     * Handler for the small Add button on the list panel. It works like the big Add button but
     * starts in the home directory, keeps the current panel, and skips paths already in the table.
     */
    private void jButton30ActionPerformed(ActionEvent evt) {                                          
          
        String strHomeDir = System.getProperty("user.home");
           
        System.setProperty("apple.awt.fileDialogForfiles", "true");
        FileDialog filedialog = new FileDialog(this,"Open OLM, PST/OST File", FileDialog.LOAD);
        // Opens the dialog in the folder from the user.home system property instead of the
        // platform's default location.
        filedialog.setDirectory(strHomeDir); 
       
        class WSFilter implements FilenameFilter
        {
            public boolean accept(File dir, String name)
            {
                return name.endsWith("olm");
            }
        }
        
        FilenameFilter wsFilter = new WSFilter();
        filedialog.setFilenameFilter(wsFilter);
        
        filedialog.setVisible(true);
        // A null directory means the dialog was cancelled, and the method returns before touching
        // the model.
        String strDirectory = filedialog.getDirectory();
        if(strDirectory == null)
        {
            return;
        }
        
        File dir = new File(strDirectory);
        
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        File files[] = filedialog.getFiles();
        
         // Builds each path exactly as the big Add button does, so existsInTable compares strings
         // of the same form. Re-adding a file whose path differs only in letter case is skipped
         // too.
         for(int j=0; j<files.length; j++)
         {
            String strOLMFile = dir+Global.m_gstrSeprater+files[j].getName();
            boolean bIsExist = existsInTable(jTable1, new Object[]{strOLMFile}); 
            if(!bIsExist)
               model.addRow(new Object[]{ strOLMFile }); 
         }
          
      
    }                                         

    private void jButton31MouseEntered(MouseEvent evt) {                                       
          
    }                                      

    private void jButton31MouseExited(MouseEvent evt) {                                      
      
    }                                     

    /**
     * Handler for Remove Selected. With no selection getSelectedRows returns an empty array, the
     * loop does nothing, and the panel switch below applies only if the table was already empty.
     */
    private void jButton31ActionPerformed(ActionEvent evt) {                                          
        
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        int selectedRows [] = jTable1.getSelectedRows();
       
        // remove from the end so the remaining indices stay valid
        for(int i = (selectedRows.length -1); i >= 0; i--) 
        {
            model.removeRow(selectedRows[i]);
        }
        
        // When the last row is removed, the view returns to the add panel so the list panel is
        // never shown empty after this handler.
        if (model.getRowCount() == 0) {
            AddOlmListPanel.setVisible(false);
            AddOlmPanel.setVisible(true);
        }
         
    }                                         

    private void jButton32MouseEntered(MouseEvent evt) {                                       
         
    }                                      

    private void jButton32MouseExited(MouseEvent evt) {                                      
        
    }                                     

    /**
     * Handler for Remove All. It empties the model the same way Back does and shows the add panel
     * even when the table was already empty.
     */
    private void jButton32ActionPerformed(ActionEvent evt) {                                          
        
        DefaultTableModel dm = (DefaultTableModel)jTable1.getModel();
        int rowCount = dm.getRowCount();
        // Removes from the end for the same reason as in jButton4ActionPerformed: indices above a
        // removed row would shift down.
        for (int i = rowCount - 1; i >= 0; i--) {
                dm.removeRow(i);
            }
        
        AddOlmListPanel.setVisible(false);
        AddOlmPanel.setVisible(true);
    }                                         

    /**
     * Migrate and Back use the same red-on-hover and blue-on-exit pair as jButton5.
     */
    private void jButton1MouseEntered(MouseEvent evt) {                                      
          jButton1.setBackground(new Color(231, 76, 60));  
          jButton1.setForeground(new Color(255, 255, 255));
    }                                     

    private void jButton1MouseExited(MouseEvent evt) {                                     
         jButton1.setBackground(new Color(34,129,191));  
         jButton1.setForeground(new Color(255, 255, 255));
    }                                    

    private void jButton4MouseEntered(MouseEvent evt) {                                      
         jButton4.setBackground(new Color(231, 76, 60));
         jButton4.setForeground(new Color(255, 255, 255));
    }                                     

    private void jButton4MouseExited(MouseEvent evt) {                                     
          jButton4.setBackground(new Color(34,129,191));  
          jButton4.setForeground(new Color(255, 255, 255));
    }                                    

    /**
     * Runs on a mouse click on Back. Here the button is bound to both this mouse listener and the
     * action listener jButton4ActionPerformed.
     */
    private void jButton4MouseClicked(MouseEvent evt) {                                      
        dispose();
        
    }                                     

    private void WindowClosed(WindowEvent evt) { }                                       

    /**
     * Reached through windowClosing because the default close operation does nothing. A Yes ends
     * the whole process; any other answer, including closing the prompt itself, leaves the frame
     * open.
     */
    private void formWindowClosing(WindowEvent evt) {                                   
    
         String strMsg = "Are you sure,want to close the Software?"; 
         ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/Icon1.png"));  
         // Yes/No prompt showing the application icon and titled with Global.strSoftName; its
         // result decides between the two branches below.
         int result = JOptionPane.showConfirmDialog(this, strMsg,Global.strSoftName,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,icon1);     
         if (result == JOptionPane.YES_OPTION) 
         { 
            // Ends the JVM directly, so any dialog or thread still running is stopped without
            // further notice.
            System.exit(0);
         } 
         else 
         { 
            return ;  
         }
    }                                  

    /**
     * Puts the icon back on the frame each time the window becomes active, reloading it from the
     * /res/Icon1.png class-path resource.
     */
    private void WindowActivated(WindowEvent evt) {    
        
        Image icon = Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("/res/Icon1.png"));
        this.setIconImage(icon);
   
    }                                        

    /**
     * Entry point. It touches the toolkit and the icon resource on the main thread, then builds
     * and shows the frame.
     */
    public static void main(String args[]) {
    new JFrame();
    Toolkit defaultToolKit = Toolkit.getDefaultToolkit();
    URL url = OlmToPstMain.class.getResource("/res/Icon1.png");
    defaultToolKit.getImage(url);

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Builds and shows OlmToPstMain through invokeLater, so all Swing construction runs on
            // the event-dispatch thread rather than the main thread.
            public void run() {
                new OlmToPstMain().setVisible(true);
            }
        });
    }
    
}
