/*
 * Holds one row of the folder tree table: a name, a message count, child rows, a type code, an
 * icon and a checkbox state. Only the checked state can change after construction.
 */
package com.Lorlatec.controller;

import java.awt.Image;
import java.util.Collections;
import java.util.List;

// Node data for the tree table.
public class MyDataNode {

    private String name;
    private Integer count;

    private List<MyDataNode> children;
    private Integer msgType;
    private Image Icon;
    private boolean checked;

    /**
     * A null children list is replaced by an immutable empty list, so getChildren never returns
     * null but callers cannot add to it.
     */
    public MyDataNode(String name, Integer count, List<MyDataNode> children, Integer msgType, Image typeIcon, boolean checked) {
        this.name = name;
        this.count = count;
        this.children = children;
        this.msgType = msgType;
        this.Icon = typeIcon;
        this.checked = checked;

        if (this.children == null) {

            this.children = Collections.emptyList();
        }
    }

    public String getName() {
        return this.name;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Integer getCount() {
        return this.count;
    }

    public List<MyDataNode> getChildren() {
        return children;
    }

    public Integer GetMsgType() {
        return this.msgType;
    }

    public Image getImage() {
        return this.Icon;
    }

    @Override
    public String toString() {
        return name;
    }
}
