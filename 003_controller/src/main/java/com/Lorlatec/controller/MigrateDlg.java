/*
 * Shows a modal dialog where the user picks which source folders to convert or migrate and sets
 * filters, then runs the chosen save on a background worker. startThread loads each entry of
 * FileList, or of MailboxList for AppType.OFFICE365TOPST, into StringNode trees that
 * SampleDataTreeModel exposes to a checkbox tree table. The start button validates the filters,
 * records each checked folder in Global.SelectedPath under its parent node's text, and picks a
 * save path by Global.GetAppType(). Every save method copies the option boxes onto a converter
 * object. A second thread shows the progress dialog while the worker runs, and done() closes it
 * and reports any exception.
 */
package com.Lorlatec.controller;

import CheckBoxTreeTable.CheckboxTree;
import CheckBoxTreeTable.DependenciesModel;
import CheckBoxTreeTable.ExtendedAbstractTreeTableModel;
import CheckBoxTreeTable.ExtendedTreeTableModel;
import CheckBoxTreeTable.TreeNodeObject;
import CheckBoxTreeTable.sun.JOCheckboxTreeTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

/**
 * A JDialog whose controls are created in the constructor through initComponents. FileList,
 * MailboxList, DestList and MailboxDestMap are public and are never filled inside this class, so
 * they have to hold the inputs before startThread builds the tree or the start button saves.
 * checkboxTreeTable stays null until showFile runs, so the start, select-all and unselect-all
 * handlers depend on startThread having completed first.
 */
public class MigrateDlg extends JDialog {

    /**
     * Replaced with a new table each time showFile runs. The start, select-all and unselect-all
     * handlers cast its tree to CheckboxTree, so any table placed here needs that kind of tree.
     */
    private JOCheckboxTreeTable<String> checkboxTreeTable = null;

    /**
     * Maps a mailbox name to the destination label that SaveOffice365ToPST turns into
     * Global.objOffice365Detail.MigrateType. A mailbox with no entry gets null from get, which
     * fails every label test and ends in the last branch, type 1.
     */
    public Map<String, String> MailboxDestMap = new HashMap<String, String>();
    /**
     * Start of the date filter range, created in the constructor inside jPanel4. The save methods
     * read getModel().getValue() as a java.util.Date only while jCheckBox1 is checked. The start
     * handler rejects the run if either picker has no value or if this date is after the To date.
     */
    public JDatePickerImpl datePickerFrom;
    /**
     * End of the date filter range, placed inside jPanel5. Validation uses Date.after, so a From
     * date equal to this one passes and a one-day range is allowed.
     */
    public JDatePickerImpl datePickerTo;
    /**
     * Tree node for every row of the folder table: the root, one node per input file or mailbox,
     * and one node per folder under it. A null child array marks a leaf, because
     * SampleDataTreeModel.getChildCount reports 0 for it.
     */
    public class StringNode implements TreeNodeObject{ 
        
        /**
         * Text shown in column 0. When this node is the parent of a checked node, the start
         * handler uses this text as the key into Global.SelectedPath. The value "0" is displayed
         * as File Name by both the renderer and getValueAt.
         */
        private String data;
        /**
         * Item count text for column 1. The builders pass an empty string for the root and for
         * file or mailbox nodes, and String.valueOf of the folder count for folder nodes.
         */
        private String Count;
        /**
         * Reported through canBeChecked(); every node built in this class passes true.
         */
        private boolean canBeChecked;
        /**
         * Child array, null until setChild is called. The builders construct each file or mailbox
         * node with null and attach the folder nodes afterwards.
         */
        private StringNode[] childs;
        /**
         * Scaled image for the row, or null when no image resource matches the node text.
         */
        private Icon icon;
        StringNode(String data, String Count,  boolean canBeChecked, final StringNode[] childs) {
            this.data = data;
            this.canBeChecked = canBeChecked;
            this.childs = childs;
            this.Count = Count;
            Icon loadedIcon = null;
            try {
                // The node text is used as the resource name, so a folder called Inbox looks for
                // /images/Inbox.png. getResourceAsStream returns null when no such resource
                // exists, which leaves the icon null without raising an error.
                InputStream stream = getClass().getResourceAsStream("/images/" + data + ".png");
                if (stream != null) {
                    loadedIcon = new ImageIcon(ImageIO.read(stream));
                }
            } catch (IOException e) {
                // A read failure is only printed. The constructor still finishes, and the node
                // ends up with no icon.
                e.printStackTrace();
            } 

            // The icon is scaled to a square whose side is the width of the look-and-feel's
            // "Tree.openIcon". Both arguments use getIconWidth, so a folder image of any size
            // comes out at the tree's icon size.
            icon = (loadedIcon != null) 
                    ? new ImageIcon(((ImageIcon) loadedIcon).getImage().getScaledInstance(UIManager.getIcon("Tree.openIcon").getIconWidth(),
                        UIManager.getIcon("Tree.openIcon").getIconWidth(), Image.SCALE_SMOOTH)) : null;
                
        } 
        /**
         * Takes the text, checkability and child array from another node but keeps this node's own
         * Count and icon. The array reference is shared, so writes into its elements show in both
         * nodes, while a later setChild on either node replaces only that node's reference.
         */
        public void setRoot(StringNode root) {
            this.data = root.data;
            this.canBeChecked = root.canBeChecked;
            this.childs = root.childs;
        }
        /**
         * Replaces the array reference outright. The builders use it to attach folder nodes after
         * the file or mailbox node already exists.
         */
        public void setChild(StringNode[] childs)
        {
            this.childs = childs;
        }
        @Override
        public String getObject() {
            return this.data;
        }
        @Override
        public String getCount() {
            return this.Count;
        }
        @Override
        public boolean canBeChecked() {
            return canBeChecked;
        }

        /**
         * Works by configuring the DefaultTreeCellRenderer passed in as label rather than by
         * building a component. The text gets the same "0" to File Name mapping as getValueAt, and
         * the icon is replaced with this node's icon. The method itself returns null.
         */
        @Override
        public Component getTreeCellRendererComponent(JTree tree, TreeCellRenderer treeCellRenderer, DefaultTreeCellRenderer label,
                boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            label.getTreeCellRendererComponent(tree, getObject().toString().equals("0") ? "File Name" : getObject(), selected, expanded, leaf, row, hasFocus);

            // With a null icon, this call removes whatever icon the renderer chose in the line
            // above, so rows without a matching image show none.
            label.setIcon(icon);    
            return null;
        }

        /**
         * Returns the live array, which is null for a leaf. SampleDataTreeModel reads it directly
         * on every query.
         */
        public StringNode[] getChildren() {
            return childs;
        }

        /**
         * Always true, regardless of canBeChecked.
         */
        @Override
        public boolean isEnabled() {
            return true;
        }
    }

    /**
     * Read-only two-column model over a StringNode tree. Column 0 is the hierarchical column with
     * the node text, and column 1 holds the count text. Every node passed to it has to be a
     * StringNode, because the child queries cast to that class.
     */
    public class SampleDataTreeModel extends ExtendedAbstractTreeTableModel implements ExtendedTreeTableModel {

        /**
         * Column headers. getColumnCount returns the length of this array, so it and cTypes have
         * to stay the same length.
         */
        private final String[] cNames = {"Folder Path", "Item Count"};
        private final Class<?>[] cTypes = {ExtendedTreeTableModel.class, String.class};

        /**
         * The root is the node returned by CreateStructure or CreateOfficeStructure.
         */
        public SampleDataTreeModel(Object root) {
            super(root);
        }

        /**
         * Indexes the child array directly, so i has to be below getChildCount(node). A leaf with
         * a null array fails here with a NullPointerException.
         */
        @Override
        public Object getChild(Object node, int i) {
            return getChildren(node)[i];
        }

        private StringNode[] getChildren(Object node) {
            return ((StringNode) node).getChildren();
        }

        /**
         * A null child array counts as zero children, which is what makes folder nodes leaves.
         */
        @Override
        public int getChildCount(Object node) {
            Object[] children = getChildren(node);
            return (children == null) ? 0 : children.length;
        }

        @Override
        public int getColumnCount() {
            return cNames.length;
        }

        @Override
        public String getColumnName(int column) {
            return cNames[column];
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return cTypes[column];
        }

        /**
         * Column 0 returns the node text, with "0" shown as File Name. Column 1 returns the count
         * text, and any other column gives null. A folder node built as StringNode("Inbox", "12",
         * ...) yields Inbox and 12.
         */
        @Override
        public Object getValueAt(Object node, int column) {
            Object data = getObject(node);
            String Count =getCount(node);

            switch (column) {
                case 0:
                    
                    // equals is called on the node text, so a node built with null text would
                    // throw here.
                    if(data.equals("0"))
                        return "File Name";
                    else
                    {
                        return "" + data.toString();
                    }
                case 1:
                    return Count;
                default:
                    return null;
            }
        }

        /**
         * Both columns return the node text as the tooltip, so hovering over a count shows the
         * folder name.
         */
        @Override
        public String getTooltipAt(Object node, int column) {
            switch (column) {
                case 0:
                    return ((TreeNodeObject) node).getObject().toString();
                case 1:
                    return ((TreeNodeObject) node).getObject().toString();
                default:
                    return null;
            }
        }

        /**
         * Empty, so edits are dropped and the tree keeps the values given at construction.
         */
        @Override
        public void setValueAt(Object aValue, Object treeNodeObject, int column) {
        }

        /**
         * Casts the node's object to String. StringNode.getObject already returns a String, so the
         * cast holds for every node built here.
         */
        @Override
        public String getObject(Object node) {
            return (String)((TreeNodeObject) node).getObject();
        }
        public String getCount(Object node) {
            return ((TreeNodeObject) node).getCount();
        }
        /**
         * Column 0 is the one declared with ExtendedTreeTableModel.class in cTypes and the one
         * that carries the node text.
         */
        public int getHierarchicalColumn() {
            return 0;
        }

        /**
         * Searches with Arrays.asList(...).indexOf, which compares with equals. StringNode does
         * not override equals here, so a child is found only as the very same object. A leaf or an
         * unknown child gives -1.
         */
        @Override
        public int getIndexOfChild(Object parent, Object child) {
            StringNode[] children = getChildren(parent);
            return (children == null) ? -1 : java.util.Arrays.asList(children).indexOf(child);
        }

        /**
         * Only prints a line to standard output; no action is bound to a double click.
         */
        @Override
        public void doubleClicked(Object treeNodeObject, int column) {
            System.out.println("double clicked");
        }

        /**
         * Left empty, so no popup menu appears for any row or column.
         */
        @Override
        public void popupMenu(Object treeNodeObject, int column, Component component, int x, int y) {
        }

    }
    
    /**
     * Two-way dependency index over strings. dependenciesMap lists what each entry depends on, and
     * parentsMap lists the entries that depend on each dependency. addDependency is the only
     * writer and updates both maps together, so they stay mirror images.
     */
    public class StringDependencies implements DependenciesModel<String> {

        final AbstractMap<String, AbstractList<String>> dependenciesMap = new HashMap<>();
        final AbstractMap<String, AbstractList<String>> parentsMap = new HashMap<>();

        /**
         * The cast to Vector holds because this method is the only place that stores values, and
         * it always stores a Vector. The contains check keeps each list free of duplicates, at the
         * cost of a linear scan per insert.
         */
        private void add(AbstractMap<String, AbstractList<String>> map, String key, String dependency) {
            Vector<String> elements = (Vector<String>) map.get(key);
            if (elements == null) {
                elements = new Vector<>();
                map.put(key, elements);
            }
            if (!elements.contains(dependency)) {
                elements.add(dependency);
            }
        }

        /**
         * For example, addDependency("A", "B") makes dependencies("A") return {B} and parents("B")
         * return {A}. Calling it again with the same pair changes nothing. Returning this lets
         * calls be chained.
         */
        @Override
        public DependenciesModel<String> addDependency(String entry, String dependency) {
            add(dependenciesMap, entry, dependency);
            add(parentsMap, dependency, entry);
            return this;
        }

        /**
         * An entry that was never added returns false rather than throwing.
         */
        @Override
        public boolean isDependency(String node, String dependency) {
            return (dependenciesMap.containsKey(node)) ? dependenciesMap.get(node).contains(dependency) : false;
        }

        /**
         * Returns null, not an empty array, for a node that nothing depends on, so callers need a
         * null check.
         */
        @Override
        public String[] parents(String node) {
            AbstractList<String> parents = parentsMap.get(node);
            return (parents != null) ? parents.toArray(new String[0]) : null;
        }

        /**
         * Follows the same null-for-unknown rule as parents.
         */
        @Override
        public String[] dependencies(String node) {
            AbstractList<String> dependencies = dependenciesMap.get(node);
            return (dependencies != null) ? dependencies.toArray(new String[0]) : null;
        }

    }

    
    /**
     * Input file paths. CreateStructure, createDataStructure and the save methods walk this list
     * by index. SaveOffice365 and SavePstToOffice365 read MailboxList and DestList at the same
     * index, so those two lists need at least as many entries as this one.
     */
    public List <String> FileList = new ArrayList<String>();
    /**
     * For AppType.OFFICE365TOPST, each entry is a mailbox name that CreateOfficeStructure
     * enumerates. For the migration saves, it holds the target mailbox for the file at the same
     * index in FileList.
     */
    public List <String> MailboxList = new ArrayList<String>();
    /**
     * Destination labels parallel to FileList: Mailbox gives MigrateType 1, Archive Mailbox gives
     * 2, Public Folder gives 3, and anything else gives 1.
     */
    public List <String> DestList = new ArrayList<String>();
    
    /**
     * Thread that shows the progress dialog during startThread. It is static, so every instance
     * shares one reference, and each startThread call replaces it before done() interrupts it.
     */
    public static Thread tOpenProg;
    /**
     * Progress thread for SaveThread, kept in a static field so the worker's done() can reach it.
     * Each SaveThread call replaces it.
     */
    public static Thread tSaveProg1 ;
    /**
     * Set true just before SaveThread on the PST output paths, and set false in the constructor
     * and in the last branch of OLMToPst.
     */
    public boolean bIsSave;
    
    /**
     * Output directory. SaveProg and SaveOffice365ToPST join it to the file name without a
     * separator, so in those paths it has to end in one already. SaveOffice365 and
     * SavePstToOffice365 insert "/" themselves, and PSTConversionProg overwrites it for each input
     * file.
     */
    public String m_strCurDir;
    /**
     * Output file name. The OFFICE365TOPST path stores the result of GetFileName here, and
     * SaveProg overwrites it with each input file's name.
     */
    public String m_strFileName;

    /**
     * Result slot for GetFileName. The recursive calls write it, and the outermost call returns
     * it.
     */
    public static String strTemp;

    /**
     * Builds a .pst name that does not yet exist in strFilePath by appending "(1)" and trying
     * again. For example, GetFileName("mail", "/out/") checks /out/mail.pst; if that exists, it
     * calls itself with mail(1) and returns mail(1).pst, unless that exists too. strFilePath is
     * joined to the name with no separator added.
     */
    public String GetFileName(String strFileName, String strFilePath)
    {
        strTemp = strFileName + ".pst";

        int i = 1;
        boolean bFileExists = false;

        File file = new File(strFilePath + strTemp);
        if (file.exists())
           bFileExists = true;

        if (bFileExists == true)
        {
            // i is local and starts at 1 in every call, so each retry appends "(1)" to the name it
            // was given: mail, then mail(1), then mail(1)(1).
            strFileName = strFileName + "(" + i++ + ")";
            bFileExists = false;

            // The return value is not used here. The result reaches the caller through the static
            // strTemp, which the deepest call sets last.
            GetFileName(strFileName, strFilePath);
        }

       return strTemp ;
    }
    /**
     * Swaps or adds the final extension. out.txt with pst becomes out.pst, and out with no
     * extension also becomes out.pst. A name ending in a dot, such as out., has no extension under
     * getFileExtension's rule, so it becomes out..pst.
     */
    public static String renameFileExtension (String source, String newExtension)
    {
        String target;
        String currentExtension = getFileExtension(source);

        if (currentExtension.equals("")){
            target = source + "." + newExtension;
        }
        else {
            // Pattern.quote and quoteReplacement make dots and dollar signs in the names literal.
            // The $ anchor limits the match to the end, so a.txt.txt becomes a.txt.pst.
            target = source.replaceFirst (java.util.regex.Pattern.quote("." + currentExtension) + "$", java.util.regex.Matcher.quoteReplacement("." + newExtension));
        }
        return target;
    }
    /**
     * Returns the text after the last dot. It returns an empty string when there is no dot, when
     * the dot is the first character (.profile), or when the dot is the last character (file.).
     * report.tar.gz gives gz.
     */
    public static String getFileExtension(String f) {
        String ext = "";
        int i = f.lastIndexOf('.');

        if (i > 0 &&  i < f.length() - 1) {
            ext = f.substring(i + 1);
        }
        return ext;
    }    
    /**
     * Creates new form MigrateDlg
     */
    public MigrateDlg(java.awt.Frame parent, boolean modal) {
        // initComponents has to run before anything else here, because jScrollPane1, jLabel4, the
        // panels and every check box are null until it assigns them.
        super(parent, modal);
        
        initComponents();
        
        // Sets a white viewport behind the tree table, matching the white panels set below.
        jScrollPane1.getViewport().setBackground(Color.WHITE);
        // Centering on the screen comes after the pack() call in initComponents, so the dialog
        // already has its final size.
        setLocationRelativeTo(null);
        
        bIsSave = false ;
        getContentPane().setBackground(new Color(255, 255, 255));
        
        // Window icon loaded from the resource path in Global.m_gstrIconName.
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource(Global.m_gstrIconName));
        setIconImage(icon);  
        
        // Heading text by application type; a type not listed here keeps the text set in
        // initComponents.
        if(Global.GetAppType() == Global.AppType.OLMTOOFFICE365)
        {
            jLabel4.setText("Review OLM Folders to Convert");            
        }
        else if(Global.GetAppType() == Global.AppType.OLMTOPST)
        {
            jLabel4.setText("Review OLM Folders to Convert");
        }
        else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365)
        {
            jLabel4.setText("Review OST/PST Folders to Convert");
        }
        else if(Global.GetAppType() == Global.AppType.OFFICE365TOPST)
        {
            jLabel4.setText("Review and search Mailbox Folders to Migrate");
        }
        else if(Global.GetAppType() == Global.AppType.PSTTOPDF)
        {
            jLabel4.setText("Review OST/PST Folders to Convert");
        }
        else if(Global.GetAppType() == Global.AppType.OLMTOPSTW)
        {
            jLabel4.setText("Review OLM Folders to Convert");
        }
        // date From 
        UtilDateModel fromModel = new UtilDateModel();
        // From and To each get their own model, so the two dates change independently.
        UtilDateModel toModel = new UtilDateModel();
        
        // Labels that the date panel shows for its today, month and year controls.
        Properties fromProperties = new Properties();
        fromProperties.put("text.today", "Today");
        fromProperties.put("text.month", "Month");
        fromProperties.put("text.year", "Year");
        JDatePanelImpl fromPanel = new JDatePanelImpl(fromModel, fromProperties);
        datePickerFrom= new JDatePickerImpl(fromPanel, new DateLabelFormatter());
        // BoxLayout replaces the GroupLayout that initComponents set on jPanel4, so the picker
        // added next fills the panel.
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.PAGE_AXIS));        
        jPanel4.add(datePickerFrom);

        Properties toProperties = new Properties();
        toProperties.put("text.today", "Today");
        toProperties.put("text.month", "Month");
        toProperties.put("text.year", "Year");
                
         JDatePanelImpl toPanel = new JDatePanelImpl(toModel, toProperties);
        datePickerTo= new JDatePickerImpl(toPanel, new DateLabelFormatter());
        
        // Does the same layout swap for jPanel5, which hosts the To picker.
        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.PAGE_AXIS));        
        jPanel5.add(datePickerTo);
        
        // Both pickers start on today's date and are marked selected, so getValue returns a date.
        // The start handler's null check passes unless the user clears a picker.
        LocalDate now = LocalDate.now();
        datePickerFrom.getModel().setDate(now.getYear(), now.getMonthValue(), now.getDayOfMonth());
        datePickerFrom.getModel().setSelected(true);
        
        datePickerTo.getModel().setDate(now.getYear(), now.getMonthValue(), now.getDayOfMonth());
        datePickerTo.getModel().setSelected(true);
        
        // The second child of each picker starts disabled and is enabled only while jCheckBox1 is
        // checked, matching jCheckBox1ActionPerformed.
        datePickerTo.getComponent(1).setEnabled(false); 
        datePickerFrom.getComponent(1).setEnabled(false);
        
        jTextField1.setEnabled(false);
        jCheckBox11.setEnabled(false);
        
        // The five item type boxes start disabled; jCheckBox2ActionPerformed enables them when the
        // item type filter is checked.
        jCheckBox3.setEnabled(false);
        jCheckBox4.setEnabled(false);
        jCheckBox5.setEnabled(false);
        jCheckBox6.setEnabled(false);
        jCheckBox7.setEnabled(false);

        // The second block repeats the states just set and leaves only the item type filter box
        // itself enabled.
        jCheckBox2.setEnabled(true);
        jCheckBox3.setEnabled(false);
        jCheckBox4.setEnabled(false);
        jCheckBox5.setEnabled(false);
        jCheckBox6.setEnabled(false);
        jCheckBox7.setEnabled(false);
        jTextField1.setEnabled(false);
        // Hides the separate folder option, its name field and the same-as-source box.
        jCheckBox10.setVisible(false);
        jCheckBox11.setVisible(false);
        jTextField1.setVisible(false);
        
        // Also hides jCheckBox12, jCheckBox13, and the timeout label with its list.
        jCheckBox12.setVisible(false);
        jCheckBox13.setVisible(false);
        
        jLabel1.setVisible(false);
        jComboBox1.setVisible(false);
        
        // For PDF output the start button is relabelled; every other type keeps Start Migration.
        if (Global.GetAppType() == Global.AppType.PSTTOPDF) {
            jButton2.setText("Start Conversion");
            jButton2.setToolTipText("Start Conversion");
        }
    }
    /**
     * Runs the save on a SwingWorker. doInBackground builds the progress dialog, starts tSaveProg1
     * to show it, and then calls the save method for the current application type on the worker
     * thread. done() ends the progress thread, hides the dialog and shows the message of any
     * exception the save threw.
     */
    public void SaveThread()
    {
        SwingWorker saveWorker = new SwingWorker(){
        @Override
        protected String doInBackground() throws Exception{
            
            // Built before the save starts: the save methods and done() dispose or hide it.
            Global.m_gProgDlg = new imapMailboxProgressbar(null, true);
            // Showing a modal dialog blocks the calling thread until the dialog is hidden. The
            // progress dialog is therefore shown from this separate thread, while the worker
            // thread goes on to save.
            tSaveProg1 = new Thread(new Runnable() {
                
            public void run() {
                
                // Progress text by application type; a type not listed keeps the label's current
                // text.
                if(Global.GetAppType() == Global.AppType.OLMTOOFFICE365)
                {
                    ProgressDlg.jLabel1.setText("Please wait, OLM to Office 365 saving process in progress...");            
                }
                else if(Global.GetAppType() == Global.AppType.OLMTOPST)
                {
                    ProgressDlg.jLabel1.setText("Please wait, OLM to PST saving process in progress..."); 
                }
                else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365)
                {
                    ProgressDlg.jLabel1.setText("Please wait, OST/PST to Office 365 saving process in progress..."); 
                }
                else if(Global.GetAppType() == Global.AppType.OFFICE365TOPST)
                {
                    ProgressDlg.jLabel1.setText("Please wait, Office 365 to PST saving process in progress..."); 
                }
                else if(Global.GetAppType() == Global.AppType.PSTTOPDF)
                {
                    ProgressDlg.jLabel1.setText("Please wait, Email to PDF saving process in progress..."); 
                }
                else if(Global.GetAppType() == Global.AppType.OLMTOPSTW)
                {
                    ProgressDlg.jLabel1.setText("Please wait, OLM to PST saving process in progress..."); 
                }
                
                // setVisible blocks this thread until the dialog is hidden or disposed, either by
                // a save method or by done().
                Global.m_gProgDlg.setModal(true);
                Global.m_gProgDlg.setVisible(true);
            }
            });
        // Started before the save call so the progress dialog can appear while the save runs on
        // the worker thread.
        tSaveProg1.start();
       
            // OLMTOPST and OLMTOPSTW share SaveProg. A type with no branch saves nothing, and the
            // worker returns at once.
            if(Global.GetAppType() == Global.AppType.OLMTOOFFICE365)
            {
                SaveOffice365();
            }
            else if(Global.GetAppType() == Global.AppType.OLMTOPST || Global.GetAppType() == Global.AppType.OLMTOPSTW)
            {
                SaveProg();
            }
            else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365)
            {
                SavePstToOffice365();
            }
            else if(Global.GetAppType() == Global.AppType.OFFICE365TOPST)
            {
                SaveOffice365ToPST();
            }
            else if(Global.GetAppType() == Global.AppType.PSTTOPDF)
            {
                PSTConversionProg();
            }
            
            // The returned string only passes through get() in done() and is not otherwise used.
            return " ";
        }
        
        @Override
        protected void process(List chunks){
        }
        
        @Override
        protected void done(){
	// done() runs on the event dispatch thread after doInBackground returns or throws. The
	// progress thread may still be blocked in setVisible, so it is interrupted and stopped before
	// the dialog is hidden.
	tSaveProg1.interrupt();
        tSaveProg1.stop();
        Global.m_gProgDlg.setVisible(false);  
        System.out.println("done");           
        // get() rethrows an exception from doInBackground wrapped in an ExecutionException. Its
        // cause carries the save method's own message, which is shown in an error box. A normal
        // finish shows nothing here.
        try {
            get();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(MigrateDlg.this, ex.getCause().getMessage(), Global.strSoftName, JOptionPane.ERROR_MESSAGE);
        }
        } 
    };   
    saveWorker.execute();
    }    
    /**
     * Builds the folder tree in the background with the same two-thread pattern as SaveThread. The
     * worker runs showFile while tOpenProg shows the progress dialog, and done() disposes the
     * dialog and reports any exception.
     */
    public void startThread()
    {
        SwingWorker openWorker = new SwingWorker(){
        @Override
        protected Void doInBackground() throws Exception{
            
            // Built before the loading starts: the loaders and done() dispose it.
            Global.m_gProgDlg = new imapMailboxProgressbar(null, true);
            tOpenProg = new Thread(new Runnable() {
                
            public void run() {
                
                // Loading text by application type. The three OLM types share one message, and
                // OFFICE365TOPST shows a folder enumeration message.
                if(Global.GetAppType() == Global.AppType.OLMTOPST || Global.GetAppType() == Global.AppType.OLMTOOFFICE365 || Global.GetAppType() == Global.AppType.OLMTOPSTW )
                {
                    ProgressDlg.jLabel1.setText("Please wait, OLM file is processing and loading...");
                }
                else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365)
                {
                    ProgressDlg.jLabel1.setText("Please wait, OST/PST file is processing and loading..."); 
                }
                else if(Global.GetAppType() == Global.AppType.OFFICE365TOPST)
                {
                    ProgressDlg.jLabel1.setText("Please wait, Enumerating Folders..."); 
                }
                else if(Global.GetAppType() == Global.AppType.PSTTOPDF)
                {
                    ProgressDlg.jLabel1.setText("Please wait, OST/PST file is processing and loading..."); 
                }
               
                Global.m_gProgDlg.setModal(true);
                Global.m_gProgDlg.setVisible(true);
            }
            });
        tOpenProg.start();
       
            // The stop flag is cleared before loading because CreateStructure skips every file
            // while the flag is set. A flag left true by a cancelled run would otherwise give an
            // empty tree.
            Global.bStopThread = false;
            showFile();
            
            return null;
        }
        @Override
        protected void done(){
	// Unlike done() in SaveThread, this one disposes the progress dialog rather than hiding it.
	tOpenProg.interrupt();
        tOpenProg.stop();
        Global.m_gProgDlg.dispose();
        System.out.println("done");           
        try {
            get();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(MigrateDlg.this, ex.getCause().getMessage(), Global.strSoftName, JOptionPane.ERROR_MESSAGE);
        }
        } 
    };   
    openWorker.execute();
    }
    /**
     * Builds the root node for the current type and wraps it in a SampleDataTreeModel and a new
     * JOCheckboxTreeTable. It then checks the path at row 0, widens column 0 to 350, expands every
     * row and puts the table in jScrollPane1, replacing any earlier table. The two branches differ
     * only in which builder supplies the root.
     */
    public void showFile() {
             
        if(Global.GetAppType() == Global.AppType.OFFICE365TOPST)
        {
            SampleDataTreeModel dataModel = new SampleDataTreeModel(CreateOfficeStructure());

            checkboxTreeTable = new JOCheckboxTreeTable<String>(dataModel);    

            CheckboxTree CBTree   = (CheckboxTree) checkboxTreeTable.getTree();
            // Row 0 is the root, and its path is checked as soon as the table is built; the
            // select-all button repeats the same call.
            CBTree.addCheckingPath(CBTree.getPathForRow(0));

            checkboxTreeTable.getColumnModel().getColumn(0).setPreferredWidth(350);

            CBTree.expandAll();
            jScrollPane1.setViewportView(checkboxTreeTable);
        }
        else
        {
            SampleDataTreeModel dataModel = new SampleDataTreeModel(CreateStructure());

            checkboxTreeTable = new JOCheckboxTreeTable<String>(dataModel);    

            CheckboxTree CBTree   = (CheckboxTree) checkboxTreeTable.getTree();
            CBTree.addCheckingPath(CBTree.getPathForRow(0));

            checkboxTreeTable.getColumnModel().getColumn(0).setPreferredWidth(350);

            CBTree.expandAll();
            jScrollPane1.setViewportView(checkboxTreeTable);
        }
        
    }
    /**
     * For each mailbox in MailboxList, a ReadSaveOffice365 enumerates its folders, and each folder
     * becomes a child node with its item count. A failed enumeration shows a warning with
     * ReadOffice.GetError() but still adds the mailbox, with whatever folder list GetChildNode
     * returns. The start handler tests for the root text MailBoxes to leave mailbox-level rows out
     * of Global.SelectedPath.
     */
    private StringNode CreateOfficeStructure()
    {
        
        StringNode[] FileNode = new StringNode[MailboxList.size()];      
        
        String blankCount = "";
        // showFile calls this only for OFFICE365TOPST. For any other type, the array stays full of
        // nulls and the root gets null children.
        if(Global.GetAppType() == Global.AppType.OFFICE365TOPST)
        {
            for (int i =0 ; i< MailboxList.size(); i++)
            {
                String MailboxName = MailboxList.get(i);

                ReadSaveOffice365 ReadOffice = new ReadSaveOffice365();
                ReadOffice.SetMailbox(MailboxName);
                boolean bRes = ReadOffice.EnumerateFolders();
                if(bRes == false)
                {
                    ImageIcon icon1 = new ImageIcon(this.getClass().getResource("/res/Icon1.png"));
                    JOptionPane.showMessageDialog(this, ReadOffice.GetError(),
                    Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                }
                FileNode[i] = new StringNode(MailboxName, blankCount, true  , null ); 

                // The array is sized from one GetChildNode call and filled from a second one, so
                // both calls need to return lists of the same size.
                StringNode[] Child = new StringNode[ReadOffice.GetChildNode().size()];

                
                List<MyDataNode> childFolder = ReadOffice.GetChildNode();

                for(int k = 0; k <childFolder.size(); k++ ){
                    final MyDataNode DataNode = childFolder.get(k);
                    // A folder with 42 items gets the count text "42".
                    String msgcount = String.valueOf(DataNode.getCount());
                    
                    Child[k] = new StringNode(DataNode.getName(), msgcount , true, null );
                }
                FileNode[i].setChild(Child);
                    
            }
        }
        return new StringNode("MailBoxes", blankCount, true, FileNode);
    }
    /**
     * Loads each path in FileList with the reader for the current type: LoadAndReadOLMFile for the
     * OLM types, ReadOstPst for PSTTOOFFICE365 and PSTTOPDF. The folders each reader reports
     * become child nodes with their counts. The file node's text is the full input path, which
     * later becomes a key in Global.SelectedPath. Files not loaded, because of the stop flag or an
     * unmatched type, are dropped from the root.
     */
    private StringNode CreateStructure()
    {
        
        StringNode[] FileNode = new StringNode[FileList.size()];      
        
        String blankCount = "";
        for (int i =0 ; i< FileList.size(); i++)
        {
            // Once the stop flag is set, the remaining slots stay null; they are left out of the root.
            if(!Global.bStopThread)
            {
                // The three OLM types share one reader; the two PST branches below are the same
                // code using ReadOstPst.
                if((Global.GetAppType() == Global.AppType.OLMTOOFFICE365) ||(Global.GetAppType() == Global.AppType.OLMTOPST) || (Global.GetAppType() == Global.AppType.OLMTOPSTW) )
                {
                    String strInputFile = FileList.get(i);

                    LoadAndReadOLMFile ReadOLM = new LoadAndReadOLMFile();
                    ReadOLM.SetInputFile(strInputFile);
                    // LoadOlmFile runs before GetChildNode is read, so the folder list comes from
                    // this file.
                    ReadOLM.LoadOlmFile();
                    FileNode[i] = new StringNode(strInputFile, blankCount, true  , null ); 

                    StringNode[] Child = new StringNode[ReadOLM.GetChildNode().size()];
                   
                      List<MyDataNode> childFolder = ReadOLM.GetChildNode();

                    for(int k = 0; k <childFolder.size(); k++ ){
                        final MyDataNode DataNode = childFolder.get(k);
                        String msgcount = String.valueOf(DataNode.getCount());
                        Child[k] = new StringNode(DataNode.getName(), msgcount , true, null );
                    }
                    FileNode[i].setChild(Child);
                }
                else if(Global.GetAppType() == Global.AppType.PSTTOOFFICE365)
                {
                    String strInputFile = FileList.get(i);

                    ReadOstPst ReadPST = new ReadOstPst();
                    ReadPST.SetInputFile(strInputFile);
                    ReadPST.LoadPstFile();
                    FileNode[i] = new StringNode(strInputFile, blankCount, true  , null ); 

                    StringNode[] Child = new StringNode[ReadPST.GetChildNode().size()];

                    List<MyDataNode> childFolder = ReadPST.GetChildNode();

                    for(int k = 0; k <childFolder.size(); k++ ){
                        final MyDataNode DataNode = childFolder.get(k);
                        String msgcount = String.valueOf(DataNode.getCount());
                        Child[k] = new StringNode(DataNode.getName(), msgcount , true, null );
                    }
                    FileNode[i].setChild(Child);
                }
                else if(Global.GetAppType() == Global.AppType.PSTTOPDF)
                {
                    String strInputFile = FileList.get(i);

                    ReadOstPst ReadPST = new ReadOstPst();
                    ReadPST.SetInputFile(strInputFile);
                    ReadPST.LoadPstFile();
                    FileNode[i] = new StringNode(strInputFile, blankCount, true  , null ); 

                    StringNode[] Child = new StringNode[ReadPST.GetChildNode().size()];

                    List<MyDataNode> childFolder = ReadPST.GetChildNode();

                    for(int k = 0; k <childFolder.size(); k++ ){
                        final MyDataNode DataNode = childFolder.get(k);
                        String msgcount = String.valueOf(DataNode.getCount());
                        Child[k] = new StringNode(DataNode.getName(), msgcount , true, null );
                    }
                    FileNode[i].setChild(Child);
                }
            }
        }
        // Arrays.asList is fixed-size and would throw UnsupportedOperationException on removeAll,
        // so the nodes are copied into an ArrayList first. removeAll with a singleton null drops
        // every null slot. For example, with three files and the stop flag set after the first,
        // [node, null, null] leaves one child.
        List<StringNode> Loaded = new ArrayList<StringNode>(java.util.Arrays.asList(FileNode));
        Loaded.removeAll(java.util.Collections.singleton(null));
        // When a checked path ends at a file node, the start handler records that file under this
        // root text.
        return new StringNode("File Name", blankCount, true, Loaded.toArray(new StringNode[0]));
    }
    /**
     * Builds the same file-and-folder shape from MyDataNode objects instead of StringNode. Each
     * OLM file in FileList is loaded while the stop flag is clear and wrapped with its
     * GetChildNode list under a root named File Name. It always uses the OLM reader, whatever the
     * application type.
     */
    private MyDataNode createDataStructure() {

        List<MyDataNode> rootNodes = new ArrayList<MyDataNode>();

        for(int i =0 ; i< FileList.size(); i++)
        {
             if(!Global.bStopThread)
             {
                 String strInputFile = FileList.get(i);

                 LoadAndReadOLMFile ReadOLM = new LoadAndReadOLMFile();
                 ReadOLM.SetInputFile(strInputFile);
                 ReadOLM.LoadOlmFile();

                 rootNodes.add(new MyDataNode(strInputFile, null, ReadOLM.GetChildNode(), 1, null, true)); 
             }
        }
        

        return new MyDataNode("File Name", null, rootNodes, 1, null, true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jCheckBox2 = new javax.swing.JCheckBox();
        jCheckBox3 = new javax.swing.JCheckBox();
        jCheckBox4 = new javax.swing.JCheckBox();
        jCheckBox5 = new javax.swing.JCheckBox();
        jCheckBox6 = new javax.swing.JCheckBox();
        jCheckBox7 = new javax.swing.JCheckBox();
        jCheckBox8 = new javax.swing.JCheckBox();
        jCheckBox9 = new javax.swing.JCheckBox();
        jCheckBox10 = new javax.swing.JCheckBox();
        jTextField1 = new javax.swing.JTextField();
        jCheckBox11 = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jCheckBox12 = new javax.swing.JCheckBox();
        jCheckBox13 = new javax.swing.JCheckBox();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jButtonSelectAll = new javax.swing.JButton();
        jButtonUnSelectAll = new javax.swing.JButton();

        // Closing the window disposes the dialog rather than hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(255, 255, 255));
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(0, 153, 255));
        jLabel4.setText("Review OLM Folders to Convert");
        jLabel4.setToolTipText("");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 414, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 285, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setPreferredSize(new java.awt.Dimension(800, 300));
        // No layout manager is set. Each control below is placed by its own setBounds call, so
        // moving one means editing its bounds by hand.
        jPanel3.setLayout(null);

        jCheckBox1.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox1.setText("Date Filter");
        jCheckBox1.setToolTipText("Date Filter");
        jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox1);
        jCheckBox1.setBounds(0, 13, 120, 23);

        jCheckBox2.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox2.setText("Item Type Filter");
        jCheckBox2.setToolTipText("Item Type Filter");
        jCheckBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox2);
        jCheckBox2.setBounds(0, 63, 150, 23);

        jCheckBox3.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox3.setText("Email");
        jCheckBox3.setToolTipText("Email");
        jPanel3.add(jCheckBox3);
        // The five item type boxes sit in one row at y 90, indented under the item type filter at
        // y 63.
        jCheckBox3.setBounds(40, 90, 70, 23);

        jCheckBox4.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox4.setText("Journal");
        jCheckBox4.setToolTipText("Journal");
        jPanel3.add(jCheckBox4);
        jCheckBox4.setBounds(110, 90, 80, 23);

        jCheckBox5.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox5.setText("Tasks");
        jCheckBox5.setToolTipText("Tasks");
        jPanel3.add(jCheckBox5);
        jCheckBox5.setBounds(190, 90, 80, 23);

        jCheckBox6.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox6.setText("Contacts");
        jCheckBox6.setToolTipText("Contacts");
        jPanel3.add(jCheckBox6);
        jCheckBox6.setBounds(270, 90, 90, 23);

        jCheckBox7.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox7.setText("Calendar/Appointment");
        jCheckBox7.setToolTipText("Calendar/Appointment");
        jPanel3.add(jCheckBox7);
        jCheckBox7.setBounds(360, 90, 180, 23);

        jCheckBox8.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox8.setText("Exclude Deleted Folder Items");
        jCheckBox8.setToolTipText("Exclude Deleted Folder Items");
        jPanel3.add(jCheckBox8);
        jCheckBox8.setBounds(0, 127, 337, 23);

        jCheckBox9.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox9.setText("Exclude Empty Folders");
        jCheckBox9.setToolTipText("Exclude Empty Folders");
        // Both listeners lead to empty handlers; the box's state is read only by the save methods.
        jCheckBox9.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBox9ItemStateChanged(evt);
            }
        });
        jCheckBox9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox9ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox9);
        jCheckBox9.setBounds(0, 153, 337, 23);

        jCheckBox10.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox10.setText("Select if you want to save all data hierarchy into a seprate folder");
        jCheckBox10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox10ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox10);
        jCheckBox10.setBounds(0, 179, 435, 23);

        jTextField1.setToolTipText("");
        jPanel3.add(jTextField1);
        jTextField1.setBounds(49, 209, 288, 24);

        jCheckBox11.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox11.setText("Same as source file name");
        jCheckBox11.setToolTipText("");
        jCheckBox11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox11ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox11);
        jCheckBox11.setBounds(343, 210, 241, 23);

        jLabel1.setBackground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Set opretion time out for larger emails while uploading/downloading");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(0, 251, 372, 23);

        // Timeout choices stored as display strings; the constructor hides this box.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "2 Min", "4 Min", "8 Min", "10 Min", "12 Min ", "14 Min", "16 Min", "18 Min", "20 Min" }));
        jPanel3.add(jComboBox1);
        jComboBox1.setBounds(382, 252, 67, 27);

        jCheckBox12.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox12.setForeground(new java.awt.Color(255, 0, 0));
        jCheckBox12.setText("Skip Previously Migrated items ( Incremental )");
        jPanel3.add(jCheckBox12);
        jCheckBox12.setBounds(0, 281, 340, 23);

        jCheckBox13.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox13.setText("Select if migrating to Office365 Group");
        jPanel3.add(jCheckBox13);
        jCheckBox13.setBounds(0, 307, 280, 23);

        jButton1.setBackground(new java.awt.Color(52, 73, 94));
        jButton1.setForeground(new java.awt.Color(255, 255, 255));
        jButton1.setText("Cancel");
        jButton1.setToolTipText("Cancel");
        jButton1.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton1.setOpaque(true);
        jButton1.setPreferredSize(new java.awt.Dimension(65, 22));
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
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
        jPanel3.add(jButton1);
        jButton1.setBounds(380, 300, 90, 30);

        jButton2.setBackground(new java.awt.Color(52, 73, 94));
        jButton2.setForeground(new java.awt.Color(255, 255, 255));
        jButton2.setText("Start Migration");
        jButton2.setToolTipText("Start Migration");
        jButton2.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton2.setOpaque(true);
        jButton2.setPreferredSize(new java.awt.Dimension(149, 22));
        jButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButton2MouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButton2MouseExited(evt);
            }
        });
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton2);
        jButton2.setBounds(480, 300, 170, 30);

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setPreferredSize(new java.awt.Dimension(120, 16));

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 27, Short.MAX_VALUE)
        );

        jPanel3.add(jPanel4);
        // jPanel4 is the slot the constructor fills with the From picker, beside the From label at
        // x 33.
        jPanel4.setBounds(97, 36, 160, 27);

        jLabel2.setBackground(new java.awt.Color(255, 255, 255));
        jLabel2.setText("From :");
        jLabel2.setToolTipText("");
        jLabel2.setOpaque(true);
        jPanel3.add(jLabel2);
        jLabel2.setBounds(33, 40, 60, 16);

        jLabel3.setBackground(new java.awt.Color(255, 255, 255));
        jLabel3.setText("To :");
        jLabel3.setOpaque(true);
        jPanel3.add(jLabel3);
        jLabel3.setBounds(270, 40, 40, 16);

        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setPreferredSize(new java.awt.Dimension(120, 16));

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        jPanel3.add(jPanel5);
        // jPanel5 hosts the To picker, next to the To label at x 270.
        jPanel5.setBounds(310, 37, 150, 30);

        jSeparator1.setBackground(new java.awt.Color(0, 0, 102));
        jSeparator1.setForeground(new java.awt.Color(51, 0, 204));
        jPanel3.add(jSeparator1);
        jSeparator1.setBounds(18, 330, 594, 0);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        // jPanel2 uses the NetBeans AbsoluteLayout, so positions come from the AbsoluteConstraints
        // passed to each add call.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jScrollPane1.setBackground(new java.awt.Color(235, 235, 235));
        jScrollPane1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jScrollPane1.setViewportBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jScrollPane1MouseClicked(evt);
            }
        });
        // The tree table appears inside this 640 by 170 pane once showFile sets its viewport view.
        jPanel2.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 5, 640, 170));

        jButtonSelectAll.setBackground(new java.awt.Color(52, 73, 94));
        jButtonSelectAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/SelectAll.png"))); // NOI18N
        jButtonSelectAll.setToolTipText("Select All");
        jButtonSelectAll.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonSelectAll.setOpaque(true);
        jButtonSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSelectAllActionPerformed(evt);
            }
        });
        // Select all and unselect all sit beside the pane's right edge, 20 pixels wide and 20
        // pixels apart vertically.
        jPanel2.add(jButtonSelectAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 10, 20, -1));

        jButtonUnSelectAll.setBackground(new java.awt.Color(52, 73, 94));
        jButtonUnSelectAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/unselect.png"))); // NOI18N
        jButtonUnSelectAll.setToolTipText("Unselect All");
        jButtonUnSelectAll.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonUnSelectAll.setOpaque(true);
        jButtonUnSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonUnSelectAllActionPerformed(evt);
            }
        });
        jPanel2.add(jButtonUnSelectAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 30, 20, -1));

        // The content pane stacks the heading panel, the tree panel and the options panel from top
        // to bottom; the options panel is fixed at 364 pixels high.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, 364, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack sizes the dialog from the layouts above before the constructor centers it.
        pack();
    }// </editor-fold>//GEN-END:initComponents
    /**
     * Copies the filter boxes and date range onto one ReadSaveOffice365, then saves each mailbox
     * recorded in Global.SelectedPath. The keys are mailbox names, because the start handler
     * leaves out the MailBoxes root rows for this type. The output file is m_strCurDir joined to
     * m_strFileName with its extension forced to pst. The destination label from MailboxDestMap
     * picks the MigrateType.
     */
    public void SaveOffice365ToPST()
    {
        ReadSaveOffice365 Office365ToPst = new ReadSaveOffice365();

        // Date fields are set only when the date filter is checked; otherwise bSelDate, DateFrom
        // and DateTo are not written here.
        if(jCheckBox1.isSelected() == true)
        {
            Office365ToPst.bSelDate = true;

            Office365ToPst.DateFrom = (Date) datePickerFrom.getModel().getValue();
            Office365ToPst.DateTo = (Date) datePickerTo.getModel().getValue();
        }

        // The five type flags are copied only when the item type filter is checked, and the start
        // handler has already required at least one of them.
        if(jCheckBox2.isSelected() == true)
        {
            Office365ToPst.bMsgType = true;
            Office365ToPst.bEmail   = jCheckBox3.isSelected();
            Office365ToPst.bJornal  = jCheckBox4.isSelected();
            Office365ToPst.bTask    = jCheckBox5.isSelected();
            Office365ToPst.bContact = jCheckBox6.isSelected();
            Office365ToPst.bColender= jCheckBox7.isSelected();
        }

        // The two exclusion options are copied whatever their state.
        Office365ToPst.bExDeletedFolder = jCheckBox8.isSelected();
        Office365ToPst.bExEmptyFolder = jCheckBox9.isSelected();

        // The separate folder name and the same-as-source flag are copied only when jCheckBox10 is
        // checked.
        if(jCheckBox10.isSelected() == true)
        {
            Office365ToPst.strSeprateFolder = jTextField1.getText();
            Office365ToPst.bSameAsSourceFolder = jCheckBox11.isSelected();
        }

        for (Map.Entry<String, ArrayList<String>> selPath : Global.SelectedPath.entrySet()) {
             // Process the key/values of map here

             String strSelMailBox = selPath.getKey();

             // m_strFileName came through GetFileName and already ends in .pst, so the rename
             // keeps it. A chosen name mail.txt became mail.txt.pst there and stays mail.txt.pst
             // here.
             Office365ToPst.SetOutPutFile(renameFileExtension(m_strCurDir + m_strFileName, "pst"));
             Office365ToPst.SetMailbox(strSelMailBox);


             Global.m_gstrFileName = m_strFileName;

             String strDest = MailboxDestMap.get(strSelMailBox);

             // Maps the destination label to a migration type: Mailbox gives 1, Archive Mailbox
             // gives 2, Public Folder gives 3, and anything else, including a missing entry, gives
             // 1.
             if(strDest == "Mailbox")
                 Global.objOffice365Detail.MigrateType = 1;
             else if(strDest == "Archive Mailbox")
                 Global.objOffice365Detail.MigrateType = 2;
             else if(strDest == "Public Folder")
                 Global.objOffice365Detail.MigrateType = 3;
             else
                 Global.objOffice365Detail.MigrateType = 1;

             boolean bRes = Office365ToPst.SaveOffice365ToPST();
             // The progress dialog is disposed right after each save so the result message is not
             // left behind a modal dialog.
             Global.m_gProgDlg.dispose();

                    if(bRes == true)
                {
                     ImageIcon icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
                     JOptionPane.showMessageDialog(new JFrame(), "Saving process completed successfully.", Global.strSoftName, JOptionPane.INFORMATION_MESSAGE, icon1);  
                }
                else
                {
                     JOptionPane.showMessageDialog(new JFrame(), Office365ToPst.GetError(), Global.strSoftName, JOptionPane.INFORMATION_MESSAGE); 
                }

                // When the user stopped the run, the selection is cleared and the remaining
                // mailboxes are not saved.
                if(Global.bStopThread)
                {
                     Global.SelectedPath.clear();
                     return;
                }

                Global.SelectedPath.clear();
         }
    }
    /**
     * Migrates each file in FileList with one PSTToOffice365 configured from the option boxes. For
     * file i, it reads the target mailbox from MailboxList and the destination label from DestList
     * at the same index, sets both on Global.objOffice365Detail, runs LoadFile and shows one
     * result message. For example, FileList [a.pst, b.pst] with MailboxList [x, y] and DestList
     * [Mailbox, Archive Mailbox] sends a.pst to x with type 1 and b.pst to y with type 2.
     */
    public void SavePstToOffice365()
    {
        PSTToOffice365 PstToOffice = new PSTToOffice365();

        if(jCheckBox1.isSelected() == true)
        {
            PstToOffice.bSelDate = true;

            PstToOffice.DateFrom = (Date) datePickerFrom.getModel().getValue();
            PstToOffice.DateTo = (Date) datePickerTo.getModel().getValue();
        }

        if(jCheckBox2.isSelected() == true)
        {
            PstToOffice.bMsgType = true;
            PstToOffice.bEmail   = jCheckBox3.isSelected();
            PstToOffice.bJornal  = jCheckBox4.isSelected();
            PstToOffice.bTask    = jCheckBox5.isSelected();
            PstToOffice.bContact = jCheckBox6.isSelected();
            PstToOffice.bColender= jCheckBox7.isSelected();
        }
        PstToOffice.bExDeletedFolder = jCheckBox8.isSelected();
        PstToOffice.bExEmptyFolder = jCheckBox9.isSelected();

        if(jCheckBox10.isSelected() == true)
        {
            PstToOffice.strSeprateFolder = jTextField1.getText();
            PstToOffice.bSameAsSourceFolder = jCheckBox11.isSelected();
        }

         for(int i =0 ; i< FileList.size(); i++)
         {
             String strInputFile = FileList.get(i);
             String strMailbox = MailboxList.get(i);
             String strDest = DestList.get(i);
             
             PstToOffice.SetInputFile(strInputFile);
             // The output path joins m_strCurDir and m_strFileName with "/" and forces a pst
             // extension.
             PstToOffice.SetOutPutFile(renameFileExtension(m_strCurDir + "/" +m_strFileName, "pst"));
             Global.m_gstrFileName = strInputFile;

             if(strDest == "Mailbox")
                 Global.objOffice365Detail.MigrateType = 1;
             else if(strDest == "Archive Mailbox")
                 Global.objOffice365Detail.MigrateType = 2;
             else if(strDest == "Public Folder")
                 Global.objOffice365Detail.MigrateType = 3;
             else
                 Global.objOffice365Detail.MigrateType = 1;
             
             // Each file targets exactly one mailbox, named from MailboxList at the same index.
             Global.objOffice365Detail.bSingleMailbox = true;
             Global.objOffice365Detail.MailboxName = strMailbox;

             boolean bRes = PstToOffice.LoadFile();

                    if(bRes == true)
                {
                     ImageIcon icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
                     JOptionPane.showMessageDialog(new JFrame(), "Saving process completed successfully.", Global.strSoftName, JOptionPane.INFORMATION_MESSAGE, icon1);  
                }
                else
                {
                     JOptionPane.showMessageDialog(new JFrame(), PstToOffice.GetError(), Global.strSoftName, JOptionPane.INFORMATION_MESSAGE); 
                }

                // A stop request ends the loop after the current file; the selection is cleared on
                // this path as well as after the last file.
                if(Global.bStopThread)
                {
                     Global.SelectedPath.clear();
                     return;
                }
        }
        Global.SelectedPath.clear();
    }
    /**
     * Follows the same flow as SavePstToOffice365, using an OLMToOffice365 converter. It runs one
     * LoadFile and shows one result message per input file, with the mailbox and destination taken
     * from the parallel lists at the same index.
     */
    public void SaveOffice365()
    {
        OLMToOffice365 OlmToOffice = new OLMToOffice365();

        if(jCheckBox1.isSelected() == true)
        {
            OlmToOffice.bSelDate = true;

            OlmToOffice.DateFrom = (Date) datePickerFrom.getModel().getValue();
            OlmToOffice.DateTo = (Date) datePickerTo.getModel().getValue();
        }

        if(jCheckBox2.isSelected() == true)
        {
            OlmToOffice.bMsgType = true;
            OlmToOffice.bEmail   = jCheckBox3.isSelected();
            OlmToOffice.bJornal  = jCheckBox4.isSelected();
            OlmToOffice.bTask    = jCheckBox5.isSelected();
            OlmToOffice.bContact = jCheckBox6.isSelected();
            OlmToOffice.bColender= jCheckBox7.isSelected();
        }
        OlmToOffice.bExDeletedFolder = jCheckBox8.isSelected();
        OlmToOffice.bExEmptyFolder = jCheckBox9.isSelected();

        if(jCheckBox10.isSelected() == true)
        {
            OlmToOffice.strSeprateFolder = jTextField1.getText();
            OlmToOffice.bSameAsSourceFolder = jCheckBox11.isSelected();
        }

         for(int i =0 ; i< FileList.size(); i++)
         {
             String strInputFile = FileList.get(i);
             String strMailbox = MailboxList.get(i);
             String strDest = DestList.get(i);
             
             OlmToOffice.SetInputFile(strInputFile);
             OlmToOffice.SetOutPutFile(renameFileExtension(m_strCurDir + "/" +m_strFileName, "pst"));
             Global.m_gstrFileName = strInputFile;

             if(strDest == "Mailbox")
                 Global.objOffice365Detail.MigrateType = 1;
             else if(strDest == "Archive Mailbox")
                 Global.objOffice365Detail.MigrateType = 2;
             else if(strDest == "Public Folder")
                 Global.objOffice365Detail.MigrateType = 3;
             else
                 Global.objOffice365Detail.MigrateType = 1;
             
             Global.objOffice365Detail.bSingleMailbox = true;
             Global.objOffice365Detail.MailboxName = strMailbox;

             // LoadFile migrates this file and reports success as true; otherwise the converter's
             // GetError text is shown.
             boolean bRes = OlmToOffice.LoadFile();

                    if(bRes == true)
                {
                     ImageIcon icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
                     JOptionPane.showMessageDialog(new JFrame(), "Saving process completed successfully.", Global.strSoftName, JOptionPane.INFORMATION_MESSAGE, icon1);  
                }
                else
                {
                     JOptionPane.showMessageDialog(new JFrame(), OlmToOffice.GetError(), Global.strSoftName, JOptionPane.INFORMATION_MESSAGE); 
                }

                if(Global.bStopThread)
                {
                     Global.SelectedPath.clear();
                     return;
                }
        }
        Global.SelectedPath.clear();
    }
    /**
     * Converts each input file to PDF output in its own new directory under
     * Global.m_gstrSaveDirPath. The directory name is the input file name, with path-unsafe
     * characters replaced by underscores, followed by a timestamp. That directory goes to
     * ReadSavePST.SetOutPutDir before PSTToPDF runs. After the loop, the progress dialog is
     * disposed and a SaveDialog or an error message is shown.
     */
    public void PSTConversionProg()
    {
            ReadSavePST  ObjReadSavePST = new ReadSavePST();
            
             if(jCheckBox1.isSelected() == true)
            {
                ObjReadSavePST.bSelDate = true;

                ObjReadSavePST.DateFrom = (Date) datePickerFrom.getModel().getValue();
                ObjReadSavePST.DateTo = (Date) datePickerTo.getModel().getValue();
            }
            
            if(jCheckBox2.isSelected() == true)
            {
                ObjReadSavePST.bMsgType = true;
                ObjReadSavePST.bEmail = jCheckBox3.isSelected();
                ObjReadSavePST.bJornal = jCheckBox4.isSelected();
                ObjReadSavePST.bTask = jCheckBox5.isSelected();
                ObjReadSavePST.bContact = jCheckBox6.isSelected();
                ObjReadSavePST.bColender = jCheckBox7.isSelected();
            }   
            ObjReadSavePST.bExDeletedFolder = jCheckBox8.isSelected();
            ObjReadSavePST.bExEmptyFolder = jCheckBox9.isSelected();

            if(jCheckBox10.isSelected() == true)
            {
                ObjReadSavePST.strSeprateFolder = jTextField1.getText();
                ObjReadSavePST.bSameAsSourceFolder = jCheckBox11.isSelected();
            }
            
            // A log is created only when Global.bWriteLog is set.
            if(Global.bWriteLog)
            {
                Global.objLog.CreareLog();
            }
            
            boolean bRes =false;
            String strSavePath = "";
            Global.bStopThread = false;
            
            for(int i =0 ; i< FileList.size(); i++)
            {
                String strInputFile = FileList.get(i);

                File f = new File(strInputFile);
                // getName keeps only the last path element, so /in/box.pst gives box.pst.
                String strFolderName = f.getName();

                strFolderName = strFolderName.replace("\\", "_");
                // "//" is replaced before "/", so a doubled slash becomes one underscore: a//b
                // gives a_b rather than a__b.
                strFolderName = strFolderName.replace("//", "_");
                strFolderName = strFolderName.replace("/", "_");
                strFolderName = strFolderName.replace(":", "_");
                strFolderName = strFolderName.replace("*", "_");
                strFolderName = strFolderName.replace("?", "_");
                strFolderName = strFolderName.replace("\"", "_");
                strFolderName = strFolderName.replace("<", "_");
                strFolderName = strFolderName.replace(">", "_");
                strFolderName = strFolderName.replace("|", "_");

                strSavePath = Global.m_gstrSaveDirPath;
                // A separator is added when the save directory lacks one, so the folder name is
                // not glued onto the directory's last element.
                if(!strSavePath.endsWith(Global.m_gstrSeprater))
                    strSavePath = strSavePath + Global.m_gstrSeprater;

                // The pattern yields underscore-separated day, month, year, hour, minute and
                // second, with two-digit fields and a four-digit year. box.pst becomes box.pst
                // followed by that suffix.
                String timeStamp = new SimpleDateFormat("_dd_MM_yyyy_HH_mm_ss").format(java.util.Calendar.getInstance().getTime());
                strSavePath = strSavePath + strFolderName + timeStamp;

                File directory = new File(strSavePath);
                // mkdir creates only the last level, so Global.m_gstrSaveDirPath itself has to
                // exist already.
                if (!directory.exists())
                    directory.mkdir();

                // Ensures the path handed to SetOutPutDir always ends in the separator.
                if(!strSavePath.endsWith(Global.m_gstrSeprater))
                    strSavePath = strSavePath + Global.m_gstrSeprater;

                m_strCurDir =strSavePath;
                
                ObjReadSavePST.SetInputFile(strInputFile);
                ObjReadSavePST.SetOutPutDir(m_strCurDir);
                
                bRes = ObjReadSavePST.PSTToPDF();
             }
             
             // The progress dialog is disposed before the result dialog so the modal progress
             // window does not cover it.
             Global.m_gProgDlg.dispose();
             SaveDialog dialog = null;

             if(bRes == true)
             {
                ImageIcon icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
                dialog = new SaveDialog(null, true);
                dialog.setTitle(Global.strSoftName);               
                // With the stop flag set, the dialog reports an abort even though PSTToPDF
                // returned true.
                if(Global.bStopThread)
                {
                    dialog.jLabel1.setText("Process aborted by user.");               
                }
                else
                {
                    dialog.jLabel1.setText("Saving process completed successfully.");
                }
                // The folder passed to SaveDialog is the base save directory, which contains the
                // per-file directories made above.
                dialog.SetFolder(Global.m_gstrSaveDirPath);
                dialog.setVisible(true);                
            }
            else
            {
               JOptionPane.showMessageDialog(new JFrame(),ObjReadSavePST.GetError(), Global.strSoftName, JOptionPane.INFORMATION_MESSAGE);          
            }
            if(Global.bStopThread)
            {
                return;
            }
    }   
    
    /**
     * Converts each OLM file in FileList to a PST in m_strCurDir, using one LoadAndReadOLMFile
     * configured from the option boxes. The output name comes from the input file name:
     * /in/box.olm gives box.olm_box.olm, replace drops every .olm to leave box_box, and
     * GetFileName turns that into box_box.pst, or box_box(1).pst if that file exists. After the
     * last file, the progress dialog is disposed and a SaveDialog reports the result.
     */
    public void SaveProg()
    {
        LoadAndReadOLMFile ReadOlmFile = new LoadAndReadOLMFile();
            
            if(jCheckBox1.isSelected() == true)
            {
                ReadOlmFile.bSelDate = true;

                ReadOlmFile.DateFrom = (Date) datePickerFrom.getModel().getValue();
                ReadOlmFile.DateTo = (Date) datePickerTo.getModel().getValue();
            }
            
            if(jCheckBox2.isSelected() == true)
            {
                ReadOlmFile.bMsgType = true;
                ReadOlmFile.bEmail = jCheckBox3.isSelected();
                ReadOlmFile.bJornal = jCheckBox4.isSelected();
                ReadOlmFile.bTask = jCheckBox5.isSelected();
                ReadOlmFile.bContact = jCheckBox6.isSelected();
                ReadOlmFile.bColender = jCheckBox7.isSelected();
            }   
            ReadOlmFile.bExDeletedFolder = jCheckBox8.isSelected();
            ReadOlmFile.bExEmptyFolder = jCheckBox9.isSelected();

            if(jCheckBox10.isSelected() == true)
            {
                ReadOlmFile.strSeprateFolder = jTextField1.getText();
                ReadOlmFile.bSameAsSourceFolder = jCheckBox11.isSelected();
            }
            
            for(int i =0 ; i< FileList.size(); i++)
            {
                   String strInputFile = FileList.get(i);
                   ReadOlmFile.SetInputFile(strInputFile);

                   File file = new File(strInputFile);

                   String strFileName = file.getName();
                   // m_strFileName is overwritten with each input file's name, so after the loop
                   // it holds the last file's name.
                   m_strFileName = strFileName;

                   strFileName = m_strFileName + "_" + strFileName;
                   strFileName = strFileName.replace(".olm", "");

                   String strFileReName = GetFileName(strFileName, m_strCurDir);
                   
                   // The output directory is given both as m_OutPutDir and as the head of the
                   // output file path.
                   ReadOlmFile.m_OutPutDir = m_strCurDir;
                   ReadOlmFile.SetOutPutFile(renameFileExtension(m_strCurDir + strFileReName, "pst"));
                   Global.m_gstrFileName = strFileReName;

                   ReadOlmFile.LoadFile();
                   // A stop request returns at once, skipping the dispose and SaveDialog below;
                   // done() in SaveThread then hides the progress dialog.
                   if(Global.bStopThread)
                   {
                      
                        return;
                   }
            }

             ImageIcon icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
             Global.m_gProgDlg.dispose();
             SaveDialog dialog = null;
             
            dialog = new SaveDialog(null, true);
            dialog.setTitle(Global.strSoftName);               
            if(Global.bStopThread)
            {
                dialog.jLabel1.setText("Process aborted by user.");               
            }
            else
            {
                dialog.jLabel1.setText("Saving process completed successfully.");
            }
            // SetFolder gets Global.m_gstrSaveDirPath, which for OLMTOPSTW is the conversion
            // folder that OLMToPst created.
            dialog.SetFolder(Global.m_gstrSaveDirPath);
            dialog.setVisible(true);
    }
    /**
     * Starts the PDF conversion for PSTTOPDF. The SaveOptionDlg is created but not shown, and
     * bClickOk is set to true just before it is tested. The save therefore always starts with the
     * current Global.m_gstrSaveDirPath as m_strCurDir.
     */
    private void PSTConverter()
    {
        if (Global.GetAppType() == Global.AppType.PSTTOPDF) {
            SaveOptionDlg saveOpt = new SaveOptionDlg(null, true);
            saveOpt.setVisible(false);
            saveOpt.bClickOk = true;
            if (saveOpt.bClickOk == true) {
                m_strCurDir = Global.m_gstrSaveDirPath;
                bIsSave = true;
                SaveThread();
            }
        }
    }
     /**
      * Picks the output for the OLM types and starts SaveThread. OLMTOPST asks for a save location
      * with a FileDialog. OLMTOPSTW shows SaveOptionDlg and, on OK, creates a timestamped
      * conversion folder under Global.m_gstrSaveDirPath. Any other type opens the group dialog or
      * the summary dialog instead of saving.
      */
     private void OLMToPst()
         {
         if(Global.GetAppType() == Global.AppType.OLMTOPST)
         {
            FileDialog fileDialog = new FileDialog(this, "Choose a directory to save PST file", FileDialog.SAVE);
            fileDialog.setVisible(true);

            String strDirPath = fileDialog.getDirectory();
            String strFileName = fileDialog.getFile();
            // getFile() returns null when the FileDialog is cancelled, so nothing is saved.
            if(strFileName == null)
            {
                return;
            }

            m_strCurDir = strDirPath;            
            Global.m_gstrTempFilePath = strDirPath;
            m_strFileName = strFileName;
            bIsSave = true;
            SaveThread();         
         }
         else if(Global.GetAppType() == Global.AppType.OLMTOPSTW)
         {
             String strFolderName = "";
             String strFileName = "";
             String strTime = "";
             
             // The pattern yields year_month_day, a space, then hour_minute_second, so the folder
             // name is Conversion _ followed by that text.
             DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy_MM_dd HH_mm_ss");  
             strTime = dtf.format(LocalDateTime.now());  
             
             SaveOptionDlg saveOpt = new SaveOptionDlg(null, true);
             saveOpt.setVisible(true);
             if(saveOpt.bClickOk == true)
             {
                 strFolderName = "Conversion _" + strTime;
                 // The return value of Global.CreateDir becomes the new save path, so later code,
                 // including the SaveDialog in SaveProg, sees this folder.
                 strFolderName = Global.CreateDir(Global.m_gstrSaveDirPath + Global.m_gstrSeprater, strFolderName);
                 Global.m_gstrSaveDirPath = strFolderName;
                   m_strCurDir = Global.m_gstrSaveDirPath;
                 bIsSave = true;
                 SaveThread();  
             }              

         }
         else
         {
            bIsSave = false;
             
            // jCheckBox13 chooses the group dialog over the summary dialog.
            if(jCheckBox13.isSelected())
            {
                Office365GroupDlg office365GroupDlg = new Office365GroupDlg(null, true);
                office365GroupDlg.setTitle("Office 365 Group");
	        office365GroupDlg.setVisible(true);
            }
            else
            {
                SummaryDlg summaryDlg = new SummaryDlg(null, true);
                summaryDlg.setTitle("Summary");
                summaryDlg.setVisible(true);
            }
         }
     }
    /**
     * Start button handler. It validates the filters in order (date range, item types, separate
     * folder name) and stops at the first failure with a warning. It then rebuilds
     * Global.SelectedPath from the checked tree paths. If anything was recorded, it picks the save
     * path for the current type: OLMToPst for the OLM-to-PST types, a FileDialog for
     * OFFICE365TOPST, PSTConverter for PDF, and SaveThread directly for the rest.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        ImageIcon icon1;
        
        if(jCheckBox1.isSelected())
        {
            Date DateFrom= (Date)datePickerFrom.getModel().getValue();
            Date DateTo= (Date)datePickerTo.getModel().getValue();
            
            // A picker with no value returns null from getValue and is rejected.
            if(DateFrom==null ||DateTo==null )
            {
                icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
	        JOptionPane.showMessageDialog(this, "Please select correct date.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                return;
            }
            else if(DateFrom.after(DateTo))
            {
                icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
	        JOptionPane.showMessageDialog(this, "Please select correct date.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                return;
            }
        }
        
        if(jCheckBox2.isSelected())
        {
            boolean bEmail = jCheckBox3.isSelected();
            boolean bJornal = jCheckBox4.isSelected();
            boolean bTask = jCheckBox5.isSelected();
            boolean bContact = jCheckBox6.isSelected();
            boolean bColender = jCheckBox7.isSelected();
            
            // With the type filter on, at least one of the five types has to be selected.
            if(bEmail==false && bJornal==false && bTask==false && bContact==false && bColender==false)
            {
                icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
	        JOptionPane.showMessageDialog(this, "Please select item type(s) to migrate."
                        , Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                return;
            }
        }
        if(jCheckBox10.isSelected())
        {
            String strSeprateFolder = jTextField1.getText();
            boolean bSameAsSourceFolder = jCheckBox11.isSelected();
            
            // A folder name is required only when same-as-source is off; trim makes a name of only
            // spaces count as empty.
            if(!bSameAsSourceFolder)
            {                
               strSeprateFolder = strSeprateFolder.trim();
               if(strSeprateFolder.isEmpty())
               {
                    icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
	            JOptionPane.showMessageDialog(this, "Please enter folder name.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
                    return;
               }
            }
        }
        // checkboxTreeTable is set by showFile, so this handler relies on startThread having run.
        CheckboxTree CBTree   = (CheckboxTree) checkboxTreeTable.getTree();

        // Cleared first so folders checked on an earlier click do not carry over.
        Global.SelectedPath.clear();

        TreePath[] SelPath = CBTree.getCheckingPaths();

        for(TreePath Tpath : SelPath){	

            // Each checked path is filed under the text of its parent node; the root path has no
            // parent and is skipped. A checked path File Name > /in/box.pst > Inbox adds Inbox to
            // the list under the key /in/box.pst.
            TreePath tp = Tpath.getParentPath();

            if(tp != null)
            {
                StringNode PNode = ((StringNode)tp.getLastPathComponent());

                if(PNode != null)
                {
                    StringNode Node = ((StringNode)Tpath.getLastPathComponent());
                    // An existing list means another folder of the same parent was already
                    // recorded, so this one is appended to it.
                    ArrayList <String> CheckedFolderList = Global.SelectedPath.get(PNode.data);

                    if(CheckedFolderList == null)
                    {
                        if(Global.GetAppType() == Global.AppType.OFFICE365TOPST)
                        {
                            // For OFFICE365TOPST, paths whose parent is the root are left out, so
                            // only folders under a mailbox are recorded and every key is a mailbox
                            // name. The root text comes from the same literal used in
                            // CreateOfficeStructure.
                            if(PNode.data != "MailBoxes")
                            {
                                ArrayList <String> FolderList = new ArrayList <String>();
                                FolderList.add(Node.data);
                                Global.SelectedPath.put(PNode.data, FolderList);
                            }   
                        }
                        else
                        {
                            ArrayList <String> FolderList = new ArrayList <String>();
                            FolderList.add(Node.data);
                            Global.SelectedPath.put(PNode.data, FolderList);
                        }
                    }
                    else
                    {
                        if(Global.GetAppType() == Global.AppType.OFFICE365TOPST)
                        {
                            if(PNode.data != "MailBoxes")
                            {
                                CheckedFolderList.add(Node.data);
                                // The list is already in the map, so put only stores the same
                                // reference again.
                                Global.SelectedPath.put(PNode.data, CheckedFolderList);
                            }
                        }
                        else
                        {
                        CheckedFolderList.add(Node.data);
                        Global.SelectedPath.put(PNode.data, CheckedFolderList);
                        }
                    }
                }
            }
        }
        // Nothing recorded means no folder below the root is checked.
        if(Global.SelectedPath.size() == 0)
        {
            icon1 = new ImageIcon(this.getClass().getResource(Global.m_gstrIconName));
	    JOptionPane.showMessageDialog(this, "Please select folder.", Global.strSoftName, JOptionPane.WARNING_MESSAGE, icon1);
            return;
        }
        if(Global.GetAppType() == Global.AppType.OLMTOPST || Global.GetAppType() == Global.AppType.OLMTOPSTW)
        {
            OLMToPst();
           
        }

        else if(Global.GetAppType() == Global.AppType.OFFICE365TOPST)
        {
            FileDialog fileDialog = new FileDialog(this, "Choose a directory to save PST file", FileDialog.SAVE);
            fileDialog.setVisible(true);

            String strDirPath = fileDialog.getDirectory();
            String strFileName = fileDialog.getFile();
            if(strFileName == null)
            {
                return;
            }
            // GetFileName appends .pst, plus (1) if that file already exists in the directory.
            // Choosing mail in /out/ gives mail.pst.
            String strFileReName = GetFileName(strFileName, strDirPath);

            m_strCurDir = strDirPath;
            
            Global.m_gstrTempFilePath = strDirPath;
            m_strFileName = strFileReName;
            bIsSave = true;
            SaveThread();
        }

        else if(Global.GetAppType() == Global.AppType.PSTTOPDF)
        {
	    PSTConverter();
        }

        else
        {
            // OLMTOOFFICE365 and PSTTOOFFICE365 reach here and save without asking for an output
            // location.
            SaveThread();
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton2MouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton2MouseEntered
        // Hover colour; the mouse exit handler restores the same base colour that initComponents
        // gives the button.
        jButton2.setBackground(new Color(231,76,60));
    }//GEN-LAST:event_jButton2MouseEntered

    private void jButton2MouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton2MouseExited
        jButton2.setBackground(new Color(52,73,94));
    }//GEN-LAST:event_jButton2MouseExited

    private void jButton1MouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton1MouseEntered
        // Applies the same hover colours to Cancel.
        jButton1.setBackground(new Color(231,76,60));
    }//GEN-LAST:event_jButton1MouseEntered

    private void jButton1MouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton1MouseExited
        jButton1.setBackground(new Color(52,73,94));
    }//GEN-LAST:event_jButton1MouseExited

    /**
     * Keeps the pickers' second child components enabled only while the date filter is checked.
     */
    private void jCheckBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
        if(jCheckBox1.isSelected() == true)
        {
         datePickerTo.getComponent(1).setEnabled(true); 
    datePickerFrom.getComponent(1).setEnabled(true);
        }
        else
        {
    datePickerTo.getComponent(1).setEnabled(false); 
    datePickerFrom.getComponent(1).setEnabled(false);


        }
    }//GEN-LAST:event_jCheckBox1ActionPerformed

    /**
     * The five item type boxes are enabled only while the type filter is checked. Disabling keeps
     * their checked state, but the save methods copy them only when jCheckBox2 is selected.
     */
    private void jCheckBox2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox2ActionPerformed
        if(jCheckBox2.isSelected() == true)
        {
            jCheckBox3.setEnabled(true);
            jCheckBox4.setEnabled(true);
            jCheckBox5.setEnabled(true);
            jCheckBox6.setEnabled(true);
            jCheckBox7.setEnabled(true);
        }
        else
        {
            jCheckBox3.setEnabled(false);
            jCheckBox4.setEnabled(false);
            jCheckBox5.setEnabled(false);
            jCheckBox6.setEnabled(false);
            jCheckBox7.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBox2ActionPerformed

    /**
     * The folder name field and the same-as-source box follow jCheckBox10. Turning jCheckBox10 on
     * enables the field even if same-as-source is already checked.
     */
    private void jCheckBox10ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox10ActionPerformed
        if(jCheckBox10.isSelected() == true)
        {
            jTextField1.setEnabled(true);
            jCheckBox11.setEnabled(true);
        }
        else
        {
            jTextField1.setEnabled(false);
            jCheckBox11.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBox10ActionPerformed

    /**
     * The name field is disabled while the output takes the source name, because the start handler
     * does not check the name in that case.
     */
    private void jCheckBox11ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox11ActionPerformed
        if(jCheckBox11.isSelected() == true)
        {
            jTextField1.setEnabled(false);
        }
        else
        {
            jTextField1.setEnabled(true);
        }
    }//GEN-LAST:event_jCheckBox11ActionPerformed

    /**
     * Cancel closes the dialog from both the mouse listener and the action listener.
     */
    private void jButton1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton1MouseClicked
        dispose();
    }//GEN-LAST:event_jButton1MouseClicked

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
            dispose();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jScrollPane1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jScrollPane1MouseClicked
    }//GEN-LAST:event_jScrollPane1MouseClicked

    private void jCheckBox9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox9ActionPerformed
    }//GEN-LAST:event_jCheckBox9ActionPerformed

    private void jCheckBox9ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBox9ItemStateChanged
    }//GEN-LAST:event_jCheckBox9ItemStateChanged
    /**
     * Prints each checked path on its own line, with every path element's toString followed by a
     * comma.
     */
    public void printChecked(CheckboxTree cbt) {
        System.out.println("Select items");
        TreePath[] paths = cbt.getCheckingPaths();
        for (TreePath tp : paths) {
            for (Object pathPart : tp.getPath())
                System.out.print(pathPart + ",");
            System.out.println();
        }
    }
    /**
     * Checks the root path and repaints so the check marks show at once.
     */
    private void jButtonSelectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSelectAllActionPerformed
        CheckboxTree CBTree   = (CheckboxTree) checkboxTreeTable.getTree();
        CBTree.addCheckingPath(CBTree.getPathForRow(0));

        checkboxTreeTable.repaint() ;
    }//GEN-LAST:event_jButtonSelectAllActionPerformed

    /**
     * Clears every checked path; the start handler will then report that no folder is selected.
     */
    private void jButtonUnSelectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonUnSelectAllActionPerformed
        CheckboxTree CBTree   = (CheckboxTree) checkboxTreeTable.getTree();
        CBTree.clearChecking();
        checkboxTreeTable.repaint() ;
    }//GEN-LAST:event_jButtonUnSelectAllActionPerformed

    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Nimbus is applied when it is installed; otherwise the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // All four look-and-feel errors are only logged, and the dialog still opens.
            java.util.logging.Logger.getLogger(MigrateDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MigrateDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MigrateDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MigrateDlg.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch with a throwaway JFrame as owner. startThread is not called
                // here, so the table area stays empty.
                MigrateDlg dialog = new MigrateDlg(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window ends the whole process.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButtonSelectAll;
    private javax.swing.JButton jButtonUnSelectAll;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JCheckBox jCheckBox10;
    private javax.swing.JCheckBox jCheckBox11;
    private javax.swing.JCheckBox jCheckBox12;
    private javax.swing.JCheckBox jCheckBox13;
    private javax.swing.JCheckBox jCheckBox2;
    private javax.swing.JCheckBox jCheckBox3;
    private javax.swing.JCheckBox jCheckBox4;
    private javax.swing.JCheckBox jCheckBox5;
    private javax.swing.JCheckBox jCheckBox6;
    private javax.swing.JCheckBox jCheckBox7;
    private javax.swing.JCheckBox jCheckBox8;
    /**
     * Public static, unlike the other controls. Every instance's initComponents assigns it, so it
     * refers to the box of the most recently built dialog.
     */
    public static javax.swing.JCheckBox jCheckBox9;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTextField jTextField1;
    // End of variables declaration//GEN-END:variables

    private MigrateDlg(Object object, boolean b) {
        // Calling this constructor always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private Office365GroupDlg Office365GroupDlg(Object object, boolean b) {
        // Always throws UnsupportedOperationException; it shares its name with the
        // Office365GroupDlg type but never returns an instance.
        throw new UnsupportedOperationException("Not supported yet.");
    }


}
