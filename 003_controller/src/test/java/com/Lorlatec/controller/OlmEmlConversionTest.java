package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.PersonalStorage;

/**
 * OLM to PST (whole and split) and to files (LoadAndReadOLMFile); an EML folder tree to PST and
 * to files (ReadSaveEML).
 */
class OlmEmlConversionTest
{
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
        Global.SetAppType(Global.AppType.OLMTOPST);
        Global.SetLicType(Global.LicType.TRIAL);
        Global.AttSavetype = Global.AttSaveType.Embed;
        Global.iAttachmentName = 0;
        Global.bSelectedFolder = true;
        Global.bStopThread = false;
        Global.bSplitPST = false;
        Global.m_gstrFileName = "out";
        Global.m_gstrTempFilePath = tmp.toString() + File.separator;
        MigrateDlg.jCheckBox9.setSelected(false);
        olm = MailInputs.olm(tmp.resolve("mac.olm").toFile(), 50, "Inbox:12", "Inbox/Projects:2", "Sent:3", "Empty:0");
        out = tmp.resolve("out").toFile();
        out.mkdirs();
        Global.m_gstrSaveDirPath = out.getPath() + File.separator;
        Global.SelectedPath.clear();
        Global.SelectedPath.put(olm.getPath(), new ArrayList<String>(Arrays.asList("Inbox", "Inbox/Projects", "Empty")));
    }

    LoadAndReadOLMFile olmEngine(Global.SaveOption type)
    {
        Global.SetSaveType(type);
        LoadAndReadOLMFile lar = new LoadAndReadOLMFile();
        lar.SetInputFile(olm.getPath());
        lar.SetOutPutDir(out.getPath() + File.separator);
        lar.SetOutPutFile(new File(out, "out.pst").getPath());
        return lar;
    }

    static Map<String, Integer> counts(File pstFile)
    {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        PersonalStorage pst = PersonalStorage.fromFile(pstFile.getPath());
        count(pst.getRootFolder().getSubFolders(), counts);
        pst.close();
        return counts;
    }

    static void count(FolderInfoCollection folders, Map<String, Integer> counts)
    {
        for (int i = 0; i < folders.size(); i++)
        {
            FolderInfo f = folders.get_Item(i);
            counts.put(f.retrieveFullPath().replace('/', '\\'), f.getContentCount());
            if (f.hasSubFolders())
            {
                count(f.getSubFolders(), counts);
            }
        }
    }

    static int files(File dir, String ext)
    {
        File[] found = dir.listFiles((d, n) -> n.endsWith(ext));
        return found == null ? 0 : found.length;
    }

    @Test
    void listsTheOlmFolderTreeWithCounts()
    {
        LoadAndReadOLMFile lar = olmEngine(Global.SaveOption.PST);
        lar.LoadOlmFile();
        Map<String, Integer> tree = new LinkedHashMap<String, Integer>();
        for (MyDataNode node : lar.GetChildNode())
        {
            tree.put(node.getName(), node.getCount());
        }
        Map<String, Integer> expected = new HashMap<String, Integer>();
        expected.put("Inbox", 12);
        expected.put("Inbox/Projects", 2);
        expected.put("Sent", 3);
        expected.put("Empty", 0);
        assertEquals(expected, new HashMap<String, Integer>(tree));
    }

    @Test
    void writesTheChosenOlmFoldersIntoOnePst()
    {
        olmEngine(Global.SaveOption.PST).LoadFile();
        Map<String, Integer> counts = counts(new File(out, "out.pst"));
        assertEquals(Integer.valueOf(10), counts.get("Inbox"), counts.toString());
        assertEquals(Integer.valueOf(2), counts.get("Inbox\\Projects"), counts.toString());
        assertFalse(counts.containsKey("Sent"), counts.toString());
    }

    @Test
    void splitsTheOlmPstBySize() throws Exception
    {
        // 8 messages of about 240 KB each (stored): more than 1 MB in all
        olm = MailInputs.olm(tmp.resolve("big.olm").toFile(), 400000, "Big:8");
        Global.SelectedPath.put(olm.getPath(), new ArrayList<String>(Arrays.asList("Big")));
        Global.bSplitPST = true;
        Global.iGBORMB = 1;
        Global.iGBORMBSize = 1;
        olmEngine(Global.SaveOption.PST).LoadFile();
        File[] parts = out.listFiles((d, n) -> n.endsWith(".pst"));
        assertTrue(parts.length >= 2, Arrays.toString(parts));
        int total = 0;
        for (File part : parts)
        {
            Integer n = counts(part).get("Big");
            total += n == null ? 0 : n;
        }
        assertEquals(8, total);
    }

    @Test
    void savesTheChosenOlmFoldersAsFiles()
    {
        Global.SetAppType(Global.AppType.OLMTOPSTW);
        olmEngine(Global.SaveOption.EML).LoadFile();
        assertEquals(10, files(new File(out, "Inbox"), ".eml"));
        assertEquals(2, files(new File(out, "Inbox/Projects"), ".eml"));
        assertFalse(new File(out, "Sent").exists());
        assertTrue(new File(out, "Empty").isDirectory());
    }

    @Test
    void olmFiltersByDateAndLeavesOutEmptyFolders()
    {
        Global.SetAppType(Global.AppType.OLMTOPSTW);
        MigrateDlg.jCheckBox9.setSelected(true);
        LoadAndReadOLMFile lar = olmEngine(Global.SaveOption.EML);
        lar.bExEmptyFolder = true;
        lar.bSelDate = true;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(0);
        c.set(2020, Calendar.MAY, 1, 0, 0, 0);
        lar.DateFrom = c.getTime();
        c.set(2020, Calendar.MAY, 2, 23, 59, 59);
        lar.DateTo = c.getTime();
        lar.LoadFile();
        assertEquals(2, files(new File(out, "Inbox"), ".eml"));
        assertEquals(2, files(new File(out, "Inbox/Projects"), ".eml"));
        assertFalse(new File(out, "Empty").exists());
    }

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
        assertEquals(Integer.valueOf(1), counts.get("mail"), counts.toString());
        assertEquals(Integer.valueOf(10), counts.get("mail\\Inbox"), counts.toString());
        assertEquals(Integer.valueOf(1), counts.get("mail\\Inbox\\Old"), counts.toString());
    }

    @Test
    void savesAnEmlFolderTreeAsFiles() throws Exception
    {
        emlEngine(Global.SaveOption.EML, emlTree(3)).LoadFile();
        assertEquals(1, files(out, ".eml"));
        assertEquals(3, files(new File(out, "Inbox"), ".eml"));
        assertEquals(1, files(new File(out, "Inbox/Old"), ".eml"));
    }

    @Test
    void splitsTheEmlPstBySize() throws Exception
    {
        File mail = tmp.resolve("big").toFile();
        for (int i = 0; i < 6; i++)
        {
            File eml = MailInputs.eml(mail, "big" + i, new Date(), false);
            java.nio.file.Files.writeString(eml.toPath(), java.nio.file.Files.readString(eml.toPath()).replace("body of", MailInputs.noise(400000)));
        }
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
            total += n == null ? 0 : n;
        }
        assertEquals(6, total);
    }

    @Test
    void trialCapHoldsForFilesListedAfterASubfolder() throws Exception
    {
        // Inbox holds 12 messages and the subfolder Old
        emlEngine(Global.SaveOption.EML, emlTree(12)).LoadFile();
        assertEquals(10, files(new File(out, "Inbox"), ".eml"));
    }

    @Test
    void keepsTheAttachmentsOfAnEmlAsTheyAre() throws Exception
    {
        emlEngine(Global.SaveOption.PST, emlTree(1)).LoadFile();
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
        pst.close();
        assertEquals(1, attachments);
    }
}
