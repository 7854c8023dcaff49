package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import CheckBoxTreeTable.CheckboxTree;
import CheckBoxTreeTable.TreeNodeObject;
import CheckBoxTreeTable.sun.JOCheckboxTreeTable;

/**
 * MigrateDlg's folder tree for OLM and PST inputs, and what its Start button puts into
 * Global.SelectedPath. Start is pressed through the button itself; the save-options dialog it then
 * opens (modal) is closed unconfirmed, so no conversion runs.
 */
class MigrateDlgTreeTest
{
    @TempDir
    Path tmp;

    @BeforeEach
    void setUp()
    {
        Global.SetSeparator();
        Global.SetLicType(Global.LicType.TRIAL);
        Global.bSelectedFolder = true;
        Global.bStopThread = false;
        Global.SelectedPath.clear();
    }

    static <T> T find(Container c, Class<T> type, String text)
    {
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
            {
                return type.cast(child);
            }
            if (child instanceof Container)
            {
                T found = find((Container) child, type, text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    MigrateDlg dialog(Global.AppType type, String input) throws Exception
    {
        Global.SetAppType(type);
        MigrateDlg[] dlg = new MigrateDlg[1];
        SwingUtilities.invokeAndWait(() -> {
            new ProgressDlg(null, false);
            dlg[0] = new MigrateDlg(null, false);
            dlg[0].FileList.add(input);
            dlg[0].showFile();
        });
        return dlg[0];
    }

    /** The tree as "file" -> {folder -> count}. */
    static Map<String, Map<String, String>> shown(CheckboxTree tree)
    {
        Map<String, Map<String, String>> files = new HashMap<String, Map<String, String>>();
        TreeModel model = tree.getModel();
        Object root = model.getRoot();
        assertEquals("File Name", ((TreeNodeObject) root).getObject());
        for (int i = 0; i < model.getChildCount(root); i++)
        {
            TreeNodeObject file = (TreeNodeObject) model.getChild(root, i);
            Map<String, String> folders = new HashMap<String, String>();
            for (int j = 0; j < model.getChildCount(file); j++)
            {
                TreeNodeObject folder = (TreeNodeObject) model.getChild(file, j);
                folders.put((String) folder.getObject(), folder.getCount());
            }
            files.put((String) file.getObject(), folders);
        }
        return files;
    }

    /** Presses Start and closes the save-options dialog it opens. */
    static void start(MigrateDlg dlg, String text) throws Exception
    {
        AbstractButton button = find(dlg.getContentPane(), AbstractButton.class, text);
        assertNotNull(button, text);
        SwingUtilities.invokeAndWait(() -> {
            Timer closer = new Timer(100, e -> {
                for (Window w : Window.getWindows())
                {
                    if (w instanceof SaveOptionDlg && w.isVisible())
                    {
                        w.dispose();
                    }
                }
            });
            closer.start();
            button.doClick();
            closer.stop();
        });
    }

    @Test
    void startTakesTheCheckedOlmFolders() throws Exception
    {
        String olm = MailInputs.olm(tmp.resolve("mac.olm").toFile(), 10, "Inbox:3", "Inbox/Projects:2", "Sent:1").getPath();
        MigrateDlg dlg = dialog(Global.AppType.OLMTOPSTW, olm);
        CheckboxTree tree = find(dlg.getContentPane(), JOCheckboxTreeTable.class, null).getTree();
        Map<String, String> folders = new HashMap<String, String>();
        folders.put("Inbox", "3");
        folders.put("Inbox/Projects", "2");
        folders.put("Sent", "1");
        assertEquals(Map.of(olm, folders), shown(tree));

        // uncheck "Sent": check the two other folders only
        tree.clearChecking();
        TreeModel model = tree.getModel();
        Object file = model.getChild(model.getRoot(), 0);
        for (int j = 0; j < model.getChildCount(file); j++)
        {
            Object folder = model.getChild(file, j);
            if (!"Sent".equals(((TreeNodeObject) folder).getObject()))
            {
                tree.addCheckingPath(new TreePath(new Object[] {model.getRoot(), file, folder}));
            }
        }
        start(dlg, "Start Migration");
        assertEquals(Map.of(olm, Arrays.asList("Inbox", "Inbox/Projects")), sorted(Global.SelectedPath));
        dlg.dispose();
    }

    @Test
    void startTakesEveryPstFolderWhenAllAreChecked() throws Exception
    {
        String pst = new File("target/enron.pst").getAbsolutePath();
        MigrateDlg dlg = dialog(Global.AppType.PSTTOPDF, pst);
        CheckboxTree tree = find(dlg.getContentPane(), JOCheckboxTreeTable.class, null).getTree();
        Map<String, String> folders = shown(tree).get(pst);
        assertEquals("14", folders.get("lokay-m\\MLOKAY (Non-Privileged)\\TW-Commercial Group"));
        assertEquals("47", folders.get("lokay-m\\MLOKAY (Non-Privileged)\\Personal"));

        start(dlg, "Start Conversion");
        assertEquals(List.of(pst), Global.SelectedPath.get("File Name"));
        assertEquals(new ArrayList<String>(folders.keySet()).stream().sorted().toList(),
                sorted(Global.SelectedPath).get(pst));
        dlg.dispose();
    }

    static Map<String, List<String>> sorted(Map<String, ArrayList<String>> map)
    {
        Map<String, List<String>> copy = new HashMap<String, List<String>>();
        for (Map.Entry<String, ArrayList<String>> e : map.entrySet())
        {
            copy.put(e.getKey(), e.getValue().stream().sorted().toList());
        }
        return copy;
    }
}
