// Stand-in for the Chilkat mailbox list: full folder names as the server lists them.
package com.chilkatsoft;

import java.util.List;

public class CkMailboxes {

    private final List<String> names;

    CkMailboxes(List<String> names) {
        this.names = names;
    }

    public int get_Count() {
        return names.size();
    }

    public String getName(int index) {
        return (index >= 0 && index < names.size()) ? names.get(index) : null;
    }

    public String name(int index) {
        return getName(index);
    }
}
