// Stand-in for the CheckBoxTreeTable library's JOCheckboxTreeTable: a JTable whose rows are the visible
// rows of a CheckboxTree. The tree column (class ExtendedTreeTableModel.class) is painted by the tree
// itself, one row at a time; the other columns come from the model's getValueAt.
package CheckBoxTreeTable.sun;

import CheckBoxTreeTable.CheckboxTree;
import CheckBoxTreeTable.ExtendedTreeTableModel;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

public class JOCheckboxTreeTable<T> extends JTable {

    private final ExtendedTreeTableModel model;
    private final TreeRenderer tree;

    public JOCheckboxTreeTable(ExtendedTreeTableModel model) {
        this.model = model;
        tree = new TreeRenderer();
        setModel(new RowModel());
        setDefaultRenderer(ExtendedTreeTableModel.class, tree);
        setRowHeight(tree.getRowHeight());
        setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        getSelectionModel().addListSelectionListener(e -> tree.setSelectionRow(getSelectedRow()));
        tree.addTreeExpansionListener(new TreeExpansionListener() {
            @Override
            public void treeExpanded(TreeExpansionEvent e) {
                ((AbstractTableModel) getModel()).fireTableDataChanged();
            }

            @Override
            public void treeCollapsed(TreeExpansionEvent e) {
                ((AbstractTableModel) getModel()).fireTableDataChanged();
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int col = columnAtPoint(e.getPoint());
                if (row < 0 || col < 0) {
                    return;
                }
                if (e.isPopupTrigger()) {
                    popup(e, row, col);
                } else if (SwingUtilities.isLeftMouseButton(e) && isTreeColumn(col)) {
                    tree.click(row, e.getX() - getCellRect(row, col, true).x);
                }
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
                    model.doubleClicked(nodeAt(row), convertColumnIndexToModel(col));
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int col = columnAtPoint(e.getPoint());
                if (e.isPopupTrigger() && row >= 0 && col >= 0) {
                    popup(e, row, col);
                }
            }
        });
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    public CheckboxTree getTree() {
        return tree;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        int col = columnAtPoint(e.getPoint());
        return (row < 0 || col < 0) ? null : model.getTooltipAt(nodeAt(row), convertColumnIndexToModel(col));
    }

    private void popup(MouseEvent e, int row, int col) {
        model.popupMenu(nodeAt(row), convertColumnIndexToModel(col), this, e.getX(), e.getY());
    }

    private boolean isTreeColumn(int viewColumn) {
        return model.getColumnClass(convertColumnIndexToModel(viewColumn)) == ExtendedTreeTableModel.class;
    }

    private Object nodeAt(int row) {
        TreePath path = tree.getPathForRow(row);
        return path == null ? null : path.getLastPathComponent();
    }

    private class RowModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            return tree.getRowCount();
        }

        @Override
        public int getColumnCount() {
            return model.getColumnCount();
        }

        @Override
        public String getColumnName(int column) {
            return model.getColumnName(column);
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return model.getColumnClass(column);
        }

        @Override
        public Object getValueAt(int row, int column) {
            Object node = nodeAt(row);
            if (node == null) {
                return null;
            }
            return model.getColumnClass(column) == ExtendedTreeTableModel.class ? node : model.getValueAt(node, column);
        }
    }

    // The tree, used as the renderer of the tree column: it paints itself shifted so that only the
    // table's row shows.
    private class TreeRenderer extends CheckboxTree implements TableCellRenderer {

        private int visibleRow;

        TreeRenderer() {
            super(model);
        }

        // A click at x (relative to the cell) on row: the handle expands/collapses, the box toggles.
        void click(int row, int x) {
            TreePath path = getPathForRow(row);
            Rectangle r = path == null ? null : getPathBounds(path);
            if (r == null) {
                return;
            }
            if (x < r.x && !getModel().isLeaf(path.getLastPathComponent())) {
                if (isExpanded(path)) {
                    collapsePath(path);
                } else {
                    expandPath(path);
                }
            } else if (isOnCheckbox(path, x)) {
                toggleChecking(path);
                JOCheckboxTreeTable.this.repaint();
            }
        }

        @Override
        public void setBounds(int x, int y, int w, int h) {
            super.setBounds(x, 0, w, JOCheckboxTreeTable.this.getHeight());
        }

        @Override
        public void paint(Graphics g) {
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            visibleRow = row;
            return this;
        }
    }
}
