// Stand-in for the Aspose DateTime: the current local time and its text form.
package com.aspose.email.system;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class DateTime {

    private final LocalDateTime value;

    private DateTime(LocalDateTime value) {
        this.value = value;
    }

    public static DateTime getNow() {
        return new DateTime(LocalDateTime.now());
    }

    public static String toString(DateTime dt) {
        return dt.value.format(DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"));
    }
}
