// Stand-in for the Aspose Exchange mailbox info: the root and Inbox URIs of the mailbox a client works on.
package com.aspose.email;

public class ExchangeMailboxInfo {

    private final String rootUri;
    private final String inboxUri;

    ExchangeMailboxInfo(String rootUri, String inboxUri) {
        this.rootUri = rootUri;
        this.inboxUri = inboxUri;
    }

    public String getRootUri() {
        return rootUri;
    }

    public String getInboxUri() {
        return inboxUri;
    }
}
