/*
 * Runs Office 365 uploads and exports through MigrateDlg, with the store redirected by the
 * ews.store property to a temp folder. In that store each mailbox is a directory of .eml files, an
 * archive sits under Archive/<address>, and users.properties holds the accepted login. setUp fills
 * Global.objOffice365Detail as the sign-in dialog leaves it for one mailbox, signing in as ADMIN
 * to act for USER, and tearDown resets the Globals it changed. upload and export build the dialog
 * the way its two callers do, and start or startSaveAs press Start. Results are read back by
 * counting .eml files per store folder, or the folder counts of the written PST.
 */
package com.Lorlatec.controller;

import static com.Lorlatec.controller.MailInputs.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;

import CheckBoxTreeTable.CheckboxTree;

/**
 * The Office 365 jobs against the folder-backed mailbox store (-Dews.store), as the main windows
 * run them through MigrateDlg. Needs a display (Xvfb).
 */
class Office365MigrateTest
{
    /**
     * The account that signs in, and the only one listed in users.properties.
     */
    static final String ADMIN = "admin@contoso.test";
    /**
     * The mailbox the jobs act on; it has no login line of its own.
     */
    static final String USER = "user1@contoso.test";

    @TempDir
    File tmp;
    File store;
    Office365Detail oldDetail;

    @BeforeEach
    void setUp() throws Exception
    {
        oldDetail = Global.objOffice365Detail;
        store = new File(tmp, "store");
        // Mailboxes exist as folders in the store.
        new File(store, ADMIN + "/Inbox").mkdirs();
        new File(store, USER + "/Inbox").mkdirs();
        Files.writeString(new File(store, "users.properties").toPath(), ADMIN + "=secret\n");
        System.setProperty("ews.store", store.getPath());
        // Reset so a value left by an earlier test doesn't carry into this one.
        Global.bStopThread = false;
        // The job's temp files go under the per-test folder, which JUnit deletes afterwards.
        Global.m_gstrTempFilePath = tmp.getPath() + File.separator;
        // as Office365LoginDlg's Add leaves it for a single mailbox
        Global.objOffice365Detail = new Office365Detail();
        // With impersonation and a single mailbox, ADMIN's credentials are used to reach USER's
        // mailbox.
        Global.objOffice365Detail.bImpersnate = true;
        Global.objOffice365Detail.bSingleMailbox = true;
        Global.objOffice365Detail.MailboxName = USER;
        Global.objOffice365Detail.ServerName = "outlook.office365.com";
        Global.objOffice365Detail.UserID = ADMIN;
        Global.objOffice365Detail.UserPwd = "secret";
    }

    @AfterEach
    void tearDown() throws Exception
    {
        closeWindows();
        Global.SelectedPath.clear();
        Global.SetAppType(null);
        // the temp folder is gone; frmController sets its own only when none is set
        Global.m_gstrTempFilePath = null;
        Global.objOffice365Detail = oldDetail;
        System.clearProperty("ews.store");
    }

    // MigrateDlg as frmController opens it: each file with its mailbox and destination.
    static MigrateDlg upload(Global.AppType type, String file, String dest) throws Exception
    {
        // FileList, MailboxList and DestList are filled side by side, one entry each for the one
        // job. dest chooses Mailbox, Archive Mailbox or Public Folder.
        return migrateDlg(type, dlg -> {
            dlg.FileList.add(file);
            dlg.MailboxList.add(USER);
            dlg.DestList.add(dest);
        });
    }

    // MigrateDlg as Office365ToPstFrm opens it: the mailbox with its source.
    static MigrateDlg export(String source) throws Exception
    {
        return migrateDlg(Global.AppType.OFFICE365TOPST, dlg -> {
            dlg.MailboxList.add(USER);
            // MailboxDestMap maps the mailbox to the source it is read from, "Mailbox" or "Archive
            // Mailbox" in these tests.
            dlg.MailboxDestMap.put(USER, source);
        });
    }

    static String start(MigrateDlg dlg) throws Exception
    {
        // Start is queued on the event thread so this thread can wait up to 120 seconds for the
        // report.
        java.awt.EventQueue.invokeLater(() -> clickStart(dlg));
        return nextMessage(120);
    }

    static int items(File dir)
    {
        File[] f = dir.listFiles((d, n) -> n.endsWith(".eml"));
        // Returns -1 for a folder that doesn't exist, so tests can tell "never created" apart from
        // an empty folder's 0.
        return f == null ? -1 : f.length;
    }

    static void writeEml(File dir, int count, String subject) throws Exception
    {
        dir.mkdirs();
        for (int i = 1; i <= count; i++)
        {
            // Zero-padded names sort in the order the files were written. Each file is a minimal
            // text/plain mail with CRLF line ends and a subject numbered from 1.
            Files.writeString(new File(dir, String.format("%06d.eml", i)).toPath(), "From: ann@example.com\r\nTo: " + USER
                    + "\r\nSubject: " + subject + " " + i + "\r\nDate: Mon, 1 Mar 2021 10:00:00 +0000\r\n"
                    + "Content-Type: text/plain\r\n\r\nHello " + i + "\r\n");
        }
    }

    @Test
    void olmFoldersLandInTheChosenMailboxAndInItsArchive() throws Exception
    {
        // Notes holds 26 messages so the cap of 25 per folder shows.
        String olm = olm(new File(tmp, "mac.olm"), 10, "Inbox:2", "Inbox/Projects:1", "Notes:26").getPath();
        MigrateDlg dlg = upload(Global.AppType.OLMTOOFFICE365, olm, "Mailbox");
        assertEquals(DONE, start(dlg));
        File box = new File(store, USER);
        assertEquals(2, items(new File(box, "Inbox")));
        assertEquals(1, items(new File(box, "Inbox/Projects")));
        assertEquals(25, items(new File(box, "Notes"))); // trial: 25 of 26
        // The helper's subjects name the folder and a 0-based number, so this shows the right
        // message landed in the nested folder.
        assertEquals(true, Files.readString(new File(box, "Inbox/Projects/000001.eml").toPath()).contains("Subject: Inbox Projects 0"));
        // Nothing lands in the signing-in account's own mailbox.
        assertEquals(-1, items(new File(store, ADMIN + "/Notes")));

        // The first run's windows are closed before the second run, so the shared helpers find
        // only the new dialog.
        closeWindows();
        assertEquals(DONE, start(upload(Global.AppType.OLMTOOFFICE365, olm, "Archive Mailbox")));
        // Archive Mailbox writes under Archive/<address>, and the live mailbox's count, checked
        // again below, stays at 2.
        File archive = new File(store, "Archive/" + USER);
        assertEquals(2, items(new File(archive, "Inbox")));
        assertEquals(1, items(new File(archive, "Inbox/Projects")));
        assertEquals(2, items(new File(box, "Inbox")));
    }

    @Test
    void pstFoldersLandInTheChosenMailboxWithTheTrialCap() throws Exception
    {
        MigrateDlg dlg = upload(Global.AppType.PSTTOOFFICE365, new File("target/enron.pst").getAbsolutePath(), "Mailbox");
        assertEquals(DONE, start(dlg));
        // PST folder paths are kept under the mailbox, top folder first.
        File top = new File(store, USER + "/lokay-m/MLOKAY (Non-Privileged)");
        // A folder with more than 25 items gets 25; smaller folders get all of theirs.
        assertEquals(25, items(new File(top, "Personal")));   // 47 in the PST
        assertEquals(14, items(new File(top, "TW-Commercial Group")));
        assertEquals(7, items(new File(top, "Systems")));
        assertEquals(2, items(new File(top, "Sent Items")));
    }

    @Test
    void aWrongPasswordFailsTheUploadAndUploadsNothing() throws Exception
    {
        Global.objOffice365Detail.UserPwd = "wrong";
        MigrateDlg dlg = upload(Global.AppType.PSTTOOFFICE365, new File("target/enron.pst").getAbsolutePath(), "Mailbox");
        // Only checks that the report isn't DONE, not its text.
        assertNotEquals(DONE, start(dlg));
        // The PST's top folder was never created in the mailbox.
        assertEquals(-1, items(new File(store, USER + "/lokay-m")));
    }

    @Test
    void mailboxTreeWithCountsAndExportOfTheCheckedFoldersToPst() throws Exception
    {
        File box = new File(store, USER);
        writeEml(new File(box, "Inbox"), 3, "In");
        writeEml(new File(box, "Inbox/Projects"), 2, "Proj");
        writeEml(new File(box, "Sent Items"), 1, "Sent");
        MigrateDlg dlg = export("Mailbox");
        CheckboxTree tree = tree(dlg);
        // Mailbox folders show as backslash paths, with counts taken from their .eml files.
        assertEquals(Map.of(USER, Map.of("Inbox", "3", "Inbox\\Projects", "2", "Sent Items", "1")), shown(tree));
        // Inbox is unchecked but Projects stays checked, so the PST still gets Inbox as an empty
        // parent, as the 0 count below shows.
        uncheck(tree, "Inbox");

        // The chosen name has no extension; the save adds .pst, so export.pst is the file read
        // back.
        startSaveAs(dlg, new File(tmp, "export"));
        assertEquals(DONE, nextMessage(60));
        PersonalStorage pst = PersonalStorage.fromFile(new File(tmp, "export.pst").getPath());
        // The first item in Projects must be Proj 1, the first file written there.
        assertEquals("Proj 1", pst.extractMessage(pst.getRootFolder().getSubFolder("Inbox\\Projects").getContents().iterator().next()).getSubject());
        pst.close();
        Map<String, Integer> counts = counts(new File(tmp, "export.pst"));
        assertEquals(Arrays.asList(0, 2, 1), Arrays.asList(counts.get("Inbox"), counts.get("Inbox\\Projects"), counts.get("Sent Items")));
    }

    @Test
    void theTrialCapIsExactlyTwentyFive() throws Exception
    {
        // Folders of 25 and 26 sit on either side of the cap, and both must end up holding exactly
        // 25.
        writeEml(new File(store, USER + "/Full"), 25, "Full");
        writeEml(new File(store, USER + "/Over"), 26, "Over");
        startSaveAs(export("Mailbox"), new File(tmp, "cap"));
        assertEquals(DONE, nextMessage(60));
        Map<String, Integer> counts = counts(new File(tmp, "cap.pst"));
        assertEquals(Arrays.asList(25, 25), Arrays.asList(counts.get("Full"), counts.get("Over")));
    }

    @Test
    void anArchiveSourceExportsTheArchive() throws Exception
    {
        writeEml(new File(store, USER + "/Inbox"), 3, "Live");
        writeEml(new File(store, "Archive/" + USER + "/Inbox"), 1, "Old");
        // The archive source reads only Archive/<address>: the PST must hold the one Old message
        // and none of the three Live ones.
        startSaveAs(export("Archive Mailbox"), new File(tmp, "archive"));
        assertEquals(DONE, nextMessage(60));
        PersonalStorage pst = PersonalStorage.fromFile(new File(tmp, "archive.pst").getPath());
        assertEquals("Old 1", pst.extractMessage(pst.getRootFolder().getSubFolder("Inbox").getContents().iterator().next()).getSubject());
        assertEquals(1, pst.getRootFolder().getSubFolder("Inbox").getContentCount());
        pst.close();
    }

    @Test
    void aCancelledSaveAsSavesNothing() throws Exception
    {
        String[] before = new File(".").list();
        startSaveAs(export("Mailbox"), null);
        assertNull(nextMessage(3));
        assertEquals(Arrays.asList(before), Arrays.asList(new File(".").list()));
    }
    // An OLM of the given folder paths, each followed by the XML of one item in it.
    static String olmOf(File file, String... pathAndItem) throws Exception
    {
        // Each pair becomes one zip entry under the OLM message root: the folder path, then the
        // item XML as itemN.xml. N is the pair's even index, so names never clash.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
        {
            for (int i = 0; i < pathAndItem.length; i += 2)
            {
                zip.putNextEntry(new ZipEntry("Local/com.microsoft.__Messages/" + pathAndItem[i] + "/item" + i + ".xml"));
                zip.write(pathAndItem[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file.getPath();
    }

    static String email(String subject, String time)
    {
        // A null time leaves the received-time element out.
        return "<email><OPFMessageCopySubject>" + subject + "</OPFMessageCopySubject>"
                + (time == null ? "" : "<OPFMessageCopyReceivedTime>" + time + "</OPFMessageCopyReceivedTime>") + "</email>";
    }

    static void tick(MigrateDlg dlg, String... boxes) throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            for (String box : boxes)
            {
                // button finds a control by its label in the dialog. The first label turns the
                // filter on and the next picks the type.
                button(dlg.getContentPane(), box).doClick();
            }
        });
    }

    @Test
    void theTypeFilterJudgesEachItemByItsOwnClass() throws Exception
    {
        // One folder holds an email and a contact; with only Email ticked, exactly one item must
        // land.
        String olm = olmOf(new File(tmp, "mixed.olm"), "Mixed", email("Note", "2020-05-01T10:00:00"),
                "Mixed", "<contact><OPFContactCopyDisplayName>Bob</OPFContactCopyDisplayName></contact>");
        MigrateDlg dlg = upload(Global.AppType.OLMTOOFFICE365, olm, "Mailbox");
        tick(dlg, "Item Type Filter", "Email");
        assertEquals(DONE, start(dlg));
        assertEquals(1, items(new File(store, USER + "/Mixed")));

        // the same in a PST, the contact last
        closeWindows();
        File eml = new File(tmp, "eml");
        writeEml(eml, 2, "Item");
        // Prepending a message-class header of IPM.Contact to the second file gives the PST an
        // item of another class, placed after the email.
        Files.writeString(new File(eml, "000002.eml").toPath(), "X-Message-Class: IPM.Contact\r\n" + Files.readString(new File(eml, "000002.eml").toPath()));
        PersonalStorage pst = PersonalStorage.create(new File(tmp, "mixed.pst").getPath(), 0);
        FolderInfo folder = pst.getRootFolder().addSubFolder("PstMixed", true);
        folder.addMessage(MapiMessage.fromFile(new File(eml, "000001.eml").getPath()));
        folder.addMessage(MapiMessage.fromFile(new File(eml, "000002.eml").getPath()));
        pst.close();
        dlg = upload(Global.AppType.PSTTOOFFICE365, new File(tmp, "mixed.pst").getPath(), "Mailbox");
        tick(dlg, "Item Type Filter", "Email");
        assertEquals(DONE, start(dlg));
        assertEquals(1, items(new File(store, USER + "/PstMixed")));
    }

    @Test
    void aFolderTheServerRefusesIsReportedAndItsSiblingsStillLand() throws Exception
    {
        // a folder name longer than the store can take
        String day = "2020-05-01T10:00:00";
        // A 300-character segment makes the first folder path too long for the store, while A/Good
        // beside it has one item that must still land.
        String olm = olmOf(new File(tmp, "bad.olm"), "A/Bad" + "x".repeat(300), email("Bad", day), "A/Good", email("Good", day));
        assertNotEquals(DONE, start(upload(Global.AppType.OLMTOOFFICE365, olm, "Mailbox")));
        assertEquals(1, items(new File(store, USER + "/A/Good")));
    }

    @Test
    void aPstUploadThatFailsIsReported() throws Exception
    {
        // the store has no public folders to upload into
        assertNotEquals(DONE, start(upload(Global.AppType.PSTTOOFFICE365, new File("target/enron.pst").getAbsolutePath(), "Public Folder")));
    }

    @Test
    void theJournalFilterExportsTheJournal() throws Exception
    {
        writeEml(new File(store, USER + "/Journal"), 1, "Call");
        MigrateDlg dlg = export("Mailbox");
        tick(dlg, "Item Type Filter", "Journal");
        startSaveAs(dlg, new File(tmp, "journal"));
        assertEquals(DONE, nextMessage(60));
        // With Journal ticked, the Journal folder's one item is exported.
        assertEquals(Integer.valueOf(1), counts(new File(tmp, "journal.pst")).get("Journal"));
    }

    @Test
    void aMailboxThatCannotBeOpenedFailsTheListing() throws Exception
    {
        // The reader is driven directly here without MigrateDlg, so the shared progress dialog is
        // supplied by hand.
        Global.m_gProgDlg = new ProgressDlg(null, false);
        ReadSaveOffice365 read = new ReadSaveOffice365();
        read.SetMailbox("nobody@contoso.test");
        // No folder exists for that address, so enumeration returns false and the child list stays
        // empty.
        assertEquals(false, read.EnumerateFolders());
        assertEquals(List.of(), read.GetChildNode());
    }
}
