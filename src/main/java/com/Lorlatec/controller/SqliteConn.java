package com.Lorlatec.controller;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Activation record on macOS: a SQLite file in the user's home folder. Errors are printed, never
 * thrown.
 */
public class SqliteConn
{
    private final String m_strUrl = "jdbc:sqlite:" + System.getProperty("user.home") + File.separator + "ActivationDetail.db";

    /**
     * The named column of the first row, or "" when the table or the row is missing.
     */
    public String GetValue(String sql, String strColumn)
    {
        try (Connection conn = DriverManager.getConnection(m_strUrl); Statement stmt = conn.createStatement())
        {
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next() && rs.getString(strColumn) != null)
            {
                return rs.getString(strColumn);
            }
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
        return "";
    }

    /**
     * Runs one or more statements separated by ';'.
     */
    public void statement(String sql)
    {
        try (Connection conn = DriverManager.getConnection(m_strUrl); Statement stmt = conn.createStatement())
        {
            stmt.executeUpdate(sql);
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
    }
}
