package com.Lorlatec.controller;

import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkJsonObject;

/**
 * Prints the QUOTA root and storage usage for one account's Inbox.
 */
public class DemoRootFolder {

    public static void main(String argv[]) {
        CkImap imap = new CkImap();

        //  Use IMAP over SSL/TLS.
        imap.put_Ssl(true);
        imap.put_Port(993);

        //  Connect to an IMAP server.
        boolean success = imap.Connect("imap.mail.example");
        if (success != true) {
            System.out.println(imap.lastErrorText());
            return;
        }

        //  Provide login credentials for the IMAP server:
        success = imap.Login("user3@mail.example", "YOUR_PASSWORD");
        if (success != true) {
            System.out.println(imap.lastErrorText());
            return;
        }

        //  Before using the QUOTA APIs, make sure the capability is supported.
        String caps = imap.capability();
        // capability() returns a string, so success is checked through LastMethodSuccess instead
        // of a return value.
        if (imap.get_LastMethodSuccess() != true) {
            System.out.println(imap.lastErrorText());
            return;
        }

        // Without the QUOTA extension, getQuotaRoot cannot return quota data, so the demo stops
        // here.
        if (!imap.HasCapability("QUOTA", caps)) {
            System.out.println("IMAP server does not support the QUOTA extension.");
            return;
        }

        //  This example will get the quota info for the user's Inbox folder.
        String jsonStr = imap.getQuotaRoot("Inbox");
        if (imap.get_LastMethodSuccess() != true) {
            System.out.println(imap.lastErrorText());
            return;
        }

        System.out.println(jsonStr);

        //  jsonStr will contain a JSON document like this:
        //  {
        //      "QUOTAROOT": {
        //          "mailbox": "INBOX",
        //          "root": ""
        //      },
        //      "QUOTA": {
        //          "root": "",
        //          "resource": "STORAGE",
        //          "used": 972570,
        //          "max": 1048576
        //      }
        //  }
        CkJsonObject json = new CkJsonObject();
        // The Load result is not checked; on bad JSON the lookups below return empty or zero
        // values.
        json.Load(jsonStr);

        //  Get the quota root for the Inbox folder:
        String quotaRoot = json.stringOf("QUOTAROOT.root");

        System.out.println("Quota Root for Inbox: [" + quotaRoot + "]");

        //  We'll assume the resource is for STORAGE and report the quota status.
        //  The used storage and max storage are reported in KB.
        String resourceName = json.stringOf("QUOTA.resource");

        // Values are in KB, so 972570 of 1048576 is about 92.8% used; IntOf limits this to int
        // range.
        int quotaUsed = json.IntOf("QUOTA.used");
        int quotaMax = json.IntOf("QUOTA.max");

        System.out.println("Resource: " + resourceName);
        System.out.println("Quota Used (in KB): " + quotaUsed);
        System.out.println("Quota Max (in KB): " + quotaMax);

        success = imap.Disconnect();
    }
}
