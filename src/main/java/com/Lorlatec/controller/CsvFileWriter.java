/*
 * Writes a CSV of migration jobs: the constructor opens the file into the shared static writer,
 * CreateColumn writes a header chosen by the application type, each WriteData call appends one
 * row, and CloseFile flushes and closes. The five-argument WriteData matches the five-column
 * header and the sixteen-argument one matches the IMAP-to-IMAP header, so the caller must use the
 * overload that fits the header written. Append errors are printed and swallowed, so one failed
 * row does not stop later calls. The static writeCsvFile is separate and writes a header-only file
 * through a writer of its own.
 */
package com.Lorlatec.controller;

import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes migration job rows as comma-separated text. All instances share one static writer, so a
 * second instance redirects output for every instance.
 */
public class CsvFileWriter {
    //Delimiter used in CSV file

    private static final String COMMA_DELIMITER = ",";
    /**
     * A bare line feed is used on every platform, not the system line separator.
     */
    private static final String NEW_LINE_SEPARATOR = "\n";
    /**
     * Null until the first constructor call. Instance methods use it unchecked, so calling one
     * before any construction throws a NullPointerException that their IOException handlers do not
     * catch.
     */
    private static FileWriter fileWriter = null;
    /**
     * Sixteen columns, source settings first and then destination settings, in the same order the
     * sixteen-argument WriteData writes its parameters.
     */
    private static final String Imap_COLUMN_HEADER = "Source Imap Mailbox,Source Login Account,Source Password ,Source Server name ,Source Port Number,Source  Connect with SSL(0 or 1),Source Connect Using Proxy IP or Name(optional),Source Proxy Port(OPtional),Destination Imap Mailbox,Destination Login Account,Destination Password ,Destination Server name ,Destination Port Number,Destination  Connect with SSL(0 or 1),Destination Connect Using Proxy IP or Name(optional),Destination Proxy Port(OPtional)";
    /**
     * Five columns, in the same order as the five-argument WriteData's parameters.
     */
    private static final String COLUMN_HEADER = "Source PST File(s)(Applicable only for Import OLM to Office 365),Office 365 Mailbox (targetuser@onmicrosoft.com) or Client ID for modern auth,Login Account(administrator@onmicrosoft.com) or Client ID for modern auth,Password or Client Secret for modern auth,Server name (Leave it blank for Office 365) or Tenant ID for modern auth";

    /**
     * Opening truncates any existing file of that name; a failure is logged and thrown.
     */
    public CsvFileWriter(String fileName) throws IOException {
        try {
            // FileWriter(String) encodes with the platform default charset.
            fileWriter = new FileWriter(fileName);
        } catch (IOException ex) {
            // The failure is logged under frmController's logger before it is rethrown, so it
            // reaches the log even if the caller reports it again.
            Logger.getLogger(frmController.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        }
    }

    public void CreateColumn(String strColumn) {
        try {
            // The header depends only on Global.GetAppType(). IMAPTOIMAP gets the sixteen-column
            // header and any other type gets the five-column one.
            if (Global.GetAppType() == Global.AppType.IMAPTOIMAP) {
                fileWriter.append(Imap_COLUMN_HEADER.toString());
                fileWriter.append(NEW_LINE_SEPARATOR);
            } else {
                fileWriter.append(COLUMN_HEADER.toString());
                fileWriter.append(NEW_LINE_SEPARATOR);
            }
        } catch (IOException ex) {
            Logger.getLogger(frmController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void WriteData(String File, String Mailbox, String LoginOrClientID, String PasswordOrSecret, String ServerNameOrTenantID) {
        try {
            // Every value is followed by a comma, including the last. So ("a.pst","m","l","p","s")
            // becomes "a.pst,m,l,p,s," plus a line feed, giving six fields against five header
            // columns.
            fileWriter.append(File);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(Mailbox);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(LoginOrClientID);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(PasswordOrSecret);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(ServerNameOrTenantID);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(NEW_LINE_SEPARATOR);
        } catch (IOException e) {
            System.out.println("Error while flushing/closing fileWriter !!!");
            e.printStackTrace();
        }
    }

    /**
     * Both branches flush and then close the shared writer. Afterward, appends through any
     * instance fail with an IOException that is only printed.
     */
    public void CloseFile() {
        try {
            if (Global.GetAppType() == Global.AppType.IMAPTOIMAP) {
                fileWriter.flush();
                fileWriter.close();
            } else {
                fileWriter.flush();
                fileWriter.close();
            }
        } catch (IOException e) {
            System.out.println("Error while flushing/closing fileWriter !!!");
            e.printStackTrace();
        }
    }

    /**
     * Writes only the five-column header with its own writer and closes it in the finally block;
     * a file that cannot be opened is thrown to the caller.
     */
    public static void writeCsvFile(String fileName) throws IOException {

        // This local writer shadows the static field, so a writer held open by any instance is
        // left untouched.
        FileWriter fileWriter = new FileWriter(fileName);
        try {
            //Write the CSV file header
            fileWriter.append(COLUMN_HEADER.toString());
            //Add a new line separator after the header
            fileWriter.append(NEW_LINE_SEPARATOR);

            System.out.println("CSV file was created successfully !!!");

        } catch (Exception e) {
            // Append failures are printed rather than thrown, so the method still returns normally
            // and the finally block still closes the file.
            System.out.println("Error in CsvFileWriter !!!");
            e.printStackTrace();
        } finally {

            try {
                // Flushing before close pushes the buffered header to disk whether or not the
                // appends succeeded.
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                System.out.println("Error while flushing/closing fileWriter !!!");
                e.printStackTrace();
            }
        }
    }

    /**
     * This overload writes one IMAP-to-IMAP row, source values first and then destination values.
     * As in the five-argument form, a trailing comma follows the last value, so each row has
     * seventeen fields.
     */
    void WriteData(String BottomTableSourceLoginAccount, String m_strSourceUserName, String m_strSourcePassword, String m_strSourceServerName, String m_strSourcePort, String SourceConnectSSL, String SourceProxyIp, String SourceProxyPort, String BottomTableDestiLoginAccount, String m_strDestiUserName, String m_strDestiPassword, String m_strDestiServerName, String m_strDestiPort, String DestiConnectSSL, String DestiProxyIp, String DestiProxyPort) {
        try {
            fileWriter.append(BottomTableSourceLoginAccount);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(m_strSourceUserName);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(m_strSourcePassword);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(m_strSourceServerName);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(m_strSourcePort);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(SourceConnectSSL);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(SourceProxyIp);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(SourceProxyPort);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(BottomTableDestiLoginAccount);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(m_strDestiUserName);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(m_strDestiPassword);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(m_strDestiServerName);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(m_strDestiPort);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(DestiConnectSSL);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(DestiProxyIp);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(DestiProxyPort);
            fileWriter.append(COMMA_DELIMITER);
            fileWriter.append(NEW_LINE_SEPARATOR);
        } catch (IOException e) {
            System.out.println("Error while flushing/closing fileWriter !!!");
            e.printStackTrace();
        }
    }
}
