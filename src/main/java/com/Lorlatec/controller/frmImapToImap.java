/*
 * Builds the main window of the migration tool and adapts it at construction time to the software
 * name, licence type and application type read from Global. The constructor picks logos, button
 * colours and help text. It adds the mapping table's columns to the static tblModel and chooses
 * which source and destination panels start visible. It also installs a close handler that asks
 * for confirmation before disposing the window. Because tblModel is static and is reassigned by
 * every constructor call, any other code that reads it sees the model of the most recently built
 * window. initColumnSizes and alreadyInList are helpers for sizing table columns and spotting
 * duplicate list entries.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class frmImapToImap extends javax.swing.JFrame {

    /**
     * Row index being filled in the table. It is set to tblModel.getRowCount() just before addRow,
     * so it points at the new row: with 3 rows present it becomes 3 and addRow creates row 3.
     *
     * Next row index used when a row is added. jButton19 and jButton22 reset it to the current row
     * count before each add, so it equals the model's row count when a row is appended.
     *
     * Index of the row just appended, read from getRowCount before each addRow; every rebuild loop
     * overwrites it.
     */
    int rowNo = 0;
    /**
     * Static handle to jMapTable's model, cast and filled with columns in the constructor, so code
     * outside the window can add or read mapping rows through it.
     *
     * Static, so every frame instance shares one model; jButton22 installs it on jMapTable, and
     * the add, remove and clear handlers all edit it directly.
     *
     * Static model behind jMapTable. The add and remove handlers empty it and refill it with one
     * row per jList6 entry, and the clear handlers drop all rows with setRowCount(0).
     */
    public static DefaultTableModel tblModel;
    
    public static Thread tOpenProg; // opens the details of a conversion
    public static Thread tSaveProg1; // saves the conversion process
    
    /**
     * Holds the line most recently read by the CSV loop in jButton19; it is left null once the
     * loop reaches end of file.
     */
    String line = "";
    /**
     * Path of the CSV that jButton19 parses for destination names and puts in column 0 of the new
     * row.
     */
    String strCSVFileName = "";
    /**
     * The most recently created FileDialog; each Open handler replaces it and then calls
     * startThread after the dialog closes.
     */
    java.awt.FileDialog fd = null;
    /**
     * Chosen by the branding check in the constructor; IconLogo is the icon later shown in the
     * close-confirmation dialog.
     *
     * Image set as the icon of the migration dialog that jButton24 opens.
     */
    Image ImageMessageLogo;
    /**
     * Icon passed to every JOptionPane message and confirm dialog in this class.
     */
    ImageIcon IconLogo;
    /**
     * The frame keeps every child component in a field so the handler methods wired in initComponents
     * can reach them later. No field has an initializer, so each one is null until initComponents
     * assigns it, and any access to a field before that call throws NullPointerException.
     *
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
     *
     * Public and static, so all instances and other classes share one table; jButton22 sets
     * tblModel as its model.
     *
     * Static, so other classes can reach the mapping table. Column 0 holds a source entry and
     * column 1 holds the destination picked from a combo box.
     *
     * Static, as is tblModel, so all instances and any class reaching them share one table and
     * model; the handlers clear and refill the model rather than replacing it.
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
     * Creates new form frmImapToImap
     */
    public frmImapToImap() 
    {
        System.out.println("runing frmImapToImap Dialog");
        
        initComponents();
               
        //set all Image path and all icon
        if(Global.strSoftName == "Recoveryfix Migration for IMAP" )
        {
            ImageMessageLogo = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/recoveryfix-favicon-48x48.png"));
            IconLogo = new ImageIcon(ImageMessageLogo);
            jPRecDest.setVisible(true);
            jpRecSource.setVisible(true);
            jPanel25.setVisible(false);
            jPanel26.setVisible(false);
           
        }
        else
        {
            ImageMessageLogo = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png"));
            IconLogo = new ImageIcon(ImageMessageLogo);
            
            jPRecDest.setVisible(false);
            jpRecSource.setVisible(false);
            
        }   
        
        
        Global.GeLicType().toString();
        // A TRIAL licence shows the trial label and LICENSE hides it; any other value leaves its
        // visibility as it was before this check.
        if (Global.LicType.TRIAL.equals(Global.GeLicType()))
        {
            jLtrailversion.setVisible(true);
        }
        else if(Global.LicType.LICENSE.equals(Global.GeLicType()))
        {
            jLtrailversion.setVisible(false);
        }
        
        rowNo = 0;
        // With the default close action disabled, the title-bar close button does nothing by
        // itself. Only the listener added below can dispose the window, and only after the user
        // confirms.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
 
        getContentPane().setBackground(new java.awt.Color(244,248,249));
               
        this.setTitle(Global.strSoftName); 
        
        // Only the OLM types and PSTTOOFFICE365 get an icon and help text on jLabel15; IMAPTOIMAP
        // and any other type leave that label unchanged.
        if((Global.GetAppType() == Global.AppType.OLMTOOFFICE365 ) || (Global.GetAppType() == Global.AppType.OLMTOPST ))
        {
            
                    java.awt.Image sourceIcon = java.awt.Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/OLMLogo.png")); 
          
                    jLabel15.setIcon(new ImageIcon(sourceIcon));  

                    jLabel15.setText("<html>"
                                    + "<head>"
                                    + "<title>HTML textarea Tag</title>"
                                    + "</head>"
                                    + "<body>"
                                    + "Add single or multiple healthy OLM files as source. Please make sure the files are not currently in use."
                                    + "</textarea><br></form>"
                                    + "</body>"
                                    + "</html>");
                                    
        }
        else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365)
        {
            
                    java.awt.Image sourceIcon = java.awt.Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Bitmap163.png")); 
          
                    jLabel15.setIcon(new ImageIcon(sourceIcon));  
                       
                    jLabel15.setText("<html>"
                                    + "<head>"
                                    + "<title>HTML textarea Tag</title>"
                                    + "</head>"
                                    + "<body>"
                                    + "Add single or multiple healthy OST/PST files as source. Please make sure the files are not currently in use."
                                    + "</textarea><br></form>"
                                    + "</body>"
                                    + "</html>");
                    
        }
                
        //Insert the background Image to the JFrame
        BackgroundImageJFrame();
        
        ctrlMasterTrans.ActivateProduct();
        
        jPanelSecond.setVisible(false);
                  
        jList1.setCellRenderer(new FileListCellRenderer());
       
        // The cast requires jMapTable's model to be a DefaultTableModel; any other model type
        // throws ClassCastException here.
        tblModel = (DefaultTableModel) jMapTable.getModel();
        
         // Column order depends on the app type. For example, PSTTOOFFICE365 yields "PST / OST
         // File(s)" then "Destination Account", and IMAPTOIMAP yields "Source Account" then
         // "Destination Account". Any type not listed here gets only "Destination Account".
         if((Global.GetAppType() == Global.AppType.OLMTOOFFICE365 ) || (Global.GetAppType() == Global.AppType.OLMTOPST ))
        {
               jLabel14.setText("Source OLM files");
               tblModel.addColumn("OLM File(s)");  
        }
        else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365)
        {
               jLabel14.setText("Source PST/OST files");
               tblModel.addColumn("PST / OST File(s)");  
        }
        else if(Global.GetAppType() == Global.AppType.IMAPTOIMAP) 
        {
                // For IMAPTOIMAP, branding picks the window icon, the main logo on jLabel1, the
                // banner shown in jPanel20 and six button colours. jPanel20 must be an ImagePanel,
                // or the cast below throws ClassCastException.
                if(Global.strSoftName == "Recoveryfix Migration for IMAP")
                {
                    Image windowIcon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/res/recoveryfix-favicon-48x48.png")); 
                    Image logoImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/recoveryfixMainLogo.png")); 
                 
                    jLabel1.setIcon(new ImageIcon(logoImage));  

                    setIconImage(windowIcon);

                    ((ImagePanel) jPanel20).SetImage(new ImageIcon(getClass().getResource("/res/recoveryfix-981x226.png")));

                    jButton4.setBackground(new java.awt.Color(225,87,36));
                    jButton5.setBackground(new java.awt.Color(142,197,44));
                    jButton6.setBackground(new java.awt.Color(0,106,186));
                    jButton7.setBackground(new java.awt.Color(187,33,120));
                    jButton30.setBackground(new java.awt.Color(231,118,20));
                    jButton8.setBackground(new java.awt.Color(0,38,146));

               }
               else
               {
                    Image windowIcon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png")); 
                    Image logoImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Bitmap180.png")); 
                 
                    jLabel1.setIcon(new ImageIcon(logoImage));  

                    setIconImage(windowIcon);

                    ((ImagePanel) jPanel20).SetImage(new ImageIcon(getClass().getResource("/res/123.png")));

                    jButton4.setBackground(new java.awt.Color(46,213,113));
                    jButton5.setBackground(new java.awt.Color(52,152,219));
                    jButton6.setBackground(new java.awt.Color(155,89,182));
                    jButton7.setBackground(new java.awt.Color(52,73,94));
                    jButton30.setBackground(new java.awt.Color(0,0,102));
                    jButton8.setBackground(new java.awt.Color(231,73,60));


               }
               
                // Added after the branding block, so the source column always precedes the
                // destination column added next.
                tblModel.addColumn("Source Account");
         }
         
        tblModel.addColumn("Destination Account");
        
        // Turned off only after the columns were added, because addColumn relies on automatic
        // column creation to build the table's columns. Set any earlier, the table would show no
        // columns. From here on, later structure changes to the model leave the existing table
        // columns untouched.
        jMapTable.setAutoCreateColumnsFromModel(false);
        jMapTable.setRowHeight(25);
       // The mapping table allows one selected row at a time, while the two right-hand lists set
       // up below allow multiple interval selection.
       jMapTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       
        // Run after the column setup so that the panel visibility reflects the same branding
        // decision made above.
        InitialShowPannel();
        
        jList6.setCellRenderer(new LabelIconRenderer("/res/RightList.png"));
        jList6.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jList4.setCellRenderer(new LabelIconRenderer("/res/RightList.png"));
        jList4.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // ask for confirmation before closing the software
        this.addWindowListener(
                new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) 
                    {
                        System.out.println("Closed");
                     
                        ImageIcon IconLogo = new ImageIcon(frmImapToImap.class.getResource("/res/Icon1.png"));
                        // The dialog shows the frame's IconLogo field, chosen by branding during
                        // construction, and uses the software name as its title.
                        int result = JOptionPane.showConfirmDialog(frmImapToImap.this, "Are you sure, you want to close the Software?",
                                Global.strSoftName, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, frmImapToImap.this.IconLogo);

                        // No, or dismissing the dialog, leaves the window open because the
                        // default close action does nothing.
                        if (result == JOptionPane.YES_OPTION) {
                            e.getWindow().dispose();
                        }
                    }
        });
        // A null argument centres the frame on the screen.
        setLocationRelativeTo(null);
    }//end of frmImapToImap()
    /**
     * Relies on DefaultListModel.contains, which matches by equals. "A.pst" and "a.pst" therefore
     * count as different entries.
     */
    protected boolean alreadyInList(DefaultListModel listModel, String name) {
        return listModel.contains(name);
    }
    /**
     * Sets which source and destination panels start visible. With the branded name, the branded
     * panels jpRecSource and jPRecDest are shown. Otherwise SourcePSTOSTFilesPanel and
     * AddDestinationDlgPanel are shown. In both cases the mailbox panels stay hidden, the jPanel20
     * banner is shown and jPanel29 is hidden.
     */
    private void InitialShowPannel(){   
     
        if(Global.strSoftName == "Recoveryfix Migration for IMAP" )
        {
            jpRecSource.setVisible(true);
            SourceMailBoxesPanel1.setVisible(false);

            jPRecDest.setVisible(true);
            DestinationMailBoxesPanel.setVisible(false);
        }
        else
        {
            SourcePSTOSTFilesPanel.setVisible(true);
            SourceMailBoxesPanel1.setVisible(false);

            AddDestinationDlgPanel.setVisible(true);
            DestinationMailBoxesPanel.setVisible(false);
        }
       
        jPanel20.setVisible(true);
        jPanel29.setVisible(false);
   }
    
    private void initColumnSizes(JTable table) {
        
        // The table's model must be a MyTableModel whose longValues holds a sample value for each
        // of the first two columns; otherwise the cast or the array access throws.
        MyTableModel model = (MyTableModel)table.getModel();
        
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;
       

        Object[] longValues = model.longValues;
        TableCellRenderer headerRenderer =
            table.getTableHeader().getDefaultRenderer();

        // Sizes only columns 0 and 1; a table with fewer than two columns makes getColumn throw.
        for (int i = 0; i < 2; i++) {
            column = table.getColumnModel().getColumn(i);

           
            // Measures the header label by asking the header's default renderer for a component
            // showing this column's header value, without needing a JTable reference.
            comp = headerRenderer.
                         getTableCellRendererComponent(
                             null, column.getHeaderValue(),
                             false, false, 0, 0);
            headerWidth = comp.getPreferredSize().width;

            // Measures the widest expected cell by rendering the column's sample long value with
            // the renderer the table uses for that column class.
            comp = table.getDefaultRenderer(model.getColumnClass(i)).
                             getTableCellRendererComponent(
                                 table, longValues[i],
                                 false, false, 0, i);
            cellWidth = comp.getPreferredSize().width;
             
            
            
            // Takes the larger of the two widths; for example, a header 80 pixels wide and a
            // sample cell 140 pixels wide give a preferred width of 140.
            column.setPreferredWidth(Math.max(headerWidth, cellWidth));
        }
    }
   
    public void BackgroundImageJFrame()
   {
   }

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

        // If a named family such as Tahoma is not installed, Font falls back to a logical default
        // font, so text metrics and the fixed pixel sizes in these layouts can differ between
        // machines.
        jLabel4.setFont(new Font("Tahoma", Font.BOLD, 18));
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
        jLabel14.setFont(new Font("Tahoma", Font.BOLD, 14));
        jLabel14.setForeground(new Color(142, 197, 44));
        jLabel14.setText("Step1: Add Source");
        jLabel14.setToolTipText("");

        jLabel15.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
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
        jLabel18.setFont(new Font("Tahoma", Font.BOLD, 14));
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

        jLabel5.setFont(new Font("Tahoma", Font.BOLD, 18));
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

        jLabel6.setFont(new Font("Tahoma", Font.BOLD, 14));
        jLabel6.setForeground(new Color(225, 87, 36));
        jLabel6.setText("Step2: Add Destination");
        jLabel6.setToolTipText("");

        // The plain 12-point font, blue colour and HTML text match jLabel15 on the source side, so
        // both step cards render their instructions the same way.
        jLabel7.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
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
        jLabel13.setFont(new Font("Tahoma", Font.BOLD, 14));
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
        jButton14.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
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
        jButton9.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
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
        jButton24.setHorizontalTextPosition(SwingConstants.CENTER);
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
        jLabel9.setFont(new Font("Tahoma", Font.BOLD, 14));
        jLabel9.setForeground(new Color(255, 102, 102));
        jLabel9.setText("Destination mailbox(es)");
        jLabel9.setToolTipText("");

        jLabel8.setBackground(new Color(255, 255, 255));
        jLabel8.setFont(new Font("Tahoma", Font.BOLD, 14)); 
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

        // The notice text is centred within the 505 px the TopPanel layout gives the label.
        jLtrailversion.setHorizontalAlignment(SwingConstants.CENTER);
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

    /*
     * Lets the user pair source entries (files or mailbox accounts) with destination accounts in a
     * two-column table, check the pairs, and start a migration dialog. Source entries come in through
     * file dialogs and list models, and destinations are picked from combo-box editors on column 1.
     * The static tblModel and jMapTable, the Global collections (MapMailBoxAcc, listsourceTableValue,
     * listDestiTableValue, SourceUserNameList) and the lists jList6/jList4 are shared state that the
     * add, remove and clear handlers keep in step. jButton24 must run after the table is filled, since
     * it rebuilds the Global mapping from the rows before it opens ImapMigrationDlg.
     */
    /**
     * Each button has an Entered/Exited pair: Entered sets a highlight background and Exited
     * restores the base colour (52, 73, 94), so the pair must stay matched.
     */
    private void jButton14MouseExited(java.awt.event.MouseEvent evt) {
        jButton14.setBackground(new Color(52, 73, 94));
    }

    private void jButton14MouseEntered(java.awt.event.MouseEvent evt) {
        jButton14.setBackground(new Color(231, 76, 60));
    }

    /**
     * Export action; it has the same effect as jButton25.
     */
    private void jButton14ActionPerformed(java.awt.event.ActionEvent evt) {
        WriteCsvFile();

    }

    private void jButton9MouseExited(java.awt.event.MouseEvent evt) {
        jButton9.setBackground(new Color(52, 73, 94));
    }

    private void jButton9MouseEntered(java.awt.event.MouseEvent evt) {
        jButton9.setBackground(new Color(231, 76, 60));
    }

    /**
     * Opens a load dialog with multiple selection that shows names ending in csv, then calls
     * startThread once the user closes it.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        fd = new java.awt.FileDialog(this, "Open");
        fd.setLocationRelativeTo(null);

        fd.setAlwaysOnTop(true);
        fd.setMode(java.awt.FileDialog.LOAD);
        fd.setFile("*.csv;*.csv");
        fd.setMultipleMode(true);

        fd.setFilenameFilter(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Both entries are the same, so the loop is one endsWith("csv") test: it is
                // case-sensitive and needs no dot, so "data.csv" and "mycsv" pass and "DATA.CSV"
                // does not.
                String[] supportedFiles = {"csv", "csv"};
                for (int i = 0; i < supportedFiles.length; i++) {
                    if (name.endsWith(supportedFiles[i])) {
                        return true;
                    }
                }
                return false;
            }
        });

        // Centres the dialog using its current size. For example, a 1920x1080 screen and a 400x300
        // dialog give (760, 390). A dialog not yet shown may report size 0, which puts its corner
        // at the screen centre.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = fd.getSize().width;
        int h = fd.getSize().height;
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        fd.setLocation(x, y);
        // java.awt.FileDialog is modal, so this call blocks until the user picks files or cancels;
        // the following call runs only after that.
        fd.setVisible(true);

        // Runs even when the dialog was cancelled, in which case fd.getFile() returns null.
        startThread();
    }

    private void jButton25MouseExited(java.awt.event.MouseEvent evt) {
        jButton25.setBackground(new Color(52, 73, 94));
    }

    private void jButton25MouseEntered(java.awt.event.MouseEvent evt) {
        jButton25.setBackground(new Color(231, 76, 60));
    }

    private void jButton25ActionPerformed(java.awt.event.ActionEvent evt) {
        WriteCsvFile();
    }

    private void jButton26MouseExited(java.awt.event.MouseEvent evt) {
        jButton26.setBackground(new Color(52, 73, 94));
    }

    private void jButton26MouseEntered(java.awt.event.MouseEvent evt) {
        jButton26.setBackground(new Color(231, 76, 60));
    }

    /**
     * Same load dialog as jButton9, but positioned before the filter is set, using
     * fd.getWidth()/getHeight() read before the dialog is displayed.
     */
    private void jButton26ActionPerformed(java.awt.event.ActionEvent evt) {
        fd = new java.awt.FileDialog(this, "Open");
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        int x = (screenSize.width - fd.getWidth()) / 2;
        int y = (screenSize.height - fd.getHeight()) / 2;
        fd.setLocation(x, y);
        fd.setAlwaysOnTop(true);
        fd.setMode(java.awt.FileDialog.LOAD);
        fd.setFile("*.csv;*.csv");
        fd.setMultipleMode(true);
        //FILTER FOR CSV and csv FILES in FILE DIALOG
        fd.setFilenameFilter(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                String[] supportedFiles = {"csv", "csv"};
                for (int i = 0; i < supportedFiles.length; i++) {
                    if (name.endsWith(supportedFiles[i])) {
                        return true;
                    }
                }
                return false;
            }
        });

        fd.setVisible(true);
        startThread();

    }

    private void jButton24MouseEntered(java.awt.event.MouseEvent evt) {
        jButton24.setBackground(new Color(231, 76, 60));
    }

    private void jButton24MouseExited(java.awt.event.MouseEvent evt) {
        jButton24.setBackground(new Color(52, 73, 94));
    }

    /**
     * Rebuilds the Global source-to-destination mapping from every table row, checks each row,
     * then opens the migration dialog. The three Global collections are cleared first, so the
     * mapping always reflects the table at the time of the click and not earlier runs.
     */
    private void jButton24ActionPerformed(java.awt.event.ActionEvent evt) {
        Global.MapMailBoxAcc.clear();
        Global.listsourceTableValue.clear();
        Global.listDestiTableValue.clear();

        String strSourceTableValue = "";
        String strDesetiTableValue = "";
        DefaultTableModel ListTableModel = (DefaultTableModel) jMapTable.getModel();
        int iTableCount = ListTableModel.getRowCount();

        String objTable = null;

        // An empty table stops here.
        if (iTableCount == 0) {
            new javax.swing.ImageIcon(getClass().getResource("/res/Icon1.png"));
            JOptionPane.showMessageDialog(frmImapToImap.this, "Please Add Account.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, IconLogo);
            return;
        } else {
            new javax.swing.ImageIcon(getClass().getResource("/res/Icon1.png"));
            int iRowCount = jMapTable.getRowCount();
            for (int i = 0; i < iRowCount; i++) {
                strSourceTableValue =  (String) ListTableModel.getValueAt(i, 0);
                strDesetiTableValue = (String) ListTableModel.getValueAt(i, 1);

                try {
                    // A row still showing the placeholder, or with no destination at all, stops
                    // the whole run with a warning, and no dialog opens.
                    if (strDesetiTableValue == null || strDesetiTableValue.equals("--Select Destination--")) {
                        System.out.println("null");
                        JOptionPane.showMessageDialog(frmImapToImap.this, "Please Select Destination  Account.", Global.strSoftName, JOptionPane.WARNING_MESSAGE,IconLogo);
                        return;
                    }
                } catch (Exception e) {

                }

                boolean flag = false;
                int iSourceCount;
                // On the first row the list is empty, so the else branch always adds it; later
                // rows take the branch below, which skips a source already added.
                iSourceCount = Global.listsourceTableValue.size();
                //add value in List
                if (iSourceCount > 0)
                {
                    if (strSourceTableValue.equals( strDesetiTableValue)) {
                        new javax.swing.ImageIcon(getClass().getResource("/res/Icon1.png"));
                        // Any result other than YES, including closing the dialog, clears the map
                        // and aborts.
                        int result = JOptionPane.showConfirmDialog(frmImapToImap.this, "You added same account for Source and Destination.Do you want to continue?", Global.strSoftName, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, IconLogo);
                        if (result != JOptionPane.YES_OPTION) {
                            Global.MapMailBoxAcc.clear();
                            return;
                        }
                        // Repeats the same contains test iSourceCount times; flag becomes true if
                        // this source was already added. For rows (a,b) then (a,c), the second row
                        // finds "a" and is skipped, so the map keeps a->b.
                        for (int j = 0; j < iSourceCount; j++) {
                            if(Global.listsourceTableValue.contains(strSourceTableValue))
                            {
                                flag = true;
                            }
                        }

                        if (flag == false) {
                            try {
                                Global.listsourceTableValue.add(strSourceTableValue);
                                Global.listDestiTableValue.add(strDesetiTableValue);
                                Global.MapMailBoxAcc.put(strSourceTableValue, strDesetiTableValue);
                            } catch (Exception ex) {
                                System.out.println(ex.getMessage());
                            }

                        }
                    }// Source and destination not matched
                    else {

                        for (int j = 0; j < iSourceCount; j++) {
                            if(Global.listsourceTableValue.contains(strSourceTableValue))
                            {
                                flag = true;
                            }
                        }

                        if (flag == false) {
                            // Reads the row's cells again; they hold the same values as
                            // strSourceTableValue and strDesetiTableValue.
                            String strSourVal =(String) ListTableModel.getValueAt(i, 0);
                            String strDesVal = (String) ListTableModel.getValueAt(i, 1);

                            Global.listsourceTableValue.add(strSourVal);
                            Global.listDestiTableValue.add(strDesVal);
                            Global.MapMailBoxAcc.put(strSourVal, strDesVal);
                        }
                    }

                } else {
                    //Get value from table
                    String SourcetableValue = strSourceTableValue;
                    String DestitableValue = (String) ListTableModel.getValueAt(i, 1);

                    // First row: a matching source and destination still needs the user's
                    // confirmation, and the row is added only after YES.
                    if (SourcetableValue.equals(DestitableValue) ) {
                        new javax.swing.ImageIcon(getClass().getResource("/res/Icon1.png"));
                        int result = JOptionPane.showConfirmDialog(frmImapToImap.this, "You added same account for Source and Destination.Do you want to continue?", Global.strSoftName, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, IconLogo);
                        if (result != JOptionPane.YES_OPTION) {
                            Global.MapMailBoxAcc.clear();
                            return;
                        }

                        Global.listsourceTableValue.add(SourcetableValue);
                        Global.listDestiTableValue.add(DestitableValue);
                        Global.MapMailBoxAcc.put(SourcetableValue, DestitableValue);

                    } else {
                        Global.listsourceTableValue.add(SourcetableValue);
                        Global.listDestiTableValue.add(DestitableValue);
                        Global.MapMailBoxAcc.put(SourcetableValue, DestitableValue);
                    }
                }
            }
        }

        // The stop flag is reset before the dialog's worker starts. The dialog is built modal
        // (true), so setVisible blocks until it closes, and startThread is called before it is
        // shown.
        Global.bStopThread = false;

        ImapMigrationDlg dialog = new ImapMigrationDlg(frmImapToImap.this, true);
        dialog.startThread();
        dialog.setIconImage(ImageMessageLogo);
        dialog.setTitle(Global.strSoftName);
        dialog.setVisible(true);
    }

    private void jButton23MouseEntered(java.awt.event.MouseEvent evt) {

    }

    private void jButton23MouseExited(java.awt.event.MouseEvent evt) {

    }

    private void jButton23ActionPerformed(java.awt.event.ActionEvent evt) {
        // Removes rows from the last to the first so that each removeRow index stays valid while
        // the model shrinks.
        int rowCount = tblModel.getRowCount();
        for (int i = rowCount - 1; i >= 0; i--) {

            tblModel.removeRow(i);

        }

        int iTRowCount = jMapTable.getRowCount();
        for (int i = 0; i < iTRowCount; i++) {
            // Map.remove(key, value) removes an entry only when the key currently maps to exactly
            // that value.
            Global.MapMailBoxAcc.remove(jMapTable.getValueAt(i, 0).toString(), (jMapTable.getValueAt(i, 1).toString()));

        }
        // jList6 is emptied only if the table had rows before the clear.
        if (rowCount > 0) {
            DefaultListModel SourcelistModel;
            SourcelistModel = (DefaultListModel) jList6.getModel();
            SourcelistModel.removeAllElements();
        }
        // RowCount is read after the clear and so is always 0 here.
        Global.SourceUserNameList.clear();
        int RowCount = tblModel.getRowCount();

        // Goes back to the source-selection panels.
        jPanel20.setVisible(true);
        jPanel29.setVisible(false);
        
        // The == compares String references, so this branch runs only when strSoftName refers to
        // the same String instance as this literal, as with an interned compile-time constant.
        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
            jpRecSource.setVisible(true);
             SourceMailBoxesPanel1.setVisible(false);
            SourcePSTOSTFilesPanel.setVisible(false);
           
        } 
        else
        {
        SourcePSTOSTFilesPanel.setVisible(true);
        SourceMailBoxesPanel1.setVisible(false);
        jpRecSource.setVisible(false);
        }
    }

    private void jButton22MouseEntered(java.awt.event.MouseEvent evt) {

    }

    private void jButton22MouseExited(java.awt.event.MouseEvent evt) {

    }

    /**
     * Removes the selected row's source from the table, jList6, SourceUserNameList, MapMailBoxAcc
     * and listsourceTableValue. It then rebuilds the table from what is left in jList6, so every
     * remaining row is reset to the placeholder destination.
     */
    private void jButton22ActionPerformed(java.awt.event.ActionEvent evt) {

        String strValue = "";
        if (jMapTable.getSelectedRow() != -1) {
            // The view's selected index is used directly as a model index.
            int index = jMapTable.getSelectedRow();
            strValue = tblModel.getValueAt(index, 0).toString();

            tblModel.removeRow(index);
        }
        DefaultListModel listModel = (DefaultListModel) jList6.getModel();
        int iRowCount = listModel.getSize();
        for (int i = 0; i < iRowCount; i++) {
            String strSourceUser = jList6.getModel().getElementAt(i);
            // The == compares references, so an entry is removed only when it is the same String
            // object as the table cell, as when both were added from one string.
            if (strSourceUser == strValue) {

                listModel.removeElementAt(i);
                break;

            }
        }
        for (int i = 0; i < Global.SourceUserNameList.size(); i++) {
            if (Global.SourceUserNameList.get(i).equals(strValue)) {
                // remove(Object) deletes the first equal element; the break stops the scan after
                // one match.
                Global.SourceUserNameList.remove(strValue);
                break;
            }

        }

        Iterator<String> iterator = Global.MapMailBoxAcc.keySet().iterator();
        while (iterator.hasNext()) {
            String strSourceKey = iterator.next();
            if (strSourceKey.contains(strValue)) {
                iterator.remove();

            }
        }

              // Only the first matching source is removed.
              for (int item = 0; item < Global.listsourceTableValue.size(); item++) {
                  if (Global.listsourceTableValue.get(item).equals(strValue)) {
                      Global.listsourceTableValue.remove(item);
                      break;
                  }

            }

        int iTableCount = tblModel.getRowCount();

        try {
            // Clears every row, from the end backwards, before the table is rebuilt from jList6.
            for (int k = iTableCount - 1; k >= 0; k--) {
                tblModel.removeRow(k);
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        jMapTable.clearSelection();
        jMapTable.setModel(tblModel);

        // The rebuild runs only while both mailbox panels are visible; otherwise the table stays
        // empty.
        if (SourceMailBoxesPanel1.isVisible() && DestinationMailBoxesPanel.isVisible()) {
            DefaultListModel EmaillistModel1;
            EmaillistModel1 = (DefaultListModel) jList4.getModel();

            int iCount1 = EmaillistModel1.getSize();

            // Index 0 holds the placeholder and the jList4 entries follow. For two entries a and b
            // this gives ["--Select Destination--", a, b].
            String[] values = new String[iCount1 + 1];

            values[0] = "--Select Destination--";
            for (int j = 1; j < iCount1 + 1; j++) {
                values[j] = EmaillistModel1.elementAt(j - 1).toString();

            }

            TableColumn column = jMapTable.getColumnModel().getColumn(1);
            JComboBox destinationCombo = new JComboBox(values);
            destinationCombo.setSelectedIndex(0);
            // Editor and renderer get the same choices, so the value shown and the value offered
            // for editing match.
            column.setCellEditor(new GSuiteComboboxEditor(destinationCombo));
            column.setCellRenderer(new GsuiteComboboxRenderer(values));

            //Add Source File to table 
            int iRowCount1 = jList6.getModel().getSize();
            for (int i = 0; i < iRowCount1; i++) {
                String strSourceUser = jList6.getModel().getElementAt(i);
                // rowNo is resynced to the row count, so the new row's index is correct for
                // setValueAt.
                rowNo = tblModel.getRowCount();
                tblModel.addRow(new Object[2]);
                tblModel.setValueAt(strSourceUser, rowNo, 0);
                destinationCombo.getSelectedItem();
                // Each rebuilt row gets the placeholder, the combo's selected item at index 0, so
                // jButton24 will refuse to run until a destination is picked again.
                tblModel.setValueAt(destinationCombo.getSelectedItem(), rowNo, 1);
            }

        }
        // When no rows remain, the source-selection panels are shown again, using the same
        // reference test on strSoftName as above.
        if (tblModel.getRowCount() <= 0) {
            jPanel20.setVisible(true);
            jPanel29.setVisible(false);
            if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                jpRecSource.setVisible(true);
                 SourceMailBoxesPanel1.setVisible(false);
              
               
            }
            else
            {
         
           SourcePSTOSTFilesPanel.setVisible(true);
           SourceMailBoxesPanel1.setVisible(false);
           
            }
        }
    }  
    private void jButton19MouseEntered(java.awt.event.MouseEvent evt) {
        jButton19.setBackground(new Color(231, 76, 60));
        jButton19.setForeground(new Color(255, 255, 255));
    }

    private void jButton19MouseExited(java.awt.event.MouseEvent evt) {
        jButton19.setBackground(new Color(52, 73, 94));
        jButton19.setForeground(new Color(255, 255, 255));
    }

    /**
     * Adds one source: it builds the chosen file's path, loads destination names from the CSV in
     * strCSVFileName into the column 1 combo editor, shows the path in jList2, and appends a table
     * row for the CSV.
     */
    private void jButton19ActionPerformed(java.awt.event.ActionEvent evt) {
        // JButton Browse _ ADD FILE
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new java.io.File("."));

        chooser.setDialogTitle("Open PST File");
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        if (chooser.showOpenDialog(frmImapToImap.this) == JFileChooser.APPROVE_OPTION) {
            System.out.println("getCurrentDirectory(): "
                    + chooser.getCurrentDirectory());
            System.out.println("getSelectedFile() : "
                    + chooser.getSelectedFile());
            String strDirName = "";
            strDirName = chooser.getCurrentDirectory().getPath();
            chooser.getSelectedFile().getName();
            // The path is the chooser's current directory, then Global.m_gstrSeprater, then the
            // file name.
            String pstFile = strDirName + Global.m_gstrSeprater + chooser.getSelectedFile().getName();

            String csvFile = strCSVFileName;

            try {
                // Holds every name read below, one combo item each.
                ArrayList<String> destinationNames = new ArrayList<>();

                BufferedReader br = new BufferedReader(new FileReader(csvFile));

                // Second column of each row with more than two columns fills the combo box
                while ((line = br.readLine()) != null) {
                    // A plain comma split with no quote handling: "x,y,z" gives fields[1] = "y",
                    // and a row with two or fewer fields is ignored.
                    String[] fields = line.split(",");
                    if (fields.length > 2) {
                        destinationNames.add(fields[1]);
                    }
                }
                TableColumn column = jMapTable.getColumnModel().getColumn(1);
                // Replaces column 1's editor with a plain combo of the names read above.
                column.setCellEditor(new DefaultCellEditor(new JComboBox(destinationNames.toArray())));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // jList2 gets a new model holding only this path, replacing any earlier entries.
            DefaultListModel listModel = new DefaultListModel();
            listModel.addElement(pstFile);
            jList2.setModel(listModel);

            //Adding CSV file to table 
            rowNo = tblModel.getRowCount();
            tblModel.addRow(new Object[0]);
            tblModel.setValueAt(csvFile, rowNo, 0);
            rowNo++;
        }
    }

    private void jButton20MouseEntered(java.awt.event.MouseEvent evt) {
        jButton20.setBackground(new Color(231, 76, 60));
        jButton20.setForeground(new Color(255, 255, 255));
    }

    private void jButton20MouseExited(java.awt.event.MouseEvent evt) {
        jButton20.setBackground(new Color(52, 73, 94));
        jButton20.setForeground(new Color(255, 255, 255));
    }

    private void jButton20ActionPerformed(java.awt.event.ActionEvent evt) {

        int selectedIndex = jList2.getSelectedIndex();
        // The instanceof guard avoids a ClassCastException when jList2 holds another model type;
        // nothing happens without a selection.
        if (selectedIndex != -1 && jList2.getModel() instanceof DefaultListModel) {
            ((DefaultListModel) jList2.getModel()).remove(selectedIndex);
        }

    }

    private void jButton21MouseEntered(java.awt.event.MouseEvent evt) {
        jButton21.setBackground(new Color(231, 76, 60));
        jButton21.setForeground(new Color(255, 255, 255));
    }

    private void jButton21MouseExited(java.awt.event.MouseEvent evt) {
        jButton21.setBackground(new Color(52, 73, 94));
        jButton21.setForeground(new Color(255, 255, 255));
    }

    private void jButton21ActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears jList2 by installing a new empty model rather than editing the current one.
        jList2.setModel(new DefaultListModel<>());
    }

    private void jButton11MouseEntered(java.awt.event.MouseEvent evt) {
        jButton11.setBackground(new Color(231, 76, 60));
        jButton11.setForeground(new Color(255, 255, 255));
    }

    private void jButton11MouseExited(java.awt.event.MouseEvent evt) {
        jButton11.setBackground(new Color(52, 73, 94));
        jButton11.setForeground(new Color(255, 255, 255));
    }

    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {

        System.out.println("");
    }

    private void jButton12MouseEntered(java.awt.event.MouseEvent evt) {
        jButton12.setBackground(new Color(231, 76, 60));
        jButton12.setForeground(new Color(255, 255, 255));
    }

    private void jButton12MouseExited(java.awt.event.MouseEvent evt) {
        jButton12.setBackground(new Color(52, 73, 94));
        jButton12.setForeground(new Color(255, 255, 255));
    }

    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        // The cast assumes jList1 is backed by a DefaultListModel; nothing is removed when no item
        // is selected (-1).
        DefaultListModel model = (DefaultListModel) jList1.getModel();

        int index = jList1.getSelectedIndex();
        if (index != -1) {
            model.remove(index);
        }
    }

    private void jButton13MouseEntered(java.awt.event.MouseEvent evt) {
        jButton13.setBackground(new Color(231, 76, 60));
        jButton13.setForeground(new Color(255, 255, 255));
    }

    private void jButton13MouseExited(java.awt.event.MouseEvent evt) {
        jButton13.setBackground(new Color(52, 73, 94));
        jButton13.setForeground(new Color(255, 255, 255));
    }

    private void jButton13ActionPerformed(java.awt.event.ActionEvent evt) {
        DefaultListModel model = (DefaultListModel) jList1.getModel();
        model.removeAllElements();
    }

    private void jButton17MouseEntered(java.awt.event.MouseEvent evt) {
        jButton17.setBackground(new Color(231, 76, 60));
        jButton17.setForeground(new Color(255, 255, 255));
    }

    private void jButton17MouseExited(java.awt.event.MouseEvent evt) {
        jButton17.setBackground(new Color(52, 73, 94));
        jButton17.setForeground(new Color(255, 255, 255));
    }

    private void jButton18MouseEntered(java.awt.event.MouseEvent evt) {
        jButton18.setBackground(new Color(231, 76, 60));
        jButton18.setForeground(new Color(255, 255, 255));
    }

    private void jButton18MouseExited(java.awt.event.MouseEvent evt) {
        jButton18.setBackground(new Color(52, 73, 94));
        jButton18.setForeground(new Color(255, 255, 255));
    }

    private void jButton10MouseEntered(java.awt.event.MouseEvent evt) {
        jButton10.setBackground(new Color(46, 204, 113));
    }

    private void jButton10MouseExited(java.awt.event.MouseEvent evt) {
        jButton10.setBackground(new Color(52, 73, 94));
    }

    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void jButton16MouseEntered(java.awt.event.MouseEvent evt) {
        jButton16.setBackground(new Color(46, 204, 113));
    }

    private void jButton16MouseExited(java.awt.event.MouseEvent evt) {
        jButton16.setBackground(new Color(52, 73, 94));
    }

    private void jButton15MouseEntered(java.awt.event.MouseEvent evt) {
        jButton15.setBackground(new Color(46, 204, 113));
    }

    private void jButton15MouseExited(java.awt.event.MouseEvent evt) {
        jButton15.setBackground(new Color(52, 73, 94));
    }

    private void jButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        // Replaces jList1's contents with a single fixed entry.
        DefaultListModel listModel = new DefaultListModel();
        listModel.addElement("asdfasd");
        jList1.setModel(listModel);

    }

    /*
     * Runs the IMAP-to-IMAP migration screen. It keeps a destination mailbox list (jList4), a source
     * list (jList6) and the shared table model tblModel, which pairs each source entry with a chosen
     * destination. The add handlers open a modal ImapLoginDlg, which fills
     * Global.DestinationUserNameList and sets Global.bIsValid. The handlers then copy those names into
     * jList4 and rebuild every table row, using a combo-box editor whose choices are a placeholder
     * plus the jList4 entries. Clear and remove handlers switch panel visibility back to the add
     * panels, and the remaining handlers open web pages chosen by Global.GetAppType() and
     * Global.strSoftName or change button hover colors.
     */
    /**
     * Opens a page for the three non-IMAP app types only; any other type does nothing. IOException
     * and URISyntaxException are swallowed without output.
     */
    private void jButton4MouseClicked(MouseEvent evt) {
		try {
			if(Global.GetAppType() == Global.AppType.OLMTOPST){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter.html"));
			}else if(Global.GetAppType() == Global.AppType.OLMTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/office365.html"));
			}else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/pst-ost-to-office365.html"));
			}
		} catch (IOException | URISyntaxException e) {
		}
	}

    /**
     * The hover color is the same for every product name; only the resting color on exit varies.
     */
    private void jButton4MouseEntered(MouseEvent evt) {
		jButton4.setBackground(new Color(241,213,113));
	}

    /**
     * Restores the resting color, which differs depending on which of two product names
     * Global.strSoftName holds.
     */
    private void jButton4MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton4.setBackground(new Color(225,87,36));
		else
			jButton4.setBackground(new Color(46,213,113));
	}

    /**
     * Acts only when the app type is IMAPTOIMAP, then picks the page by the exact product name. A
     * name matching neither branch opens nothing, and errors are printed to standard output.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
		try{
			if(Global.GetAppType() == Global.AppType.IMAPTOIMAP)
			{
				if(Global.strSoftName == "Kernel Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/imap-migration/"));
				}
				else if(Global.strSoftName == "Recoveryfix Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.second-vendor.example/imap-migration/"));
				}
			}
		}
		catch(IOException | URISyntaxException ex){
			System.out.println(ex);
		}
	}

    /**
     * Same app-type dispatch as the jButton4 click handler, but errors print a stack trace instead
     * of being dropped.
     */
    private void jButton5MouseClicked(MouseEvent evt) {
		try {
			if(Global.GetAppType() == Global.AppType.OLMTOPST){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/how-to-use.html"));
			}else if(Global.GetAppType() == Global.AppType.OLMTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/office365-how-to-use.html"));
			}else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/pst-ost-to-office365/how-to-use.html"));
			}
		} catch (IOException | URISyntaxException e1) {
			e1.printStackTrace();
		}
	}

    private void jButton5MouseEntered(MouseEvent evt) {
		jButton5.setBackground(new Color(241,213,113));
	}

    /**
     * Resting color, chosen by product name like the other buttons.
     */
    private void jButton5MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton5.setBackground(new Color(142,197,44));
		else
			jButton5.setBackground(new Color(52,152,219));
	}

    /**
     * Same IMAPTOIMAP and product-name dispatch as jButton4ActionPerformed, pointing at a
     * different page for each name.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
		try{
			if(Global.GetAppType() == Global.AppType.IMAPTOIMAP)
			{
				if(Global.strSoftName == "Kernel Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/imap-migration/screenshots.html"));
				}
				else if(Global.strSoftName == "Recoveryfix Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.second-vendor.example/imap-migration/how-to-use.html"));
				}
			}
		}
		catch(IOException | URISyntaxException ex){
			System.out.println(ex);
		}
	}

    private void jButton6MouseClicked(MouseEvent evt) {

	}

	private void jButton6MouseEntered(MouseEvent evt) {
		jButton6.setBackground(new Color(241,213,113));
	}

	private void jButton6MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton6.setBackground(new Color(0,106,186));
		else
			jButton6.setBackground(new Color(155,89,182));
	}

	/**
	 * Creates an AboutDlg with a null owner and a true flag, then shows it. The app type and
	 * product name are not consulted.
	 */
	private void jButton6ActionPerformed(ActionEvent evt) {
		AboutDlg dialog = new AboutDlg(null, true);
		dialog.setVisible(true);
	}

	private void jButton7MouseClicked(MouseEvent evt) {

	}

	private void jButton7MouseEntered(MouseEvent evt) {
		jButton7.setBackground(new Color(241,213,113));
	}

	/**
	 * Resting color for jButton7, chosen by product name.
	 */
	private void jButton7MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton7.setBackground(new Color(187,33,120));
		else
			jButton7.setBackground(new Color(52,73,94));
	}

	/**
	 * Opens a page for IMAPTOIMAP only, chosen by exact product-name match. Errors are printed.
	 */
	private void jButton7ActionPerformed(ActionEvent evt) {
		try{
			if(Global.GetAppType() == Global.AppType.IMAPTOIMAP)
			{
				if(Global.strSoftName == "Kernel Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/Contact.html"));
				}
				else if(Global.strSoftName == "Recoveryfix Migration for IMAP"){
					Desktop.getDesktop().browse(new URI("https://www.second-vendor.example/contact-us.html"));
				}
			}
		}
		catch(IOException | URISyntaxException ex){
			System.out.println(ex);
		}
	}

	/**
	 * Opens a page for the three non-IMAP app types. Other types do nothing, and errors print a
	 * stack trace.
	 */
	private void jButton8MouseClicked(MouseEvent evt){
		try {
			if(Global.GetAppType() == Global.AppType.OLMTOPST){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/buy-online.html"));
			}else if(Global.GetAppType() == Global.AppType.OLMTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/olm-converter/office365-buy-online.html"));
			}else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365){
				Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/mac/pst-ost-to-office365/how-to-use.html"));
			}
		} catch (IOException | URISyntaxException e1) {
			e1.printStackTrace();
		}

	}

	private void jButton8MouseEntered(MouseEvent evt) {
		jButton8.setBackground(new Color(241,213,113));
	}

	/**
	 * Resting color for jButton8, chosen by product name.
	 */
	private void jButton8MouseExited(MouseEvent evt) {
		if(Global.strSoftName == "Recoveryfix Migration for IMAP")
			jButton8.setBackground(new Color(0,38,146));
		else
			jButton8.setBackground(new Color(231,73,60));
	}

	/**
	 * Unlike the other handlers, this one matches product names with contains, so any strSoftName
	 * that includes either name selects its page. The catch takes every Exception, not just IO and
	 * URI errors.
	 */
	private void jButton8ActionPerformed(ActionEvent evt) {
		try
		{
			if(Global.GetAppType() == Global.AppType.IMAPTOIMAP)
			{
				if(Global.strSoftName.contains("Kernel Migration for IMAP")){
					Desktop.getDesktop().browse(new URI("https://www.first-vendor.example/imap-migration/buy.html"));
				}
				else if(Global.strSoftName.contains("Recoveryfix Migration for IMAP")){
					Desktop.getDesktop().browse(new URI("https://www.second-vendor.example/imap-migration/buy-online.html"));
				}
			}
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
	}

    /**
     * Clears the whole destination side: the jList4 entries, the destination credentials, the
     * destination name list and every mapping row. It then shows the add-destination panels again
     * and swaps jPanel29 back to jPanel20.
     */
    private void jButton29ActionPerformed(ActionEvent evt) {
        // Casting to DefaultListModel assumes jList4 was given a DefaultListModel, which the add
        // handlers always install.
        DefaultListModel listModel = (DefaultListModel) jList4.getModel();
        listModel.removeAllElements();
        Global.lDestinationCredential.clear();
        Global.DestinationUserNameList.clear();
        tblModel.setRowCount(0);
        if(Global.strSoftName == "Recoveryfix Migration for IMAP")
        {
            jPRecDest.setVisible(true);
            DestinationMailBoxesPanel.setVisible(false);
            AddDestinationDlgPanel.setVisible(false);
        }
        else
        {
            AddDestinationDlgPanel.setVisible(true);
            DestinationMailBoxesPanel.setVisible(false);
            jpRecSource.setVisible(false);
        }
        jPanel20.setVisible(true);
        jPanel29.setVisible(false);
    }

    private void jButton29MouseExited(MouseEvent evt) {
        
    }

    private void jButton29MouseEntered(MouseEvent evt) {

    }

    /**
     * Removes the selected destinations from the name list, from the credential list and from
     * jList4, then either resets to the add panels or rebuilds the mapping table. The outer catch
     * prints the message of any exception and leaves the remaining steps undone.
     */
    private void jButton28ActionPerformed(ActionEvent evt) {
        try
        {
            DefaultListModel listModel = (DefaultListModel) jList4.getModel();
            for (String strSelectedValue : jList4.getSelectedValuesList()) {
                Global.DestinationUserNameList.remove(strSelectedValue);
                for (int i = 0; i < Global.lDestinationCredential.size(); i++)
                {
                    // Only the selected accounts' credentials are removed.
                    if(strSelectedValue.equals(Global.lDestinationCredential.get(i).m_strDestiUserName))
                    {
                        Global.lDestinationCredential.remove(i);
                        // stay on the same index, the next entry has moved into it
                        i--;
                    }
                }
            }
            if (jList4.getSelectedIndices().length>0){
                int[] selectedIndices = jList4.getSelectedIndices();
                // Indices are removed from highest to lowest so earlier removals do not shift the
                // later ones. For example, with selections [1, 3], removing 3 first and then 1
                // removes the two intended entries.
                for (int i = selectedIndices.length - 1; i >= 0; i--) {
                    listModel.removeElementAt(selectedIndices[i]);
                }
                jList4.setModel(listModel);
                // Once the last destination is gone, the screen goes back to the add panels and
                // the method returns before the table rebuild, so an empty destination list never
                // leaves a stale mapping screen showing.
                if(listModel.size() == 0)
                {
                    Global.DestinationUserNameList.clear();
                    if(Global.strSoftName == "Recoveryfix Migration for IMAP")
                    {
                        jPRecDest.setVisible(true);
                        DestinationMailBoxesPanel.setVisible(false);
                        AddDestinationDlgPanel.setVisible(false);
                    }
                    else
                    {
                        AddDestinationDlgPanel.setVisible(true);
                        DestinationMailBoxesPanel.setVisible(false);
                        jpRecSource.setVisible(false);
                    }
                    jPanel20.setVisible(true);
                    jPanel29.setVisible(false);
                    return;
                }
            }
            // The table is rebuilt only when both the source and destination lists are on screen.
            // Otherwise the mapping view is hidden and the rows are left untouched.
            if(SourceMailBoxesPanel1.isVisible() && DestinationMailBoxesPanel.isVisible()){
                int iTableCount = tblModel.getRowCount();
                try{
                    // Rows are removed from the last one down, so each index stays valid as the
                    // table shrinks. A failure is printed, and the rebuild goes on.
                    for (int k = iTableCount - 1; k >= 0; k--) {
                        tblModel.removeRow(k);
                    }
                }
                catch (Exception ex)
                {
                    System.out.println(ex.getMessage());
                }
                jMapTable.clearSelection();
                jMapTable.setModel(tblModel);
                if(SourceMailBoxesPanel1.isVisible())
                {
                    DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
                    int iCount1 = EmaillistModel1.getSize();
                    // Combo choices are the placeholder at index 0 followed by each destination in
                    // list order. For example, two destinations give a three-element array: the
                    // placeholder, then the first and second entries.
                    String[] values = new String[iCount1+1];
                    values[0] = "--Select Destination--";
                    for (int j  = 1;j  < iCount1+1 ; j++)
                    {
                        values[j] = EmaillistModel1.elementAt(j-1).toString();
                    }
                    // Column 1 gets an editor built around the single combo box destinationCombo and
                    // a renderer built from the same values array, so edits and display offer the
                    // same choices.
                    TableColumn column = jMapTable.getColumnModel().getColumn(1);
                    JComboBox destinationCombo = new JComboBox(values);
                    destinationCombo.setSelectedIndex(0);
                    column.setCellEditor(new GSuiteComboboxEditor(destinationCombo));
                    column.setCellRenderer(new GsuiteComboboxRenderer(values));
                    // Adds one row per source entry in jList6. Column 0 takes the source entry, and
                    // column 1 starts as the placeholder because destinationCombo was set to
                    // index 0.
                    int iRowCount = jList6.getModel().getSize();
                    for (int i = 0; i < iRowCount; i++)
                    {
                        String strSourceUser=jList6.getModel().getElementAt(i);
                        rowNo = tblModel.getRowCount();
                        tblModel.addRow(new Object[2]);
                        tblModel.setValueAt (strSourceUser, rowNo, 0);
                        destinationCombo.getSelectedItem();
                        tblModel.setValueAt (destinationCombo.getSelectedItem(), rowNo, 1);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
    }

    private void jButton28MouseExited(MouseEvent evt) {
        
    }

    private void jButton28MouseEntered(MouseEvent evt) {
        
    }

    /**
     * Adds one more destination. The flag Global.bDestinationAddBtn is set before the login dialog
     * opens, and Global.bIsValid is read as soon as setVisible returns, so the dialog has to have
     * finished by then.
     */
    private void jButton27ActionPerformed(ActionEvent evt) {
        Global.bDestinationAddBtn = true;
        final ImapLoginDlg LoginTypeDlg=new ImapLoginDlg(null,true);
        LoginTypeDlg.setVisible(true);
        LoginTypeDlg.setTitle(Global.strSoftName);
        if(Global.bIsValid)
        {
            DefaultListModel listModel = (DefaultListModel) jList4.getModel();
            // Takes the most recently added name, the last element of
            // Global.DestinationUserNameList. It is appended to jList4 only when alreadyInList
            // reports it absent, so duplicates are skipped.
            String strElement = Global.DestinationUserNameList.get(Global.DestinationUserNameList.size()-1);
            if (!alreadyInList(listModel , strElement)) {
                listModel.addElement(strElement);
                jList4.setModel(listModel);
            }
            // The shared name list is emptied after copying, so the next login dialog starts from
            // an empty list.
            Global.DestinationUserNameList.clear();
            // All mapping rows are dropped and rebuilt below, so the combo choices include the new
            // destination. Any destinations already chosen in column 1 are lost.
            int rowCount = tblModel.getRowCount();
            for (int i = rowCount - 1; i >=0 ; i--){
                tblModel.removeRow(i);
            }
            jMapTable.setModel(tblModel);
            // The rebuild runs only when the source list panel is visible. Otherwise the table is
            // left empty.
            if(SourceMailBoxesPanel1.isVisible())
            {
                DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
                int iCount1 = EmaillistModel1.getSize();
                String[] values = new String[iCount1+1];
                values[0] = "--Select Destination--";
                for (int j  = 1;j  < iCount1+1 ; j++)
                {
                    values[j] = EmaillistModel1.elementAt(j-1).toString();
                }
                TableColumn column = jMapTable.getColumnModel().getColumn(1);
                JComboBox destinationCombo = new JComboBox(values);
                destinationCombo.setSelectedIndex(0);
                column.setCellEditor(new GSuiteComboboxEditor(destinationCombo));
                column.setCellRenderer(new GsuiteComboboxRenderer(values));
                int iRowCount = jList6.getModel().getSize();
                for (int i = 0; i < iRowCount; i++)
                {
                    String strSourceUser=jList6.getModel().getElementAt(i);
                    rowNo = tblModel.getRowCount();
                    tblModel.addRow(new Object[2]);
                    tblModel.setValueAt (strSourceUser, rowNo, 0);
                    destinationCombo.getSelectedItem();
                    tblModel.setValueAt (destinationCombo.getSelectedItem(), rowNo, 1);
                }
            }
        }
    }

    private void jButton27MouseExited(MouseEvent evt) {

    }

    private void jButton27MouseEntered(MouseEvent evt) {

    }

    /**
     * First-time destination add. It opens the login dialog, shows the destination list panel,
     * installs a new jList4 model from every returned name, rebuilds the mapping table and
     * switches to the mapping view once both sides are on screen.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        try
        {
            // removeAll is inherited from Container and removes child components, not list
            // entries. The entries are replaced when a new model is installed below.
            jList4.removeAll();
            Global.DestinationUserNameList.clear();
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
            
        Global.bDestinationAddBtn = true;
        final ImapLoginDlg imaplogin = new ImapLoginDlg(null, true);
        imaplogin.setVisible(true);
        if(Global.bIsValid)
        {
            int iSize = Global.DestinationUserNameList.size();
            // Nothing changes on screen when the dialog returns valid but with no names. The final
            // visibility check still runs.
            if(iSize > 0)
            {
                if(Global.strSoftName == "Recoveryfix Migration for IMAP")
                {
                    jPRecDest.setVisible(false);
                    DestinationMailBoxesPanel.setVisible(true);
                    AddDestinationDlgPanel.setVisible(false);
                }
                else
                {
                    AddDestinationDlgPanel.setVisible(false);
                    DestinationMailBoxesPanel.setVisible(true);
                    jpRecSource.setVisible(false);
                }
                // A fresh model replaces whatever jList4 showed before, so this path resets the
                // destination list rather than appending to it.
                DefaultListModel listModel = new DefaultListModel();
                for(int i=0;i<iSize;i++)
                    listModel.addElement(Global.DestinationUserNameList.get(i));
                jList4.setModel(listModel);
                Global.DestinationUserNameList.clear();
                int rowCount = tblModel.getRowCount();
                for (int i = rowCount - 1; i >=0 ; i--)
                {
                    tblModel.removeRow(i);
                }
                if(SourceMailBoxesPanel1.isVisible())
                {
                    DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
                    int iCount1 = EmaillistModel1.getSize();
                    String[] values = new String[iCount1+1];
                    values[0] = "--Select Destination--";
                    for (int j  = 1;j  < iCount1+1 ; j++)
                    {
                        values[j] = EmaillistModel1.elementAt(j-1).toString();
                    }
                    TableColumn column = jMapTable.getColumnModel().getColumn(1);
                    JComboBox destinationCombo = new JComboBox(values);
                    destinationCombo.setSelectedIndex(0);
                    column.setCellEditor(new GSuiteComboboxEditor(destinationCombo));
                    column.setCellRenderer(new GsuiteComboboxRenderer(values));
                    int iRowCount = jList6.getModel().getSize();
                    for (int i = 0; i < iRowCount; i++)
                    {
                        String strSourceUser=jList6.getModel().getElementAt(i);
                        rowNo = tblModel.getRowCount();
                        tblModel.addRow(new Object[2]);
                        tblModel.setValueAt (strSourceUser, rowNo, 0);
                        destinationCombo.getSelectedItem();
                        tblModel.setValueAt (destinationCombo.getSelectedItem(), rowNo, 1);
                    }
                }
            }
            // When both the source and destination lists are showing, jPanel20 is swapped for
            // jPanel29. The clear and remove handlers undo this by swapping them back.
            if(SourceMailBoxesPanel1.isVisible() && DestinationMailBoxesPanel.isVisible()){
                jPanel20.setVisible(false);
                jPanel29.setVisible(true);
            }
        }
    }

    /**
     * Hover colors for jButton2 are fixed and do not depend on the product name.
     */
    private void jButton2MouseExited(MouseEvent evt) {
        jButton2.setBackground(new Color(52,152,219));
    }

    private void jButton2MouseEntered(MouseEvent evt) {
        jButton2.setBackground(new Color(231,76,60));
    }

    /**
     * Mirror of the destination clear on the source side: it empties jList6, the source
     * credentials, the source names and every mapping row, then shows the source add panel that
     * matches the product name and swaps jPanel29 back to jPanel20.
     */
    private void jButton36ActionPerformed(ActionEvent evt) {
        DefaultListModel listModel = (DefaultListModel) jList6.getModel();
        listModel.removeAllElements();
        Global.lSourceCredential.clear();
        Global.SourceUserNameList.clear();
        tblModel.setRowCount(0);
        if(Global.strSoftName == "Recoveryfix Migration for IMAP")
        {
            jpRecSource.setVisible(true);
            SourceMailBoxesPanel1.setVisible(false);
            SourcePSTOSTFilesPanel.setVisible(false);
        }
        else
        {
            SourcePSTOSTFilesPanel.setVisible(true);
            SourceMailBoxesPanel1.setVisible(false);
            jpRecSource.setVisible(false);
        }

        jPanel20.setVisible(true);
        jPanel29.setVisible(false);
    }

    private void jButton36MouseExited(MouseEvent evt) {
    }

    private void jButton36MouseEntered(MouseEvent evt)
    {
    }

    /*
     * Keeps two mailbox lists in step with a two-column mapping table. jList6 holds source user names
     * and jList4 holds destination user names. jMapTable, backed by the shared static tblModel, gets
     * one row per source name, and column 1 offers the destination names in a combo box. The add and
     * replace handlers show ImapLoginDlg, read the names left in the Global lists once it returns,
     * copy them into a list model and clear the Global list. Whenever one side changes while the other
     * side's panel is visible, the table is emptied and rebuilt, so every mapping goes back to the
     * placeholder; panel visibility flips between the empty-list and filled views.
     */
	/**
	 * Removes the selected source names from jList6, Global.SourceUserNameList and
	 * Global.lSourceCredential, then either returns the source side to its empty panels or
	 * rebuilds the mapping table from the names left.
	 */
	private void jButton32ActionPerformed(java.awt.event.ActionEvent evt) {
		DefaultTableModel listTableModel = (DefaultTableModel) jMapTable.getModel();
		DefaultListModel listModel = (DefaultListModel) jList6.getModel();
		try {
			for (String strSelectedValue : jList6.getSelectedValuesList()) {
				Global.SourceUserNameList.remove(strSelectedValue);
				for (int i = 0; i < Global.lSourceCredential.size(); i++) {
					// Only the selected accounts' credentials are removed.
					if (strSelectedValue.equals(Global.lSourceCredential.get(i).m_strSourceUserName)) {
						Global.lSourceCredential.remove(i);
						// stay on the same index, the next entry has moved into it
						i--;
					}
				}
			}
			if (jList6.getSelectedIndices().length > 0) {
				int[] selectedIndices = jList6.getSelectedIndices();
				// Indices are removed from the highest down: with selection {1,3}, removing 3
				// first keeps index 1 pointing at the same element.
				for (int i = selectedIndices.length - 1; i >= 0; i--) {
					String selItem = jList6.getSelectedValue();
					listModel.removeElementAt(selectedIndices[i]);
				}
				// When the last source is gone, Global.SourceUserNameList is cleared and the
				// add-source panel chosen by Global.strSoftName is shown again.
				if (listModel.size() == 0) {
					Global.SourceUserNameList.clear();
					if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
						jpRecSource.setVisible(true);
						SourceMailBoxesPanel1.setVisible(false);
						SourcePSTOSTFilesPanel.setVisible(false);
					} else {
						SourcePSTOSTFilesPanel.setVisible(true);
						SourceMailBoxesPanel1.setVisible(false);
						jpRecSource.setVisible(false);
					}
					jPanel20.setVisible(true);
					jPanel29.setVisible(false);
				} else if (DestinationMailBoxesPanel.isVisible()) {
					int iTableCount = tblModel.getRowCount();
					// Rows are removed from the end so each index is still valid when used; three
					// rows are removed as 2, 1, 0.
					for (int k = iTableCount - 1; k >= 0; k--) {
						tblModel.removeRow(k);
					}
					jMapTable.clearSelection();
					jMapTable.setModel(tblModel);
					if (DestinationMailBoxesPanel.isVisible()) {
						DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
						int iCount1 = EmaillistModel1.getSize();
						// Slot 0 holds the placeholder, so destinations a and b give values of
						// placeholder, a, b, and the combo and renderer share that order.
						String[] values = new String[iCount1 + 1];
						values[0] = "--Select Destination--";
						for (int j = 1; j < iCount1 + 1; j++) {
							values[j] = EmaillistModel1.elementAt(j - 1).toString();
						}
						TableColumn column = jMapTable.getColumnModel().getColumn(1);
						JComboBox destinationCombo = new JComboBox(values);
						destinationCombo.setSelectedIndex(0);
						// Only column 1 gets the combo editor and renderer; column 0 keeps the
						// source name as plain text.
						column.setCellEditor(new GSuiteComboboxEditor(destinationCombo));
						column.setCellRenderer(new GsuiteComboboxRenderer(values));
						int iRowCount = jList6.getModel().getSize();
						for (int i = 0; i < iRowCount; i++) {
							String strSourceUser = jList6.getModel().getElementAt(i);
							rowNo = tblModel.getRowCount();
							// addRow with an empty two-element array grows the model, then both
							// cells at rowNo are filled; column 1 gets the combo's item at index
							// 0, the placeholder.
							tblModel.addRow(new Object[2]);
							tblModel.setValueAt(strSourceUser, rowNo, 0);
							destinationCombo.getSelectedItem();
							tblModel.setValueAt(destinationCombo.getSelectedItem(), rowNo, 1);
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any failure is printed and the handler stops, leaving list, globals and table in
			// whatever partial state they reached.
			System.out.println(ex.getMessage());
		}
	}

	private void jButton32MouseExited(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton32MouseEntered(java.awt.event.MouseEvent evt) {
		
	}
	
	/**
	 * Adds one source through ImapLoginDlg: the new name is the last entry of
	 * Global.SourceUserNameList once the dialog returns; it is appended to jList6 and selected,
	 * and the table is rebuilt if destinations are shown.
	 */
	private void jButton31ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			Global.bSourceAddBtn = true;
			Global.bCancleBtn = false;
			ImapLoginDlg frmLogin = new ImapLoginDlg(null, true);
			frmLogin.setVisible(true);
			boolean bTrue = true;
			// If Global.bIsValid is false after the dialog, nothing is added.
			if (Global.bIsValid == false)
				return;
			if (!bTrue) {
				return;
			} else {
				DefaultListModel listModel = (DefaultListModel) jList6.getModel();
				// An empty Global.SourceUserNameList here makes get(-1) throw, which the catch
				// prints.
				String strNewSourceUser = Global.SourceUserNameList.get(Global.SourceUserNameList.size() - 1);
				// Empty names and names already in the list are refused with a beep instead of
				// being added twice.
				if (strNewSourceUser.equals("") || alreadyInList(listModel, strNewSourceUser)) {
					Toolkit.getDefaultToolkit().beep();
					return;
				} else {
					int index = listModel.getSize();
					listModel.insertElementAt(strNewSourceUser, index);
					// select the new entry
					jList6.setSelectedIndex(index);
					jList6.ensureIndexIsVisible(index);
					if(DestinationMailBoxesPanel.isVisible()){
						int iCount1 = 0;
						DefaultListModel EmaillistModel1 = (DefaultListModel)jList4.getModel();
					    iCount1 = EmaillistModel1.getSize();
					    String[] values = new String[iCount1 + 1];
					    values[0] = "--Select Destination--";
					    for (int j = 1; j < iCount1 + 1; j++) {
					        values[j] = EmaillistModel1.elementAt(j - 1).toString();
					    }
					    TableColumn column = jMapTable.getColumnModel().getColumn(1);
					    JComboBox destinationCombo = new JComboBox(values);
					    destinationCombo.setSelectedIndex(0);
					    
					    column.setCellEditor(new GSuiteComboboxEditor(destinationCombo));
					    column.setCellRenderer(new GsuiteComboboxRenderer(values));
					    // Here the combo values are built before the rows are cleared; the rows
					    // are then rebuilt from listModel, which already holds the new name.
					    int tableCount = tblModel.getRowCount();
						for (int ik = tableCount - 1; ik >= 0; ik--) {
							tblModel.removeRow(ik);
						}
						jMapTable.clearSelection();
						jMapTable.setModel(tblModel);
						int iRowCount = jList6.getModel().getSize();
						for (int i = 0; i < iRowCount; i++) {
							String strSourceUser = (String) listModel.get(i);
							rowNo = tblModel.getRowCount();
							tblModel.addRow(new Object[2]);
							tblModel.setValueAt(strSourceUser, rowNo, 0);
							destinationCombo.getSelectedItem();
							tblModel.setValueAt(destinationCombo.getSelectedItem(), rowNo, 1);

						}
					    
					}
				}
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}

	private void jButton31MouseExited(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton31MouseEntered(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton16ActionPerformed(java.awt.event.ActionEvent evt) {

	}

	/**
	 * Replaces the whole source list. Global.SourceUserNameList is cleared before the dialog, so
	 * afterwards its size counts only the names collected by this dialog.
	 */
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			jList6.removeAll();
			Global.SourceUserNameList.clear();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		Global.bSourceAddBtn = true;
		ImapLoginDlg frmLogin = new ImapLoginDlg(null, true);
		frmLogin.setVisible(true);
		// Zero names leaves every panel and the table as they were.
		int iSize = Global.SourceUserNameList.size();
		if (iSize > 0) {
			if (Global.strSoftName == "Recoveryfix Migration for IMAP")  {
				jpRecSource.setVisible(false);
				SourceMailBoxesPanel1.setVisible(true);
				SourcePSTOSTFilesPanel.setVisible(false);
			} else {
				SourcePSTOSTFilesPanel.setVisible(false);
				SourceMailBoxesPanel1.setVisible(true);
				jpRecSource.setVisible(false);
			}
			// A fresh model replaces jList6's old one, so earlier entries are dropped rather than
			// merged.
			DefaultListModel listModel = new DefaultListModel();
			for (int i = 0; i < iSize; i++) {
				listModel.addElement(Global.SourceUserNameList.get(i));
			}
			jList6.setModel(listModel);
			// Once copied, the Global list is emptied, and the names live only in jList6's model.
			Global.SourceUserNameList.clear();
			
			// The table is cleared before the destination check, so with no destinations shown it
			// stays empty until destinations are loaded.
			int tableCount = tblModel.getRowCount();
			for (int i = tableCount - 1; i >= 0; i--) {
				tblModel.removeRow(i);
			}
			
			if(DestinationMailBoxesPanel.isVisible()){
				int iCount1 = 0;
				DefaultListModel EmaillistModel1 = (DefaultListModel)jList4.getModel();
			    iCount1 = EmaillistModel1.getSize();
			    String[] values = new String[iCount1 + 1];
			    values[0] = "--Select Destination--";
			    for (int j = 1; j < iCount1 + 1; j++) {
			        values[j] = EmaillistModel1.elementAt(j - 1).toString();
			    }
			    TableColumn column = jMapTable.getColumnModel().getColumn(1);
			    JComboBox destinationCombo = new JComboBox(values);
			    destinationCombo.setSelectedIndex(0);
			    
			    column.setCellEditor(new GSuiteComboboxEditor(destinationCombo));
			    column.setCellRenderer(new GsuiteComboboxRenderer(values));
				
				int iRowCount = jList6.getModel().getSize();
				for (int i = 0; i < iRowCount; i++) {
					String strSourceUser = jList6.getModel().getElementAt(i);
					rowNo = tblModel.getRowCount();
					tblModel.addRow(new Object[2]);
					tblModel.setValueAt(strSourceUser, rowNo, 0);
					destinationCombo.getSelectedItem();
					tblModel.setValueAt(destinationCombo.getSelectedItem(), rowNo, 1);
				}
			}
			// Both sides now hold names, so jPanel20 is hidden and jPanel29 is shown.
			if(DestinationMailBoxesPanel.isVisible()){
				jPanel20.setVisible(false);
				jPanel29.setVisible(true);
			}
		}
	}

	/**
	 * Leaving restores the resting color and entering sets the hover color, so the two handlers
	 * work as a pair.
	 */
	private void jButton3MouseExited(java.awt.event.MouseEvent evt) {
		
		jButton3.setBackground(new java.awt.Color(52, 152, 219));
	}

	private void jButton3MouseEntered(java.awt.event.MouseEvent evt) {
		
		jButton3.setBackground(new java.awt.Color(231, 76, 60));;
	}

	/**
	 * Removing the Object default editor leaves plain cells with no editor, so column 0 cannot be
	 * edited, while column 1 keeps the combo editor set on its own TableColumn.
	 */
	private void jMapTableMouseClicked(java.awt.event.MouseEvent evt) {
		jMapTable.setDefaultEditor(Object.class,null);
	}

	private void jMapTableKeyPressed(java.awt.event.KeyEvent evt) {
	}

	private void jMapTableKeyTyped(java.awt.event.KeyEvent evt) {
		// Same editor removal as on a mouse click, so typing cannot start an edit of column 0
		// either.
		jMapTable.setDefaultEditor(Object.class,null);
	}

	private void jList6PropertyChange(java.beans.PropertyChangeEvent evt) {
	}

	/**
	 * Closing this frame ends the whole JVM, not just the window.
	 */
	private void formWindowClosed(java.awt.event.WindowEvent evt) {
		System.exit(0);
	}

	/**
	 * Global.bbtnAclickActivation is set before ActivateDlg is built, so the flag is already true
	 * when the dialog is created.
	 */
	private void jButton30ActionPerformed(java.awt.event.ActionEvent evt) {
		Global.bbtnAclickActivation = true;
		ActivateDlg activationobj = new ActivateDlg();
		activationobj.setVisible(true);
	}

	private void jButton30MouseExited(java.awt.event.MouseEvent evt) {
		
		// The resting color depends on Global.strSoftName, the same test the panel switching uses.
		if(Global.strSoftName == "Recoveryfix Migration for IMAP") {
			jButton30.setBackground(new java.awt.Color(231, 118, 20));
		}
		else {
			jButton30.setBackground(new java.awt.Color(0, 0, 102));
		}
	}

	private void jButton30MouseEntered(java.awt.event.MouseEvent evt) {
		
		jButton30.setBackground(new java.awt.Color(241, 213, 113));
	}

	private void jButton30MouseClicked(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton34MouseEntered(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton34MouseExited(java.awt.event.MouseEvent evt) {
		
	}

	/**
	 * Repeats jButton3's handler step for step; when changing either handler, keep the two in
	 * step.
	 */
	private void jButton34ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			jList6.removeAll();
			Global.SourceUserNameList.clear();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		Global.bSourceAddBtn = true;
		ImapLoginDlg frmLogin = new ImapLoginDlg(null, true);
		frmLogin.setVisible(true);
		int iSize = Global.SourceUserNameList.size();
		if (iSize > 0) {
			if (Global.strSoftName == "Recoveryfix Migration for IMAP")  {
				jpRecSource.setVisible(false);
				SourceMailBoxesPanel1.setVisible(true);
				SourcePSTOSTFilesPanel.setVisible(false);
			} else {
				SourcePSTOSTFilesPanel.setVisible(false);
				SourceMailBoxesPanel1.setVisible(true);
				jpRecSource.setVisible(false);
			}
			DefaultListModel listModel = new DefaultListModel();
			for (int i = 0; i < iSize; i++) {
				listModel.addElement(Global.SourceUserNameList.get(i));
			}
			jList6.setModel(listModel);
			Global.SourceUserNameList.clear();
			int tableCount = tblModel.getRowCount();
			for (int i = tableCount - 1; i >= 0; i--) {
				tblModel.removeRow(i);
			}
			
			if(DestinationMailBoxesPanel.isVisible()){
				int iCount1 = 0;
				DefaultListModel EmaillistModel1 = (DefaultListModel)jList4.getModel();
			    iCount1 = EmaillistModel1.getSize();
			    String[] values = new String[iCount1 + 1];
			    values[0] = "--Select Destination--";
			    for (int j = 1; j < iCount1 + 1; j++) {
			        values[j] = EmaillistModel1.elementAt(j - 1).toString();
			    }
			    TableColumn column = jMapTable.getColumnModel().getColumn(1);
			    JComboBox destinationCombo = new JComboBox(values);
			    destinationCombo.setSelectedIndex(0);
			    column.setCellEditor(new GSuiteComboboxEditor(destinationCombo));
			    column.setCellRenderer(new GsuiteComboboxRenderer(values));
				
				int iRowCount = jList6.getModel().getSize();
				for (int i = 0; i < iRowCount; i++) {
					String strSourceUser = jList6.getModel().getElementAt(i);
					rowNo = tblModel.getRowCount();
					tblModel.addRow(new Object[2]);
					tblModel.setValueAt(strSourceUser, rowNo, 0);
					destinationCombo.getSelectedItem();
					tblModel.setValueAt(destinationCombo.getSelectedItem(), rowNo, 1);
				}
			}
			if(DestinationMailBoxesPanel.isVisible()){
				jPanel20.setVisible(false);
				jPanel29.setVisible(true);
			}
		}
	}

	private void jButton35MouseEntered(java.awt.event.MouseEvent evt) {
		
	}

	private void jButton35MouseExited(java.awt.event.MouseEvent evt) {
		
	}

	/**
	 * Replaces the destination list the same way the source list is replaced. It goes on only when
	 * Global.bIsValid is true after the dialog, and rebuilds the table only when the source panel
	 * is visible.
	 */
	private void jButton35ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			jList4.removeAll();
			Global.DestinationUserNameList.clear();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		
		Global.bDestinationAddBtn = true;
		ImapLoginDlg imaplogin = new ImapLoginDlg(null, true);
		imaplogin.setVisible(true);
		
		if(Global.bIsValid) {
			int iSize = Global.DestinationUserNameList.size();
		
		if(iSize > 0){
			if(Global.strSoftName == "Recoveryfix Migration for IMAP") {
				jPRecDest.setVisible(false);
				DestinationMailBoxesPanel.setVisible(true);
				AddDestinationDlgPanel.setVisible(false);
			}
			else {
				AddDestinationDlgPanel.setVisible(false);
				DestinationMailBoxesPanel.setVisible(true);
				jpRecSource.setVisible(false);
			}
			DefaultListModel listModel = new DefaultListModel();
			for (int i = 0; i < iSize; i++) {
				listModel.addElement(Global.DestinationUserNameList.get(i));
			}
			jList4.setModel(listModel);
			Global.DestinationUserNameList.clear();
			int tableCount = tblModel.getRowCount();
			for (int i = tableCount - 1; i >= 0; i--) {
				tblModel.removeRow(i);
			}
			
			if(SourceMailBoxesPanel1.isVisible()){
				int iCount1 = 0;
				// The combo values come from the jList4 model just set, so every source row offers
				// the freshly loaded destinations.
				DefaultListModel EmaillistModel1 = (DefaultListModel)jList4.getModel();
			    iCount1 = EmaillistModel1.getSize();
			    String[] values = new String[iCount1 + 1];
			    values[0] = "--Select Destination--";
			    for (int j = 1; j < iCount1 + 1; j++) {
			        values[j] = EmaillistModel1.elementAt(j - 1).toString();
			    }
			    TableColumn column = jMapTable.getColumnModel().getColumn(1);
			    JComboBox destinationCombo = new JComboBox(values);
			    destinationCombo.setSelectedIndex(0);
			    column.setCellEditor(new GSuiteComboboxEditor(destinationCombo));
			    column.setCellRenderer(new GsuiteComboboxRenderer(values));
				
				int iRowCount = jList6.getModel().getSize();
				for (int i = 0; i < iRowCount; i++) {
					String strSourceUser = jList6.getModel().getElementAt(i);
					rowNo = tblModel.getRowCount();
					tblModel.addRow(new Object[2]);
					tblModel.setValueAt(strSourceUser, rowNo, 0);
					destinationCombo.getSelectedItem();
					tblModel.setValueAt(destinationCombo.getSelectedItem(), rowNo, 1);
				}
			}
		}
			// This runs even when no names came back, so a valid dialog with both panels already
			// visible still swaps jPanel20 and jPanel29.
			if(SourceMailBoxesPanel1.isVisible() && DestinationMailBoxesPanel.isVisible()){
				jPanel20.setVisible(false);
				jPanel29.setVisible(true);
			}
		}
	}

    public void WriteCsvFile() {

        FileDialog fd;
        fd = new FileDialog(this, "Save");
        fd.setMode(FileDialog.SAVE);  ///Save window  

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String strFile = formatter.format(new Date());

        fd.setFile("IMAP_USER_" + strFile + ".csv");
        fd.setMultipleMode(true);
        fd.setFilenameFilter(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                String[] supportedFiles = {"csv", "csv"};
                for (int i = 0; i < supportedFiles.length; i++) {
                    if (name.endsWith(supportedFiles[i])) {
                        return true;
                    }
                }
                return false;
            }
        });

        fd.setVisible(true);

        if (fd.getFile() != null) {
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date date = new Date();
            String StrfileName = fd.getFile();
            strFile = formatter2.format(date);
            if (!StrfileName.contains(".csv") && !StrfileName.contains(".CSV")) {
                strFile = StrfileName + strFile + ".csv";
            } else {
                strFile = StrfileName;
            }

            String strDirName = fd.getDirectory();
            String csvFile = strDirName + strFile;  ////complete path
            String strSourceLoginAccoutn = "";
            String strSourceServerName = "";
            String strSourcePassword = "";
            String strSourceport = "";
            String SourceProxyIp = null;
            String SourceConnectSSL = "0";
            String SourceProxyPort = null;

            String DestiProxyIp = null;
            String DesetiConnectSSL = "0";
            String DestiProxyPort = null;
            String BottomTableDestiLoginAccount = null;

            ArrayList<String> SourceUserList = new ArrayList<>();
            ArrayList<String> DestiUserList = new ArrayList<>();
            if (SourceMailBoxesPanel1.isVisible()) {
                DefaultListModel listModel = (DefaultListModel) jList6.getModel();
                int iRowCount = listModel.getSize();

                for (int i = 0; i < iRowCount; i++) {
                    SourceUserList.add(jList6.getModel().getElementAt(i)); //// add source Login Account.
                }
            }
            if (DestinationMailBoxesPanel.isVisible()) {
                DefaultListModel EmaillistModel = (DefaultListModel) jList4.getModel();
                int rowCount = EmaillistModel.getSize();
                String[] simpleArray = new String[rowCount];
                for (int i = 0; i < rowCount; i++) {
                    DestiUserList.add(EmaillistModel.elementAt(i).toString()); //// add Destination Login Account.
                }
            }
            if (jPanel29.isVisible()) {
                int iRowCnt;
                DefaultTableModel tbl = tblModel;
                iRowCnt = tbl.getRowCount();
                for (int i = 0; i < iRowCnt; i++) {
                    String strMailBox = tbl.getValueAt(i, 0).toString();
                    BottomTableDestiLoginAccount = tbl.getValueAt(i, 1).toString();

                }
            }
            try {
                CsvFileWriter CsvFileW = new CsvFileWriter(csvFile);
                CsvFileW.CreateColumn("");
                if (DestiUserList.size() > 0) {

                    if (jPanel29.isVisible()) {
                        String BottomTableSourceLoginAccount;
                        int iRowCnt;
                        DefaultTableModel tbl = tblModel;
                        iRowCnt = tbl.getRowCount();
                        for (int i = 0; i < iRowCnt; i++) {
                            BottomTableSourceLoginAccount = tbl.getValueAt(i, 0).toString();
                            BottomTableDestiLoginAccount = tbl.getValueAt(i, 1).toString();

                            String strTempServerName = null;
                            String strTempUserName = null;
                            String strTempPassword = null;
                            String strTempport = null;
                            //// Destination Mailbox Credentials
                            for (int item = 0; item < Global.lDestinationCredential.size(); item++) {
                                if (Global.lDestinationCredential.get(item).m_strDestiUserName.equals(BottomTableDestiLoginAccount)) {
                                    strTempServerName = Global.lDestinationCredential.get(item).m_strDestiHostName;
                                    strTempUserName = Global.lDestinationCredential.get(item).m_strDestiUserName;
                                    strTempPassword = Global.lDestinationCredential.get(item).m_strDestiPassword;
                                    strTempport = Global.lDestinationCredential.get(item).m_strDestiPort;
                                    break;
                                }
                            }
                            //// Source Mailbox Credentials
                            strSourceServerName = strSourceLoginAccoutn = strSourcePassword = strSourceport = "";
                            for (int itm = 0; itm < Global.lSourceCredential.size(); itm++) {
                                if (Global.lSourceCredential.get(itm).m_strSourceUserName.equals(BottomTableSourceLoginAccount)) {
                                    strSourceServerName = Global.lSourceCredential.get(itm).m_strSourceServerName;
                                    strSourceLoginAccoutn = Global.lSourceCredential.get(itm).m_strSourceUserName;
                                    strSourcePassword = Global.lSourceCredential.get(itm).m_strSourcePassword;
                                    strSourceport = Global.lSourceCredential.get(itm).m_strSourcePort;
                                    break;
                                }

                            }
                            CsvFileW.WriteData(BottomTableSourceLoginAccount, strSourceLoginAccoutn, strSourcePassword, strSourceServerName, strSourceport, SourceConnectSSL, SourceProxyIp, SourceProxyPort, BottomTableDestiLoginAccount, strTempUserName, strTempPassword, strTempServerName, strTempport, DesetiConnectSSL, DestiProxyIp, DestiProxyPort);
                        }
                    }
                    for (int i = 0; i < DestiUserList.size(); i++) {
                        for (int item = 0; item < Global.lDestinationCredential.size(); item++) {
                            if (Global.lDestinationCredential.get(item).m_strDestiUserName.equals(DestiUserList.get(i))) {
                                CsvFileW.WriteData("", "", "", "", "", "", "", "", Global.lDestinationCredential.get(item).m_strDestiUserName, Global.lDestinationCredential.get(item).m_strDestiUserName, Global.lDestinationCredential.get(item).m_strDestiPassword, Global.lDestinationCredential.get(item).m_strDestiHostName, Global.lDestinationCredential.get(item).m_strDestiPort, DesetiConnectSSL, DestiProxyIp, DestiProxyPort);
                                break;
                            }
                        }
                    }
                    CsvFileW.CloseFile();
                } else {
                    for (int i = 0; i < SourceUserList.size(); i++) {
                        CsvFileW.WriteData(SourceUserList.get(i), "", "", "", "");
                    }
                    CsvFileW.CloseFile();
                }
            } catch (Exception ex) {
                Logger.getLogger(frmController.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("No Selection ");
        }
    }

    public void ImportFromCSV() {
        try {
            strCSVFileName = "";
            if (Global.bCsvThread) {
                Global.bCsvThread = false;
                return;
            }
            int iDestiSize = 0;

            if (fd.getFile() != null) {

                String strDirName = fd.getDirectory();
                String strFileName = fd.getFile();
                String csvFile = strDirName + strFileName;
                strCSVFileName = csvFile;
                jList6.removeAll();
                jList4.removeAll();
                int iCount = tblModel.getRowCount();
                for (int i = (iCount - 1); i >= 0; i--) {

                    tblModel.removeRow(i);
                }
                jMapTable.setModel(tblModel);

                if (!Global.SourceUserNameList.isEmpty()) {
                    try {
                        Global.SourceUserNameList.clear();
                    } catch (Exception ex) {
                        System.out.println(ex.getMessage());
                    }
                }
                if (!Global.DestinationUserNameList.isEmpty()) {
                    try {
                        Global.DestinationUserNameList.clear();
                    } catch (Exception ex) {
                        System.out.println(ex.getMessage());
                    }
                }
                Global.MapMailBoxAcc.clear();
                Global.lSourceCredential.clear();
                Global.lDestinationCredential.clear();
                DefaultListModel EmaillistModel = new DefaultListModel();
                DefaultListModel SourcelistModel = new DefaultListModel();
                DefaultListModel FilelistModel = new DefaultListModel();
                Map<String, String> MapFileMailBox = new HashMap<String, String>();
                ImapSourceCredentialGrant sourceCredential = null;
                ImapDestiCredentialGrant destnationCredential = null;
                boolean bFirstRow = true;
                try {
                    BufferedReader br = new BufferedReader(new FileReader(csvFile));
                    while (br.ready()) {
                        try {

                            System.out.println("Enter in Loop");

                            if (Global.bCsvThread) {
                                Global.bCsvThread = false;
                                return;
                            }
                            String strLine = br.readLine();
                            Scanner scanner = new Scanner(strLine);
                            String input = "";
                            input = scanner.hasNext() ? scanner.next() : "";
                            if (input == null || input.equals("")) {
                                System.out.println("File is Empty:");
                                continue;
                            }
                            String[] data = strLine.split(",", -1); // keeps empty optional columns
                            int idataLen = data.length;

                            if (idataLen <= 1) {
                                try {
                                    Thread.sleep(5000);                 //1000 milliseconds is one second.
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                                JFrame jf = new JFrame();
                                jf.setAlwaysOnTop(true);
                                new ImageIcon(getClass().getResource("/res/Icon1.png"));
                                Global.m_gProgBarCSVDlg.setVisible(false);
                                JOptionPane.showMessageDialog(jf, "Please select correct file.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, IconLogo);
                                return;
                            } else {
                                if (bFirstRow) {
                                    bFirstRow = false;
                                    if (!data[0].equalsIgnoreCase("Source Imap Mailbox")) {
                                        new ImageIcon(getClass().getResource("/res/Icon1.png"));
                                        Global.m_gProgBarCSVDlg.setVisible(false);
                                        try {
                                            Thread.sleep(5000);                 //1000 milliseconds is one second.
                                        } catch (InterruptedException ex) {
                                            ex.printStackTrace();
                                        }
                                        JFrame jf = new JFrame();
                                        jf.setAlwaysOnTop(true);
                                        JOptionPane.showMessageDialog(jf, "Please select correct file.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, IconLogo);
                                        return;
                                    }
                                }
                            }
                            if (idataLen < 16) {
                                try {
                                    Thread.sleep(5000);                 //1000 milliseconds is one second.
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                                JFrame jf = new JFrame();
                                jf.setAlwaysOnTop(true);
                                new ImageIcon(getClass().getResource("/res/Icon1.png"));
                                JOptionPane.showMessageDialog(jf, "Please select correct file.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, IconLogo);
                                return;
                            }
                            if (data[0].contains("Source Imap Mailbox")) {
                                continue;
                            }
                            sourceCredential = new ImapSourceCredentialGrant();
                            boolean bSValid = sourceCredential.CredentialValid(data[3], data[1], data[2], data[4]);
                            destnationCredential = new ImapDestiCredentialGrant();
                            boolean bDValid = sourceCredential.CredentialValid(data[11], data[9], data[10], data[12]);

                            if (bSValid) {
                                bSValid = false;
                                if (data.length >= 2) {
                                    if (!data[1].isEmpty()) {
                                        if (!alreadyInList(FilelistModel, data[1])) {
                                            FilelistModel.addElement(data[1]);
                                        }
                                    }
                                    if (!data[9].isEmpty()) {
                                        if (!alreadyInList(EmaillistModel, data[9])) {
                                            if (bDValid) {
                                                EmaillistModel.addElement(data[9]);
                                            }
                                        }
                                    }
                                    if (!data[1].isEmpty() && !data[9].isEmpty()) {
                                        if (bDValid) {
                                            MapFileMailBox.put(data[1], data[9]);
                                        }
                                    }
                                } else if (data.length == 1) {
                                    if (!data[1].isEmpty()) {
                                        if (!alreadyInList(FilelistModel, data[1])) {
                                            FilelistModel.addElement(data[1]);
                                        }
                                    }
                                }
                                if (!data[2].isEmpty()) {
                                    sourceCredential.m_strSourceServerName = data[3];
                                    sourceCredential.m_strSourceUserName = data[1];
                                    sourceCredential.m_strSourcePassword = data[2];
                                    sourceCredential.m_strSourcePort = data[4];
                                    Global.lSourceCredential.add(sourceCredential);
                                    Global.SourceUserNameList.add(data[1]);
                                }
                            }
                            if (bDValid) {
                                bDValid = false;
                                destnationCredential.m_strDestiHostName = data[11];
                                destnationCredential.m_strDestiUserName = data[9];
                                destnationCredential.m_strDestiPassword = data[10];
                                destnationCredential.m_strDestiPort = data[12];
                                Global.lDestinationCredential.add(destnationCredential);
                                Global.DestinationUserNameList.add(data[9]);
                            }
                        } catch (HeadlessException | IOException | SecurityException ex) {
                            System.out.println(ex.getMessage());
                        }
                    }
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }

                if (Global.SourceUserNameList.size() > 0 && FilelistModel.getSize() > 0) {
                    jList6.setModel(FilelistModel);
                    if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                        jpRecSource.setVisible(false);
                        SourceMailBoxesPanel1.setVisible(true);
                        SourcePSTOSTFilesPanel.setVisible(false);
                    } else {
                        SourcePSTOSTFilesPanel.setVisible(false);
                        SourceMailBoxesPanel1.setVisible(true);
                        jpRecSource.setVisible(false);
                    }
                }

                if (Global.DestinationUserNameList.size() > 0 && Global.SourceUserNameList.size() > 0) {
                    for (int i = 0; i < Global.DestinationUserNameList.size(); i++) {
                        if (!EmaillistModel.contains(Global.DestinationUserNameList.get(i))) {
                            EmaillistModel.addElement(Global.DestinationUserNameList.get(i));
                        }
                    }

                    jList6.setModel(FilelistModel);
                    jList4.setModel(EmaillistModel);
                    iDestiSize = EmaillistModel.getSize();
                    int iTableCount = tblModel.getRowCount();
                    try {
                        for (int k = (iTableCount - 1); k >= 0; k--) {
                            tblModel.removeRow(k);
                        }
                    } catch (Exception ex) {
                        System.out.println(ex.getMessage());
                    }
                    jMapTable.clearSelection();
                    jMapTable.setModel(tblModel);
                    DefaultListModel listModel = (DefaultListModel) jList6.getModel();
                    int iSourceCount = listModel.getSize();
                    //// Add Mailbox in Column 1

                    for (int i = 0; i < iSourceCount; i++) {
                        String strSourceUser = listModel.get(i).toString();
                        rowNo = tblModel.getRowCount();
                        TableColumn secondColumn = null;
                        //// Add login Account in Column 2
                        DefaultListModel EmaillistModel1 = (DefaultListModel) jList4.getModel();
                        int iCount1 = EmaillistModel1.getSize();
                        String[] values = new String[iCount1 + 1];
                        values[0] = "--Select Destination--";
                        for (int j = 1; j < iCount1 + 1; j++) {
                            values[j] = EmaillistModel1.elementAt(j - 1).toString();
                        }

                        secondColumn = jMapTable.getColumnModel().getColumn(1);
                        JComboBox objCBX = new JComboBox(values);
                        objCBX.setSelectedIndex(0);
                        secondColumn.setCellEditor(new GSuiteComboboxEditor(objCBX));
                        secondColumn.setCellRenderer(new GsuiteComboboxRenderer(values));
                        tblModel.addRow(new Object[2]);
                        tblModel.setValueAt(strSourceUser, rowNo, 0);
                        tblModel.setValueAt(MapFileMailBox.containsKey(strSourceUser) ? MapFileMailBox.get(strSourceUser) : objCBX.getSelectedItem(), rowNo, 1);
                    }
                    MapFileMailBox.clear();
                    if (FilelistModel.getSize() > 0) {
                        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                            jpRecSource.setVisible(false);
                            SourceMailBoxesPanel1.setVisible(true);
                            SourcePSTOSTFilesPanel.setVisible(false);
                        } else {
                            SourcePSTOSTFilesPanel.setVisible(false);
                            SourceMailBoxesPanel1.setVisible(true);
                            jpRecSource.setVisible(false);
                        }
                    } else {
                        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                            jpRecSource.setVisible(true);
                            SourceMailBoxesPanel1.setVisible(false);
                            SourcePSTOSTFilesPanel.setVisible(false);
                        } else {
                            SourcePSTOSTFilesPanel.setVisible(true);
                            SourceMailBoxesPanel1.setVisible(false);
                            jpRecSource.setVisible(false);
                        }
                    }
                    if (EmaillistModel.getSize() > 0) {
                        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                            jPRecDest.setVisible(false);
                            DestinationMailBoxesPanel.setVisible(true);
                            AddDestinationDlgPanel.setVisible(false);
                        } else {
                            AddDestinationDlgPanel.setVisible(false);
                            DestinationMailBoxesPanel.setVisible(true);
                            jPRecDest.setVisible(false);
                        }
                    } else {
                        if (Global.strSoftName == "Recoveryfix Migration for IMAP") {
                            jPRecDest.setVisible(true);
                            DestinationMailBoxesPanel.setVisible(false);
                            AddDestinationDlgPanel.setVisible(false);
                        } else {
                            AddDestinationDlgPanel.setVisible(true);
                            DestinationMailBoxesPanel.setVisible(false);
                            jPRecDest.setVisible(false);
                        }
                    }

                    if (FilelistModel.getSize() == 0 && EmaillistModel.getSize() == 0) {
                        JFrame jf = new JFrame();
                        jf.setAlwaysOnTop(true);
                        new ImageIcon(getClass().getResource("/res/Icon1.png"));
                        JOptionPane.showMessageDialog(Global.m_gProgBarCSVDlg, "Please select correct file.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, IconLogo);
                        return;
                    }

                }

                if (DestinationMailBoxesPanel.isVisible()) {
                    jPanel20.setVisible(false);
                    jPanel29.setVisible(true);
                } else {
                    jPanel20.setVisible(true);
                    jPanel29.setVisible(false);
                }

            }

            return;
        } catch (Exception Ex) {
            System.out.println(Ex.getMessage());
        }

    }

    public void startThread() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Void doInBackground() throws Exception {
                // Built before the import starts, which may end before the thread runs.
                Global.m_gProgBarCSVDlg = new ImapCSVProgressBar(null, true);
                tOpenProg = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Global.m_gProgBarCSVDlg.setLocationRelativeTo(null);
                        if (Global.GetAppType() == Global.AppType.IMAPTOIMAP) {
                            ImapCSVProgressBar.jLabel1.setText("Please wait until current process finishes");
                        }
                        Global.m_gProgBarCSVDlg.setModal(true);
                        Global.m_gProgBarCSVDlg.setVisible(true);
                    }
                });
                tOpenProg.start();
                Global.bStopThread = false;

                ImportFromCSV();
                // A short import may end before the dialog is shown; wait for it, so it is not
                // shown after being hidden and left open.
                while (tOpenProg.isAlive() && !Global.m_gProgBarCSVDlg.isVisible()) {
                    Thread.sleep(10);
                }
                Global.m_gProgBarCSVDlg.setVisible(false);
                return null;
            }

            @Override
            protected void done() {
                tOpenProg.interrupt();
                Global.m_gProgBarCSVDlg.setVisible(false);
                System.out.println("done");
            }
        };
        worker.execute();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmImapToImap.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        Global.SetAppType(Global.AppType.IMAPTOIMAP);
        Global.SetLicType(Global.LicType.TRIAL);
        Global.strSoftName = "Kernel Migration for IMAP";
        Global.SetSeparator();
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmImapToImap frame = new frmImapToImap();
                frame.setVisible(true);

            }
        });
    }
}//end of Frm Imap
