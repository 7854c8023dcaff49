/*
 * Ensures that a folder named by the caller exists on a destination IMAP account, using the
 * Chilkat CkImap client to create each missing level of its path, and returns the destination path
 * it set up. FolderCreation opens one session from the credentials of the passed object and checks
 * whether the user name marks an account whose default folder words get an underscore appended. It
 * then reads the INBOX quota root to choose between a slash-separated layout and an INBOX-prefixed
 * dot-separated layout. In either layout an optional separator folder can sit above the path, each
 * level is selected first and created only when selecting fails, and the session is closed before
 * returning. When Global.bIsDBConn is set, a table named after the returned path is requested, and
 * an empty string comes back when no layout applies or an outer handler catches an exception.
 */
package com.Lorlatec.controller;

import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkJsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds one destination account's connection strings plus per-call state, the separator and the
 * renaming flag, which FolderCreation writes on the instance it is called on; the credentials it
 * connects with come from its parameter object instead.
 */
public class ImapDestiCredentialGrant {

    public List<String> listDestiMailboxName = new ArrayList<String>();
    public List<Integer> listDestiMailboxNumber = new ArrayList<Integer>();
    /**
     * Credential strings that FolderCreation reads from its parameter object; the port must parse
     * as an integer, and m_strSeperator is overwritten on every FolderCreation call with the
     * separator argument, where null or blank means no separator folder in the slash layout.
     */
    String m_strDestiHostName, m_strDestiUserName, m_strDestiPassword, m_strDestiPort,m_strSeperator;
    /**
     * Recomputed on every FolderCreation call from the destination user name; when true, default
     * folder words in created names get an underscore appended, e.g. "Sent" becomes "Sent_".
     */
    Boolean bZohoDestiFlag = false;

    /**
     * Stores the four credentials and appends the user name to Global.DestinationUserNameList, so
     * each construction adds one entry, repeats included; being private, it can only be invoked
     * from inside this class.
     */
    private ImapDestiCredentialGrant(String m_strDestiHostName, String m_strDestiUserName, String m_strDestiPassword, String m_strDestiPort) {
        this.m_strDestiHostName = m_strDestiHostName;
        this.m_strDestiUserName = m_strDestiUserName;
        this.m_strDestiPassword = m_strDestiPassword;
        this.m_strDestiPort = m_strDestiPort;
        com.Lorlatec.controller.Global.DestinationUserNameList.add(m_strDestiUserName);
    }

    /**
     * Leaves every credential null; such an instance can still run FolderCreation, because that
     * method connects with the credentials of its second argument.
     */
    ImapDestiCredentialGrant() {
    }

    /**
     * Returns the destination path that was found or created for strFolderName, or "" when the
     * quota root matches neither layout or an outer handler catches an exception; strSeperator
     * names an optional top level placed above the path.
     */
    public String FolderCreation(ImapSourceCredentialGrant objimapSourceCredential, ImapDestiCredentialGrant objimapDestiCredentail, String strSeperator, String strFolderName) {
        CkImap imapDesti = new CkImap();
        String jsonStr = "";
        // Kept on this instance rather than on the credential object, so every branch below reads
        // the separator through the field.
        this.m_strSeperator=strSeperator;
        try {
            // SSL and the port are set before Connect; a port string that is not a number makes
            // Integer.valueOf throw NumberFormatException, which is caught below, so Connect and
            // Login are skipped and the later IMAP calls run without a session.
            imapDesti.put_Ssl(true);
            imapDesti.put_Port(Integer.valueOf(objimapDestiCredentail.m_strDestiPort));
            //  Connect to the IMAP server.
            imapDesti.Connect(objimapDestiCredentail.m_strDestiHostName);

            //  Login to the destination account.
            imapDesti.Login(objimapDestiCredentail.m_strDestiUserName, objimapDestiCredentail.m_strDestiPassword);

            // A failed connect or login is only printed; the method keeps going, and the
            // capability, quota and mailbox calls that follow run on the same unconnected or
            // unauthenticated client.
            if (imapDesti.get_LastMethodSuccess() != true) {
                System.out.println(imapDesti.lastErrorText());
            }
        } catch (NumberFormatException ex) {
            // Only NumberFormatException is caught here; the checks below run whether or not the
            // connection was made.
            System.out.println(ex.getMessage());
        }

        //Here check whether it is a Zoho account or not.
        try {
            String strTempDestiUser = objimapDestiCredentail.m_strDestiUserName;

            // Only the two casings shown are matched, anywhere in the user name; any other casing
            // leaves the flag false.
            if (strTempDestiUser.contains("Zoho") || strTempDestiUser.contains("zoho")) {
                //In this case default folder names get '_' as a suffix.
                System.out.println("This is an ZOHO account => All default ceated by '_'as a sufix");
                // The flag lives on this instance and is reset on every call, so it reflects only
                // the account used in the current call.
                bZohoDestiFlag = true;
            } else {
                //No need to any work.
                bZohoDestiFlag = false;
                strTempDestiUser = "";
            }
        } catch (Exception Ex) {
            System.out.println(Ex.getMessage());
        }

        // bSupport starts true and drops to false only when the capability string lacks QUOTA;
        // quotaRoot stays null if anything in this block throws before it is assigned.
        boolean bSupport = true;
        String quotaRoot = null;
        try {

            // capability() returns the server's raw capability string, which HasCapability then
            // searches for the QUOTA token.
            String caps = imapDesti.capability();
            if (imapDesti.get_LastMethodSuccess() != true) {
                System.out.println(imapDesti.lastErrorText());
            }

            //  Does this IMAP server advertise support for QUOTA?
            if (imapDesti.HasCapability("QUOTA", caps) != true) {
                bSupport = false;
                System.out.println("IMAP server does not support the QUOTA extension.");
            }

            if (imapDesti.get_LastMethodSuccess() != true) {
                System.out.println(imapDesti.lastErrorText());
            }
            // Get the quota root for the INBOX
            jsonStr = imapDesti.getQuotaRoot("Inbox");
            if (imapDesti.get_LastMethodSuccess() != true) {
                System.out.println(imapDesti.lastErrorText());
            }
            System.out.println(jsonStr);
            // The quota-root reply is JSON and the root name is read from its QUOTAROOT.root
            // member; whatever stringOf yields is tested below, where both null and empty select
            // the slash layout.
            CkJsonObject json = new CkJsonObject();
            json.Load(jsonStr);
            quotaRoot = json.stringOf("QUOTAROOT.root");
            System.out.println("Quota Root for Inbox: [" + quotaRoot + "]");
            json.stringOf("QUOTA.resource");
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        // Quoto picks the layout: without QUOTA support it is forced to "" and the slash layout
        // runs; with support it holds the quota root, where null or empty again means slash
        // layout, text containing Mailbox means dot layout, and any other text matches neither, so
        // the method falls through to return "".
        String Quoto = "";
        try {
            if (bSupport) {
                Quoto = quotaRoot;
            } else {
                Quoto = "";
                bSupport = true;
            }

            if (Quoto == null || Quoto.isEmpty()) {
                // Raised before any folder work starts, so it stays set even when a later step
                // fails.
                Global.bIsDbAccountFlag = true;

                //Remove the INBOX. prefix and use / as the hierarchy delimiter.
                String strReturnFolderName = "";
                String strFineReturnFolderName = "";
                // String.replace is literal, so every "INBOX." is removed and remaining dots
                // become slashes, e.g. "INBOX.Work.Reports" becomes "Work/Reports" and splits into
                // ["Work", "Reports"]; a name already using slashes passes through unchanged.
                strFineReturnFolderName = strFolderName.replace("INBOX.", "");
                strReturnFolderName = strFineReturnFolderName.replace(".", "/");
                String[] strFoldArr = strReturnFolderName.split("/");

                try {
                    String SepFolderName = "";
                    String FinFolderName = "";
                    String FolderName = strReturnFolderName;

                    //create mailbox according to seperator
                    if (m_strSeperator != null && !m_strSeperator.trim().isEmpty()) {
                        String strRestName = "";
                        SepFolderName = m_strSeperator + "/" + FolderName;
                        String[] FinFolderArr = SepFolderName.split("/");
                        // strRestName accumulates the destination path level by level and is empty
                        // only before the first level, which is why the equals("") test picks the
                        // root case.
                        for (int i = 0; i < FinFolderArr.length; i++) {
                            if (strRestName.equals("")) {
                                strRestName = FinFolderArr[i];
                                boolean bAlreadyExist = false;
                                try {
                                    // SelectMailbox returning true is taken to mean the folder
                                    // exists; an exception is printed and leaves bAlreadyExist
                                    // false, so creation is attempted.
                                    bAlreadyExist = imapDesti.SelectMailbox(strRestName);
                                } catch (Exception ex) {
                                    System.out.println(ex);
                                }
                                if (!bAlreadyExist) {
                                    if (bZohoDestiFlag) {
                                        String strTemp = strRestName;

                                        //To avoid unessary operation
                                        String strRestName1 = "", strRestName2 = "", strRestName3 = "", strRestName4 = "", strRestName5 = "", strRestName6 = "", strRestName7 = "", strRestName8 = "";
                                        // Each step appends an underscore after every
                                        // case-insensitive match of one default folder word unless
                                        // the name already holds that word with its underscore;
                                        // the replacement text is fixed, so "INBOX" becomes
                                        // "Inbox_", and "Sent Items" becomes "Sent_ Items", with
                                        // matches inside longer words renamed too.
                                        if (!strTemp.contains("Inbox_")) {
                                            strRestName1 = strTemp.replaceAll("(?i)Inbox", "Inbox_");
                                        } else {
                                            strRestName1 = strTemp;
                                        }
                                        // From here each step also requires strRestName1 to be
                                        // non-empty, so an empty root name skips the remaining
                                        // words and stays empty.
                                        if (!strRestName1.contains("Draft_") && !strRestName1.isEmpty()) {
                                            strRestName2 = strRestName1.replaceAll("(?i)Draft", "Draft_");
                                        } else {
                                            strRestName2 = strRestName1;
                                        }
                                        if (!strRestName2.contains("Spam_") && !strRestName1.isEmpty()) {
                                            strRestName3 = strRestName2.replaceAll("(?i)Spam", "Spam_");
                                        } else {
                                            strRestName3 = strRestName2;
                                        }
                                        if (!strRestName3.contains("Sent_") && !strRestName1.isEmpty()) {
                                            strRestName4 = strRestName3.replaceAll("(?i)Sent", "Sent_");
                                        } else {
                                            strRestName4 = strRestName3;
                                        }
                                        if (!strRestName4.contains("Outbox_") && !strRestName1.isEmpty()) {
                                            strRestName5 = strRestName4.replaceAll("(?i)Outbox", "Outbox_");
                                        } else {
                                            strRestName5 = strRestName4;
                                        }
                                        if (!strRestName5.contains("Trash_") && !strRestName1.isEmpty()) {
                                            strRestName6 = strRestName5.replaceAll("(?i)Trash", "Trash_");
                                        } else {
                                            strRestName6 = strRestName5;
                                        }
                                        if (!strRestName6.contains("Templates_") && !strRestName1.isEmpty()) {
                                            strRestName7 = strRestName6.replaceAll("(?i)Templates", "Templates_");
                                        } else {
                                            strRestName7 = strRestName6;
                                        }
                                        if (!strRestName7.contains("Snoozed_") && !strRestName1.isEmpty()) {
                                            strRestName8 = strRestName7.replaceAll("(?i)Snoozed", "Snoozed_");
                                        } else {
                                            strRestName8 = strRestName7;
                                        }
                                        // An empty result leaves strRestName unchanged; otherwise
                                        // the renamed form replaces it and becomes the prefix for
                                        // every deeper level.
                                        if (!strRestName8.isEmpty()) {
                                            strRestName = strRestName8;
                                        }
                                    }
                                    // The existence check above used the unrenamed name, while
                                    // creation uses the renamed one when the flag is set.
                                    imapDesti.CreateMailbox(strRestName);

                                    if (imapDesti.get_LastMethodSuccess() != true) {
                                        System.out.println(imapDesti.lastErrorText());
                                    }
                                }

                            } else {
                                // Deeper levels are checked under the path built so far, e.g.
                                // "Backup/Work" when the current segment is Work.
                                boolean isExist = imapDesti.SelectMailbox(strRestName + "/" + FinFolderArr[i]);
                                if (!isExist) {
                                    if (bZohoDestiFlag) {
                                        String strTemp = FinFolderArr[i];

                                        //To avoid unessary operation
                                        String strRestName1 = "", strRestName2 = "", strRestName3 = "", strRestName4 = "", strRestName5 = "", strRestName6 = "", strRestName7 = "", strRestName8 = "";
                                        // The Inbox step is skipped only when the segment contains
                                        // both "Inbox_" and "INBOX_"; each later step tests
                                        // emptiness of its own input.
                                        if (!strTemp.contains("Inbox_") || !strTemp.contains("INBOX_")) {
                                            strRestName1 = strTemp.replaceAll("(?i)Inbox", "Inbox_");
                                        } else {
                                            strRestName1 = strTemp;
                                        }
                                        if (!strRestName1.contains("Draft_") && !strRestName1.isEmpty()) {
                                            strRestName2 = strRestName1.replaceAll("(?i)Draft", "Draft_");
                                        } else {
                                            strRestName2 = strRestName1;
                                        }
                                        if (!strRestName2.contains("Spam_") && !strRestName2.isEmpty()) {
                                            strRestName3 = strRestName2.replaceAll("(?i)Spam", "Spam_");
                                        } else {
                                            strRestName3 = strRestName2;
                                        }
                                        if (!strRestName3.contains("Sent_") && !strRestName3.isEmpty()) {
                                            strRestName4 = strRestName3.replaceAll("(?i)Sent", "Sent_");
                                        } else {
                                            strRestName4 = strRestName3;
                                        }
                                        if (!strRestName4.contains("Outbox_") && !strRestName4.isEmpty()) {
                                            strRestName5 = strRestName4.replaceAll("(?i)Outbox", "Outbox_");
                                        } else {
                                            strRestName5 = strRestName4;
                                        }
                                        if (!strRestName5.contains("Trash_") && !strRestName5.isEmpty()) {
                                            strRestName6 = strRestName5.replaceAll("(?i)Trash", "Trash_");
                                        } else {
                                            strRestName6 = strRestName5;
                                        }
                                        if (!strRestName6.contains("Templates_") && !strRestName6.isEmpty()) {
                                            strRestName7 = strRestName6.replaceAll("(?i)Templates", "Templates_");
                                        } else {
                                            strRestName7 = strRestName6;
                                        }
                                        if (!strRestName7.contains("Snoozed_") && !strRestName7.isEmpty()) {
                                            strRestName8 = strRestName7.replaceAll("(?i)Snoozed", "Snoozed_");
                                        } else {
                                            strRestName8 = strRestName7;
                                        }
                                        if (!strRestName8.isEmpty()) {
                                            // Only the renamed segment is appended, so earlier
                                            // levels keep the names they were given when first
                                            // reached.
                                            strRestName = strRestName + "/" + strRestName8;
                                        }

                                    } else {
                                        if (!bZohoDestiFlag) {
                                            strRestName = strRestName + "/" + FinFolderArr[i];
                                        }
                                    }
                                    // The full path built so far is created in one call; failures
                                    // at nested levels go to Global.objImapWriteLog instead of
                                    // standard output.
                                    imapDesti.CreateMailbox(strRestName);
                                    if (imapDesti.get_LastMethodSuccess() != true) {
                                        Global.objImapWriteLog.writeLog(imapDesti.lastErrorText());
                                    }
                                } else {
                                    // An existing level is appended under its unrenamed name, so
                                    // the path follows the folder already on the server.
                                    strRestName = strRestName + "/" + FinFolderArr[i];
                                }
                            }
                        }
                        // The session is closed before the optional table step and the return, as
                        // on the other successful paths.
                        imapDesti.Disconnect();
                        //Create the destination folder table
                        if (Global.bIsDBConn) {
                            // Its name is the full path that is also returned.
                            Global.bIsTableExist = Global.objDemoSQLTestDB.CreateTable(strRestName);
                        }
                        // Returns the full slash path including the separator level and any
                        // renamed segments, e.g. "Backup/Work/Reports".
                        return strRestName;
                    } else {
                        // Without a separator the levels come straight from the converted name;
                        // FinFolderName is the path built so far and is empty until a root level
                        // is handled.
                        for (int FolArr = 0; FolArr < strFoldArr.length; FolArr++) {
                            // With the renaming flag set, a "[Gmail]" segment is skipped entirely
                            // and the next segment is handled as the root; without the flag it is
                            // kept as a level.
                            if (!(strFoldArr[FolArr].equals("[Gmail]") && bZohoDestiFlag)) {
                                if (!FinFolderName.equals("")) {
                                    boolean IsExistFol = imapDesti.SelectMailbox(FinFolderName + "/" + strFoldArr[FolArr]);
                                    if (!IsExistFol) {
                                        if (FolArr > 0) {
                                            if (bZohoDestiFlag) {
                                                String strTemp = strFoldArr[FolArr];

                                                //To avoid unessary operation
                                                String strRestName1 = "", strRestName2 = "", strRestName3 = "", strRestName4 = "", strRestName5 = "", strRestName6 = "", strRestName7 = "", strRestName8 = "";
                                                if (!strTemp.contains("Inbox_") || !strTemp.contains("INBOX_")) {
                                                    strRestName1 = strTemp.replaceAll("(?i)Inbox", "Inbox_");
                                                } else {
                                                    strRestName1 = strTemp;
                                                }
                                                if (!strRestName1.contains("Draft_") && !strRestName1.isEmpty()) {
                                                    strRestName2 = strRestName1.replaceAll("(?i)Draft", "Draft_");
                                                } else {
                                                    strRestName2 = strRestName1;
                                                }
                                                if (!strRestName2.contains("Spam_") && !strRestName2.isEmpty()) {
                                                    strRestName3 = strRestName2.replaceAll("(?i)Spam", "Spam_");
                                                } else {
                                                    strRestName3 = strRestName2;
                                                }
                                                if (!strRestName3.contains("Sent_") && !strRestName3.isEmpty()) {
                                                    strRestName4 = strRestName3.replaceAll("(?i)Sent", "Sent_");
                                                } else {
                                                    strRestName4 = strRestName3;
                                                }
                                                if (!strRestName4.contains("Outbox_") && !strRestName4.isEmpty()) {
                                                    strRestName5 = strRestName4.replaceAll("(?i)Outbox", "Outbox_");
                                                } else {
                                                    strRestName5 = strRestName4;
                                                }
                                                if (!strRestName5.contains("Trash_") && !strRestName5.isEmpty()) {
                                                    strRestName6 = strRestName5.replaceAll("(?i)Trash", "Trash_");
                                                } else {
                                                    strRestName6 = strRestName5;
                                                }
                                                if (!strRestName6.contains("Templates_") && !strRestName6.isEmpty()) {
                                                    strRestName7 = strRestName6.replaceAll("(?i)Templates", "Templates_");
                                                } else {
                                                    strRestName7 = strRestName6;
                                                }
                                                if (!strRestName7.contains("Snoozed_") && !strRestName7.isEmpty()) {
                                                    strRestName8 = strRestName7.replaceAll("(?i)Snoozed", "Snoozed_");
                                                } else {
                                                    strRestName8 = strRestName7;
                                                }
                                                if (!strRestName8.isEmpty()) {
                                                    FinFolderName = FinFolderName + "/" + strRestName8;
                                                }
                                            } else {
                                                if (!bZohoDestiFlag) {
                                                    FinFolderName = FinFolderName + "/" + strFoldArr[FolArr];
                                                }
                                            }
                                        }
                                        // The whole path built so far is passed, e.g.
                                        // "Work/Reports", not just the new segment.
                                        imapDesti.CreateMailbox(FinFolderName);

                                        if (imapDesti.get_LastMethodSuccess() != true) {
                                            System.out.println(imapDesti.lastErrorText());
                                        }
                                    } else {
                                        // An existing level is appended under its raw name and the
                                        // loop moves on.
                                        FinFolderName = FinFolderName + "/" + strFoldArr[FolArr];
                                    }
                                } else {
                                    if (strFoldArr[FolArr].equals("[Gmail]") && bZohoDestiFlag) {
                                        continue;
                                    } else {
                                        if (bZohoDestiFlag) {
                                            String strTemp = strFoldArr[FolArr];

                                            //To avoid unessary operation
                                            String strRestName1 = "", strRestName2 = "", strRestName3 = "", strRestName4 = "", strRestName5 = "", strRestName6 = "", strRestName7 = "", strRestName8 = "";
                                            strRestName1 = strTemp.replaceAll("(?i)Inbox", "Inbox_");
                                            strRestName2 = strRestName1.replaceAll("(?i)Draft", "Draft_");
                                            strRestName3 = strRestName2.replaceAll("(?i)Spam", "Spam_");
                                            strRestName4 = strRestName3.replaceAll("(?i)Sent", "Sent_");
                                            strRestName5 = strRestName4.replaceAll("(?i)Outbox", "Outbox_");
                                            strRestName6 = strRestName5.replaceAll("(?i)Trash", "Trash_");
                                            strRestName7 = strRestName6.replaceAll("(?i)Templates", "Templates_");
                                            strRestName8 = strRestName7.replaceAll("(?i)Snoozed", "Snoozed_");
                                        }
                                        // The root level is checked and created under its raw name
                                        // whether or not the flag is set; "[Gmail]" reaches here
                                        // only with the flag off and is never created, yet still
                                        // becomes the root, so "[Gmail]/Sent Mail" yields
                                        // "[Gmail]/Sent Mail".
                                        boolean bIsExistFol = imapDesti.SelectMailbox(strFoldArr[FolArr]);

                                        if (!bIsExistFol) {
                                            if (strFoldArr[FolArr].equals("[Gmail]")) {
                                            } else {
                                                imapDesti.CreateMailbox(strFoldArr[FolArr]);
                                            }
                                            if (imapDesti.get_LastMethodSuccess() != true) {
                                                System.out.println(imapDesti.lastErrorText());
                                            }
                                        }
                                        // FinFolderName restarts from the raw root segment once it
                                        // has been selected or created.
                                        FinFolderName = strFoldArr[FolArr];
                                    }
                                }
                            }
                        }
                        imapDesti.Disconnect();
                        //Create the destination folder table
                        if (Global.bIsDBConn) {
                            Global.bIsTableExist = Global.objDemoSQLTestDB.CreateTable(FinFolderName);
                        }
                        // Returns the slash path without a separator level, e.g. "Work/Reports";
                        // the same string names the optional table.
                        return FinFolderName;
                    }
                } catch (Exception ex) {
                    // Any exception in the slash layout is printed and control falls through to
                    // the final disconnect and empty return.
                    System.out.println(ex.getMessage());
                }
            } else if (quotaRoot.contains("Mailbox")) {
                String strDBFolderName = "";

                try {
                    // Worked example of the name steps below: "INBOX/Work/Reports" becomes
                    // "INBOX.Work.Reports", then replaceFirst, which reads its pattern as a regex
                    // so the dot matches any one character, removes the leading "INBOX." to give
                    // "Work.Reports", and the prefix is added back as "INBOX.Work.Reports".
                    Global.bIsDbAccountFlag = true;

                    //First replace all / to . from folder name.
                    String strFolderNameFinal = strFolderName.replace("/", ".");

                    //Second replace all INBOX. by "" from first created folder name.
                    String strFolder = strFolderNameFinal.replaceFirst("INBOX.", "");

                    //Create Complete Folder Name.
                    String strCompleteFolderName = "INBOX." + strFolder;

                    // create mailbox according to seperator
                    if (!m_strSeperator.isEmpty()) {
                        // This part runs only for a non-empty separator, and a separator of spaces
                        // counts as present here; a null separator makes the isEmpty test throw,
                        // which the handler below prints before the method returns "".
                        String strRestName = "";
                        String SepFolderName = "";
                        // The separator sits directly under INBOX, e.g. "Backup" with
                        // "Work.Reports" gives "INBOX.Backup.Work.Reports".
                        SepFolderName = "INBOX." + m_strSeperator + "." + strFolder;
                        // split takes a regex, so the dot is quoted; an unquoted dot would match
                        // every character and leave no levels.
                        String[] strSepFoldArr = SepFolderName.split(Pattern.quote("."));
                        for (int k = 0; k < strSepFoldArr.length; k++) {
                            if (strRestName.equals("")) {
                                strRestName = strSepFoldArr[k];
                                // For the root level these steps have no fallback branches, so a
                                // step whose guard fails leaves its result empty and every later
                                // step starts from that empty string.
                                if (bZohoDestiFlag) {
                                    String strTemp = strRestName;

                                    //To avoid unessary operation
                                    String strRestName1 = "", strRestName2 = "", strRestName3 = "", strRestName4 = "", strRestName5 = "", strRestName6 = "", strRestName7 = "", strRestName8 = "";
                                    if (!strTemp.contains("Inbox_")) {
                                        strRestName1 = strTemp.replaceAll("(?i)Inbox", "Inbox_");
                                    }
                                    if (!strRestName1.contains("Draft_")) {
                                        strRestName2 = strRestName1.replaceAll("(?i)Draft", "Draft_");
                                    }
                                    if (!strRestName2.contains("Spam_")) {
                                        strRestName3 = strRestName2.replaceAll("(?i)Spam", "Spam_");
                                    }
                                    if (!strRestName3.contains("Sent_")) {
                                        strRestName4 = strRestName3.replaceAll("(?i)Sent", "Sent_");
                                    }
                                    if (!strRestName4.contains("Outbox_")) {
                                        strRestName5 = strRestName4.replaceAll("(?i)Outbox", "Outbox_");
                                    }
                                    if (!strRestName5.contains("Trash_")) {
                                        strRestName6 = strRestName5.replaceAll("(?i)Trash", "Trash_");
                                    }
                                    if (!strRestName6.contains("Templates_")) {
                                        strRestName7 = strRestName6.replaceAll("(?i)Templates", "Templates_");
                                    }
                                    if (!strRestName7.contains("Snoozed_")) {
                                        strRestName8 = strRestName7.replaceAll("(?i)Snoozed", "Snoozed_");
                                    }

                                    strRestName = strRestName8;
                                }

                                // bAlreadyExist starts true, so an exception from SelectMailbox
                                // skips creation; a missing root is created under the unrenamed
                                // segment, e.g. "INBOX".
                                boolean bAlreadyExist = true;
                                try {
                                    bAlreadyExist = imapDesti.SelectMailbox(strRestName);
                                } catch (Exception ex) {
                                    System.out.println(ex);
                                }
                                if (!bAlreadyExist) {
                                    imapDesti.CreateMailbox(strSepFoldArr[k]);
                                    if (imapDesti.get_LastMethodSuccess() != true) {
                                        System.out.println(imapDesti.lastErrorText());
                                    }
                                }
                            } else {
                                // Deeper levels join with dots, and with the flag set the whole
                                // joined path is renamed, earlier levels included, before the
                                // check and creation, e.g. "INBOX.Backup" becomes "Inbox_.Backup".
                                strRestName = strRestName + "." + strSepFoldArr[k];
                                if (bZohoDestiFlag) {
                                    String strTemp = strRestName;

                                    //To avoid unessary operation
                                    String strRestName1 = "", strRestName2 = "", strRestName3 = "", strRestName4 = "", strRestName5 = "", strRestName6 = "", strRestName7 = "", strRestName8 = "";
                                    if (!strTemp.contains("Inbox_")) {
                                        strRestName1 = strTemp.replaceAll("(?i)Inbox", "Inbox_");
                                    } else {
                                        strRestName1 = strTemp;
                                    }
                                    if (!strRestName1.contains("Draft_")) {
                                        strRestName2 = strRestName1.replaceAll("(?i)Draft", "Draft_");
                                    } else {
                                        strRestName2 = strRestName1;
                                    }
                                    if (!strRestName2.contains("Spam_")) {
                                        strRestName3 = strRestName2.replaceAll("(?i)Spam", "Spam_");
                                    } else {
                                        strRestName3 = strRestName2;
                                    }
                                    if (!strRestName3.contains("Sent_")) {
                                        strRestName4 = strRestName3.replaceAll("(?i)Sent", "Sent_");
                                    } else {
                                        strRestName4 = strRestName3;
                                    }
                                    if (!strRestName4.contains("Outbox_")) {
                                        strRestName5 = strRestName4.replaceAll("(?i)Outbox", "Outbox_");
                                    } else {
                                        strRestName5 = strRestName4;
                                    }
                                    if (!strRestName5.contains("Trash_")) {
                                        strRestName6 = strRestName5.replaceAll("(?i)Trash", "Trash_");
                                    } else {
                                        strRestName6 = strRestName5;
                                    }
                                    if (!strRestName6.contains("Templates_")) {
                                        strRestName7 = strRestName6.replaceAll("(?i)Templates", "Templates_");
                                    } else {
                                        strRestName7 = strRestName6;
                                    }
                                    if (!strRestName7.contains("Snoozed_")) {
                                        strRestName8 = strRestName7.replaceAll("(?i)Snoozed", "Snoozed_");
                                    } else {
                                        strRestName8 = strRestName7;
                                    }

                                    strRestName = strRestName8;
                                }

                                boolean isExist = imapDesti.SelectMailbox(strRestName);
                                if (!isExist) {
                                    imapDesti.CreateMailbox(strRestName);
                                    if (imapDesti.get_LastMethodSuccess() != true) {
                                        System.out.println(imapDesti.lastErrorText());
                                    }
                                }
                            }
                        }
                        imapDesti.Disconnect();
                        //Create the destination folder table
                        if (Global.bIsDBConn) {
                            Global.bIsTableExist = Global.objDemoSQLTestDB.CreateTable(SepFolderName);
                        }
                        // Returns SepFolderName as built before any renaming, so with the flag set
                        // it can differ from the names created on the server.
                        return SepFolderName;
                    } else {
                        String FinFolderName = "";
                        // Every prefix of the INBOX-based path is selected and created if missing,
                        // e.g. INBOX, INBOX.Work, INBOX.Work.Reports; no renaming is applied in
                        // this part.
                        String[] strFoldwithoutSep = strCompleteFolderName.split(Pattern.quote("."));
                        for (int FolArr = 0; FolArr < strFoldwithoutSep.length; FolArr++) {
                            if (!FinFolderName.equals("")) {
                                FinFolderName = FinFolderName + "." + strFoldwithoutSep[FolArr];
                                boolean IsExistFol = imapDesti.SelectMailbox(FinFolderName);
                                if (!IsExistFol) {
                                    imapDesti.CreateMailbox(FinFolderName);
                                    if (imapDesti.get_LastMethodSuccess() != true) {
                                        System.out.println(imapDesti.lastErrorText());
                                    }
                                }
                            } else {
                                FinFolderName = strFoldwithoutSep[FolArr];
                                boolean bIsExistFol = imapDesti.SelectMailbox(FinFolderName);
                                if (!bIsExistFol) {
                                    imapDesti.CreateMailbox(FinFolderName);
                                    if (imapDesti.get_LastMethodSuccess() != true) {
                                        System.out.println(imapDesti.lastErrorText());
                                    }
                                }
                            }
                        }
                        imapDesti.Disconnect();
                        //Create the destination folder table
                        if (Global.bIsDBConn) {
                            Global.bIsTableExist = Global.objDemoSQLTestDB.CreateTable(strCompleteFolderName);
                        }
                        // Returns the full dot path, which also names the optional table.
                        return strCompleteFolderName;
                    }
                } catch (Exception ex) {
                    // Exceptions in the dot layout, the null-separator case included, are printed
                    // and the method falls through to return "".
                    System.out.println(ex.getMessage());
                }
            }
        } catch (Exception ex) {
            // Catches anything thrown while choosing the layout outside the inner handlers.
            System.out.println(ex.getMessage());
        }
        // Each successful path returns earlier after its own Disconnect; reaching here means a
        // caught exception or an unmatched quota root, and "" is returned.
        imapDesti.Disconnect();
        return "";
    }
}
