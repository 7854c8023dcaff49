// Stand-in for the CheckBoxTreeTable library's ExtendedAbstractTreeTableModel: the TreeModel plumbing
// (root, leaves, listeners) under a model that supplies children and columns.
package CheckBoxTreeTable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public abstract class ExtendedAbstractTreeTableModel implements ExtendedTreeTableModel {

    protected Object root;
    protected EventListenerList listenerList = new EventListenerList();

    public ExtendedAbstractTreeTableModel(Object root) {
        this.root = root;
    }

    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        listenerList.add(TreeModelListener.class, l);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }
}
