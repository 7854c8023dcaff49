package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.imap.ImapHostManager;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The IMAP tool window driven as a user would, against a local IMAPS server on port 993.
 * Needs a display (xvfb-run).
 */
class ImapToolTest
{
    /**
     * The login helper fills in only host, login and password, and exported rows show port 993, so
     * the window reaches this server through its own preset port.
     */
    static final ServerSetup IMAPS = new ServerSetup(993, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS);
    /**
     * Label captions that side() uses to find the source and destination list panels.
     */
    static final String SRC = "Source mailbox(es)";
    static final String DST = "Destination mailbox(es)";

    /**
     * A static field, so the extension is registered for the whole class and runs the IMAPS server
     * for the tests.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(IMAPS);

    /**
     * A fresh directory for each test, which receives the CSV files written and read through the
     * file dialogs.
     */
    @TempDir
    Path tmp;

    /**
     * Built and shown in setUp on the event thread; tests also reach the static jMapTable and
     * tblModel of its class.
     */
    frmImapToImap frame;

    @BeforeEach
    void setUp() throws Exception
    {
        // Each user logs in with the bare name and password "secret"; "bobby" shares a prefix with
        // "bob", so the remove test can show that dropping bob leaves bobby's login intact.
        for (String user : new String[] {"alice", "bob", "carol", "bobby"}) greenMail.setUser(user + "@localhost", user, "secret");
        // Global state is static and outlives a test in the same JVM, so without this reset a test
        // would start with the accounts, mappings and stop flags left by an earlier one.
        Global.lSourceCredential.clear(); Global.lDestinationCredential.clear(); Global.MapMailBoxAcc.clear();
        Global.SourceUserNameList.clear(); Global.DestinationUserNameList.clear();
        Global.bSourceAddBtn = Global.bDestinationAddBtn = Global.bStopMig = Global.bStopThread = Global.bCsvThread = false;
        // as frmImapToImap.main does before it builds the window
        Global.SetAppType(Global.AppType.IMAPTOIMAP);
        Global.SetLicType(Global.LicType.TRIAL);
        Global.strSoftName = "Kernel Migration for IMAP";
        Global.SetSeparator();
        // invokeAndWait guarantees that frame is assigned and showing before any test step looks
        // for its buttons.
        EventQueue.invokeAndWait(() -> { frame = new frmImapToImap(); frame.setVisible(true); });
    }

    @AfterEach
    void tearDown() throws Exception
    {
        // the window's windowClosed listener ends the JVM
        EventQueue.invokeAndWait(() -> { for (WindowListener l : frame.getWindowListeners()) frame.removeWindowListener(l); });
        // Disposes every window, including modal dialogs a failed test left open, so the next test
        // finds only its own windows.
        MailInputs.closeWindows();
    }

    // ---- helpers ----

    static <T> T onEdt(Callable<T> call) throws Exception
    {
        // One-element arrays carry the result and any throwable out of the lambda, since a lambda
        // can capture only effectively final locals.
        Object[] result = new Object[1];
        Throwable[] error = new Throwable[1];
        EventQueue.invokeAndWait(() -> {
            // Catching Throwable on the event thread makes a failure surface on the test thread
            // instead of being reported by the event queue and lost.
            try { result[0] = call.call(); } catch (Throwable ex) { error[0] = ex; }
        });
        // Errors, including assertion failures thrown inside probes, are rethrown unchanged; any
        // other throwable must be an Exception, because Callable.call declares only Exception.
        if (error[0] instanceof Error) throw (Error) error[0];
        if (error[0] != null) throw (Exception) error[0];
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /** Polls (on the event thread) until the probe gives something other than null or false. */
    static <T> T waitFor(String what, Callable<T> probe) throws Exception
    {
        // A 30-second deadline, checked in polls 50 ms apart, each poll running the probe on the
        // event thread.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end)
        {
            T value = onEdt(probe);
            // Both null and Boolean.FALSE mean not ready, so a probe may return either a found
            // object or a condition; a probe returning Integer 0 already counts as ready.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        // fail throws, so this return is never reached; its generic type only satisfies the
        // compiler.
        return fail("timed out waiting for " + what);
    }

    static <T extends Window> T window(Class<T> type) throws Exception
    {
        // The class's simple name serves as the description in the timeout message.
        return waitFor(type.getSimpleName(), () -> showing(type));
    }

    static <T extends Window> T showing(Class<T> type)
    {
        // Window.getWindows also lists hidden and disposed windows, so the isShowing check leaves
        // only windows that are up now; the first match is returned.
        for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        return null;
    }

    /** Reads the message of the JOptionPane now showing and answers it. */
    static String message(int answer) throws Exception
    {
        // JOptionPane's show methods place the pane inside a JDialog, so every showing JDialog is
        // searched for one.
        JOptionPane pane = waitFor("message", () -> {
            for (Window w : Window.getWindows())
            {
                JOptionPane p = w instanceof JDialog && w.isShowing() ? MailInputs.find((JDialog) w, JOptionPane.class, x -> true) : null;
                if (p != null) return p;
            }
            return null;
        });
        // Setting a value on the pane closes the dialog that JOptionPane built around it, and that
        // value becomes the answer its caller receives, for example NO_OPTION for a confirm
        // dialog.
        String text = onEdt(() -> { pane.setValue(answer); return String.valueOf(pane.getMessage()); });
        // An empty call through invokeAndWait returns only once the event thread is free again,
        // after the events queued by closing the dialog have run.
        onEdt(() -> null); // the code that showed the message has gone on
        return text;
    }

    static AbstractButton button(Container root, String textOrTip) throws Exception
    {
        // Matching on the tooltip as well finds buttons that carry no text; the button must be
        // showing, so a hidden copy of a caption is not picked.
        return waitFor(textOrTip, () -> MailInputs.find(root, AbstractButton.class,
                b -> b.isShowing() && (textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText()))));
    }

    /**
     * The same search, limited to the main window.
     */
    AbstractButton button(String textOrTip) throws Exception
    {
        return button(frame, textOrTip);
    }

    /** The source or destination list panel: nearest container around its caption that holds a list. */
    Container side(String caption) throws Exception
    {
        // Starts at the label carrying the caption and climbs its parents until one holds a
        // showing JList; if the label is missing, or no ancestor holds a list, the probe returns
        // null and waitFor keeps polling.
        return waitFor(caption, () -> {
            Container c = MailInputs.find(frame, JLabel.class, l -> l.isShowing() && caption.equals(l.getText()));
            while (c != null && MailInputs.find(c, JList.class, l -> l.isShowing()) == null) c = c.getParent();
            return c;
        });
    }

    List<Object> items(String caption) throws Exception
    {
        // side() is called here, outside onEdt, because it waits through onEdt itself, and
        // invokeAndWait throws an Error when called on the event thread.
        Container panel = side(caption);
        return onEdt(() -> {
            // The first list in the panel; its model elements are the account names shown, for
            // example "bobby", "bob", "alice".
            JList<?> list = MailInputs.find(panel, JList.class, l -> true);
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < list.getModel().getSize(); i++) items.add(list.getModel().getElementAt(i));
            return items;
        });
    }

    static void click(AbstractButton b)
    {
        // The click is queued and not waited for, because a click that opens a modal dialog blocks
        // its handler until the dialog closes, and invokeAndWait would then hang the test.
        EventQueue.invokeLater(b::doClick);
    }

    /** Opens the login dialog with the given button and fills it; returns the dialog after Add. */
    static ImapLoginDlg login(AbstractButton opener, String user, String password) throws Exception
    {
        // Opening the dialog is asynchronous, so window() polls until the ImapLoginDlg is showing
        // before its fields are filled.
        click(opener);
        ImapLoginDlg dlg = window(ImapLoginDlg.class);
        // The three fields receive the host "localhost", the login and the password.
        onEdt(() -> { dlg.jTextField1.setText("localhost"); dlg.jTextField3.setText(user); dlg.jPasswordField1.setText(password); return null; });
        // After this click the dialog may still be open, for example when the login is refused, so
        // callers decide what to wait for.
        click(dlg.jButton1);
        return dlg;
    }

    static void addAccount(AbstractButton opener, String user) throws Exception
    {
        ImapLoginDlg dlg = login(opener, user, "secret");
        // A successful login closes the dialog, which is the sign that the account was added; the
        // empty onEdt call that follows lets the list and table updates queued by the add run
        // first.
        waitFor("login of " + user, () -> !dlg.isShowing());
        onEdt(() -> null);
    }

    /** Sources and destinations added through the window's buttons. */
    void accounts(String[] sources, String[] destinations) throws Exception
    {
        // The first account on each side goes through the toolbar's Add Source or Add Destination,
        // which the remove test shows returning only after Remove All; later accounts use the
        // panel's own Add button.
        addAccount(button("Add Source"), sources[0]);
        for (int i = 1; i < sources.length; i++) addAccount(button(side(SRC), "Add"), sources[i]);
        addAccount(button("Add Destination"), destinations[0]);
        for (int i = 1; i < destinations.length; i++) addAccount(button(side(DST), "Add"), destinations[i]);
    }

    /** Picks a destination in the combo of the mapping table, as a user would. */
    static void map(int row, String destination) throws Exception
    {
        onEdt(() -> {
            // editCellAt on column 1 installs the combo editor; setting its item and stopping the
            // edit commits the choice to the model as a user's pick would.
            frmImapToImap.jMapTable.editCellAt(row, 1);
            ((JComboBox<?>) frmImapToImap.jMapTable.getEditorComponent()).setSelectedItem(destination);
            // The editor may already have stopped when the selection changed, so it is stopped
            // only while editing is still under way.
            if (frmImapToImap.jMapTable.isEditing()) frmImapToImap.jMapTable.getCellEditor().stopCellEditing();
            return null;
        });
    }

    static List<Object> column(int col) throws Exception
    {
        return onEdt(() -> {
            List<Object> values = new ArrayList<>();
            // tblModel is static: column 0 holds the source account and column 1 the chosen
            // destination, or "--Select Destination--" until one is picked.
            for (int i = 0; i < frmImapToImap.tblModel.getRowCount(); i++) values.add(frmImapToImap.tblModel.getValueAt(i, col));
            return values;
        });
    }

    static void fill(MailFolder folder, int count) throws Exception
    {
        // Each message is stored straight into the GreenMail folder, with no SMTP involved, under
        // the subject "<folder name> <i>", so a folder filled with count n holds n distinct
        // messages.
        for (int i = 0; i < count; i++) folder.store(GreenMailUtil.createTextEmail("bob@localhost", "alice@localhost", folder.getName() + " " + i, "body " + i, IMAPS));
    }

    // ---- jobs ----

    @Test
    void addsAndRemovesAccounts() throws Exception
    {
        // Three accounts on each side in the order bobby, bob, alice; each source becomes one
        // mapping row.
        accounts(new String[] {"bobby", "bob", "alice"}, new String[] {"bobby", "bob", "alice"});

        // a wrong password is refused with a message and adds nothing
        ImapLoginDlg dlg = login(button(side(DST), "Add"), "carol", "wrong");
        assertEquals("Login failed. Please check the server, port, login and password.", message(JOptionPane.OK_OPTION));
        // A refused login leaves the dialog open; jButton2 then closes it without adding the
        // account, so each side still lists exactly three.
        assertTrue(onEdt(dlg::isShowing));
        click(dlg.jButton2);
        waitFor("login closed", () -> !dlg.isShowing());

        assertEquals(List.of("bobby", "bob", "alice"), items(SRC));
        assertEquals(List.of("bobby", "bob", "alice"), items(DST));
        assertEquals(3, Global.lDestinationCredential.size());
        assertEquals(3, Global.lSourceCredential.size());
        assertEquals(List.of("bobby", "bob", "alice"), column(0));
        // Every row keeps the placeholder until a destination is chosen.
        assertEquals(List.of("--Select Destination--", "--Select Destination--", "--Select Destination--"), column(1));

        // remove bob and alice together on each side: bobby's login stays, both others go
        Container src = side(SRC);
        // Indices 1 and 2 are bob and alice; afterwards the one remaining credential must be
        // bobby's.
        onEdt(() -> { MailInputs.find(src, JList.class, l -> true).setSelectedIndices(new int[] {1, 2}); return null; });
        click(button(src, "Remove Selected"));
        // The click is queued, so the test waits for the table to drop to one row before it reads
        // the lists.
        waitFor("bob removed", () -> frmImapToImap.tblModel.getRowCount() == 1);
        assertEquals(List.of("bobby"), items(SRC));
        assertEquals("bobby", Global.lSourceCredential.get(0).m_strSourceUserName);
        assertEquals(1, Global.lSourceCredential.size());
        Container dst = side(DST);
        onEdt(() -> { MailInputs.find(dst, JList.class, l -> true).setSelectedIndices(new int[] {1, 2}); return null; });
        click(button(dst, "Remove Selected"));
        assertEquals(List.of("bobby"), items(DST));
        assertEquals("bobby", Global.lDestinationCredential.get(0).m_strDestiUserName);
        assertEquals(1, Global.lDestinationCredential.size());

        // remove all sources, then all destinations: the add buttons come back
        click(button(src, "Remove All"));
        // Waiting for Add Source to show again is what marks Remove All as done.
        button("Add Source");
        assertTrue(Global.lSourceCredential.isEmpty());
        // Removing every source also empties the mapping table.
        assertEquals(0, (int) onEdt(frmImapToImap.tblModel::getRowCount));
        click(button(side(DST), "Remove All"));
        button("Add Destination");
        assertTrue(Global.lDestinationCredential.isEmpty());
    }

    @Test
    void mapsSourcesToDestinations() throws Exception
    {
        // carol is added on both sides so that mapping it to itself can be tried.
        accounts(new String[] {"alice", "carol"}, new String[] {"bob", "carol"});
        map(0, "bob");

        click(button("Set Filter and Migrate"));
        // Row 1 still shows the placeholder, so migration is refused with this message.
        assertEquals("Please Select Destination  Account.", message(JOptionPane.OK_OPTION));

        map(1, "carol");
        click(button("Set Filter and Migrate"));
        // carol mapped to carol asks for confirmation; answering No builds no mapping, so
        // MapMailBoxAcc stays empty.
        assertEquals("You added same account for Source and Destination.Do you want to continue?", message(JOptionPane.NO_OPTION));
        assertTrue(Global.MapMailBoxAcc.isEmpty());

        map(1, "bob");
        // One destination may serve several sources, here both rows go to bob.
        assertEquals(List.of("bob", "bob"), column(1));
        click(button("Set Filter and Migrate"));
        ImapMigrationDlg dlg = window(ImapMigrationDlg.class);
        // The map goes from source login to destination login and is filled only once the
        // migration dialog opens.
        assertEquals(Map.of("alice", "bob", "carol", "bob"), Global.MapMailBoxAcc);
        // jButton1 becomes enabled once the folder list has loaded.
        waitFor("folder list", () -> dlg.jButton1.isEnabled());
        // New users have only their inbox, so each source gives one row, with the account name in
        // column 1.
        assertEquals(List.of("alice", "carol"), onEdt(() -> {
            List<Object> sources = new ArrayList<>();
            for (int i = 0; i < dlg.jTable1.getRowCount(); i++) sources.add(dlg.jTable1.getValueAt(i, 1));
            return sources;
        }));
        // jButton2 closes the dialog without migrating.
        click(dlg.jButton2);
        waitFor("migration dialog closed", () -> !dlg.isShowing());
    }

    @Test
    void writesAndReadsMappingCsv() throws Exception
    {
        click(button("Download Sample CSV File"));
        // The file dialog is answered by setting its directory and file name and hiding it.
        MailInputs.answerFileDialog(tmp.resolve("sample.csv").toFile());
        Path sample = tmp.resolve("sample.csv");
        // The test waits for a non-empty file and not just for the file, since the file may exist
        // before it has been written.
        waitFor("sample csv", () -> Files.exists(sample) && Files.size(sample) > 0);
        List<String> lines = Files.readAllLines(sample);
        // The sample holds only a header of 16 comma-separated columns.
        assertEquals(1, lines.size());
        assertEquals(16, lines.get(0).split(",").length);
        assertTrue(lines.get(0).startsWith("Source Imap Mailbox,Source Login Account,"));

        accounts(new String[] {"alice", "carol"}, new String[] {"bob"});
        map(0, "bob");
        map(1, "bob");
        click(button("Export mapped list to CSV"));
        MailInputs.answerFileDialog(tmp.resolve("map.csv").toFile());
        Path csv = tmp.resolve("map.csv");
        // Four lines are expected: the header followed by three data lines for two mapped sources
        // and one destination.
        waitFor("mapping csv", () -> Files.exists(csv) && Files.readAllLines(csv).size() == 4);
        lines = Files.readAllLines(csv);
        // Each source row begins with mailbox, login, password, host and port, for example
        // "alice,alice,secret,localhost,993,".
        assertTrue(lines.get(1).startsWith("alice,alice,secret,localhost,993,"), lines.get(1));
        assertTrue(lines.get(1).contains(",bob,bob,secret,localhost,993,"), lines.get(1));
        assertTrue(lines.get(2).startsWith("carol,carol,secret,localhost,993,"), lines.get(2));
        assertTrue(lines.get(3).contains(",bob,bob,secret,localhost,993,"), lines.get(3));

        // empty both sides, then import the file back: rows come with their destinations
        click(button(side(SRC), "Remove All"));
        click(button(side(DST), "Remove All"));
        // Add Destination showing again marks the second Remove All as done.
        button("Add Destination");
        assertEquals(0, (int) onEdt(frmImapToImap.tblModel::getRowCount));
        click(button("Import from CSV"));
        MailInputs.answerFileDialog(tmp.resolve("map.csv").toFile());
        // Rows appear before the import ends, so the test also waits for the CSV progress bar to
        // go away before it reads the lists.
        waitFor("imported rows", () -> frmImapToImap.tblModel.getRowCount() == 2);
        waitFor("import finished", () -> showing(ImapCSVProgressBar.class) == null);
        assertEquals(List.of("alice", "carol"), column(0));
        assertEquals(List.of("bob", "bob"), column(1));
        assertEquals(List.of("alice", "carol"), items(SRC));
        assertEquals(List.of("bob"), items(DST));
        // The import also adds credentials, one for each source row.
        assertEquals(2, Global.lSourceCredential.size());

        // a second import replaces the first: the export holds only what it shows
        Files.write(tmp.resolve("map2.csv"), List.of(lines.get(0), lines.get(1).replace("bob", "carol")));
        click(button("Import from CSV"));
        MailInputs.answerFileDialog(tmp.resolve("map2.csv").toFile());
        // The row count falls from 2 to 1, so the earlier rows are replaced, not appended.
        waitFor("second import", () -> frmImapToImap.tblModel.getRowCount() == 1);
        waitFor("import finished", () -> showing(ImapCSVProgressBar.class) == null);
        click(button("Export mapped list to CSV"));
        MailInputs.answerFileDialog(tmp.resolve("again.csv").toFile());
        Path again = tmp.resolve("again.csv");
        waitFor("second export", () -> Files.exists(again) && Files.readAllLines(again).size() == 3);
        // No "bob" appears anywhere, so neither bob's destination nor bob's login survived from
        // the first import.
        assertFalse(Files.readString(again).contains("bob"));

        // a blank line is passed over; with two rows on one destination, each listed destination exports its own login
        Files.write(tmp.resolve("map3.csv"), List.of(lines.get(0), lines.get(1), "", lines.get(2), lines.get(2).replace("bob", "carol")));
        click(button("Import from CSV"));
        MailInputs.answerFileDialog(tmp.resolve("map3.csv").toFile());
        waitFor("third import", () -> frmImapToImap.tblModel.getRowCount() == 2);
        waitFor("import finished", () -> showing(ImapCSVProgressBar.class) == null);
        assertEquals(List.of("bob", "carol"), column(1));
        click(button("Export mapped list to CSV"));
        MailInputs.answerFileDialog(tmp.resolve("third.csv").toFile());
        Path third = tmp.resolve("third.csv");
        waitFor("third export", () -> Files.exists(third) && Files.readAllLines(third).size() == 5);
        // The last line is a destination-only row: eight empty source fields, then carol's login,
        // password, host and port.
        assertTrue(Files.readAllLines(third).get(4).startsWith(",,,,,,,,carol,carol,secret,localhost,993,"), Files.readAllLines(third).get(4));
    }

    /** Set Filter and Migrate for alice -> bob: checks the folder list, then migrates INBOX and Work, skipping mail already migrated if asked. */
    void migrateInboxAndWork(int inbox, boolean skip) throws Exception
    {
        // Assumes alice is already mapped to bob, the only row in the table.
        click(button("Set Filter and Migrate"));
        ImapMigrationDlg dlg = window(ImapMigrationDlg.class);
        waitFor("folder list", () -> dlg.jButton1.isEnabled());
        // In the folder table, column 0 is the check mark, column 2 the folder name and column 3
        // its message count.
        DefaultTableModel model = (DefaultTableModel) dlg.jTable1.getModel();
        Map<Object, Object> folders = onEdt(() -> {
            Map<Object, Object> listed = new HashMap<>();
            dlg.jCheckBox5.doClick(); // select all off
            // jCheckBox3 is set to the skip option before any folder is checked.
            dlg.jCheckBox3.setSelected(skip);
            for (int i = 0; i < model.getRowCount(); i++)
            {
                Object folder = model.getValueAt(i, 2);
                listed.put(folder, model.getValueAt(i, 3));
                // With select-all turned off, every row must start unchecked before INBOX and Work
                // are checked one by one.
                assertEquals(Boolean.FALSE, model.getValueAt(i, 0));
                // Empty is left unchecked, and the caller later checks that no such folder was
                // made on the destination.
                model.setValueAt("INBOX".equals(folder) || "Work".equals(folder), i, 0);
            }
            return listed;
        });
        // The counts are the source's, for example INBOX shows 4 on the second run, after one more
        // message was added.
        assertEquals(Map.of("INBOX", inbox, "Work", 2, "Empty", 0), folders);
        click(dlg.jButton1);
        // The dialog is disposed and tMigThread is set once migration starts; joining the thread,
        // for up to 60 s, lets the final message appear.
        waitFor("migration started", () -> !dlg.isDisplayable() && dlg.tMigThread != null);
        dlg.tMigThread.join(60000);
        assertEquals("Migration finished.", message(JOptionPane.OK_OPTION));
        DefaultTableModel summary = (DefaultTableModel) ImapSummaryDlg.jTableSummaryDlg.getModel();
        // The summary holds one row for each checked folder, with its status in column 2.
        assertEquals(2, summary.getRowCount());
        assertEquals(List.of("Completed", "Completed"), List.of(summary.getValueAt(0, 2), summary.getValueAt(1, 2)));
    }

    @Test
    void migratesCheckedFoldersAndSkipsMigratedMail() throws Exception
    {
        ImapHostManager hosts = greenMail.getManagers().getImapHostManager();
        GreenMailUser alice = greenMail.getUserManager().getUser("alice");
        GreenMailUser bob = greenMail.getUserManager().getUser("bob");
        // alice starts with INBOX 3, Work 2 and an empty folder Empty.
        fill(hosts.getInbox(alice), 3);
        fill(hosts.createMailbox(alice, "Work"), 2);
        hosts.createMailbox(alice, "Empty");
        // the "already migrated" records of earlier runs
        Path db = Paths.get("DataBase", "alice", "bob");
        // Sorting in reverse order puts every child before its parent, so each directory is
        // already empty when it is deleted; the path is relative to the working directory.
        if (Files.exists(db)) try (Stream<Path> files = Files.walk(db)) { files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }

        accounts(new String[] {"alice"}, new String[] {"bob"});
        map(0, "bob");
        migrateInboxAndWork(3, false);
        assertEquals(3, hosts.getInbox(bob).getMessageCount());
        assertEquals(2, hosts.getFolder(bob, "Work").getMessageCount());
        // Empty was not checked, so no such folder is created for bob.
        assertNull(hosts.getFolder(bob, "Empty"));

        // second run, now skipping: the first run recorded its mail, so only the new mail is copied
        fill(hosts.getInbox(alice), 1);
        // INBOX now lists 4, and with skip on bob's inbox ends at 4 rather than 7, because the 3
        // messages copied earlier are passed over; Work stays at 2 for the same reason.
        migrateInboxAndWork(4, true);
        assertEquals(4, hosts.getInbox(bob).getMessageCount());
        assertEquals(2, hosts.getFolder(bob, "Work").getMessageCount());
    }

    @Test
    void activationAboutAndClose() throws Exception
    {
        click(button("Activation"));
        ActivateDlg act = window(ActivateDlg.class);
        onEdt(() -> {
            // JPasswordField extends JTextField, so it is excluded to reach the plain e-mail
            // field.
            MailInputs.find(act, JTextField.class, f -> !(f instanceof JPasswordField)).setText("someone@example.com");
            MailInputs.find(act, JPasswordField.class, f -> true).setText("MADE-UP-KEY-1234");
            return null;
        });
        click(button(act, "Proceed for Activation"));
        // The made-up details are refused with this message.
        assertEquals("Invalid activation details.", message(JOptionPane.OK_OPTION));
        // Continue Trial closes the activation dialog, while the main window stays up and the app
        // type is unchanged.
        click(button(act, "Continue Trial"));
        waitFor("activation closed", () -> !act.isDisplayable());
        assertTrue(onEdt(frame::isShowing));
        assertEquals(Global.AppType.IMAPTOIMAP, Global.GetAppType());

        click(button("About"));
        AboutDlg about = window(AboutDlg.class);
        click(button(about, "OK"));
        waitFor("about closed", () -> !about.isShowing());

        // Sends WINDOW_CLOSING, as the title bar's close button would; the event is queued because
        // the confirm dialog it opens is modal.
        EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals("Are you sure, you want to close the Software?", message(JOptionPane.NO_OPTION));
        // Answering No leaves the frame displayable.
        assertTrue(onEdt(frame::isDisplayable));
    }
}
