// Stand-in for the Aspose.PDF PageCollection class: the pages of a Document, for a for-each loop.
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

public class PageCollection implements Iterable<Page> {

    private final List<Page> pages = new ArrayList<Page>();

    PageCollection(PDDocument pdf) {
        for (PDPage p : pdf.getPages()) {
            pages.add(new Page(pdf, p));
        }
    }

    @Override
    public Iterator<Page> iterator() {
        return pages.iterator();
    }
}
