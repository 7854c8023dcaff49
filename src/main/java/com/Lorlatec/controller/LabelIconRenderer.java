package com.Lorlatec.controller;

import java.awt.Component;
import java.net.URL;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * Shows each list entry as a label with the icon loaded from the class path (iconPath such as
 * "/res/RightList.png"); a missing image leaves the label without icon.
 */
public class LabelIconRenderer extends DefaultListCellRenderer
{
    private ImageIcon m_Icon = null;

    public LabelIconRenderer(String iconPath)
    {
        URL url = getClass().getResource(iconPath);
        if(url != null)
        {
            m_Icon = new ImageIcon(url);
        }
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setIcon(m_Icon);
        return this;
    }
}
