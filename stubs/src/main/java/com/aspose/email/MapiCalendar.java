// Stand-in for the Aspose MAPI calendar item: an appointment (message class IPM.Appointment) saved as
// an iCalendar (.ics) file written here. Fields used, from the item's properties: StartTime, EndTime
// (ISO-8601 instants), Location, ReminderSet, ReminderDelta (minutes); the organizer is the sender,
// the attendees the recipients, the description the body.
package com.aspose.email;

import jakarta.mail.internet.InternetAddress;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MapiCalendar {

    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC);

    final MapiMessage msg;
    private boolean reminderSet;
    private int reminderDelta;

    MapiCalendar(MapiMessage msg) {
        this.msg = msg;
        reminderSet = "true".equalsIgnoreCase(msg.props.get("ReminderSet"));
        try {
            reminderDelta = Integer.parseInt(MapiMessage.nz(msg.props.get("ReminderDelta")).trim());
        } catch (NumberFormatException ex) {
            reminderDelta = 15;
        }
    }

    public void setReminderSet(boolean value) {
        reminderSet = value;
    }

    public void setReminderDelta(int minutes) {
        reminderDelta = minutes;
    }

    // format: 0 iCalendar
    public void save(String fileName, int format) {
        // The format argument is ignored, so every call writes iCalendar text. Aspose can also
        // save the appointment as MSG.
        Instant start = instant("StartTime", msg.getDeliveryTime().toInstant());
        Instant end = instant("EndTime", start);
        StringBuilder sb = new StringBuilder();
        MapiContact.line(sb, "BEGIN:VCALENDAR");
        MapiContact.line(sb, "VERSION:2.0");
        MapiContact.line(sb, "PRODID:-//Mail converter stand-in//EN");
        MapiContact.line(sb, "BEGIN:VEVENT");
        MapiContact.line(sb, "UID:" + UUID.nameUUIDFromBytes((msg.subject + start).getBytes()));
        MapiContact.line(sb, "DTSTAMP:" + UTC.format(Instant.now()));
        MapiContact.line(sb, "DTSTART:" + UTC.format(start));
        MapiContact.line(sb, "DTEND:" + UTC.format(end));
        MapiContact.line(sb, "SUMMARY:" + MapiContact.text(msg.subject));
        String location = MapiMessage.nz(msg.props.get("Location"));
        if (!location.isEmpty()) {
            MapiContact.line(sb, "LOCATION:" + MapiContact.text(location));
        }
        if (!msg.getBody().trim().isEmpty()) {
            MapiContact.line(sb, "DESCRIPTION:" + MapiContact.text(msg.getBody().trim()));
        }
        if (msg.senderEmail.contains("@")) {
            MapiContact.line(sb, "ORGANIZER;CN=\"" + msg.senderName.replace("\"", "") + "\":mailto:" + msg.senderEmail);
        }
        List<InternetAddress> people = new ArrayList<InternetAddress>(msg.to);
        people.addAll(msg.cc);
        for (InternetAddress a : people) {
            if (!MapiMessage.nz(a.getAddress()).contains("@")) {
                continue;
            }
            String name = a.getPersonal() != null ? a.getPersonal() : a.getAddress();
            MapiContact.line(sb, "ATTENDEE;CN=\"" + name.replace("\"", "") + "\":mailto:" + a.getAddress());
        }
        if (reminderSet) {
            MapiContact.line(sb, "BEGIN:VALARM");
            MapiContact.line(sb, "ACTION:DISPLAY");
            MapiContact.line(sb, "DESCRIPTION:Reminder");
            MapiContact.line(sb, "TRIGGER:-PT" + reminderDelta + "M");
            MapiContact.line(sb, "END:VALARM");
        }
        MapiContact.line(sb, "END:VEVENT");
        MapiContact.line(sb, "END:VCALENDAR");
        MapiContact.write(fileName, sb);
    }

    public void dispose() {
    }

    public void close() {
    }

    private Instant instant(String name, Instant dflt) {
        try {
            return Instant.parse(msg.props.get(name));
        } catch (Exception ex) {
            return dflt;
        }
    }
}
