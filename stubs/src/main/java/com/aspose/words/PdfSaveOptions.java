// Stand-in for the Aspose.Words PdfSaveOptions class: the setters this project calls. The stand-in's
// PDF writer (PDFBox) has no such modes, so both settings are only kept.
package com.aspose.words;

public class PdfSaveOptions {

    private boolean memoryOptimization;
    private boolean optimizeOutput;

    public void setMemoryOptimization(boolean value) {
        memoryOptimization = value;
    }

    public void setOptimizeOutput(boolean value) {
        optimizeOutput = value;
    }
}
