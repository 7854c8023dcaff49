package com.Lorlatec.controller;

import javax.swing.table.AbstractTableModel;

/**
 * Empty two-column model the tables start with before initComponents gives them their
 * DefaultTableModel; longValues holds a sample of the widest value of each column.
 */
public class MyTableModel extends AbstractTableModel
{
    public Object[] longValues = {"source.mailbox@example.com", "destination.mailbox@example.com"};

    @Override
    public int getRowCount()
    {
        return 0;
    }

    @Override
    public int getColumnCount()
    {
        return longValues.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        return longValues[columnIndex].getClass();
    }
}
