package com.Lorlatec.controller;

import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkMailboxes;

import java.util.regex.Pattern;

/**
 * Reads every folder from a source account and tries to create matching folders on a destination
 * account.
 */
public class DemoDotFolderCreation {
    
    
    public void DemoFun()
    {
        
        CkImap imapSource = new CkImap();
        CkImap imapDesti = new CkImap();
        
        imapSource.put_AutoFix(true);
        imapSource.put_Port(993);
        imapSource.Connect("imap.gmail.com");
        imapSource.Login("user1@mail.example", "YOUR_PASSWORD");

        // Login failure is only printed; the listing then finds no folders to create.
        if (imapSource.get_LastMethodSuccess() == false) {
            System.out.println(imapSource.lastErrorText());
        }
        
        imapDesti.put_AutoFix(true);
        imapDesti.put_Port(993);
        imapDesti.Connect("imap.gmail.com");
        imapDesti.Login("user2@mail.example", "YOUR_PASSWORD");

        if (imapDesti.get_LastMethodSuccess() == false) {
            System.out.println(imapDesti.lastErrorText());
        }
        
        String strRefName =""; //Reference Name
        String strWildcardMailbox="*"; //Wildcard MailBox name
        String SepFolder = "INBOX.";
        String FolderName = "";
        String strFolderWithoutInbox="";
        String SepFolderName="";
        CkMailboxes sourceMailbox = imapSource.ListMailboxes(strRefName, strWildcardMailbox);
        for (int i = 0; sourceMailbox != null && i < sourceMailbox.get_Count(); i++) {
            String strFolderName = sourceMailbox.getName(i);
            String FinFolderName="";
            // Strips every "INBOX." occurrence, not just a leading one.
            FolderName = strFolderName.replace("INBOX.", "");
            String strRestName="";
             strFolderWithoutInbox = strFolderName.replace("INBOX.", "");
             System.out.println(strFolderWithoutInbox);
             // For "INBOX.A.B" this gives "INBOX.A.B", which splits into "INBOX", "A", "B".
             SepFolderName = SepFolder +FolderName;
            String[] strFolArrName = SepFolderName.split(Pattern.quote("."));
            String strPrefix = "";
            
            String Sufix = "";
            for (int k = 0; k < strFolArrName.length; k++) {
                // Only the first element takes this branch, since Sufix is then set to "." and
                // never becomes empty again; it starts the path at "INBOX", which exists.
                if (Sufix.isEmpty()) {
                    Sufix = strFolArrName[k];
                    strPrefix = Sufix;
                    Sufix = ".";
                }
                else
                {
                     // Each remaining path segment is created under the path built so far, so
                     // "INBOX.A.B" creates "INBOX.A" and then "INBOX.A.B".
                     Sufix = strFolArrName[k];
                     strPrefix = strPrefix + "." + Sufix;
                     imapDesti.CreateMailbox(strPrefix);
                     if (imapDesti.get_LastMethodSuccess() == false) {
                        System.out.println(imapDesti.lastErrorText());
                     }
                }
                
            }
            
        }

               
    }

    public static void main(String[] args) {
        new DemoDotFolderCreation().DemoFun();
    }
}
