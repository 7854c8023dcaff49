/*
 * Builds a fixed-size Swing window for pairing source mailboxes with destination mailboxes, with a
 * column of icon buttons on the left, a banner with a logo and trial notice on top, and a central
 * layered pane holding two stacked screens. The first screen splits into a source half and a
 * destination half, each itself a layered pane of three cards (a prompt card, a step card and a
 * mailbox list with add and remove buttons), over a bottom strip with a mapping table and CSV
 * import, CSV export and migrate buttons. The second screen repeats two lists and a table, placed
 * with fixed AbsoluteLayout coordinates. Every interactive control forwards its events to a
 * handler method named after it, such as jButton3ActionPerformed, so all behaviour lives in those
 * methods and this code only creates, styles, wires and sizes components. The one state reaching
 * beyond an instance is the static jMapTable, which initComponents assigns on every build.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.OverlayLayout;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The frame keeps every child component in a field so the handler methods wired in initComponents
 * can reach them later. No field has an initializer, so each one is null until initComponents
 * assigns it, and any access to a field before that call throws NullPointerException.
 */
public class frmImapToImap extends JFrame
{    

    /**
     * Names alone do not tell which screen a component ends up on. Follow the add calls and
     * GroupLayout groups in initComponents. For example, jPanel20, jPanel29 and jPanel30 belong to
     * the first screen's bottom strip, while jPanel8 and jPanel12 make up the second screen.
     */
    private JPanel AddDestinationDlgPanel;
    private JLayeredPane AddDestinationLayeredPane;
    private JPanel AddDestinationPanel;
    private JLayeredPane AddSourceLayeredPane;
    private JPanel AddSourcePanel;
    private JPanel BottomPanel;
    private JPanel DestinationMailBoxesPanel;
    private JPanel LeftPanel;
    private JLayeredPane RestoreLayeredPane;
    private JPanel RestorePanel;
    private JPanel SourceDestinationPanelMainWnd;
    private JPanel SourceDestinationPanelO;
    private JPanel SourceMailBoxesPanel1;
    private JPanel SourcePSTOSTFilesPanel;
    private JPanel TopPanel;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton13;
    private JButton jButton14;
    private JButton jButton15;
    private JButton jButton16;
    private JButton jButton17;
    private JButton jButton18;
    private JButton jButton19;
    private JButton jButton2;
    private JButton jButton20;
    private JButton jButton21;
    private JButton jButton22;
    private JButton jButton23;
    private JButton jButton24;
    private JButton jButton25;
    private JButton jButton26;
    private JButton jButton27;
    private JButton jButton28;
    private JButton jButton29;
    private JButton jButton3;
    private JButton jButton30;
    private JButton jButton31;
    private JButton jButton32;
    private JButton jButton34;
    private JButton jButton35;
    private JButton jButton36;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLayeredPane jLayeredPane4;
    /**
     * None of these lists gets a model in initComponents, so each keeps the empty model that the
     * no-argument JList constructor creates. That model has no add methods, so items must arrive
     * through a later setModel or setListData. jList6 and jList4 sit in the first screen's source
     * and destination panels, and jList2 and jList1 sit side by side on the second screen.
     */
    private JList<String> jList1;
    private JList<String> jList2;
    private JList<String> jList4;
    private JList<String> jList6;
    private JLabel jLtrailversion;
    /**
     * Because this field is public and static, other classes can reach the mapping table without a
     * reference to the frame. Since initComponents reassigns it on every build, with two frames
     * built it refers to the table of whichever was built last, not to both.
     */
    public static JTable jMapTable;
    private JPanel jPRecDest;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel17;
    private JPanel jPanel18;
    private JPanel jPanel20;
    private JPanel jPanel22;
    private JPanel jPanel23;
    private JPanel jPanel24;
    private JPanel jPanel25;
    private JPanel jPanel26;
    private JPanel jPanel29;
    private JPanel jPanel30;
    private JPanel jPanel8;
    private JPanel jPanelSecond;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane8;
    /**
     * This is the second screen's table, shown through jScrollPane1 inside jPanel15. Like
     * jMapTable, its model is replaced with an empty DefaultTableModel before it is shown, so it
     * starts with no columns and no rows.
     */
    private JTable jTable1dummy;
    private JPanel jpRecSource;

    /**
     * Creates every component, sets its look, wires its listeners and assembles the nested layouts
     * from the inside out, ending with pack(). Each GroupLayout adds the components named in its
     * groups to its host container when the groups are set, which is why many children have no
     * explicit add call. The many getResource lookups run here, and a missing image makes new
     * ImageIcon throw NullPointerException, which stops the build part-way with later fields still
     * null.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

        // All components are constructed before any of them is configured because the layout
        // groups further down refer to components from several branches of the tree. Creating them
        // all first guarantees that no group is handed a null component, whatever order the
        // configuration blocks run in.
        RestoreLayeredPane = new JLayeredPane();
        RestorePanel = new JPanel();
        SourceDestinationPanelMainWnd = new JPanel();
        SourceDestinationPanelO = new JPanel();
        AddSourcePanel = new JPanel();
        AddSourceLayeredPane = new JLayeredPane();
        jpRecSource = new JPanel();
        jLabel4 = new JLabel();
        jButton34 = new JButton();
        SourcePSTOSTFilesPanel = new JPanel();
        jPanel26 = new JPanel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jButton3 = new JButton();
        jLabel2 = new JLabel();
        SourceMailBoxesPanel1 = new JPanel();
        jScrollPane8 = new JScrollPane();
        jList6 = new JList<String>();
        jButton31 = new JButton();
        jButton32 = new JButton();
        jButton36 = new JButton();
        jLabel18 = new JLabel();
        AddDestinationPanel = new JPanel();
        AddDestinationLayeredPane = new JLayeredPane();
        jPRecDest = new JPanel();
        jLabel5 = new JLabel();
        jButton35 = new JButton();
        AddDestinationDlgPanel = new JPanel();
        jPanel25 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jButton2 = new JButton();
        jLabel3 = new JLabel();
        DestinationMailBoxesPanel = new JPanel();
        jScrollPane6 = new JScrollPane();
        jList4 = new JList<String>();
        jButton27 = new JButton();
        jButton28 = new JButton();
        jButton29 = new JButton();
        jLabel13 = new JLabel();
        BottomPanel = new JPanel();
        jLayeredPane4 = new JLayeredPane();
        // jPanel20 is built as an ImagePanel given the 123.png icon, not as a plain JPanel. Its
        // field is typed JPanel, so only JPanel methods are called on it in this code.
        jPanel20 = new ImagePanel(new ImageIcon(getClass().getResource("/res/123.png")));
        jButton14 = new JButton();
        jButton9 = new JButton();
        jPanel29 = new JPanel();
        jPanel30 = new JPanel();
        jScrollPane5 = new JScrollPane();
        jMapTable = new JTable(new MyTableModel());
        jButton25 = new JButton();
        jButton26 = new JButton();
        jButton24 = new JButton();
        jButton23 = new JButton();
        jButton22 = new JButton();
        jLabel12 = new JLabel();
        jPanelSecond = new JPanel();
        jPanel8 = new JPanel();
        jPanel13 = new JPanel();
        jPanel16 = new JPanel();
        jPanel18 = new JPanel();
        jPanel17 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jList2 = new JList<String>();
        jPanel22 = new JPanel();
        jButton19 = new JButton();
        jButton20 = new JButton();
        jButton21 = new JButton();
        jPanel24 = new JPanel();
        jScrollPane3 = new JScrollPane();
        jList1 = new JList<String>();
        jPanel14 = new JPanel();
        jButton11 = new JButton();
        jButton12 = new JButton();
        jButton13 = new JButton();
        jLabel9 = new JLabel();
        jLabel8 = new JLabel();
        jPanel12 = new JPanel();
        jPanel15 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1dummy = new JTable(new MyTableModel());
        jLabel10 = new JLabel();
        jPanel23 = new JPanel();
        jButton17 = new JButton();
        jButton18 = new JButton();
        jButton10 = new JButton();
        jButton16 = new JButton();
        jButton15 = new JButton();
        LeftPanel = new JPanel();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jButton8 = new JButton();
        jButton30 = new JButton();
        TopPanel = new JPanel();
        jLabel1 = new JLabel();
        jLtrailversion = new JLabel();

        // With DO_NOTHING_ON_CLOSE, the title-bar close button neither hides nor disposes the
        // frame. windowClosed, and so formWindowClosed, fires only after dispose() is called on
        // the frame. Pressing the close button alone never reaches that handler.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // Resizing is turned off, so the frame keeps the size pack() gives it at the end of
        // initComponents. pack() enlarges any dimension below this minimum, so the window is at
        // least 1054 by 544 even if the content asks for less.
        setMinimumSize(new Dimension(1054, 544));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt)
            {
                formWindowClosed(evt);
            }
        });

        // OverlayLayout places all children in the same rectangle, each stretched toward the
        // pane's size up to its own maximum. With JPanel defaults, RestorePanel and jPanelSecond
        // therefore cover the same area. The pane's preferred width is the larger of their
        // preferred widths, 990 against 764, so 990.
        RestoreLayeredPane.setLayout(new OverlayLayout(RestoreLayeredPane));

        RestorePanel.setBackground(new Color(244, 248, 249));
        // GridLayout with 2 rows and 0 columns derives the column count from the number of
        // children, so the two children below each take one full-width row. Worked through at the
        // preferred 990 by 453: the empty border takes 1+25 across and 1+5 down, leaving 964 by
        // 447. Minus the 5 px row gap, each row is (447-5)/2 = 221 high and 964 wide.
        RestorePanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 5, 25));
        RestorePanel.setToolTipText("");
        RestorePanel.setPreferredSize(new Dimension(990, 453));
        RestorePanel.setLayout(new GridLayout(2, 0, 0, 5));

        // This red shows only where SourceDestinationPanelO leaves it uncovered. The layout
        // further down stretches that child over the full width and height with zero gaps, so
        // normally none of the red is visible.
        SourceDestinationPanelMainWnd.setBackground(new Color(255, 51, 51));

        SourceDestinationPanelO.setBackground(new Color(244, 248, 249));
        // Two equal columns 10 px apart hold the source half on the left (added first) and the
        // destination half on the right. At the 964 px row width worked out for RestorePanel, each
        // half is (964-10)/2 = 477 px wide. GridLayout ignores the halves' own preferred widths
        // when dividing the space.
        SourceDestinationPanelO.setLayout(new GridLayout(1, 2, 10, 0));

        AddSourcePanel.setBackground(new Color(255, 255, 255));

        // Three cards share this pane, added in this order: jpRecSource, SourcePSTOSTFilesPanel
        // and SourceMailBoxesPanel1. JLayeredPane.add with no position places each new child
        // beneath those already in its layer, so jpRecSource paints on top and
        // SourceMailBoxesPanel1 at the bottom. A lower card is seen only where the cards above it
        // are hidden.
        AddSourceLayeredPane.setLayout(new OverlayLayout(AddSourceLayeredPane));

        jpRecSource.setBackground(new Color(255, 255, 255));
        jpRecSource.setBorder(BorderFactory.createLineBorder(new Color(221, 223, 224)));
        // An explicit preferred size overrides the one the card's GroupLayout would compute. The
        // card therefore asks for 470 by 218 however its label and button are arranged, and the
        // OverlayLayout above stretches it to the pane anyway.
        jpRecSource.setPreferredSize(new Dimension(470, 218));

        // Style 1 is Font.BOLD and 0 is Font.PLAIN. If a named family such as Tahoma is not
        // installed, Font falls back to a logical default font, so text metrics and the fixed
        // pixel sizes in these layouts can differ between machines.
        jLabel4.setFont(new Font("Tahoma", 1, 18));
        jLabel4.setText("Source IMAP");

        jButton34.setBackground(new Color(52, 152, 219));
        jButton34.setForeground(new Color(255, 255, 255));
        jButton34.setIcon(new ImageIcon(getClass().getResource("/res/Add.png"))); 
        jButton34.setText("Add");
        jButton34.setToolTipText("Add Source");
        jButton34.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton34.setFocusPainted(false);
        // Hover and activation reach separate methods. mouseEntered and mouseExited react only to
        // the pointer crossing the button's bounds. The ActionListener fires for a completed click
        // and also for keyboard activation, so behaviour placed in the hover methods never runs
        // for keyboard users.
        jButton34.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt)
            {
                jButton34MouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt)
            {
                jButton34MouseExited(evt);
            }
        });
        jButton34.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton34ActionPerformed(evt);
            }
        });

        GroupLayout jpRecSourceLayout = new GroupLayout(jpRecSource);
        jpRecSource.setLayout(jpRecSourceLayout);
        // The button and the label each sit behind a leading container gap that starts at 180 and
        // may grow without limit, and each is TRAILING-aligned with a fixed gap after it. They
        // therefore keep a constant distance from the right edge: the button ends 203 px and the
        // label 178 px from it. At width 470, the button spans x = 470-203-68 = 199 to 267.
        jpRecSourceLayout.setHorizontalGroup(jpRecSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jpRecSourceLayout.createSequentialGroup().addContainerGap(180, Short.MAX_VALUE)
                    .addGroup(jpRecSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jpRecSourceLayout.createSequentialGroup().addComponent(jButton34, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE).addGap(203, 203, 203))
                        .addGroup(GroupLayout.Alignment.TRAILING, jpRecSourceLayout.createSequentialGroup().addComponent(jLabel4).addGap(178, 178, 178)))));
        // The label starts 68 px from the top and the button follows one UNRELATED gap below it.
        // The closing container gap (preferred 96, unbounded maximum) takes any extra height, so
        // the pair stays fixed relative to the top edge when the card grows taller.
        jpRecSourceLayout.setVerticalGroup(jpRecSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jpRecSourceLayout.createSequentialGroup().addGap(68, 68, 68)
                    .addComponent(jLabel4)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jButton34).addContainerGap(96, Short.MAX_VALUE)));

        AddSourceLayeredPane.add(jpRecSource);

        SourcePSTOSTFilesPanel.setBackground(new Color(244, 248, 249));
        // The preferred size is 447 by 221, while the layout below pins jPanel26 at 217 high. The
        // remaining few pixels go to the flexible bottom gap, which can shrink to 0 or grow
        // without limit.
        SourcePSTOSTFilesPanel.setPreferredSize(new Dimension(447, 221));

        jPanel26.setBackground(new Color(255, 255, 255));

        // The heading's width is fixed at 152 by jPanel26's horizontal group, not by its text. A
        // longer heading in this bold 14-point font would be clipped rather than widen the card.
        jLabel14.setFont(new Font("Tahoma", 1, 14));
        jLabel14.setForeground(new Color(142, 197, 44));
        jLabel14.setText("Step1: Add Source");
        jLabel14.setToolTipText("");

        jLabel15.setFont(new Font("Lucida Grande", 0, 12));
        jLabel15.setForeground(new Color(0, 153, 255));
        // Text that starts with "<html>" is rendered by JLabel as HTML. This lets the message wrap
        // within whatever width the layout gives the label instead of running on one line.
        jLabel15.setText("<html><head><title>HTML textarea Tag</title></head><body>Use the \"Add\" button to add single/multiple IMAP Mailbox(es) for migration.</textarea><br></form></body></html>");

        jButton3.setBackground(new Color(52, 152, 219));
        jButton3.setForeground(new Color(255, 255, 255));
        jButton3.setIcon(new ImageIcon(getClass().getResource("/res/Add.png"))); 
        jButton3.setText("Add");
        jButton3.setToolTipText("Add Source");
        jButton3.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton3.setFocusPainted(false);
        jButton3.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton3MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton3MouseExited(evt);
            }
        });
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // This label shows only an icon and has no text, so its size follows the image. The
        // layouts pin it to 134 wide and 132 high anyway.
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/res/imap-welcome-screen.png"))); 

        GroupLayout jPanel26Layout = new GroupLayout(jPanel26);
        jPanel26.setLayout(jPanel26Layout);
        // Three rows share the width. The heading sits at a fixed 115 px offset. The image (134)
        // and description follow with 18 and 23 px gaps. The button is right-aligned 50 px from
        // the edge. jLabel15 has a preferred width of 0 and no upper limit, so it takes all the
        // width left after the image and gaps rather than its own text width.
        jPanel26Layout.setHorizontalGroup(
            jPanel26Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel26Layout.createSequentialGroup()
                .addGap(115, 115, 115)
                .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 200, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel26Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addGap(23, 23, 23))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel26Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                .addGap(50, 50, 50))
        );
        // Below the heading, the description (29 px down, fixed 86 high) and the image (one
        // UNRELATED gap down, fixed 132 high) run in parallel branches, so the taller branch sets
        // the band's height. A gap with unbounded maximum then pushes the button down until it
        // sits 32 px above the bottom.
        jPanel26Layout.setVerticalGroup(
            jPanel26Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel26Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel14)
                .addGroup(jPanel26Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel26Layout.createSequentialGroup()
                        .addGap(29, 29, 29)
                        .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel26Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton3)
                .addGap(32, 32, 32))
        );

        GroupLayout SourcePSTOSTFilesPanelLayout = new GroupLayout(SourcePSTOSTFilesPanel);
        SourcePSTOSTFilesPanel.setLayout(SourcePSTOSTFilesPanelLayout);
        // jPanel26 fills the width, less one trailing container gap.
        SourcePSTOSTFilesPanelLayout.setHorizontalGroup(
            SourcePSTOSTFilesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(SourcePSTOSTFilesPanelLayout.createSequentialGroup()
                .addComponent(jPanel26, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // jPanel26 is pinned at 217 px tall. The gap after it (minimum 0, preferred 6, unbounded
        // maximum) absorbs the difference between that and the 221 px the container is given.
        SourcePSTOSTFilesPanelLayout.setVerticalGroup(
            SourcePSTOSTFilesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(SourcePSTOSTFilesPanelLayout.createSequentialGroup()
                .addComponent(jPanel26, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 6, Short.MAX_VALUE))
        );

        AddSourceLayeredPane.add(SourcePSTOSTFilesPanel);

        SourceMailBoxesPanel1.setBackground(new Color(255, 255, 255));

        // This listener fires for changes to the list's bound properties, such as its model, font
        // or cell renderer. It does not fire for selection changes or for items changing inside
        // the model, which arrive through ListSelectionListener and ListDataListener instead.
        jList6.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt)
            {
                jList6PropertyChange(evt);
            }
        });
        // The list sits in the scroll pane's viewport, not directly in the panel. A long list
        // therefore scrolls inside the fixed 167 px height the panel's layout gives the scroll
        // pane instead of stretching the panel.
        jScrollPane8.setViewportView(jList6);

        // These three buttons carry only icons, so their tooltips are the only text identifying
        // them. Each forwards hover to its MouseEntered and MouseExited methods and activation to
        // its ActionPerformed method, just as the text buttons do.
        jButton31.setBackground(new Color(0, 0, 255));
        jButton31.setIcon(new ImageIcon(getClass().getResource("/res/4.png")));
        jButton31.setToolTipText("Add");
        jButton31.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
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

        jButton32.setBackground(new Color(0, 153, 204));
        jButton32.setIcon(new ImageIcon(getClass().getResource("/res/5.png")));
        jButton32.setToolTipText("Remove Selected");
        jButton32.setAlignmentY(0.0F);
        jButton32.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton32.setIconTextGap(0);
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

        jButton36.setBackground(new Color(0, 102, 153));
        jButton36.setIcon(new ImageIcon(getClass().getResource("/res/6.png")));
        jButton36.setToolTipText("Remove All");
        jButton36.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton36.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton36MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton36MouseExited(evt);
            }
        });
        jButton36.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton36ActionPerformed(evt);
            }
        });

        jLabel18.setBackground(new Color(255, 255, 255));
        jLabel18.setFont(new Font("Tahoma", 1, 14));
        jLabel18.setForeground(new Color(255, 102, 102));
        jLabel18.setText("Source mailbox(es)");
        jLabel18.setToolTipText("");

        GroupLayout SourceMailBoxesPanel1Layout = new GroupLayout(SourceMailBoxesPanel1);
        SourceMailBoxesPanel1.setLayout(SourceMailBoxesPanel1Layout);
        // The scroll pane starts at 438 px and grows. The three buttons sit in a non-resizable
        // parallel group, which takes the largest preferred width among them, 29 from jButton31.
        // jButton32 and jButton36 declare a preferred width of 0 but an unbounded maximum, so they
        // are stretched to that same 29 px, giving an even column of buttons flush against the
        // list.
        SourceMailBoxesPanel1Layout.setHorizontalGroup(
            SourceMailBoxesPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(SourceMailBoxesPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(SourceMailBoxesPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(SourceMailBoxesPanel1Layout.createSequentialGroup()
                        .addComponent(jScrollPane8, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)
                        .addGap(0, 0, 0)
                        .addGroup(SourceMailBoxesPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jButton31, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton32, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addComponent(jButton36, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
                    .addGroup(SourceMailBoxesPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // The heading starts 14 px down and is 22 px tall. Beside the scroll pane, which is fixed
        // at 167 px, the three buttons stack with zero gaps. Any extra height goes to the closing
        // container gap, so the list does not grow vertically.
        SourceMailBoxesPanel1Layout.setVerticalGroup(
            SourceMailBoxesPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(SourceMailBoxesPanel1Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(SourceMailBoxesPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(SourceMailBoxesPanel1Layout.createSequentialGroup()
                        .addComponent(jButton31)
                        .addGap(0, 0, 0)
                        .addComponent(jButton32)
                        .addGap(0, 0, 0)
                        .addComponent(jButton36))
                    .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Added last, this card sits beneath jpRecSource and SourcePSTOSTFilesPanel in the
        // stacking order.
        AddSourceLayeredPane.add(SourceMailBoxesPanel1);

        GroupLayout AddSourcePanelLayout = new GroupLayout(AddSourcePanel);
        AddSourcePanel.setLayout(AddSourcePanelLayout);
        AddSourcePanelLayout.setHorizontalGroup(
            AddSourcePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(AddSourcePanelLayout.createSequentialGroup()
                .addComponent(AddSourceLayeredPane)
                .addGap(0, 0, 0))
        );
        // The layered pane fills the card in both directions. Horizontally it is followed by a
        // zero gap, and vertically it is trailing-aligned.
        AddSourcePanelLayout.setVerticalGroup(
            AddSourcePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(AddSourceLayeredPane, GroupLayout.Alignment.TRAILING)
        );

        SourceDestinationPanelO.add(AddSourcePanel);

        AddDestinationPanel.setBackground(new Color(255, 255, 255));
        // GridLayout sizes both halves equally whatever this value says. The 441 by 221 only feeds
        // the preferred size GridLayout computes for SourceDestinationPanelO, which is the largest
        // child preferred width times two plus the 10 px gap.
        AddDestinationPanel.setPreferredSize(new Dimension(441, 221));

        // This pane mirrors the source side with three stacked cards: jPRecDest on top,
        // AddDestinationDlgPanel in the middle and DestinationMailBoxesPanel at the bottom,
        // following the add order below.
        AddDestinationLayeredPane.setLayout(new OverlayLayout(AddDestinationLayeredPane));

        jPRecDest.setBackground(new Color(255, 255, 255));
        jPRecDest.setBorder(BorderFactory.createLineBorder(new Color(221, 223, 224)));
        jPRecDest.setPreferredSize(new Dimension(470, 218));

        jLabel5.setFont(new Font("Tahoma", 1, 18));
        jLabel5.setText("Destination IMAP");

        jButton35.setBackground(new Color(52, 152, 219));
        jButton35.setForeground(new Color(255, 255, 255));
        jButton35.setIcon(new ImageIcon(getClass().getResource("/res/Add.png"))); 
        jButton35.setText("Add");
        jButton35.setToolTipText("Add Destination");
        jButton35.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton35.setFocusPainted(false);
        jButton35.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt)
            {
                jButton35MouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt)
            {
                jButton35MouseExited(evt);
            }
        });
        jButton35.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton35ActionPerformed(evt);
            }
        });

        GroupLayout jPRecDestLayout = new GroupLayout(jPRecDest);
        jPRecDest.setLayout(jPRecDestLayout);
        // Unlike the source card, which keeps its controls a fixed distance from the right edge,
        // this card places them from the left with fixed leading gaps of 156 for the label and 204
        // for the button. Trailing gaps with unbounded maximum take the slack. At width 470 the
        // button spans x = 204 to 272, and on a wider card both stay put while the spare width
        // collects on the right.
        jPRecDestLayout.setHorizontalGroup(jPRecDestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPRecDestLayout.createSequentialGroup().addGap(156, 156, 156).addComponent(jLabel5).addContainerGap(161, Short.MAX_VALUE))
                .addGroup(jPRecDestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPRecDestLayout.createSequentialGroup().addGap(204, 204, 204).addComponent(jButton35, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE).addContainerGap(203, Short.MAX_VALUE))));
        // The label and the button are positioned independently from the top edge, in separate
        // parallel branches: the label 67 px down and the button 100 px down. Neither one's height
        // moves the other.
        jPRecDestLayout.setVerticalGroup(jPRecDestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPRecDestLayout.createSequentialGroup().addGap(67, 67, 67).addComponent(jLabel5).addContainerGap(130, Short.MAX_VALUE))
                .addGroup(jPRecDestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPRecDestLayout.createSequentialGroup().addGap(100, 100, 100).addComponent(jButton35).addContainerGap(97, Short.MAX_VALUE))));

        // jPRecDest is added first, so it is the topmost of the three destination cards.
        AddDestinationLayeredPane.add(jPRecDest);

        AddDestinationDlgPanel.setBackground(new Color(244, 248, 249));

        jPanel25.setBackground(new Color(255, 255, 255));

        jLabel6.setFont(new Font("Tahoma", 1, 14));
        jLabel6.setForeground(new Color(225, 87, 36));
        jLabel6.setText("Step2: Add Destination");
        jLabel6.setToolTipText("");

        // The plain 12-point font, blue colour and HTML text match jLabel15 on the source side, so
        // both step cards render their instructions the same way.
        jLabel7.setFont(new Font("Lucida Grande", 0, 12));
        jLabel7.setForeground(new Color(0, 153, 255));
        jLabel7.setText("<html><head><title>HTML textarea Tag</title></head><body>Use the \"Add\" button to add single/multiple IMAP Mailbox(es) as the destination.</textarea><br></form></body></html>");

        jButton2.setBackground(new Color(52, 152, 219));
        jButton2.setForeground(new Color(255, 255, 255));
        jButton2.setIcon(new ImageIcon(getClass().getResource("/res/Add.png"))); 
        jButton2.setText("Add");
        jButton2.setToolTipText("Add Destination");
        jButton2.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton2.setFocusPainted(false);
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

        jLabel3.setIcon(new ImageIcon(getClass().getResource("/res/imap-welcome-screen.png"))); 

        GroupLayout jPanel25Layout = new GroupLayout(jPanel25);
        jPanel25.setLayout(jPanel25Layout);
        // Unlike the source step card, where the description stretches, here jLabel7 is fixed at
        // 294 wide after the image and an 18 px gap. The heading sits 120 px in at 210 wide. The
        // button is trailing-aligned 38 px from the right end of the group, and a closing
        // container gap with unbounded maximum takes any extra width.
        jPanel25Layout.setHorizontalGroup(
            jPanel25Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel25Layout.createSequentialGroup()
                .addGroup(jPanel25Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel3)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 294, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addGap(120, 120, 120)
                        .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel25Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                        .addGap(38, 38, 38)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The image starts 18 px and the description 29 px below the heading, in parallel
        // branches, so the taller of 128 and 80 sets that band. A gap with unbounded maximum then
        // pushes the button to one container gap above the bottom.
        jPanel25Layout.setVerticalGroup(
            jPanel25Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel25Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel6)
                .addGroup(jPanel25Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addGap(29, 29, 29)
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton2)
                .addContainerGap())
        );

        GroupLayout AddDestinationDlgPanelLayout = new GroupLayout(AddDestinationDlgPanel);
        AddDestinationDlgPanel.setLayout(AddDestinationDlgPanelLayout);
        // jPanel25 keeps its preferred width, and the gap after it (0 to unbounded, preferred 11)
        // takes whatever width remains, so the card stays flush left.
        AddDestinationDlgPanelLayout.setHorizontalGroup(
            AddDestinationDlgPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(AddDestinationDlgPanelLayout.createSequentialGroup()
                .addComponent(jPanel25, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 11, Short.MAX_VALUE))
        );
        // Vertically jPanel25 also keeps its preferred height. The following gap, preferred 5 and
        // unbounded, keeps the card at the top.
        AddDestinationDlgPanelLayout.setVerticalGroup(
            AddDestinationDlgPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(AddDestinationDlgPanelLayout.createSequentialGroup()
                .addComponent(jPanel25, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 5, Short.MAX_VALUE))
        );

        // Added second, this card is beneath jPRecDest and above DestinationMailBoxesPanel.
        AddDestinationLayeredPane.add(AddDestinationDlgPanel);

        DestinationMailBoxesPanel.setBackground(new Color(255, 255, 255));

        jScrollPane6.setViewportView(jList4);

        jButton27.setBackground(new Color(0, 0, 255));
        jButton27.setIcon(new ImageIcon(getClass().getResource("/res/4.png")));
        jButton27.setToolTipText("Add");
        jButton27.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton27.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton27MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton27MouseExited(evt);
            }
        });
        jButton27.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton27ActionPerformed(evt);
            }
        });

        jButton28.setBackground(new Color(0, 153, 204));
        jButton28.setIcon(new ImageIcon(getClass().getResource("/res/5.png")));
        jButton28.setToolTipText("Remove Selected");
        jButton28.setAlignmentY(0.0F);
        jButton28.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton28.setIconTextGap(0);
        jButton28.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton28MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton28MouseExited(evt);
            }
        });
        jButton28.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton28ActionPerformed(evt);
            }
        });

        jButton29.setBackground(new Color(0, 102, 153));
        jButton29.setIcon(new ImageIcon(getClass().getResource("/res/6.png")));
        jButton29.setToolTipText("Remove All");
        jButton29.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton29.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton29MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton29MouseExited(evt);
            }
        });
        jButton29.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton29ActionPerformed(evt);
            }
        });

        jLabel13.setBackground(new Color(255, 255, 255));
        jLabel13.setFont(new Font("Tahoma", 1, 14));
        jLabel13.setForeground(new Color(255, 102, 102));
        jLabel13.setText("Destination mailbox(es)");
        jLabel13.setToolTipText("");

        GroupLayout DestinationMailBoxesPanelLayout = new GroupLayout(DestinationMailBoxesPanel);
        DestinationMailBoxesPanel.setLayout(DestinationMailBoxesPanelLayout);
        // This panel uses the same sizing rules as SourceMailBoxesPanel1. The list's scroll pane
        // starts at 438 and grows. jButton27 fixes the button column at 29 px, and jButton28 and
        // jButton29, with preferred width 0 and unbounded maximum, are stretched to match it
        // inside the non-resizable parallel group.
        DestinationMailBoxesPanelLayout.setHorizontalGroup(
            DestinationMailBoxesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(DestinationMailBoxesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(DestinationMailBoxesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(DestinationMailBoxesPanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)
                        .addGap(0, 0, 0)
                        .addGroup(DestinationMailBoxesPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jButton27, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton28, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addComponent(jButton29, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
                    .addGroup(DestinationMailBoxesPanelLayout.createSequentialGroup()
                        .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // The heading starts 14 px down and is 22 px tall. The buttons stack with no gaps beside a
        // scroll pane fixed at 167 px high, and leftover height goes to the closing container gap.
        DestinationMailBoxesPanelLayout.setVerticalGroup(
            DestinationMailBoxesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(DestinationMailBoxesPanelLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(DestinationMailBoxesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(DestinationMailBoxesPanelLayout.createSequentialGroup()
                        .addComponent(jButton27)
                        .addGap(0, 0, 0)
                        .addComponent(jButton28)
                        .addGap(0, 0, 0)
                        .addComponent(jButton29))
                    .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Added last, the destination mailbox card is the bottom-most of the three.
        AddDestinationLayeredPane.add(DestinationMailBoxesPanel);

        GroupLayout AddDestinationPanelLayout = new GroupLayout(AddDestinationPanel);
        AddDestinationPanel.setLayout(AddDestinationPanelLayout);
        // With a single component and no gaps in either direction, the layered pane takes exactly
        // the card's size.
        AddDestinationPanelLayout.setHorizontalGroup(
            AddDestinationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(AddDestinationLayeredPane)
        );
        AddDestinationPanelLayout.setVerticalGroup(
            AddDestinationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(AddDestinationLayeredPane)
        );

        // Added second to the one-row GridLayout, the destination side fills the right-hand
        // column.
        SourceDestinationPanelO.add(AddDestinationPanel);

        GroupLayout SourceDestinationPanelMainWndLayout = new GroupLayout(SourceDestinationPanelMainWnd);
        SourceDestinationPanelMainWnd.setLayout(SourceDestinationPanelMainWndLayout);
        // SourceDestinationPanelO stretches over the full width, and vertically sits between two
        // zero gaps, so it covers its red parent completely.
        SourceDestinationPanelMainWndLayout.setHorizontalGroup(
            SourceDestinationPanelMainWndLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(SourceDestinationPanelO, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        SourceDestinationPanelMainWndLayout.setVerticalGroup(
            SourceDestinationPanelMainWndLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(SourceDestinationPanelMainWndLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(SourceDestinationPanelO, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // RestorePanel's first grid row is the source and destination area. BottomPanel, added
        // further down, becomes the second row.
        RestorePanel.add(SourceDestinationPanelMainWnd);

        BottomPanel.setBackground(new Color(255, 255, 255));
        // The 1 px line border takes one pixel from each edge. Of the 221 px grid row, 219 remain
        // inside for jLayeredPane4, which the layout holds at its 213 px preferred height.
        BottomPanel.setBorder(BorderFactory.createLineBorder(new Color(221, 223, 224)));
        BottomPanel.setToolTipText("");

        // OverlayLayout stacks jPanel20 and jPanel29 in the same area. jPanel20 is added first and
        // so paints above jPanel29. The 800 px preferred width is overridden by BottomPanel's
        // layout, which asks for 962 px.
        jLayeredPane4.setPreferredSize(new Dimension(800, 213));
        jLayeredPane4.setLayout(new OverlayLayout(jLayeredPane4));

        jPanel20.setBackground(new Color(255, 255, 255));
        jPanel20.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // A black 1 px border outlines this panel, and its preferred 962 by 225 contributes to the
        // overlay pane's preferred size.
        jPanel20.setPreferredSize(new Dimension(962, 225));

        jButton14.setBackground(new Color(52, 73, 94));
        jButton14.setFont(new Font("Lucida Grande", 0, 12));
        jButton14.setForeground(new Color(255, 255, 255));
        jButton14.setText("Download Sample CSV File");
        jButton14.setToolTipText("Download Sample CSV file.");
        jButton14.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton14.setFocusPainted(false);
        jButton14.setMargin(new Insets(2, 2, 2, 2));
        jButton14.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt)
            {
                jButton14MouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt)
            {
                jButton14MouseExited(evt);
            }
        });
        jButton14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton14ActionPerformed(evt);
            }
        });

        jButton9.setBackground(new Color(52, 73, 94));
        jButton9.setFont(new Font("Lucida Grande", 0, 12));
        jButton9.setForeground(new Color(255, 255, 255));
        jButton9.setText("Import from CSV");
        jButton9.setToolTipText("Import source mapped and destination.");
        jButton9.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        // With content-area filling off, the look and feel does not paint its own button face.
        // Setting opaque makes the component paint its background colour as a flat rectangle
        // behind the text instead.
        jButton9.setContentAreaFilled(false);
        jButton9.setFocusPainted(false);
        jButton9.setMargin(new Insets(2, 2, 2, 2));
        // The button's own 159 by 23 minimum, preferred and maximum sizes do not set its width in
        // jPanel20. That GroupLayout passes an explicit preferred width of 175 with min and max
        // tied to it, so the button is 175 wide.
        jButton9.setMaximumSize(new Dimension(159, 23));
        jButton9.setMinimumSize(new Dimension(159, 23));
        jButton9.setOpaque(true);
        jButton9.setPreferredSize(new Dimension(159, 23));
        jButton9.addMouseListener(new MouseAdapter() {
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

        GroupLayout jPanel20Layout = new GroupLayout(jPanel20);
        jPanel20.setLayout(jPanel20Layout);
        // A leading container gap (preferred 570, unbounded) pushes both buttons to the right.
        // Worked at the preferred width: 570 + 175 + one related gap of a few pixels + 175 + 34
        // comes to about 960 of the 962 px panel, and extra width widens only the first gap.
        jPanel20Layout.setHorizontalGroup(
            jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel20Layout.createSequentialGroup()
                .addContainerGap(570, Short.MAX_VALUE)
                .addComponent(jButton14, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton9, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
                .addGap(34, 34, 34))
        );
        // A gap of 0 to unbounded (preferred 188) comes before the buttons, so the pair sits at
        // the bottom edge. BASELINE alignment lines up their label text even if the two buttons
        // differ in height.
        jPanel20Layout.setVerticalGroup(
            jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel20Layout.createSequentialGroup()
                .addGap(0, 188, Short.MAX_VALUE)
                    .addGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton14)
                    .addComponent(jButton9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );
        // Added first, jPanel20 is on top of jPanel29, which is added to the same pane further
        // down.
        jLayeredPane4.add(jPanel20);

        jPanel29.setBackground(new Color(255, 255, 255));
        jPanel29.setToolTipText("");
        // A minimum of 800 by 213 and a preferred 812 by 213 go to the overlay pane. The
        // OverlayLayout still stretches the panel to the pane's full area.
        jPanel29.setMinimumSize(new Dimension(800, 213));
        jPanel29.setPreferredSize(new Dimension(812, 213));

        jPanel30.setBackground(new Color(255, 255, 255));

        // The 352 by 402 set here is not the size the scroll pane gets. jPanel30's layout fixes
        // its width at 922 and gives it a preferred height of 0 that grows to fill the space
        // beside the button column.
        jScrollPane5.setPreferredSize(new Dimension(352, 402));

        // From this call on, the table reads an empty DefaultTableModel with zero columns and zero
        // rows, in place of the model passed to its constructor. Rows and columns shown later must
        // come from a later setModel or from calls on this model.
        jMapTable.setModel(new DefaultTableModel(

            new Object [][]{

            }, new String []{}
        ));
        // With header dragging off, columns cannot be reordered by the user. A view column index
        // then equals its model column index unless columns are added or removed in code, so
        // handlers can use the two interchangeably.
        jMapTable.getTableHeader().setReorderingAllowed(false);
        // mouseClicked arrives after press and release at the same spot. The table's own selection
        // handling runs on press, so by the time the handler runs the clicked row is already
        // selected, and MouseEvent.getClickCount() tells single clicks from double clicks.
        jMapTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt)
            {
                jMapTableMouseClicked(evt);
            }
        });
        // Key listeners receive the event before JTable's key bindings. A handler that consumes it
        // stops the table from acting on it, for example from starting a cell edit on a typed key.
        // keyTyped fires only for keys that produce a character, while keyPressed also fires for
        // Delete, arrows and other non-character keys.
        jMapTable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt)
            {
                jMapTableKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt)
            {
                jMapTableKeyTyped(evt);
            }
        });
        // Placing the table in a scroll pane's viewport lets JTable put its header in the scroll
        // pane's column header area. A table added to a plain panel would show no header at all.
        jScrollPane5.setViewportView(jMapTable);

        jButton25.setBackground(new Color(52, 73, 94));
        jButton25.setForeground(new Color(255, 255, 255));
        jButton25.setText("Export mapped list to CSV");
        jButton25.setToolTipText("Export Source and Destination list to CSV for modifying the mapping as per your need.");
        // An empty action command replaces the default, which would be the button's text.
        // ActionEvent.getActionCommand() therefore returns "" for this button, and the same holds
        // for jButton16 further down.
        jButton25.setActionCommand("");
        jButton25.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton25.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt)
            {
                jButton25MouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt)
            {
                jButton25MouseExited(evt);
            }
        });
        jButton25.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton25ActionPerformed(evt);
            }
        });

        jButton26.setBackground(new Color(52, 73, 94));
        jButton26.setForeground(new Color(255, 255, 255));
        jButton26.setText("Import from CSV");
        jButton26.setToolTipText("Import mapped source and destination.");
        jButton26.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton26.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt)
            {
                jButton26MouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt)
            {
                jButton26MouseExited(evt);
            }
        });
        jButton26.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton26ActionPerformed(evt);
            }
        });

        jButton24.setBackground(new Color(52, 73, 94));
        jButton24.setForeground(new Color(255, 255, 255));
        jButton24.setText("Set Filter and Migrate");
        jButton24.setToolTipText("Set filters and start the migration.");
        jButton24.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton24.setHorizontalTextPosition(0);
        // The 150 by 22 preferred size supplies only the height, 22. jPanel30's layout fixes the
        // width at 160.
        jButton24.setPreferredSize(new Dimension(150, 22));
        jButton24.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton24MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton24MouseExited(evt);
            }
        });
        jButton24.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton24ActionPerformed(evt);
            }
        });

        jButton23.setBackground(new Color(0, 102, 153));
        jButton23.setIcon(new ImageIcon(getClass().getResource("/res/6.png")));
        jButton23.setToolTipText("Remove All");
        jButton23.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton23.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton23MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton23MouseExited(evt);
            }
        });
        jButton23.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton23ActionPerformed(evt);
            }
        });

        // Although created after jButton23, jButton22 (Remove Selected) is placed above jButton23
        // (Remove All) by the vertical group in jPanel30.
        jButton22.setBackground(new Color(0, 153, 204));
        jButton22.setIcon(new ImageIcon(getClass().getResource("/res/5.png")));
        jButton22.setToolTipText("Remove Selected");
        jButton22.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton22.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton22MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton22MouseExited(evt);
            }
        });
        jButton22.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton22ActionPerformed(evt);
            }
        });

        GroupLayout jPanel30Layout = new GroupLayout(jPanel30);
        jPanel30.setLayout(jPanel30Layout);
        // Two rows are right-aligned by a leading container gap with unbounded maximum. The button
        // row is 193 + related gap + 149 + related gap + 160 + 43, about 557 px. The table row is
        // 922 for the scroll pane, then the 23 px button column, then 25, which is 970.
        jPanel30Layout.setHorizontalGroup(
            jPanel30Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel30Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel30Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel30Layout.createSequentialGroup()
                        .addComponent(jButton25, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton26, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton24, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addGap(43, 43, 43))
                    .addGroup(jPanel30Layout.createSequentialGroup()
                        .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 922, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addGroup(jPanel30Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jButton23, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton22, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(25, 25, 25))))
        );
        // The scroll pane has a preferred height of 0 and an unbounded maximum, so it takes all
        // the height the button column does not claim. The two remove buttons stack from the top
        // with a gap of 0 to 99 below. The three text buttons then share a baseline in a row
        // underneath.
        jPanel30Layout.setVerticalGroup(
            jPanel30Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel30Layout.createSequentialGroup()
                .addGroup(jPanel30Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel30Layout.createSequentialGroup()
                        .addComponent(jButton22)
                        .addGap(0, 0, 0)
                        .addComponent(jButton23)
                        .addGap(0, 99, Short.MAX_VALUE))
                    .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel30Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton25)
                    .addComponent(jButton26)
                    .addComponent(jButton24, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        jLabel12.setText("Please map the Source Account to the Destination Account below and click \u2018Set Filter and Migrate\u2019.");
        jLabel12.setToolTipText("");
        // The 700 by 14 preferred size supplies only the height, 14. jPanel29's layout fixes the
        // label's width at 906.
        jLabel12.setPreferredSize(new Dimension(700, 14));

        GroupLayout jPanel29Layout = new GroupLayout(jPanel29);
        jPanel29.setLayout(jPanel29Layout);
        // The instruction label sits one container gap from the left at a fixed 906 px. jPanel30
        // is pinned at 957 px from the left edge, with a 0-to-unbounded gap after it taking any
        // surplus width.
        jPanel29Layout.setHorizontalGroup(
            jPanel29Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel29Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 906, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanel29Layout.createSequentialGroup()
                .addComponent(jPanel30, GroupLayout.PREFERRED_SIZE, 957, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // The label starts 17 px down, followed by a 9 px gap. jPanel30 then grows to fill the
        // rest of the height, ending flush with the bottom.
        jPanel29Layout.setVerticalGroup(
            jPanel29Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel29Layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(9, 9, 9)
                .addComponent(jPanel30, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // jPanel29, added second, lies beneath jPanel20 in jLayeredPane4. Where both are visible
        // and overlap, jPanel20 is drawn over it.
        jLayeredPane4.add(jPanel29);

        GroupLayout BottomPanelLayout = new GroupLayout(BottomPanel);
        BottomPanel.setLayout(BottomPanelLayout);
        // The overlay pane starts at 962 wide and may grow to fill BottomPanel, with a zero gap
        // after it.
        BottomPanelLayout.setHorizontalGroup(
            BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(BottomPanelLayout.createSequentialGroup()
                .addComponent(jLayeredPane4, GroupLayout.DEFAULT_SIZE, 962, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        // The overlay pane keeps its preferred height, 213 from setPreferredSize. The sequential
        // group is trailing-aligned between zero gaps.
        BottomPanelLayout.setVerticalGroup(
            BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jLayeredPane4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        RestorePanel.add(BottomPanel);

        // Added first, RestorePanel is above jPanelSecond in RestoreLayeredPane. Both fill the
        // same area, so RestorePanel covers the second screen wherever both are visible.
        RestoreLayeredPane.add(RestorePanel);

        jPanelSecond.setBackground(new Color(255, 255, 255));
        // The minimum of 1006 by 417 is larger in width than the preferred 764 by 454. The
        // OverlayLayout parent still stretches the panel to the pane's area rather than honouring
        // either value.
        jPanelSecond.setMinimumSize(new Dimension(1006, 417));
        jPanelSecond.setPreferredSize(new Dimension(764, 454));
        // Turning off requestFocusEnabled keeps a mouse click on this panel from taking keyboard
        // focus. With verifyInputWhenFocusTarget off, the current focus owner's InputVerifier is
        // not run before focus moves to this panel.
        jPanelSecond.setRequestFocusEnabled(false);
        jPanelSecond.setVerifyInputWhenFocusTarget(false);
        // Two rows in one column, 5 px apart, hold jPanel8 and then jPanel12. The 25 px horizontal
        // gap has no effect because there is only one column to separate.
        jPanelSecond.setLayout(new GridLayout(2, 1, 25, 5));

        jPanel8.setBackground(new Color(255, 255, 255));
        jPanel8.setPreferredSize(new Dimension(600, 191));

        jPanel13.setBackground(new Color(255, 255, 255));

        jPanel16.setBackground(new Color(102, 102, 0));
        // PAGE_AXIS stacks children top to bottom. jPanel18 is the only child, so it fills the
        // panel as far as its maximum size allows, and the olive background shows only where it
        // does not.
        jPanel16.setLayout(new BoxLayout(jPanel16, BoxLayout.PAGE_AXIS));

        jPanel18.setBackground(new Color(255, 255, 255));
        // One row of two equal columns 5 px apart: jPanel17 (a list plus its add and remove
        // buttons) on the left and jPanel24 (a list only) on the right, following the add order
        // below.
        jPanel18.setLayout(new GridLayout(1, 2, 5, 0));

        jPanel17.setBackground(new Color(255, 255, 255));
        // LINE_AXIS lays out children left to right, first the list's scroll pane and then the
        // jPanel22 button column, each sized by BoxLayout within its minimum and maximum.
        jPanel17.setLayout(new BoxLayout(jPanel17, BoxLayout.LINE_AXIS));

        jScrollPane2.setViewportView(jList2);

        jPanel17.add(jScrollPane2);

        jPanel22.setBackground(new Color(255, 255, 255));

        jButton19.setBackground(new Color(0, 0, 255));
        jButton19.setIcon(new ImageIcon(getClass().getResource("/res/4.png")));
        jButton19.setToolTipText("Add Single or Multipule PST or OST File(s)");
        // These 25 by 25 preferred sizes are what jPanel22's layout uses, since it places each
        // button at its preferred size with min and max tied to it.
        jButton19.setPreferredSize(new Dimension(25, 25));
        jButton19.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton19MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton19MouseExited(evt);
            }
        });
        jButton19.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton19ActionPerformed(evt);
            }
        });

        jButton20.setBackground(new Color(0, 153, 204));
        jButton20.setIcon(new ImageIcon(getClass().getResource("/res/5.png")));
        jButton20.setToolTipText("Remove Selected");
        jButton20.setPreferredSize(new Dimension(25, 25));
        jButton20.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton20MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton20MouseExited(evt);
            }
        });
        jButton20.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton20ActionPerformed(evt);
            }
        });

        jButton21.setBackground(new Color(0, 102, 153));
        jButton21.setIcon(new ImageIcon(getClass().getResource("/res/6.png")));
        jButton21.setToolTipText("Remove All");
        jButton21.setPreferredSize(new Dimension(25, 25));
        jButton21.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton21MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton21MouseExited(evt);
            }
        });
        jButton21.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton21ActionPerformed(evt);
            }
        });

        GroupLayout jPanel22Layout = new GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        // The three buttons share one parallel group, jButton19 leading-aligned and the other two
        // trailing-aligned. All are 25 px wide, so the column's edges line up on both sides.
        jPanel22Layout.setHorizontalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jButton19, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jButton20, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jButton21, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // The buttons stack top down, separated by related gaps. A gap of 0 to 103 after jButton21
        // takes the rest of the height, keeping the buttons at the top.
        jPanel22Layout.setVerticalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addComponent(jButton19, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton21, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 103, Short.MAX_VALUE))
        );

        jPanel17.add(jPanel22);

        jPanel18.add(jPanel17);

        // Unlike jPanel17, this panel holds only its list's scroll pane and no button column.
        jPanel24.setLayout(new BoxLayout(jPanel24, BoxLayout.LINE_AXIS));

        jScrollPane3.setViewportView(jList1);

        jPanel24.add(jScrollPane3);

        jPanel18.add(jPanel24);

        jPanel16.add(jPanel18);

        jPanel14.setBackground(new Color(255, 255, 255));
        jPanel14.setToolTipText("");

        jButton11.setBackground(new Color(0, 0, 255));
        jButton11.setIcon(new ImageIcon(getClass().getResource("/res/4.png")));
        jButton11.setToolTipText("Add");
        jButton11.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton11MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton11MouseExited(evt);
            }
        });
        jButton11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        jButton12.setBackground(new Color(0, 153, 204));
        jButton12.setIcon(new ImageIcon(getClass().getResource("/res/5.png")));
        jButton12.setToolTipText("Remove Selected");
        jButton12.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton12MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton12MouseExited(evt);
            }
        });
        jButton12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        jButton13.setBackground(new Color(0, 102, 153));
        jButton13.setIcon(new ImageIcon(getClass().getResource("/res/6.png")));
        jButton13.setToolTipText("Remove All");
        jButton13.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton13MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton13MouseExited(evt);
            }
        });
        jButton13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });

        GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        // The three buttons are forced to 21 px wide, between a leading container gap and a
        // trailing one with unbounded maximum, so they stay at the left of jPanel14.
        jPanel14Layout.setHorizontalGroup(
            jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton11, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton12, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton13, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The buttons stack with related gaps between container gaps. The closing gap, with
        // unbounded maximum, keeps them at the top as the panel grows.
        jPanel14Layout.setVerticalGroup(
            jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton11)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton12)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton13)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        // jPanel16 (the two lists) starts at 875 px and grows, followed directly by jPanel14 at
        // its preferred width and a fixed 64 px gap on the right. Extra width therefore all goes
        // to the lists.
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel13Layout.createSequentialGroup()
                .addComponent(jPanel16, GroupLayout.DEFAULT_SIZE, 875, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(64, 64, 64))
        );
        // Both jPanel16 and jPanel14 stretch to the full height of jPanel13.
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jLabel9.setBackground(new Color(255, 255, 255));
        jLabel9.setFont(new Font("Tahoma", 1, 14));
        jLabel9.setForeground(new Color(255, 102, 102));
        jLabel9.setText("Destination mailbox(es)");
        jLabel9.setToolTipText("");

        jLabel8.setBackground(new Color(255, 255, 255));
        jLabel8.setFont(new Font("Tahoma", 1, 14)); 
        jLabel8.setForeground(new Color(123, 217, 249));
        jLabel8.setText("Source Mailbox(es)");
        jLabel8.setToolTipText("");

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // jPanel13 spans the width after one container gap. The headings row has jLabel8 fixed at
        // 286, a 32 px gap and jLabel9 fixed at 236, with a trailing container gap taking the
        // rest.
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE)
                        .addGap(32, 32, 32)
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        ));
        // The two headings start 6 px down and share a baseline, so their text lines up even
        // though only jLabel9 has a fixed 22 px height. jPanel13 fills the height below after a
        // related gap.
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelSecond.add(jPanel8);

        jPanel12.setBackground(new Color(255, 255, 255));
        jPanel12.setToolTipText("");
        jPanel12.setMinimumSize(new Dimension(800, 213));
        jPanel12.setPreferredSize(new Dimension(500, 240));
        // AbsoluteLayout places each child at the x, y, width and height in its
        // AbsoluteConstraints, with -1 meaning the child's preferred size. The positions do not
        // adapt when the panel's size changes.
        jPanel12.setLayout(new AbsoluteLayout());

        jPanel15.setLayout(new BoxLayout(jPanel15, BoxLayout.X_AXIS));

        jScrollPane1.setPreferredSize(new Dimension(352, 402));

        jTable1dummy.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {}
        ));
        jScrollPane1.setViewportView(jTable1dummy);

        jPanel15.add(jScrollPane1);

        // The table's panel occupies x 10 to 970 and y 40 to 180. Its scroll pane fills it through
        // the X_AXIS BoxLayout set on jPanel15.
        jPanel12.add(jPanel15, new AbsoluteConstraints(10, 40, 960, 140));

        jLabel10.setText("Please map the Source Account to the Destination Account below and click \u2018Set Filter and Migrate\u2019.");
        jLabel10.setPreferredSize(new Dimension(700, 14));
        // Width 897 with height -1, so the label takes the 14 px preferred height set just above,
        // at y 17 to 31, right above the table.
        jPanel12.add(jLabel10, new AbsoluteConstraints(10, 17, 897, -1));

        jPanel23.setBackground(new Color(255, 255, 255));

        jButton17.setBackground(new Color(0, 153, 204));
        jButton17.setIcon(new ImageIcon(getClass().getResource("/res/5.png")));
        jButton17.setToolTipText("Remove Selected");
        jButton17.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton17MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton17MouseExited(evt);
            }
        });

        jButton18.setBackground(new Color(0, 102, 153));
        jButton18.setIcon(new ImageIcon(getClass().getResource("/res/6.png")));
        jButton18.setToolTipText("Remove All");
        jButton18.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton18MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton18MouseExited(evt);
            }
        });

        GroupLayout jPanel23Layout = new GroupLayout(jPanel23);
        jPanel23.setLayout(jPanel23Layout);
        jPanel23Layout.setHorizontalGroup(
            jPanel23Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel23Layout.createSequentialGroup()
                .addGroup(jPanel23Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton17, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton18, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 7, Short.MAX_VALUE))
        );
        jPanel23Layout.setVerticalGroup(
            jPanel23Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel23Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton17)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButton18)
                .addGap(0, 61, Short.MAX_VALUE))
        );

        // Placed at x 980 with width 30 and preferred height, the remove-button column stands 10
        // px to the right of the table, which ends at x 970.
        jPanel12.add(jPanel23, new AbsoluteConstraints(980, 50, 30, -1));

        jButton10.setBackground(new Color(51, 0, 51));
        jButton10.setForeground(new Color(255, 255, 255));
        jButton10.setText("Set Filter and Migrate");
        jButton10.setToolTipText("Set filters and start the migration.");
        jButton10.setPreferredSize(new Dimension(150, 23));
        jButton10.addMouseListener(new MouseAdapter() {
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
        // The three buttons share y 190, with widths fixed here and heights taken from their
        // preferences. jButton16 spans x 490 to 660, jButton15 spans 670 to 790 and jButton10
        // spans 800 to 960, leaving 10 px between neighbours.
        jPanel12.add(jButton10, new AbsoluteConstraints(800, 190, 160, -1));

        jButton16.setBackground(new Color(51, 0, 51));
        jButton16.setForeground(new Color(255, 255, 255));
        jButton16.setText("Export mapped list to CSV");
        jButton16.setToolTipText("Export Source and Destination list to CSV for modifying the mapping as per your need.");
        jButton16.setActionCommand("");
        jButton16.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton16MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton16MouseExited(evt);
            }
        });
        jButton16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton16ActionPerformed(evt);
            }
        });
        // This is the leftmost of the three buttons on the y 190 row.
        jPanel12.add(jButton16, new AbsoluteConstraints(490, 190, 170, -1));

        jButton15.setBackground(new Color(51, 0, 51));
        jButton15.setForeground(new Color(255, 255, 255));
        jButton15.setText("Import from CSV");
        jButton15.setToolTipText("Import mapped source and destination.");
        jButton15.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton15MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jButton15MouseExited(evt);
            }
        });
        jButton15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });
        // This is the middle button of the three on the y 190 row.
        jPanel12.add(jButton15, new AbsoluteConstraints(670, 190, 120, -1));

        jPanelSecond.add(jPanel12);

        // Added second, jPanelSecond lies beneath RestorePanel in RestoreLayeredPane.
        RestoreLayeredPane.add(jPanelSecond);

        LeftPanel.setBackground(new Color(244, 248, 249));

        jButton4.setBackground(new Color(225, 87, 36));
        jButton4.setForeground(new Color(255, 255, 255));
        jButton4.setIcon(new ImageIcon(getClass().getResource("/res/home.png"))); 
        jButton4.setToolTipText("Home Page");
        jButton4.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton4.setFocusPainted(false);
        // A mouse click on these navigation buttons runs both the MouseClicked method and, through
        // the ActionListener, the ActionPerformed method. Keyboard activation runs only the
        // ActionPerformed one, so code placed in both would run twice on a click.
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

        jButton5.setBackground(new Color(142, 197, 44));
        jButton5.setIcon(new ImageIcon(getClass().getResource("/res/videotutorial.png"))); 
        jButton5.setToolTipText("Video Tutorial");
        jButton5.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton5.setFocusPainted(false);
        jButton5.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton5MouseClicked(evt);
            }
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

        jButton6.setBackground(new Color(0, 106, 186));
        jButton6.setIcon(new ImageIcon(getClass().getResource("/res/Anout.png"))); 
        jButton6.setToolTipText("About");
        jButton6.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton6.setFocusPainted(false);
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

        jButton7.setBackground(new Color(187, 33, 120));
        jButton7.setIcon(new ImageIcon(getClass().getResource("/res/support.png"))); 
        jButton7.setToolTipText("Contact Support");
        jButton7.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton7.setFocusPainted(false);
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

        jButton8.setBackground(new Color(0, 38, 146));
        jButton8.setIcon(new ImageIcon(getClass().getResource("/res/buyonline.png"))); 
        jButton8.setToolTipText("Buy Online");
        jButton8.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton8.setFocusPainted(false);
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

        jButton30.setBackground(new Color(231, 118, 20));
        jButton30.setIcon(new ImageIcon(getClass().getResource("/res/license.png"))); 
        jButton30.setToolTipText("Activation");
        jButton30.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton30.setFocusPainted(false);
        jButton30.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton30MouseClicked(evt);
            }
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

        GroupLayout LeftPanelLayout = new GroupLayout(LeftPanel);
        LeftPanel.setLayout(LeftPanelLayout);
        // jButton4 and jButton7 are fixed at 31 px inside a non-resizable group. jButton5, with a
        // preferred width of 0 and an unbounded maximum, is stretched to that same 31. The other
        // three buttons are fixed at 31 directly. A trailing container gap of at least 26 follows,
        // making the column about 57 px at its preferred width.
        LeftPanelLayout.setHorizontalGroup(
            LeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(LeftPanelLayout.createSequentialGroup()
                .addGroup(LeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(LeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton7, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                    .addComponent(jButton30, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton6, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton8, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(26, Short.MAX_VALUE))
        );
        // The stack starts 180 px down, with a 1 px gap between buttons. jButton30 alone is pinned
        // to 26 px tall, while the rest use their preferred heights. A closing gap with unbounded
        // maximum takes the remaining height.
        LeftPanelLayout.setVerticalGroup(
            LeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(LeftPanelLayout.createSequentialGroup()
                .addGap(180, 180, 180)
                .addComponent(jButton4)
                .addGap(1, 1, 1)
                .addComponent(jButton5)
                .addGap(1, 1, 1)
                .addComponent(jButton6)
                .addGap(1, 1, 1)
                .addComponent(jButton7)
                .addGap(1, 1, 1)
                .addComponent(jButton30, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(jButton8)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        TopPanel.setBackground(new Color(244, 248, 249));
        TopPanel.setToolTipText("");

        jLabel1.setIcon(new ImageIcon(getClass().getResource("/res/Bitmap180.png"))); 

        // The value 0 is SwingConstants.CENTER, so the notice text is centred within the 505 px
        // the TopPanel layout gives the label.
        jLtrailversion.setHorizontalAlignment(0);
        jLtrailversion.setText("You are using Trial Version. It allows to migrate 10 items per folder.");

        GroupLayout TopPanelLayout = new GroupLayout(TopPanel);
        TopPanel.setLayout(TopPanelLayout);
        // The logo comes first at its icon's width, then a fixed 142 px gap, the notice at a fixed
        // 505 px, and a gap of 0 to unbounded (preferred 255) taking the rest.
        TopPanelLayout.setHorizontalGroup(
            TopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(TopPanelLayout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(142, 142, 142)
                .addComponent(jLtrailversion, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 255, Short.MAX_VALUE))
        );
        // The notice starts 24 px down with a closing gap of at least 14. Separately, the logo is
        // bottom-aligned behind a flexible gap, so the taller of the two sets the banner's height.
        TopPanelLayout.setVerticalGroup(
            TopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(TopPanelLayout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addComponent(jLtrailversion)
                .addContainerGap(14, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, TopPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jLabel1))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The left column keeps its preferred width, followed by a related gap that may grow. The
        // banner and the layered pane share one column, the banner offset by 2 px. The layered
        // pane keeps its preferred width, 990 from RestorePanel, so the frame's preferred width is
        // about 57 + a related gap + 990, close to the 1054 minimum.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(LeftPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(RestoreLayeredPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(TopPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            )
        );
        // Two vertical branches run in parallel. The left column spans the full height between
        // container gaps. On the right, the banner sits at its preferred height, directly followed
        // by the layered pane fixed at 453, which matches RestorePanel's preferred height, and a
        // gap of 0 to 21 at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(LeftPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addComponent(TopPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(RestoreLayeredPane, GroupLayout.PREFERRED_SIZE, 453, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 21, Short.MAX_VALUE))
        );

        // pack() sets the frame to the preferred size of its content and enlarges any dimension
        // below the 1054 by 544 minimum. Because resizing is disabled, the size set here stays for
        // the frame's lifetime, so the layouts above only ever run at this one size.
        pack();
    } // </editor-fold>                        
}
