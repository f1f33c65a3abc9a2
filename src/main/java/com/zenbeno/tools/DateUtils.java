package com.zenbeno.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to texts and back by a pattern. A text that doesn't fit the pattern gives null.
 */
public class DateUtils {
    public static Date convert2Date(String date, String pattern) {
        try {
            // A new formatter on every call, because SimpleDateFormat is not thread-safe. Only
            // ParseException is caught: a null text or a bad pattern still throws.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String convert2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
