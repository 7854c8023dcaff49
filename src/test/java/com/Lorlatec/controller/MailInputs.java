/*
 * Shared helpers for GUI tests: they search container trees for components, poll for windows and
 * message boxes, and drive MigrateDlg's Start button and the AWT file dialog. They also read and
 * set CheckboxTree folder checks, count PST folder contents with Aspose, and write small OLM zip
 * archives and EML files as inputs. Waiting works by polling Window.getWindows with sleeps on the
 * calling thread. Actions that open modal dialogs are queued on the event thread with invokeLater,
 * so the caller stays free to answer them. nextMessage sets the static progressWithMessage flag as
 * a side effect, and migrateDlg sets the Global app and licence type before it creates the dialog.
 */
package com.Lorlatec.controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import CheckBoxTreeTable.CheckboxTree;
import CheckBoxTreeTable.TreeNodeObject;
import CheckBoxTreeTable.sun.JOCheckboxTreeTable;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.PersonalStorage;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Small OLM and EML inputs for the tests (OLM layout: see the OlmStorage stand-in), and the
 * window steps they share: find a component, wait for a window or message, drive MigrateDlg.
 */
class MailInputs
{
    /**
     * The report text callers compare against nextMessage's result after a successful save.
     */
    static final String DONE = "Saving process completed successfully.";

    /** The first visible component of the type that passes the test. */
    static <T extends Component> T find(Container container, Class<T> type, java.util.function.Predicate<? super T> test)
    {
        // Depth-first in component order: a child is tested itself before its own children are
        // searched.
        for (Component c : container.getComponents())
        {
            // An invisible child is skipped together with its whole subtree, so components inside
            // hidden panels are never returned.
            if (!c.isVisible())
            {
                continue;
            }
            if (type.isInstance(c) && test.test(type.cast(c)))
            {
                return type.cast(c);
            }
            T found = c instanceof Container ? find((Container) c, type, test) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    static AbstractButton button(Container container, String text)
    {
        // Exact text only: tooltips are not matched, no waiting is done, and null is returned when
        // nothing matches.
        return find(container, AbstractButton.class, b -> text.equals(b.getText()));
    }

    static void closeWindows() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
            {
                // Disposes every window the application has, including the main frame and any
                // leftover modal dialogs.
                w.dispose();
            }
        });
    }

    static <T extends Window> T waitForWindow(Class<T> type) throws Exception
    {
        // Up to 600 polls 100 ms apart, about 60 s, after which an AssertionError is thrown; the
        // windows are read on the calling thread.
        for (int i = 0; i < 600; i++)
        {
            for (Window w : Window.getWindows())
            {
                if (type.isInstance(w) && w.isShowing())
                {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Set by nextMessage: whether a save's progress dialog was still up behind the message. */
    static boolean progressWithMessage;

    /**
     * The text of the next message box or save report, which is then closed; null when none shows
     * within the given seconds.
     */
    static String nextMessage(int seconds) throws Exception
    {
        // seconds * 10 polls of 100 ms, so nextMessage(5) looks 50 times over about 5 s.
        for (int i = 0; i < seconds * 10; i++)
        {
            for (Window w : Window.getWindows())
            {
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class, p -> true) : null;
                // A showing SaveDialog also counts as a message, with its text taken from jLabel1.
                if (pane != null || (w instanceof SaveDialog && w.isShowing()))
                {
                    String text = pane != null ? String.valueOf(pane.getMessage()) : ((SaveDialog) w).jLabel1.getText();
                    // Read before the message is disposed; false when no progress dialog was ever
                    // set.
                    progressWithMessage = Global.m_gProgBarDlg != null && Global.m_gProgBarDlg.isShowing();
                    // Disposing closes the box without pressing any of its buttons.
                    EventQueue.invokeAndWait(w::dispose);
                    return text;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** MigrateDlg opened as the main windows open it (filled by fill), once its tree is loaded. */
    static MigrateDlg migrateDlg(Global.AppType type, java.util.function.Consumer<MigrateDlg> fill) throws Exception
    {
        // Prepares Global the way the main windows do, and clears SelectedPath so that no
        // selection carries over from an earlier test.
        Global.SetAppType(type);
        Global.SetLicType(Global.LicType.TRIAL);
        Global.SetSeparator();
        Global.SelectedPath.clear();
        // Queued, because setVisible on the modal dialog blocks until it closes; startThread runs
        // first so that loading has begun when the dialog appears.
        EventQueue.invokeLater(() -> {
            MigrateDlg dialog = new MigrateDlg(null, true);
            fill.accept(dialog);
            dialog.startThread();
            dialog.setVisible(true);
        });
        MigrateDlg dlg = waitForWindow(MigrateDlg.class);
        // Polls up to 600 times, 100 ms apart, until the tree exists, shows at least two rows and
        // m_gProgDlg is hidden; past that limit the dialog is returned anyway.
        for (int i = 0; i < 600 && (tree(dlg) == null || tree(dlg).getRowCount() < 2 || Global.m_gProgDlg.isShowing()); i++)
        {
            Thread.sleep(100);
        }
        return dlg;
    }

    static CheckboxTree tree(MigrateDlg dlg)
    {
        // The tree of the first JOCheckboxTreeTable in the content pane; null until that table has
        // been added.
        JOCheckboxTreeTable table = find(dlg.getContentPane(), JOCheckboxTreeTable.class, t -> true);
        return table == null ? null : table.getTree();
    }

    /**
     * Presses MigrateDlg's Start and answers the save-as dialog it opens with the file (null:
     * Cancel). The GTK dialog takes the folder set here; AWT's own X11 dialog would not.
     */
    static void startSaveAs(MigrateDlg dlg, File saveAs) throws Exception
    {
        // Queued, because Start opens a modal save-as dialog that answerFileDialog must then
        // answer.
        EventQueue.invokeLater(() -> clickStart(dlg));
        answerFileDialog(saveAs);
    }

    /** Answers the file dialog now showing with the file, as a user choosing it would (null: Cancel). */
    static void answerFileDialog(File saveAs) throws Exception
    {
        // Waits up to about 60 s for the dialog, then answers it on the event thread.
        FileDialog fd = waitForWindow(FileDialog.class);
        EventQueue.invokeAndWait(() -> {
            if (saveAs != null)
            {
                // The directory ends in a separator, and hiding the dialog ends its modal wait so
                // the code that opened it reads the chosen directory and file; with null nothing
                // is set.
                fd.setDirectory(saveAs.getParent() + File.separator);
                fd.setFile(saveAs.getName());
            }
            fd.setVisible(false);
        });
    }

    /** Presses MigrateDlg's Start, hands the save options it opens to options, then presses OK. */
    static void startWithOptions(MigrateDlg dlg, java.util.function.Consumer<SaveOptionDlg> options) throws Exception
    {
        EventQueue.invokeLater(() -> clickStart(dlg));
        SaveOptionDlg opt = waitForWindow(SaveOptionDlg.class);
        // Applying the options and pressing jButton2 happen in one event-thread task, so no other
        // event runs between them.
        EventQueue.invokeAndWait(() -> {
            options.accept(opt);
            opt.jButton2.doClick();
        });
    }

    static void clickStart(MigrateDlg dlg)
    {
        // Whichever of the two captions is showing is pressed; an AssertionError is thrown if
        // neither is.
        for (String text : new String[] { "Start Conversion", "Start Migration" })
        {
            AbstractButton b = button(dlg.getContentPane(), text);
            if (b != null && b.isShowing())
            {
                b.doClick();
                return;
            }
        }
        throw new AssertionError("no Start button");
    }
    /** The tree as folder -> count, for each file. */
    static Map<String, Map<String, String>> shown(CheckboxTree tree)
    {
        // Covers two levels only: children of the root are taken as files and their children as
        // folders, mapped from folder object to its count string; deeper folders are left out.
        Map<String, Map<String, String>> files = new HashMap<String, Map<String, String>>();
        TreeModel model = tree.getModel();
        Object root = model.getRoot();
        for (int i = 0; i < model.getChildCount(root); i++)
        {
            Map<String, String> folders = new HashMap<String, String>();
            Object file = model.getChild(root, i);
            for (int j = 0; j < model.getChildCount(file); j++)
            {
                TreeNodeObject folder = (TreeNodeObject) model.getChild(file, j);
                folders.put((String) folder.getObject(), folder.getCount());
            }
            files.put((String) ((TreeNodeObject) file).getObject(), folders);
        }
        return files;
    }

    /** Leaves every folder checked but the one named. */
    static void uncheck(CheckboxTree tree, String name)
    {
        // Clears every check, then checks each direct folder of the first file except the named
        // one; other files stay unchecked.
        tree.clearChecking();
        TreeModel model = tree.getModel();
        Object file = model.getChild(model.getRoot(), 0);
        for (int j = 0; j < model.getChildCount(file); j++)
        {
            Object folder = model.getChild(file, j);
            if (!name.equals(((TreeNodeObject) folder).getObject()))
            {
                tree.addCheckingPath(new TreePath(new Object[] {model.getRoot(), file, folder}));
            }
        }
    }

    static Map<String, Integer> counts(File pstFile)
    {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        // The file is opened through Aspose's PersonalStorage, counted from the root's subfolders,
        // and closed before the map is returned.
        PersonalStorage pst = PersonalStorage.fromFile(pstFile.getPath());
        count(pst.getRootFolder().getSubFolders(), counts);
        pst.close();
        return counts;
    }

    static void count(FolderInfoCollection folders, Map<String, Integer> counts)
    {
        for (int i = 0; i < folders.size(); i++)
        {
            // Keys are full paths with '/' turned into '\', for example "A/B" becomes "A\B"; the
            // recursion adds every nested level.
            counts.put(folders.get_Item(i).retrieveFullPath().replace('/', '\\'), folders.get_Item(i).getContentCount());
            count(folders.get_Item(i).getSubFolders(), counts);
        }
    }

    static File[] files(File dir, String ext)
    {
        // listFiles returns null when dir is not a readable directory, and that case becomes an
        // empty array.
        File[] found = dir.listFiles((d, n) -> n.endsWith(ext));
        return found == null ? new File[0] : found;
    }

    /** Text that does not compress, so a PST grows by about its length. */
    static String noise(int chars)
    {
        // Seeding with the length makes the text the same for the same length; the letters are
        // a–z, with a space after every 70th one, so noise(140) yields 142 characters.
        Random random = new Random(chars);
        StringBuilder sb = new StringBuilder(chars);
        for (int i = 0; i < chars; i++)
        {
            sb.append((char) ('a' + random.nextInt(26)));
            if (i % 70 == 69)
            {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Writes an OLM with the given folders, each spec "Path/To/Folder:count". Message i of a
     * folder is dated 2020-05-(i+1) and carries bodyChars characters of body.
     */
    static File olm(File file, int bodyChars, String... folders) throws Exception
    {
        // The OLM is a zip whose entries sit under one account path; each spec is split at its
        // last colon, so "Inbox/Sub:3" gives path "Inbox/Sub" and count 3.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
        {
            String base = "Accounts/me@example.com/com.microsoft.__Messages/";
            for (String spec : folders)
            {
                String path = spec.substring(0, spec.lastIndexOf(':'));
                int count = Integer.parseInt(spec.substring(spec.lastIndexOf(':') + 1));
                // The entry name ends in "/", so it is stored as a directory entry for the folder.
                zip.putNextEntry(new ZipEntry(base + path + "/"));
                for (int i = 0; i < count; i++)
                {
                    // Message i is dated day i+1 of the month, so the dates stay valid only for
                    // counts up to 31.
                    String day = String.format("2020-05-%02dT10:00:00", i + 1);
                    String xml = "<emails><email>"
                            + "<OPFMessageCopySubject>" + path.replace('/', ' ') + " " + i + "</OPFMessageCopySubject>"
                            + "<OPFMessageCopySenderAddress>Ann &lt;ann@example.com&gt;</OPFMessageCopySenderAddress>"
                            + "<OPFMessageCopyToAddresses>me@example.com</OPFMessageCopyToAddresses>"
                            + "<OPFMessageCopySentTime>" + day + "</OPFMessageCopySentTime>"
                            + "<OPFMessageCopyReceivedTime>" + day + "</OPFMessageCopyReceivedTime>"
                            + "<OPFMessageCopyBody>body " + i + " " + noise(bodyChars) + "</OPFMessageCopyBody>"
                            + "</email></emails>";
                    // One XML entry per message, named message_<i>.xml within the folder.
                    zip.putNextEntry(new ZipEntry(base + path + "/message_" + i + ".xml"));
                    zip.write(xml.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return file;
    }

    /** Writes dir/name.eml dated date, with an attachment "a.txt" when attach is set. */
    static File eml(File dir, String name, Date date, boolean attach) throws Exception
    {
        // Creates the directory if needed; the session is built from empty Properties.
        dir.mkdirs();
        MimeMessage msg = new MimeMessage(Session.getInstance(new Properties()));
        msg.setFrom(new InternetAddress("ann@example.com"));
        msg.setRecipient(Message.RecipientType.TO, new InternetAddress("me@example.com"));
        msg.setSubject(name);
        msg.setSentDate(date);
        if (attach)
        {
            MimeBodyPart text = new MimeBodyPart();
            text.setText("body of " + name);
            MimeBodyPart att = new MimeBodyPart();
            att.setText("attached text");
            att.setFileName("a.txt");
            // The multipart holds the text body followed by an attachment named a.txt.
            msg.setContent(new MimeMultipart(text, att));
        }
        else
        {
            msg.setText("body of " + name);
        }
        File file = new File(dir, name + ".eml");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // writeTo writes the headers and content in MIME form to dir/<name>.eml.
            msg.writeTo(out);
        }
        return file;
    }
}
