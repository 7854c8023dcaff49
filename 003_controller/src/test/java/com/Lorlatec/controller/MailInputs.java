package com.Lorlatec.controller;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Properties;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Small OLM and EML inputs for the conversion tests (OLM layout: see the OlmStorage stand-in).
 */
class MailInputs
{
    /** Text that does not compress, so a PST grows by about its length. */
    static String noise(int chars)
    {
        Random random = new Random(chars);
        StringBuilder sb = new StringBuilder(chars);
        for (int i = 0; i < chars; i++)
        {
            sb.append((char) ('a' + random.nextInt(26)));
            if (i % 70 == 69)
            {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Writes an OLM with the given folders, each spec "Path/To/Folder:count". Message i of a
     * folder is dated 2020-05-(i+1) and carries bodyChars characters of body.
     */
    static File olm(File file, int bodyChars, String... folders) throws Exception
    {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
        {
            String base = "Accounts/me@example.com/com.microsoft.__Messages/";
            for (String spec : folders)
            {
                String path = spec.substring(0, spec.lastIndexOf(':'));
                int count = Integer.parseInt(spec.substring(spec.lastIndexOf(':') + 1));
                zip.putNextEntry(new ZipEntry(base + path + "/"));
                for (int i = 0; i < count; i++)
                {
                    String day = String.format("2020-05-%02dT10:00:00", i + 1);
                    String xml = "<emails><email>"
                            + "<OPFMessageCopySubject>" + path.replace('/', ' ') + " " + i + "</OPFMessageCopySubject>"
                            + "<OPFMessageCopySenderAddress>Ann &lt;ann@example.com&gt;</OPFMessageCopySenderAddress>"
                            + "<OPFMessageCopyToAddresses>me@example.com</OPFMessageCopyToAddresses>"
                            + "<OPFMessageCopySentTime>" + day + "</OPFMessageCopySentTime>"
                            + "<OPFMessageCopyReceivedTime>" + day + "</OPFMessageCopyReceivedTime>"
                            + "<OPFMessageCopyBody>body " + i + " " + noise(bodyChars) + "</OPFMessageCopyBody>"
                            + "</email></emails>";
                    zip.putNextEntry(new ZipEntry(base + path + "/message_" + i + ".xml"));
                    zip.write(xml.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return file;
    }

    /** Writes dir/name.eml dated date, with an attachment "a.txt" when attach is set. */
    static File eml(File dir, String name, Date date, boolean attach) throws Exception
    {
        dir.mkdirs();
        MimeMessage msg = new MimeMessage(Session.getInstance(new Properties()));
        msg.setFrom(new InternetAddress("ann@example.com"));
        msg.setRecipient(Message.RecipientType.TO, new InternetAddress("me@example.com"));
        msg.setSubject(name);
        msg.setSentDate(date);
        if (attach)
        {
            MimeBodyPart text = new MimeBodyPart();
            text.setText("body of " + name);
            MimeBodyPart att = new MimeBodyPart();
            att.setText("attached text");
            att.setFileName("a.txt");
            msg.setContent(new MimeMultipart(text, att));
        }
        else
        {
            msg.setText("body of " + name);
        }
        File file = new File(dir, name + ".eml");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            msg.writeTo(out);
        }
        return file;
    }
}
