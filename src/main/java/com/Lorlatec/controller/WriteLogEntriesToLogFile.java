package com.Lorlatec.controller;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversion log. CreareLog() starts a new timestamped file in the user's home folder; writeLog
 * appends a line and never throws. A writeLog before CreareLog() starts the file itself.
 */
public class WriteLogEntriesToLogFile
{
    String m_strLogFile = null;

    public void CreareLog()
    {
        m_strLogFile = System.getProperty("user.home") + File.separator + "Log_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".txt";
        writeLog(Global.strSoftName);
    }

    public synchronized void writeLog(String strLine)
    {
        try
        {
            if(m_strLogFile == null)
            {
                CreareLog();
            }
            FileWriter fw = new FileWriter(m_strLogFile, true);
            fw.write(strLine + System.lineSeparator());
            fw.close();
        }
        catch(Exception ex)
        {
            System.out.println(ex.getMessage());
        }
    }
}
