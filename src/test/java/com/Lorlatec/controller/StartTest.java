/*
 * Drives the real Swing windows: ActivateDlg, ConvertPSTFrm, SaveOptionDlg and OlmToPstMain,
 * finding controls by their text or tooltip and then waiting for the window or message that
 * follows. Every change to a component runs on the event thread. invokeAndWait is used where the
 * test must wait for the step to finish, and invokeLater where the click opens a message or dialog
 * that the test thread must then read or answer. tearDown closes windows and clears the app type
 * so that each test starts from none.
 */
package com.Lorlatec.controller;

import static com.Lorlatec.controller.MailInputs.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The converter start: the activation window routes a trial to the window of the app type,
 * refuses activation, and the EML converter window runs a conversion. Needs a display (Xvfb).
 */
class StartTest
{
    @AfterEach
    void tearDown() throws Exception
    {
        closeWindows();
        // Clears the static app type so that the next test does not inherit one set here.
        Global.SetAppType(null);
    }

    static ActivateDlg showActivateDlg() throws Exception
    {
        // A one-element array, because the lambda cannot assign to a local variable.
        ActivateDlg[] dlg = new ActivateDlg[1];
        EventQueue.invokeAndWait(() -> {
            dlg[0] = new ActivateDlg();
            dlg[0].setVisible(true);
        });
        return dlg[0];
    }

    @Test
    void continueTrialOpensTheWindowOfTheAppType() throws Exception
    {
        // A LinkedHashMap keeps insertion order, and it accepts the null key. Because null comes
        // last, the app type checked after the loop is the one chosen when no type was given.
        Map<Global.AppType, Class<? extends Window>> expected = new LinkedHashMap<>();
        expected.put(Global.AppType.OLMTOPST, OlmToPstMain.class);
        expected.put(Global.AppType.OLMTOOFFICE365, frmController.class);
        expected.put(Global.AppType.PSTTOOFFICE365, frmController.class);
        expected.put(Global.AppType.OFFICE365TOPST, Office365ToPstFrm.class);
        expected.put(Global.AppType.PSTTOPDF, ConvertPSTFrm.class);
        expected.put(Global.AppType.OLMTOPSTW, ConvertPSTFrm.class);
        expected.put(null, ConvertPSTFrm.class);
        for (Map.Entry<Global.AppType, Class<? extends Window>> e : expected.entrySet())
        {
            Global.SetAppType(e.getKey());
            // Starts each round with no licence, so the TRIAL asserted below must come from the
            // click.
            Global.SetLicType(null);
            ActivateDlg dlg = showActivateDlg();
            EventQueue.invokeAndWait(() -> button(dlg, "Continue Trial").doClick());
            Window main = waitForWindow(e.getValue());
            // The key goes into the failure message to show which app type failed.
            assertFalse(dlg.isDisplayable(), "" + e.getKey());
            assertEquals(Global.LicType.TRIAL, Global.GeLicType());
            // The main window of this round is closed before the next type is tried.
            EventQueue.invokeAndWait(main::dispose);
        }
        // no type given: the EML converter
        assertEquals(Global.AppType.EMLTOPST, Global.GetAppType());

        // opened from the IMAP tool, the dialog only closes and keeps the IMAP type
        Global.SetAppType(Global.AppType.IMAPTOIMAP);
        ActivateDlg dlg = showActivateDlg();
        EventQueue.invokeAndWait(() -> button(dlg, "Continue Trial").doClick());
        assertFalse(dlg.isDisplayable());
        assertEquals(Global.AppType.IMAPTOIMAP, Global.GetAppType());
    }

    @Test
    void activationIsRefused() throws Exception
    {
        Global.SetLicType(Global.LicType.TRIAL);
        ActivateDlg dlg = showActivateDlg();
        AbstractButton activate = button(dlg, "Proceed for Activation");
        // invokeLater, so the test thread can read the message that the click shows.
        EventQueue.invokeLater(activate::doClick);
        assertEquals("Please enter Email Address.", nextMessage(10));

        EventQueue.invokeAndWait(() -> {
            find(dlg, JTextField.class, f -> true).setText("someone@mail.example");
            find(dlg, JPasswordField.class, f -> true).setText("ABCD-1234");
        });
        EventQueue.invokeLater(activate::doClick);
        assertEquals("Invalid activation details.", nextMessage(10));
        // The made-up email and key must not turn the licence into LICENSE.
        assertNotEquals(Global.LicType.LICENSE, Global.GeLicType());
    }

    @Test
    void emlFolderToPstFromTheConverterWindow(@TempDir Path dir) throws Exception
    {
        Path inbox = Files.createDirectories(dir.resolve("Mail").resolve("Inbox"));
        for (int i = 0; i < 12; i++)
        {
            // Twelve small messages with the same date, two more than the trial keeps.
            Files.writeString(inbox.resolve("m" + i + ".eml"), "From: a@mail.example\r\nTo: b@mail.example\r\nSubject: Mail " + i
                    + "\r\nDate: Mon, 3 Mar 2025 10:00:00 +0000\r\n\r\nBody " + i + "\r\n");
        }
        Path out = Files.createDirectories(dir.resolve("out"));
        Global.SetAppType(Global.AppType.EMLTOPST);
        Global.SetLicType(Global.LicType.TRIAL);
        Global.SetSeparator();
        ConvertPSTFrm[] frm = new ConvertPSTFrm[1];
        EventQueue.invokeAndWait(() -> {
            frm[0] = new ConvertPSTFrm();
            frm[0].setVisible(true);
            ((javax.swing.table.DefaultTableModel) frm[0].jTable1.getModel()).addRow(new Object[] { dir.resolve("Mail").toString() });
        });
        // invokeLater, because this click leads to the SaveOptionDlg that the test then fills in.
        EventQueue.invokeLater(frm[0].jButton4::doClick);
        SaveOptionDlg options = waitForWindow(SaveOptionDlg.class);
        EventQueue.invokeAndWait(() -> {
            // Chooses PST, sets the output directory and confirms with jButton2, all in one
            // event-thread task.
            options.jComboBox1.setSelectedItem(Global.SaveOption.PST);
            options.jTextField1.setText(out.toString());
            options.jButton2.doClick();
        });
        assertEquals(DONE, nextMessage(60));

        // Reads the save directory from Global, the one the window actually used.
        File[] results = new File(Global.m_gstrSaveDirPath).listFiles();
        assertEquals(1, results.length);
        // The single output is named after the input folder, "Mail".
        assertEquals("Mail.pst", results[0].getName());
        // trial: 10 of the folder's 12 messages
        assertEquals(Integer.valueOf(10), counts(results[0]).get("Mail\\Inbox"), counts(results[0]).toString());
    }

    @Test
    void cancelledAddDialogsOfTheOlmWindowAddNothing(@TempDir Path dir) throws Exception
    {
        Global.SetAppType(Global.AppType.OLMTOPST);
        Global.SetSeparator();
        OlmToPstMain[] frm = new OlmToPstMain[1];
        EventQueue.invokeAndWait(() -> {
            frm[0] = new OlmToPstMain();
            frm[0].setVisible(true);
        });
        // The OLM window's buttons are found by tooltip.
        AbstractButton add = find(frm[0], AbstractButton.class, b -> "Add OLM file to convert it to PST".equals(b.getToolTipText()));
        // Cancelling the file dialog must add nothing and throw nothing.
        org.junit.jupiter.api.Assertions.assertNull(clickAndAnswer(add, null));
        // answered in code, the dialog gives a folder but no files: the list panel shows, empty
        clickAndAnswer(add, olm(dir.resolve("mac.olm").toFile(), 10, "Inbox:1"));
        // The "Add" button, cancelled as well, must not throw either.
        org.junit.jupiter.api.Assertions.assertNull(clickAndAnswer(find(frm[0], AbstractButton.class, b -> "Add".equals(b.getToolTipText())), null));
    }

    /**
     * Clicks the button and answers the file dialog it opens (null: Cancel, which leaves the dialog
     * with no folder and no file); what the click threw, if anything.
     */
    static Throwable clickAndAnswer(AbstractButton button, File file) throws Exception
    {
        // One-element holder for what the click throws on the event thread, read back once the
        // queue has been drained.
        Throwable[] thrown = new Throwable[1];
        // Queued with invokeLater so the test thread is free to answer the file dialog while the
        // click waits on it.
        EventQueue.invokeLater(() -> {
            try
            {
                button.doClick();
            }
            catch (Throwable t)
            {
                thrown[0] = t;
            }
        });
        if (file == null)
        {
            // For Cancel, the dialog's directory is cleared as well, so that it returns no folder
            // and no file.
            java.awt.FileDialog fd = waitForWindow(java.awt.FileDialog.class);
            EventQueue.invokeAndWait(() -> fd.setDirectory(null));
        }
        answerFileDialog(file);
        // An empty task on the event queue: the test thread waits until the event thread has
        // handled everything queued before it, and only then reads thrown[0].
        EventQueue.invokeAndWait(() -> {});
        return thrown[0];
    }
}
