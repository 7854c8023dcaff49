/*
 * Records which message UIDs have been handled per mail folder in a SQLite file, using one table
 * per folder, and keeps licence values in a LicenceDetail table. Call DBFolderCreation first to
 * set the directory, then CreateConnection to open ImapMigrationDataBase.db with one shared
 * Statement, then CreateTable for each folder; InsertData then adds a UID only when FindData does
 * not already find it. A folder's table name is "Kernel" followed by the folder name with '[' and
 * ']' replaced by '_'. Several SQL failures call CloseConn, after which FindData returns false
 * until CreateConnection is called again.
 */
package com.Lorlatec.controller;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DemoSQLTestDB {

    static final String DB_URL = "jdbc:sqlite:D:\\testdb.db";
    String m_strDBPath = "";
    /**
     * Null means no open connection. CreateConnection opens a new one only while this is null, and
     * CloseConn resets it to null.
     */
    Connection m__conn = null;
    /**
     * Shared by FindData, InsertData and CreateTable. Under JDBC, executing on it again closes any
     * ResultSet it returned earlier.
     */
    Statement m_stmt = null;
    Path currentWorkingDir = Paths.get("").toAbsolutePath();
    String m_strFinePath = currentWorkingDir.normalize().toString();
    
/**
 * Returns true only when the folder's table holds a row with this UID. It returns false when there
 * is no connection, when no row matches, or on an SQL error.
 */
public boolean FindData(String strFolderName,long iUID) {
     
        try {
            if (m__conn == null || m_stmt == null) {
                return false;
            }
            // For example, "[Gmail]/Sent" gives table "Kernel_Gmail_/Sent". Replacing ']' keeps
            // the name from ending the bracket quoting used in the SQL.
            String strTempFolderName = strFolderName.replace('[','_');
            String strFineFolderName = strTempFolderName.replace(']','_');
            String strTableName = "Kernel"+strFineFolderName;
            String SqlQuery = "Select UID from ["+strTableName+"] where UID = "+iUID+"";
            ResultSet rs = m_stmt.executeQuery(SqlQuery);
            if(rs.next())
            {
               return true;
            }
            else
            {
             return false;
            }
            
        } catch (SQLException Ex) {
            System.out.println(Ex.getMessage());
            CloseConn();
            return false;
        }
       
    }
    /**
     * Closes the statement and then the connection, then clears both fields so CreateConnection
     * will open afresh. If either field is already null, the exception is caught, false is
     * returned, and the fields are left as they were.
     */
    public Boolean CloseConn() {
        try {
            m_stmt.close();
            m__conn.close();
            Boolean IsClose;
            IsClose = m__conn.isClosed();
            m__conn = null;
            m_stmt = null;
            return true;
        } catch (Exception Ex) {
            System.out.println(Ex.getMessage());
            return false;
        }
        
    }

    /**
     * The int UID is widened to long for FindData. Because the table has no uniqueness constraint,
     * this lookup is the only guard against duplicate rows.
     */
    public void InsertData(String strFolderName, int iUID) {
        try {
            // A false result can also mean there is no connection; executeUpdate then fails and
            // is reported below.
            Boolean IsExistRec = FindData(strFolderName,iUID);
            if(IsExistRec == false)
            {
            String strTempFolderName = strFolderName.replace('[','_');
            String strFineFolderName = strTempFolderName.replace(']','_');
            String strTableName = "Kernel"+strFineFolderName;
            String sql = "INSERT INTO ["+strTableName+"] (UID) VALUES (" + iUID+ ");";
            m_stmt.executeUpdate(sql);
            System.out.println("Records created successfully");
            }
           else
           {
                System.out.println( "Records Already exist!" );
          
           }
        } catch (Exception e) {
            System.err.println(e.getClass().getName() + ":" + e.getMessage());
            CloseConn();

        }

    }

     /**
      * Must run before CreateConnection, because it sets m_strDBPath; otherwise the database file
      * goes to the filesystem root.
      */
     public void DBFolderCreation(String strSourceAcc, String strDestinationAcc) {
        try
        {
            Path currentWorkingDir = Paths.get("").toAbsolutePath();
        String strFinePath = currentWorkingDir.normalize().toString();
        String SepFolder = "DataBase";
        // With working directory /w and accounts "a" and "b", the path is /w/DataBase/a/b.
        File theDir = new File(strFinePath + File.separator + SepFolder + File.separator + strSourceAcc + File.separator + strDestinationAcc);
        m_strDBPath = theDir.getPath();
        if (!theDir.exists())
        {
            // mkdirs creates DataBase and both account levels as needed in one call.
            theDir.mkdirs();            
        }
        }
        catch(Exception ex)
        {
         System.out.println(ex.getMessage());
        }
    }
     
     /**
      * A missing SQLite driver class is thrown to the caller, while connection failures are
      * printed and return false.
      */
     public boolean CreateConnection() throws ClassNotFoundException {
        try {

            if (m__conn == null) {
                Class.forName("org.sqlite.JDBC");
                // With m_strDBPath /w/DataBase/a/b, the URL is
                // jdbc:sqlite:/w/DataBase/a/b/ImapMigrationDataBase.db. SQLite creates the file if
                // it does not already exist.
                String strDBUrl = "jdbc:sqlite:" + m_strDBPath + File.separator + "ImapMigrationDataBase.db";
                m__conn = DriverManager.getConnection(strDBUrl);
                m_stmt = m__conn.createStatement();
                
                System.out.println("Database created successfully...");

                return true;
            } else {
                System.out.println("Connection is already Establish");
                return true;

            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            return false;

        }
    }

    /**
     * Returns true only when the table already existed. Creating the table falls through to false,
     * and so does an error, which also closes the connection.
     */
    public Boolean CreateTable(String strFolderName) {

        try {
            String strTempFolderName = strFolderName.replace('[','_');
            String strFineFolderName = strTempFolderName.replace(']','_');
            String strTableName = "Kernel"+strFineFolderName;
            String strTableExistQuery = " select * from sqlite_master WHERE type='table' AND name=?; ";
            // Table name is bound as a parameter so quotes in folder names cannot alter the query
            PreparedStatement ps = m__conn.prepareStatement(strTableExistQuery);
            ps.setString(1, strTableName);
            ResultSet rs = ps.executeQuery();
            if(rs.next())
            {
               return true;
            }
            else
            {
            // A table holds a single UID column; one row is added per stored message UID.
            String sql = "CREATE TABLE ["+strTableName+"] ( UID INT     NOT NULL)";
            m_stmt.executeUpdate(sql);
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            CloseConn();
        }
    return false;
    }

    /**
     * Licence record: one row per software name in table LicenceDetail. The column names come
     * from the callers' literals; the values are bound as parameters.
     */
    public String GetColumnData(String strSoftName, String strColumn) {
        try {
            // Running this on every call means a fresh database needs no separate setup for the
            // licence table.
            m_stmt.executeUpdate("CREATE TABLE IF NOT EXISTS [LicenceDetail] (SoftName TEXT PRIMARY KEY, strNewActDet TEXT, ActiveLDate TEXT, EnstrZero TEXT, EnstrUnlimited TEXT)");
            PreparedStatement ps = m__conn.prepareStatement("SELECT [" + strColumn + "] FROM [LicenceDetail] WHERE SoftName = ?");
            ps.setString(1, strSoftName);
            ResultSet rs = ps.executeQuery();
            // Returns null when no row has this SoftName, when the column value is NULL, or on any
            // error.
            return rs.next() ? rs.getString(1) : null;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            return null;
        }
    }

    public void UpdateRecord(String strSoftName, String strColumn, String strValue) {
        try {
            // Called for its side effect of creating LicenceDetail; the value it returns is
            // discarded.
            GetColumnData(strSoftName, strColumn);
            // SoftName is the primary key, so this adds the row only once and a repeat is ignored.
            // For example, UpdateRecord("X","ActiveLDate","v") on an empty table first inserts row
            // X, then the update sets its ActiveLDate to v.
            PreparedStatement ps = m__conn.prepareStatement("INSERT OR IGNORE INTO [LicenceDetail] (SoftName) VALUES (?)");
            ps.setString(1, strSoftName);
            ps.executeUpdate();
            ps = m__conn.prepareStatement("UPDATE [LicenceDetail] SET [" + strColumn + "] = ? WHERE SoftName = ?");
            ps.setString(1, strValue);
            ps.setString(2, strSoftName);
            ps.executeUpdate();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }
}
