package com.Lorlatec.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * A search field for a table: the rows whose text columns contain the typed text (any case) stay
 * visible, the others are hidden. An empty field shows every row.
 */
public class RowFilterUtil
{
    public static JTextField createRowFilter(JTable table)
    {
        final TableRowSorter<TableModel> rowSorter = new TableRowSorter<TableModel>(table.getModel());
        table.setRowSorter(rowSorter);

        // Check box columns would match "true"/"false", so only the other columns are searched.
        List<Integer> columns = new ArrayList<Integer>();
        for (int i = 0; i < table.getModel().getColumnCount(); i++)
        {
            if (table.getModel().getColumnClass(i) != Boolean.class)
            {
                columns.add(i);
            }
        }
        final int[] indices = new int[columns.size()];
        for (int i = 0; i < indices.length; i++)
        {
            indices[i] = columns.get(i);
        }

        final JTextField filterField = new JTextField();
        filterField.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                applyFilter();
            }

            public void removeUpdate(DocumentEvent e)
            {
                applyFilter();
            }

            public void changedUpdate(DocumentEvent e)
            {
                applyFilter();
            }

            private void applyFilter()
            {
                String strText = filterField.getText();
                if (strText.trim().isEmpty())
                {
                    rowSorter.setRowFilter(null);
                }
                else
                {
                    rowSorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(strText.trim()), indices));
                }
            }
        });
        return filterField;
    }
}
