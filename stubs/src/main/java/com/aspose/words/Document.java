// Stand-in for the Aspose.Words Document class: the members this project calls. It loads the text
// (and images) of HTML, MHT/MIME, TXT, RTF, DOC, DOCX and ODT files and saves PDF (PDFBox),
// DOCX (POI XWPF), DOC (written as RTF, which Word opens) and TXT.
package com.aspose.words;

import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeUtility;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.html.parser.DTD;
import javax.swing.text.html.parser.ParserDelegator;
import javax.swing.text.rtf.RTFEditorKit;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Document {

    private static final String[] TTF_FONTS = {
        "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf",
        "/usr/share/fonts/truetype/liberation/LiberationSans-Regular.ttf",
        "C:/Windows/Fonts/arial.ttf"
    };
    private static final float FONT_SIZE = 11f;
    private static final float LEADING = 14f;
    private static final float MARGIN = 50f;

    // One entry per paragraph: a String, or an Image inserted by DocumentBuilder.
    final List<Object> blocks = new ArrayList<Object>();

    static class Image {
        byte[] data;
        BufferedImage img;
        boolean jpeg;
    }

    public Document() {
    }

    public Document(String fileName) throws Exception {
        byte[] data = Files.readAllBytes(new File(fileName).toPath());
        String text = loadText(data, fileName.toLowerCase());
        addText(text);
    }

    public void save(String fileName) throws Exception {
        String ext = fileName.toLowerCase();
        ext = ext.substring(ext.lastIndexOf('.') + 1);
        if (ext.equals("pdf")) {
            savePdf(fileName);
        } else if (ext.equals("docx")) {
            saveDocx(fileName);
        } else if (ext.equals("doc") || ext.equals("rtf")) {
            saveRtf(fileName);
        } else if (ext.equals("txt") || ext.equals("text")) {
            Files.write(new File(fileName).toPath(), getText().getBytes(StandardCharsets.UTF_8));
        } else {
            throw new IllegalArgumentException("Unsupported save format: " + fileName);
        }
    }

    // Always PDF, whatever the extension.
    public void save(String fileName, PdfSaveOptions options) throws Exception {
        savePdf(fileName);
    }

    // Drops leading and trailing blank paragraphs and shortens runs of blank paragraphs to one.
    public void cleanup() {
        List<Object> kept = new ArrayList<Object>();
        boolean lastBlank = true;
        for (Object b : blocks) {
            boolean blank = (b instanceof String) && ((String) b).trim().isEmpty();
            if (!(blank && lastBlank)) {
                kept.add(b);
            }
            lastBlank = blank;
        }
        while (!kept.isEmpty() && (kept.get(kept.size() - 1) instanceof String)
                && ((String) kept.get(kept.size() - 1)).trim().isEmpty()) {
            kept.remove(kept.size() - 1);
        }
        blocks.clear();
        blocks.addAll(kept);
    }

    private String getText() {
        StringBuilder sb = new StringBuilder();
        for (Object b : blocks) {
            if (b instanceof String) {
                sb.append((String) b);
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private void addText(String text) {
        text = text.replace("\r\n", "\n").replace('\r', '\n');
        for (String line : text.split("\n", -1)) {
            blocks.add(line);
        }
    }

    void addImage(String fileName) throws Exception {
        Image im = new Image();
        im.data = Files.readAllBytes(new File(fileName).toPath());
        im.img = ImageIO.read(new ByteArrayInputStream(im.data));
        if (im.img == null) {
            throw new IllegalArgumentException("Unsupported image: " + fileName);
        }
        im.jpeg = im.data.length > 2 && (im.data[0] & 0xFF) == 0xFF && (im.data[1] & 0xFF) == 0xD8;
        blocks.add(im);
    }

    // ---- loading ----

    private static String loadText(byte[] data, String name) throws Exception {
        if (startsWith(data, new byte[] {'P', 'K', 3, 4})) {
            return name.endsWith(".odt") || zipHas(data, "content.xml") ? odtText(data) : docxText(data);
        }
        if (startsWith(data, new byte[] {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0})) {
            try (WordExtractor ex = new WordExtractor(new ByteArrayInputStream(data))) {
                return ex.getText();
            } catch (Exception e) {
                return rawText(data);
            }
        }
        String text = decode(data, null);
        String head = text.substring(0, Math.min(text.length(), 4000)).trim();
        if (head.startsWith("{\\rtf")) {
            DefaultStyledDocument sd = new DefaultStyledDocument();
            new RTFEditorKit().read(new ByteArrayInputStream(data), sd, 0);
            return sd.getText(0, sd.getLength());
        }
        if (isMime(head)) {
            return mimeText(data);
        }
        if (name.endsWith(".html") || name.endsWith(".htm") || name.endsWith(".mht") || name.endsWith(".mhtml")
                || head.startsWith("<") && head.toLowerCase().contains("<html")) {
            Matcher m = Pattern.compile("charset=[\"']?([\\w-]+)", Pattern.CASE_INSENSITIVE).matcher(head);
            try {
                if (m.find() && Charset.isSupported(m.group(1))) {
                    text = decode(data, Charset.forName(m.group(1)));
                }
            } catch (IllegalArgumentException e) {
                // unknown charset name: keep the guess
            }
            return htmlToText(text);
        }
        return text;
    }

    private static boolean startsWith(byte[] data, byte[] magic) {
        if (data.length < magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if (data[i] != magic[i]) {
                return false;
            }
        }
        return true;
    }

    // UTF-8 when the bytes are valid UTF-8, else windows-1252, unless a charset is given.
    private static String decode(byte[] data, Charset cs) {
        if (cs != null) {
            return new String(data, cs);
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data)).toString()
                    .replace("\uFEFF", "");
        } catch (CharacterCodingException e) {
            return new String(data, Charset.forName("windows-1252"));
        }
    }

    // A MIME file starts with a header block that names a content type or MIME version.
    private static boolean isMime(String head) {
        String[] lines = head.replace("\r", "").split("\n");
        if (lines.length == 0 || !lines[0].matches("^[A-Za-z0-9-]+:.*")) {
            return false;
        }
        for (String line : lines) {
            if (line.isEmpty()) {
                break;
            }
            String l = line.toLowerCase();
            if (l.startsWith("content-type:") || l.startsWith("mime-version:")) {
                return true;
            }
        }
        return false;
    }

    private static String mimeText(byte[] data) throws Exception {
        MimeMessage msg = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data));
        String[] found = new String[2];
        findBody(msg, found);
        String body = found[0] != null ? htmlToText(found[0]) : (found[1] != null ? found[1] : "");
        // Put the message headers above the body unless the body already shows them.
        if (Pattern.compile("(?m)^(From|Subject):").matcher(body).find()) {
            return body;
        }
        StringBuilder sb = new StringBuilder();
        String[][] heads = {{"From", "From"}, {"Date", "Sent"}, {"To", "To"}, {"Cc", "Cc"}, {"Subject", "Subject"}};
        for (String[] h : heads) {
            String v = msg.getHeader(h[0], ", ");
            if (v != null) {
                sb.append(h[1]).append(": ").append(MimeUtility.decodeText(MimeUtility.unfold(v))).append('\n');
            }
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        return sb.append(body).toString();
    }

    // found[0]: first text/html part, found[1]: first text/plain part; attachments are skipped.
    private static void findBody(Part part, String[] found) throws Exception {
        if (part.isMimeType("multipart/*")) {
            Multipart mp = (Multipart) part.getContent();
            for (int i = 0; i < mp.getCount(); i++) {
                BodyPart bp = mp.getBodyPart(i);
                if (!Part.ATTACHMENT.equalsIgnoreCase(bp.getDisposition())) {
                    findBody(bp, found);
                }
            }
        } else if (part.isMimeType("message/rfc822") && part.getContent() instanceof Part) {
            findBody((Part) part.getContent(), found);
        } else if (part.isMimeType("text/html") && found[0] == null) {
            found[0] = partText(part);
        } else if (part.isMimeType("text/plain") && found[1] == null) {
            found[1] = partText(part);
        }
    }

    private static String partText(Part part) throws Exception {
        Object c = part.getContent();
        if (c instanceof String) {
            return (String) c;
        }
        try (InputStream in = part.getInputStream()) {
            return decode(in.readAllBytes(), null);
        }
    }

    private static String htmlToText(String html) {
        String s = html.replaceAll("(?s)<!--.*?-->", "");
        s = s.replaceAll("(?is)<(head|style|script|title)\\b.*?</\\1\\s*>", "");
        Matcher pre = Pattern.compile("(?is)(<pre\\b[^>]*>)(.*?)(</pre\\s*>)").matcher(s);
        StringBuffer kept = new StringBuffer();
        while (pre.find()) {
            String body = pre.group(2).replace("\r\n", "\n").replace("\n", "<br>").replace("\t", "    ");
            pre.appendReplacement(kept, Matcher.quoteReplacement(pre.group(1) + body + pre.group(3)));
        }
        pre.appendTail(kept);
        s = kept.toString().replaceAll("[ \\t\\r\\n\\f]+", " ");
        s = s.replaceAll("(?i)<br\\b[^>]*>", "\n");
        // \u0002 marks a paragraph edge, \u0001 a line edge; a run of them becomes one break below.
        s = s.replaceAll("(?i)</?(p|table|h[1-6]|ul|ol|pre|blockquote|hr)\\b[^>]*>", "\u0002");
        s = s.replaceAll("(?i)</?(div|tr|dd|dt|center|address)\\b[^>]*>|</li\\s*>", "\u0001");
        s = s.replaceAll("(?i)<li\\b[^>]*>", "\u0001\u2022 ");
        s = s.replaceAll("(?i)</t[dh]\\s*>", "\t");
        s = s.replaceAll("(?s)<[^>]*>", "");
        DTD dtd = null;
        try {
            new ParserDelegator();
            dtd = DTD.getDTD("html32");
        } catch (Exception e) {
            // numeric references are still decoded
        }
        Matcher m = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String r = m.group(0);
            try {
                if (e.startsWith("#x") || e.startsWith("#X")) {
                    r = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
                } else if (e.startsWith("#")) {
                    r = new String(Character.toChars(Integer.parseInt(e.substring(1))));
                } else if (e.equals("apos")) {
                    r = "'";
                } else if (dtd != null && dtd.getEntity(e) != null) {
                    r = new String(dtd.getEntity(e).getData());
                }
            } catch (IllegalArgumentException ex) {
                // keep the entity as written
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        Matcher edges = Pattern.compile("[ \\t]*[\u0001\u0002][\u0001\u0002 \\t]*").matcher(sb.toString());
        sb = new StringBuffer();
        while (edges.find()) {
            edges.appendReplacement(sb, edges.group().indexOf('\u0002') >= 0 ? "\n\n" : "\n");
        }
        edges.appendTail(sb);
        StringBuilder out = new StringBuilder();
        for (String line : sb.toString().replace('\u00A0', ' ').split("\n", -1)) {
            out.append(line.replaceAll("[ \\t]+", " ").trim()).append('\n');
        }
        return out.toString().replaceAll("\n{3,}", "\n\n").trim();
    }

    private static boolean zipHas(byte[] data, String entry) throws Exception {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
                if (e.getName().equals(entry)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String docxText(byte[] data) throws Exception {
        try (XWPFDocument d = new XWPFDocument(new ByteArrayInputStream(data));
                XWPFWordExtractor ex = new XWPFWordExtractor(d)) {
            return ex.getText();
        }
    }

    private static String odtText(byte[] data) throws Exception {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
                if (e.getName().equals("content.xml")) {
                    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                    f.setNamespaceAware(true);
                    org.w3c.dom.Document x = f.newDocumentBuilder().parse(new ByteArrayInputStream(zin.readAllBytes()));
                    NodeList all = x.getElementsByTagNameNS("*", "*");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < all.getLength(); i++) {
                        Element el = (Element) all.item(i);
                        String n = el.getLocalName();
                        boolean nested = el.getParentNode() instanceof Element
                                && ("p".equals(((Element) el.getParentNode()).getLocalName())
                                || "h".equals(((Element) el.getParentNode()).getLocalName()));
                        if (("p".equals(n) || "h".equals(n)) && !nested) {
                            sb.append(el.getTextContent()).append('\n');
                        }
                    }
                    return sb.toString();
                }
            }
        }
        return "";
    }

    // Printable runs of an unreadable binary file.
    private static String rawText(byte[] data) {
        String s = new String(data, Charset.forName("windows-1252"));
        return s.replaceAll("[^\\x20-\\x7E\\u00A0-\\u00FF\\n\\t]+", " ").replaceAll(" {2,}", " ");
    }

    // ---- saving ----

    private static PDFont loadFont(PDDocument pdf) {
        for (String path : TTF_FONTS) {
            File f = new File(path);
            if (f.isFile()) {
                try {
                    return PDType0Font.load(pdf, f);
                } catch (Exception e) {
                    // try the next one
                }
            }
        }
        return new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    }

    // Replaces characters the font cannot show with '?', and tabs with spaces.
    private static String printable(PDFont font, String s, Map<Integer, Boolean> cache) {
        StringBuilder sb = new StringBuilder();
        s.replace("\t", "    ").codePoints().forEach(cp -> {
            if (Character.isISOControl(cp)) {
                return;
            }
            Boolean ok = cache.get(cp);
            if (ok == null) {
                try {
                    font.encode(new String(Character.toChars(cp)));
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                cache.put(cp, ok);
            }
            if (ok) {
                sb.appendCodePoint(cp);
            } else {
                sb.append('?');
            }
        });
        return sb.toString();
    }

    // Splits one paragraph into lines no wider than max, breaking at spaces where possible.
    private static List<String> wrap(PDFont font, String text, float max, Map<Character, Float> widths)
            throws Exception {
        List<String> lines = new ArrayList<String>();
        int start = 0;
        int lastSpace = -1;
        float w = 0;
        for (int i = 0; i < text.length(); i++) {
            w += charWidth(font, text, i, widths);
            if (text.charAt(i) == ' ') {
                lastSpace = i;
            }
            if (w > max && i > start) {
                int end = lastSpace > start ? lastSpace : i;
                if (Character.isLowSurrogate(text.charAt(end)) && end - 1 > start) {
                    end--;
                }
                lines.add(text.substring(start, end).trim());
                start = lastSpace > start ? end + 1 : end;
                lastSpace = -1;
                w = 0;
                for (int j = start; j <= i; j++) {
                    w += charWidth(font, text, j, widths);
                }
            }
        }
        lines.add(text.substring(start).trim());
        return lines;
    }

    private static float charWidth(PDFont font, String text, int i, Map<Character, Float> widths) throws Exception {
        char c = text.charAt(i);
        if (Character.isLowSurrogate(c)) {
            return 0;
        }
        if (Character.isHighSurrogate(c) && i + 1 < text.length()) {
            return font.getStringWidth(text.substring(i, i + 2)) / 1000f * FONT_SIZE;
        }
        Float w = widths.get(c);
        if (w == null) {
            w = font.getStringWidth(String.valueOf(c)) / 1000f * FONT_SIZE;
            widths.put(c, w);
        }
        return w;
    }

    private void savePdf(String fileName) throws Exception {
        try (PDDocument pdf = new PDDocument()) {
            PDFont font = loadFont(pdf);
            Map<Integer, Boolean> cache = new HashMap<Integer, Boolean>();
            Map<Character, Float> widths = new HashMap<Character, Float>();
            PDRectangle size = PDRectangle.A4;
            float maxW = size.getWidth() - 2 * MARGIN;
            float top = size.getHeight() - MARGIN;
            PDPageContentStream cs = null;
            float y = 0;
            for (Object b : blocks) {
                if (b instanceof Image) {
                    Image im = (Image) b;
                    PDImageXObject x = im.jpeg ? JPEGFactory.createFromByteArray(pdf, im.data)
                            : LosslessFactory.createFromImage(pdf, im.img);
                    float w = x.getWidth();
                    float h = x.getHeight();
                    float scale = Math.min(1f, Math.min(maxW / w, (top - MARGIN) / h));
                    w *= scale;
                    h *= scale;
                    if (cs == null || y - h < MARGIN) {
                        cs = newPage(pdf, cs, size);
                        y = top;
                    }
                    y -= h;
                    cs.drawImage(x, MARGIN, y);
                    y -= LEADING / 2;
                    continue;
                }
                for (String line : wrap(font, printable(font, (String) b, cache), maxW, widths)) {
                    if (cs == null || y - LEADING < MARGIN) {
                        cs = newPage(pdf, cs, size);
                        y = top;
                    }
                    y -= LEADING;
                    if (!line.isEmpty()) {
                        cs.beginText();
                        cs.setFont(font, FONT_SIZE);
                        cs.newLineAtOffset(MARGIN, y);
                        cs.showText(line);
                        cs.endText();
                    }
                }
            }
            if (cs == null) {
                cs = newPage(pdf, null, size);
            }
            cs.close();
            pdf.save(new File(fileName));
        }
    }

    private static PDPageContentStream newPage(PDDocument pdf, PDPageContentStream old, PDRectangle size)
            throws Exception {
        if (old != null) {
            old.close();
        }
        PDPage page = new PDPage(size);
        pdf.addPage(page);
        return new PDPageContentStream(pdf, page);
    }

    private static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    private void saveDocx(String fileName) throws Exception {
        try (XWPFDocument d = new XWPFDocument(); OutputStream out = new FileOutputStream(fileName)) {
            for (Object b : blocks) {
                XWPFRun run = d.createParagraph().createRun();
                if (b instanceof Image) {
                    Image im = (Image) b;
                    double scale = Math.min(1.0, 450.0 / im.img.getWidth());
                    run.addPicture(new ByteArrayInputStream(im.jpeg ? im.data : png(im.img)),
                            im.jpeg ? XWPFDocument.PICTURE_TYPE_JPEG : XWPFDocument.PICTURE_TYPE_PNG, "image",
                            Units.toEMU(im.img.getWidth() * scale), Units.toEMU(im.img.getHeight() * scale));
                } else {
                    run.setText(((String) b).replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F]", ""));
                }
            }
            d.write(out);
        }
    }

    private void saveRtf(String fileName) throws Exception {
        StringBuilder sb = new StringBuilder("{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0 Arial;}}\\fs22\n");
        for (Object b : blocks) {
            if (b instanceof Image) {
                Image im = (Image) b;
                byte[] data = im.jpeg ? im.data : png(im.img);
                double scale = Math.min(1.0, 450.0 / im.img.getWidth());
                sb.append("{\\pict").append(im.jpeg ? "\\jpegblip" : "\\pngblip")
                        .append("\\picw").append(im.img.getWidth()).append("\\pich").append(im.img.getHeight())
                        .append("\\picwgoal").append((int) (im.img.getWidth() * scale * 20))
                        .append("\\pichgoal").append((int) (im.img.getHeight() * scale * 20)).append('\n');
                for (int i = 0; i < data.length; i++) {
                    sb.append(String.format("%02x", data[i] & 0xFF));
                    if (i % 64 == 63) {
                        sb.append('\n');
                    }
                }
                sb.append("}\\par\n");
                continue;
            }
            for (char c : ((String) b).toCharArray()) {
                if (c == '\\' || c == '{' || c == '}') {
                    sb.append('\\').append(c);
                } else if (c == '\t') {
                    sb.append("\\tab ");
                } else if (c > 127) {
                    sb.append("\\u").append((int) (short) c).append('?');
                } else if (c >= 32) {
                    sb.append(c);
                }
            }
            sb.append("\\par\n");
        }
        sb.append("}\n");
        Files.write(new File(fileName).toPath(), sb.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
