// Stand-in for the Aspose.PDF WatermarkArtifact class: the setters this project calls. The text is
// drawn when the artifact is added to a page (see ArtifactCollection).
package com.aspose.pdf;

import com.aspose.pdf.facades.FormattedText;

public class WatermarkArtifact {

    FormattedText text;
    int horizontalAlignment;
    int verticalAlignment;
    double rotation;
    double topMargin;
    double leftMargin;
    double opacity = 1.0;
    boolean background;

    public void setText(FormattedText text) {
        this.text = text;
    }

    // HorizontalAlignment.Center centres the text across the page; any other value places its left edge at the left margin.
    public void setArtifactHorizontalAlignment(int value) {
        horizontalAlignment = value;
    }

    // VerticalAlignment.Center centres the text down the page; any other value places its top at the top margin.
    public void setArtifactVerticalAlignment(int value) {
        verticalAlignment = value;
    }

    // Degrees, counter-clockwise, about the centre of the text.
    public void setRotation(double degrees) {
        rotation = degrees;
    }

    public void setTopMargin(double value) {
        topMargin = value;
    }

    public void setLeftMargin(double value) {
        leftMargin = value;
    }

    public void setOpacity(double value) {
        opacity = value;
    }

    // true: drawn beneath the page content; false: drawn over it.
    public void setBackground(boolean value) {
        background = value;
    }
}
