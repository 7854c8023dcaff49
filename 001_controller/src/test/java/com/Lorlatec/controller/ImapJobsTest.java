package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.imap.ImapHostManager;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The IMAP jobs against a local IMAPS server on port 993, which the code treats as SSL.
 */
class ImapJobsTest
{
    static final ServerSetup IMAPS = new ServerSetup(993, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS);

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(IMAPS);

    GreenMailUser alice;
    GreenMailUser bob;
    ImapHostManager hostManager;

    @BeforeEach
    void setUp()
    {
        alice = greenMail.setUser("alice@localhost", "alice", "secret");
        bob = greenMail.setUser("bob@localhost", "bob", "secret");
        hostManager = greenMail.getManagers().getImapHostManager();
        Global.SetLicType(Global.LicType.TRIAL);
        Global.bStopMig = false;
    }

    static ImapSourceCredentialGrant source(String user, String password)
    {
        return new ImapSourceCredentialGrant("localhost", user, password, "993");
    }

    static ImapDestiCredentialGrant destination(String user, String password)
    {
        ImapDestiCredentialGrant dest = new ImapDestiCredentialGrant();
        dest.m_strDestiHostName = "localhost";
        dest.m_strDestiUserName = user;
        dest.m_strDestiPassword = password;
        dest.m_strDestiPort = "993";
        return dest;
    }

    @Test
    void copiesTheChosenFoldersToTheDestinationAccount() throws Exception
    {
        ImapToolTest.fill(hostManager.getInbox(alice), 12);
        ImapToolTest.fill(hostManager.createMailbox(alice, "Work"), 3);
        hostManager.createMailbox(alice, "Empty");
        DefaultTableModel summary = (DefaultTableModel) ImapSummaryDlg.jTableSummaryDlg.getModel();
        summary.setRowCount(0);

        new ImapFilterMigrate().ImapFilterMigrationToDestination(Arrays.asList("INBOX", "Work", "Empty"), true, false, false,
                null, null, "", source("alice", "secret"), destination("bob", "secret"));

        // trial: a folder of 12 copies 10; the empty folder is left out
        assertEquals(10, hostManager.getInbox(bob).getMessageCount());
        assertEquals(3, hostManager.getFolder(bob, "Work").getMessageCount());
        assertNull(hostManager.getFolder(bob, "Empty"));
        assertEquals(2, summary.getRowCount());
        assertEquals("Completed", summary.getValueAt(0, 2));
        assertEquals("Completed", summary.getValueAt(1, 2));
        // the source mail stays unread
        assertFalse(hostManager.getInbox(alice).getMessages().get(0).isSet(jakarta.mail.Flags.Flag.SEEN));
    }

    @Test
    void stopEndsTheRunInTheCurrentFolder() throws Exception
    {
        for (int f = 0; f < 5; f++)
        {
            ImapToolTest.fill(hostManager.createMailbox(alice, "F" + f), 3);
        }
        DefaultTableModel summary = (DefaultTableModel) ImapSummaryDlg.jTableSummaryDlg.getModel();
        summary.setRowCount(0);
        // Stop in the summary window sets Global.bStopMig; here it comes as the first folder gets its row
        TableModelListener stop = e -> Global.bStopMig = true;
        summary.addTableModelListener(stop);
        new ImapFilterMigrate().ImapFilterMigrationToDestination(Arrays.asList("F0", "F1", "F2", "F3", "F4"), true, false, false,
                null, null, "", source("alice", "secret"), destination("bob", "secret"));
        summary.removeTableModelListener(stop);

        // the run ends in the folder it was in, and shows it aborted
        assertEquals(1, summary.getRowCount());
        assertEquals("Aborted", summary.getValueAt(0, 2));
        assertNull(hostManager.getFolder(bob, "F1"));
        // the engine clears the flag when it leaves, so the next run starts clean
        assertFalse(Global.bStopMig);
    }
}
