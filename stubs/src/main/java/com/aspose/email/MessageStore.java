// Stand-in for the Aspose message store of a PersonalStorage: only its display name is set.
package com.aspose.email;

public class MessageStore {

    private final PersonalStorage store;

    MessageStore(PersonalStorage store) {
        this.store = store;
    }

    public void changeDisplayName(String name) {
        store.displayName = name == null ? "" : name;
    }
}
