package com.zenbeno.tools;

/**
 * Blank tests for the texts that the screens and the server hand over.
 */
public class StringUtils {
    /** Null, empty or only white space. */
    public static boolean isBlank(CharSequence s) {
        // trim drops only characters up to U+0020, so a no-break space isn't blank.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }
}
