// Stand-in for the Aspose.PDF HorizontalAlignment values the project uses (it also passes 2 for Center).
package com.aspose.pdf;

public final class HorizontalAlignment {

    public static final int Center = 2;

    private HorizontalAlignment() {
    }
}
