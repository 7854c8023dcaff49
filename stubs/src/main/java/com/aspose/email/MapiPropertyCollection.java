// Stand-in for the Aspose MAPI property collection. The project only passes it from a source folder
// to changeMessages of a target folder, so it carries nothing.
package com.aspose.email;

public class MapiPropertyCollection {
}
