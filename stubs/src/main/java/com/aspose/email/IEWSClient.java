// Stand-in for the Aspose EWS client interface: the members this project calls (see EWSClient for the
// folder store that replaces the Exchange server).
package com.aspose.email;

public interface IEWSClient {

    void setTimeout(int timeout);

    ExchangeMailboxInfo getMailboxInfo();

    void impersonateUser(int idType, String mailbox);

    void setUseSlashAsFolderSeparator(boolean useSlash);

    ExchangeFolderInfo getFolderInfo(String folderUri);

    ExchangeFolderInfoCollection listPublicFolders();

    boolean folderExists(String parentUri, String folderName, ExchangeFolderInfo[] folder);

    ExchangeFolderInfo createFolder(String parentUri, String folderName);

    String appendMessage(String folderUri, MailMessage message);

    void setReadFlag(String itemUri, boolean isRead);

    ExchangeFolderInfoCollection listSubFolders(String folderUri);

    ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage);

    ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage, int pageOffset);

    ExchangeMessageInfoCollection listMessages(String folderUri);

    MapiMessage fetchItem(String itemUri);

    // The signed-in account's own mailbox first, then every other mailbox it may impersonate.
    String[] listMailboxes();

    void dispose();
}
