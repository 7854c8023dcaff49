// Stand-in for the Aspose.PDF Page class: the members this project calls.
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

public class Page {

    private final ArtifactCollection artifacts;

    Page(PDDocument pdf, PDPage page) {
        artifacts = new ArtifactCollection(pdf, page);
    }

    public ArtifactCollection getArtifacts() {
        return artifacts;
    }
}
