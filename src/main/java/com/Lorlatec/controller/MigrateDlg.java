/*
 * Runs the folder-review step of the converter. A modal dialog lists each source's folders with
 * item counts in a checkbox tree table and collects date, item-type and folder options. On Start
 * it hands the checked folders to the save routine chosen by Global's app type. FileList, or
 * MailboxList for OFFICE365TOPST, must hold the sources before startThread builds the tree in a
 * SwingWorker behind a progress dialog; the Start handler then validates the options, groups
 * checked folders into Global.SelectedPath and derives SelectedFileList before a save starts
 * through SaveThread. Shared state flows through the Global singleton: app type, stop flag, save
 * folder, progress dialogs and SelectedPath. For licensed conversions, the FunButtonCon and
 * FunMainConversion pairs check and record converted files, in the Windows registry or, on macOS,
 * a local database.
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
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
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
 * The dialog object owns the tree table, the source lists and the filter controls. Callers fill
 * the public lists and call startThread to build the tree. The Start handler and every save method
 * read the same controls, so the options chosen here reach whichever save routine runs.
 */
public class MigrateDlg extends javax.swing.JDialog {

    /**
     * Tree Table Code
     */
    private JOCheckboxTreeTable<String> checkboxTreeTable = null;
    /**
     * Maps a mailbox name to its destination label. SaveOffice365ToPST looks up each selected
     * mailbox here and turns "Mailbox", "Archive Mailbox" and "Public Folder" into MigrateType 1,
     * 2 and 3. A missing entry gives null, which also ends up as MigrateType 1.
     */
    public Map<String, String> MailboxDestMap = new HashMap<String, String>();
    /**
     * Date filter pickers, created in the constructor and placed in jPanel4 and jPanel5. The Start
     * handler casts their model values to Date for validation, and each save method does the same
     * when jCheckBox1 is checked.
     */
    public JDatePickerImpl datePickerFrom;
    public JDatePickerImpl datePickerTo;

    /**
     * One row of the folder tree: a label, an item count kept as text, a checkable flag and a
     * child array. The table model reads these through TreeNodeObject, and a null child array
     * makes the node a leaf.
     */
    public class StringNode implements TreeNodeObject {

        private String data;
        /**
         * Item count as text for column 1. File, mailbox and root nodes get an empty string;
         * folder nodes get String.valueOf of the loaded count, such as "42".
         */
        private String Count;
        private boolean canBeChecked;
        /**
         * Children in display order, or null for a leaf. getChild and getIndexOfChild index
         * straight into this array.
         */
        private StringNode[] childs;
        /**
         * Set once in the constructor and reused on every repaint, so each node's image is read
         * and scaled only once.
         */
        private Icon icon;

        /**
         * Loads an optional icon named after the label from the classpath and scales it to the
         * look and feel's folder icon width. A node labelled "Inbox" looks for /images/Inbox.png;
         * with no such resource the node simply has no icon.
         */
        StringNode(String data, String Count, boolean canBeChecked, StringNode[] childs) {

            this.data = data;
            this.canBeChecked = canBeChecked;
            this.childs = childs;
            this.Count = Count;

            Icon loadedIcon = null;
            try {
                // getResourceAsStream gives null rather than throwing when nothing matches, so a
                // missing image just leaves loadedIcon null.
                InputStream stream = getClass().getResourceAsStream("/images/" + data + ".png");
                if (stream != null) {
                    loadedIcon = new ImageIcon(ImageIO.read(stream));
                }
            } catch (IOException e) {
                // A read failure is printed and the node is left without an icon; the constructor
                // carries on.
                e.printStackTrace();
            }

            // Scale the node icon to the size of the tree's folder icon
            icon = (loadedIcon != null)
                    ? new ImageIcon(((ImageIcon) loadedIcon).getImage().getScaledInstance(UIManager.getIcon("Tree.openIcon").getIconWidth(),
                                    UIManager.getIcon("Tree.openIcon").getIconWidth(), Image.SCALE_SMOOTH))
                    : null;
        }

        /**
         * Copies label, checkable flag and children from another node. Count and icon keep this
         * node's own values, so the copy keeps its own count and image.
         */
        public void setRoot(StringNode root) {
            this.data = root.data;
            this.canBeChecked = root.canBeChecked;
            this.childs = root.childs;
        }

        /**
         * Replaces the child array. The structure builders create a node with null children and
         * attach the folder array afterwards, once the loader has reported how many folders there
         * are.
         */
        public void setChild(StringNode[] childs) {
            this.childs = childs;
        }

        @Override
        public String getObject() {
            return data;
        }

        @Override
        public String getCount() {
            return Count;
        }

        @Override
        public boolean canBeChecked() {
            return canBeChecked;
        }

        /**
         * Delegates to the shared DefaultTreeCellRenderer that is passed in, then sets this node's
         * icon and an 11-point Arial font on that label. A node labelled "0" is drawn as "File
         * Name", the same substitution getValueAt makes.
         */
        @Override
        public Component getTreeCellRendererComponent(JTree tree, TreeCellRenderer defaultRenderer,
                DefaultTreeCellRenderer label, boolean isSelected, boolean isExpanded, boolean isLeaf, int row,
                boolean hasFocus) {
            label.getTreeCellRendererComponent(tree, (this.getObject().toString().equals("0") ? "File Name" : this.getObject()),
                    isSelected, isExpanded, isLeaf, row, hasFocus);
            // Set after the delegate call, which puts the renderer's own leaf or folder icon on
            // the label; this replaces it, and a null icon shows no image.
            label.setIcon(icon);

            label.setFont(new Font("Arial", Font.PLAIN, 11));
            return null;
        }

        public StringNode[] getChildren() {
            return childs;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    }

    /**
     * Tree table model over StringNode trees. Column 0 draws the hierarchy with node labels and
     * column 1 shows item counts. It is read-only and answers every structure query from each
     * node's child array.
     */
    public class SampleDataTreeModel extends ExtendedAbstractTreeTableModel implements ExtendedTreeTableModel {

        /**
         * Column headers. Their count drives getColumnCount, so cNames and cTypes must stay the
         * same length.
         */
        private final String[] cNames = {"Folder Path", "Item Count"};
        /**
         * Column 0 is typed ExtendedTreeTableModel, the column getHierarchicalColumn names; column
         * 1 holds the count strings.
         */
        private final Class<?>[] cTypes = {ExtendedTreeTableModel.class, String.class};

        public SampleDataTreeModel(Object root) {
            super(root);
        }

        @Override
        public Object getChild(Object parent, int index) {
            // Indexes the node's child array directly, so index must be below getChildCount; for a
            // leaf that count is zero.
            return getChildren(parent)[index];
        }

        private StringNode[] getChildren(Object parent) {
            // Every node in this model is a StringNode; any other object fails this cast.
            return ((StringNode) parent).getChildren();
        }

        @Override
        public int getChildCount(Object parent) {
            // A null child array counts as zero children, which is how a file or mailbox with no
            // folders shows as a leaf.
            Object[] children = getChildren(parent);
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
         * Column 0 gives the node label, with "0" shown as "File Name". Column 1 gives the count
         * string as stored, which is empty for file and mailbox rows. Any other column gives null.
         */
        @Override
        public Object getValueAt(Object node, int column) {
            Object data = getObject(node);
            String Count = getCount(node);

            switch (column) {
                case 0:
                    if (data.equals("0")) {
                        return "File Name";
                    } else {
                        return "" + data.toString();
                    }
                case 1:
                    return Count;

                default:
                    break;
            }
            return null;
        }

        /**
         * Both columns give the node label as tooltip, so hovering the count cell of "Inbox" shows
         * "Inbox", not its count.
         */
        @Override
        public String getTooltipAt(Object node, int column) {
            switch (column) {
                case 0:
                    return ((TreeNodeObject) node).getObject().toString();
                case 1:
                    return ((TreeNodeObject) node).getObject().toString();
                default:
                    break;
            }
            return null;
        }

        /**
         * Edits are ignored. Check marks are read from the checkbox tree's checking paths, not
         * from node values.
         */
        @Override
        public void setValueAt(Object aValue, Object node, int column) {
        }

        @Override
        public String getObject(Object node) {
            return (String) ((TreeNodeObject) node).getObject();
        }

        public String getCount(Object node) {
            return ((TreeNodeObject) node).getCount();
        }

        /**
         * Column 0 draws the tree; it is the column typed ExtendedTreeTableModel in cTypes.
         */
        public int getHierarchicalColumn() {
            return 0;
        }

        @Override
        public int getIndexOfChild(Object parent, Object child) {
            StringNode[] children = getChildren(parent);
            return (children == null) ? -1 : java.util.Arrays.asList(children).indexOf(child);
        }

        /**
         * A double-click only prints a line; it does not open or change the node.
         */
        @Override
        public void doubleClicked(Object node, int column) {
            System.out.println("double clicked");
        }

        @Override
        public void popupMenu(Object node, int column, Component component, int x, int y) {
        }
    }

    /**
     * Two-way dependency index over strings. addDependency records entry to dependency in one map
     * and dependency to entry in the other, so either direction is answered by a single lookup.
     */
    public class StringDependencies implements DependenciesModel<String> {

        final AbstractMap<String, AbstractList<String>> dependenciesMap = new HashMap<String, AbstractList<String>>();
        final AbstractMap<String, AbstractList<String>> parentsMap = new HashMap<String, AbstractList<String>>();

        /**
         * Appends dependency to the list stored under key, creating the list on first use and
         * skipping values already present. Each list therefore holds distinct values in insertion
         * order.
         */
        private void add(AbstractMap<String, AbstractList<String>> map, String key, String dependency) {
            // In this class, values enter the maps only through this method and always as a
            // Vector, which keeps the cast valid.
            Vector<String> elements = (Vector<String>) map.get(key);

            if (elements == null) {
                elements = new Vector<String>();
                map.put(key, elements);
            }
            if (!elements.contains(dependency)) {
                elements.add(dependency);
            }
        }

        @Override
        public DependenciesModel<String> addDependency(String entry, String dependency) {
            add(dependenciesMap, entry, dependency);
            add(parentsMap, dependency, entry);
            return this;
        }

        @Override
        public boolean isDependency(String entry, String dependency) {
            // Gives false, not an exception, when entry has no recorded dependencies.
            return dependenciesMap.containsKey(entry) ? dependenciesMap.get(entry).contains(dependency) : false;
        }

        @Override
        public String[] parents(String entry) {
            AbstractList<String> parents = parentsMap.get(entry);
            // Gives null, not an empty array, when entry has no parents, so callers must check for
            // null.
            return (parents != null) ? parents.toArray(new String[] {}) : null;
        }

        @Override
        public String[] dependencies(String entry) {
            AbstractList<String> dependencies = dependenciesMap.get(entry);
            // As with parents, an entry with no dependencies gives null.
            return (dependencies != null) ? dependencies.toArray(new String[] {}) : null;
        }
    }

    /**
     * Source file paths for the file-based app types. CreateStructure builds one tree branch per
     * entry, and SaveOffice365 and SavePstToOffice365 walk it by index.
     */
    public List<String> FileList = new ArrayList<String>();
    /**
     * Source files that have at least one checked folder. The Start handler rebuilds this list
     * from the keys of SelectedPath, and PSTConversionProg and SaveProg convert only these files.
     */
    public List<String> SelectedFileList = new ArrayList<String>();
    /**
     * For OFFICE365TOPST, the mailboxes to list in the tree. For the upload types, the target
     * mailbox of the file at the same index in FileList.
     */
    public List<String> MailboxList = new ArrayList<String>();
    /**
     * Destination label for each file, paired by index with FileList. The upload methods map it to
     * MigrateType.
     */
    public List<String> DestList = new ArrayList<String>();
    /**
     * Static, so every dialog instance shares this one slot. startThread's done() interrupts and
     * stops whichever thread it holds.
     */
    public static Thread tOpenProg;
    /**
     * Thread that shows the save progress dialog. SaveThread replaces it on each run, and its
     * done() stops it.
     */
    public static Thread tSaveProg1;
    /**
     * Set true just before a save is started, and false when the group or summary dialog is opened
     * instead.
     */
    public boolean bIsSave;
    /**
     * Output directory for the current save. The file chooser or the save options set it before
     * SaveThread, and PSTConversionProg sets it to each file's output folder.
     */
    public String m_strCurDir;
    /**
     * Output file name or base name. It is the chosen PST name for Office 365 to PST and OLM to
     * PST, and "Conversion" for OLMTOPSTW.
     */
    public String m_strFileName;
    /**
     * Static result slot that GetFileName writes at each recursion level; the last write is the
     * name it returns.
     */
    public static String strTemp;

    /**
     * Picks a .pst name that is free in strFilePath by adding "(1)" to the base for each clash.
     * Example: if dir/Mail.pst exists, the recursive call tries Mail(1).pst, and if that exists
     * too, Mail(1)(1).pst. The answer is read back from strTemp, which the deepest call wrote.
     * strFilePath is joined to the name with no separator, so it must end with one.
     */
    public String GetFileName(String strFileName, String strFilePath) {
        strTemp = strFileName + ".pst";
        int i = 1;
        boolean bFileExists = false;

        File file = new File(strFilePath + strTemp);
        if (file.exists()) {
            bFileExists = true;
        }

        if (bFileExists == true) {
            // i is 1 on every call because each recursion starts a new counter, so each clash
            // appends one more "(1)".
            strFileName = strFileName + "(" + i++ + ")";
            bFileExists = false;
            GetFileName(strFileName, strFilePath);
        }
        return strTemp;
    }

    /**
     * Swaps the last extension for newExtension, or appends one when there is none. Examples:
     * "out/a.olm" with "pst" gives "out/a.pst", "out/Conversion" gives "out/Conversion.pst", and
     * "a.pst" stays "a.pst".
     */
    public static String renameFileExtension(String source, String newExtension) {
        String target;
        String currentExtension = getFileExtension(source);

        if (currentExtension.equals("")) {
            target = source + "." + newExtension;
        } else {
            // Pattern.quote and the "$" anchor make only a literal trailing ".ext" match.
            // quoteReplacement keeps any '$' or backslash in the new extension from being read as
            // a group reference.
            target = source.replaceFirst(Pattern.quote("." + currentExtension) + "$",
                    Matcher.quoteReplacement("." + newExtension));
        }
        return target;
    }

    /**
     * Returns the text after the last dot. It returns "" when there is no dot, when the dot is the
     * first character (".profile"), or when it is the last ("name."). Example: "box.pst" gives
     * "pst".
     */
    public static String getFileExtension(String f) {
        String ext = "";
        int i = f.lastIndexOf('.');

        if (i > 0 && i < f.length() - 1) {
            ext = f.substring(i + 1);
        }
        return ext;
    }
    /**
     * Window icon, chosen in the constructor by app type and reused as the icon of most message
     * dialogs.
     */
    Image icon = null;
    /**
     * Creates new form MigrateDlg
     */
    public MigrateDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must run first, because every later line uses components that initComponents creates.
        initComponents();
        jScrollPane1.getViewport().setBackground(Color.WHITE);
        // Passing null centers the dialog on the screen rather than on the parent frame.
        this.setLocationRelativeTo(null);
        bIsSave = false;

        this.getContentPane().setBackground(new java.awt.Color(255, 255, 255));
        try {
            // PSTTOPDF uses Icon1.png; every other app type uses the 48x48 artwork.
            if (Global.AppType.PSTTOPDF == Global.GetInstance().GetAppType()) {
                icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Icon1.png"));
            } else {
                icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/Artwork/48x48-without-background.png"));
            }
        } catch (Exception Ex) {
            System.out.println("Error:" + Ex.getMessage());
        }
        setIconImage(icon);

        // Most types change only the heading text. The converter group also switches the heading
        // and both buttons to the blue that the mouse-exit handlers restore.
        if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.OLMTOOFFICE365) {
            jLabel4.setText("Review OLM Folders to Convert");
        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.OLMTOPST) {
            jLabel4.setText("Review OLM Folders to Convert");
        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.PSTTOOFFICE365) {
            jLabel4.setText("Review OST/PST Folders to Convert");
        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.OFFICE365TOPST) {
            jLabel4.setText("Review and search Mailbox Folders to Migrate");
        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.PSTTOPDF
                || Global.GetInstance().GetAppType() == Global.AppType.OSTConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoEMLConverter
                || Global.GetInstance().GetAppType() == Global.AppType.OSTtoPDFConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoPDFConverter) {
            jLabel4.setText("Review OST/PST Folders to Convert");
            jLabel4.setForeground(new Color(0, 151, 255));
            jButton1.setBackground(new Color(0, 151, 255));
            jButton2.setBackground(new Color(0, 151, 255));
        } else if (Global.GetInstance().GetAppType() == Global.AppType.OLMTOPSTW) {
            jLabel4.setText("Review OLM Folders to Convert");
        }

        /**
         * Date Picker
         */
        final UtilDateModel fromModel = new UtilDateModel();
        final UtilDateModel toModel = new UtilDateModel();
        // Labels for the picker's popup controls, which JDatePanelImpl reads from these property
        // keys.
        Properties fromProperties = new Properties();
        fromProperties.put("text.today", "Today");
        fromProperties.put("text.month", "Month");
        fromProperties.put("text.year", "Year");
        JDatePanelImpl fromPanel = new JDatePanelImpl(fromModel, fromProperties);
        datePickerFrom = new JDatePickerImpl(fromPanel, new DateLabelFormatter());

        // BoxLayout replaces the generated GroupLayout of jPanel4, so the picker can be added
        // without GroupLayout constraints.
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.PAGE_AXIS));
        jPanel4.add(datePickerFrom);

        Properties toProperties = new Properties();
        toProperties.put("text.today", "Today");
        toProperties.put("text.month", "Month");
        toProperties.put("text.year", "Year");
        JDatePanelImpl toPanel = new JDatePanelImpl(toModel, toProperties);
        datePickerTo = new JDatePickerImpl(toPanel, new DateLabelFormatter());

        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.PAGE_AXIS));
        jPanel5.add(datePickerTo);

        LocalDate now = LocalDate.now();
        // UtilDateModel takes a zero-based month like Calendar, while LocalDate gives 1 to 12,
        // hence the minus one; March becomes 2.
        datePickerFrom.getModel().setDate(now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth());
        // Marking the model selected makes getValue return the date instead of null, so an
        // untouched picker still yields today.
        datePickerFrom.getModel().setSelected(true);

        datePickerTo.getModel().setDate(now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth());
        datePickerTo.getModel().setSelected(true);
        // Each picker's second child stays switched off until the date filter box is checked;
        // jCheckBox1ActionPerformed toggles the same child.
        datePickerTo.getComponent(1).setEnabled(false);
        datePickerFrom.getComponent(1).setEnabled(false);

        // The separate-folder and item-type controls start disabled, and their parent checkboxes'
        // handlers enable them.
        jTextField1.setEnabled(false);
        jCheckBox11.setEnabled(false);

        jCheckBox3.setEnabled(false);
        jCheckBox4.setEnabled(false);
        jCheckBox5.setEnabled(false);
        jCheckBox6.setEnabled(false);
        jCheckBox7.setEnabled(false);
        jCheckBox2.setEnabled(true);

        jCheckBox3.setEnabled(false);
        jCheckBox4.setEnabled(false);
        jCheckBox5.setEnabled(false);
        jCheckBox6.setEnabled(false);
        jCheckBox7.setEnabled(false);
        jTextField1.setEnabled(false);

        // These controls are hidden for every app type. The save methods still read jCheckBox10,
        // jCheckBox11 and jTextField1, but hidden and unchecked they add no separate-folder
        // option.
        jCheckBox10.setVisible(false);
        jCheckBox11.setVisible(false);
        jTextField1.setVisible(false);
        jCheckBox12.setVisible(false);
        jCheckBox13.setVisible(false);
        jLabel1.setVisible(false);
        jComboBox1.setVisible(false);

        if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.PSTTOPDF
                || Global.GetInstance().GetAppType() == Global.AppType.OSTConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoEMLConverter
                || Global.GetInstance().GetAppType() == Global.AppType.OSTtoPDFConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoPDFConverter) {
            // Converter types run a local conversion, so the button reads "Start Conversion"
            // instead of the generated "Start Migration".
            jButton2.setText("Start Conversion");
            jButton2.setToolTipText("Start Conversion");
        }
        if (Global.OSType.MacOS == Global.GetInstance().getOSType()) {
            // On macOS the buttons are made opaque with no painted border, so their background
            // colors show.
            jButton1.setBorderPainted(false);
            jButton1.setOpaque(true);

            jButtonSelectAll.setBorderPainted(false);
            jButtonSelectAll.setOpaque(true);
            jButtonUnSelectAll.setBorderPainted(false);
            jButtonUnSelectAll.setOpaque(true);
            jButton2.setBorderPainted(false);
            jButton2.setOpaque(true);
        }
    }

    /**
     * Runs the saving process in the background while a progress dialog is shown.
     */
    public void SaveThread() {
        // Raw SwingWorker. doInBackground runs the save on a worker thread while a separate thread
        // holds the modal progress dialog. done() then closes that dialog on the event thread and
        // reports any exception.
        SwingWorker saveWorker = new SwingWorker() {
            protected String doInBackground() throws Exception {
                // Built before the save starts: the save methods dispose it.
                Global.GetInstance().m_gProgBarDlg = new ImapProgressBarDlg(null, true);
                // The dialog is modal, so setVisible blocks. Running it on its own thread keeps it
                // from holding up the save that follows on the worker thread.
                tSaveProg1 = new Thread(new Runnable() {
                    public void run() {
                        // On macOS the progress dialog is kept above other windows.
                        if (Global.OSType.MacOS == Global.GetInstance().getOSType()) {
                            Global.GetInstance().m_gProgBarDlg.setAlwaysOnTop(true);
                        }
                        if (Global.GetInstance().GetAppType() == Global.AppType.OLMTOOFFICE365) {
                            ImapProgressBarDlg.jLabel1.setText("Please wait, OLM to Office 365 saving process in progress...");
                        } else if (Global.GetInstance().GetAppType() == Global.AppType.OLMTOPST
                                || Global.GetInstance().GetAppType() == Global.AppType.OLMTOPSTW) {
                            ImapProgressBarDlg.jLabel1.setText("Please wait, OLM to PST saving process in progress...");

                        } else if (Global.GetInstance().GetAppType() == Global.AppType.PSTTOOFFICE365) {
                            ImapProgressBarDlg.jLabel1.setText("Please wait, OST/PST to Office 365 saving process in progress...");

                        } else if (Global.GetInstance().GetAppType() == Global.AppType.OFFICE365TOPST) {
                            ImapProgressBarDlg.jLabel1.setText("Please wait, Office 365 to PST saving process in progress...");

                        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.PSTTOPDF
                                || Global.GetInstance().GetAppType() == Global.AppType.OSTConverter
                                || Global.GetInstance().GetAppType() == Global.AppType.PSTConverter
                                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoEMLConverter
                                || Global.GetInstance().GetAppType() == Global.AppType.OSTtoPDFConverter
                                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoPDFConverter) {
                            ImapProgressBarDlg.jLabel1.setText("Please wait, the saving process is in progress...");
                        }
                        Global.GetInstance().m_gProgBarDlg.setModal(true);
                        Global.GetInstance().m_gProgBarDlg.setVisible(true);
                    }
                });
                tSaveProg1.start();
                // Chooses the save routine by app type. Each routine reads the filter controls and
                // the source lists filled before this run.
                if (Global.GetInstance().GetAppType() == Global.AppType.OLMTOOFFICE365) {
                    SaveOffice365();
                } else if (Global.GetInstance().GetAppType() == Global.AppType.OLMTOPST
                        || Global.GetInstance().GetAppType() == Global.AppType.OLMTOPSTW) {
                    SaveProg();
                } else if (Global.GetInstance().GetAppType() == Global.AppType.PSTTOOFFICE365) {
                    SavePstToOffice365();

                } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.OFFICE365TOPST) {
                    SaveOffice365ToPST();
                } else if (Global.GetInstance().GetAppType() == Global.AppType.PSTTOPDF
                        || Global.GetInstance().GetAppType() == Global.AppType.OSTConverter
                        || Global.GetInstance().GetAppType() == Global.AppType.PSTConverter
                        || Global.GetInstance().GetAppType() == Global.AppType.PSTtoEMLConverter
                        || Global.GetInstance().GetAppType() == Global.AppType.OSTtoPDFConverter
                        || Global.GetInstance().GetAppType() == Global.AppType.PSTtoPDFConverter) {

                    PSTConversionProg();
                }
                // The return value is not read; get() in done() is called only to rethrow a
                // failure.
                return " ";
            }

            @Override
            protected void process(List chunks) {
            }

            @Override
            protected void done() {
                try {
                    // The progress thread is interrupted and stopped and the dialog hidden. The
                    // finally block hides it again if either call throws.
                    tSaveProg1.interrupt();
                    tSaveProg1.stop();
                    Global.GetInstance().m_gProgBarDlg.setVisible(false);
                    System.out.println("done");
                } catch (Exception ex) {
                    System.out.println("Eroror:" + ex.getMessage());
                } finally {
                    Global.GetInstance().m_gProgBarDlg.setVisible(false);
                }
                // get() rethrows a failure from doInBackground wrapped in ExecutionException, and
                // the message of its cause is what the error dialog shows.
                try {
                    get();
                } catch (Exception ex) {
                    javax.swing.JOptionPane.showMessageDialog(MigrateDlg.this, ex.getCause().getMessage(), Global.GetInstance().strSoftName,
                            javax.swing.JOptionPane.ERROR_MESSAGE, new ImageIcon(icon));
                }
            }
        };
        saveWorker.execute();
    }

    public void startThread() {
        // Same pattern as SaveThread, for loading: one thread shows the modal ProgressDlg while
        // doInBackground builds the tree.
        SwingWorker openWorker = new SwingWorker() {
            @Override
            protected Void doInBackground() throws Exception {
                // Built before the loading starts: the loaders write its bar and dispose it.
                Global.GetInstance().m_gProgDlg = new ProgressDlg(null, true);
                tOpenProg = new Thread(new Runnable() {
                    public void run() {
                        if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == Global.AppType.OLMTOOFFICE365
                                || com.Lorlatec.controller.Global.GetInstance().GetAppType() == Global.AppType.OLMTOPST
                                || Global.GetInstance().GetAppType() == Global.AppType.OLMTOPSTW) {
                            ProgressDlg.jLabel1.setText("Please wait, OLM file is processing and loading...");
                        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == Global.AppType.PSTTOOFFICE365) {
                            ProgressDlg.jLabel1.setText("Please wait, OST/PST file is processing and loading...");

                        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == Global.AppType.OFFICE365TOPST) {
                            ProgressDlg.jLabel1.setText("Please wait, Enumerating Folders...");

                        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == Global.AppType.PSTTOPDF
                                || Global.GetInstance().GetAppType() == Global.AppType.OSTConverter
                                || Global.GetInstance().GetAppType() == Global.AppType.PSTConverter
                                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoEMLConverter
                                || Global.GetInstance().GetAppType() == Global.AppType.OSTtoPDFConverter
                                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoPDFConverter) {
                            ProgressDlg.jLabel1.setText("Please wait, OST/PST file is processing and loading...");
                        }
                        Global.GetInstance().m_gProgDlg.setModal(true);
                        Global.GetInstance().m_gProgDlg.setVisible(true);
                    }
                });
                tOpenProg.start();
                // Reset the stop flag before loading
                Global.GetInstance().bStopThread = false;
                // showFile builds the tree on this worker thread and puts it in jScrollPane1.
                // CreateStructure checks bStopThread between files, so raising the flag while
                // loading leaves out the remaining files.
                showFile();
                return null;
            }

            @Override
            protected void done() {
                try {
                    tOpenProg.interrupt();
                    tOpenProg.stop();
                    Global.GetInstance().m_gProgDlg.setVisible(false);
                    System.out.println("done");
                } catch (Exception ex) {
                    System.out.println("Error:" + ex.getMessage());
                } finally {
                    Global.GetInstance().m_gProgDlg.setVisible(false);

                }
                try {
                    get();
                } catch (Exception ex) {
                    javax.swing.JOptionPane.showMessageDialog(MigrateDlg.this, ex.getCause().getMessage(), Global.GetInstance().strSoftName,
                            javax.swing.JOptionPane.ERROR_MESSAGE, new ImageIcon(icon));
                }
            }
        };
        openWorker.execute();
    }

    /**
     * Builds the data model from the mailboxes or the files and wraps it in a new checkbox tree
     * table. It then checks the root row, widens the folder column to 350 pixels and expands every
     * node. Each call replaces checkboxTreeTable, so checks from an earlier load are lost.
     */
    public void showFile() {

        // OFFICE365TOPST lists mailboxes and their folders; every other type lists input files.
        if (Global.GetInstance().GetAppType() == Global.AppType.OFFICE365TOPST) {
            SampleDataTreeModel dataModel = new SampleDataTreeModel(CreateOfficeStructure());

            checkboxTreeTable = new JOCheckboxTreeTable<String>(dataModel);

            CheckboxTree CBTree = (CheckboxTree) checkboxTreeTable.getTree();
            // Row 0 is the root ("MailBoxes" here). It is checked the same way the Select All
            // button checks it.
            CBTree.addCheckingPath(CBTree.getPathForRow(0));

            checkboxTreeTable.getColumnModel().getColumn(0).setPreferredWidth(350);

            CBTree.expandAll();
            jScrollPane1.setViewportView(checkboxTreeTable);
        } else {
            SampleDataTreeModel dataModel = new SampleDataTreeModel(CreateStructure());

            checkboxTreeTable = new JOCheckboxTreeTable<String>(dataModel);

            CheckboxTree CBTree = (CheckboxTree) checkboxTreeTable.getTree();

            CBTree.addCheckingPath(CBTree.getPathForRow(0));

            checkboxTreeTable.getColumnModel().getColumn(0).setPreferredWidth(350);

            CBTree.expandAll();
            jScrollPane1.setViewportView(checkboxTreeTable);
        }
    }

    /**
     * Builds a root "MailBoxes" node with one child per entry in MailboxList, each holding that
     * mailbox's folders and item counts. A failed enumeration shows a warning and keeps the
     * mailbox node with whatever folders were read.
     */
    private MigrateDlg.StringNode CreateOfficeStructure() {

        MigrateDlg.StringNode[] FileNode = new MigrateDlg.StringNode[MailboxList.size()];
        String blankCount = "";
        for (int i = 0; i < MailboxList.size(); i++) {
            String MailboxName = MailboxList.get(i);

            ReadSaveOffice365 ReadOffice = new ReadSaveOffice365();
            ReadOffice.SetMailbox(MailboxName);
            // EnumerateFolders reports failure as false with an error text, not as an exception.
            // The warning is shown, and the mailbox still gets a node.
            boolean bRes = ReadOffice.EnumerateFolders();
            if (bRes == false) {
                ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/Icon1.png"));
                javax.swing.JOptionPane.showMessageDialog(this, ReadOffice.GetError(), Global.GetInstance().strSoftName,
                        javax.swing.JOptionPane.WARNING_MESSAGE, icon1);
            }
            // Mailbox nodes carry an empty count; only folder rows show numbers.
            FileNode[i] = new MigrateDlg.StringNode(MailboxName, blankCount, true, null);

            // Sized from the same GetChildNode list that fills it, so every slot gets a node.
            MigrateDlg.StringNode[] Child = new MigrateDlg.StringNode[ReadOffice.GetChildNode().size()];

            List<MyDataNode> childFolder = ReadOffice.GetChildNode();
            for (int j = 0; j < childFolder.size(); j++) {
                MyDataNode DataNode = childFolder.get(j);
                String msgcount = String.valueOf(DataNode.getCount());
                Child[j] = new MigrateDlg.StringNode(DataNode.getName(), msgcount, true, null);
            }
            FileNode[i].setChild(Child);
        }

        // The root label "MailBoxes" is what the Start handler tests to skip mailbox rows when it
        // groups checked folders.
        return new MigrateDlg.StringNode("MailBoxes", blankCount, true, FileNode);
    }

    /**
     * Builds a root "File Name" node with one child per input file, each holding that file's
     * top-level folders and item counts. Files not loaded because of a stop or a load failure are
     * left out.
     */
    private MigrateDlg.StringNode CreateStructure() {

        // One slot per file. A slot stays null when the loop stops early or a converter-type load
        // throws, and those nulls are removed before the root is built.
        MigrateDlg.StringNode[] FileNode = new MigrateDlg.StringNode[FileList.size()];
        String blankCount = "";
        for (int i = 0; i < FileList.size(); i++) {

            // Checked before each file, so a stop keeps the files already loaded and skips the
            // rest.
            if (Global.GetInstance().bStopThread) {
                break;
            }
            // OLM types load the file with the OLM reader and add its top-level folders. A failure
            // here is not caught, so it ends doInBackground and startThread shows its message.
            if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == Global.AppType.OLMTOOFFICE365
                    || com.Lorlatec.controller.Global.GetInstance().GetAppType() == Global.AppType.OLMTOPST
                    || Global.GetInstance().GetAppType() == Global.AppType.OLMTOPSTW) {
                String strInputFile = FileList.get(i);
                LoadAndReadOLMFile ReadOLM = new LoadAndReadOLMFile();
                ReadOLM.SetInputFile(strInputFile);
                ReadOLM.LoadOlmFile();

                FileNode[i] = new MigrateDlg.StringNode(strInputFile, blankCount, true, null);

                MigrateDlg.StringNode[] Child = new MigrateDlg.StringNode[ReadOLM.GetChildNode().size()];

                List<MyDataNode> childFolder = ReadOLM.GetChildNode();

                for (int j = 0; j < childFolder.size(); j++) {
                    MyDataNode DataNode = childFolder.get(j);
                    String msgcount = String.valueOf(DataNode.getCount());
                    Child[j] = new MigrateDlg.StringNode(DataNode.getName(), msgcount, true, null);

                }
                FileNode[i].setChild(Child);

            } else if (Global.GetInstance().GetAppType() == Global.AppType.PSTTOOFFICE365) {
                // PSTTOOFFICE365 reads OST/PST files the same way with ReadOstPst, and its
                // exceptions likewise end the load.
                String strInputFile = FileList.get(i);
                ReadOstPst ReadPST = new ReadOstPst();
                ReadPST.SetInputFile(strInputFile);
                ReadPST.LoadPstFile();

                FileNode[i] = new MigrateDlg.StringNode(strInputFile, blankCount, true, null);

                MigrateDlg.StringNode[] Child = new MigrateDlg.StringNode[ReadPST.GetChildNode().size()];

                List<MyDataNode> childFolder = ReadPST.GetChildNode();
                for (int j = 0; j < childFolder.size(); j++) {

                    MyDataNode DataNode = childFolder.get(j);
                    String msgcount = String.valueOf(DataNode.getCount());
                    Child[j] = new MigrateDlg.StringNode(DataNode.getName(), msgcount, true, null);
                }
                FileNode[i].setChild(Child);

            } else if (Global.GetInstance().GetAppType() == Global.AppType.PSTTOPDF
                    || Global.GetInstance().GetAppType() == Global.AppType.OSTConverter
                    || Global.GetInstance().GetAppType() == Global.AppType.PSTConverter
                    || Global.GetInstance().GetAppType() == Global.AppType.PSTtoEMLConverter
                    || Global.GetInstance().GetAppType() == Global.AppType.OSTtoPDFConverter
                    || Global.GetInstance().GetAppType() == Global.AppType.PSTtoPDFConverter) {
                // Unlike the two branches above, a converter-type load is wrapped, so one
                // unreadable file is logged and left out while the others still load.
                try {
                    String strInputFile = FileList.get(i);
                    ReadOstPst ReadPST = new ReadOstPst();
                    ReadPST.SetInputFile(strInputFile);
                    ReadPST.LoadPstFile();

                    FileNode[i] = new MigrateDlg.StringNode(strInputFile, blankCount, true, null);

                    MigrateDlg.StringNode[] Child = new MigrateDlg.StringNode[ReadPST.GetChildNode().size()];

                    // A file with no folders keeps a null child array and so shows as a leaf. A
                    // load exception is logged and leaves the file out of the tree.
                    if (Child.length > 0) {
                        List<MyDataNode> childFolder = ReadPST.GetChildNode();
                        for (int j = 0; j < childFolder.size(); j++) {

                            MyDataNode DataNode = childFolder.get(j);
                            String msgcount = String.valueOf(DataNode.getCount());
                            Child[j] = new MigrateDlg.StringNode(DataNode.getName(), msgcount, true, null);

                        }
                        FileNode[i].setChild(Child);
                    }
                } catch (Exception ex) {
                    // Logged through the log object of ObjReadSavePST, then also printed.
                    ObjReadSavePST.objLog.writeLog(ex.getMessage());

                    System.out.println("Error: file courpted" + ex.getMessage());
                }
            }

        }

        // Copies into an ArrayList because the list from Arrays.asList cannot remove elements.
        // Example: files A, B, C where B throws gives [A, null, C], reduced to [A, C].
        List<MigrateDlg.StringNode> Loaded = new ArrayList<MigrateDlg.StringNode>(java.util.Arrays.asList(FileNode));
        Loaded.removeAll(java.util.Collections.singleton(null));
        // The root label "File Name" is what the Start handler uses to keep the root out of
        // SelectedFileList.
        return new MigrateDlg.StringNode("File Name", blankCount, true, Loaded.toArray(new MigrateDlg.StringNode[0]));
    }

    /**
     * Builds a MyDataNode tree for OLM inputs: one node per file holding the reader's folder list,
     * under a "File Name" root. It stops early on the same flag as CreateStructure.
     */
    private MyDataNode createDataStructure() {

        List<MyDataNode> rootNodes = new ArrayList<MyDataNode>();

        for (int i = 0; i < FileList.size(); i++) {

            if (Global.GetInstance().bStopThread) {
                break;
            }
            String strInputFile = FileList.get(i);
            LoadAndReadOLMFile ReadOLM = new LoadAndReadOLMFile();
            ReadOLM.SetInputFile(strInputFile);
            ReadOLM.LoadOlmFile();
            rootNodes.add(new MyDataNode(strInputFile, null, ReadOLM.GetChildNode(), 1, null, true));

        }

        return new MyDataNode("File Name", null, rootNodes, 1, null, true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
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

        // Closing disposes this dialog only; main adds its own listener that exits.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(255, 255, 255));
        // Resizing is off. jPanel3 places its controls at fixed pixel positions, which would not
        // follow a larger window.
        setPreferredSize(new java.awt.Dimension(720, 630));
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
                .addGap(0, 294, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setPreferredSize(new java.awt.Dimension(800, 300));
        // Null layout: each control below is placed by its own setBounds call, so moving one means
        // changing its numbers.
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
        jCheckBox2.setBounds(0, 70, 150, 23);

        jCheckBox3.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox3.setText("Email");
        jCheckBox3.setToolTipText("Email");
        jPanel3.add(jCheckBox3);
        jCheckBox3.setBounds(40, 100, 70, 23);

        jCheckBox4.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox4.setText("Journal");
        jCheckBox4.setToolTipText("Journal");
        jPanel3.add(jCheckBox4);
        jCheckBox4.setBounds(110, 100, 80, 23);

        jCheckBox5.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox5.setText("Tasks");
        jCheckBox5.setToolTipText("Tasks");
        jPanel3.add(jCheckBox5);
        jCheckBox5.setBounds(190, 100, 80, 23);

        jCheckBox6.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox6.setText("Contacts");
        jCheckBox6.setToolTipText("Contacts");
        jPanel3.add(jCheckBox6);
        jCheckBox6.setBounds(280, 100, 100, 23);

        jCheckBox7.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox7.setText("Calendar/Appointment");
        jCheckBox7.setToolTipText("Calendar/Appointment");
        jPanel3.add(jCheckBox7);
        jCheckBox7.setBounds(390, 100, 180, 23);

        jCheckBox8.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox8.setText("Exclude Deleted Folder Items");
        jCheckBox8.setToolTipText("Exclude Deleted Folder Items");
        jPanel3.add(jCheckBox8);
        jCheckBox8.setBounds(0, 140, 337, 23);

        jCheckBox9.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox9.setText("Exclude Empty Folders");
        jCheckBox9.setToolTipText("Exclude Empty Folders");
        // Both listeners on jCheckBox9 call empty handlers; the save methods read its state when a
        // save starts.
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
        jCheckBox9.setBounds(0, 180, 337, 23);

        jCheckBox10.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox10.setText("Select if you want to save all data hierarchy into a seprate folder");
        jCheckBox10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox10ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox10);
        jCheckBox10.setBounds(0, 210, 435, 23);

        jTextField1.setToolTipText("");
        jPanel3.add(jTextField1);
        jTextField1.setBounds(50, 240, 288, 24);

        jCheckBox11.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox11.setText("Same as source file name");
        jCheckBox11.setToolTipText("");
        jCheckBox11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox11ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox11);
        jCheckBox11.setBounds(340, 240, 241, 23);

        jLabel1.setBackground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Set opretion time out for larger emails while uploading/downloading");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(0, 270, 372, 23);

        // Timeout choices. The combo is hidden in the constructor, and no method in this class
        // reads its selection.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "2 Min", "4 Min", "8 Min", "10 Min", "12 Min ", "14 Min", "16 Min", "18 Min", "20 Min" }));
        jPanel3.add(jComboBox1);
        jComboBox1.setBounds(560, 250, 67, 27);

        jCheckBox12.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox12.setForeground(new java.awt.Color(255, 0, 0));
        jCheckBox12.setText("Skip Previously Migrated items ( Incremental )");
        jPanel3.add(jCheckBox12);
        jCheckBox12.setBounds(0, 300, 340, 23);

        jCheckBox13.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBox13.setText("Select if migrating to Office365 Group");
        jPanel3.add(jCheckBox13);
        jCheckBox13.setBounds(0, 330, 280, 23);

        jButton1.setBackground(new java.awt.Color(52, 73, 94));
        jButton1.setForeground(new java.awt.Color(255, 255, 255));
        jButton1.setText("Cancel");
        jButton1.setToolTipText("Cancel");
        jButton1.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton1.setBorderPainted(false);
        jButton1.setFocusPainted(false);
        jButton1.setFocusable(false);
        jButton1.setPreferredSize(new java.awt.Dimension(65, 22));
        // Cancel is wired to dispose through both mouseClicked and actionPerformed, and hover
        // listeners switch its background color.
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButton1MouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButton1MouseEntered(evt);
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
        jButton2.setBorderPainted(false);
        jButton2.setFocusPainted(false);
        jButton2.setFocusable(false);
        jButton2.setPreferredSize(new java.awt.Dimension(149, 22));
        jButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButton2MouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButton2MouseEntered(evt);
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
        jPanel5.setBounds(310, 37, 150, 30);

        jSeparator1.setBackground(new java.awt.Color(0, 0, 102));
        jSeparator1.setForeground(new java.awt.Color(51, 0, 204));
        jPanel3.add(jSeparator1);
        jSeparator1.setBounds(18, 330, 594, 0);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        // AbsoluteLayout holds the tree scroll pane and the two select buttons at the coordinates
        // given in AbsoluteConstraints.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jScrollPane1.setBackground(new java.awt.Color(235, 235, 235));
        jScrollPane1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jScrollPane1.setViewportBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane1.setFont(new java.awt.Font("Sitka Display", java.awt.Font.PLAIN, 11)); // NOI18N
        jScrollPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jScrollPane1MouseClicked(evt);
            }
        });
        // jScrollPane1 is the viewport that showFile fills with the checkbox tree table; until
        // then it is empty.
        jPanel2.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 5, 640, 170));

        jButtonSelectAll.setBackground(new java.awt.Color(52, 73, 94));
        jButtonSelectAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/SelectAll.png")));
        jButtonSelectAll.setToolTipText("Select All");
        jButtonSelectAll.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSelectAllActionPerformed(evt);
            }
        });
        jPanel2.add(jButtonSelectAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(647, 3, -1, 20));

        jButtonUnSelectAll.setBackground(new java.awt.Color(52, 73, 94));
        jButtonUnSelectAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/unselect.png")));
        jButtonUnSelectAll.setToolTipText("Unselect All");
        jButtonUnSelectAll.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonUnSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonUnSelectAllActionPerformed(evt);
            }
        });
        jPanel2.add(jButtonUnSelectAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(647, 23, -1, 20));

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

        // pack sizes the dialog from the preferred sizes set above, including 720x630.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Exports each selected Office 365 mailbox (the keys of SelectedPath) to a PST in m_strCurDir.
     * With more than one mailbox each gets its own file, "<chosen name>_<mailbox>.pst".
     */
    public void SaveOffice365ToPST() {
        // One reader is reused for every selected mailbox, so the filter options set before the
        // loop apply to each export.
        ReadSaveOffice365 Office365ToPst = new ReadSaveOffice365();
        // Date and item-type filters are passed on only when their boxes are checked; otherwise
        // the reader keeps its own defaults.
        if (jCheckBox1.isSelected()) {
            Office365ToPst.bSelDate = true;
            Office365ToPst.DateFrom = (Date) datePickerFrom.getModel().getValue();
            Office365ToPst.DateTo = (Date) datePickerTo.getModel().getValue();
        }

        if (jCheckBox2.isSelected()) {
            Office365ToPst.bMsgType = true;
            Office365ToPst.bEmail = jCheckBox3.isSelected();
            Office365ToPst.bJornal = jCheckBox4.isSelected();
            Office365ToPst.bTask = jCheckBox5.isSelected();
            Office365ToPst.bContact = jCheckBox6.isSelected();
            Office365ToPst.bColender = jCheckBox7.isSelected();
        }

        // The two exclude options are always copied, checked or not.
        Office365ToPst.bExDeletedFolder = jCheckBox8.isSelected();
        Office365ToPst.bExEmptyFolder = jCheckBox9.isSelected();

        // Separate-folder options are passed only when jCheckBox10 is checked. The Start handler
        // has already refused an empty name unless Same as source is checked.
        if (jCheckBox10.isSelected()) {
            Office365ToPst.strSeprateFolder = jTextField1.getText();
            Office365ToPst.bSameAsSourceFolder = jCheckBox11.isSelected();
        }

        // Each key of SelectedPath is a mailbox name, because the Start handler skips the rows
        // directly under "MailBoxes".
        for (Map.Entry<String, ArrayList<String>> selPath : Global.GetInstance().SelectedPath.entrySet()) {
            String strSelMailBox = selPath.getKey();

            // m_strCurDir comes from FileDialog.getDirectory and is joined to the name with no
            // separator.
            String strOutPutFile = renameFileExtension(m_strCurDir + m_strFileName, "pst");
            if (Global.GetInstance().SelectedPath.size() > 1) {
                // Cuts the four characters of ".pst" and adds the mailbox name. Example:
                // "/out/Backup.pst" with mailboxes sales and hr gives "/out/Backup_sales.pst" and
                // "/out/Backup_hr.pst". With a single mailbox the name is kept.
                strOutPutFile = strOutPutFile.substring(0, strOutPutFile.length() - 4) + "_" + strSelMailBox + ".pst";
            }
            Office365ToPst.SetOutPutFile(strOutPutFile);
            Office365ToPst.SetMailbox(strSelMailBox);
            // m_gstrFileName holds the chosen file name, not the mailbox, for the whole loop.
            Global.GetInstance().m_gstrFileName = m_strFileName;

            // The destination picks the source root: "Mailbox" 1, "Archive Mailbox" 2,
            // "Public Folder" 3; anything else 1.
            String strDest = MailboxDestMap.get(strSelMailBox);
            if ("Mailbox".equals(strDest)) {
                Global.GetInstance().objOffice365Detail.MigrateType = 1;
            } else if ("Archive Mailbox".equals(strDest)) {
                Global.GetInstance().objOffice365Detail.MigrateType = 2;
            } else if ("Public Folder".equals(strDest)) {
                Global.GetInstance().objOffice365Detail.MigrateType = 3;
            } else {
                Global.GetInstance().objOffice365Detail.MigrateType = 1;
            }

            boolean bRes = Office365ToPst.SaveOffice365ToPST();
            // The progress dialog is closed first so the message is not hidden behind it.
            Global.GetInstance().m_gProgBarDlg.dispose();
            if (bRes == true) {
                ImageIcon icon1 = new ImageIcon(this.icon);
                javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Saving process completed successfully.", Global.GetInstance().strSoftName,
                        javax.swing.JOptionPane.INFORMATION_MESSAGE, icon1);
            } else {
                javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), Office365ToPst.GetError(), Global.GetInstance().strSoftName,
                        javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }

            // Checked after each mailbox's result is shown, so a stop ends the run after the
            // current mailbox. SelectedPath is cleared on both exits so the next Start begins
            // empty.
            if (Global.GetInstance().bStopThread) {
                Global.GetInstance().SelectedPath.clear();
                return;
            }
        }
        Global.GetInstance().SelectedPath.clear();
    }

    /**
     * Uploads each OST/PST input file to its paired mailbox. FileList, MailboxList and DestList
     * are matched by index, so the last two must be at least as long as FileList.
     */
    public void SavePstToOffice365() {
        // As in SaveOffice365ToPST, one converter object carries the filter options into every
        // file.
        PSTToOffice365 PstToOffice = new PSTToOffice365();
        if (jCheckBox1.isSelected()) {
            PstToOffice.bSelDate = true;
            PstToOffice.DateFrom = (Date) datePickerFrom.getModel().getValue();
            PstToOffice.DateTo = (Date) datePickerTo.getModel().getValue();
        }

        if (jCheckBox2.isSelected()) {
            PstToOffice.bMsgType = true;
            PstToOffice.bEmail = jCheckBox3.isSelected();
            PstToOffice.bJornal = jCheckBox4.isSelected();
            PstToOffice.bTask = jCheckBox5.isSelected();
            PstToOffice.bContact = jCheckBox6.isSelected();
            PstToOffice.bColender = jCheckBox7.isSelected();
        }

        PstToOffice.bExDeletedFolder = jCheckBox8.isSelected();
        PstToOffice.bExEmptyFolder = jCheckBox9.isSelected();

        if (jCheckBox10.isSelected()) {
            PstToOffice.strSeprateFolder = jTextField1.getText();
            PstToOffice.bSameAsSourceFolder = jCheckBox11.isSelected();
        }

        // Walks FileList, not SelectedFileList, because index i must line up with MailboxList and
        // DestList, which are paired with FileList.
        for (int i = 0; i < FileList.size(); i++) {
            String strInputFile = FileList.get(i);
            String strMailbox = MailboxList.get(i);
            String strDest = DestList.get(i);

            PstToOffice.SetInputFile(strInputFile);
            // An output path is set even for an upload. It is m_strCurDir plus "/" plus
            // m_strFileName, with the extension changed to pst.
            PstToOffice.SetOutPutFile(renameFileExtension(m_strCurDir + "/" + m_strFileName, "pst"));
            // Unlike SaveOffice365ToPST, the input file path is published as the current file
            // name.
            Global.GetInstance().m_gstrFileName = strInputFile;

            if ("Mailbox".equals(strDest)) {
                Global.GetInstance().objOffice365Detail.MigrateType = 1;
            } else if ("Archive Mailbox".equals(strDest)) {
                Global.GetInstance().objOffice365Detail.MigrateType = 2;
            } else if ("Public Folder".equals(strDest)) {
                Global.GetInstance().objOffice365Detail.MigrateType = 3;
            } else {
                Global.GetInstance().objOffice365Detail.MigrateType = 1;
            }

            // Each file goes to the one mailbox named at the same index in MailboxList.
            Global.GetInstance().objOffice365Detail.bSingleMailbox = true;
            Global.GetInstance().objOffice365Detail.MailboxName = strMailbox;

            // LoadFile reports success as a boolean. A false result shows GetError's text instead
            // of the success message.
            boolean bRes = PstToOffice.LoadFile();
            if (bRes == true) {
                ImageIcon icon1 = new ImageIcon(this.icon);
                javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Saving process completed successfully.", Global.GetInstance().strSoftName,
                        javax.swing.JOptionPane.INFORMATION_MESSAGE, icon1);
            } else {
                javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), PstToOffice.GetError(), Global.GetInstance().strSoftName,
                        javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }

            // Checked after each file's message, so a stop ends the run before the next file.
            if (Global.GetInstance().bStopThread) {
                Global.GetInstance().SelectedPath.clear();
                return;
            }
        }
        Global.GetInstance().SelectedPath.clear();
    }

    /**
     * Uploads each OLM input file to its paired mailbox. FileList, MailboxList and DestList
     * are matched by index, so the last two must be at least as long as FileList.
     */
    public void SaveOffice365() {
        // Same flow as SavePstToOffice365 with the OLM uploader: filters are copied once, then
        // each file in FileList is uploaded to the mailbox and destination at its index.
        OLMToOffice365 OlmToOffice = new OLMToOffice365();
        if (jCheckBox1.isSelected()) {
            OlmToOffice.bSelDate = true;
            OlmToOffice.DateFrom = (Date) datePickerFrom.getModel().getValue();
            OlmToOffice.DateTo = (Date) datePickerTo.getModel().getValue();
        }

        if (jCheckBox2.isSelected()) {
            OlmToOffice.bMsgType = true;
            OlmToOffice.bEmail = jCheckBox3.isSelected();
            OlmToOffice.bJornal = jCheckBox4.isSelected();
            OlmToOffice.bTask = jCheckBox5.isSelected();
            OlmToOffice.bContact = jCheckBox6.isSelected();
            OlmToOffice.bColender = jCheckBox7.isSelected();
        }

        OlmToOffice.bExDeletedFolder = jCheckBox8.isSelected();
        OlmToOffice.bExEmptyFolder = jCheckBox9.isSelected();

        if (jCheckBox10.isSelected()) {
            OlmToOffice.strSeprateFolder = jTextField1.getText();
            OlmToOffice.bSameAsSourceFolder = jCheckBox11.isSelected();
        }

        for (int i = 0; i < FileList.size(); i++) {
            String strInputFile = FileList.get(i);
            String strMailbox = MailboxList.get(i);
            String strDest = DestList.get(i);

            OlmToOffice.SetInputFile(strInputFile);
            OlmToOffice.SetOutPutFile(renameFileExtension(m_strCurDir + "/" + m_strFileName, "pst"));
            Global.GetInstance().m_gstrFileName = strInputFile;

            if ("Mailbox".equals(strDest)) {
                Global.GetInstance().objOffice365Detail.MigrateType = 1;
            } else if ("Archive Mailbox".equals(strDest)) {
                Global.GetInstance().objOffice365Detail.MigrateType = 2;
            } else if ("Public Folder".equals(strDest)) {
                Global.GetInstance().objOffice365Detail.MigrateType = 3;
            } else {
                Global.GetInstance().objOffice365Detail.MigrateType = 1;
            }

            // Each file goes to the one mailbox named at the same index in MailboxList.
            Global.GetInstance().objOffice365Detail.bSingleMailbox = true;
            Global.GetInstance().objOffice365Detail.MailboxName = strMailbox;

            boolean bRes = OlmToOffice.LoadFile();
            if (bRes == true) {
                ImageIcon icon1 = new ImageIcon(this.icon);
                javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Saving process completed successfully.", Global.GetInstance().strSoftName,
                        javax.swing.JOptionPane.INFORMATION_MESSAGE, icon1);
            } else {
                javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), OlmToOffice.GetError(), Global.GetInstance().strSoftName,
                        javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }

            if (Global.GetInstance().bStopThread) {
                Global.GetInstance().SelectedPath.clear();
                return;
            }
        }
        Global.GetInstance().SelectedPath.clear();
    }

    /**
     * Returns true once the license has expired, that is, when dtActivation plus the term lies
     * before dtCurrent. Durations 1, 2 and 3 add one, two and three years. Any other value adds
     * nothing, so any current time after activation counts as expired. Example: activated on day D
     * with duration 2, a check on any day after D plus two years gives true.
     */
    public static boolean getLicValidity(Date dtCurrent, Date dtActivation, int iDuration) {

        Calendar calCurrent = Calendar.getInstance();
        calCurrent.setTime(dtCurrent);

        Calendar calActivated = Calendar.getInstance();
        calActivated.setTime(dtActivation);

        if (iDuration == 1) {
            calActivated.add(Calendar.YEAR, 1);

        } else if (iDuration == 2) {
            calActivated.add(Calendar.YEAR, 2);

        } else if (iDuration == 3) {
            calActivated.add(Calendar.YEAR, 3);

        }

        return calCurrent.after(calActivated);

    }

    /**
     * License gate run before each file in PSTConversionProg. It leaves m_ReturnCheck true,
     * blocking conversion, when the term has run out or the files exceed the remaining balance;
     * when they fit it sets false. Trial licenses return without touching it. Converted files are
     * kept in two registry values as encrypted, underscore-joined lists of names and sizes.
     */
    public void FunButtonCon(List<String> fileList, String strFileName2) {
        try {
            int iRowCount = fileList.size();

            // An empty list shows a prompt and returns with m_ReturnCheck unchanged, still false
            // from the Start handler.
            if (iRowCount <= 0) {
                ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
                javax.swing.JOptionPane.showMessageDialog(this, "Please add document files.", Global.GetInstance().strSoftName, javax.swing.JOptionPane.INFORMATION_MESSAGE, icon1);

                return;
            }

            /*Read encrypted activation date from the registry*/
            if (Global.GetInstance().GeLicType() != Global.LicType.TRIAL && ToStoreValues.m_strLicenseYear != null) {

                GSuiteEncyptDecrypt objDecrypt = new GSuiteEncyptDecrypt();
                String strNewActivationDetail = null;
                String strActDate = "";
                String strEncryptedDate = null;

                try {

                    // The ACT value holds the name of a second value under the same key, and that
                    // second value holds the encrypted activation date.
                    strNewActivationDetail = WinRegistry.readString(
                            WinRegistry.HKEY_LOCAL_MACHINE,
                            "SOFTWARE\\Microsoft\\" + Global.GetInstance().strSoftName,
                            "ACT");
                    if (strNewActivationDetail != null) {
                        strEncryptedDate = WinRegistry.readString(
                                WinRegistry.HKEY_LOCAL_MACHINE,
                                "SOFTWARE\\Microsoft\\" + Global.GetInstance().strSoftName,
                                strNewActivationDetail);
                        if (strEncryptedDate != null) {
                            // strActDate stays "" when either registry read gives null.
                            strActDate = objDecrypt.decrypt(strEncryptedDate, "ENCRYPTION_KEY_PLACEHOLDER");

                        }

                    }
                } catch (IllegalArgumentException iex) {

                } catch (IllegalAccessException iex) {

                } catch (InvocationTargetException iex) {

                }

                // Maps the license term text to getLicValidity's duration code. Text other than
                // these three leaves 0, which adds no years.
                int iToCompareDuration = 0;
                if (ToStoreValues.m_strLicenseYear.equals("1 Year")) {
                    iToCompareDuration = 1;
                } else if (ToStoreValues.m_strLicenseYear.equals("2 year")) {
                    iToCompareDuration = 2;
                } else if (ToStoreValues.m_strLicenseYear.equals("Unlimited")) {
                    iToCompareDuration = 3;
                }

                if (strActDate != null) {
                    Date currdate = new Date();
                    Date dateAct = null;

                    try {
                        // The activation date is stored as text in the "MMM d, yyyy HH:mm a"
                        // pattern.
                        dateAct = new SimpleDateFormat("MMM d, yyyy HH:mm a").parse(strActDate);

                    } catch (ParseException nfe) {

                    }
                    boolean bFlagToCheckValidity = getLicValidity(currdate, dateAct, iToCompareDuration);
                    if (bFlagToCheckValidity) {
                        ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
                        javax.swing.JOptionPane.showMessageDialog(this, "License expired.\r\nTo continue please update your license.", Global.GetInstance().strSoftName, javax.swing.JOptionPane.WARNING_MESSAGE, icon1);
                        // Setting m_ReturnCheck stops PSTConversionProg from converting the
                        // current file.
                        m_ReturnCheck = true;
                        return;
                    }

                }

            }
            // Trial licenses and a total of 999999 skip the count check below and leave
            // m_ReturnCheck as it was.
            if (Global.GetInstance().GeLicType() == Global.LicType.TRIAL || ToStoreValues.m_nTotalSource == 999999) {
                return;
            }

            /*Read the list of converted files from the registry*/
            GSuiteEncyptDecrypt objDecrypt = new GSuiteEncyptDecrypt();

            String strConvertedPDFs = "";
            String strEncryptedConvertedPDFs = null;
            String strConvertedPDFsSize = "";
            String strEncryptedConvertedPDFsSize = "";

            try {
                // UC holds the list of converted file names and UCS their sizes, each stored as
                // one encrypted string.
                strEncryptedConvertedPDFs = WinRegistry.readString(
                        WinRegistry.HKEY_LOCAL_MACHINE,
                        "SOFTWARE\\Microsoft\\" + Global.GetInstance().strSoftName,
                        "UC");

                strEncryptedConvertedPDFsSize = WinRegistry.readString(
                        WinRegistry.HKEY_LOCAL_MACHINE,
                        "SOFTWARE\\Microsoft\\" + Global.GetInstance().strSoftName,
                        "UCS");

            } catch (IllegalArgumentException iex) {

            } catch (IllegalAccessException iex) {

            } catch (InvocationTargetException iex) {

            }

            // The size list is decrypted only when the name list exists; a missing size value then
            // becomes "".
            if (strEncryptedConvertedPDFs != null) {
                strConvertedPDFs = objDecrypt.decrypt(strEncryptedConvertedPDFs, "ENCRYPTION_KEY_PLACEHOLDER");
                strConvertedPDFsSize = objDecrypt.decrypt(strEncryptedConvertedPDFsSize, "ENCRYPTION_KEY_PLACEHOLDER");
            }
            if (strConvertedPDFsSize == null) {
                strConvertedPDFsSize = "";
            }

            // The two strings are split on "_" into the shared ToStoreValues arrays, which
            // FunMainConversion later extends. Entry j of the name list pairs with entry j of the
            // size list.
            ToStoreValues.m_strConvertedDocs = strConvertedPDFs;
            ToStoreValues.m_ListConvertedDocs = strConvertedPDFs.split("_");

            ToStoreValues.m_strConvertedDocsSize = strConvertedPDFsSize;
            ToStoreValues.m_ListConvertedDocsSize = strConvertedPDFsSize.split("_");

            int iMigrated = 0;
            // Starts at the number of files and drops by one for each file already recorded,
            // giving the count that still needs balance.
            int iToShowCountRemoveDuplicacy = fileList.size();

            // With no history, the balance is the full total. Example: a total of 5 with 7 files
            // shows the limit warning once per press (bMsgSeen) and blocks; 5 or fewer files pass.
            if (ToStoreValues.m_strConvertedDocs.equals("")) {
                if (ToStoreValues.m_nTotalSource < iToShowCountRemoveDuplicacy) {
                    ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
                    if (Global.GetInstance().bMsgSeen != true) {
                        javax.swing.JOptionPane.showMessageDialog(this, "This license only allows " + ToStoreValues.m_nTotalSource + " file conversion. Your current conversion balance is " + ToStoreValues.m_nTotalSource + ".\r\nTo increase your conversion limit, you need to upgrade the license.", Global.GetInstance().strSoftName, javax.swing.JOptionPane.WARNING_MESSAGE, icon1);
                    }
                    Global.GetInstance().bMsgSeen = true;
                    m_ReturnCheck = true;
                    return;
                } else {
                    m_ReturnCheck = false;
                    return;
                }
            }

            // Check whether files are already converted
            GSuiteEncyptDecrypt objEncrypt = new GSuiteEncyptDecrypt();
            // A file counts as already converted when its Base64 UTF-16 name and its current size
            // both match one stored pair. The inner loop stops at the first match.
            for (int i = 0; i < iRowCount; i++) {
                String strFileName = "";
                try {
                    strFileName = (String) fileList.get(i);
                } catch (SecurityException | IllegalArgumentException e) {

                }

                for (int j = 0; j < ToStoreValues.m_ListConvertedDocs.length; j++) {
                    String encodedName = "";
                    String strFName = objEncrypt.decrypt(ToStoreValues.m_ListConvertedDocs[j], "ENCRYPTION_KEY_PLACEHOLDER"); //decrypt converted document name from windows registry
                    String strFSize = objEncrypt.decrypt(ToStoreValues.m_ListConvertedDocsSize[j], "ENCRYPTION_KEY_PLACEHOLDER"); //decrypt converted document size from windows registry

                    File objFile = new File(strFileName);
                    Long strGetSize = objFile.length();

                    // UTF-16 bytes of the path, Base64 encoded. FunMainConversion stores the same
                    // form, so a recorded file matches itself on a later run.
                    byte[] nameBytes = strFileName.getBytes("UTF-16");
                    encodedName = Base64.getEncoder().encodeToString(nameBytes);
                    String strToCompareSize = strGetSize.toString();
                    if (encodedName.equals(strFName) && strToCompareSize.equals(strFSize)) {
                        iToShowCountRemoveDuplicacy = iToShowCountRemoveDuplicacy - 1;
                        Global.GetInstance().m_DuplicateCheck = true;
                        break;

                    }

                }
            }

            if (ToStoreValues.m_strConvertedDocs.equals("")) {
                iMigrated = 0;
            } else {
                iMigrated = ToStoreValues.m_ListConvertedDocs.length;
            }

            // Balance left equals the total minus the files already recorded. Example: total 10
            // with 4 recorded and 8 selected, 2 of them recorded, gives balance 6 and need 6, so 6
            // >= 6 passes. With 9 selected and 2 recorded, the need of 7 exceeds 6 and the warning
            // reports a balance of 6.
            iMigrated = ToStoreValues.m_nTotalSource - iMigrated;

            if (iMigrated >= iToShowCountRemoveDuplicacy) {
                m_ReturnCheck = false;
                return;
            } else {
                // A negative balance, which happens when more files are recorded than the total
                // allows, is shown as 0.
                if (iMigrated < 0) {
                    iMigrated = 0;
                }
                // Lic_Expire makes the over-limit warning appear once per button press even though
                // this method runs once per selected file. Later calls return without setting
                // m_ReturnCheck, which stays true from the first call.
                if (Global.GetInstance().Lic_Expire) {
                    return;
                }
                ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
                javax.swing.JOptionPane.showMessageDialog(this, "This license only allows " + ToStoreValues.m_nTotalSource + " file conversion. Your current conversion balance is " + iMigrated + ".\r\nTo increase your conversion limit, you need to upgrade the license.", Global.GetInstance().strSoftName, javax.swing.JOptionPane.WARNING_MESSAGE, icon1);
                m_ReturnCheck = true;
                Global.GetInstance().Lic_Expire = true;
                return;

            }
        } catch (HeadlessException | UnsupportedEncodingException ex) {
            ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
            javax.swing.JOptionPane.showMessageDialog(this, ex.getMessage(), Global.GetInstance().strSoftName, javax.swing.JOptionPane.INFORMATION_MESSAGE, icon1);
        }
    }

    /**
     * macOS variant of FunButtonCon. The activation date and the converted lists come from local
     * database columns and are used as read, with no decryption. The same balance rules then set
     * m_ReturnCheck.
     */
    void FunMacButtonCon(List<String> fileList, String strFileName2) {
        try {

            int iRowCount = fileList.size();

            if (iRowCount <= 0) {
                ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
                javax.swing.JOptionPane.showMessageDialog(this, "Please add document files.", Global.GetInstance().strSoftName, javax.swing.JOptionPane.INFORMATION_MESSAGE, icon1);

                return;
            }

            // The connection is opened before any column read; a ClassNotFoundException from it
            // ends in the handler at the bottom.
            Global.GetInstance().objDemoSQLTestDB.CreateConnection();

            /*Read activation date from the local database*/
            if (Global.GetInstance().GeLicType() != Global.LicType.TRIAL && ToStoreValues.m_strLicenseYear != null) {
                String strNewActivationDetail = null;
                String strActDate = "";
                try {
                    strNewActivationDetail = Global.GetInstance().objDemoSQLTestDB.GetColumnData(Global.GetInstance().strSoftName, "strNewActDet");
                    strActDate = Global.GetInstance().objDemoSQLTestDB.GetColumnData(Global.GetInstance().strSoftName, "ActiveLDate");
                } catch (IllegalArgumentException iex) {

                }
                int iToCompareDuration = 0;
                if (ToStoreValues.m_strLicenseYear.equals("1 Year")) {
                    iToCompareDuration = 1;
                } else if (ToStoreValues.m_strLicenseYear.equals("2 year")) {
                    iToCompareDuration = 2;
                } else if (ToStoreValues.m_strLicenseYear.equals("Unlimited")) {
                    iToCompareDuration = 3;
                }

                if (strActDate != null) {
                    Date currdate = new Date();
                    Date dateAct = null;

                    try {
                        dateAct = new SimpleDateFormat("MMM d, yyyy HH:mm a").parse(strActDate);

                    } catch (ParseException nfe) {

                    }
                    boolean bFlagToCheckValidity = getLicValidity(currdate, dateAct, iToCompareDuration);
                    if (bFlagToCheckValidity) {
                        ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
                        javax.swing.JOptionPane.showMessageDialog(this, "License expired.\r\nTo continue please update your license.", Global.GetInstance().strSoftName, javax.swing.JOptionPane.WARNING_MESSAGE, icon1);
                        m_ReturnCheck = true;
                        return;
                    }

                }

            }
            if (Global.GetInstance().GeLicType() == Global.LicType.TRIAL || ToStoreValues.m_nTotalSource == 999999) {
                return;
            }

            /*Read the list of converted files from the local database*/
            String strConvertedPDFs = "";
            String strEncryptedConvertedPDFs = null;
            String strConvertedPDFsSize = "";
            String strEncryptedConvertedPDFsSize = "";
            try {
                // EnstrZero holds the converted names and EnstrUnlimited their sizes, both in the
                // stored Base64 and size-text form.
                strConvertedPDFs = Global.GetInstance().objDemoSQLTestDB.GetColumnData(Global.GetInstance().strSoftName, "EnstrZero");
                strConvertedPDFsSize = Global.GetInstance().objDemoSQLTestDB.GetColumnData(Global.GetInstance().strSoftName, "EnstrUnlimited");

            } catch (IllegalArgumentException iex) {
            }
            if (strEncryptedConvertedPDFs != null) {
                strConvertedPDFs = strEncryptedConvertedPDFs;
                strConvertedPDFsSize = strEncryptedConvertedPDFsSize;
            }
            if (strConvertedPDFsSize == null) {
                strConvertedPDFsSize = "";
            }

            ToStoreValues.m_strConvertedDocs = strConvertedPDFs;
            ToStoreValues.m_ListConvertedDocs = strConvertedPDFs.split("_");

            ToStoreValues.m_strConvertedDocsSize = strConvertedPDFsSize;
            ToStoreValues.m_ListConvertedDocsSize = strConvertedPDFsSize.split("_");

            int iMigrated = 0;
            int iToShowCountRemoveDuplicacy = fileList.size();
            if (ToStoreValues.m_strConvertedDocs.equals("")) {
                if (ToStoreValues.m_nTotalSource < iToShowCountRemoveDuplicacy) {
                    ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
                    if (Global.GetInstance().bMsgSeen != true) {
                        javax.swing.JOptionPane.showMessageDialog(this, "This license only allows " + ToStoreValues.m_nTotalSource + " file conversion. Your current conversion balance is " + ToStoreValues.m_nTotalSource + ".\r\nTo increase your conversion limit, you need to upgrade the license.", Global.GetInstance().strSoftName, javax.swing.JOptionPane.WARNING_MESSAGE, icon1);
                    }
                    Global.GetInstance().bMsgSeen = true;
                    m_ReturnCheck = true;
                    return;
                } else {
                    m_ReturnCheck = false;
                    return;
                }
            }

            // Check whether files are already converted
            for (int i = 0; i < iRowCount; i++) {
                String strFileName = "";
                try {
                    strFileName = (String) fileList.get(i);
                } catch (SecurityException | IllegalArgumentException e) {

                }
                for (int j = 0; j < ToStoreValues.m_ListConvertedDocs.length; j++) {
                    try {
                        String encodedName = "", strFName = "", strFSize = "", strToCompareSize = "";
                        try {
                            // Entries are compared as stored, with no decryption, against the
                            // Base64 name and size computed for the file.
                            strFName = ToStoreValues.m_ListConvertedDocs[j];
                            strFSize = ToStoreValues.m_ListConvertedDocsSize[j];
                            File objFile = new File(strFileName);
                            Long strGetSize = objFile.length();
                            byte[] nameBytes = strFileName.getBytes("UTF-16");
                            encodedName = Base64.getEncoder().encodeToString(nameBytes);
                            strToCompareSize = strGetSize.toString();
                        } catch (Exception ex) {
                            System.out.println("");
                        }

                        if (encodedName.equals(strFName) && strToCompareSize.equals(strFSize)) {
                            iToShowCountRemoveDuplicacy = iToShowCountRemoveDuplicacy - 1;
                            Global.GetInstance().m_DuplicateCheck = true;
                            break;

                        }
                    } catch (Exception ex) {
                        System.out.println("");
                    }
                }
            }

            if (ToStoreValues.m_strConvertedDocs.equals("")) {
                iMigrated = 0;
            } else {
                iMigrated = ToStoreValues.m_ListConvertedDocs.length;
            }

            iMigrated = ToStoreValues.m_nTotalSource - iMigrated;

            if (iMigrated >= iToShowCountRemoveDuplicacy) {
                m_ReturnCheck = false;
                return;
            } else {
                if (iMigrated < 0) {
                    iMigrated = 0;
                }
                if (Global.GetInstance().Lic_Expire) {
                    return;
                }
                ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
                javax.swing.JOptionPane.showMessageDialog(this, "This license only allows " + ToStoreValues.m_nTotalSource + " file conversion. Your current conversion balance is " + iMigrated + ".\r\nTo increase your conversion limit, you need to upgrade the license.", Global.GetInstance().strSoftName, javax.swing.JOptionPane.WARNING_MESSAGE, icon1);
                m_ReturnCheck = true;
                Global.GetInstance().Lic_Expire = true;
                return;

            }
        } catch (HeadlessException | ClassNotFoundException ex) {
            ImageIcon icon1 = new ImageIcon(getClass().getResource("/res/info.png"));
            javax.swing.JOptionPane.showMessageDialog(this, ex.getMessage(), Global.GetInstance().strSoftName, javax.swing.JOptionPane.INFORMATION_MESSAGE, icon1);
        }
    }

    /**
     * Records a converted file in the registry history so that later runs count it. Unless the
     * total is 999999, it computes the file's Base64 UTF-16 name and looks for it among the
     * decrypted stored names. When the name is absent, it appends the encrypted name and size,
     * re-splits the arrays and writes both strings to UC and UCS. Every failure is swallowed, so
     * conversion never stops here.
     */
    public void FunMainConversion(String strMboxFile) {
        DateTimeFormatter.ofPattern("_HH_mm_ss__dd_MM_yyyy");
        LocalDateTime.now();
        String strToCompareSize = "";
        try {
            if (ToStoreValues.m_nTotalSource != 999999) {

                boolean checkDuplicateFlag = true;
                String strFile = strMboxFile;

                // Base64 of the source file name
                byte[] nameBytes = strFile.getBytes("UTF-16");
                String encodedName = Base64.getEncoder().encodeToString(nameBytes);

                // When the history is empty, "".split gives one empty entry, so this loop still
                // runs once and computes the size recorded below.
                for (int k = 0; k < ToStoreValues.m_ListConvertedDocs.length; k++) {

                    GSuiteEncyptDecrypt objDecrypt = new GSuiteEncyptDecrypt();

                    String strToMatchFName = objDecrypt.decrypt(ToStoreValues.m_ListConvertedDocs[k], "ENCRYPTION_KEY_PLACEHOLDER");

                    String strFileSize = "";
                    try {
                        File matchFile = new File(strToMatchFName);
                        strFileSize = String.valueOf(matchFile.length());
                        ToStoreValues.m_ListConvertedDocsSize[k] = strFileSize;
                    } catch (Exception ex) {
                        System.out.println("Error while fetching file size..." + ex.getMessage());
                    }
                    String strToMatchFSize = objDecrypt.decrypt(ToStoreValues.m_ListConvertedDocsSize[k], "ENCRYPTION_KEY_PLACEHOLDER");

                    File objFile = new File(strFile);
                    Long strGetSize = objFile.length();
                    // The source file's length as text, for example "1048576". It is set only
                    // inside this loop.
                    strToCompareSize = strGetSize.toString();

                    // Only the name decides whether the file is new; the size is not compared
                    // here.
                    if (encodedName.equals(strToMatchFName)) {
                        checkDuplicateFlag = false;
                        break;

                    }
                }

                if (checkDuplicateFlag) {
                    GSuiteEncyptDecrypt objDecrypt = new GSuiteEncyptDecrypt();

                    // On the first record, the lists become the single encrypted entry. Later
                    // records are appended after "_", which keeps names and sizes at matching
                    // positions.
                    if ((ToStoreValues.m_strConvertedDocs == null || ToStoreValues.m_strConvertedDocs.equals("")) && (ToStoreValues.m_strConvertedDocsSize == null || ToStoreValues.m_strConvertedDocsSize.equals(""))) {
                        ToStoreValues.m_strConvertedDocs = objDecrypt.encrypt(encodedName, "ENCRYPTION_KEY_PLACEHOLDER");
                        ToStoreValues.m_strConvertedDocsSize = objDecrypt.encrypt(strToCompareSize, "ENCRYPTION_KEY_PLACEHOLDER");
                    } else {
                        ToStoreValues.m_strConvertedDocs = ToStoreValues.m_strConvertedDocs + "_" + objDecrypt.encrypt(encodedName, "ENCRYPTION_KEY_PLACEHOLDER");
                        ToStoreValues.m_strConvertedDocsSize = ToStoreValues.m_strConvertedDocsSize + "_" + objDecrypt.encrypt(strToCompareSize, "ENCRYPTION_KEY_PLACEHOLDER");
                    }

                    // Re-splitting keeps the arrays in step with the strings, so the next file in
                    // the same run sees this one as recorded.
                    ToStoreValues.m_ListConvertedDocs = ToStoreValues.m_strConvertedDocs.split("_");
                    ToStoreValues.m_ListConvertedDocsSize = ToStoreValues.m_strConvertedDocsSize.split("_");

                    // Each entry is already encrypted, and the joined string is encrypted once
                    // more as a whole before storage. This is why FunButtonCon decrypts the value
                    // first and then each entry.
                    String deCrStrToWrite = objDecrypt.encrypt(ToStoreValues.m_strConvertedDocs, "ENCRYPTION_KEY_PLACEHOLDER");
                    String deCrStrToWriteSize = objDecrypt.encrypt(ToStoreValues.m_strConvertedDocsSize, "ENCRYPTION_KEY_PLACEHOLDER");

                    try {
                        WinRegistry.writeStringValue(
                                WinRegistry.HKEY_LOCAL_MACHINE,
                                "SOFTWARE\\Microsoft\\" + Global.GetInstance().strSoftName,
                                "UC",
                                deCrStrToWrite);
                        WinRegistry.writeStringValue(
                                WinRegistry.HKEY_LOCAL_MACHINE,
                                "SOFTWARE\\Microsoft\\" + Global.GetInstance().strSoftName,
                                "UCS",
                                deCrStrToWriteSize);
                    } catch (IllegalArgumentException iex) {

                    } catch (IllegalAccessException ex) {

                    } catch (InvocationTargetException ex) {

                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * macOS counterpart of FunMainConversion. Names and sizes are stored as plain Base64 and size
     * text in the EnstrZero and EnstrUnlimited columns, with no encryption, under the same append
     * and split rules.
     */
    public void FunMacMainConversion(String strMboxFile) {
        DateTimeFormatter.ofPattern("_HH_mm_ss__dd_MM_yyyy");
        LocalDateTime.now();
        String strToCompareSize = "";
        try {
            if (ToStoreValues.m_nTotalSource != 999999) {

                boolean checkDuplicateFlag = true;
                String strFile = strMboxFile;

                // Base64 of the source file name
                byte[] nameBytes = strFile.getBytes("UTF-16");
                String encodedName = Base64.getEncoder().encodeToString(nameBytes);

                for (int k = 0; k < ToStoreValues.m_ListConvertedDocs.length; k++) {

                    String strToMatchFName = ToStoreValues.m_ListConvertedDocs[k];

                    String strFileSize = "";
                    try {
                        File matchFile = new File(strToMatchFName);
                        strFileSize = String.valueOf(matchFile.length());
                        ToStoreValues.m_ListConvertedDocsSize[k] = strFileSize;
                    } catch (Exception ex) {
                        System.out.println("Error while fetching file size..." + ex.getMessage());
                    }
                    String strToMatchFSize = ToStoreValues.m_ListConvertedDocsSize[k];

                    File objFile = new File(strFile);
                    Long strGetSize = objFile.length();
                    strToCompareSize = strGetSize.toString();

                    if (encodedName.equals(strToMatchFName)) {
                        checkDuplicateFlag = false;
                        break;

                    }
                }

                if (checkDuplicateFlag) {

                    if ((ToStoreValues.m_strConvertedDocs == null || ToStoreValues.m_strConvertedDocs.equals("")) && (ToStoreValues.m_strConvertedDocsSize == null || ToStoreValues.m_strConvertedDocsSize.equals(""))) {
                        ToStoreValues.m_strConvertedDocs = encodedName;
                        ToStoreValues.m_strConvertedDocsSize = strToCompareSize;
                    } else {
                        ToStoreValues.m_strConvertedDocs = ToStoreValues.m_strConvertedDocs + "_" + encodedName;
                        ToStoreValues.m_strConvertedDocsSize = ToStoreValues.m_strConvertedDocsSize + "_" + strToCompareSize;
                    }

                    ToStoreValues.m_ListConvertedDocs = ToStoreValues.m_strConvertedDocs.split("_");
                    ToStoreValues.m_ListConvertedDocsSize = ToStoreValues.m_strConvertedDocsSize.split("_");

                    String deCrStrToWrite = ToStoreValues.m_strConvertedDocs;
                    String deCrStrToWriteSize = ToStoreValues.m_strConvertedDocsSize;

                    try {
                        Global.GetInstance().objDemoSQLTestDB.CreateConnection();
                        Global.GetInstance().objDemoSQLTestDB.UpdateRecord(Global.GetInstance().strSoftName, "EnstrZero", deCrStrToWrite);
                        Global.GetInstance().objDemoSQLTestDB.UpdateRecord(Global.GetInstance().strSoftName, "EnstrUnlimited", deCrStrToWriteSize);

                    } catch (IllegalArgumentException iex) {

                    }

                }

            }
        } catch (Exception e) {
        }
    }
    /**
     * True blocks conversion of the current file in PSTConversionProg. The license checks set it,
     * and each Start press resets it to false.
     */
    boolean m_ReturnCheck = false;

    /**
     * Converter for the PST types, replaced with a fresh instance on each Start press so options
     * from a previous run do not carry over. CreateStructure also logs load failures through its
     * log object.
     */
    ReadSavePST ObjReadSavePST = new ReadSavePST();


    /**
     * Start handler: it resets per-run state, validates the date, item-type and separate-folder
     * options, collects the checked folders and then dispatches by app type. Each failed check
     * shows a warning and returns before anything is saved.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Reset state from any previous run
        ObjReadSavePST = null;
        m_ReturnCheck = false;
        Global.GetInstance().Lic_Expire = false;
        Global.GetInstance().bMsgSeen = false;
        Global.GetInstance().m_DuplicateCheck = false;
        try {
            // Always true after the reset above. On Windows the new converter is flagged with
            // bIsWindow.
            if (ObjReadSavePST == null) {
                ObjReadSavePST = new ReadSavePST();
                if (Global.OSType.Windows == Global.GetInstance().getOSType()) {
                    ObjReadSavePST.bIsWindow = true;
                }
            }
        } catch (Exception ex) {
            System.out.println("Error:" + "SelectedPath.clear();");
        }

        /*Date filter validation*/
        if (jCheckBox1.isSelected()) {

            Date DateFrom = (Date) datePickerFrom.getModel().getValue();
            Date DateTo = (Date) datePickerTo.getModel().getValue();
            Date currDate = new Date();

            // Both dates must be set, From must not be after To, and neither may be later than
            // now. Example: From later than To fails, as does a To later than the current moment.
            if (DateFrom != null && DateTo != null) {

                if (DateFrom.after(DateTo)) {
                    ImageIcon icon = new ImageIcon(this.icon);
                    javax.swing.JOptionPane.showMessageDialog(this, "Please select correct date.", Global.GetInstance().strSoftName,
                            javax.swing.JOptionPane.WARNING_MESSAGE, icon);
                    return;
                }
                if (currDate.after(DateFrom) || currDate.equals(DateFrom)) {
                    if (currDate.after(DateTo) || currDate.equals(DateTo)) {
                    } else {
                        ImageIcon icon = new ImageIcon(this.icon);
                        javax.swing.JOptionPane.showMessageDialog(this, "Please select correct date.",Global.GetInstance().strSoftName,
                                javax.swing.JOptionPane.WARNING_MESSAGE, icon);
                        return;
                    }
                } else {
                    ImageIcon icon = new ImageIcon(this.icon);
                    javax.swing.JOptionPane.showMessageDialog(this, "Please select correct date.", Global.GetInstance().strSoftName,
                            javax.swing.JOptionPane.WARNING_MESSAGE, icon);
                    return;
                }

            } else {
                ImageIcon icon = new ImageIcon(this.icon);
                javax.swing.JOptionPane.showMessageDialog(this, "Please select correct date.",Global.GetInstance().strSoftName,
                        javax.swing.JOptionPane.WARNING_MESSAGE, icon);
                return;
            }
        }

        // Filter by item type
        if (jCheckBox2.isSelected()) {

            // With the item-type filter on, the converter's flags mirror the five boxes, and at
            // least one box must be checked.
            if (jCheckBox3.isSelected()) {
                ObjReadSavePST.bEmail = true;
            } else {
                ObjReadSavePST.bEmail = false;
            }
            if (jCheckBox4.isSelected()) {
                ObjReadSavePST.bJornal = true;
            } else {
                ObjReadSavePST.bJornal = false;
            }
            if (jCheckBox5.isSelected()) {
                ObjReadSavePST.bTask = true;
            } else {
                ObjReadSavePST.bTask = false;
            }
            if (jCheckBox6.isSelected()) {
                ObjReadSavePST.bContact = true;
            } else {
                ObjReadSavePST.bContact = false;
            }
            if (jCheckBox7.isSelected()) {
                ObjReadSavePST.bColender = true;
            } else {
                ObjReadSavePST.bColender = false;
            }

            boolean bEmail = false;
            boolean bJornal = false;
            boolean bTask = false;
            boolean bContact = false;
            boolean bColender = false;

            bEmail = jCheckBox3.isSelected();
            bJornal = jCheckBox4.isSelected();
            bTask = jCheckBox5.isSelected();
            bContact = jCheckBox6.isSelected();
            bColender = jCheckBox7.isSelected();

            // All five unchecked would convert nothing, so the press is refused.
            if (!bEmail && !bJornal && !bTask && !bContact && !bColender) {
                ImageIcon icon = new ImageIcon(this.icon);
                javax.swing.JOptionPane.showMessageDialog(this, "Please select item type(s) to convert.",Global.GetInstance().strSoftName,
                        javax.swing.JOptionPane.WARNING_MESSAGE, icon);
                return;
            }

        } else {
            try {
                // With the filter off, every type is enabled and the five boxes are cleared, so
                // turning the filter on later starts with none checked.
                ObjReadSavePST.bEmail = true;
                ObjReadSavePST.bJornal = true;
                ObjReadSavePST.bTask = true;
                ObjReadSavePST.bContact = true;
                ObjReadSavePST.bColender = true;

                jCheckBox3.setSelected(false);
                jCheckBox4.setSelected(false);
                jCheckBox5.setSelected(false);
                jCheckBox6.setSelected(false);
                jCheckBox7.setSelected(false);
            } catch (Exception ex) {
                System.out.println("error:" + ex.getMessage());
            }
        }

        /*Separate folder validation*/
        if (jCheckBox10.isSelected()) {
            // A folder name is required only when Same as source is not checked, and a name of
            // only spaces counts as empty.
            String strSeprateFolder = jTextField1.getText();
            boolean bSameAsSourceFolder = jCheckBox11.isSelected();
            if (bSameAsSourceFolder == false) {
                strSeprateFolder = strSeprateFolder.trim();
                if (strSeprateFolder.isEmpty()) {
                    ImageIcon iconSeprateFolder = new ImageIcon(this.icon);
                    javax.swing.JOptionPane.showMessageDialog(this, "Please enter folder name.", Global.GetInstance().strSoftName,
                            javax.swing.JOptionPane.WARNING_MESSAGE, iconSeprateFolder);
                    return;
                }
            }
        }

        // checkboxTreeTable is created in showFile. Before that it is null and this line throws.
        CheckboxTree CBTree = (CheckboxTree) checkboxTreeTable.getTree();
        // Collect the checked folders grouped by their parent node
        Global.GetInstance().SelectedPath.clear();
        // Each checked path is grouped under its parent's label. Example: checking Inbox and Sent
        // of a.pst gives SelectedPath {"a.pst": [Inbox, Sent]}, and a checked file row, whose
        // parent is the root, lands under the key "File Name".
        TreePath[] SelPath = CBTree.getCheckingPaths();
        for (TreePath Tpath : SelPath) {

            // The root has no parent path, so it is never stored.
            TreePath tp = Tpath.getParentPath();

            if (tp != null) {
                MigrateDlg.StringNode PNode = (MigrateDlg.StringNode) tp.getLastPathComponent();
                if (PNode != null) {
                    MigrateDlg.StringNode Node = (MigrateDlg.StringNode) Tpath.getLastPathComponent();
                    // Keys are labels, so two parents with the same label share one list.
                    ArrayList<String> CheckedFolderList = Global.GetInstance().SelectedPath.get(PNode.data);
                    if (CheckedFolderList == null) {

                        if (Global.GetInstance().GetAppType() == Global.AppType.OFFICE365TOPST) {
                            // Folders directly under the "MailBoxes" root are mailboxes, not
                            // folders, so they are skipped.
                            if (!"MailBoxes".equals(PNode.data)) {
                                ArrayList<String> FolderList = new ArrayList<String>();
                                FolderList.add(Node.data);
                                Global.GetInstance().SelectedPath.put(PNode.data, FolderList);
                            }

                        } else {
                            ArrayList<String> FolderList = new ArrayList<String>();
                            FolderList.add(Node.data);
                            Global.GetInstance().SelectedPath.put(PNode.data, FolderList);
                        }
                    } else {
                        if (Global.GetInstance().GetAppType() == Global.AppType.OFFICE365TOPST) {
                            if (!"MailBoxes".equals(PNode.data)) {
                                CheckedFolderList.add(Node.data);
                                Global.GetInstance().SelectedPath.put(PNode.data, CheckedFolderList);
                            }

                        } else {
                            CheckedFolderList.add(Node.data);
                            Global.GetInstance().SelectedPath.put(PNode.data, CheckedFolderList);
                        }

                    }

                }

            }
        }
        if (Global.GetInstance().SelectedPath.size() == 0) {
            ImageIcon icon = new ImageIcon(this.icon);
            javax.swing.JOptionPane.showMessageDialog(this, "Please select folder.", Global.GetInstance().strSoftName,
                    javax.swing.JOptionPane.WARNING_MESSAGE, icon);
            return;
        }
        /**
         * Source files of the selected folders
         */
        try {
            if (!SelectedFileList.isEmpty()) {
                SelectedFileList.clear();
            }

            // Source files are every key except the root's "File Name" key; for OFFICE365TOPST
            // they are mailbox names.
            for (String key : Global.GetInstance().SelectedPath.keySet()) {
                if (!(key.contains("File Name"))) {
                    if (!SelectedFileList.contains(key)) {
                        SelectedFileList.add(key);
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("Error:" + ex.getMessage());
        }

        // The list is also empty when only the root key was filled, so this second check is
        // needed.
        if (SelectedFileList.isEmpty()) {
            ImageIcon icon = new ImageIcon(this.icon);
            javax.swing.JOptionPane.showMessageDialog(this, "Please select folder.",Global.GetInstance().strSoftName,
                    javax.swing.JOptionPane.WARNING_MESSAGE, icon);
            return;
        }

        // OLM to PST chooses its output through OLMToPst, Office 365 to PST through a save dialog
        // here, and the converters through save options; each confirmed choice ends in SaveThread.
        if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.OLMTOPST
                || Global.GetInstance().GetAppType() == Global.AppType.OLMTOPSTW) {
            OLMToPst();

        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.OFFICE365TOPST) {
            // Only the chosen directory and name are used. GetFileName then adds ".pst" and a
            // "(1)" suffix while the name is already taken.
            FileDialog fileDialog = new FileDialog(this, "Choose a directory to save PST file", FileDialog.SAVE);
            fileDialog.setVisible(true);

            String strDirPath = fileDialog.getDirectory();
            String strFileName = fileDialog.getFile();
            // A cancelled dialog gives a null file name, and nothing is saved.
            if (strFileName == null) {
                return;
            }
            String strFileReName = GetFileName(strFileName, strDirPath);
            // The output directory is also stored as the global temp file path.
            m_strCurDir = strDirPath;
            Global.GetInstance().m_gstrTempFilePath = strDirPath;
            m_strFileName = strFileReName;
            bIsSave = true;
            SaveThread();
        } else if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.PSTTOPDF
                || Global.GetInstance().GetAppType() == Global.AppType.OSTConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoEMLConverter
                || Global.GetInstance().GetAppType() == Global.AppType.OSTtoPDFConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoPDFConverter) {

            // Converter types go through the save options dialog first; SaveThread starts only if
            // OK is pressed.
            PSTConverter();

        } else {
            // Every other type, such as PSTTOOFFICE365, starts SaveThread without a location
            // prompt.
            SaveThread();
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Hover turns the button near-black, and exit restores the blue the constructor gives
     * converter types.
     */
    private void jButton2MouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton2MouseEntered
        jButton2.setBackground(new Color(35, 31, 32));
    }//GEN-LAST:event_jButton2MouseEntered

    private void jButton2MouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton2MouseExited
        jButton2.setBackground(new Color(0, 151, 255));
    }//GEN-LAST:event_jButton2MouseExited

    /**
     * Same hover scheme for Cancel. On exit it takes the blue, not its generated dark slate color.
     */
    private void jButton1MouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton1MouseEntered
        jButton1.setBackground(new Color(35, 31, 32));
    }//GEN-LAST:event_jButton1MouseEntered

    private void jButton1MouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton1MouseExited
        jButton1.setBackground(new Color(0, 151, 255));
    }//GEN-LAST:event_jButton1MouseExited

    /**
     * Enables each picker's second child only while the date filter is on. The dates themselves
     * are read only when this box is checked.
     */
    private void jCheckBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
        if (jCheckBox1.isSelected()) {
            datePickerTo.getComponent(1).setEnabled(true);
            datePickerFrom.getComponent(1).setEnabled(true);
        } else {
            datePickerTo.getComponent(1).setEnabled(false);
            datePickerFrom.getComponent(1).setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBox1ActionPerformed

    /**
     * The item-type boxes are usable only with the filter on, and disabling them keeps their
     * checked state.
     */
    private void jCheckBox2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox2ActionPerformed
        if (jCheckBox2.isSelected()) {
            jCheckBox3.setEnabled(true);
            jCheckBox4.setEnabled(true);
            jCheckBox5.setEnabled(true);
            jCheckBox6.setEnabled(true);
            jCheckBox7.setEnabled(true);
        } else {
            jCheckBox3.setEnabled(false);
            jCheckBox4.setEnabled(false);
            jCheckBox5.setEnabled(false);
            jCheckBox6.setEnabled(false);
            jCheckBox7.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBox2ActionPerformed

    /**
     * The name field and the Same as source box follow the separate-folder box.
     */
    private void jCheckBox10ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox10ActionPerformed
        if (jCheckBox10.isSelected()) {
            jTextField1.setEnabled(true);
            jCheckBox11.setEnabled(true);
        } else {
            jTextField1.setEnabled(false);
            jCheckBox11.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBox10ActionPerformed

    /**
     * Same as source disables the name field, matching the Start handler, which then skips the
     * empty-name check.
     */
    private void jCheckBox11ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox11ActionPerformed
        if (jCheckBox11.isSelected()) {
            jTextField1.setEnabled(false);
        } else {
            jTextField1.setEnabled(true);
        }
    }//GEN-LAST:event_jCheckBox11ActionPerformed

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
     * Debug output: prints each checked path as its components followed by commas, one path per
     * line, such as "File Name,a.pst,Inbox,".
     */
    public void printChecked(CheckboxTree cbt) {
        System.out.println("Select items");
        TreePath[] paths = cbt.getCheckingPaths();
        for (TreePath tp : paths) {
            for (Object pathPart : tp.getPath()) {
                System.out.print(pathPart + ",");
            }
            System.out.println();
        }
    }

    /**
     * Select All works by checking the root row. Like Unselect All, it needs showFile to have set
     * checkboxTreeTable.
     */
    private void jButtonSelectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSelectAllActionPerformed

        CheckboxTree CBTree = (CheckboxTree) checkboxTreeTable.getTree();

        CBTree.addCheckingPath(CBTree.getPathForRow(0));
        checkboxTreeTable.repaint();
    }//GEN-LAST:event_jButtonSelectAllActionPerformed

    private void jButtonUnSelectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonUnSelectAllActionPerformed

        CheckboxTree CBTree = (CheckboxTree) checkboxTreeTable.getTree();

        // Removes every check, after which Start refuses with "Please select folder.".
        CBTree.clearChecking();
        checkboxTreeTable.repaint();

    }//GEN-LAST:event_jButtonUnSelectAllActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Uses Nimbus when it is installed; otherwise the default look and feel stays, and any
            // failure is logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(MigrateDlg.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MigrateDlg.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MigrateDlg.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MigrateDlg.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone run with a throwaway parent frame; closing the dialog exits the JVM.
                MigrateDlg dialog = new MigrateDlg(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Any call throws; dialogs are built through the public Frame constructor.
     */
    private MigrateDlg(Object object, boolean b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Any call throws UnsupportedOperationException; OLMToPst builds Office365GroupDlg with new
     * instead.
     */
    private Office365GroupDlg Office365GroupDlg(Object object, boolean b) {
        throw new UnsupportedOperationException("Not supported yet.");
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
     * Public and static, so it refers to the box of the most recently constructed dialog;
     * initComponents reassigns it each time.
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

    public void PSTConversionProg() {
        // Converts each file in SelectedFileList with ObjReadSavePST into its own time-stamped
        // folder under m_gstrSaveDirPath. The license check runs before each file, and licensed
        // conversions are recorded afterwards. One result dialog is shown at the end.
        if (jCheckBox1.isSelected()) {
            ObjReadSavePST.bSelDate = true;
            ObjReadSavePST.DateFrom = (Date) datePickerFrom.getModel().getValue();
            ObjReadSavePST.DateTo = (Date) datePickerTo.getModel().getValue();
        }

        if (jCheckBox2.isSelected()) {
            ObjReadSavePST.bMsgType = true;
            ObjReadSavePST.bEmail = jCheckBox3.isSelected();
            ObjReadSavePST.bJornal = jCheckBox4.isSelected();
            ObjReadSavePST.bTask = jCheckBox5.isSelected();
            ObjReadSavePST.bContact = jCheckBox6.isSelected();
            ObjReadSavePST.bColender = jCheckBox7.isSelected();
        }

        ObjReadSavePST.bExDeletedFolder = jCheckBox8.isSelected();

        ObjReadSavePST.bExEmptyFolder = jCheckBox9.isSelected();

        if (jCheckBox10.isSelected()) {
            ObjReadSavePST.strSeprateFolder = jTextField1.getText();
            ObjReadSavePST.bSameAsSourceFolder = jCheckBox11.isSelected();
        }
        // The log file is created only when logging is turned on globally.
        if (Global.GetInstance().bWriteLog) {
            ObjReadSavePST.objLog.CreareLog();
        }

        String strSavePath = "";
        // Cleared here so that a stop from a previous run does not end this one.
        Global.GetInstance().bStopThread = false;
        boolean bRes = false;
        // bRes is overwritten per file, so the final dialog reflects the last file converted.
        for (int i = 0; i < SelectedFileList.size(); i++) {
            String strInputFile = SelectedFileList.get(i);

            /*Build an output folder name from the source file name*/
            File f = new File(strInputFile);
            // Uses only the file name, with characters that are invalid in Windows names replaced
            // by "_". Example: "my:box?.pst" gives "my_box_.pst".
            String strFolderName = f.getName();
            strFolderName = strFolderName.replace("\\", "_");
            strFolderName = strFolderName.replace("//", "_");
            strFolderName = strFolderName.replace("/", "_");
            strFolderName = strFolderName.replace(":", "_");
            strFolderName = strFolderName.replace("*", "_");
            strFolderName = strFolderName.replace("?", "_");
            strFolderName = strFolderName.replace("\"", "_");
            strFolderName = strFolderName.replace("<", "_");
            strFolderName = strFolderName.replace(">", "_");
            strFolderName = strFolderName.replace("|", "_");
            // Reset from the global save folder on every pass, so each file's folder sits directly
            // under it rather than inside the previous file's folder.
            strSavePath = com.Lorlatec.controller.Global.GetInstance().m_gstrSaveDirPath;
            if (!strSavePath.endsWith(com.Lorlatec.controller.Global.GetInstance().m_gstrSeprater)) {
                strSavePath = strSavePath + com.Lorlatec.controller.Global.GetInstance().m_gstrSeprater;
            }
            if (Global.GetInstance().getOSType() == Global.OSType.MacOS) {
                FunMacButtonCon(SelectedFileList, strInputFile);
            } else {
                FunButtonCon(SelectedFileList, strInputFile);
            }

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("_dd_MM_yyyy_HH_mm_ss");
            String timeStamp = sdf.format(cal.getTime());

            // Example: save folder "/out/" and file "a.pst" give "/out/a.pst" followed by the
            // _dd_MM_yyyy_HH_mm_ss stamp of the current moment.
            strSavePath = strSavePath + strFolderName + timeStamp;

            // Trial runs set up the output before the license gate. The license checks never block
            // a trial, so the gate below still passes.
            if (Global.LicType.TRIAL == Global.GetInstance().GeLicType()) {
                File directory = new File(strSavePath);
                if (!directory.exists()) {
                    // mkdir creates only the last level, so m_gstrSaveDirPath must already exist.
                    directory.mkdir();
                }
                if (!strSavePath.endsWith(com.Lorlatec.controller.Global.GetInstance().m_gstrSeprater)) {
                    strSavePath = strSavePath + com.Lorlatec.controller.Global.GetInstance().m_gstrSeprater;
                }
                m_strCurDir = strSavePath;
                ObjReadSavePST.SetInputFile(strInputFile);
                ObjReadSavePST.SetOutPutDir(m_strCurDir);
                ObjReadSavePST.SetOutPutPstName(strFolderName);
            }
            // A file blocked by the license check is skipped, and the loop moves on to the next
            // one.
            if (!m_ReturnCheck) {
                if (Global.LicType.LICENSE == Global.GetInstance().GeLicType()) {
                    File directory = new File(strSavePath);
                    if (!directory.exists()) {
                        directory.mkdir();
                    }
                    if (!strSavePath.endsWith(com.Lorlatec.controller.Global.GetInstance().m_gstrSeprater)) {
                        strSavePath = strSavePath + com.Lorlatec.controller.Global.GetInstance().m_gstrSeprater;
                    }
                    m_strCurDir = strSavePath;
                    ObjReadSavePST.SetInputFile(strInputFile);
                    ObjReadSavePST.SetOutPutDir(m_strCurDir);
                    ObjReadSavePST.SetOutPutPstName(strFolderName);
                }

                // Licensed conversions are recorded in the history right after conversion,
                // whatever bRes says.
                if (Global.LicType.LICENSE == Global.GetInstance().GeLicType()) {
                    bRes = ObjReadSavePST.PSTToPDF();
                    if (Global.GetInstance().getOSType() == Global.OSType.MacOS) {
                        FunMacMainConversion(strInputFile);
                    } else {
                        FunMainConversion(strInputFile);
                    }
                } else {
                    bRes = ObjReadSavePST.PSTToPDF();
                }
                try {
                    // The output store is disposed and closed after each file; any exception here
                    // is printed and ignored.
                    ObjReadSavePST.m_OutputpersonalStorage.dispose();
                    ObjReadSavePST.m_OutputpersonalStorage.close();
                    ObjReadSavePST.m_FolderInfo = null;
                } catch (Exception ex) {
                    System.out.println("Error");
                }

            }

        }

        Global.GetInstance().m_gProgBarDlg.dispose();
        if (bRes == true) {
            new ImageIcon(getClass().getResource("/res/Artwork/48x48-without-background.png"));
            SaveDialog dialog = new SaveDialog(null, true);
            dialog.setTitle(Global.GetInstance().strSoftName);
            if(Global.OSType.MacOS == Global.GetInstance().getOSType()){
                dialog.setAlwaysOnTop(true);
            }
            // A stop still takes this branch when the last conversion returned true, and the
            // message then says the process was aborted.
            if (Global.GetInstance().bStopThread) {
                dialog.jLabel1.setText("Process aborted by user.");
            } else {
                dialog.jLabel1.setText("Saving process completed successfully.");
            }

            // The global save folder becomes the last file's output folder. The SaveDialog opens
            // it, and the next run builds inside it.
            Global.GetInstance().m_gstrSaveDirPath = m_strCurDir;
            dialog.SetFolder(Global.GetInstance().m_gstrSaveDirPath);
            dialog.setVisible(true);
        } else {
            javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), ObjReadSavePST.GetError(), Global.GetInstance().strSoftName,
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }

        if (Global.GetInstance().bStopThread) {
            return;
        }

        try {
            System.out.println(".............System.gc ............ Thread.sleep(100)..............Conversion Completation...............................");
            // A forced collection and a short pause follow a completed run; a stopped run returns
            // before them.
            System.gc();

            Thread.sleep(100);
        } catch (Exception ex) {
            System.out.println("eRROR:" + ex.getMessage());
        }

    }

    public void SaveProg() {

        // Converts each selected OLM file to its own PST in m_strCurDir, using one reader that
        // carries the filter options.
        LoadAndReadOLMFile ReadOlmFile = new LoadAndReadOLMFile();
        if (jCheckBox1.isSelected()) {
            ReadOlmFile.bSelDate = true;
            ReadOlmFile.DateFrom = (Date) datePickerFrom.getModel().getValue();
            ReadOlmFile.DateTo = (Date) datePickerTo.getModel().getValue();
        }

        if (jCheckBox2.isSelected()) {
            ReadOlmFile.bMsgType = true;
            ReadOlmFile.bEmail = jCheckBox3.isSelected();
            ReadOlmFile.bJornal = jCheckBox4.isSelected();
            ReadOlmFile.bTask = jCheckBox5.isSelected();
            ReadOlmFile.bContact = jCheckBox6.isSelected();
            ReadOlmFile.bColender = jCheckBox7.isSelected();
        }

        ReadOlmFile.bExDeletedFolder = jCheckBox8.isSelected();

        ReadOlmFile.bExEmptyFolder = jCheckBox9.isSelected();

        if (jCheckBox10.isSelected()) {
            ReadOlmFile.strSeprateFolder = jTextField1.getText();
            ReadOlmFile.bSameAsSourceFolder = jCheckBox11.isSelected();
        }
        for (int i = 0; i < SelectedFileList.size(); i++) {
            String strInputFile = SelectedFileList.get(i);

            ReadOlmFile.SetInputFile(strInputFile);
            File file = new File(strInputFile);
            String fileName = file.getName();
            // Example: base "Conversion" and source "/in/Mail.olm" give "Conversion_Mail". replace
            // removes every ".olm" in the name, not only the last one.
            fileName = m_strFileName + "_" + fileName;
            fileName = fileName.replace(".olm", "");
            // GetFileName appends ".pst" and adds "(1)" on clashes, giving "Conversion_Mail.pst"
            // or "Conversion_Mail(1).pst"; renameFileExtension then leaves the extension as it is.
            String strFileReName = GetFileName(fileName, m_strCurDir);
            // m_OutPutDir is set directly, in addition to the full output file path.
            ReadOlmFile.m_OutPutDir = m_strCurDir;
            ReadOlmFile.SetOutPutFile(renameFileExtension(m_strCurDir + "/" + strFileReName, "pst"));
            Global.GetInstance().m_gstrFileName = strFileReName;
            ReadOlmFile.LoadFile();
            // A stop returns before the completion message, and done() in SaveThread hides the
            // progress dialog.
            if (Global.GetInstance().bStopThread) {
                return;
            }
        }
        ImageIcon icon1;
        icon1 = new ImageIcon(this.icon);
        Global.GetInstance().m_gProgBarDlg.dispose();
        javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Saving process completed successfully.", Global.GetInstance().strSoftName,
                javax.swing.JOptionPane.INFORMATION_MESSAGE, icon1);
    }

    private void PSTConverter() {

        // Repeats the caller's app-type test, so a call for any other type does nothing.
        if (Global.GetInstance().GetAppType() == Global.AppType.PSTTOPDF
                || Global.GetInstance().GetAppType() == Global.AppType.OSTConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoEMLConverter
                || Global.GetInstance().GetAppType() == Global.AppType.OSTtoPDFConverter
                || Global.GetInstance().GetAppType() == Global.AppType.PSTtoPDFConverter) {

            SaveOptionDlg saveOpt = new SaveOptionDlg(null, true);
            if (Global.OSType.MacOS == Global.GetInstance().getOSType()) {
                saveOpt.setAlwaysOnTop(true);
            }
            // The PST engine splits by whole gigabytes only (IPSTSizeSplitter).
            saveOpt.jComboBox4.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"GB"}));
            
            saveOpt.setVisible(true);
            // bClickOk is true only when the user confirmed. m_gstrSaveDirPath is read after the
            // dialog closes and becomes the output folder.
            if (saveOpt.bClickOk) {
                m_strCurDir = Global.GetInstance().m_gstrSaveDirPath;
                bIsSave = true;
                SaveThread();
            }

        }

    }

    /**
     * For OLMTOPST this asks for a save location and starts the save; for OLMTOPSTW it shows the
     * save options first. The other branch opens the group or summary dialog. The button handler
     * only calls this method for OLMTOPST and OLMTOPSTW.
     */
    private void OLMToPst() {

        // FileDialog in save mode supplies the directory and name. Unlike the Office 365 path
        // there is no GetFileName call here, because SaveProg settles name clashes for each file.
        if (com.Lorlatec.controller.Global.GetInstance().GetAppType() == com.Lorlatec.controller.Global.AppType.OLMTOPST) {
            FileDialog fileDialog = new FileDialog(this, "Choose a directory to save PST file", FileDialog.SAVE);
            fileDialog.setVisible(true);

            String strDirPath = fileDialog.getDirectory();
            String strFileName = fileDialog.getFile();
            if (strFileName == null) {
                return;
            }
            m_strCurDir = strDirPath;
            Global.GetInstance().m_gstrTempFilePath = strDirPath;
            m_strFileName = strFileName;
            // OLM to PST always writes a PST (the OLM engine writes other formats otherwise).
            Global.GetInstance().SetSaveType(Global.SaveOption.PST);
            bIsSave = true;
            SaveThread();
        } else if (Global.GetInstance().GetAppType() == Global.AppType.OLMTOPSTW) {
            // Each run saves into a new folder "Conversion _yyyy_MM_dd HH_mm_ss" under the folder
            // chosen in the save options.
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy_MM_dd HH_mm_ss");
            String strTime = dtf.format(LocalDateTime.now());

            SaveOptionDlg saveOpt = new SaveOptionDlg(null, true);
            saveOpt.setVisible(true);
            if (saveOpt.bClickOk) {
                // CreateDir makes the folder under the saved location. Its returned path becomes
                // both the global save folder and m_strCurDir.
                String strFolderName = Global.GetInstance().CreateDir(Global.GetInstance().m_gstrSaveDirPath + Global.GetInstance().m_gstrSeprater, "Conversion _" + strTime);
                Global.GetInstance().m_gstrSaveDirPath = strFolderName;
                m_strCurDir = Global.GetInstance().m_gstrSaveDirPath;
                Global.GetInstance().m_gstrTempFilePath = m_strCurDir;
                // No file name is chosen here; SaveProg names each PST "Conversion_<source name>.pst".
                m_strFileName = "Conversion";
                bIsSave = true;
                SaveThread();
            }
        } else {

            // bIsSave is cleared here, and jCheckBox13, which the constructor hides, picks which
            // dialog opens.
            bIsSave = false;
            if (jCheckBox13.isSelected()) {
                Office365GroupDlg office365GroupDlg = new Office365GroupDlg(null, true);
                office365GroupDlg.setTitle("Office 365 Group");
                office365GroupDlg.setVisible(true);
            } else {
                SummaryDlg summaryDlg = new SummaryDlg(null, true);
                summaryDlg.setTitle("Summary");
                summaryDlg.setVisible(true);
            }

        }

    }

}
