// Stand-in for the Aspose MAPI contact: a contact item (message class IPM.Contact) saved as vCard 3.0
// text written here, or as MSG (which this stand-in writes as MIME, see MapiMessage).
// Fields used, from the item's properties: DisplayName, GivenName, MiddleName, Surname, Company,
// Department, JobTitle, Email1..Email3, BusinessPhone, HomePhone, MobilePhone, BusinessFax,
// BusinessAddress, HomeAddress, WebPage, Birthday (yyyy-MM-dd); the note is the message body.
package com.aspose.email;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MapiContact {

    static final int VCARD = 0;
    static final int MSG = 2;

    final MapiMessage msg;

    MapiContact(MapiMessage msg) {
        this.msg = msg;
    }

    // format: 0 vCard, 2 MSG
    public void save(String fileName, int format) {
        if (format == MSG) {
            msg.save(fileName);
            return;
        }
        StringBuilder sb = new StringBuilder();
        line(sb, "BEGIN:VCARD");
        line(sb, "VERSION:3.0");
        String given = prop("GivenName");
        String family = prop("Surname");
        String full = prop("DisplayName");
        if (full.isEmpty()) {
            full = (given + " " + family).trim();
        }
        if (full.isEmpty()) {
            full = msg.subject;
        }
        line(sb, "N:" + text(family) + ";" + text(given) + ";" + text(prop("MiddleName")) + ";;");
        line(sb, "FN:" + text(full));
        item(sb, "ORG:", prop("Company").isEmpty() && prop("Department").isEmpty() ? ""
                : text(prop("Company")) + ";" + text(prop("Department")));
        item(sb, "TITLE:", text(prop("JobTitle")));
        for (int i = 1; i <= 3; i++) {
            item(sb, "EMAIL;TYPE=INTERNET:", text(prop("Email" + i)));
        }
        item(sb, "TEL;TYPE=WORK,VOICE:", text(prop("BusinessPhone")));
        item(sb, "TEL;TYPE=HOME,VOICE:", text(prop("HomePhone")));
        item(sb, "TEL;TYPE=CELL:", text(prop("MobilePhone")));
        item(sb, "TEL;TYPE=WORK,FAX:", text(prop("BusinessFax")));
        item(sb, "ADR;TYPE=WORK:", prop("BusinessAddress").isEmpty() ? "" : ";;" + text(prop("BusinessAddress")) + ";;;;");
        item(sb, "ADR;TYPE=HOME:", prop("HomeAddress").isEmpty() ? "" : ";;" + text(prop("HomeAddress")) + ";;;;");
        item(sb, "URL:", text(prop("WebPage")));
        item(sb, "BDAY:", prop("Birthday"));
        item(sb, "NOTE:", text(msg.getBody().trim()));
        line(sb, "END:VCARD");
        write(fileName, sb);
    }

    public void dispose() {
    }

    public void close() {
    }

    private String prop(String name) {
        return MapiMessage.nz(msg.props.get(name)).trim();
    }

    private static void item(StringBuilder sb, String name, String value) {
        if (!value.isEmpty()) {
            line(sb, name + value);
        }
    }

    // vCard/iCalendar text value: backslash, comma, semicolon and line breaks escaped
    static String text(String s) {
        return s.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;")
                .replace("\r\n", "\\n").replace("\n", "\\n").replace("\r", "\\n");
    }

    // one content line, folded after 75 characters
    static void line(StringBuilder sb, String s) {
        while (s.length() > 75) {
            sb.append(s, 0, 75).append("\r\n ");
            s = s.substring(75);
        }
        sb.append(s).append("\r\n");
    }

    static void write(String fileName, StringBuilder sb) {
        try {
            Files.write(new File(fileName).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
