/*
 * Runs the OLM and EML conversion engines end to end on mail that MailInputs generates in a JUnit
 * temp directory, then checks the .eml files or the per-folder PST message counts they write.
 * Before each test, setUp resets the shared Global settings, builds a fresh OLM archive and
 * preselects three of its folders. A test then sets any extra flags, builds an engine with
 * olmEngine or emlEngine, and calls LoadFile. Global and the dialog controls are static and are
 * shared by every test, so each test sets the values it depends on.
 */
package com.Lorlatec.controller;

import static com.Lorlatec.controller.MailInputs.counts;
import static com.Lorlatec.controller.MailInputs.files;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.PersonalStorage;

/**
 * The OLM engine's filters (LoadAndReadOLMFile); an EML folder tree to PST (whole and split) and
 * to files (ReadSaveEML).
 */
class OlmEmlConversionTest
{
    /**
     * JUnit gives each test a new directory and deletes it afterwards, so the OLM input, the EML
     * trees and the output under out do not carry over between tests.
     */
    @TempDir
    Path tmp;
    File olm;
    File out;

    @BeforeAll
    static void windows()
    {
        // The engines read MigrateDlg.jCheckBox9 and ProgressDlg.jProgressBar2.
        Global.SetAppType(Global.AppType.OLMTOPST);
        new MigrateDlg(null, false);
        new ProgressDlg(null, false);
    }

    @BeforeEach
    void setUp() throws Exception
    {
        Global.SetSeparator();
        // Reset on every test because several tests switch to OLMTOPSTW or EMLTOPST, and the
        // setting is static.
        Global.SetAppType(Global.AppType.OLMTOPST);
        // The trial licence is what writesAnEmlFolderTreeIntoAPst counts on: 12 messages in Inbox
        // come out as 10.
        Global.SetLicType(Global.LicType.TRIAL);
        Global.AttSavetype = Global.AttSaveType.Embed;
        Global.iAttachmentName = 0;
        // Cleared here so that a stop flag or split setting left by an earlier test, such as
        // splitsTheEmlPstBySize, does not change this run.
        Global.bSelectedFolder = true;
        Global.bStopThread = false;
        Global.bSplitPST = false;
        Global.m_gstrFileName = "out";
        // Like m_gstrSaveDirPath below, this path ends in a separator.
        Global.m_gstrTempFilePath = tmp.toString() + File.separator;
        // Unticked by default; only the date-filter test ticks it.
        MigrateDlg.jCheckBox9.setSelected(false);
        // Each "name:count" spec gives a folder and the number of messages it holds, so "Empty"
        // starts with none and "Sent" has 3.
        olm = MailInputs.olm(tmp.resolve("mac.olm").toFile(), 50, "Inbox:12", "Inbox/Projects:2", "Sent:3", "Empty:0");
        out = tmp.resolve("out").toFile();
        out.mkdirs();
        Global.m_gstrSaveDirPath = out.getPath() + File.separator;
        // The static map can still hold entries from an earlier test, so it is emptied before this
        // archive's selection goes in. "Sent" is left out of the selection.
        Global.SelectedPath.clear();
        Global.SelectedPath.put(olm.getPath(), new ArrayList<String>(Arrays.asList("Inbox", "Inbox/Projects", "Empty")));
    }

    /**
     * Sets the global save type, then points a new OLM engine at this test's archive and output
     * folder. The output PST name is set even when the save type is EML.
     */
    LoadAndReadOLMFile olmEngine(Global.SaveOption type)
    {
        Global.SetSaveType(type);
        LoadAndReadOLMFile lar = new LoadAndReadOLMFile();
        lar.SetInputFile(olm.getPath());
        lar.SetOutPutDir(out.getPath() + File.separator);
        lar.SetOutPutFile(new File(out, "out.pst").getPath());
        return lar;
    }

    @Test
    void olmFiltersByDateAndLeavesOutEmptyFolders()
    {
        // The date and empty-folder filters are exercised on the OLMTOPSTW path, with the
        // MigrateDlg checkbox ticked alongside bExEmptyFolder.
        Global.SetAppType(Global.AppType.OLMTOPSTW);
        MigrateDlg.jCheckBox9.setSelected(true);
        LoadAndReadOLMFile lar = olmEngine(Global.SaveOption.EML);
        lar.bExEmptyFolder = true;
        lar.bSelDate = true;
        Calendar c = Calendar.getInstance();
        // Clears the milliseconds, which Calendar.set(y, m, d, h, min, s) leaves as they were, so
        // DateFrom is exactly 2020-05-01 00:00:00.000 local time.
        c.setTimeInMillis(0);
        c.set(2020, Calendar.MAY, 1, 0, 0, 0);
        lar.DateFrom = c.getTime();
        // The window runs to the last second of 2 May, two days in all. The expected 2 messages
        // per folder come from the dates MailInputs.olm gives its messages.
        c.set(2020, Calendar.MAY, 2, 23, 59, 59);
        lar.DateTo = c.getTime();
        lar.LoadFile();
        assertEquals(2, files(new File(out, "Inbox"), ".eml").length);
        assertEquals(2, files(new File(out, "Inbox/Projects"), ".eml").length);
        // "Empty" is selected but has no messages, so with bExEmptyFolder no directory may appear
        // for it.
        assertFalse(new File(out, "Empty").exists());
    }

    /**
     * Builds mail/top.eml, then "inbox" messages in mail/Inbox, then mail/Inbox/Old/old.eml. Only
     * the first Inbox message, m0, gets an attachment.
     */
    File emlTree(int inbox) throws Exception
    {
        File mail = tmp.resolve("mail").toFile();
        MailInputs.eml(mail, "top", new Date(), false);
        for (int i = 0; i < inbox; i++)
        {
            MailInputs.eml(new File(mail, "Inbox"), "m" + i, new Date(), i == 0);
        }
        MailInputs.eml(new File(mail, "Inbox/Old"), "old", new Date(), false);
        return mail;
    }

    /**
     * The engine is given only a file name, "out.pst". The tests look for it under out, the save
     * directory set in setUp.
     */
    ReadSaveEML emlEngine(Global.SaveOption type, File mail)
    {
        Global.SetAppType(Global.AppType.EMLTOPST);
        Global.SetSaveType(type);
        ReadSaveEML rse = new ReadSaveEML();
        rse.SetInputFile(mail.getPath());
        rse.SetOutPutFile("out.pst");
        return rse;
    }

    @Test
    void writesAnEmlFolderTreeIntoAPst() throws Exception
    {
        emlEngine(Global.SaveOption.PST, emlTree(12)).LoadFile();
        Map<String, Integer> counts = counts(new File(out, "out.pst"));
        // Folder keys are backslash-joined from the input root "mail". Inbox holds 12 messages but
        // expects 10 because of the trial licence set in setUp.
        assertEquals(Integer.valueOf(1), counts.get("mail"), counts.toString());
        assertEquals(Integer.valueOf(10), counts.get("mail\\Inbox"), counts.toString());
        assertEquals(Integer.valueOf(1), counts.get("mail\\Inbox\\Old"), counts.toString());
    }

    @Test
    void savesAnEmlFolderTreeAsFiles() throws Exception
    {
        emlEngine(Global.SaveOption.EML, emlTree(3)).LoadFile();
        // In EML mode the tree is recreated under out without a "mail" level: top.eml lands
        // directly in out.
        assertEquals(1, files(out, ".eml").length);
        assertEquals(3, files(new File(out, "Inbox"), ".eml").length);
        assertEquals(1, files(new File(out, "Inbox/Old"), ".eml").length);
    }

    @Test
    void splitsTheEmlPstBySize() throws Exception
    {
        File mail = tmp.resolve("big").toFile();
        for (int i = 0; i < 6; i++)
        {
            File eml = MailInputs.eml(mail, "big" + i, new Date(), false);
            // Replaces the "body of" text in each generated message with 400000 characters of
            // noise, so that each message is large.
            java.nio.file.Files.writeString(eml.toPath(), java.nio.file.Files.readString(eml.toPath()).replace("body of", MailInputs.noise(400000)));
        }
        // With splitting on and a size of 1, the six inflated messages must spread over at least
        // two PST files. The six stay under the trial limit of 10, so none are dropped.
        Global.bSplitPST = true;
        Global.iGBORMB = 1;
        Global.iGBORMBSize = 1;
        emlEngine(Global.SaveOption.PST, mail).LoadFile();
        File[] parts = out.listFiles((d, n) -> n.endsWith(".pst"));
        assertTrue(parts.length >= 2, Arrays.toString(parts));
        int total = 0;
        for (File part : parts)
        {
            Integer n = counts(part).get("big");
            // A part may hold no "big" folder, so a missing count adds 0. The sum must be exactly
            // 6: no message lost or written twice.
            total += n == null ? 0 : n;
        }
        assertEquals(6, total);
    }

    @Test
    void keepsTheAttachmentsOfAnEmlAsTheyAre() throws Exception
    {
        emlEngine(Global.SaveOption.PST, emlTree(1)).LoadFile();
        // Opens the result with Aspose and walks mail/Inbox. emlTree(1) gives that folder the
        // single message m0, which carries one attachment.
        PersonalStorage pst = PersonalStorage.fromFile(new File(out, "out.pst").getPath());
        FolderInfo inbox = pst.getRootFolder().getSubFolder("mail").getSubFolder("Inbox");
        int attachments = 0;
        for (MessageInfo info : inbox.getContents())
        {
            MapiMessage msg = pst.extractMessage(info);
            for (MapiAttachment att : msg.getAttachments())
            {
                attachments++;
            }
        }
        // Closed before the assertion so that the PST file is released whatever the count.
        pst.close();
        assertEquals(1, attachments);
    }

    @Test
    void keepsEachMessageAndTheAttachmentsNotConvertedToPdf() throws Exception
    {
        File mail = tmp.resolve("mail").toFile();
        String[] names = { "a", "b.png" }; // no extension; an image that does not load
        for (int i = 0; i < names.length; i++)
        {
            File eml = MailInputs.eml(mail, "m" + i, new Date(), true);
            java.nio.file.Files.writeString(eml.toPath(), java.nio.file.Files.readString(eml.toPath()).replace("a.txt", names[i]));
        }
        // With AttachmentsToPDF, the attachment "a" is expected to stay as it is in
        // m0_Attachments, and m1, whose "b.png" does not load, must still be written as m1.eml.
        Global.AttSavetype = Global.AttSaveType.AttachmentsToPDF;
        emlEngine(Global.SaveOption.EML, mail).LoadFile();
        assertTrue(new File(out, "m0_Attachments/a").isFile());
        assertTrue(new File(out, "m1.eml").isFile());
    }

    @Test
    void twoMessagesWhoseNamesAreCutAreBothKept() throws Exception
    {
        // A 150-character folder name, long enough that the messages' output names are shortened.
        // The two messages in it must still come out as two separate files.
        String name = "x".repeat(150);
        olm = MailInputs.olm(tmp.resolve("long.olm").toFile(), 10, name + ":2");
        // The entry for mac.olm from setUp stays in the map, but the engine reads only this new
        // archive.
        Global.SelectedPath.put(olm.getPath(), new ArrayList<String>(Arrays.asList(name)));
        Global.SetAppType(Global.AppType.OLMTOPSTW);
        olmEngine(Global.SaveOption.EML).LoadFile();
        assertEquals(2, files(new File(out, name), ".eml").length);
    }
}
