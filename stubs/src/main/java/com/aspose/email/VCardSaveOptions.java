// Stand-in for the Aspose vCard save options: only the save format (0 = vCard) is used.
package com.aspose.email;

public class VCardSaveOptions {

    public static VCardSaveOptions getDefault() {
        return new VCardSaveOptions();
    }

    public void setVersion(int version) {
    }

    public int getSaveFormat() {
        return MapiContact.VCARD;
    }
}
