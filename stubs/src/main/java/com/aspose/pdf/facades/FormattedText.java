// Stand-in for the Aspose.PDF FormattedText class: text, colour and size of a watermark. The font
// style and encoding arguments are kept; the stand-in always draws in Helvetica.
package com.aspose.pdf.facades;

import java.awt.Color;

public class FormattedText {

    private final String text;
    private final Color color;
    private final int fontStyle;
    private final int encoding;
    private final boolean embedded;
    private final float size;

    public FormattedText(String text, Color color, int fontStyle, int encoding, boolean embedded, float size) {
        this.text = text;
        this.color = color;
        this.fontStyle = fontStyle;
        this.encoding = encoding;
        this.embedded = embedded;
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public Color getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }
}
