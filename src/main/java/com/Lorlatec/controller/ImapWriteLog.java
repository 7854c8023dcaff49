package com.Lorlatec.controller;

import java.io.File;

/**
 * IMAP migration log: one file in the user's home folder.
 */
public class ImapWriteLog extends WriteLogEntriesToLogFile
{
    public ImapWriteLog()
    {
        m_strLogFile = System.getProperty("user.home") + File.separator + "ImapMigrationLog.txt";
    }
}
