package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.FolderInfo;
import com.aspose.email.MessageInfo;
import com.aspose.email.PersonalStorage;

/**
 * The Office 365 jobs against the folder-backed mailbox store (-Dews.store), called the way
 * MigrateDlg calls the engines. Needs a display (Xvfb).
 */
class Office365MigrateTest
{
    static final String ADMIN = "admin@contoso.test";
    static final String USER = "user1@contoso.test";
    static final String DONE = "Saving process completed successfully.";

    @TempDir
    File tmp;
    File store;
    Office365Detail oldDetail;

    @BeforeEach
    void setUp() throws Exception
    {
        oldDetail = Global.objOffice365Detail;
        store = new File(tmp, "store");
        new File(store, ADMIN + "/Inbox").mkdirs();
        new File(store, USER + "/Inbox").mkdirs();
        Files.writeString(new File(store, "users.properties").toPath(), ADMIN + "=secret\n");
        System.setProperty("ews.store", store.getPath());
        Global.SetLicType(Global.LicType.TRIAL);
        Global.bStopThread = false;
        Global.SelectedPath.clear();
        Global.m_gstrTempFilePath = tmp.getPath() + File.separator;
        // as Office365LoginDlg's Add leaves it for a single mailbox
        Global.objOffice365Detail = new Office365Detail();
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
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
            {
                w.dispose();
            }
        });
        Global.SelectedPath.clear();
        Global.SetAppType(null);
        // the temp folder is gone; frmController sets its own only when none is set
        Global.m_gstrTempFilePath = null;
        Global.objOffice365Detail = oldDetail;
        System.clearProperty("ews.store");
    }

    // A MigrateDlg (not shown) and the progress dialogs the engines write to and dispose.
    static MigrateDlg migrateDlg(Global.AppType type) throws Exception
    {
        Global.SetAppType(type);
        MigrateDlg[] dlg = new MigrateDlg[1];
        EventQueue.invokeAndWait(() -> {
            dlg[0] = new MigrateDlg(null, false);
            Global.m_gProgDlg = new ProgressDlg(null, false);
            Global.m_gProgBarDlg = new ImapProgressBarDlg(null, false);
        });
        return dlg[0];
    }

    // Runs a job that reports through modal message boxes, closing each and returning their texts.
    static List<String> runClosingMessages(Runnable job) throws Exception
    {
        List<String> said = new ArrayList<String>();
        Thread t = new Thread(job);
        t.start();
        while (t.isAlive())
        {
            closeMessages(said);
            t.join(50);
        }
        closeMessages(said);
        return said;
    }

    static void closeMessages(List<String> said) throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
            {
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((Container) w, JOptionPane.class) : null;
                if (pane != null)
                {
                    said.add(String.valueOf(pane.getMessage()));
                    w.dispose();
                }
            }
        });
    }

    static <T> T find(Container c, Class<T> type)
    {
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
            {
                return type.cast(child);
            }
            if (child instanceof Container)
            {
                T found = find((Container) child, type);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    // The selection MigrateDlg's Start makes with the whole tree checked: file -> every folder.
    static void selectAll(String file, List<MyDataNode> nodes)
    {
        ArrayList<String> folders = new ArrayList<String>();
        for (MyDataNode node : nodes)
        {
            folders.add(node.getName());
        }
        Global.SelectedPath.put(file, folders);
    }

    static int items(File dir)
    {
        File[] f = dir.listFiles((d, n) -> n.endsWith(".eml"));
        return f == null ? -1 : f.length;
    }

    static String olmItem(String subject)
    {
        return "<emails><email><OPFMessageCopySubject>" + subject + "</OPFMessageCopySubject>"
                + "<OPFMessageCopySenderAddress>ann@example.com</OPFMessageCopySenderAddress>"
                + "<OPFMessageCopyToAddresses>bob@example.com</OPFMessageCopyToAddresses>"
                + "<OPFMessageCopyReceivedTime>2021-03-01T10:00:00</OPFMessageCopyReceivedTime>"
                + "<OPFMessageCopyBody>Body of " + subject + "</OPFMessageCopyBody></email></emails>";
    }

    File writeOlm(Map<String, Integer> folders) throws Exception
    {
        File olm = new File(tmp, "mac.olm");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(olm)))
        {
            for (Map.Entry<String, Integer> f : folders.entrySet())
            {
                for (int i = 1; i <= f.getValue(); i++)
                {
                    zip.putNextEntry(new ZipEntry("Accounts/me@example.com/com.microsoft.__Messages/" + f.getKey() + "/m" + i + ".xml"));
                    zip.write(olmItem(f.getKey() + " " + i).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
        }
        return olm;
    }

    static void writeEml(File dir, int count, String subject) throws Exception
    {
        dir.mkdirs();
        for (int i = 1; i <= count; i++)
        {
            Files.writeString(new File(dir, String.format("%06d.eml", i)).toPath(), "From: ann@example.com\r\nTo: " + USER
                    + "\r\nSubject: " + subject + " " + i + "\r\nDate: Mon, 1 Mar 2021 10:00:00 +0000\r\n"
                    + "Content-Type: text/plain\r\n\r\nHello " + i + "\r\n");
        }
    }

    @Test
    void olmFoldersLandInTheChosenMailboxAndInItsArchive() throws Exception
    {
        Map<String, Integer> folders = new LinkedHashMap<String, Integer>();
        folders.put("Inbox", 2);
        folders.put("Inbox/Projects", 1);
        folders.put("Notes", 26);
        String olm = writeOlm(folders).getPath();
        MigrateDlg dlg = migrateDlg(Global.AppType.OLMTOOFFICE365);
        dlg.FileList.add(olm);
        dlg.MailboxList.add(USER);
        dlg.DestList.add("Mailbox");

        LoadAndReadOLMFile tree = new LoadAndReadOLMFile();
        tree.SetInputFile(olm);
        tree.LoadOlmFile();
        selectAll(olm, tree.GetChildNode());
        assertEquals(List.of(DONE), runClosingMessages(dlg::SaveOffice365));
        File box = new File(store, USER);
        assertEquals(2, items(new File(box, "Inbox")));
        assertEquals(1, items(new File(box, "Inbox/Projects")));
        assertEquals(25, items(new File(box, "Notes")));
        assertTrue(Files.readString(new File(box, "Inbox/Projects/000001.eml").toPath()).contains("Subject: Inbox/Projects 1"));
        assertEquals(-1, items(new File(store, ADMIN + "/Notes")));

        dlg.DestList.set(0, "Archive Mailbox");
        selectAll(olm, tree.GetChildNode());
        assertEquals(List.of(DONE), runClosingMessages(dlg::SaveOffice365));
        File archive = new File(store, "Archive/" + USER);
        assertEquals(2, items(new File(archive, "Inbox")));
        assertEquals(1, items(new File(archive, "Inbox/Projects")));
        assertEquals(2, items(new File(box, "Inbox")));
    }

    @Test
    void pstFoldersLandInTheChosenMailboxWithTheTrialCap() throws Exception
    {
        String pst = new File("target/enron.pst").getAbsolutePath();
        MigrateDlg dlg = migrateDlg(Global.AppType.PSTTOOFFICE365);
        dlg.FileList.add(pst);
        dlg.MailboxList.add(USER);
        dlg.DestList.add("Mailbox");

        ReadOstPst tree = new ReadOstPst();
        tree.SetInputFile(pst);
        tree.LoadPstFile();
        selectAll(pst, tree.GetChildNode());
        assertEquals(List.of(DONE), runClosingMessages(dlg::SavePstToOffice365));
        File top = new File(store, USER + "/lokay-m/MLOKAY (Non-Privileged)");
        assertEquals(25, items(new File(top, "Personal")));   // 47 in the PST
        assertEquals(14, items(new File(top, "TW-Commercial Group")));
        assertEquals(7, items(new File(top, "Systems")));
        assertEquals(2, items(new File(top, "Sent Items")));
    }

    @Test
    void mailboxTreeWithCountsAndExportOfTheChosenFoldersToPst() throws Exception
    {
        File box = new File(store, USER);
        writeEml(new File(box, "Inbox"), 3, "In");
        writeEml(new File(box, "Inbox/Projects"), 2, "Proj");
        writeEml(new File(box, "Sent Items"), 1, "Sent");
        MigrateDlg dlg = migrateDlg(Global.AppType.OFFICE365TOPST);

        // the tree as CreateOfficeStructure builds it
        ReadSaveOffice365 read = new ReadSaveOffice365();
        read.SetMailbox(USER);
        assertTrue(read.EnumerateFolders());
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (MyDataNode node : read.GetChildNode())
        {
            counts.put(node.getName(), node.getCount());
        }
        assertEquals(Map.of("Inbox", 3, "Inbox\\Projects", 2, "Sent Items", 1), counts);

        dlg.MailboxList.add(USER);
        dlg.MailboxDestMap.put(USER, "Mailbox");
        Global.SelectedPath.put(USER, new ArrayList<String>(List.of("Inbox\\Projects", "Sent Items")));
        dlg.m_strCurDir = tmp.getPath() + File.separator;
        dlg.m_strFileName = "export.pst";
        assertEquals(List.of(DONE), runClosingMessages(dlg::SaveOffice365ToPST));

        PersonalStorage pst = PersonalStorage.fromFile(new File(tmp, "export.pst").getPath());
        FolderInfo projects = pst.getRootFolder().getSubFolder("Inbox\\Projects");
        assertNotNull(projects);
        assertEquals(2, projects.getContentCount());
        assertEquals("Proj 1", pst.extractMessage(projects.getContents().iterator().next()).getSubject());
        assertEquals(1, pst.getRootFolder().getSubFolder("Sent Items").getContentCount());
        assertEquals(0, pst.getRootFolder().getSubFolder("Inbox").getContentCount());
        pst.close();
    }

    @Test
    void aWrongPasswordFailsTheUploadWithTheServersMessage() throws Exception
    {
        Global.objOffice365Detail.UserPwd = "wrong";
        Global.SetAppType(Global.AppType.PSTTOOFFICE365);
        EventQueue.invokeAndWait(() -> Global.m_gProgDlg = new ProgressDlg(null, false));
        PSTToOffice365 up = new PSTToOffice365();
        up.SetInputFile(new File("target/enron.pst").getAbsolutePath());
        assertFalse(up.LoadFile());
        assertTrue(up.GetError().contains("401 Unauthorized"), up.GetError());
        assertEquals(-1, items(new File(store, USER + "/lokay-m")));
    }

    @Test
    void theTrialCapIsExactlyTwentyFive() throws Exception
    {
        File box = new File(store, USER);
        writeEml(new File(box, "Full"), 25, "Full");
        writeEml(new File(box, "Over"), 26, "Over");
        MigrateDlg dlg = migrateDlg(Global.AppType.OFFICE365TOPST);
        dlg.MailboxDestMap.put(USER, "Mailbox");
        Global.SelectedPath.put(USER, new ArrayList<String>(List.of("Full", "Over")));
        dlg.m_strCurDir = tmp.getPath() + File.separator;
        dlg.m_strFileName = "cap.pst";
        assertEquals(List.of(DONE), runClosingMessages(dlg::SaveOffice365ToPST));
        PersonalStorage pst = PersonalStorage.fromFile(new File(tmp, "cap.pst").getPath());
        assertEquals(25, pst.getRootFolder().getSubFolder("Full").getContentCount());
        assertEquals(25, pst.getRootFolder().getSubFolder("Over").getContentCount());
        pst.close();
    }
    @Test
    void aWrongPasswordFailsTheExportWithTheServersMessage() throws Exception
    {
        Global.objOffice365Detail.UserPwd = "wrong";
        MigrateDlg dlg = migrateDlg(Global.AppType.OFFICE365TOPST);
        dlg.MailboxDestMap.put(USER, "Mailbox");
        Global.SelectedPath.put(USER, new ArrayList<String>(List.of("Inbox")));
        dlg.m_strCurDir = tmp.getPath() + File.separator;
        dlg.m_strFileName = "refused.pst";
        List<String> said = runClosingMessages(dlg::SaveOffice365ToPST);
        assertEquals(1, said.size());
        assertTrue(said.get(0).contains("401 Unauthorized"), said.get(0));
    }
    @Test
    void anArchiveSourceExportsTheArchive() throws Exception
    {
        writeEml(new File(store, USER + "/Inbox"), 3, "Live");
        writeEml(new File(store, "Archive/" + USER + "/Inbox"), 1, "Old");
        MigrateDlg dlg = migrateDlg(Global.AppType.OFFICE365TOPST);
        dlg.MailboxDestMap.put(USER, "Archive Mailbox");
        Global.SelectedPath.put(USER, new ArrayList<String>(List.of("Inbox")));
        dlg.m_strCurDir = tmp.getPath() + File.separator;
        dlg.m_strFileName = "archive.pst";
        assertEquals(List.of(DONE), runClosingMessages(dlg::SaveOffice365ToPST));
        PersonalStorage pst = PersonalStorage.fromFile(new File(tmp, "archive.pst").getPath());
        FolderInfo inbox = pst.getRootFolder().getSubFolder("Inbox");
        assertEquals(1, inbox.getContentCount());
        MessageInfo first = inbox.getContents().iterator().next();
        assertEquals("Old 1", pst.extractMessage(first).getSubject());
        pst.close();
    }
}
