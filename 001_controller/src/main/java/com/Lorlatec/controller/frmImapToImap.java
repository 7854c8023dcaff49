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

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class frmImapToImap extends javax.swing.JFrame {

    /**
     * Reset to 0 in the constructor; no other reads or writes of it appear in this class.
     */
    int rowNo = 0;
    /**
     * Static handle to jMapTable's model, cast and filled with columns in the constructor, so code
     * outside the window can add or read mapping rows through it.
     */
    public static DefaultTableModel tblModel;
    
    public static Thread tOpenProg; // opens the details of a conversion
    public static Thread tSaveProg1; // saves the conversion process
    
    String line = "";
    String strCSVFileName = "";
    java.awt.FileDialog fd = null;
    /**
     * Chosen by the branding check in the constructor; IconLogo is the icon later shown in the
     * close-confirmation dialog.
     */
    Image ImageMessageLogo;
    ImageIcon IconLogo;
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
    private JList<String> jList1;
    private JList<String> jList2;
    private JList<String> jList4;
    private JList<String> jList6;
    private JLabel jLtrailversion;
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
            
                    java.awt.Image icon11 = java.awt.Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/OLMLogo.png")); 
                    ImageIcon newIcom = new ImageIcon(icon11);
          
                    jLabel15.setIcon(newIcom);  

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
            
                    java.awt.Image icon11 = java.awt.Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Bitmap163.png")); 
                    ImageIcon newIcom = new ImageIcon(icon11);
          
                    jLabel15.setIcon(newIcom);  
                       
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
                    Image icon11 = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/res/recoveryfix-favicon-48x48.png")); 
                    Image icon12 = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/recoveryfixMainLogo.png")); 
                 
                    ImageIcon newIcom = new ImageIcon(icon12);
                    jLabel1.setIcon(newIcom);  

                    setIconImage(icon11);

                    ImageIcon ii = new ImageIcon(getClass().getResource("/res/recoveryfix-981x226.png"));
                    ((ImagePanel) jPanel20).SetImage(ii);

                    jButton4.setBackground(new java.awt.Color(225,87,36));
                    jButton5.setBackground(new java.awt.Color(142,197,44));
                    jButton6.setBackground(new java.awt.Color(0,106,186));
                    jButton7.setBackground(new java.awt.Color(187,33,120));
                    jButton30.setBackground(new java.awt.Color(231,118,20));
                    jButton8.setBackground(new java.awt.Color(0,38,146));

               }
               else
               {
                    Image icon11 = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png")); 
                    Image icon12 = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Bitmap180.png")); 
                 
                    ImageIcon newIcom2 = new ImageIcon(icon12);
                    jLabel1.setIcon(newIcom2);  

                    setIconImage(icon11);

                    ImageIcon ii = new ImageIcon(getClass().getResource("/res/123.png"));
                    ((ImagePanel) jPanel20).SetImage(ii);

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
        
        jList6.setCellRenderer(new LabelIconRenderer("res/RightList.png"));
        jList6.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jList4.setCellRenderer(new LabelIconRenderer("res/RightList.png"));
        jList4.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // ask for confirmation before closing the software
        this.addWindowListener(
                new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) 
                    {
                        System.out.println("Closed");
                     
                        ImageIcon IconLogo = new ImageIcon(getClass().getResource("res/Icon1.png"));
                        // The dialog shows the frame's IconLogo field, chosen by branding during
                        // construction, and uses the software name as its title.
                        int result = JOptionPane.showConfirmDialog(frmImapToImap.this, "Are you sure, you want to close the Software?",
                                Global.strSoftName, JOptionPane.YES_NO_OPTION, 3, frmImapToImap.this.IconLogo);

                        // A result of 0 is the Yes choice. No, or dismissing the dialog, leaves
                        // the window open because the default close action does nothing.
                        if (result == 0) {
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
}//end of Frm Imap
