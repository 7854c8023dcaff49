// Stand-in for the Aspose distribution list. The project only declares a variable of this type.
package com.aspose.email;

public class MapiDistributionList {
}
