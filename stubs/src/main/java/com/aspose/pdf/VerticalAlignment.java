// Stand-in for the Aspose.PDF VerticalAlignment values the project uses (it also passes 2 for Center).
package com.aspose.pdf;

public final class VerticalAlignment {

    public static final int Center = 2;

    private VerticalAlignment() {
    }
}
