// Stand-in for the Aspose mail address: the sender of a MailMessage, shown as "Name <address>".
package com.aspose.email;

public class MailAddress {

    private final String name;
    private final String address;

    MailAddress(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String toString() {
        if (name.isEmpty() || name.equals(address)) {
            return address;
        }
        return address.isEmpty() ? name : name + " <" + address + ">";
    }
}
