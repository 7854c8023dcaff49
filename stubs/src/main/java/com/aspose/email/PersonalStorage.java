// Stand-in for the Aspose PersonalStorage (PST/OST store): the members this project calls.
// fromFile opens a real PST/OST (signature "!BDN") read-only through java-libpst, or a container that
// create wrote. No served library writes PST, so create writes a stand-in container: a ZIP holding
// one directory entry per folder ("Inbox/", "Inbox/Sub/"), one MIME entry per message
// ("Inbox/Sub/000001.eml", see MapiMessage) and, at close, "pst.properties" with the display name and
// the container class of each folder ("class.Inbox/Sub=IPF.Note"). Every addMessage appends an entry
// and flushes it, so the file grows on disk as items are added. close (or dispose) finishes the file;
// a container never closed is still read, but without its container classes.
// Folder paths (FolderInfo.retrieveFullPath) are backslash paths from the store root: the root is "",
// below it e.g. "Top of Personal Folders" and "Top of Personal Folders\\Inbox" for a real PST,
// "Inbox" and "Inbox\\Sub" for a container. Entry ids are descriptor node ids for a real PST, and the
// folder path or the ZIP entry name for a container.
package com.aspose.email;

import com.pff.PSTAppointment;
import com.pff.PSTAttachment;
import com.pff.PSTContact;
import com.pff.PSTFile;
import com.pff.PSTFolder;
import com.pff.PSTMessage;
import com.pff.PSTObject;
import com.pff.PSTRecipient;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

public class PersonalStorage implements AutoCloseable {

    private static final String MANIFEST = "pst.properties";

    PSTFile pst;                    // a real PST/OST
    private ZipFile zip;            // a container being read
    private Map<String, byte[]> unclosed; // the entries of a container that was never closed
    private ZipOutputStream out;    // a container being written
    private FolderInfo root;
    String displayName = "";
    private int seq;
    private boolean closed;

    public static PersonalStorage fromFile(String fileName) {
        PersonalStorage ps = new PersonalStorage();
        try {
            byte[] head = new byte[4];
            try (InputStream in = new FileInputStream(fileName)) {
                in.read(head);
            }
            if (head[0] == '!' && head[1] == 'B' && head[2] == 'D' && head[3] == 'N') {
                ps.pst = new PSTFile(fileName);
                ps.root = new FolderInfo(ps, ps.pst.getRootFolder(), "");
            } else {
                ps.readContainer(fileName);
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot open " + fileName + ": " + ex.getMessage(), ex);
        }
        return ps;
    }

    // version: 0 Unicode (the only format of the container)
    public static PersonalStorage create(String fileName, int version) {
        PersonalStorage ps = new PersonalStorage();
        try {
            ps.out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)));
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot create " + fileName + ": " + ex.getMessage(), ex);
        }
        ps.root = new FolderInfo(ps, "", "");
        return ps;
    }

    public FolderInfo getRootFolder() {
        return root;
    }

    public MessageStore getStore() {
        return new MessageStore(this);
    }

    // type: StandardIpmFolder (0 Inbox, 2 Outbox, 3 Sent Items, 4 Appointments, 5 Contacts, 6 Drafts,
    // 7 Journal, 8 Notes, 9 Tasks, 10 Sync Issues, 11 Junk Email)
    public FolderInfo createPredefinedFolder(String name, int type) {
        FolderInfo f = root.addSubFolder(name, false);
        String[] classes = {"IPF.Note", "IPF.Note", "IPF.Note", "IPF.Note", "IPF.Appointment", "IPF.Contact",
            "IPF.Note", "IPF.Journal", "IPF.StickyNote", "IPF.Task"};
        f.changeContainerClass(type >= 0 && type < classes.length ? classes[type] : "IPF.Note");
        return f;
    }

    public FolderInfo createPredefinedFolder(String name, int type, boolean createHierarchy) {
        return createPredefinedFolder(name, type);
    }

    public MapiMessage extractMessage(MessageInfo info) {
        return extractMessage(info.entryId);
    }

    public MapiMessage extractMessage(String entryId) {
        try {
            if (pst != null) {
                PSTObject o = PSTObject.detectAndLoadPSTObject(pst, Long.parseLong(entryId));
                if (!(o instanceof PSTMessage)) {
                    throw new IllegalArgumentException("Not a message: " + entryId);
                }
                return fromPst((PSTMessage) o);
            }
            return MapiMessage.fromMime(readEntry(entryId));
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot read message " + entryId + ": " + ex.getMessage(), ex);
        }
    }

    public FolderInfo getFolderById(String entryId) {
        if (pst == null) {
            return entryId.isEmpty() ? root : root.getSubFolder(entryId);
        }
        try {
            PSTObject o = PSTObject.detectAndLoadPSTObject(pst, Long.parseLong(entryId));
            if (o instanceof PSTFolder) {
                return new FolderInfo(this, (PSTFolder) o, str(o.getDisplayName()));
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot read folder " + entryId + ": " + ex.getMessage(), ex);
        }
        throw new IllegalArgumentException("Not a folder: " + entryId);
    }

    public Iterable<String> findMessages(String folderId) {
        List<String> ids = new ArrayList<String>();
        for (MessageInfo mi : getFolderById(folderId).getContents()) {
            ids.add(mi.entryId);
        }
        return ids;
    }

    public Iterable<String> findSubfolders(String folderId) {
        List<String> ids = new ArrayList<String>();
        FolderInfoCollection subs = getFolderById(folderId).getSubFolders();
        for (int i = 0; i < subs.size(); i++) {
            ids.add(subs.get_Item(i).getEntryIdString());
        }
        return ids;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            if (out != null) {
                Properties p = new Properties();
                p.setProperty("displayName", displayName);
                storeClasses(root, p);
                out.putNextEntry(new ZipEntry(MANIFEST));
                p.store(out, "stand-in PST container");
                out.closeEntry();
                out.close();
            }
            if (zip != null) {
                zip.close();
            }
            if (pst != null) {
                pst.close();
            }
        } catch (IOException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public void dispose() {
        close();
    }

    boolean isWritable() {
        return out != null && !closed;
    }

    void writeFolder(FolderInfo folder) {
        if (isWritable()) {
            writeEntry(folder.zipPath() + "/", null);
        }
    }

    void addMessage(FolderInfo folder, MapiMessage msg) {
        if (!isWritable()) {
            throw new IllegalStateException("The store is not open for writing");
        }
        try {
            String name = (folder.path.isEmpty() ? "" : folder.zipPath() + "/") + String.format("%06d.eml", ++seq);
            writeEntry(name, msg.toMimeBytes());
            folder.items.add(new MessageInfo(this, name, msg));
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private void writeEntry(String name, byte[] data) {
        try {
            out.putNextEntry(new ZipEntry(name));
            if (data != null) {
                out.write(data);
            }
            out.closeEntry();
            out.flush();
        } catch (IOException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private byte[] readEntry(String name) throws IOException {
        if (zip != null) {
            ZipEntry e = zip.getEntry(name);
            if (e == null) {
                throw new IllegalArgumentException("No message " + name);
            }
            try (InputStream in = zip.getInputStream(e)) {
                return in.readAllBytes();
            }
        }
        if (unclosed != null && unclosed.containsKey(name)) {
            return unclosed.get(name);
        }
        // A store made by create never reads its own messages back, not even after close, since
        // only fromFile sets zip or unclosed; an Aspose PST being written can also be read while
        // it is open.
        throw new IllegalStateException("Messages of a store being written cannot be read back before close");
    }

    private void readContainer(String fileName) throws IOException {
        root = new FolderInfo(this, "", "");
        Properties manifest = new Properties();
        List<String> names = new ArrayList<String>();
        try {
            zip = new ZipFile(fileName);
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
                names.add(e.nextElement().getName());
            }
            ZipEntry m = zip.getEntry(MANIFEST);
            if (m != null) {
                try (InputStream in = zip.getInputStream(m)) {
                    manifest.load(in);
                }
            }
        } catch (ZipException ex) {
            // never closed: no central directory, so read the entries one after another
            unclosed = new LinkedHashMap<String, byte[]>();
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(fileName))) {
                for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                    unclosed.put(e.getName(), in.readAllBytes());
                }
            } catch (IOException ex2) {
                // a cut-off last entry: keep what was read
            }
            if (unclosed.isEmpty()) {
                throw new IOException("Neither a PST/OST file nor a container: " + fileName);
            }
            names.addAll(unclosed.keySet());
        }
        displayName = manifest.getProperty("displayName", "");
        for (String n : names) {
            if (n.endsWith("/")) {
                root.addSubFolder(n, true);
            } else if (n.matches("(.*/)?\\d+\\.eml")) {
                int cut = n.lastIndexOf('/');
                FolderInfo f = cut < 0 ? root : root.addSubFolder(n.substring(0, cut), true);
                f.items.add(new MessageInfo(this, n));
            }
        }
        loadClasses(root, manifest);
    }

    private static void storeClasses(FolderInfo f, Properties p) {
        for (FolderInfo s : f.subs) {
            p.setProperty("class." + s.zipPath(), s.containerClass);
            storeClasses(s, p);
        }
    }

    private static void loadClasses(FolderInfo f, Properties p) {
        for (FolderInfo s : f.subs) {
            s.containerClass = p.getProperty("class." + s.zipPath(), "IPF.Note");
            loadClasses(s, p);
        }
    }

    static MapiMessage fromPst(PSTMessage p) throws Exception {
        MapiMessage m = new MapiMessage();
        m.subject = str(p.getSubject());
        m.senderName = str(p.getSenderName());
        m.senderEmail = str(p.getSenderEmailAddress());
        if (m.senderEmail.startsWith("/") && m.senderName.matches("[^\\s@]+@[^\\s@]+")) {
            m.senderEmail = m.senderName; // an Exchange X.500 sender whose name is its SMTP address
        }
        for (int i = 0; i < p.getNumberOfRecipients(); i++) {
            try {
                PSTRecipient r = p.getRecipient(i);
                String addr = str(r.getSmtpAddress());
                if (addr.isEmpty()) {
                    addr = str(r.getEmailAddress());
                }
                int type = r.getRecipientType();
                (type == PSTRecipient.MAPI_CC ? m.cc : type == PSTRecipient.MAPI_BCC ? m.bcc : m.to)
                        .add(MapiMessage.address(addr, str(r.getDisplayName())));
            } catch (Exception ex) {
                // an unreadable recipient is left out
            }
        }
        m.deliveryTime = p.getMessageDeliveryTime();
        if (m.deliveryTime == null) {
            m.deliveryTime = p.getClientSubmitTime();
        }
        if (m.deliveryTime == null) {
            m.deliveryTime = p.getCreationTime();
        }
        String cls = str(p.getMessageClass());
        if (!cls.isEmpty()) {
            m.messageClass = cls;
        }
        m.flags = (p.isRead() ? 1 : 0) | (p.isUnmodified() ? 2 : 0) | (p.isSubmitted() ? 4 : 0)
                | (p.isUnsent() ? 8 : 0) | (p.hasAttachments() ? 0x10 : 0) | (p.isFromMe() ? 0x20 : 0);
        m.body = str(p.getBody());
        String html = str(p.getBodyHTML());
        m.bodyHtml = html.isEmpty() ? null : html;
        if (m.body.isEmpty() && m.bodyHtml == null) {
            try {
                String rtf = p.getRTFBody();
                if (rtf != null && !rtf.isEmpty()) {
                    RTFEditorKit kit = new RTFEditorKit();
                    Document doc = kit.createDefaultDocument();
                    kit.read(new StringReader(rtf), doc, 0);
                    m.body = doc.getText(0, doc.getLength());
                }
            } catch (Exception ex) {
                // no readable RTF body
            }
        }
        for (int i = 0; i < p.getNumberOfAttachments(); i++) {
            try {
                PSTAttachment a = p.getAttachment(i);
                if (a.getAttachMethod() == PSTAttachment.ATTACHMENT_METHOD_EMBEDDED) {
                    MapiMessage inner = fromPst(a.getEmbeddedPSTMessage());
                    String name = inner.subject.isEmpty() ? "message" : inner.subject;
                    m.attachments.add(new MapiAttachment(name + ".eml", inner.toMimeBytes(), "message/rfc822", null));
                    continue;
                }
                String name = str(a.getLongFilename());
                if (name.isEmpty()) {
                    name = str(a.getFilename());
                }
                if (name.isEmpty()) {
                    name = str(a.getDisplayName());
                }
                byte[] data;
                try (InputStream in = a.getFileInputStream()) {
                    data = in == null ? new byte[0] : in.readAllBytes();
                }
                m.attachments.add(new MapiAttachment(name, data, str(a.getMimeTag()), str(a.getContentId())));
            } catch (Exception ex) {
                // an unreadable attachment is left out
            }
        }
        if (p instanceof PSTContact) {
            PSTContact c = (PSTContact) p;
            put(m, "DisplayName", c.getDisplayName());
            put(m, "GivenName", c.getGivenName());
            put(m, "MiddleName", c.getMiddleName());
            put(m, "Surname", c.getSurname());
            put(m, "Company", c.getCompanyName());
            put(m, "Department", c.getDepartmentName());
            put(m, "JobTitle", c.getTitle());
            put(m, "Email1", c.getEmail1EmailAddress());
            put(m, "Email2", c.getEmail2EmailAddress());
            put(m, "Email3", c.getEmail3EmailAddress());
            put(m, "BusinessPhone", c.getBusinessTelephoneNumber());
            put(m, "HomePhone", c.getHomeTelephoneNumber());
            put(m, "MobilePhone", c.getMobileTelephoneNumber());
            put(m, "BusinessFax", c.getBusinessFaxNumber());
            put(m, "BusinessAddress", c.getWorkAddress());
            put(m, "HomeAddress", c.getHomeAddress());
            put(m, "WebPage", c.getBusinessHomePage());
            Date birthday = c.getBirthday();
            if (birthday != null) {
                put(m, "Birthday", new SimpleDateFormat("yyyy-MM-dd").format(birthday));
            }
        }
        if (p instanceof PSTAppointment) {
            PSTAppointment a = (PSTAppointment) p;
            put(m, "Location", a.getLocation());
            if (a.getStartTime() != null) {
                put(m, "StartTime", a.getStartTime().toInstant().toString());
            }
            if (a.getEndTime() != null) {
                put(m, "EndTime", a.getEndTime().toInstant().toString());
            }
            put(m, "ReminderSet", Boolean.toString(a.getReminderSet()));
            put(m, "ReminderDelta", Integer.toString(a.getReminderDelta()));
        }
        return m;
    }

    private static void put(MapiMessage m, String name, String value) {
        if (!str(value).trim().isEmpty()) {
            m.props.put(name, str(value).trim());
        }
    }

    // java-libpst strings of ANSI files may end with NUL characters
    static String str(String s) {
        return s == null ? "" : s.replace("\0", "");
    }
}
