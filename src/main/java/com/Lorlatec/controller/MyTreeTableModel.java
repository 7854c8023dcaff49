/*
 * Extends Swing's TreeModel with column-indexed cell access so a tree can be shown as a table:
 * column metadata plus per-node get, set and editability.
 */
package com.Lorlatec.controller;

import javax.swing.tree.TreeModel;

public interface MyTreeTableModel extends TreeModel {

    public int getColumnCount();

    public String getColumnName(int column);

    public Class<?> getColumnClass(int column);

    public Object getValueAt(Object node, int column);

    public boolean isCellEditable(Object node, int column);

    public void setValueAt(Object aValue, Object node, int column);
}
