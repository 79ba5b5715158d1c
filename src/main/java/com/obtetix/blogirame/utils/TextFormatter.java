/*
 * Formats article data for display: dates are parsed from a fixed pattern and counts are shortened
 * with K or M suffixes.
 */
package com.obtetix.blogirame.utils;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextFormatter {

    public static final SimpleDateFormat DATE_FORMAT
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);

    private static final DecimalFormat COUNT_FORMAT = new DecimalFormat("0.0");

    /* Utils */

    public static String formatCount(long count) {
        // Under 1000 the count is printed as is; otherwise it gets one decimal and K or M, so 1234
        // gives 1.2K and 2500000 gives 2.5M.
        return (count < 1000) ?
                String.valueOf(count) : (count < 1000000) ?
                COUNT_FORMAT.format(count / 1000.0) + "K" : COUNT_FORMAT.format(count / 1000000.0) + "M";
    }

    public static String formatDate(String dateString) {
        try {
            Date date = DATE_FORMAT.parse(dateString);
            // When parsing fails, the stack trace is printed and the input string is returned
            // unchanged.
            dateString = DateUtils.formatSameDayTime(date.getTime(), System.currentTimeMillis(),
                    DateFormat.MEDIUM, DateFormat.SHORT).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }
}
