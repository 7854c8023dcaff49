package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import com.chilkatsoft.CkMessageSet;
import com.icegreen.greenmail.imap.ImapHostManager;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The IMAP jobs against a local IMAPS server on port 993, which the code treats as SSL.
 */
class ImapJobsTest
{
    static final ServerSetup IMAPS = new ServerSetup(993, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS);

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(IMAPS);

    GreenMailUser alice;
    GreenMailUser bob;
    ImapHostManager hostManager;

    @BeforeEach
    void setUp()
    {
        alice = greenMail.setUser("alice@localhost", "alice", "secret");
        bob = greenMail.setUser("bob@localhost", "bob", "secret");
        hostManager = greenMail.getManagers().getImapHostManager();
        Global.SetLicType(Global.LicType.TRIAL);
        Global.bStopMig = false;
    }

    static ImapSourceCredentialGrant source(String user, String password)
    {
        return new ImapSourceCredentialGrant("localhost", user, password, "993");
    }

    static ImapDestiCredentialGrant destination(String user, String password)
    {
        ImapDestiCredentialGrant dest = new ImapDestiCredentialGrant();
        dest.m_strDestiHostName = "localhost";
        dest.m_strDestiUserName = user;
        dest.m_strDestiPassword = password;
        dest.m_strDestiPort = "993";
        return dest;
    }

    @Test
    void copiesTheChosenFoldersToTheDestinationAccount() throws Exception
    {
        ImapToolTest.fill(hostManager.getInbox(alice), 12);
        ImapToolTest.fill(hostManager.createMailbox(alice, "Work"), 3);
        hostManager.createMailbox(alice, "Empty");
        DefaultTableModel summary = (DefaultTableModel) ImapSummaryDlg.jTableSummaryDlg.getModel();
        summary.setRowCount(0);

        new ImapFilterMigrate().ImapFilterMigrationToDestination(Arrays.asList("INBOX", "Work", "Empty"), true, false, false,
                null, null, "", source("alice", "secret"), destination("bob", "secret"));

        // trial: a folder of 12 copies 10; the empty folder is left out
        assertEquals(10, hostManager.getInbox(bob).getMessageCount());
        assertEquals(3, hostManager.getFolder(bob, "Work").getMessageCount());
        assertNull(hostManager.getFolder(bob, "Empty"));
        assertEquals(2, summary.getRowCount());
        assertEquals("Completed", summary.getValueAt(0, 2));
        assertEquals("Completed", summary.getValueAt(1, 2));
        // the source mail stays unread
        assertFalse(hostManager.getInbox(alice).getMessages().get(0).isSet(jakarta.mail.Flags.Flag.SEEN));
    }

    @Test
    void aZohoDestinationKeepsASubfolderThatAlreadyHasTheSuffix() throws Exception
    {
        ImapToolTest.fill(hostManager.createMailbox(alice, "Work.Sent_Old"), 1);
        GreenMailUser zoho = greenMail.setUser("zoho@localhost", "zoho", "secret");
        new ImapFilterMigrate().ImapFilterMigrationToDestination(Arrays.asList("Work.Sent_Old"), true, false, false,
                null, null, "", source("alice", "secret"), destination("zoho", "secret"));
        // this server has no quota root, so the levels are joined with "/"; the mail does not land in the parent
        assertEquals(1, hostManager.getFolder(zoho, "Work/Sent_Old").getMessageCount());
    }

    static final Path CACHE = Paths.get("qa_cache");

    /** The engine's record of copied mail lives in qa_cache/ of the working folder, when that folder exists. */
    static void dropCache() throws Exception
    {
        if (Files.exists(CACHE)) try (Stream<Path> files = Files.walk(CACHE)) { files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
    }

    static List<String> subjects(MailFolder folder) throws Exception
    {
        List<String> subjects = new ArrayList<>();
        for (StoredMessage m : folder.getMessages()) subjects.add(m.getMimeMessage().getSubject());
        return subjects;
    }

    @Test
    void copiesEveryFolderOverTlsOnAnyPort() throws Exception
    {
        // both accounts on a TLS-only port other than 993
        GreenMail other = new GreenMail(new ServerSetup(3993, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS));
        other.start();
        dropCache();
        Files.createDirectories(CACHE);
        try
        {
            GreenMailUser carol = other.setUser("carol@localhost", "carol", "secret");
            ImapToolTest.fill(other.getManagers().getImapHostManager().getInbox(carol), 2);
            ImapToolTest.fill(other.getManagers().getImapHostManager().createMailbox(carol, "Work"), 2);
            GreenMailUser dave = other.setUser("dave@localhost", "dave", "secret");
            ImapDestiCredentialGrant dest = destination("dave", "secret");
            dest.m_strDestiPort = "3993";

            new ImapFilterMigrate().ImapFilterMigrationToDestination(Arrays.asList("INBOX", "Work"), true, false, false,
                    null, null, "", new ImapSourceCredentialGrant("localhost", "carol", "secret", "3993"), dest);

            // UIDs start at 1 in each folder; the mail of Work is not taken for the copied mail of INBOX
            assertEquals(2, other.getManagers().getImapHostManager().getInbox(dave).getMessageCount());
            assertEquals(2, other.getManagers().getImapHostManager().getFolder(dave, "Work").getMessageCount());
        }
        finally
        {
            other.stop();
            dropCache();
        }
    }

    @Test
    void dateFilterWorksInAZoneWithALongName() throws Exception
    {
        ImapToolTest.fill(hostManager.getInbox(alice), 2);
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney")); // AEST or AEDT
        try
        {
            long day = 24L * 3600 * 1000;
            new ImapFilterMigrate().ImapFilterMigrationToDestination(Arrays.asList("INBOX"), true, false, false,
                    new Date(System.currentTimeMillis() - day), new Date(System.currentTimeMillis() + day), "", source("alice", "secret"), destination("bob", "secret"));
        }
        finally
        {
            TimeZone.setDefault(zone);
        }
        assertEquals(2, hostManager.getInbox(bob).getMessageCount());
    }

    @Test
    void aMailThatCannotBeFetchedIsLeftOver() throws Exception
    {
        MailFolder inbox = hostManager.getInbox(alice);
        ImapToolTest.fill(inbox, 3);
        DefaultTableModel summary = (DefaultTableModel) ImapSummaryDlg.jTableSummaryDlg.getModel();
        // the last mail is deleted from the source once the copy has started
        TableModelListener delete = e -> {
            if (e.getType() == TableModelEvent.UPDATE && inbox.getMessageCount() == 3)
            {
                inbox.getMessages().get(2).setFlag(jakarta.mail.Flags.Flag.DELETED, true);
                try { inbox.expunge(); } catch (Exception ex) { throw new RuntimeException(ex); }
            }
        };
        summary.addTableModelListener(delete);
        ImapFilterMigrate migrate = new ImapFilterMigrate();
        try
        {
            migrate.ImapFilterMigrationToDestination(Arrays.asList("INBOX"), true, false, false,
                    null, null, "", source("alice", "secret"), destination("bob", "secret"));
        }
        finally
        {
            summary.removeTableModelListener(delete);
        }

        // the index of the mail given up on, for the retry
        assertEquals(Arrays.asList(2), migrate.lLeftMail);
        assertEquals(2, hostManager.getInbox(bob).getMessageCount());
    }

    @Test
    void anUnreachableDestinationEndsTheRun() throws Exception
    {
        ImapToolTest.fill(hostManager.getInbox(alice), 3);
        ImapFilterMigrate migrate = new ImapFilterMigrate();
        Thread run = new Thread(() -> migrate.ImapFilterMigrationToDestination(Arrays.asList("INBOX"), true, false, false,
                null, null, "", source("alice", "secret"), destination("bob", "wrong")));
        run.start();
        run.join(30000);
        boolean hung = run.isAlive();
        Global.bStopMig = hung;
        run.join();
        assertFalse(hung);
        // each mail is kept as left over for a later retry
        assertEquals(Arrays.asList(0, 1, 2), migrate.lLeftMail);
    }

    @Test
    void leftMailIsRetriedWithItsOwnBody() throws Exception
    {
        ImapToolTest.fill(hostManager.getInbox(alice), 1);
        dropCache();
        Files.createDirectories(CACHE);
        try
        {
            Global.CurrentFolder = "INBOX";
            CkMessageSet set = new CkMessageSet();
            set.InsertId(hostManager.getInbox(alice).getMessageUids()[0]);
            set.InsertId(99); // a mail no longer in the source
            ImapFilterMigrate migrate = new ImapFilterMigrate();
            migrate.lLeftMail.addAll(Arrays.asList(1, 0));

            // a retry that cannot log in to the source or to the destination copies nothing and records nothing
            migrate.AppendLeftMail("INBOX", set, source("alice", "wrong"), destination("bob", "secret"));
            migrate.AppendLeftMail("INBOX", set, source("alice", "secret"), destination("bob", "wrong"));
            assertEquals(0, hostManager.getInbox(bob).getMessageCount());

            migrate.AppendLeftMail("INBOX", set, source("alice", "secret"), destination("bob", "secret"));
            assertEquals(subjects(hostManager.getInbox(alice)), subjects(hostManager.getInbox(bob)));
        }
        finally
        {
            dropCache();
        }
    }

    @Test
    void stopEndsTheRunInTheCurrentFolder() throws Exception
    {
        for (int f = 0; f < 5; f++)
        {
            ImapToolTest.fill(hostManager.createMailbox(alice, "F" + f), 3);
        }
        DefaultTableModel summary = (DefaultTableModel) ImapSummaryDlg.jTableSummaryDlg.getModel();
        summary.setRowCount(0);
        // Stop in the summary window sets Global.bStopMig; here it comes as the first folder gets its row
        TableModelListener stop = e -> Global.bStopMig = true;
        summary.addTableModelListener(stop);
        new ImapFilterMigrate().ImapFilterMigrationToDestination(Arrays.asList("F0", "F1", "F2", "F3", "F4"), true, false, false,
                null, null, "", source("alice", "secret"), destination("bob", "secret"));
        summary.removeTableModelListener(stop);

        // the run ends in the folder it was in, and shows it aborted
        assertEquals(1, summary.getRowCount());
        assertEquals("Aborted", summary.getValueAt(0, 2));
        assertNull(hostManager.getFolder(bob, "F1"));
        // the engine clears the flag when it leaves, so the next run starts clean
        assertFalse(Global.bStopMig);
    }

    // ---- the demo classes dial fixed host names: each runs in a JVM whose hosts file sends them here ----

    static class Demo
    {
        public static void main(String[] args) throws Exception
        {
            if (args[0].equals("DiddWay")) new ImapFilterMigeationWithDiddWay().ImapFilterMigrationToDestination();
            else if (args[0].equals("ReadinPortion")) new ImapFilterMigrationWithReadinPortion().FilterMigrationWithReadinPortion();
            else DemoDotFolderCreation.main(args);
            System.exit(0);
        }
    }

    // true when the demo ends by itself without an error; dir is its working folder
    static boolean runDemo(Path dir, String demo) throws Exception
    {
        Path hosts = Files.writeString(dir.resolve("hosts"), "127.0.0.1 localhost imap.gmail.com imap.mail.yahoo.com\n");
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Djdk.net.hosts.file=" + hosts,
                "-cp", System.getProperty("java.class.path"), Demo.class.getName(), demo).directory(dir.toFile())
                .redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile()).start();
        boolean ended = p.waitFor(60, TimeUnit.SECONDS);
        p.destroyForcibly();
        return ended && p.exitValue() == 0;
    }

    @Test
    void demosEndWhenTheSourceLoginFails(@TempDir Path dir) throws Exception
    {
        // this server has none of their accounts
        assertTrue(runDemo(dir, "DemoDot"));
        assertTrue(runDemo(dir, "DiddWay"));
        assertTrue(runDemo(dir, "ReadinPortion"));
    }

    @Test
    void demosCopyEveryFolderTheyCanSelect(@TempDir Path dir) throws Exception
    {
        GreenMailUser src = greenMail.setUser("source.user@mail.example", "source.user@mail.example", "SOURCE_PASSWORD");
        GreenMailUser dst = greenMail.setUser("dest.user@mail.example", "dest.user@mail.example", "DESTINATION_PASSWORD");
        ImapToolTest.fill(hostManager.getInbox(src), 2);
        // this also makes "Work", a container that cannot be selected
        ImapToolTest.fill(hostManager.createMailbox(src, "Work.Sub"), 1);
        // the migration tool has recorded the two INBOX mails as copied
        Files.createDirectory(dir.resolve("qa_cache"));
        Files.writeString(dir.resolve("qa_cache/source.user@mail.example_dest.user@mail.example_INBOX.txt"), "1:2");

        assertTrue(runDemo(dir, "DiddWay"));
        assertEquals(0, hostManager.getInbox(dst).getMessageCount());
        assertEquals(1, hostManager.getFolder(dst, "Work.Sub").getMessageCount());

        // this one copies every small folder into the destination Inbox
        assertTrue(runDemo(dir, "ReadinPortion"));
        assertEquals(3, hostManager.getInbox(dst).getMessageCount());
        // a destination that refuses the login: each mail is tried twice, and the run ends
        greenMail.getUserManager().deleteUser(dst);
        assertTrue(runDemo(dir, "ReadinPortion"));
    }

    @Test
    void demoDotRecreatesTheFolderTreeUnderInbox(@TempDir Path dir) throws Exception
    {
        hostManager.createMailbox(greenMail.setUser("user1@mail.example", "user1@mail.example", "YOUR_PASSWORD"), "Work.Sub");
        GreenMailUser dst = greenMail.setUser("user2@mail.example", "user2@mail.example", "YOUR_PASSWORD");
        assertTrue(runDemo(dir, "DemoDot"));
        assertNotNull(hostManager.getFolder(dst, "INBOX.Work.Sub"));
        assertNull(hostManager.getFolder(dst, "Sub"));
    }

    @Test
    void recordingAMailWhoseFolderHasNoTableIsReported(@TempDir Path dir) throws Exception
    {
        DemoSQLTestDB db = new DemoSQLTestDB();
        db.m_strDBPath = dir.toString();
        db.CreateConnection();
        // the lookup fails and closes the connection; the insert then fails without throwing
        assertDoesNotThrow(() -> db.InsertData("Work", 1));
    }
}
