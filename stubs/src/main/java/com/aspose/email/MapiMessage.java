// Stand-in for the Aspose MAPI message: the members this project calls. A message is plain data read
// from a PST/OST (java-libpst, see PersonalStorage), MIME/EML/EMLX/MHT (angus-mail), MSG/OFT (POI hsmf)
// or OLM (see OlmStorage). It is saved as MIME (EML, and MSG: no served library writes MSG), as an
// HTML page or as MHTML; the page starts with a header block (From, Sent, To, Cc, Subject, Attachments).
// What MIME has no header for travels in X- headers, so a message written here reads back the same:
// X-Message-Class, X-Message-Flags (1 read, 8 unsent; read when absent) and X-Item-<name> (contact and calendar fields,
// URL-encoded).
package com.aspose.email;

import jakarta.activation.DataHandler;
import jakarta.mail.Header;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimeUtility;
import jakarta.mail.util.ByteArrayDataSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.poi.hsmf.MAPIMessage;
import org.apache.poi.hsmf.datatypes.AttachmentChunks;
import org.apache.poi.hsmf.datatypes.MAPIProperty;
import org.apache.poi.hsmf.datatypes.PropertyValue;
import org.apache.poi.hsmf.datatypes.RecipientChunks;
import org.apache.poi.hsmf.datatypes.StringChunk;

public class MapiMessage {

    // reading takes raw UTF-8 headers too; writing encodes them (RFC 2047)
    private static final Session READ;
    private static final Session WRITE = Session.getInstance(new Properties());

    static {
        Properties p = new Properties();
        p.setProperty("mail.mime.allowutf8", "true");
        READ = Session.getInstance(p);
    }

    String subject = "";
    String senderName = "";
    String senderEmail = "";
    final List<InternetAddress> to = new ArrayList<InternetAddress>();
    final List<InternetAddress> cc = new ArrayList<InternetAddress>();
    final List<InternetAddress> bcc = new ArrayList<InternetAddress>();
    Date deliveryTime;
    String messageClass = "IPM.Note";
    long flags = 1;
    String body = "";
    String bodyHtml;
    final List<MapiAttachment> attachments = new ArrayList<MapiAttachment>();
    // contact and calendar fields, see MapiContact and MapiCalendar
    final Map<String, String> props = new LinkedHashMap<String, String>();

    public String getSubject() {
        return subject;
    }

    // A message without any date gives the start of 1970.
    public Date getDeliveryTime() {
        return deliveryTime != null ? deliveryTime : new Date(0);
    }

    public String getMessageClass() {
        return messageClass;
    }

    public long getFlags() {
        return flags;
    }

    public void setMessageFlags(long flags) {
        this.flags = flags;
    }

    public String getSenderName() {
        return senderName;
    }

    // null when the message has no sender address
    public String getSenderEmailAddress() {
        return senderEmail.isEmpty() ? null : senderEmail;
    }

    public String getDisplayName() {
        return senderName;
    }

    String displayTo() {
        StringBuilder sb = new StringBuilder();
        for (InternetAddress a : to) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(a.getPersonal() != null ? a.getPersonal() : a.getAddress());
        }
        return sb.toString();
    }

    // The plain text body; for an HTML-only message, the text of the HTML.
    public String getBody() {
        if (body.isEmpty() && bodyHtml != null) {
            return htmlToText(bodyHtml);
        }
        return body;
    }

    public List<MapiAttachment> getAttachments() {
        return attachments;
    }

    // A MapiContact for IPM.Contact items, a MapiCalendar for IPM.Appointment items, else this message.
    public Object toMapiMessageItem() {
        // Only contacts and appointments get their own item type here; any other class, such as a
        // task or a distribution list, gives back the message itself. Aspose returns a matching
        // item type for those classes too.
        if (messageClass.startsWith("IPM.Contact")) {
            return new MapiContact(this);
        }
        if (messageClass.startsWith("IPM.Appointment")) {
            return new MapiCalendar(this);
        }
        return this;
    }

    // Saves as MSG, which this stand-in writes as MIME.
    public void save(String fileName) {
        save(fileName, SaveOptions.getDefaultMsg());
    }

    public void save(String fileName, SaveOptions options) {
        // Only the class of the options picks the output here, and no setting they carry is read.
        // Aspose applies those settings.
        try (OutputStream out = new FileOutputStream(new File(fileName))) {
            if (options instanceof HtmlSaveOptions) {
                out.write(toHtmlPage().getBytes(StandardCharsets.UTF_8));
            } else if (options instanceof MhtSaveOptions) {
                writeMht(out);
            } else {
                toMime().writeTo(out);
            }
        } catch (IOException | MessagingException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public void dispose() {
    }

    // Reads an MSG/OFT file (OLE2 signature) or a MIME file (EML, MHT, MSG written by this stand-in;
    // an EMLX file is taken without its leading byte count and trailing property list).
    public static MapiMessage fromFile(String fileName) {
        try {
            byte[] data = Files.readAllBytes(new File(fileName).toPath());
            if (data.length >= 4 && (data[0] & 0xFF) == 0xD0 && (data[1] & 0xFF) == 0xCF
                    && (data[2] & 0xFF) == 0x11 && (data[3] & 0xFF) == 0xE0) {
                return fromMsg(new MAPIMessage(new ByteArrayInputStream(data)));
            }
            return fromMime(stripEmlx(data));
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot read " + fileName + ": " + ex.getMessage(), ex);
        }
    }

    public static MapiMessage fromMailMessage(MailMessage mail) {
        // This returns the very object the MailMessage wraps rather than a converted copy as
        // Aspose builds, so a change made through either one shows in both.
        return mail.msg;
    }

    static byte[] stripEmlx(byte[] data) {
        int eol = 0;
        while (eol < data.length && eol < 16 && data[eol] != '\n') {
            eol++;
        }
        String first = new String(data, 0, eol, StandardCharsets.ISO_8859_1).trim();
        if (eol >= data.length || first.isEmpty() || !first.matches("\\d+")) {
            return data;
        }
        int start = eol + 1;
        int len = (int) Math.min(Long.parseLong(first), data.length - start);
        byte[] out = new byte[len];
        System.arraycopy(data, start, out, 0, len);
        return out;
    }

    static MapiMessage fromMime(byte[] data) throws MessagingException, IOException {
        MimeMessage mm = new MimeMessage(READ, new ByteArrayInputStream(data));
        MapiMessage m = new MapiMessage();
        m.subject = nz(mm.getSubject());
        List<InternetAddress> from = addresses(mm.getHeader("From", ","));
        if (!from.isEmpty()) {
            m.senderEmail = nz(from.get(0).getAddress());
            m.senderName = from.get(0).getPersonal() != null ? from.get(0).getPersonal() : m.senderEmail;
        }
        m.to.addAll(addresses(mm.getHeader("To", ",")));
        m.cc.addAll(addresses(mm.getHeader("Cc", ",")));
        m.bcc.addAll(addresses(mm.getHeader("Bcc", ",")));
        m.deliveryTime = mm.getSentDate();
        String cls = mm.getHeader("X-Message-Class", null);
        if (cls != null && !cls.trim().isEmpty()) {
            m.messageClass = cls.trim();
        }
        String fl = mm.getHeader("X-Message-Flags", null);
        if (fl != null) {
            try {
                m.flags = Long.parseLong(fl.trim());
            } catch (NumberFormatException ex) {
                // keep the default
            }
        }
        for (Enumeration<Header> e = mm.getAllHeaders(); e.hasMoreElements();) {
            Header h = e.nextElement();
            if (h.getName().regionMatches(true, 0, "X-Item-", 0, 7)) {
                m.props.put(h.getName().substring(7), URLDecoder.decode(MimeUtility.unfold(h.getValue()).trim(), StandardCharsets.UTF_8));
            }
        }
        m.readPart(mm);
        return m;
    }

    private static List<InternetAddress> addresses(String header) {
        List<InternetAddress> list = new ArrayList<InternetAddress>();
        if (header == null || header.trim().isEmpty()) {
            return list;
        }
        try {
            for (InternetAddress a : InternetAddress.parseHeader(header, false)) {
                String addr = nz(a.getAddress());
                if (addr.length() > 1 && addr.startsWith("\"") && addr.endsWith("\"")) {
                    a.setAddress(addr.substring(1, addr.length() - 1));
                }
                list.add(a);
            }
        } catch (MessagingException ex) {
            list.add(address(header.trim(), null));
        }
        return list;
    }

    static InternetAddress address(String email, String name) {
        InternetAddress a = new InternetAddress();
        a.setAddress(nz(email));
        if (name != null && !name.isEmpty() && !name.equals(email)) {
            try {
                a.setPersonal(name, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is always there
            }
        }
        return a;
    }

    // An address that is no plain internet address (an Exchange X.500 name, say) is written quoted,
    // and read back without the quotes.
    private InternetAddress sender() {
        List<InternetAddress> one = new ArrayList<InternetAddress>();
        one.add(address(senderEmail, senderName));
        return forMime(one)[0];
    }

    private static InternetAddress[] forMime(List<InternetAddress> list) {
        InternetAddress[] out = new InternetAddress[list.size()];
        for (int i = 0; i < out.length; i++) {
            InternetAddress a = list.get(i);
            String addr = nz(a.getAddress());
            out[i] = a;
            if (!addr.matches("[^\\s()<>,;:\\\\\"\\[\\]]*")) {
                out[i] = address("\"" + addr.replace("\"", "") + "\"", a.getPersonal());
            }
        }
        return out;
    }

    private void readPart(Part p) throws MessagingException, IOException {
        if (p.isMimeType("multipart/*")) {
            Multipart mp = (Multipart) p.getContent();
            for (int i = 0; i < mp.getCount(); i++) {
                readPart(mp.getBodyPart(i));
            }
            return;
        }
        String name = p.getFileName();
        if (name != null && name.contains("=?")) {
            name = MimeUtility.decodeText(name);
        }
        boolean attached = Part.ATTACHMENT.equalsIgnoreCase(p.getDisposition()) || name != null;
        if (!attached && p.isMimeType("text/plain") && body.isEmpty()) {
            body = partText(p);
            return;
        }
        if (!attached && p.isMimeType("text/html") && bodyHtml == null) {
            bodyHtml = partText(p);
            return;
        }
        byte[] data = p.getInputStream().readAllBytes();
        String type = "application/octet-stream";
        try {
            type = new ContentType(p.getContentType()).getBaseType().toLowerCase();
        } catch (Exception ex) {
            // keep octet-stream
        }
        if (name == null && type.equals("message/rfc822")) {
            String sub = new MimeMessage(READ, new ByteArrayInputStream(data)).getSubject();
            name = (sub == null || sub.isEmpty() ? "message" : sub) + ".eml";
        } else if (name == null) {
            name = "attachment." + type.substring(type.indexOf('/') + 1).replaceAll("[^a-z0-9]", "");
        }
        String[] ids = p.getHeader("Content-ID");
        String cid = ids == null ? null : ids[0].trim().replaceAll("^<|>$", "");
        attachments.add(new MapiAttachment(name, data, type, cid));
    }

    private static String partText(Part p) throws MessagingException, IOException {
        try {
            Object c = p.getContent();
            if (c instanceof String) {
                return (String) c;
            }
        } catch (UnsupportedEncodingException ex) {
            // unknown charset: fall through to UTF-8
        }
        return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static MapiMessage fromMsg(MAPIMessage msg) throws Exception {
        msg.setReturnNullOnMissingChunk(true);
        MapiMessage m = new MapiMessage();
        m.subject = nz(msg.getSubject());
        m.senderName = nz(msg.getDisplayFrom());
        m.senderEmail = chunk(msg.getMainChunks().getEmailFromChunk());
        for (RecipientChunks rc : msg.getRecipientDetailsChunks()) {
            int type = number(rc.getProperties().get(MAPIProperty.RECIPIENT_TYPE), 1);
            InternetAddress a = address(rc.getRecipientEmailAddress(), rc.getRecipientName());
            (type == 2 ? m.cc : type == 3 ? m.bcc : m.to).add(a);
        }
        try {
            Calendar c = msg.getMessageDate();
            m.deliveryTime = c == null ? null : c.getTime();
        } catch (Exception ex) {
            m.deliveryTime = null;
        }
        String cls = chunk(msg.getMainChunks().getMessageClass());
        if (!cls.isEmpty()) {
            m.messageClass = cls;
        }
        m.flags = number(msg.getMainChunks().getProperties().get(MAPIProperty.MESSAGE_FLAGS), 1);
        m.body = nz(msg.getTextBody());
        try {
            String html = msg.getHtmlBody();
            m.bodyHtml = (html == null || html.isEmpty()) ? null : html;
        } catch (Exception ex) {
            m.bodyHtml = null;
        }
        for (AttachmentChunks ac : msg.getAttachmentFiles()) {
            try {
                if (ac.isEmbeddedMessage()) {
                    MapiMessage inner = fromMsg(ac.getEmbeddedMessage());
                    String name = inner.subject.isEmpty() ? "message" : inner.subject;
                    m.attachments.add(new MapiAttachment(name + ".eml", inner.toMimeBytes(), "message/rfc822", null));
                } else if (ac.getAttachData() != null) {
                    String name = chunk(ac.getAttachLongFileName());
                    if (name.isEmpty()) {
                        name = chunk(ac.getAttachFileName());
                    }
                    if (name.isEmpty()) {
                        name = chunk(ac.getAttachDisplayName());
                    }
                    m.attachments.add(new MapiAttachment(name, ac.getAttachData().getValue(),
                            chunk(ac.getAttachMimeTag()), chunk(ac.getAttachContentId())));
                }
            } catch (Exception ex) {
                // an unreadable attachment is left out
            }
        }
        return m;
    }

    private static String chunk(StringChunk c) {
        return c == null ? "" : nz(c.getValue()).trim();
    }

    private static int number(List<PropertyValue> values, int dflt) {
        if (values != null && !values.isEmpty() && values.get(0).getValue() instanceof Number) {
            return ((Number) values.get(0).getValue()).intValue();
        }
        return dflt;
    }

    MimeMessage toMime() throws MessagingException, IOException {
        MimeMessage mm = new MimeMessage(WRITE);
        if (!senderEmail.isEmpty() || !senderName.isEmpty()) {
            mm.setFrom(sender());
        }
        if (!to.isEmpty()) {
            mm.setRecipients(Message.RecipientType.TO, forMime(to));
        }
        if (!cc.isEmpty()) {
            mm.setRecipients(Message.RecipientType.CC, forMime(cc));
        }
        if (!bcc.isEmpty()) {
            mm.setRecipients(Message.RecipientType.BCC, forMime(bcc));
        }
        if (deliveryTime != null) {
            mm.setSentDate(deliveryTime);
        }
        mm.setSubject(subject, "UTF-8");
        mm.setHeader("X-Message-Class", messageClass);
        mm.setHeader("X-Message-Flags", Long.toString(flags));
        for (Map.Entry<String, String> e : props.entrySet()) {
            mm.setHeader("X-Item-" + e.getKey(), URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        MimeMultipart alt = null;
        if (bodyHtml != null) {
            alt = new MimeMultipart("alternative");
            MimeBodyPart text = new MimeBodyPart();
            text.setText(body, "UTF-8");
            alt.addBodyPart(text);
            MimeBodyPart html = new MimeBodyPart();
            html.setText(bodyHtml, "UTF-8", "html");
            alt.addBodyPart(html);
        }
        if (attachments.isEmpty()) {
            if (alt != null) {
                mm.setContent(alt);
            } else {
                mm.setText(body, "UTF-8");
            }
        } else {
            MimeMultipart mixed = new MimeMultipart("mixed");
            MimeBodyPart first = new MimeBodyPart();
            if (alt != null) {
                first.setContent(alt);
            } else {
                first.setText(body, "UTF-8");
            }
            mixed.addBodyPart(first);
            for (MapiAttachment a : attachments) {
                mixed.addBodyPart(attachmentPart(a));
            }
            mm.setContent(mixed);
        }
        mm.saveChanges();
        return mm;
    }

    byte[] toMimeBytes() throws MessagingException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        toMime().writeTo(out);
        return out.toByteArray();
    }

    private static MimeBodyPart attachmentPart(MapiAttachment a) throws MessagingException {
        MimeBodyPart p = new MimeBodyPart();
        p.setDataHandler(new DataHandler(new ByteArrayDataSource(a.data, a.mimeType)));
        p.setDisposition(a.contentId != null ? Part.INLINE : Part.ATTACHMENT);
        p.setFileName(a.name);
        if (a.contentId != null) {
            p.setContentID("<" + a.contentId + ">");
        }
        return p;
    }

    // The MHTML holds the HTML page and the inline images (those with a Content-ID) it may refer to.
    private void writeMht(OutputStream out) throws MessagingException, IOException {
        MimeMessage mm = new MimeMessage(WRITE);
        if (!senderEmail.isEmpty() || !senderName.isEmpty()) {
            mm.setFrom(sender());
        }
        mm.setSubject(subject, "UTF-8");
        if (deliveryTime != null) {
            mm.setSentDate(deliveryTime);
        }
        MimeMultipart related = new MimeMultipart("related");
        MimeBodyPart page = new MimeBodyPart();
        page.setText(toHtmlPage(), "UTF-8", "html");
        related.addBodyPart(page);
        for (MapiAttachment a : attachments) {
            if (a.contentId != null) {
                related.addBodyPart(attachmentPart(a));
            }
        }
        mm.setContent(related);
        mm.saveChanges();
        mm.writeTo(out);
    }

    String toHtmlPage() {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>").append(esc(subject))
                .append("</title></head>\n<body>\n<div class=\"message-header\">\n");
        String from = senderName;
        if (!senderEmail.isEmpty() && !senderEmail.equals(senderName)) {
            from = from.isEmpty() ? senderEmail : from + " <" + senderEmail + ">";
        }
        headerLine(sb, "From", from);
        SimpleDateFormat date = new SimpleDateFormat("EEEE, MMMM d, yyyy h:mm a", Locale.ENGLISH);
        if (deliveryTime != null) {
            headerLine(sb, "Sent", date.format(deliveryTime));
        }
        headerLine(sb, "To", join(to));
        headerLine(sb, "Cc", join(cc));
        headerLine(sb, "Bcc", join(bcc));
        headerLine(sb, "Subject", subject);
        StringBuilder names = new StringBuilder();
        for (MapiAttachment a : attachments) {
            names.append(names.length() > 0 ? "; " : "").append(a.name);
        }
        headerLine(sb, "Attachments", names.toString());
        for (Map.Entry<String, String> e : props.entrySet()) {
            String value = e.getValue();
            if (e.getKey().endsWith("Time")) {
                try {
                    value = date.format(Date.from(Instant.parse(value)));
                } catch (Exception ex) {
                    // shown as it is
                }
            }
            if (!e.getKey().startsWith("Reminder")) {
                headerLine(sb, e.getKey().replaceAll("(?<=[a-z])(?=[A-Z0-9])", " "), value);
            }
        }
        sb.append("</div>\n<hr>\n");
        if (bodyHtml != null) {
            Matcher m = Pattern.compile("(?is)<body[^>]*>(.*)</body>").matcher(bodyHtml);
            sb.append(m.find() ? m.group(1) : bodyHtml);
        } else {
            sb.append("<pre style=\"white-space: pre-wrap\">").append(esc(body)).append("</pre>");
        }
        sb.append("\n</body></html>\n");
        return sb.toString();
    }

    private static void headerLine(StringBuilder sb, String label, String value) {
        if (value != null && !value.isEmpty()) {
            sb.append("<div><b>").append(esc(label)).append(":</b> ").append(esc(value)).append("</div>\n");
        }
    }

    private static String join(List<InternetAddress> list) {
        StringBuilder sb = new StringBuilder();
        for (InternetAddress a : list) {
            sb.append(sb.length() > 0 ? "; " : "").append(a.toUnicodeString());
        }
        return sb.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String htmlToText(String html) {
        String t = html.replaceAll("(?is)<(script|style|head)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</p>|</div>|</tr>|</h[1-6]>", "\n")
                .replaceAll("<[^>]*>", "");
        return t.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&").trim();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
