// Stand-in for the Aspose generic list: a plain list the project fills with addItem and walks with for-each.
package com.aspose.email.system.collections.generic;

import java.util.ArrayList;
import java.util.Iterator;

public class List<T> implements Iterable<T> {

    private final ArrayList<T> items = new ArrayList<T>();

    public void addItem(T item) {
        items.add(item);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
