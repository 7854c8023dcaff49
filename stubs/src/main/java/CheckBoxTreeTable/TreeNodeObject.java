// Stand-in for the CheckBoxTreeTable library's TreeNodeObject: a node that draws its own tree cell.
package CheckBoxTreeTable;

import java.awt.Component;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public interface TreeNodeObject {

    Object getObject();

    String getCount();

    boolean canBeChecked();

    boolean isEnabled();

    // Configure label (or return another component); a null return means label is used.
    Component getTreeCellRendererComponent(JTree tree, TreeCellRenderer defaultRenderer, DefaultTreeCellRenderer label,
            boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus);
}
