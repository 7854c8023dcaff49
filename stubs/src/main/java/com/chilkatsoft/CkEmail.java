// Stand-in for the Chilkat email class: one fetched message, the members this project calls.
// The raw MIME bytes are kept as fetched; the String forms use ISO-8859-1 so they round-trip.
package com.chilkatsoft;

import jakarta.mail.Header;
import jakarta.mail.internet.InternetHeaders;
import jakarta.mail.internet.MailDateFormat;
import jakarta.mail.internet.MimeUtility;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CkEmail {

    final byte[] raw;
    final Date receivedDate;
    private final long uid;
    private List<Header> headers = null;

    CkEmail(byte[] raw, long uid, Date receivedDate) {
        this.raw = raw;
        this.uid = uid;
        this.receivedDate = receivedDate;
    }

    public String getMime() {
        return new String(raw, StandardCharsets.ISO_8859_1);
    }

    public String mime() {
        return getMime();
    }

    // Also answers the pseudo-header "ckx-imap-uid" with the message UID.
    public String getHeaderField(String name) {
        if (name == null) {
            return null;
        }
        if (name.equalsIgnoreCase("ckx-imap-uid")) {
            return uid >= 0 ? String.valueOf(uid) : null;
        }
        for (Header h : headers()) {
            if (h.getName().equalsIgnoreCase(name)) {
                return decode(h.getValue());
            }
        }
        return null;
    }

    public String getHeaderFieldName(int index) {
        List<Header> list = headers();
        return (index >= 0 && index < list.size()) ? list.get(index).getName() : null;
    }

    public String ck_from() {
        String from = getHeaderField("From");
        return from == null ? "" : from;
    }

    public String subject() {
        String subject = getHeaderField("Subject");
        return subject == null ? "" : subject;
    }

    Date headerDate() {
        String date = getHeaderField("Date");
        if (date == null) {
            return null;
        }
        try {
            return new MailDateFormat().parse(date);
        } catch (Exception ex) {
            return null;
        }
    }

    // Text that fits in ISO-8859-1 is taken byte for byte (the form getMime gives); anything else as UTF-8.
    static byte[] toBytes(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF) {
                return text.getBytes(StandardCharsets.UTF_8);
            }
        }
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    private List<Header> headers() {
        if (headers == null) {
            try {
                headers = Collections.list(new InternetHeaders(new ByteArrayInputStream(raw)).getAllHeaders());
            } catch (Exception ex) {
                headers = new ArrayList<Header>();
            }
        }
        return headers;
    }

    // A header read byte for byte that holds raw UTF-8 is shown as UTF-8.
    private static String utf8(String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(b)).toString();
        } catch (Exception ex) {
            return s;
        }
    }

    private static String decode(String value) {
        if (value == null) {
            return null;
        }
        String unfolded = utf8(MimeUtility.unfold(value).trim());
        try {
            return MimeUtility.decodeText(unfolded);
        } catch (Exception ex) {
            return unfolded;
        }
    }
}
