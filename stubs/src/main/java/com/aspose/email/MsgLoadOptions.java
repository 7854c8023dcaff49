// Stand-in for the Aspose MSG load options.
package com.aspose.email;

public class MsgLoadOptions extends LoadOptions {
}
