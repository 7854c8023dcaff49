package com.Lorlatec.controller;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * IMAP migration log: one file in the user's home folder, each line timestamped.
 */
public class ImapWriteLog extends WriteLogEntriesToLogFile
{
    public ImapWriteLog()
    {
        m_strLogFile = System.getProperty("user.home") + File.separator + "ImapMigrationLog.txt";
    }

    @Override
    public void writeLog(String strLine)
    {
        super.writeLog(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "  " + strLine);
    }
}
