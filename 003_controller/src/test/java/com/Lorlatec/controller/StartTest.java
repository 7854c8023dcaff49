package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.PersonalStorage;

/**
 * The converter start: the activation window routes a trial to the window of the app type,
 * refuses activation, and the EML converter window runs a conversion. Needs a display (Xvfb).
 */
class StartTest
{
    @AfterEach
    void closeWindows() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
            {
                w.dispose();
            }
        });
        Global.SetAppType(null);
    }

    static <T extends Component> T find(Container container, Class<T> type, String text)
    {
        for (Component c : container.getComponents())
        {
            if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))))
            {
                return type.cast(c);
            }
            if (c instanceof Container)
            {
                T found = find((Container) c, type, text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Window> T waitForWindow(Class<T> type) throws Exception
    {
        for (int i = 0; i < 600; i++)
        {
            for (Window w : Window.getWindows())
            {
                if (type.isInstance(w) && w.isShowing())
                {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The text of the message dialog that shows next; the dialog is closed. */
    static String nextMessage() throws Exception
    {
        for (int i = 0; i < 100; i++)
        {
            for (Window w : Window.getWindows())
            {
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class, null) : null;
                if (pane != null)
                {
                    EventQueue.invokeAndWait(w::dispose);
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message shown");
    }

    static ActivateDlg showActivateDlg() throws Exception
    {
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
        Map<Global.AppType, Class<? extends Window>> expected = new LinkedHashMap<>();
        expected.put(Global.AppType.OLMTOPST, OlmToPstMain.class);
        expected.put(Global.AppType.OLMTOOFFICE365, frmController.class);
        expected.put(Global.AppType.PSTTOOFFICE365, frmController.class);
        expected.put(Global.AppType.OFFICE365TOPST, Office365ToPstFrm.class);
        expected.put(Global.AppType.PSTTOPDF, ConvertPSTFrm.class);
        expected.put(Global.AppType.OLMTOPSTW, ConvertPSTFrm.class);
        expected.put(Global.AppType.PSTtoPDFConverter, ConvertPSTFrm.class);
        expected.put(null, ConvertPSTFrm.class);
        for (Map.Entry<Global.AppType, Class<? extends Window>> e : expected.entrySet())
        {
            Global.SetAppType(e.getKey());
            Global.SetLicType(null);
            ActivateDlg dlg = showActivateDlg();
            EventQueue.invokeAndWait(() -> find(dlg, AbstractButton.class, "Continue Trial").doClick());
            Window main = waitForWindow(e.getValue());
            assertFalse(dlg.isDisplayable(), "" + e.getKey());
            assertEquals(Global.LicType.TRIAL, Global.GeLicType());
            EventQueue.invokeAndWait(main::dispose);
        }
        // no type given: the EML converter
        assertEquals(Global.AppType.EMLTOPST, Global.GetAppType());

        // opened from the IMAP tool, the dialog only closes and keeps the IMAP type
        Global.SetAppType(Global.AppType.IMAPTOIMAP);
        ActivateDlg dlg = showActivateDlg();
        EventQueue.invokeAndWait(() -> find(dlg, AbstractButton.class, "Continue Trial").doClick());
        assertFalse(dlg.isDisplayable());
        assertEquals(Global.AppType.IMAPTOIMAP, Global.GetAppType());
    }

    @Test
    void activationIsRefused() throws Exception
    {
        Global.SetLicType(Global.LicType.TRIAL);
        ActivateDlg dlg = showActivateDlg();
        AbstractButton activate = find(dlg, AbstractButton.class, "Proceed for Activation");
        EventQueue.invokeLater(activate::doClick);
        assertEquals("Please enter Email Address.", nextMessage());

        EventQueue.invokeAndWait(() -> {
            find(dlg, JTextField.class, null).setText("someone@mail.example");
            find(dlg, JPasswordField.class, null).setText("ABCD-1234");
        });
        EventQueue.invokeLater(activate::doClick);
        assertEquals("Invalid activation details.", nextMessage());
        assertNotEquals(Global.LicType.LICENSE, Global.GeLicType());
    }

    @Test
    void emlFolderToPstFromTheConverterWindow(@TempDir Path dir) throws Exception
    {
        Path inbox = Files.createDirectories(dir.resolve("Mail").resolve("Inbox"));
        for (int i = 0; i < 12; i++)
        {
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
        EventQueue.invokeLater(frm[0].jButton4::doClick);
        SaveOptionDlg options = waitForWindow(SaveOptionDlg.class);
        EventQueue.invokeAndWait(() -> {
            options.jComboBox1.setSelectedItem(Global.SaveOption.PST);
            options.jTextField1.setText(out.toString());
            options.jButton2.doClick();
        });
        SaveDialog done = waitForWindow(SaveDialog.class);
        assertEquals("Saving process completed successfully.", done.jLabel1.getText());

        File[] results = new File(Global.m_gstrSaveDirPath).listFiles();
        assertEquals(1, results.length);
        assertEquals("Mail.pst", results[0].getName());
        PersonalStorage pst = PersonalStorage.fromFile(results[0].getPath());
        // trial: 10 of the folder's 12 messages
        assertTrue(pst.getRootFolder().getSubFolders().size() > 0);
        int count = 0;
        for (int i = 0; i < pst.getRootFolder().getSubFolders().size(); i++)
        {
            count += countItems(pst.getRootFolder().getSubFolders().get_Item(i));
        }
        pst.close();
        assertEquals(10, count);
    }

    static int countItems(com.aspose.email.FolderInfo folder)
    {
        int count = folder.getContentCount();
        for (int i = 0; i < folder.getSubFolders().size(); i++)
        {
            count += countItems(folder.getSubFolders().get_Item(i));
        }
        return count;
    }
}
