package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.PersonalStorage;

/**
 * PST/OST to files and to a new PST (ReadSavePST), on enron.pst, as MigrateDlg drives it.
 */
class PstConversionTest
{
    static final String PST = new File("target/enron.pst").getAbsolutePath();
    static final String GROUP = "lokay-m\\MLOKAY (Non-Privileged)\\TW-Commercial Group"; // 14 items
    static final String SYSTEMS = "lokay-m\\MLOKAY (Non-Privileged)\\Systems";           // 7 items
    static final String PERSONAL = "lokay-m\\MLOKAY (Non-Privileged)\\Personal";         // 47 items

    @TempDir
    Path out;

    @BeforeAll
    static void windows()
    {
        // The engines read these statics; the program builds both windows before any run.
        Global.SetAppType(Global.AppType.PSTTOPDF);
        new MigrateDlg(null, false);
        new ProgressDlg(null, false);
    }

    @BeforeEach
    void setUp()
    {
        Global.SetSeparator();
        Global.SetLicType(Global.LicType.TRIAL);
        Global.AttSavetype = Global.AttSaveType.Embed;
        Global.iAttachmentName = 0;
        Global.IPSTSizeSplitter = "";
        Global.bStopThread = false;
        MigrateDlg.jCheckBox9.setSelected(false);
        // the folder names the tree shows, as MigrateDlg puts them into SelectedPath
        ReadOstPst tree = new ReadOstPst();
        tree.SetInputFile(PST);
        tree.LoadPstFile();
        List<String> names = new ArrayList<String>();
        for (MyDataNode node : tree.GetChildNode())
        {
            names.add(node.getName());
        }
        assertTrue(names.containsAll(Arrays.asList(GROUP, SYSTEMS, PERSONAL)), names.toString());
        Global.SelectedPath.clear();
        Global.SelectedPath.put(PST, new ArrayList<String>(Arrays.asList(GROUP, SYSTEMS)));
    }

    ReadSavePST engine(Global.SaveOption type, File dir)
    {
        Global.SetSaveType(type);
        dir.mkdirs();
        ReadSavePST rsp = new ReadSavePST();
        rsp.SetInputFile(PST);
        rsp.SetOutPutDir(dir.getPath() + File.separator);
        rsp.SetOutPutPstDir("enron.pst");
        return rsp;
    }

    static File[] files(File dir, String ext)
    {
        File[] found = dir.listFiles((d, n) -> n.endsWith(ext));
        return found == null ? new File[0] : found;
    }

    static File folder(File root, String treeName)
    {
        return new File(root, treeName.replace("\\", File.separator));
    }

    @Test
    void savesEachMessageOfTheChosenFoldersInEveryFileFormat() throws Exception
    {
        Map<Global.SaveOption, String> formats = new HashMap<Global.SaveOption, String>();
        formats.put(Global.SaveOption.PDF, ".pdf");
        formats.put(Global.SaveOption.HTML, ".html");
        formats.put(Global.SaveOption.MHT, ".mht");
        formats.put(Global.SaveOption.EML, ".eml");
        formats.put(Global.SaveOption.MSG, ".msg");
        formats.put(Global.SaveOption.DOCX, ".docx");
        for (Map.Entry<Global.SaveOption, String> f : formats.entrySet())
        {
            File dir = out.resolve(f.getKey().name()).toFile();
            assertTrue(engine(f.getKey(), dir).PSTToPDF(), f.getKey().name());
            String ext = f.getValue();
            assertEquals(10, files(folder(dir, GROUP), ext).length, "trial cap, " + ext);
            assertEquals(7, files(folder(dir, SYSTEMS), ext).length, ext);
            assertFalse(folder(dir, PERSONAL).exists(), "folder not chosen, " + ext);
            for (File written : files(folder(dir, SYSTEMS), ext))
            {
                assertTrue(written.length() > 0, written.getName());
            }
        }
        File pdf = files(folder(out.resolve("PDF").toFile(), SYSTEMS), ".pdf")[0];
        try (PDDocument doc = Loader.loadPDF(pdf))
        {
            // the watermark is drawn at 45 degrees: its letters come out on several lines
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSuppressDuplicateOverlappingText(false);
            assertTrue(stripper.getText(doc).replaceAll("\\s", "").contains("TrialVersionLimitations."));
        }
    }

    @Test
    void copiesTheChosenFoldersIntoANewPst() throws Exception
    {
        File dir = out.toFile();
        ReadSavePST rsp = engine(Global.SaveOption.PST, dir);
        assertTrue(rsp.PSTToPDF());
        rsp.m_OutputpersonalStorage.close();
        File[] written = files(dir, ".pst");
        assertEquals(1, written.length);
        Map<String, Integer> counts = new HashMap<String, Integer>();
        PersonalStorage pst = PersonalStorage.fromFile(written[0].getPath());
        count(pst.getRootFolder().getSubFolders(), counts);
        pst.close();
        assertEquals(Integer.valueOf(10), counts.get(GROUP), counts.toString());
        assertEquals(Integer.valueOf(7), counts.get(SYSTEMS), counts.toString());
        assertFalse(counts.containsKey(PERSONAL), counts.toString());
    }

    static void count(FolderInfoCollection folders, Map<String, Integer> counts)
    {
        for (int i = 0; i < folders.size(); i++)
        {
            FolderInfo f = folders.get_Item(i);
            counts.put(f.retrieveFullPath(), f.getContentCount());
            if (f.hasSubFolders())
            {
                count(f.getSubFolders(), counts);
            }
        }
    }

    @Test
    void keepsOnlyMessagesInsideTheDateRange() throws Exception
    {
        File all = out.resolve("all").toFile();
        engine(Global.SaveOption.EML, all).PSTToPDF();
        int total = files(folder(all, SYSTEMS), ".eml").length;

        File none = out.resolve("none").toFile();
        ReadSavePST rsp = engine(Global.SaveOption.EML, none);
        rsp.bSelDate = true;
        Calendar c = Calendar.getInstance();
        c.set(1990, 0, 1);
        rsp.DateFrom = c.getTime();
        c.set(1990, 11, 31);
        rsp.DateTo = c.getTime();
        rsp.PSTToPDF();
        assertEquals(0, files(folder(none, SYSTEMS), ".eml").length);

        File wide = out.resolve("wide").toFile();
        rsp = engine(Global.SaveOption.EML, wide);
        rsp.bSelDate = true;
        c.set(1990, 0, 1);
        rsp.DateFrom = c.getTime();
        rsp.DateTo = new java.util.Date();
        rsp.PSTToPDF();
        assertEquals(total, files(folder(wide, SYSTEMS), ".eml").length);
    }

    @Test
    void excludeEmptyFoldersLeavesOutAChosenEmptyFolder() throws Exception
    {
        String empty = "Deleted Items"; // no items
        Global.SelectedPath.get(PST).add(empty);
        File kept = out.resolve("kept").toFile();
        engine(Global.SaveOption.EML, kept).PSTToPDF();
        assertTrue(new File(kept, empty).isDirectory());

        File skipped = out.resolve("skipped").toFile();
        ReadSavePST rsp = engine(Global.SaveOption.EML, skipped);
        rsp.bExEmptyFolder = true;
        MigrateDlg.jCheckBox9.setSelected(true);
        rsp.PSTToPDF();
        assertFalse(new File(skipped, empty).exists());
        assertEquals(7, files(folder(skipped, SYSTEMS), ".eml").length);
    }

    @Test
    void savesAttachmentsBesideTheMessageOnlyWhenAsked() throws Exception
    {
        // "eRequest" in Systems carries "Navigating eRequest.doc"
        File embed = out.resolve("embed").toFile();
        engine(Global.SaveOption.EML, embed).PSTToPDF();
        assertFalse(new File(folder(embed, SYSTEMS), "eRequest_Attachments").exists());

        Global.AttSavetype = Global.AttSaveType.AttachmentsSeparately;
        File separate = out.resolve("separate").toFile();
        engine(Global.SaveOption.EML, separate).PSTToPDF();
        assertTrue(new File(folder(separate, SYSTEMS), "eRequest_Attachments/Navigating eRequest.doc").length() > 0);
        assertTrue(new File(folder(separate, SYSTEMS), "eRequest.eml").isFile());

        Global.AttSavetype = Global.AttSaveType.AttachmentsToPDF;
        File toPdf = out.resolve("topdf").toFile();
        engine(Global.SaveOption.EML, toPdf).PSTToPDF();
        File atts = new File(folder(toPdf, SYSTEMS), "eRequest_Attachments");
        assertEquals(Arrays.asList("navigating erequest.pdf"), Arrays.asList(atts.list()));
    }
}
