package com.Lorlatec.controller;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;

public class NewClass {

    /**
     * Keeps going past unreadable messages and folders, printing an error line for each instead of
     * stopping.
     */
    public static void exploreCorruptedPst(PersonalStorage pst, String rootFolderId) {
        // enumerate messages
    	Iterable<String>messageIdList = pst.findMessages(rootFolderId);
        for(String messageId : messageIdList) 
        {
            try
            {
                // try to extract message
                MapiMessage msg = pst.extractMessage(messageId);
                System.out.println("- " + msg.getSubject());
            }
            // unable to extract the message
            catch (Exception e)
            {
            	System.out.println("Message reading error. Entry id: " + messageId);
            }
        }

        // enumerate subfolders
        Iterable<String>folderIdList = pst.findSubfolders(rootFolderId);
        for(String subFolderId : folderIdList)
        {
            // skip a folder listed as its own subfolder
            if (!subFolderId.equals(rootFolderId))
            {
                try
                {
                    // try to extract folder information
                    FolderInfo subfolder = pst.getFolderById(subFolderId);
                    System.out.println(subfolder.getDisplayName());
                }
                // unable to extract the folder
                catch (Exception e)
                {
                	System.out.println("Message reading error. Entry id: " + subFolderId);
                }

                // recursively enumerate all subfolders
                exploreCorruptedPst(pst, subFolderId);
            }
        }
    }

    public static void main(String[] args) {
		// open PST for analysis
    	try(PersonalStorage pst = PersonalStorage.fromFile(args[0]))
    	{
    	    //explore the structure
    		exploreCorruptedPst(pst, pst.getRootFolder().getEntryIdString());
    	}
	}

	
}
