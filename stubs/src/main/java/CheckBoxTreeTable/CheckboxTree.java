// Stand-in for the CheckBoxTreeTable library's CheckboxTree: a JTree with a checkbox on every node that
// can be checked. Checking a node checks all its descendants, unchecking unchecks them; a parent is
// checked exactly when all its checkable children are.
package CheckBoxTreeTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class CheckboxTree extends JTree {

    private final Set<Object> checked = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private final JCheckBox box = new JCheckBox();

    public CheckboxTree(TreeModel model) {
        super(model);
        setShowsRootHandles(true);
        setCellRenderer(new CheckRenderer());
        setRowHeight(Math.max(18, box.getPreferredSize().height));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                TreePath path = getPathForLocation(e.getX(), e.getY());
                if (path != null && SwingUtilities.isLeftMouseButton(e) && isOnCheckbox(path, e.getX())) {
                    toggleChecking(path);
                }
            }
        });
    }

    public void addCheckingPath(TreePath path) {
        setChecking(path, true);
    }

    public void clearChecking() {
        checked.clear();
        repaint();
    }

    // Every checked node, parents before children.
    public TreePath[] getCheckingPaths() {
        List<TreePath> paths = new ArrayList<TreePath>();
        Object root = getModel().getRoot();
        if (root != null) {
            collect(new TreePath(root), paths);
        }
        return paths.toArray(new TreePath[0]);
    }

    public void expandAll() {
        for (int i = 0; i < getRowCount(); i++) {
            expandRow(i);
        }
    }

    protected boolean isOnCheckbox(TreePath path, int x) {
        Rectangle r = getPathBounds(path);
        return r != null && canCheck(path.getLastPathComponent()) && x >= r.x && x < r.x + box.getPreferredSize().width;
    }

    protected void toggleChecking(TreePath path) {
        Object node = path.getLastPathComponent();
        if (!(node instanceof TreeNodeObject) || ((TreeNodeObject) node).isEnabled()) {
            setChecking(path, !checked.contains(node));
        }
    }

    private void setChecking(TreePath path, boolean on) {
        if (path == null) {
            return;
        }
        setSubtree(path.getLastPathComponent(), on);
        for (TreePath p = path.getParentPath(); p != null; p = p.getParentPath()) {
            Object parent = p.getLastPathComponent();
            boolean all = true;
            boolean any = false;
            for (int i = 0; i < getModel().getChildCount(parent); i++) {
                Object child = getModel().getChild(parent, i);
                if (child != null && canCheck(child)) {
                    any = true;
                    all &= checked.contains(child);
                }
            }
            if (any && all && canCheck(parent)) {
                checked.add(parent);
            } else if (any) {
                checked.remove(parent);
            }
        }
        repaint();
    }

    private void setSubtree(Object node, boolean on) {
        if (canCheck(node)) {
            if (on) {
                checked.add(node);
            } else {
                checked.remove(node);
            }
        }
        if (!getModel().isLeaf(node)) {
            for (int i = 0; i < getModel().getChildCount(node); i++) {
                Object child = getModel().getChild(node, i);
                if (child != null) {
                    setSubtree(child, on);
                }
            }
        }
    }

    private void collect(TreePath path, List<TreePath> paths) {
        Object node = path.getLastPathComponent();
        if (checked.contains(node)) {
            paths.add(path);
        }
        if (!getModel().isLeaf(node)) {
            for (int i = 0; i < getModel().getChildCount(node); i++) {
                Object child = getModel().getChild(node, i);
                if (child != null) {
                    collect(path.pathByAddingChild(child), paths);
                }
            }
        }
    }

    private static boolean canCheck(Object node) {
        return !(node instanceof TreeNodeObject) || ((TreeNodeObject) node).canBeChecked();
    }

    // A checkbox followed by the node's label; a TreeNodeObject configures the label itself.
    private class CheckRenderer extends JPanel implements TreeCellRenderer {

        private final DefaultTreeCellRenderer label = new DefaultTreeCellRenderer();
        private Component shown;

        CheckRenderer() {
            super(new BorderLayout());
            setOpaque(false);
            box.setOpaque(false);
            add(box, BorderLayout.WEST);
        }

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            Component c = null;
            label.setFont(tree.getFont());
            if (value instanceof TreeNodeObject) {
                TreeNodeObject node = (TreeNodeObject) value;
                c = node.getTreeCellRendererComponent(tree, label, label, selected, expanded, leaf, row, hasFocus);
                box.setEnabled(node.isEnabled());
            } else {
                label.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
                box.setEnabled(true);
            }
            if (c == null) {
                c = label;
            }
            if (shown != c) {
                if (shown != null) {
                    remove(shown);
                }
                add(c, BorderLayout.CENTER);
                shown = c;
            }
            box.setVisible(canCheck(value));
            box.setSelected(checked.contains(value));
            return this;
        }
    }
}
