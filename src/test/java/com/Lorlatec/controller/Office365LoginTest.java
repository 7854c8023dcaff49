/*
 * Exercises the Office 365 sign-in dialog against a temp-folder mailbox store, selected through
 * the ews.store system property. In that store each subfolder is a mailbox and users.properties
 * holds the one accepted admin login. setUp saves and replaces the shared Global sign-in detail,
 * clears Global.EmailList and shows the dialog on the event thread; tearDown puts the detail back
 * and resets the list, bSaveOk and the property. Tests reach the dialog's private controls by
 * reflection through field and fill the form with listAll. They then read the mailbox list from
 * the shared SwingTableExample table, polling with waitFor because the listing completes after the
 * click.
 */
package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Office 365 sign-in dialog against the folder-backed mailbox store. Needs a display (Xvfb).
 */
class Office365LoginTest
{
    @TempDir
    File tmp;
    Office365LoginDlg dlg;
    /**
     * Holds the shared detail object as it was before the test, so tearDown can restore it for
     * other tests.
     */
    Office365Detail oldDetail;

    @BeforeEach
    void setUp() throws Exception
    {
        oldDetail = Global.objOffice365Detail;
        Global.objOffice365Detail = new Office365Detail();
        File store = new File(tmp, "store");
        for (String box : new String[] { "admin@contoso.test", "alice@contoso.test", "bob@contoso.test" })
        {
            // Each mailbox is a folder named after its address and holding an Inbox. These three
            // are what listing all mailboxes is expected to return.
            new File(store, box + "/Inbox").mkdirs();
        }
        // A single address=password line: the tests sign in with "secret" to succeed and with
        // "wrong" to be refused.
        Files.writeString(new File(store, "users.properties").toPath(), "admin@contoso.test=secret\n");
        System.setProperty("ews.store", store.getPath());
        Global.EmailList.clear();
        // The dialog is built and shown on the event thread, and invokeAndWait keeps setUp waiting
        // until it exists.
        EventQueue.invokeAndWait(() -> {
            dlg = new Office365LoginDlg(null, false);
            dlg.setVisible(true);
        });
    }

    @AfterEach
    void tearDown() throws Exception
    {
        MailInputs.closeWindows();
        Global.EmailList.clear();
        Global.bSaveOk = false;
        Global.objOffice365Detail = oldDetail;
        System.clearProperty("ews.store");
    }

    <T> T field(String name, Class<T> type) throws Exception
    {
        // getDeclaredField finds only members declared by Office365LoginDlg itself, not inherited
        // ones, and setAccessible opens private fields.
        Field f = Office365LoginDlg.class.getDeclaredField(name);
        f.setAccessible(true);
        return type.cast(f.get(dlg));
    }

    // Fills the form for "List all Mailboxes" and clicks the named button.
    void listAll(String password, String button) throws Exception
    {
        AbstractButton b = field(button, AbstractButton.class);
        // Fills the form synchronously on the event thread. Checked exceptions from field are
        // rethrown unchecked because the Runnable can't throw them.
        EventQueue.invokeAndWait(() -> {
            try
            {
                field("jTextFieldLoginID", JTextField.class).setText("admin@contoso.test");
                field("jPassword", JTextField.class).setText(password);
                // doClick fires the radio button's listeners as a user's click would, so the
                // dialog is in multi-mailbox mode before the button runs.
                field("jRadioButtonMultiplemailbox", AbstractButton.class).doClick();
            }
            catch (Exception ex)
            {
                throw new RuntimeException(ex);
            }
        });
        // The click is queued and not waited for, because the button may block in a modal message
        // or file dialog that the test answers from this thread.
        EventQueue.invokeLater(b::doClick);
    }

    static List<String> mailboxes()
    {
        // Column 1 holds the addresses; column 0 is the tick box that the Add test sets.
        JTable table = SwingTableExample.GetTable();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < table.getModel().getRowCount(); i++)
        {
            rows.add((String) table.getModel().getValueAt(i, 1));
        }
        return rows;
    }

    static void waitFor(int rows) throws Exception
    {
        // Polls every 50 ms for at most 200 rounds, about 10 seconds. On timeout it returns
        // silently and leaves the next assertion to report the shortfall.
        for (int i = 0; i < 200 && SwingTableExample.GetTable().getModel().getRowCount() < rows; i++)
        {
            Thread.sleep(50);
        }
    }

    @Test
    void aWrongPasswordShowsTheServersRefusal() throws Exception
    {
        listAll("wrong", "jButtonUserMailbox");
        // Only checks that some message appeared, not its text; the table must stay empty.
        assertNotNull(MailInputs.nextMessage(10));
        assertEquals(List.of(), mailboxes());
    }

    @Test
    void listAllFillsTheTableAndAddTakesTheTicked() throws Exception
    {
        listAll("secret", "jButtonUserMailbox");
        waitFor(3);
        assertEquals(List.of("admin@contoso.test", "alice@contoso.test", "bob@contoso.test"), mailboxes());

        EventQueue.invokeAndWait(() -> {
            // Ticks row 2, the third address in the listing.
            SwingTableExample.GetTable().setValueAt(Boolean.TRUE, 2, 0);
            try
            {
                field("jButtonAdd", AbstractButton.class).doClick();
            }
            catch (Exception ex)
            {
                throw new RuntimeException(ex);
            }
        });
        // Add copies only the ticked rows' addresses into Global.EmailList, marks the job as
        // multi-mailbox and sets bSaveOk.
        assertEquals(List.of("bob@contoso.test"), Global.EmailList);
        assertFalse(Global.objOffice365Detail.bSingleMailbox);
        assertTrue(Global.bSaveOk);
    }

    @Test
    void importFromCsvFillsTheTableWithTheFirstColumn() throws Exception
    {
        File csv = new File(tmp, "boxes.csv");
        // Two rows of address and name; only the first column is expected to reach the table.
        Files.writeString(csv.toPath(), "carol@contoso.test,Carol\ndave@contoso.test,Dave\n");
        // Clicking Import CSV opens a file dialog, which the next call answers.
        listAll("secret", "jButtonImportCSV");
        // the file dialog is answered as a user would: choose the file, close the dialog
        MailInputs.answerFileDialog(csv);
        waitFor(2);
        assertEquals(List.of("carol@contoso.test", "dave@contoso.test"), mailboxes());
    }
}
