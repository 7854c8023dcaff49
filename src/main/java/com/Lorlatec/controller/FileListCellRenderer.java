/*
 * List cell renderer that keeps the default look and selection colours but replaces each entry's
 * text with the last name element of its path.
 */
package com.Lorlatec.controller;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each file-path entry of a list by its file name.
 */
public class FileListCellRenderer extends DefaultListCellRenderer
{
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if(value != null)
        {
            String strPath = value.toString();
            // For /data/mail/box.pst the cell shows box.pst.
            setText(new File(strPath).getName());
        }
        return this;
    }
}
