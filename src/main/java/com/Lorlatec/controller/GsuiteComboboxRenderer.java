package com.Lorlatec.controller;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a table cell as a combo box holding the given values, with the cell's current value
 * shown as its selection.
 */
public class GsuiteComboboxRenderer extends JComboBox<String> implements TableCellRenderer
{
    public GsuiteComboboxRenderer(String[] values)
    {
        super(values);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if(isSelected)
        {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        }
        else
        {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        // Set on the model, so a value that is not (or no more) in the list is still the one shown.
        getModel().setSelectedItem(value);
        return this;
    }
}
