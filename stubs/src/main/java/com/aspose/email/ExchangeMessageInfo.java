// Stand-in for the Aspose Exchange message info: an item of the folder store (its .eml path is its URI),
// its date and its kind (1 mail, 2 appointment, 3 task, 5 contact).
package com.aspose.email;

import java.util.Date;

public class ExchangeMessageInfo {

    private final String uniqueUri;
    private final Date date;
    private final int messageInfoType;

    ExchangeMessageInfo(String uniqueUri, Date date, int messageInfoType) {
        this.uniqueUri = uniqueUri;
        this.date = date;
        this.messageInfoType = messageInfoType;
    }

    public String getUniqueUri() {
        return uniqueUri;
    }

    public Date getDate() {
        return date;
    }

    public int getMessageInfoType() {
        return messageInfoType;
    }
}
