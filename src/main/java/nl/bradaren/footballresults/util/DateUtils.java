/*
 * Reads the calendar year, month and day of a Date by formatting it with a pattern and parsing the
 * digits, using the device's default time zone and a new formatter on each call.
 */
package nl.bradaren.footballresults.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers that read the year, month and day of a date.
 */
@SuppressLint("SimpleDateFormat")
public final class DateUtils {

    public static int getYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return Integer.valueOf(format.format(date));
    }

    /**
     * Yields 1 to 12: March formats as 03 and parses to 3, unlike Calendar's zero-based months.
     */
    public static int getMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return Integer.valueOf(format.format(date));
    }

    public static int getDay(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return Integer.valueOf(format.format(date));
    }


}
