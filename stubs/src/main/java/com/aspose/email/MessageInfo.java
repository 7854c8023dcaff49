// Stand-in for the Aspose message summary: the entry id of a message in a PersonalStorage and a few
// fields, read from the message when first asked for.
package com.aspose.email;

import com.pff.PSTMessage;
import com.pff.PSTObject;

public class MessageInfo {

    final PersonalStorage store;
    final String entryId;
    private String messageClass;
    private String senderName;
    private String displayTo;

    MessageInfo(PersonalStorage store, String entryId) {
        this.store = store;
        this.entryId = entryId;
    }

    MessageInfo(PersonalStorage store, String entryId, MapiMessage msg) {
        this(store, entryId);
        fill(msg);
    }

    /**
     * Gives the decimal node id or ZIP entry name that PersonalStorage parses back, unlike Aspose,
     * whose entry id string is the Base64 form of a binary entry id.
     */
    public String getEntryIdString() {
        return entryId;
    }

    public String getMessageClass() {
        load();
        return messageClass;
    }

    public String getSenderRepresentativeName() {
        load();
        return senderName;
    }

    public String getDisplayTo() {
        load();
        return displayTo;
    }

    private void fill(MapiMessage msg) {
        messageClass = msg.getMessageClass();
        senderName = msg.getSenderName();
        displayTo = msg.displayTo();
    }

    private void load() {
        if (messageClass != null) {
            return;
        }
        try {
            if (store.pst != null) {
                PSTObject o = PSTObject.detectAndLoadPSTObject(store.pst, Long.parseLong(entryId));
                messageClass = PersonalStorage.str(o.getMessageClass());
                if (o instanceof PSTMessage) {
                    senderName = PersonalStorage.str(((PSTMessage) o).getSentRepresentingName());
                    displayTo = PersonalStorage.str(((PSTMessage) o).getDisplayTo());
                }
            } else {
                fill(store.extractMessage(entryId));
            }
        } catch (Exception ex) {
            messageClass = "";
        }
    }
}
