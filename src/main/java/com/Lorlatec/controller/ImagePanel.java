package com.Lorlatec.controller;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that paints an image as its background, stretched to the panel; the components added to
 * it sit on top.
 */
public class ImagePanel extends JPanel
{
    private ImageIcon m_Icon;

    public ImagePanel(ImageIcon icon)
    {
        m_Icon = icon;
    }

    public void SetImage(ImageIcon icon)
    {
        m_Icon = icon;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if(m_Icon != null)
        {
            g.drawImage(m_Icon.getImage(), 0, 0, getWidth(), getHeight(), this);
        }
    }
}
