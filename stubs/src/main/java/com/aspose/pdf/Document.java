// Stand-in for the Aspose.PDF Document class: the members this project calls, on Apache PDFBox.
package com.aspose.pdf;

import java.io.File;
import java.nio.file.Files;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

public class Document {

    private final PDDocument pdf;

    // The file is read into memory, so it may be deleted or replaced while the document is open.
    public Document(String fileName) throws Exception {
        pdf = Loader.loadPDF(Files.readAllBytes(new File(fileName).toPath()));
    }

    public PageCollection getPages() {
        return new PageCollection(pdf);
    }

    public void save(String fileName) throws Exception {
        pdf.save(new File(fileName));
    }

    public void close() {
        try {
            pdf.close();
        } catch (Exception e) {
            // nothing left to release
        }
    }
}
