/*
 * Runs the PST/OST engine ReadSavePST on target/enron.pst and on a small PST built with Aspose,
 * then counts the .eml, attachment and .vcf files it writes. setUp lists the folders with
 * ReadOstPst, checks that three known folders exist, and selects GROUP and SYSTEMS. Each test then
 * builds one engine per output directory through engine() and calls PSTToPDF, which these tests
 * use for EML output too. The Global settings and the MigrateDlg checkbox are static, so setUp
 * resets those that the tests change. One test reads /proc/self/fd and therefore needs Linux.
 */
package com.Lorlatec.controller;

import static com.Lorlatec.controller.MailInputs.files;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;


/**
 * The rules of the PST/OST engine (ReadSavePST) on enron.pst: date range, empty folders and
 * attachments, with the selection MigrateDlg's Start makes.
 */
class PstConversionTest
{
    /**
     * Resolved against the working directory, so enron.pst must be in target before the tests run.
     */
    static final String PST = new File("target/enron.pst").getAbsolutePath();
    /**
     * Names are the tree's backslash-joined folder paths; folder() turns them into output
     * directories.
     */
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
        // An empty split setting, so that no run here splits its output.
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
        // Fails early, listing what was found, if the PST is not the expected one.
        assertTrue(names.containsAll(Arrays.asList(GROUP, SYSTEMS, PERSONAL)), names.toString());
        Global.SelectedPath.clear();
        // PERSONAL is confirmed to exist but is not selected.
        Global.SelectedPath.put(PST, new ArrayList<String>(Arrays.asList(GROUP, SYSTEMS)));
    }

    /**
     * Creates the output directory and gives the engine the same PST and the fixed output name
     * "enron.pst" on each call; the caller then sets any filters.
     */
    ReadSavePST engine(Global.SaveOption type, File dir)
    {
        Global.SetSaveType(type);
        dir.mkdirs();
        ReadSavePST rsp = new ReadSavePST();
        rsp.SetInputFile(PST);
        rsp.SetOutPutDir(dir.getPath() + File.separator);
        rsp.SetOutPutPstName("enron.pst");
        return rsp;
    }

    /**
     * For example, SYSTEMS under root "all" becomes all/lokay-m/MLOKAY (Non-Privileged)/Systems
     * when the separator is "/".
     */
    static File folder(File root, String treeName)
    {
        return new File(root, treeName.replace("\\", File.separator));
    }

    @Test
    void keepsOnlyMessagesInsideTheDateRange() throws Exception
    {
        File all = out.resolve("all").toFile();
        engine(Global.SaveOption.EML, all).PSTToPDF();
        // The unfiltered count of Systems, used as the baseline for the wide range.
        int total = files(folder(all, SYSTEMS), ".eml").length;

        File none = out.resolve("none").toFile();
        ReadSavePST rsp = engine(Global.SaveOption.EML, none);
        rsp.bSelDate = true;
        Calendar c = Calendar.getInstance();
        // Calendar.set keeps the current time of day, so the range runs from 1 January 1990 to 31
        // December 1990 at the same clock time. No Systems message falls in that year.
        c.set(1990, 0, 1);
        rsp.DateFrom = c.getTime();
        c.set(1990, 11, 31);
        rsp.DateTo = c.getTime();
        rsp.PSTToPDF();
        assertEquals(0, files(folder(none, SYSTEMS), ".eml").length);

        File wide = out.resolve("wide").toFile();
        rsp = engine(Global.SaveOption.EML, wide);
        rsp.bSelDate = true;
        // From 1990 up to the moment the run starts: every Systems message must pass, so the count
        // equals the unfiltered total.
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
        // Without the exclusion, the chosen empty folder is still written as a directory.
        assertTrue(new File(kept, empty).isDirectory());

        File skipped = out.resolve("skipped").toFile();
        ReadSavePST rsp = engine(Global.SaveOption.EML, skipped);
        // Sets both the engine flag and the MigrateDlg checkbox before the run.
        rsp.bExEmptyFolder = true;
        MigrateDlg.jCheckBox9.setSelected(true);
        rsp.PSTToPDF();
        assertFalse(new File(skipped, empty).exists());
        // Excluding empty folders leaves the others whole: Systems keeps all 7 of its items.
        assertEquals(7, files(folder(skipped, SYSTEMS), ".eml").length);
    }

    @Test
    void savesAttachmentsBesideTheMessageOnlyWhenAsked() throws Exception
    {
        // "eRequest" in Systems carries "Navigating eRequest.doc"
        File embed = out.resolve("embed").toFile();
        engine(Global.SaveOption.EML, embed).PSTToPDF();
        // With Embed, nothing is written beside the message.
        assertFalse(new File(folder(embed, SYSTEMS), "eRequest_Attachments").exists());

        Global.AttSavetype = Global.AttSaveType.AttachmentsSeparately;
        File separate = out.resolve("separate").toFile();
        engine(Global.SaveOption.EML, separate).PSTToPDF();
        // With AttachmentsSeparately, the .doc file is written non-empty into
        // <subject>_Attachments, and the message itself is still saved.
        assertTrue(new File(folder(separate, SYSTEMS), "eRequest_Attachments/Navigating eRequest.doc").length() > 0);
        assertTrue(new File(folder(separate, SYSTEMS), "eRequest.eml").isFile());

        Global.AttSavetype = Global.AttSaveType.AttachmentsToPDF;
        File toPdf = out.resolve("topdf").toFile();
        engine(Global.SaveOption.EML, toPdf).PSTToPDF();
        File atts = new File(folder(toPdf, SYSTEMS), "eRequest_Attachments");
        // With AttachmentsToPDF, the folder holds the converted file alone, under a lower-cased
        // name with a .pdf extension.
        assertEquals(Arrays.asList("navigating erequest.pdf"), Arrays.asList(atts.list()));
    }

    /** How many of this process's open handles (Linux: /proc/self/fd) point at the file. */
    static long openHandles(String file) throws Exception
    {
        long n = 0;
        for (File fd : new File("/proc/self/fd").listFiles())
        {
            try
            {
                // Each entry in /proc/self/fd is a link to the open file. The canonical path
                // resolves links and relative parts so that the two paths can match.
                n += Files.readSymbolicLink(fd.toPath()).toString().equals(new File(file).getCanonicalPath()) ? 1 : 0;
            }
            catch (Exception ex)
            {
                // gone meanwhile
            }
        }
        return n;
    }

    @Test
    void listingTheFoldersLeavesThePstClosed() throws Exception
    {
        // Counted before and after, since other handles to the PST may already be open. Equal
        // counts mean LoadPstFile left no handle of its own open.
        long before = openHandles(PST);
        ReadOstPst tree = new ReadOstPst();
        tree.SetInputFile(PST);
        tree.LoadPstFile();
        assertEquals(before, openHandles(PST));
    }

    File item(String subject, String cls) throws Exception
    {
        File eml = out.resolve(subject + ".eml").toFile();
        // A minimal message whose X-Message-Class header names the item type that the test wants,
        // such as a contact or a distribution list.
        Files.writeString(eml.toPath(), "X-Message-Class: " + cls + "\r\nSubject: " + subject + "\r\n\r\nbody\r\n");
        return eml;
    }

    @Test
    void keepsAttachmentsWithoutExtensionAndSavesNoContactForADistributionList() throws Exception
    {
        File mail = MailInputs.eml(out.toFile(), "mail", new java.util.Date(), true);
        // Renames the attachment to "notes", which has no extension.
        Files.writeString(mail.toPath(), Files.readString(mail.toPath()).replace("a.txt", "notes"));
        File small = out.resolve("small.pst").toFile();
        PersonalStorage pst = PersonalStorage.create(small.getPath(), 0);
        // Builds Inbox with the mail, and Contacts with the contact Ann and the distribution list
        // Team.
        pst.getRootFolder().addSubFolder("Inbox", true).addMessage(MapiMessage.fromFile(mail.getPath()));
        FolderInfo contacts = pst.getRootFolder().addSubFolder("Contacts", true);
        contacts.addMessage(MapiMessage.fromFile(item("Ann", "IPM.Contact").getPath()));
        contacts.addMessage(MapiMessage.fromFile(item("Team", "IPM.DistList").getPath()));
        // Closed before the engine opens the same file.
        pst.close();
        // The enron.pst entry from setUp remains in the map; the engine is pointed at small.pst
        // below.
        Global.SelectedPath.put(small.getPath(), new ArrayList<String>(Arrays.asList("Inbox", "Contacts")));

        Global.AttSavetype = Global.AttSaveType.AttachmentsToPDF;
        File dir = out.resolve("small").toFile();
        ReadSavePST rsp = engine(Global.SaveOption.EML, dir);
        rsp.SetInputFile(small.getPath());
        // The chained assignment sets all three flags to true.
        rsp.bMsgType = rsp.bEmail = rsp.bContact = true;
        rsp.PSTToPDF();
        // An attachment without an extension is kept as it is, despite AttachmentsToPDF.
        assertTrue(new File(dir, "Inbox/mail_Attachments/notes").isFile());
        assertTrue(new File(dir, "Contacts/Ann.vcf").isFile());
        // Ann is written as a .vcf, but the distribution list Team is not.
        assertFalse(new File(dir, "Contacts/Team.vcf").exists());
    }
}
