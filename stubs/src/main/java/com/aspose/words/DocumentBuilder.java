// Stand-in for the Aspose.Words DocumentBuilder class: the members this project calls.
package com.aspose.words;

public class DocumentBuilder {

    private final Document doc;

    public DocumentBuilder(Document doc) {
        this.doc = doc;
    }

    // Appends the picture (JPEG, PNG, GIF, BMP) as its own paragraph; it is drawn when the document is saved.
    public void insertImage(String fileName) throws Exception {
        doc.addImage(fileName);
    }
}
