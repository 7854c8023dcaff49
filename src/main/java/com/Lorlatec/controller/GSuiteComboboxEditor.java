/*
 * Swing table cell editor that edits cells through the supplied JComboBox.
 */
package com.Lorlatec.controller;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class GSuiteComboboxEditor extends DefaultCellEditor {

    public GSuiteComboboxEditor(JComboBox cbx) {
        super(cbx);
    }
}
