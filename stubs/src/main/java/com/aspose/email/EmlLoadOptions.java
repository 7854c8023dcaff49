// Stand-in for the Aspose EML load options.
package com.aspose.email;

public class EmlLoadOptions extends LoadOptions {
}
