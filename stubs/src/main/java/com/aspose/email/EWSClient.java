// Stand-in for the Aspose EWS client: the Exchange server is replaced by a folder-backed mailbox store
// on this machine, set with -Dews.store=DIR. The server name in the URL is not dialled.
//   DIR/users.properties        user=password; any other user or a wrong password is refused
//   DIR/<mailbox>/              a mailbox root; its sub-folders are the mail folders, Inbox is the inbox
//   DIR/<mailbox>/<folder>/x.eml  one file per item
//   DIR/Archive/<mailbox>/      the archive root of that mailbox ("archivemsgfolderroot"), made on first use
//   DIR/Public Folders/         the public folders root; its sub-folders are the public folders
// "Archive" and "Public Folders" are therefore no mailbox names. URIs are the folder and file paths.
// The read state of an item is bit 1 of its X-Message-Flags header, as the MapiMessage stand-in writes it.
// Failures are thrown as RuntimeException with the reason as message.
package com.aspose.email;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.InternetHeaders;
import jakarta.mail.internet.MailDateFormat;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class EWSClient implements IEWSClient {

    static final String ARCHIVE_DIR = "Archive";
    static final String PUBLIC_DIR = "Public Folders";

    static final FileFilter ITEM_FILTER = new FileFilter() {
        @Override
        public boolean accept(File f) {
            return f.isFile() && f.getName().toLowerCase().endsWith(".eml");
        }
    };

    private static final FileFilter DIR_FILTER = new FileFilter() {
        @Override
        public boolean accept(File f) {
            return f.isDirectory();
        }
    };

    private static final Comparator<File> BY_NAME = new Comparator<File>() {
        @Override
        public int compare(File a, File b) {
            return a.getName().compareToIgnoreCase(b.getName());
        }
    };

    private final File storeDir;
    private final String userMailbox;
    private File mailboxDir;
    private boolean useSlash = false;
    private boolean disposed = false;

    private EWSClient(File storeDir, String user) {
        this.storeDir = storeDir;
        File own = findMailbox(user);
        if (own == null) {
            // Every account has a mailbox: it is made on its first sign-in.
            if (user.contains("/") || user.contains("\\") || user.startsWith(".") || user.equals(ARCHIVE_DIR) || user.equals(PUBLIC_DIR)) {
                throw new RuntimeException("The account " + user + " cannot have a mailbox in the store.");
            }
            own = new File(storeDir, user);
            new File(own, "Inbox").mkdirs();
        }
        userMailbox = own.getName();
        mailboxDir = own;
    }

    /**
     * In this stub the setting is ignored, since no request is ever sent. In Aspose it chooses
     * whether the client sends its requests through the SAAJ API.
     */
    public static void useSAAJAPI(boolean value) {
    }

    /**
     * Here the domain argument is ignored, and the password is checked only against
     * users.properties. The Aspose client sends the user name, password and domain to the Exchange
     * server.
     */
    public static IEWSClient getEWSClient(String url, String userName, String password, String domain) {
        File store = openStore(url);
        Properties users = new Properties();
        try (InputStream in = new FileInputStream(new File(store, "users.properties"))) {
            users.load(in);
        } catch (IOException ex) {
            throw new RuntimeException("The mailbox store has no readable users.properties: " + store.getPath());
        }
        String user = null;
        for (String name : users.stringPropertyNames()) {
            if (name.equalsIgnoreCase(userName == null ? "" : userName.trim())) {
                user = name;
            }
        }
        if (user == null || !users.getProperty(user).equals(password)) {
            throw new RuntimeException("Login failed (401 Unauthorized): the user name or password is not correct.");
        }
        return new EWSClient(store, user);
    }

    /**
     * Here this always throws, after fetching the token if the URL and store are valid. The Aspose
     * client signs in with that token instead.
     */
    public static IEWSClient getEWSClient(String url, OAuthNetworkCredential credentials) {
        openStore(url);
        String token = credentials.getTokenProvider().getAccessToken();
        // The store knows passwords only; it has no way to check a token.
        throw new RuntimeException("Login failed (401 Unauthorized): the mailbox store accepts only user name and password sign-in"
                + (token == null ? "." : ", not the token for " + credentials.getUserName() + "."));
    }

    private static File openStore(String url) {
        String host = null;
        try {
            host = new URI(url).getHost();
        } catch (URISyntaxException ex) {
            // reported below
        }
        if (host == null || host.isEmpty()) {
            throw new RuntimeException("Invalid Exchange server address: " + url);
        }
        String dir = System.getProperty("ews.store");
        if (dir == null || dir.trim().isEmpty()) {
            throw new RuntimeException("No mailbox store is set: start the program with -Dews.store=DIR.");
        }
        File store = new File(dir.trim()).getAbsoluteFile();
        if (!store.isDirectory()) {
            throw new RuntimeException("The mailbox store does not exist: " + store.getPath());
        }
        return store;
    }

    // The mailbox folder of that name (any case), or null.
    private File findMailbox(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        for (File dir : mailboxDirs()) {
            if (dir.getName().equalsIgnoreCase(name.trim())) {
                return dir;
            }
        }
        return null;
    }

    private List<File> mailboxDirs() {
        List<File> list = new ArrayList<File>();
        File[] dirs = storeDir.listFiles(DIR_FILTER);
        if (dirs != null) {
            Arrays.sort(dirs, BY_NAME);
            for (File dir : dirs) {
                if (!dir.getName().equals(ARCHIVE_DIR) && !dir.getName().equals(PUBLIC_DIR)) {
                    list.add(dir);
                }
            }
        }
        return list;
    }

    private void checkOpen() {
        if (disposed) {
            throw new IllegalStateException("The EWS client has been disposed.");
        }
    }

    // The existing folder or item at that URI, which must lie inside the store.
    private File resolve(String uri, boolean folder) {
        checkOpen();
        if (uri == null || uri.isEmpty()) {
            throw new RuntimeException("No folder URI given.");
        }
        File f = new File(uri).getAbsoluteFile();
        try {
            String store = storeDir.getCanonicalPath() + File.separator;
            if (!f.getCanonicalPath().startsWith(store)) {
                throw new RuntimeException("The URI is not in the mailbox store: " + uri);
            }
        } catch (IOException ex) {
            throw new RuntimeException("Cannot read " + uri + ": " + ex.getMessage());
        }
        if (folder ? !f.isDirectory() : !f.isFile()) {
            throw new RuntimeException((folder ? "The folder does not exist: " : "The item does not exist: ") + uri);
        }
        return f;
    }

    // The folder below parent named by folderName: with the slash separator "A/B" is B inside A.
    private File child(File parent, String folderName) {
        if (folderName == null) {
            throw new RuntimeException("No folder name given.");
        }
        String[] parts = useSlash ? folderName.split("/") : new String[] { folderName.replace('/', '_') };
        File f = parent;
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            if (part.equals(".") || part.equals("..")) {
                throw new RuntimeException("Invalid folder name: " + folderName);
            }
            f = new File(f, part);
        }
        if (f == parent) {
            throw new RuntimeException("No folder name given.");
        }
        return f;
    }

    private ExchangeFolderInfo info(File dir) {
        return new ExchangeFolderInfo(dir, storeDir);
    }

    private ExchangeFolderInfoCollection collect(List<File> dirs) {
        ExchangeFolderInfoCollection col = new ExchangeFolderInfoCollection();
        for (File dir : dirs) {
            col.items.add(info(dir));
        }
        return col;
    }

    private static List<File> subDirs(File dir) {
        File[] dirs = dir.listFiles(DIR_FILTER);
        if (dirs == null) {
            return new ArrayList<File>();
        }
        Arrays.sort(dirs, BY_NAME);
        return new ArrayList<File>(Arrays.asList(dirs));
    }

    @Override
    public void setTimeout(int timeout) {
        // nothing is dialled, so nothing can time out
    }

    @Override
    public ExchangeMailboxInfo getMailboxInfo() {
        checkOpen();
        return new ExchangeMailboxInfo(mailboxDir.getPath(), new File(mailboxDir, "Inbox").getPath());
    }

    /**
     * In this stub idType is ignored, and mailbox must name a mailbox folder of the store. In
     * Aspose, idType says how the mailbox string identifies the user to impersonate.
     */
    @Override
    public void impersonateUser(int idType, String mailbox) {
        checkOpen();
        File dir = findMailbox(mailbox);
        if (dir == null) {
            throw new RuntimeException("The mailbox " + mailbox + " does not exist in the mailbox store.");
        }
        mailboxDir = dir;
    }

    @Override
    public void setUseSlashAsFolderSeparator(boolean useSlash) {
        this.useSlash = useSlash;
    }

    @Override
    public ExchangeFolderInfo getFolderInfo(String folderUri) {
        checkOpen();
        if ("archivemsgfolderroot".equalsIgnoreCase(folderUri)) {
            File archive = new File(new File(storeDir, ARCHIVE_DIR), mailboxDir.getName());
            archive.mkdirs();
            return info(archive);
        }
        return info(resolve(folderUri, true));
    }

    @Override
    public ExchangeFolderInfoCollection listPublicFolders() {
        checkOpen();
        return collect(subDirs(new File(storeDir, PUBLIC_DIR)));
    }

    @Override
    public boolean folderExists(String parentUri, String folderName, ExchangeFolderInfo[] folder) {
        File dir = child(resolve(parentUri, true), folderName);
        boolean exists = dir.isDirectory();
        if (folder != null && folder.length > 0) {
            folder[0] = exists ? info(dir) : null;
        }
        return exists;
    }

    @Override
    public ExchangeFolderInfo createFolder(String parentUri, String folderName) {
        File dir = child(resolve(parentUri, true), folderName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new RuntimeException("Cannot create the folder " + dir.getPath());
        }
        return info(dir);
    }

    @Override
    public String appendMessage(String folderUri, MailMessage message) {
        File dir = resolve(folderUri, true);
        // Items are numbered in the order they arrive: 000001.eml, 000002.eml, ...
        int last = 0;
        File[] items = dir.listFiles(ITEM_FILTER);
        if (items != null) {
            for (File item : items) {
                String name = item.getName().substring(0, item.getName().length() - 4);
                if (name.matches("\\d{1,9}")) {
                    last = Math.max(last, Integer.parseInt(name));
                }
            }
        }
        File file = new File(dir, String.format("%06d.eml", last + 1));
        message.save(file.getPath(), SaveOptions.getDefaultEml());
        return file.getPath();
    }

    @Override
    public void setReadFlag(String itemUri, boolean isRead) {
        File file = resolve(itemUri, false);
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            String text = new String(data, StandardCharsets.ISO_8859_1);
            int end = text.indexOf("\r\n\r\n");
            int lf = text.indexOf("\n\n");
            String eol = "\r\n";
            if (end < 0 || (lf >= 0 && lf < end)) {
                end = lf;
                eol = "\n";
            }
            if (end < 0) {
                end = text.length();
            }
            // The header block without any X-Message-Flags field (and its folded lines).
            StringBuilder head = new StringBuilder();
            long flags = 1;
            boolean skip = false;
            for (String line : text.substring(0, end).split("\r?\n", -1)) {
                if (skip && (line.startsWith(" ") || line.startsWith("\t"))) {
                    continue;
                }
                skip = line.regionMatches(true, 0, "X-Message-Flags:", 0, 16);
                if (skip) {
                    try {
                        flags = Long.parseLong(line.substring(16).trim());
                    } catch (NumberFormatException ex) {
                        // keep the default
                    }
                    continue;
                }
                if (!line.isEmpty()) {
                    head.append(line).append(eol);
                }
            }
            flags = isRead ? (flags | 1L) : (flags & ~1L);
            head.append("X-Message-Flags: ").append(flags);
            String rest = end < text.length() ? text.substring(end) : eol + eol;
            Files.write(file.toPath(), (head + rest).getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException ex) {
            throw new RuntimeException("Cannot change the item " + itemUri + ": " + ex.getMessage());
        }
    }

    @Override
    public ExchangeFolderInfoCollection listSubFolders(String folderUri) {
        return collect(subDirs(resolve(folderUri, true)));
    }

    @Override
    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage) {
        return listSubFoldersByPage(folderUri, itemsPerPage, 0);
    }

    // Page pageOffset (from 0) of itemsPerPage sub-folders.
    @Override
    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage, int pageOffset) {
        List<File> dirs = subDirs(resolve(folderUri, true));
        if (itemsPerPage <= 0) {
            throw new RuntimeException("The page size must be above 0.");
        }
        int from = Math.min(dirs.size(), Math.max(0, pageOffset) * itemsPerPage);
        int to = Math.min(dirs.size(), from + itemsPerPage);
        return new ExchangeFolderPageInfo(collect(dirs.subList(from, to)), pageOffset, to >= dirs.size());
    }

    @Override
    public ExchangeMessageInfoCollection listMessages(String folderUri) {
        File[] items = resolve(folderUri, true).listFiles(ITEM_FILTER);
        ExchangeMessageInfoCollection col = new ExchangeMessageInfoCollection();
        if (items == null) {
            return col;
        }
        Arrays.sort(items, BY_NAME);
        for (File item : items) {
            Date date = new Date(item.lastModified());
            String cls = "";
            try (InputStream in = new FileInputStream(item)) {
                InternetHeaders headers = new InternetHeaders(in);
                String value = headers.getHeader("Date", null);
                if (value != null) {
                    date = new MailDateFormat().parse(value.trim());
                }
                value = headers.getHeader("X-Message-Class", null);
                cls = value == null ? "" : value.trim();
            } catch (IOException | MessagingException | ParseException ex) {
                // the file date stands
            }
            int type = 1;
            if (cls.regionMatches(true, 0, "IPM.Appointment", 0, 15) || cls.regionMatches(true, 0, "IPM.Schedule", 0, 12)) {
                type = 2;
            } else if (cls.regionMatches(true, 0, "IPM.Task", 0, 8)) {
                type = 3;
            } else if (cls.regionMatches(true, 0, "IPM.Contact", 0, 11) || cls.regionMatches(true, 0, "IPM.DistList", 0, 12)) {
                type = 5;
            }
            col.items.add(new ExchangeMessageInfo(item.getPath(), date, type));
        }
        return col;
    }

    @Override
    public MapiMessage fetchItem(String itemUri) {
        return MapiMessage.fromFile(resolve(itemUri, false).getPath());
    }

    @Override
    public String[] listMailboxes() {
        checkOpen();
        List<String> list = new ArrayList<String>();
        list.add(userMailbox);
        for (File dir : mailboxDirs()) {
            if (!dir.getName().equals(userMailbox)) {
                list.add(dir.getName());
            }
        }
        return list.toArray(new String[0]);
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
