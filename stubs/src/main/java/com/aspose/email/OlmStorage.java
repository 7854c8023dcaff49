// Stand-in for the Aspose OLM reader (Outlook for Mac archive). An OLM file is read as a ZIP of XML
// items, with the JDK only. The layout read:
//   <prefix>/com.microsoft.__<Kind>/<Folder>/<Sub>/<item>.xml
// <prefix> is any path (e.g. "Accounts/me@example.com" or "Local"), <Kind> any name (Messages,
// Contacts, Calendar, ...). Each such entry is one item of the folder "<Folder>/<Sub>"; OlmFolder.getPath
// is that "/"-joined path and getName its last part. Folders with the same path under different
// prefixes are one folder; directory entries below a marker give (possibly empty) folders; entries
// below a "com.microsoft.__Attachments..." part are attachment data, not items.
// An item file is <emails><email>...</email></emails> (also <contacts><contact>,
// <appointments><appointment>; a bare <email> works too). The elements read, all optional:
//   email: OPFMessageCopySubject, OPFMessageCopySenderAddress or OPFMessageCopyFromAddresses,
//     OPFMessageCopyToAddresses, OPFMessageCopyCCAddresses, OPFMessageCopyBCCAddresses,
//     OPFMessageCopySentTime, OPFMessageCopyReceivedTime, OPFMessageCopyBody, OPFMessageCopyHTMLBody,
//     OPFMessageGetIsRead (0/1, default read), OPFMessageCopyAttachmentList with <messageAttachment
//     OPFAttachmentName="a.pdf" OPFAttachmentContentType="application/pdf" OPFAttachmentURL="<zip entry>"
//     OPFAttachmentContentID="..."/> children.
//   contact (IPM.Contact): OPFContactCopyDisplayName, OPFContactCopyFirstName, OPFContactCopyLastName,
//     OPFContactCopyBusinessCompany, OPFContactCopyBusinessTitle, OPFContactCopyBusinessPhone,
//     OPFContactCopyHomePhone, OPFContactCopyCellPhone, OPFContactCopyNotes, OPFContactCopyEmailAddressList
//     (address children, as below).
//   appointment (IPM.Appointment): OPFCalendarEventCopySummary, OPFCalendarEventCopyStartTime,
//     OPFCalendarEventCopyEndTime, OPFCalendarEventCopyLocation, OPFCalendarEventCopyDescription,
//     OPFCalendarEventCopyOrganizer.
// An address list is either text ("Name <a@b.c>, ...") or child elements with the attributes
// OPFContactEmailAddressAddress and OPFContactEmailAddressName. Times are ISO-8601 ("2020-05-01T10:00:00",
// UTC when no offset is given).
package com.aspose.email;

import jakarta.mail.internet.InternetAddress;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class OlmStorage {

    private static final String MARK = "com.microsoft.__";
    private static final String[][] CONTACT = {
        {"OPFContactCopyDisplayName", "DisplayName"}, {"OPFContactCopyFirstName", "GivenName"},
        {"OPFContactCopyLastName", "Surname"}, {"OPFContactCopyBusinessCompany", "Company"},
        {"OPFContactCopyBusinessTitle", "JobTitle"}, {"OPFContactCopyBusinessPhone", "BusinessPhone"},
        {"OPFContactCopyHomePhone", "HomePhone"}, {"OPFContactCopyCellPhone", "MobilePhone"}};

    private final ZipFile zip;
    private final List<OlmFolder> top = new ArrayList<OlmFolder>();

    public OlmStorage(String fileName) {
        try {
            zip = new ZipFile(fileName);
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot open " + fileName + ": " + ex.getMessage(), ex);
        }
        Map<String, OlmFolder> byPath = new HashMap<String, OlmFolder>();
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
            ZipEntry entry = e.nextElement();
            String[] seg = entry.getName().split("/");
            int mark = -1;
            boolean attachment = false;
            for (int i = 0; i < seg.length; i++) {
                if (seg[i].startsWith(MARK + "Attachments")) {
                    attachment = true;
                } else if (seg[i].startsWith(MARK) && mark < 0) {
                    mark = i;
                }
            }
            boolean item = !entry.isDirectory() && entry.getName().toLowerCase().endsWith(".xml");
            int end = item ? seg.length - 1 : seg.length;
            if (mark < 0 || attachment || !(item || entry.isDirectory()) || end <= mark + 1) {
                continue;
            }
            OlmFolder parent = null;
            String path = "";
            for (int i = mark + 1; i < end; i++) {
                path = path.isEmpty() ? seg[i] : path + "/" + seg[i];
                OlmFolder f = byPath.get(path);
                if (f == null) {
                    f = new OlmFolder(path, seg[i]);
                    byPath.put(path, f);
                    (parent == null ? top : parent.subs).add(f);
                }
                parent = f;
            }
            if (item) {
                parent.items.add(entry.getName());
            }
        }
    }

    public List<OlmFolder> getFolderHierarchy() {
        return top;
    }

    // The items of one folder, read one by one; an item that cannot be read is skipped.
    public Iterable<MapiMessage> enumerateMessages(OlmFolder folder) {
        final List<String> names = folder.items;
        return new Iterable<MapiMessage>() {
            public Iterator<MapiMessage> iterator() {
                return new Iterator<MapiMessage>() {
                    private int index;
                    private MapiMessage next = advance();

                    private MapiMessage advance() {
                        while (index < names.size()) {
                            try {
                                return readItem(names.get(index++));
                            } catch (Exception ex) {
                                // skip the unreadable item
                            }
                        }
                        return null;
                    }

                    public boolean hasNext() {
                        return next != null;
                    }

                    public MapiMessage next() {
                        if (next == null) {
                            throw new NoSuchElementException();
                        }
                        MapiMessage m = next;
                        next = advance();
                        return m;
                    }
                };
            }
        };
    }

    public void close() {
        try {
            zip.close();
        } catch (IOException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public void dispose() {
        close();
    }

    private MapiMessage readItem(String name) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        dbf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        Document doc;
        try (InputStream in = zip.getInputStream(zip.getEntry(name))) {
            DocumentBuilder db = dbf.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler());
            doc = db.parse(in);
        }
        Element item = doc.getDocumentElement();
        Element first = firstElement(item);
        if (first != null && item.getTagName().endsWith("s")) {
            item = first;
        }
        MapiMessage m = new MapiMessage();
        String kind = item.getTagName();
        if (kind.equals("contact")) {
            m.messageClass = "IPM.Contact";
            for (String[] c : CONTACT) {
                String v = text(item, c[0]);
                if (!v.isEmpty()) {
                    m.props.put(c[1], v);
                }
            }
            List<InternetAddress> mails = addresses(item, "OPFContactCopyEmailAddressList");
            for (int i = 0; i < mails.size() && i < 3; i++) {
                m.props.put("Email" + (i + 1), mails.get(i).getAddress());
            }
            m.subject = MapiMessage.nz(m.props.get("DisplayName"));
            m.body = text(item, "OPFContactCopyNotes");
        } else if (kind.equals("appointment")) {
            m.messageClass = "IPM.Appointment";
            m.subject = text(item, "OPFCalendarEventCopySummary");
            m.deliveryTime = date(text(item, "OPFCalendarEventCopyStartTime"));
            Date end = date(text(item, "OPFCalendarEventCopyEndTime"));
            if (m.deliveryTime != null) {
                m.props.put("StartTime", m.deliveryTime.toInstant().toString());
            }
            if (end != null) {
                m.props.put("EndTime", end.toInstant().toString());
            }
            String location = text(item, "OPFCalendarEventCopyLocation");
            if (!location.isEmpty()) {
                m.props.put("Location", location);
            }
            m.body = text(item, "OPFCalendarEventCopyDescription");
            setSender(m, addresses(item, "OPFCalendarEventCopyOrganizer"));
        } else {
            m.subject = text(item, "OPFMessageCopySubject");
            List<InternetAddress> from = addresses(item, "OPFMessageCopySenderAddress");
            setSender(m, from.isEmpty() ? addresses(item, "OPFMessageCopyFromAddresses") : from);
            m.to.addAll(addresses(item, "OPFMessageCopyToAddresses"));
            m.cc.addAll(addresses(item, "OPFMessageCopyCCAddresses"));
            m.bcc.addAll(addresses(item, "OPFMessageCopyBCCAddresses"));
            m.deliveryTime = date(text(item, "OPFMessageCopyReceivedTime"));
            if (m.deliveryTime == null) {
                m.deliveryTime = date(text(item, "OPFMessageCopySentTime"));
            }
            m.body = text(item, "OPFMessageCopyBody");
            String html = text(item, "OPFMessageCopyHTMLBody");
            m.bodyHtml = html.isEmpty() ? null : html;
            String read = text(item, "OPFMessageGetIsRead");
            m.flags = (read.equals("0") || read.equalsIgnoreCase("false")) ? 0 : 1;
            Element list = child(item, "OPFMessageCopyAttachmentList");
            for (Node n = list == null ? null : list.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    Element a = (Element) n;
                    ZipEntry data = zip.getEntry(a.getAttribute("OPFAttachmentURL"));
                    if (data != null) {
                        try (InputStream in = zip.getInputStream(data)) {
                            m.attachments.add(new MapiAttachment(a.getAttribute("OPFAttachmentName"), in.readAllBytes(),
                                    a.getAttribute("OPFAttachmentContentType"), a.getAttribute("OPFAttachmentContentID")));
                        }
                    }
                }
            }
        }
        return m;
    }

    private static void setSender(MapiMessage m, List<InternetAddress> from) {
        if (!from.isEmpty()) {
            m.senderEmail = MapiMessage.nz(from.get(0).getAddress());
            m.senderName = from.get(0).getPersonal() != null ? from.get(0).getPersonal() : m.senderEmail;
        }
    }

    private static List<InternetAddress> addresses(Element item, String tag) {
        List<InternetAddress> list = new ArrayList<InternetAddress>();
        Element e = child(item, tag);
        if (e == null) {
            return list;
        }
        if (firstElement(e) == null) {
            String s = e.getTextContent().trim();
            if (!s.isEmpty()) {
                try {
                    for (InternetAddress a : InternetAddress.parseHeader(s, false)) {
                        list.add(a);
                    }
                } catch (Exception ex) {
                    list.add(MapiMessage.address(s, null));
                }
            }
            return list;
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element a = (Element) n;
                list.add(MapiMessage.address(a.getAttribute("OPFContactEmailAddressAddress"),
                        a.getAttribute("OPFContactEmailAddressName")));
            }
        }
        return list;
    }

    private static Element child(Element e, String tag) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element firstElement(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element item, String tag) {
        Element e = child(item, tag);
        return e == null ? "" : e.getTextContent().trim();
    }

    private static Date date(String s) {
        if (s.isEmpty()) {
            return null;
        }
        try {
            return Date.from(OffsetDateTime.parse(s).toInstant());
        } catch (Exception ex) {
            // no offset
        }
        try {
            return Date.from(LocalDateTime.parse(s).toInstant(ZoneOffset.UTC));
        } catch (Exception ex) {
            return null;
        }
    }
}
