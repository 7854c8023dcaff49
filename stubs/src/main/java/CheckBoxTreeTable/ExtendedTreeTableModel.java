// Stand-in for the CheckBoxTreeTable library's ExtendedTreeTableModel: a tree model with table columns.
// The column whose class is ExtendedTreeTableModel.class is drawn as the tree.
package CheckBoxTreeTable;

import java.awt.Component;
import javax.swing.tree.TreeModel;

public interface ExtendedTreeTableModel extends TreeModel {

    int getColumnCount();

    String getColumnName(int column);

    Class<?> getColumnClass(int column);

    Object getValueAt(Object node, int column);

    void setValueAt(Object value, Object node, int column);

    String getTooltipAt(Object node, int column);

    Object getObject(Object node);

    void doubleClicked(Object node, int column);

    void popupMenu(Object node, int column, Component component, int x, int y);
}
