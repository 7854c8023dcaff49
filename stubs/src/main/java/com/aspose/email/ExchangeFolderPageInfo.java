// Stand-in for the Aspose Exchange folder page: one page of sub-folders, its page number (from 0)
// and whether it is the last page.
package com.aspose.email;

public class ExchangeFolderPageInfo {

    private final ExchangeFolderInfoCollection items;
    private final int pageOffset;
    private final boolean lastPage;

    ExchangeFolderPageInfo(ExchangeFolderInfoCollection items, int pageOffset, boolean lastPage) {
        this.items = items;
        this.pageOffset = pageOffset;
        this.lastPage = lastPage;
    }

    public ExchangeFolderInfoCollection getItems() {
        return items;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public boolean getLastPage() {
        return lastPage;
    }
}
