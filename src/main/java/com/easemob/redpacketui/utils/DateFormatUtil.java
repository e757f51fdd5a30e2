/*
 * Shortens server timestamps for display and leaves text that does not parse unchanged.
 */
package com.easemob.redpacketui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtil {

    /** The server's "yyyy-MM-dd HH:mm:ss" as "MM-dd HH:mm"; other text as it is. */
    public static String formatDate(String date) {
        try {
            // New formatters are built on each call because SimpleDateFormat is not thread-safe;
            // parse reads from the start and ignores trailing text.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
