/*
 * Drives the conversion dialog end to end for OLM and PST sources. Each test fills MigrateDlg's
 * file list through open, reads the folder tree it shows with item counts per folder, and unchecks
 * folders. It then presses Start and answers either the save-as file dialog or the save options
 * window. Results are read back from the report that nextMessage returns and from the files
 * written under the JUnit temp folder, which the shared counts helper counts per folder.
 * closeWindows runs after each test, so the next test starts without the previous test's windows.
 */
package com.Lorlatec.controller;

import static com.Lorlatec.controller.MailInputs.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import CheckBoxTreeTable.CheckboxTree;

/**
 * The OLM and PST/OST conversions as the main windows run them: MigrateDlg loads the folder tree,
 * Start takes the checked folders, the save-as dialog or the save options, and the save runs
 * until its report. Needs a display (Xvfb).
 */
class MigrateDlgTest
{
    /**
     * The path is absolute so the dialog finds the sample PST whatever directory it resolves
     * relative paths against. The file must already exist under target before these tests run.
     */
    static final String PST = new File("target/enron.pst").getAbsolutePath();
    /**
     * Folder paths as the tree and the counts helper show them for a PST: backslash-separated,
     * with the file's top folder first.
     */
    static final String GROUP = "lokay-m\\MLOKAY (Non-Privileged)\\TW-Commercial Group"; // 14 items
    static final String SYSTEMS = "lokay-m\\MLOKAY (Non-Privileged)\\Systems";           // 7 items

    /**
     * JUnit makes a fresh directory for each test, so outputs written here never mix between
     * tests.
     */
    @TempDir
    Path tmp;

    @AfterEach
    void tearDown() throws Exception
    {
        closeWindows();
    }

    /**
     * Builds the dialog through migrateDlg and adds the given source paths to FileList, which the
     * dialog loads its folder tree from.
     */
    static MigrateDlg open(Global.AppType type, String... files) throws Exception
    {
        return migrateDlg(type, dlg -> dlg.FileList.addAll(Arrays.asList(files)));
    }

    @Test
    void olmToPstSavesTheCheckedFoldersIntoThePstChosen() throws Exception
    {
        // olm writes a zip holding the given folders. Each "name:count" spec gives a folder and
        // how many messages it holds, and a slash in the name nests the folder.
        String olm = olm(tmp.resolve("mac.olm").toFile(), 10, "Inbox:12", "Inbox/Projects:2", "Sent:3").getPath();
        MigrateDlg dlg = open(Global.AppType.OLMTOPST, olm);
        CheckboxTree tree = tree(dlg);
        // The tree maps each file path to its folders and their counts as strings. OLM folders
        // keep the slash here, while the saved PST names the nested folder with a backslash, as
        // the Projects check below shows.
        assertEquals(Map.of(olm, Map.of("Inbox", "12", "Inbox/Projects", "2", "Sent", "3")), shown(tree));
        uncheck(tree, "Sent");

        // Presses Start and answers the file dialog with out.pst.
        startSaveAs(dlg, tmp.resolve("out.pst").toFile());
        assertEquals(DONE, nextMessage(60));
        // The assertion fails, with that message, when the progress dialog was still up as the
        // report appeared.
        assertFalse(progressWithMessage, "the progress dialog stays up behind the report");
        // Only the first .pst under tmp is read, and the source is an .olm, so out.pst is the only
        // .pst expected there.
        Map<String, Integer> counts = counts(files(tmp.toFile(), ".pst")[0]);
        assertEquals(Integer.valueOf(10), counts.get("Inbox"), counts.toString()); // trial: 10 of 12
        assertEquals(Integer.valueOf(2), counts.get("Inbox\\Projects"), counts.toString());
        // Sent was unchecked, so the saved PST must not hold a Sent folder at all, not even an
        // empty one.
        assertFalse(counts.containsKey("Sent"), counts.toString());
    }

    @Test
    void aCancelledSaveAsSavesNothing() throws Exception
    {
        String olm = olm(tmp.resolve("mac.olm").toFile(), 10, "Inbox:2").getPath();
        MigrateDlg dlg = open(Global.AppType.OLMTOPST, olm);
        // Snapshots the working directory so the test can prove a cancelled dialog leaves no file
        // there, such as a default-named output.
        String[] before = new File(".").list();
        // A null file answers the save dialog with Cancel.
        startSaveAs(dlg, null);
        // No report is expected at all, so the short wait only bounds how long the test looks for
        // one.
        assertNull(nextMessage(3));
        assertEquals(Arrays.asList(before), Arrays.asList(new File(".").list()));
    }

    @Test
    void aSaveThatFailsShowsItsError() throws Exception
    {
        File olm = olm(tmp.resolve("mac.olm").toFile(), 10, "Inbox:2");
        MigrateDlg dlg = open(Global.AppType.OLMTOPST, olm.getPath());
        // The file is deleted after the tree was built, so loading succeeded but the save's open
        // of the source fails. The report must then carry the "Cannot open" text rather than DONE.
        assertTrue(olm.delete()); // moved away after it was listed
        startSaveAs(dlg, tmp.resolve("out.pst").toFile());
        String shown = nextMessage(30);
        assertTrue(shown != null && shown.contains("Cannot open"), shown);
    }

    @Test
    void aPstThatFailsToLoadIsLeftOutOfTheTree() throws Exception
    {
        File bad = tmp.resolve("bad.pst").toFile();
        // Text content makes the PST loader fail for this file, while the valid PST listed beside
        // it still loads.
        java.nio.file.Files.writeString(bad.toPath(), "not a PST");
        MigrateDlg dlg = open(Global.AppType.PSTTOPDF, PST, bad.getPath());
        // Only the good PST remains as a root of the tree: the file that failed adds no node.
        assertEquals(java.util.Set.of(PST), shown(tree(dlg)).keySet());
    }

    @Test
    void startWithNoFolderListedSavesNothing() throws Exception
    {
        File olm = tmp.resolve("empty.olm").toFile();
        // A zip with one entry that is not mail gives a readable OLM container whose tree has no
        // folder to check.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(olm)))
        {
            zip.putNextEntry(new java.util.zip.ZipEntry("Categories.xml")); // no mail folders
        }
        MigrateDlg dlg = open(Global.AppType.OLMTOPST, olm.getPath());
        // Start runs on the event thread through invokeLater, which leaves this thread free to
        // read the warning Start raises.
        java.awt.EventQueue.invokeLater(() -> clickStart(dlg));
        assertEquals("Please select folder.", nextMessage(10));
        // Gives a save dialog time to appear, in case Start went on past the warning, before
        // checking that none is showing.
        Thread.sleep(2000);
        assertFalse(Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof java.awt.FileDialog && w.isShowing()));
    }

    @Test
    void olmToFilesSavesTheCheckedFoldersInTheChosenFormat() throws Exception
    {
        String olm = olm(tmp.resolve("mac.olm").toFile(), 10, "Inbox:12", "Inbox/Projects:2", "Sent:1").getPath();
        MigrateDlg dlg = open(Global.AppType.OLMTOPSTW, olm);
        uncheck(tree(dlg), "Sent");
        File out = tmp.resolve("out").toFile();
        out.mkdirs();
        // startWithOptions presses Start and lets this callback set the fields of the save options
        // window.
        startWithOptions(dlg, opt -> {
            opt.jComboBox1.setSelectedItem(Global.SaveOption.EML);
            opt.jTextField1.setText(out.getPath());
        });
        assertEquals(DONE, nextMessage(60));
        // The output folder gets one run folder per conversion, so with one run here the first
        // entry is that folder.
        File run = out.listFiles()[0]; // "Conversion _<time>"
        // Ten of the twelve Inbox messages are saved, and the nested folder keeps its slash path
        // on disk.
        assertEquals(10, files(new File(run, "Inbox"), ".eml").length);
        assertEquals(2, files(new File(run, "Inbox/Projects"), ".eml").length);
        assertFalse(new File(run, "Sent").exists());
    }

    @Test
    void eachOlmFileIsSplitIntoItsOwnReadablePsts() throws Exception
    {
        // 8 messages of about 240 KB each (stored): more than 1 MB a file
        String a = olm(tmp.resolve("a.olm").toFile(), 240000, "Big:8").getPath();
        String b = olm(tmp.resolve("b.olm").toFile(), 240000, "Big:8").getPath();
        MigrateDlg dlg = open(Global.AppType.OLMTOPSTW, a, b);
        File out = tmp.resolve("out").toFile();
        out.mkdirs();
        startWithOptions(dlg, opt -> {
            opt.jComboBox1.setSelectedItem(Global.SaveOption.PST);
            opt.jTextField1.setText(out.getPath());
            // jCheckBox1 turns splitting on. With a 1 MB limit and well over 1 MB of mail in each
            // source, each OLM must yield at least two parts.
            opt.jCheckBox1.setSelected(true);
            opt.jTextField2.setText("1");
            opt.jComboBox4.setSelectedItem("MB");
        });
        assertEquals(DONE, nextMessage(120));
        File run = out.listFiles()[0];
        // Parts are named after their source file, so each OLM's parts are found by that prefix
        // and checked on their own.
        for (String name : new String[] { "Conversion_a", "Conversion_b" })
        {
            File[] parts = run.listFiles((d, n) -> n.startsWith(name));
            assertTrue(parts.length >= 2, Arrays.toString(parts));
            int total = 0;
            for (File part : parts)
            {
                // Summing Big over all parts shows the split neither drops nor repeats a message:
                // the total must be exactly 8 per source.
                total += counts(part).getOrDefault("Big", 0);
            }
            assertEquals(8, total, name);
        }
    }

    @Test
    void pstToPdfSavesTheCheckedFoldersWithTheTrialWatermark() throws Exception
    {
        MigrateDlg dlg = open(Global.AppType.PSTTOPDF, PST);
        CheckboxTree tree = tree(dlg);
        assertEquals("14", shown(tree).get(PST).get(GROUP));
        File out = tmp.resolve("out").toFile();
        out.mkdirs();
        // A one-element array lets the callback hand a value back, since a lambda can't assign a
        // local variable.
        int[] units = new int[1];
        startWithOptions(dlg, opt -> {
            units[0] = opt.jComboBox4.getItemCount();
            opt.jComboBox1.setSelectedItem(Global.SaveOption.PDF);
            opt.jTextField1.setText(out.getPath());
        });
        assertEquals(DONE, nextMessage(120));
        // This is checked only after the save, once the options window has been shown. For a PST
        // source the size unit combo holds a single entry.
        assertEquals(1, units[0], "the PST engine splits by GB only");
        File root = out.listFiles()[0]; // "enron.pst_<time>"
        File systems = new File(root, SYSTEMS.replace("\\", File.separator));
        // Each message becomes its own PDF under a folder tree that mirrors the PST path, and 10
        // of the group's 14 messages are saved.
        assertEquals(10, files(new File(root, GROUP.replace("\\", File.separator)), ".pdf").length); // trial
        assertEquals(7, files(systems, ".pdf").length);
        try (PDDocument doc = Loader.loadPDF(files(systems, ".pdf")[0]))
        {
            // the watermark is drawn at 45 degrees: its letters come out on several lines
            PDFTextStripper stripper = new PDFTextStripper();
            // Keeps overlapping glyphs that the stripper would otherwise drop as duplicates;
            // removing whitespace afterwards joins letters that were split across lines.
            stripper.setSuppressDuplicateOverlappingText(false);
            assertTrue(stripper.getText(doc).replaceAll("\\s", "").contains("TrialVersionLimitations."));
        }
    }

    @Test
    void pstToPstCopiesTheCheckedFoldersIntoANewPst() throws Exception
    {
        MigrateDlg dlg = open(Global.AppType.PSTConverter, PST);
        // Unchecks a folder by its full backslash path.
        uncheck(tree(dlg), SYSTEMS);
        File out = tmp.resolve("out").toFile();
        out.mkdirs();
        startWithOptions(dlg, opt -> {
            opt.jComboBox1.setSelectedItem(Global.SaveOption.PST);
            opt.jTextField1.setText(out.getPath());
        });
        assertEquals(DONE, nextMessage(120));
        // The new PST is the first .pst inside the run folder created under out.
        Map<String, Integer> counts = counts(files(out.listFiles()[0], ".pst")[0]);
        assertEquals(Integer.valueOf(10), counts.get(GROUP), counts.toString()); // trial: 10 of 14
        assertFalse(counts.containsKey(SYSTEMS), counts.toString());
    }
}
