package com.Lorlatec.controller;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The mailbox list of the Office 365 login dialog: a check box column and the mailbox address.
 * The table is one shared static table, so the search field built on GetTable() filters the rows
 * this panel shows.
 */
public class SwingTableExample extends javax.swing.JPanel
{
    private static JTable jTable1;

    public SwingTableExample()
    {
        // A new login dialog starts with an empty list.
        DefaultTableModel model = (DefaultTableModel) GetTable().getModel();
        model.setRowCount(0);
        JScrollPane jScrollPane1 = new JScrollPane(GetTable());
        jScrollPane1.getViewport().setBackground(java.awt.Color.WHITE);
        add(jScrollPane1);
    }

    public static JTable GetTable()
    {
        if (jTable1 == null)
        {
            DefaultTableModel model = new DefaultTableModel(new Object[][] {}, new String[] { "Select", "Mailbox" })
            {
                public Class<?> getColumnClass(int columnIndex)
                {
                    return columnIndex == 0 ? Boolean.class : String.class;
                }

                public boolean isCellEditable(int rowIndex, int columnIndex)
                {
                    return columnIndex == 0;
                }
            };
            jTable1 = new JTable(model);
            jTable1.getColumnModel().getColumn(0).setPreferredWidth(60);
            jTable1.getColumnModel().getColumn(0).setMaxWidth(60);
            jTable1.getColumnModel().getColumn(1).setPreferredWidth(440);
        }
        return jTable1;
    }

    public void InsertValue(String strMailbox)
    {
        DefaultTableModel model = (DefaultTableModel) GetTable().getModel();
        model.addRow(new Object[] { Boolean.FALSE, strMailbox });
    }

    public void AddSelectedValue()
    {
        JTable table = GetTable();
        // A check box still being edited is committed first.
        if (table.isEditing())
        {
            table.getCellEditor().stopCellEditing();
        }
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (int i = 0; i < model.getRowCount(); i++)
        {
            String strMailbox = (String) model.getValueAt(i, 1);
            if (Boolean.TRUE.equals(model.getValueAt(i, 0)) && !Global.EmailList.contains(strMailbox))
            {
                Global.EmailList.add(strMailbox);
            }
        }
    }
}
