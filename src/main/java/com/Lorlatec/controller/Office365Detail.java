package com.Lorlatec.controller;

/**
 * Office 365 sign-in and destination chosen in the login dialog and read by the EWS engines.
 * MigrateType: 1 mailbox, 2 archive mailbox, 3 public folder, 4 personal archive.
 */
public class Office365Detail
{
    public boolean bMordernLogin = false;
    public boolean bSingleMailbox = false;
    public boolean bMFA = false;
    public boolean bImpersnate = false;
    public String ServerName = "";
    public String UserID = "";
    public String UserPwd = "";
    public String MailboxName = "";
    public String TanentID = "";
    public String ClientID = "";
    public String SecretValue = "";
    public int MigrateType = 1;
}
