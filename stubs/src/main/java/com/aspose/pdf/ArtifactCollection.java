// Stand-in for the Aspose.PDF ArtifactCollection class: add() draws a watermark onto its page with PDFBox.
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;

/**
 * Draws each added watermark straight into its page's content stream with PDFBox and keeps no list
 * of what was added, unlike Aspose.PDF, whose ArtifactCollection holds a page's artifacts as a
 * collection.
 */
public class ArtifactCollection {

    private final PDDocument pdf;
    private final PDPage page;

    ArtifactCollection(PDDocument pdf, PDPage page) {
        this.pdf = pdf;
        this.page = page;
    }

    public void add(WatermarkArtifact artifact) throws Exception {
        if (artifact.text == null || artifact.text.getText() == null) {
            return;
        }
        PDFont font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        float size = artifact.text.getSize();
        StringBuilder sb = new StringBuilder();
        for (char c : artifact.text.getText().toCharArray()) {
            try {
                font.encode(String.valueOf(c));
                sb.append(c);
            } catch (Exception e) {
                sb.append('?');
            }
        }
        String text = sb.toString();
        float tw = font.getStringWidth(text) / 1000f * size;
        float th = font.getFontDescriptor().getCapHeight() / 1000f * size;

        PDRectangle box = page.getCropBox();
        float cx = artifact.horizontalAlignment == HorizontalAlignment.Center
                ? box.getLowerLeftX() + box.getWidth() / 2
                : box.getLowerLeftX() + (float) artifact.leftMargin + tw / 2;
        float cy = artifact.verticalAlignment == VerticalAlignment.Center
                ? box.getLowerLeftY() + box.getHeight() / 2
                : box.getUpperRightY() - (float) artifact.topMargin - th / 2;

        PDExtendedGraphicsState gs = new PDExtendedGraphicsState();
        gs.setNonStrokingAlphaConstant((float) artifact.opacity);
        gs.setStrokingAlphaConstant((float) artifact.opacity);

        PDPageContentStream.AppendMode mode = artifact.background
                ? PDPageContentStream.AppendMode.PREPEND : PDPageContentStream.AppendMode.APPEND;
        try (PDPageContentStream cs = new PDPageContentStream(pdf, page, mode, true, true)) {
            cs.saveGraphicsState();
            cs.setGraphicsStateParameters(gs);
            if (artifact.text.getColor() != null) {
                cs.setNonStrokingColor(artifact.text.getColor());
            }
            cs.beginText();
            cs.setFont(font, size);
            Matrix m = Matrix.getTranslateInstance(cx, cy);
            m.rotate(Math.toRadians(artifact.rotation));
            m.translate(-tw / 2, -th / 2);
            cs.setTextMatrix(m);
            cs.showText(text);
            cs.endText();
            cs.restoreGraphicsState();
        }
    }
}
